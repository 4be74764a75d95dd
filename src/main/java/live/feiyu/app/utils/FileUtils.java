/*
 * Turns a picked image Uri into a File that can be read directly. A file: Uri maps to its own
 * path. Any other scheme is streamed through the content resolver into a new timestamp-named file
 * in the cache directory.
 */
package live.feiyu.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * 相册返回的 Uri 转成文件：file: 直接用其路径，content: 把内容复制到缓存目录里的一个文件。
     * 读不出时返回 null
     */
    public static File uriToFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // Named by the current milliseconds with a .jpg suffix, whatever the real image type is.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Deletes a partly written copy so a failed read leaves no truncated file behind.
            file.delete();
            return null;
        }
    }
}
