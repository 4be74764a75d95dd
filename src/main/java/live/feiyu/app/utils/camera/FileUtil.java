/*
 * Uris for an image file handed to other apps: getOriginalUriFromFile picks FileProvider or file:
 * by SDK level, and getContentUriFromFile looks up or inserts a MediaStore row, falling back to
 * the first.
 */
package live.feiyu.app.utils.camera;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUtil {

    /**
     * 给相机写入用的 Uri：7.0 起经应用的 FileProvider（authority 为 包名.fileprovider），之前为 file: Uri
     */
    public static Uri getOriginalUriFromFile(Context context, File file) {
        // From Android N a file: Uri given to another app throws FileUriExposedException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 给裁剪用的媒体库 Uri：文件已在媒体库里时用它的记录，否则登记进去；登记不成时同 getOriginalUriFromFile
     */
    public static Uri getContentUriFromFile(Context context, File file) {
        String path = file.getAbsolutePath();
        // Matches rows whose DATA column equals the absolute path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{path}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Column 0 is _ID, so the Uri is the images collection plus the row id.
                    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0));
                }
            } finally {
                // finally closes the cursor also when a row is returned.
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = null;
        try {
            // insert may throw or return null; either way the FileProvider or file: Uri is used.
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri != null ? uri : getOriginalUriFromFile(context, file);
    }
}
