// Stand-in for SoulPermission's request fragment (com.qw.soul.permission): a headless fragment that
// asks Android for the permissions from the top activity and reports the answers once.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

public class PermissionFragment extends Fragment {
    interface Callback {
        void onResult(String[] permissions, int[] grantResults);
    }

    private static final int REQUEST_CODE = 0x50;
    private Callback callback;

    static void request(Activity activity, String[] permissions, Callback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "soul_permission").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Re-created by the system after the request's caller was gone: nothing to report to.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else if (savedInstanceState == null && Build.VERSION.SDK_INT >= 23) {
            requestPermissions(getArguments().getStringArray("permissions"), REQUEST_CODE);
        } else if (savedInstanceState == null) {
            // Before Android 6 a permission missing at this point cannot be asked for.
            onRequestPermissionsResult(REQUEST_CODE, getArguments().getStringArray("permissions"), new int[0]);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (callback != null) {
            Callback c = callback;
            callback = null;
            c.onResult(permissions, grantResults);
        }
    }
}
