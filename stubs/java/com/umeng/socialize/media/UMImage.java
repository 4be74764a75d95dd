// Stand-in for Umeng share's UMImage: an image given by its address.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;

    public UMImage(Context context, String imageUrl) {
        super(imageUrl);
    }
}
