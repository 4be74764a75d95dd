/*
 * Downloads an image URL on a new background thread and decodes it into a Bitmap. It inserts the
 * Bitmap into the device's image media store, then shows a success or failure toast on the main
 * thread. Any network, decode or insert error just leads to the failure toast.
 */
package live.feiyu.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把网络图片（如公众号、客服的二维码）下载后存进系统相册，完成后提示
 */
public class DonwloadSaveImg {

    public static void donwloadImg(final Context context, final String url) {
        // The application context is captured so the thread doesn't hold the caller's activity
        // while it downloads.
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    Bitmap bitmap;
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        // disconnect runs even when reading or decoding throws.
                        connection.disconnect();
                    }
                    if (bitmap != null) {
                        // A null bitmap, meaning the data couldn't be decoded, skips the insert;
                        // insertImage returning null counts as not saved.
                        saved = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap,
                                "img_" + System.currentTimeMillis(), null) != null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean ok = saved;
                // Toasts have to be shown from the main thread, so the result is posted to a
                // main-looper Handler.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.normalInfo(appContext, ok ? "图片已保存到相册" : "图片保存失败");
                    }
                });
            }
        }).start();
    }
}
