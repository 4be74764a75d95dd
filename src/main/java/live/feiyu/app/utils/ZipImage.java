/*
 * getExternalCacheDirectory picks and creates a cache folder; getCacheSize and deleteDir walk a
 * folder tree recursively, summing file lengths or deleting children before their parent.
 */
package live.feiyu.app.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * 图片缓存目录：取大小、清空
 */
public class ZipImage {

    /**
     * 应用的外部缓存目录（没有外部存储时用内部缓存目录），type 不为空时为其下的子目录，不存在就建
     */
    public static File getExternalCacheDirectory(Context context, String type) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!TextUtils.isEmpty(type)) {
            dir = new File(dir, type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 目录里所有文件的大小，以 M 为单位保留两位小数，如 "1.25M"
     */
    public static String getCacheSize(File file) throws Exception {
        // E.g. 1310720 bytes / 1024 / 1024 gives "1.25M".
        return String.format(Locale.US, "%.2fM", getFolderSize(file) / 1024.0 / 1024.0);
    }

    private static long getFolderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // A missing path or an unreadable folder gives null here and adds 0.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 删除目录和其中的一切
     */
    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children go first, since File.delete removes only empty directories.
                deleteDir(f);
            }
        }
        dir.delete();
    }
}
