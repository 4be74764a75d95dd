/*
 * Shows an upgrade prompt and, once read and write storage permissions are granted, passes the APK
 * url, file name, a folder under external storage, an icon and a prepared configuration to the a_2
 * manager, then starts it with p(). The constructor builds that configuration once, including a
 * b_2 listener whose overrides update a horizontal progress dialog and react to an Exception.
 * conmmenUpdate later hands the same configuration to the manager. The isForceUpdate field decides
 * both which prompt is shown and how the listener behaves. In forced mode the prompt has no cancel
 * button and comes back after a denial or failure.
 */
package live.feiyu.app.downloadapk;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.azhon.appupdate.c.b_2;
import com.azhon.appupdate.d.a_2;
import com.qw.soul.permission.SoulPermission;

import java.io.File;

import live.feiyu.app.R;
import live.feiyu.app.utils.ToastUtil;

public class DownloadApkUtil {
    private a_2 manager;
    private Context mContext;
    /**
     * Built once in the constructor and passed to every manager started by conmmenUpdate; its
     * listener reads isForceUpdate when each override runs, not when it is built.
     */
    private com.azhon.appupdate.b.a_2 configuration;
    boolean isForceUpdate = false;//是否强制更新
    public boolean isUpdating = false;//是否正在更新
    private ProgressDialog dialogProgress;
    /**
     * Kept so the denial and failure paths can show the same forced prompt again; it stays null
     * until conmmenUpdate runs in forced mode.
     */
    private AlertDialog forceDialog;


    public DownloadApkUtil(Context mContext, boolean isForceUpdate) {
        this.mContext = mContext;
        this.isForceUpdate = isForceUpdate;
        // Marks the helper busy from construction, before any prompt is shown; the non-forced
        // cancel button is the only code here that sets it back to false.
        isUpdating=true;
        configuration = new com.azhon.appupdate.b.a_2();
        // The five flag calls and the first listener are passed as they stand; that listener's
        // override taking an int mode has an empty body.
        configuration.a(true)
                .b(true)
                .c(true)
                .e(false)
                .d(false)
                .a(new com.azhon.appupdate.c.a_2() {
                    @Override
                    public void a(int mode) {

                    }
                }).a(new b_2() {
            @Override
            public void a(int max, int progress) {
                // Only the forced path creates dialogProgress, so progress is drawn only then,
                // scaled to a percent: progress 30 of max 120 gives 30/120*100 = 25. The division
                // is in double, so max 0 gives Infinity or NaN, which the int cast turns into
                // Integer.MAX_VALUE or 0.
                if (DownloadApkUtil.this.isForceUpdate){
                    dialogProgress.setMax(100);
                    dialogProgress.setProgress((int)((double)progress/max*100));
                }
            }

            @Override
            public void a(File file) {
                // In forced mode the non-cancelable progress dialog is left on screen here; the
                // null check covers the non-forced path, which never creates it.
                if (!DownloadApkUtil.this.isForceUpdate){
                    if (dialogProgress!=null){
                        dialogProgress.dismiss();
                    }

                }
            }

            @Override
            public void a() {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void a(Exception e) {
                // Clears any progress dialog before the toast reports the failure ("下载失败").
                if (dialogProgress!=null){
                    dialogProgress.dismiss();
                }
                ToastUtil.Infotoast(mContext,"下载失败");
                // A forced update asks again, so the only way on is still to upgrade.
                if (forceDialog != null) {
                    forceDialog.show();
                }
            }
        });
    }

    public void conmmenUpdate(final String apkName, final String url, String title, String message){
        if (isForceUpdate){
            isUpdating = true;
            // Pressing an AlertDialog button closes it even with setCancelable(false), so the
            // instance is kept to re-show it after a denied permission or a failure.
            forceDialog = new AlertDialog.Builder(mContext).setTitle(title).setMessage(message)
                    .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SoulPermission.getInstance().checkAndRequestPermissions(com.qw.soul.permission.bean.Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    , new com.qw.soul.permission.callbcak.CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(com.qw.soul.permission.bean.Permission[] allPermission) {

                            // Built and shown before the manager starts so the constructor's
                            // progress override has a dialog to update; it cannot be cancelled.
                            dialogProgress = new ProgressDialog(mContext);
                            dialogProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            dialogProgress.setMessage("下载中...");
                            dialogProgress.setIndeterminate(false);
                            dialogProgress.setCancelable(false);
                            dialogProgress.show();

                            // The folder passed to c(...) is AppUpdate at the root of external
                            // storage, which is why storage permissions are checked first.
                            manager = a_2.a(mContext);
                            manager.b(url)
                                    .a(apkName)
                                    .c(Environment.getExternalStorageDirectory() + "/AppUpdate")
                                    .b(R.mipmap.appicon_old)
                                    .a(configuration)
                                    .p();

                                        }

                                        @Override
                                        public void onPermissionDenied(com.qw.soul.permission.bean.Permission[] refusedPermission) {
                                            ToastUtil.Infotoast(mContext,"未授权文件下载权限");
                                            SoulPermission.getInstance().goPermissionSettings();
                                            // Re-showing the prompt after opening the permission
                                            // settings leaves upgrading as the only way forward.
                                            forceDialog.show();
                                        }
                                    });
                        }
                    }).setCancelable(false).create();
            forceDialog.show();
        }else {
            new AlertDialog.Builder(mContext).setTitle(title).setMessage(message)
                    .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The cancel button below is the counterpart that clears this flag.
                            isUpdating = true;
                            SoulPermission.getInstance().checkAndRequestPermissions(com.qw.soul.permission.bean.Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    , new com.qw.soul.permission.callbcak.CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(com.qw.soul.permission.bean.Permission[] allPermission) {
                                            // Same manager call as the forced branch but with no
                                            // progress dialog, so the progress override draws
                                            // nothing here.
                                            manager = a_2.a(mContext);
                                            manager.b(url).a(apkName)
                                                    .c(Environment.getExternalStorageDirectory() + "/AppUpdate")
                                                    .b(R.mipmap.appicon_old)
                                                    .a(configuration)
                                                    .p();

                                        }

                                        @Override
                                        public void onPermissionDenied(com.qw.soul.permission.bean.Permission[] refusedPermission) {
                                            ToastUtil.Infotoast(mContext,"未授权文件下载权限");
                                            // Nothing is re-shown here, so after a denial the
                                            // optional update ends until conmmenUpdate is called
                                            // again.
                                            SoulPermission.getInstance().goPermissionSettings();
                                        }
                                    });
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isUpdating = false;
                    dialog.dismiss();
                }
            }).setCancelable(false).create().show();
        }

    }
}
