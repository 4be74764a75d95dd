// Stand-in for Glide 4's entry point (com.bumptech.glide.Glide): with(context) gives the request manager
// that starts image loads.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
