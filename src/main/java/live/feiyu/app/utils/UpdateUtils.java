/*
 * progressVersion shows the update dialog; the positive button starts DownloadService with the url
 * under the "urlDown" extra and shows a Toast, and the force flag only changes how the dialog can
 * be closed.
 */
package live.feiyu.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import live.feiyu.app.service.DownloadService;

/**
 * 增量更新：提示新版本，用户同意后由 DownloadService 下载补丁、合成新安装包并安装
 */
public class UpdateUtils {

    /**
     * force 为 "1" 时是强制更新：没有取消按钮，也不能点外面或返回关掉
     */
    public static void progressVersion(final Context context, String force, final String url, String title, String text) {
        // Any force other than "1", null included, gives an optional update.
        boolean isForce = "1".equals(force);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(!isForce)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startService(new Intent(context, DownloadService.class).putExtra("urlDown", url));
                        ToastUtil.normalInfo(context, "正在后台下载更新");
                    }
                });
        if (!isForce) {
            // A null listener lets the button just close the dialog.
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
