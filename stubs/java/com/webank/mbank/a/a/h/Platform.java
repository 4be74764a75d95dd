// Stand-in for OkHttp's Platform as the OCR SDK shades it (com.webank.mbank.a.a.h): c() is the platform,
// a(level, message, error) logs through android.util.Log.
package com.webank.mbank.a.a.h;

import android.util.Log;

public class Platform {
    private static final Platform PLATFORM = new Platform();

    public static Platform c() {
        return PLATFORM;
    }

    public void a(int level, String message, Throwable t) {
        if (t != null) {
            message = message + '\n' + Log.getStackTraceString(t);
        }
        Log.println(level, "OkHttp", message);
    }
}
