// Stand-in for ImmersionBar's OnNavigationBarListener, the interface that NavigationBarObserver hands each
// "navigationbar_is_min" change to.
package com.gyf.immersionbar;

interface OnNavigationBarListener {
    void onNavigationBarChange(boolean isNavigationAtBottom);
}
