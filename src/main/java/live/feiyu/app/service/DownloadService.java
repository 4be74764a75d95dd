/*
 * Fetches an update patch from the "urlDown" extra into a folder on external storage. It merges
 * that patch with the installed APK into a new APK and hands the result to the system installer.
 * Progress callbacks either update a notification, through a single-thread executor, or, when a
 * saved Wi-Fi download switch is on, just wait for completion; reaching 100 calls patchAPK.
 * patchAPK runs PatchUtil.patch on an io thread and maps its code through checkResult. Only
 * "success" deletes the patch and calls installApk, which installs only when the new APK's package
 * name and signer set match the installed app.
 */
package live.feiyu.app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import okhttp3.Call;

import com.a.a.a.b.c_2;
import com.a.a.a.b_2;
import com.wang.appupdate.util.PatchUtil;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import live.feiyu.app.app.MyApplication;

/**
 * 使用Service下载并安装新版本的APK
 */

public class DownloadService extends Service {


    /**
     * Evaluated when the service object is created; the patch and the merged APK both live in this
     * folder.
     */
    private final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/AppUpdate";

    private String mPatchName = "acme.patch";
    private String mNewApkName = "acme_new.apk";

    private static final String TAG = "DownloadService";


    private String DOWN_APK_URL = "";

    /**
     * Message code 1 updates the progress notification with arg1 as the percent; code 2 starts the
     * install.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showNotificationProgress(msg.arg1);
                    break;
                case 2:
                    installApk();
                    break;
            }
        }
    };
    /**
     * A single worker with an unbounded queue applies notification updates one at a time, in the
     * order they were submitted. After shutdownNow, showNotificationProgress returns early.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("app update thread");
            return thread;
        }
    });

    /**
     * 当前的下载进度
     */
    private int currentProgress = 0;
    /**
     * Notification id shared by every post, update and cancel of the progress notification.
     */
    private static final int NO_UPDATE = 3;
    private MyBinder binder = new MyBinder();
    NotificationManagerCompat notificationManager = null;
    NotificationManager notificationManager2 = null;
    NotificationCompat.Builder builder = null;
    String channelId = "acme";
    String channelName = "Acme";

    public class MyBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    private NotificationManager manager;


    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no binder, so MyBinder is never handed to clients through onBind.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent, as on a system restart, keeps the URL from the previous start.
        if (null != intent) {
            DOWN_APK_URL = intent.getStringExtra("urlDown");
        }

        // A null or empty URL downloads nothing.
        if (null != DOWN_APK_URL && !"".equals(DOWN_APK_URL)) {
            okHttpDownLoadApk(DOWN_APK_URL);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {

        super.onStart(intent, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }


    /**
     * 下载patch文件
     **/
    private void okHttpDownLoadApk(String appUrl) {
        // mkdir creates only the last folder level, and the toast appears only when it was
        // actually created.
        File file = new File(PATH);
        if (!file.exists()) {
            if (file.mkdir()) {
                Toast.makeText(DownloadService.this, "目录创建成功", Toast.LENGTH_SHORT).show();
            }
        }



        // The callback object receives PATH and mPatchName, the same location patchAPK later reads
        // the patch from.
        b_2.d().a(appUrl).a().b(new c_2(PATH, mPatchName) {


            @Override
            public void onResponse(Object o, int i) {
                onDownloaded((File) o, i);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // The switch is read on every tick. When it is on, no notification is shown, and
                // patching starts only when progress is exactly 1.0. When it is off, progress
                // becomes a whole percent, so 0.537 gives 53.
                autoDownLoad = (Boolean) SPUtils.get(DownloadService.this, "wifi_download_switch", false);
                if (autoDownLoad) {
                    if (progress * 100 == 100) {
                        patchAPK();
                    }
                } else {
                    showNotificationProgress((int) (progress * 100));
                }

            }


            public void onDownloaded(File file, int i) {
            }

            @Override

            public void onError(Call call, Exception e, int i) {
                // notificationManager2 stays null until the first progress notification, so
                // downloads with the switch on reach this without one.
                if (notificationManager2 != null) {
                    notificationManager2.cancel(NO_UPDATE);
                }
                Toast.makeText(DownloadService.this, "下载失败", Toast.LENGTH_SHORT).show();
                stopSelf();
            }
        });


    }


    /**
     * 当前下载进度回调
     */
    public interface OnProgressListener {
        public void onProgress(float rate);
    }

    private OnProgressListener onProgressListener;

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    private Boolean autoDownLoad;

    /**
     * The first call lazily creates the managers, the channel on Android O and later, and the
     * builder, then posts a 0% bar. Each value is queued to the executor: 53 shows a 53/100 bar
     * with text "下载53%". 100 switches to an indeterminate bar, cancels all notifications, shuts
     * the executor down, stops the service and starts patching.
     */
    private void showNotificationProgress(final int progress) {
        if (executor.isShutdown()) {
            return;
        }
        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(this);
            notificationManager2 = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                // Uses the manager fetched in onCreate, so this relies on onCreate having run
                // first.
                manager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(this, channelId);
            } else {
                builder = new NotificationCompat.Builder(this);
            }
            builder.setOnlyAlertOnce(true).setContentTitle("下载").setContentText("正在下载...").setSmallIcon(live.feiyu.app.R.mipmap.appicon_old).setPriority(NotificationCompat.PRIORITY_LOW);
            builder.setProgress(100, 0, false);
            notificationManager2.notify(NO_UPDATE, builder.build());

        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (progress == 100) {
                    builder.setProgress(0, 0, true);
                    notificationManager2.notify(NO_UPDATE, builder.build());
                    notificationManager2.cancelAll();
                    // Shutting down here makes every later progress tick return at the isShutdown
                    // check, so patchAPK is reached once through this path.
                    executor.shutdownNow();
                    stopSelf();
                    patchAPK();

                } else {
                    builder.setProgress(100, progress, false);
                    builder.setContentText("下载" + progress + "%");
                    notificationManager2.notify(NO_UPDATE, builder.build());
                }
            }
        });

    }


    /**
     * The installed APK's own file is the old input to the merge.
     */
    private String getApkInstalledSrc() {
        return getApplicationInfo().sourceDir;
    }

    private void patchAPK() {
        // 删除已存在的目标apk
        File newApk = new File(PATH, mNewApkName);
        if (newApk.exists())
            newApk.delete();

        // The empty string only triggers the chain. The merge and checkResult run on the io
        // scheduler, and the result is handled on the main thread.
        Observable.just("").map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {
                // Argument order is old APK, new APK output, patch file; the returned integer is
                // the code that checkResult translates.
                return PatchUtil.patch(getApkInstalledSrc(), PATH + "/" + mNewApkName, PATH + "/" + mPatchName);
            }
        }).map(new Func1<Integer, String>() {
            @Override
            public String call(Integer result) {
                return checkResult(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(DownloadService.this, "合并apk失败", Toast.LENGTH_SHORT).show();
                        stopSelf();
                    }

                    @Override
                    public void onNext(Object o) {
                        onPatchResult((String) o);
                    }

                    public void onPatchResult(String result) {
                        // Only the "success" string goes on to cleanup and install; other
                        // checkResult messages end here without a toast.
                        if (result.equals("success")) {

                            File file = new File(PATH + "/" + mPatchName);
                            if (file.exists())

                                file.delete();
                            installApk();
                        }
                    }
                });
    }


    public void installApk(){

        File file = new File(PATH, mNewApkName);

        // Stops the service without installing when the merged file does not carry the same
        // package and signers as this app.
        if (!isSignedLikeInstalledApp(file)) {
            stopSelf();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            Uri data;
            // Android 7.0 及以上通过 FileProvider 获取文件 Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus ".fileprovider", which must equal the
                // authority the app declares for its FileProvider.
                data = FileProvider.getUriForFile(MyApplication.getAppContext(), MyApplication.getAppContext().getPackageName() + ".fileprovider", file);
            } else {
                data = Uri.fromFile(file);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } catch (Exception e) {
            e.printStackTrace();
        }

       MyApplication.getAppContext().startActivity(intent);
        stopSelf();
    }


    /**
     * Returns false when the archive cannot be parsed, has no signatures, or names another
     * package. Otherwise it compares signer sets with HashSet, ignoring order and duplicates: an
     * archive signed by the same single certificate matches, while an extra or different signer
     * fails.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Drops queued notification updates so none run after the service is gone.
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * 判断合并后的结果
     */
    private String checkResult(int result) {
        switch (result) {
            case 0:
                return "success";
            case 1:
                return "缺少文件路径";
            case 2:
                return "读取旧apk失败";
            case 3:
                return "读取新的apk失败";
            case 4:
                return "打开或读取patch文件失败";
            case 5:
                return "内存分配失败";
            case 6:
                return "创建、打开或读取patch文件失败";
            case 7:
                return "计算文件差异性或者写入patch文件失败";
            case 8:
                return "计算压缩的大小差异数据失败";
            case 9:
                return "无用补丁";
            case 10:
                return "合并apk失败";
            default:
                return "未知错误";

        }
    }
}
