// Stand-in for Udesk's permission helper (obfuscated as cn.udesk.f.b_2): a(activity, code, permissions,
// listener) asks for the permissions not yet granted; the activity hands its onRequestPermissionsResult
// to a(activity, code, permissions, results), which tells the listener: a() all granted, or
// a(denied, neverAskAgain).
package cn.udesk.f;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private static final SparseArray<a_2> pending = new SparseArray<>();

    public interface a_2 {
        void a();

        void a(String[] deniedPermissions, boolean alwaysDenied);
    }

    public static void a(Activity activity, int requestCode, String[] permissions, a_2 listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.a();
            return;
        }
        pending.put(requestCode, listener);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void a(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        a_2 listener = pending.get(requestCode);
        if (listener == null) {
            return;
        }
        pending.remove(requestCode);
        List<String> denied = new ArrayList<>();
        boolean alwaysDenied = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                alwaysDenied |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.a();
        } else {
            listener.a(denied.toArray(new String[0]), alwaysDenied);
        }
    }
}
