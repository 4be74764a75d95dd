// Stand-in for JPush's JCommonService, the service the app extends and declares for the push SDK;
// with no push connection it only has to exist and accept binds.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class JCommonService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
