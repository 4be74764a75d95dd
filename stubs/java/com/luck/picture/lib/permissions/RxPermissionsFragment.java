// Stand-in for the RxPermissions fragment bundled in PictureSelector 2
// (com.luck.picture.lib.permissions): a headless fragment that asks Android for permissions and
// reports whether all were granted.
package com.luck.picture.lib.permissions;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private ObservableEmitter<Boolean> emitter;

    static RxPermissionsFragment newInstance(String[] permissions, ObservableEmitter<Boolean> emitter) {
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        fragment.emitter = emitter;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (emitter == null) {
            // Re-created by the system with no one left to tell.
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
        boolean granted = grantResults.length == permissions.length;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        if (emitter != null) {
            emitter.onNext(granted);
            emitter.onComplete();
            emitter = null;
        }
    }
}
