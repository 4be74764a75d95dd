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
final class g_2 extends ContentObserver {
    private Application b;
    private Boolean c = false;

    /**
     * The holder class creates the instance on the first call to a(), under thread-safe class
     * initialization.
     */
    private static class a_2 {
        private static final g_2 a = new g_2();
    }

    static g_2 a() {
        return a_2.a;
    }

    private g_2() {
        // The main-looper handler makes onChange run on the main thread.
        super(new Handler(Looper.getMainLooper()));
    }

    /**
     * Stores the application on every call, but registers the observer only once, and only on API
     * 17 and up.
     */
    void a(Application application) {
        this.b = application;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (application != null && application.getContentResolver() != null) {
                if (!c) {
                    Uri navigationBarIsMin = Settings.System.getUriFor("navigationbar_is_min");
                    if (navigationBarIsMin != null) {
                        application.getContentResolver().registerContentObserver(navigationBarIsMin, true, this);
                        c = true;
                    }
                }
            }
        }
    }

    @Override
	public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (b != null && b.getContentResolver() != null) {
                if (a != null && !a.isEmpty()) {
                    int navigationBarIsMin = Settings.System.getInt(b.getContentResolver(), "navigationbar_is_min", 0);
                    for (j listener : a) {
                        // A setting value of 1 reports the bar as not at the bottom. Any other
                        // value, including the default 0, reports bottom.
                        boolean isNavigationAtBottom = navigationBarIsMin == 1 ? false : true;
                        listener.a(isNavigationAtBottom);
                    }
                }
            }
        }
    }

    private ArrayList<j> a;

    /**
     * Null is ignored, and a listener already present is not added twice.
     */
    void a(j listener) {
        if (listener == null) {
            return;
        }
        if (a == null) {
            a = new ArrayList<>();
        }
        if (!a.contains(listener)) {
            a.add(listener);
        }
    }

    void b(j listener) {
        if (listener == null) {
            return;
        }
        if (a == null) {
            return;
        }
        a.remove(listener);
    }
}
