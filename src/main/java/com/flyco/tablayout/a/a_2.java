package com.flyco.tablayout.a;

import android.support.annotation.DrawableRes;

/**
 * Per their annotations, b and c must return drawable resource ids.
 */
public interface a_2 {
    String a();

    @DrawableRes
    int b();

    @DrawableRes
    int c();

    String d();
}
