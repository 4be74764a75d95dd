// Stand-in for XBanner's BaseBannerInfo (com.stx.xhb.xbanner.entity): one banner item, implemented
// by the app's beans.
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
