// Stand-in for AppUpdate 2's OnDownloadListener (com.azhon.appupdate.c.b_2), kept under the names the
// code uses: start, progress in bytes, the finished file, cancel and error, on the main thread.
package com.azhon.appupdate.c;

import java.io.File;

public interface b_2 {
    void a();

    void a(int max, int progress);

    void a(File apk);

    void cancel();

    void a(Exception e);
}
