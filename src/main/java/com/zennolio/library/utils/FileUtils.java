/*
 * Static helpers that turn a bitmap or a whole file into a Base64 string for upload. A nested
 * FileSize class measures single files and directory trees and formats byte counts for display.
 */
package com.zennolio.library.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：文件的读取、转换（Base64 上传）和大小计算
 */
public class FileUtils {

    /**
     * 图片压缩成 JPEG 后转成 Base64 字符串，用于上传
     *
     * @param quality 压缩质量 0-100
     */
    public static String bitmaptoString(Bitmap bitmap, int quality) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Base64.DEFAULT wraps the encoded output across several lines.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 读取整个文件并转成 Base64 字符串，用于上传
     */
    public static String fileToString(String path) throws IOException {
        // Opening throws FileNotFoundException for a missing path, so callers get an IOException
        // rather than null; the whole file is held in memory before encoding.
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } finally {
            in.close();
        }
    }

    /**
     * 文件、文件夹大小
     */
    public static class FileSize {

        //单个文件的大小，不存在时为 0
        public static long getFileSize(File file) {
            // A directory also gives 0 here; use getDirectorySize for directories.
            return file != null && file.exists() && file.isFile() ? file.length() : 0;
        }

        //文件夹（含子文件夹）的总大小
        public static long getDirectorySize(File dir) {
            if (dir == null || !dir.exists()) return 0;
            // A plain file passed in counts as its own length.
            if (dir.isFile()) return dir.length();
            long size = 0;
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Recurses into subdirectories; listFiles returns null for a directory it
                    // cannot read, which then adds 0.
                    size += f.isDirectory() ? getDirectorySize(f) : f.length();
                }
            }
            return size;
        }

        //转成 B、KB、MB、GB 的可读形式，如 1536 -> "1.50KB"
        public static String formetFileSize(long size) {
            DecimalFormat df = new DecimalFormat("#0.00");
            // The unit is picked by the first bound the size falls below; for example, 1572864 is
            // not below 1024 * 1024 but is below 1024^3, so it prints 1.50MB.
            if (size < 1024) {
                return size + "B";
            } else if (size < 1024 * 1024) {
                return df.format(size / 1024.0) + "KB";
            } else if (size < 1024 * 1024 * 1024) {
                return df.format(size / (1024.0 * 1024)) + "MB";
            }
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }
}
