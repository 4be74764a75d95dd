// Stand-in for okhttputils' FileCallBack, under the obfuscated name com.a.a.a.b.c_2: writes the body to
// destFileDir/destFileName, reporting progress through inProgress on the main thread; the result is the File.
package com.a.a.a.b;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class c_2 extends b_2<Object> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String destFileDir;
    private final String destFileName;

    public c_2(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public Object parseNetworkResponse(Response response, final int id) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        long sum = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                sum += n;
                // When the length is unknown (-1), progress stays 0 here, where okhttputils
                // divides by the total regardless.
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                MAIN.post(() -> inProgress(progress, total, id));
            }
        }
        return file;
    }
}
