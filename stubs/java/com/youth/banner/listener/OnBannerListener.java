// Stand-in for Youth Banner's OnBannerListener (com.youth.banner.listener): told the position of a
// tapped page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
