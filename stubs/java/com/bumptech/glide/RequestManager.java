// Stand-in for Glide 4's RequestManager: starts a request for a model (URL, file path, Uri, File or
// resource id), as a Drawable or, after asBitmap(), as a Bitmap; clear(view) drops the view's pending load.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<Drawable>(context, false).load(model);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, true);
    }

    public void clear(View view) {
        RequestBuilder.cancel(view);
    }
}
