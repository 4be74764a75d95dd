// Stand-in for AppUpdate 2's DownloadManager (com.azhon.appupdate.d.a_2), kept under the names the
// code uses: downloads the APK from the URL into path/name with HttpURLConnection on a worker thread,
// reports start, progress, the file or the error to the listener on the main thread, shows the
// progress in a notification, and opens the installer when done.
package com.azhon.appupdate.d;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.azhon.appupdate.c.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs the whole download on a plain thread inside this class and posts every callback and
 * notification through a main-looper Handler, unlike AppUpdate, which hands the download to its
 * DownloadService.
 */
public class a_2 {
    private static final String TAG = "AppUpdate";
    private static final String CHANNEL_ID = "appUpdate";
    private static final int NOTIFY_ID = 1011;
    private static a_2 instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private String apkName;
    private String downloadPath;
    private int smallIcon;
    private com.azhon.appupdate.b.a_2 configuration = new com.azhon.appupdate.b.a_2();
    private boolean downloading;

    private a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** getInstance */
    public static synchronized a_2 a(Context context) {
        if (instance == null) instance = new a_2(context);
        return instance;
    }

    /** setApkUrl */
    public a_2 b(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** setApkName */
    public a_2 a(String apkName) {
        this.apkName = apkName;
        return this;
    }

    /** setDownloadPath */
    public a_2 c(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /** setSmallIcon: the notification's icon. */
    public a_2 b(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /** setConfiguration */
    public a_2 a(com.azhon.appupdate.b.a_2 configuration) {
        this.configuration = configuration;
        return this;
    }

    /** download: a second call while a download runs is ignored. */
    public void p() {
        if (downloading) return;
        if (apkUrl == null || apkName == null || downloadPath == null) {
            throw new IllegalArgumentException("AppUpdate: apkUrl, apkName and downloadPath must be set");
        }
        downloading = true;
        final com.azhon.appupdate.b.a_2 config = configuration;
        final File apk = new File(downloadPath, apkName);
        final String url = apkUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(config, url, apk);
            }
        }, "AppUpdate").start();
    }

    private void download(final com.azhon.appupdate.b.a_2 config, String url, final File apk) {
        final b_2 listener = config.getOnDownloadListener();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.a();
                notifyProgress(config, 0, 0);
            }
        });
        log(config, "download " + url + " to " + apk);
        HttpURLConnection connection = null;
        try {
            File dir = apk.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            final int max = connection.getContentLength();
            int done = 0;
            int shownPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[16 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = max > 0 ? (int) (done * 100L / max) : 0;
                    if (percent != shownPercent) {
                        shownPercent = percent;
                        final int progress = done;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.a(max, progress);
                                notifyProgress(config, max, progress);
                            }
                        });
                    }
                }
            }
            log(config, "downloaded " + done + " bytes");
            final Intent install = installIntent(apk);
            main.post(new Runnable() {
                @Override
                public void run() {
                    downloading = false;
                    notifyDone(config, install);
                    if (listener != null) listener.a(apk);
                    if (config.isJumpInstallPage()) context.startActivity(install);
                }
            });
        } catch (final IOException | RuntimeException e) {
            log(config, "download failed: " + e);
            main.post(new Runnable() {
                @Override
                public void run() {
                    downloading = false;
                    notifyFailed(config);
                    if (listener != null) listener.a(e);
                }
            });
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private Intent installIntent(File apk) {
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private void notifyProgress(com.azhon.appupdate.b.a_2 config, int max, int progress) {
        if (!config.isShowNotification()) return;
        NotificationManagerCompat.from(context).notify(NOTIFY_ID, builder()
                .setContentText("正在下载新版本")
                .setProgress(Math.max(max, 0), Math.max(progress, 0), max <= 0)
                .setOngoing(true)
                .build());
    }

    private void notifyDone(com.azhon.appupdate.b.a_2 config, Intent install) {
        if (!config.isShowNotification()) return;
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
        NotificationManagerCompat.from(context).notify(NOTIFY_ID, builder()
                .setContentText("下载完成，点击安装")
                .setContentIntent(PendingIntent.getActivity(context, 0, install, flags))
                .setAutoCancel(true)
                .build());
    }

    private void notifyFailed(com.azhon.appupdate.b.a_2 config) {
        if (!config.isShowNotification()) return;
        NotificationManagerCompat.from(context).notify(NOTIFY_ID, builder()
                .setContentText("下载失败")
                .setAutoCancel(true)
                .build());
    }

    private NotificationCompat.Builder builder() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon != 0 ? smallIcon : context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setOnlyAlertOnce(true);
    }

    private static void log(com.azhon.appupdate.b.a_2 config, String message) {
        if (config.isEnableLog()) Log.d(TAG, message);
    }
}
