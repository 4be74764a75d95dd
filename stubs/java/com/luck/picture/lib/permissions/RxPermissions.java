// Stand-in for the RxPermissions bundled in PictureSelector 2 (com.luck.picture.lib.permissions),
// over RxJava 2: on subscription, emits true at once when every permission is held, otherwise asks
// Android from the activity and emits whether all were granted.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                boolean held = true;
                for (String permission : permissions) {
                    held &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
                }
                if (held) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else {
                    activity.getFragmentManager().beginTransaction()
                            .add(RxPermissionsFragment.newInstance(permissions, emitter), "rx_permissions")
                            .commitAllowingStateLoss();
                }
            }
        });
    }
}
