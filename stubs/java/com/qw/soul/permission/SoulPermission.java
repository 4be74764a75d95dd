// Stand-in for SoulPermission (com.qw.soul.permission.SoulPermission): checks Android runtime
// permissions, asks for the missing ones from the top activity, and calls back all granted or the
// refused ones; opens the app's settings page after a refusal.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SoulPermission {
    private static SoulPermission instance;
    private Application application;
    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static synchronized SoulPermission getInstance() {
        if (instance == null) instance = new SoulPermission();
        return instance;
    }

    /** Called by InitProvider: follows the activity on top from then on. */
    void init(Application application) {
        if (this.application == application) return;
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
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

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity.get() == activity) topActivity = new WeakReference<>(null);
            }
        });
    }

    public void checkAndRequestPermissions(Permissions permissions, final CheckRequestPermissionsListener listener) {
        Context context = context();
        final String[] names = permissions.getPermissionsString();
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) missing.add(name);
        }
        if (missing.isEmpty()) {
            Permission[] all = new Permission[names.length];
            for (int i = 0; i < names.length; i++) all[i] = new Permission(names[i], PackageManager.PERMISSION_GRANTED);
            listener.onAllPermissionOk(all);
            return;
        }
        Activity activity = topActivity.get();
        if (activity == null || activity.isFinishing()) {
            Permission[] refused = new Permission[missing.size()];
            for (int i = 0; i < refused.length; i++) refused[i] = new Permission(missing.get(i), PackageManager.PERMISSION_DENIED);
            listener.onPermissionDenied(refused);
            return;
        }
        PermissionFragment.request(activity, missing.toArray(new String[0]), new PermissionFragment.Callback() {
            @Override
            public void onResult(String[] asked, int[] grantResults) {
                List<Permission> refused = new ArrayList<>();
                for (int i = 0; i < asked.length; i++) {
                    if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        refused.add(new Permission(asked[i], PackageManager.PERMISSION_DENIED));
                    }
                }
                if (refused.isEmpty()) {
                    Permission[] all = new Permission[names.length];
                    for (int i = 0; i < names.length; i++) all[i] = new Permission(names[i], PackageManager.PERMISSION_GRANTED);
                    listener.onAllPermissionOk(all);
                } else {
                    listener.onPermissionDenied(refused.toArray(new Permission[0]));
                }
            }
        });
    }

    /** Opens the system page of this app's details, where permissions can be switched on. */
    public void goPermissionSettings() {
        Context context = context();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private Context context() {
        Activity activity = topActivity.get();
        if (activity != null) return activity;
        if (application == null) {
            throw new IllegalStateException("SoulPermission: com.qw.soul.permission.InitProvider is not in the manifest");
        }
        return application;
    }
}
