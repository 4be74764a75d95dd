/*
 * Stores Serializable objects on disk, one file per key, in an ACache folder under the app's cache
 * directory, with an optional expiry. get hands out one shared instance per directory path. A
 * write serializes the object first and then writes an 8-byte expiry timestamp followed by the
 * object bytes. A read checks that timestamp and deletes stale files. Writes, reads of existing
 * files, removes and clears lock on the instance, so within one process they don't interleave.
 */
package live.feiyu.app.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 磁盘缓存：把可序列化的对象按 key 存成缓存目录下 ACache/ 里的一个文件，可以给一个有效期（秒）。
 * 文件开头是到期的时刻（毫秒，-1 为不过期），后面是对象序列化后的字节。过期的在读时删掉
 */
public class ACache {
    /**
     * Seconds in one day, for use as saveTime.
     */
    public static final int TIME_DAY = 60 * 60 * 24;

    /**
     * Keyed by absolute directory path and guarded by its own monitor in get.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * 存对象，不过期
     */
    public void put(String key, Serializable value) {
        write(key, value, -1);
    }

    /**
     * 存对象，saveTime 秒后过期
     */
    public void put(String key, Serializable value, int saveTime) {
        // saveTime is in seconds, and the 1000L keeps the multiply in long: 30 days is 2,592,000
        // s, which gives 2,592,000,000 ms, more than an int can hold.
        write(key, value, System.currentTimeMillis() + saveTime * 1000L);
    }

    /**
     * 读对象；没有、已过期或读不出时为 null
     */
    public Object getAsObject(String key) {
        File file = file(key);
        // This check runs before the lock; if the file is deleted in between, the open throws and
        // the catch returns null.
        if (!file.exists()) {
            return null;
        }
        synchronized (this) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                long expiry = in.readLong();
                // -1 means no expiry; any other value is an absolute epoch-millisecond deadline.
                if (expiry != -1 && System.currentTimeMillis() > expiry) {
                    // Closing before delete releases the file handle; try-with-resources closes
                    // the stream again, which does nothing more.
                    in.close();
                    file.delete();
                    return null;
                }
                // The payload is everything after the 8-byte long header, so its length is the
                // file length minus 8.
                byte[] data = new byte[(int) file.length() - 8];
                in.readFully(data);
                try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data))) {
                    return ois.readObject();
                }
            } catch (Exception e) {
                // Files that are truncated, shorter than the header or no longer deserialize all
                // end here and read as null.
                e.printStackTrace();
                return null;
            }
        }
    }

    public void remove(String key) {
        synchronized (this) {
            // A missing file is ignored; delete just returns false.
            file(key).delete();
        }
    }

    /**
     * 清空所有缓存
     */
    public void clear() {
        synchronized (this) {
            // listFiles gives null when the directory doesn't exist yet, for example before the
            // first write.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    private void write(String key, Serializable value, long expiry) {
        try {
            // 先序列化，不能序列化时不动原来的文件
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
                oos.writeObject(value);
            }
            synchronized (this) {
                // Creates the folder on first write; the result isn't checked, so a failure shows
                // up as the open below throwing.
                dir.mkdirs();
                // FileOutputStream truncates any existing file for this key before the new header
                // and bytes go in.
                try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
                    out.writeLong(expiry);
                    bytes.writeTo(out);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File file(String key) {
        // Files are named by String.hashCode, so two keys with the same hash code map to the same
        // file.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
