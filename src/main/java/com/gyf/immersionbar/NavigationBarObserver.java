package com.gyf.immersionbar;

import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;

/**
 * One shared observer of the "navigationbar_is_min" system setting, forwarding each change to the
 * registered listeners.
 */
final class NavigationBarObserver extends ContentObserver {
    private Application mApplication;
    private Boolean mIsRegister = false;

    /**
     * The holder class creates the instance on the first call to getInstance(), under thread-safe class
     * initialization.
     */
    private static class NavigationBarObserverInstance {
        private static final NavigationBarObserver INSTANCE = new NavigationBarObserver();
    }

    static NavigationBarObserver getInstance() {
        return NavigationBarObserverInstance.INSTANCE;
    }

    private NavigationBarObserver() {
        // The main-looper handler makes onChange run on the main thread.
        super(new Handler(Looper.getMainLooper()));
    }

    /**
     * Stores the application on every call, but registers the observer only once, and only on API
     * 17 and up.
     */
    void register(Application application) {
        this.mApplication = application;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (application != null && application.getContentResolver() != null) {
                if (!mIsRegister) {
                    Uri navigationBarIsMin = Settings.System.getUriFor("navigationbar_is_min");
                    if (navigationBarIsMin != null) {
                        application.getContentResolver().registerContentObserver(navigationBarIsMin, true, this);
                        mIsRegister = true;
                    }
                }
            }
        }
    }

    @Override
	public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mApplication != null && mApplication.getContentResolver() != null) {
                if (mListeners != null && !mListeners.isEmpty()) {
                    int navigationBarIsMin = Settings.System.getInt(mApplication.getContentResolver(), "navigationbar_is_min", 0);
                    for (OnNavigationBarListener listener : mListeners) {
                        // A setting value of 1 reports the bar as not at the bottom. Any other
                        // value, including the default 0, reports bottom.
                        boolean isNavigationAtBottom = navigationBarIsMin == 1 ? false : true;
                        listener.onNavigationBarChange(isNavigationAtBottom);
                    }
                }
            }
        }
    }

    private ArrayList<OnNavigationBarListener> mListeners;

    /**
     * Null is ignored, and a listener already present is not added twice.
     */
    void addOnNavigationBarListener(OnNavigationBarListener listener) {
        if (listener == null) {
            return;
        }
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    void removeOnNavigationBarListener(OnNavigationBarListener listener) {
        if (listener == null) {
            return;
        }
        if (mListeners == null) {
            return;
        }
        mListeners.remove(listener);
    }
}
