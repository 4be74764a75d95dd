package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * Per their annotations, getTabSelectedIcon and getTabUnselectedIcon must return drawable resource ids.
 */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();

    String d();
}
