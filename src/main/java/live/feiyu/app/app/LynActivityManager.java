/*
 * Tracks live activities in creation order by hooking the application's lifecycle callbacks, and
 * can finish every tracked activity except the earliest. register must run once before the list
 * starts filling, and getScreenManager hands out one shared instance created on first call.
 */
package live.feiyu.app.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈：register 之后记下每个打开着的页面，按打开的先后。
 * removeAllActivity 关掉除最早那个（首页）以外的全部页面，回到首页
 */
public class LynActivityManager {
    private static LynActivityManager instance;

    /**
     * Ordered by onActivityCreated, so index 0 is the earliest activity still alive.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized LynActivityManager getScreenManager() {
        if (instance == null) {
            instance = new LynActivityManager();
        }
        return instance;
    }

    /**
     * 在 Application.onCreate 里调用一次
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Entries leave only when the system destroys an activity, so finished but not yet
                // destroyed activities stay listed until then.
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public void removeAllActivity() {
        // Walks from the newest down to index 1, leaving index 0 open; with three activities it
        // finishes index 2, then 1. finish does not remove entries from this list right away, so
        // the indices stay valid during the loop.
        for (int i = activities.size() - 1; i > 0; i--) {
            activities.get(i).finish();
        }
    }
}
