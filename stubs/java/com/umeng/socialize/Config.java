// Stand-in for Umeng share's Config: keeps the mini-program preview switch.
package com.umeng.socialize;

public class Config {
    public static boolean isMiniPreView;

    public static void setMiniPreView() {
        isMiniPreView = true;
    }
}
