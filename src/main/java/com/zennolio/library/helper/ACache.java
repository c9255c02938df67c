/*
 * Keeps one ACache per absolute directory path in a static map, and stores each string value as a
 * UTF-8 file in that directory, named from the key's hashCode. put, getAsString and remove are
 * synchronized on the instance, and get(File) on the class. As a result, callers that use the same
 * directory share one instance and one lock.
 */
package com.zennolio.library.helper;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：简单的磁盘缓存，每个 key 存成缓存目录 ACache 下的一个文件，
 * 应用重启后仍可读取（如未发布的草稿）
 */
public class ACache {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Keyed by absolute path, so two File objects that name the same directory map to the same
     * instance.
     */
    private static final HashMap<String, ACache> sInstances = new HashMap<>();
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        return get(new File(context.getCacheDir(), "ACache"));
    }

    public static synchronized ACache get(File cacheDir) {
        String key = cacheDir.getAbsolutePath();
        ACache cache = sInstances.get(key);
        if (cache == null) {
            cache = new ACache(cacheDir);
            sInstances.put(key, cache);
        }
        return cache;
    }

    private File newFile(String key) {
        // The file name is the decimal hashCode of the key; for example, a key whose hashCode is
        // -5 is stored in the file "-5".
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    //保存字符串，value 为 null 时等同 remove
    public synchronized void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        OutputStream out = null;
        try {
            // Recreates the directory if it was removed after construction, since FileOutputStream
            // does not create missing parent directories.
            if (!mCacheDir.exists()) {
                mCacheDir.mkdirs();
            }
            out = new FileOutputStream(newFile(key));
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    //读取字符串，没有缓存时返回 null
    public synchronized String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized to the file length and filled in a loop because one read may
            // return fewer bytes; if the stream ends early, only the off bytes already read are
            // decoded.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int len = in.read(data, off, data.length - off);
                if (len < 0) break;
                off += len;
            }
            return new String(data, 0, off, UTF8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    public synchronized boolean remove(String key) {
        return newFile(key).delete();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
