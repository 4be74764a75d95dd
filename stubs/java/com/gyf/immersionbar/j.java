// Stand-in for ImmersionBar's navigation-bar listener (obfuscated as com.gyf.immersionbar.j), the interface
// that the first-commit g_2 hands each "navigationbar_is_min" change to.
package com.gyf.immersionbar;

interface j {
    void a(boolean isNavigationAtBottom);
}
