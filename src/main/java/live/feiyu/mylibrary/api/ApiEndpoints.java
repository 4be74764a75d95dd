package live.feiyu.mylibrary.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the activity on top, which the JavaScript bridge acts on (opens screens from, closes).
 * The application registers it with registerActivityLifecycleCallbacks.
 */
public class ApiEndpoints implements Application.ActivityLifecycleCallbacks {
    private static final ApiEndpoints INSTANCE = new ApiEndpoints();
    private WeakReference<Activity> jsTarget;

    public static ApiEndpoints getInstance() {
        return INSTANCE;
    }

    /** The activity created or resumed last and not destroyed since, or null. */
    public Activity getJsTarget() {
        return jsTarget == null ? null : jsTarget.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        jsTarget = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        jsTarget = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (getJsTarget() == activity) {
            jsTarget = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
}
