/*
 * Static helpers for photo files: decode a file with its longest side capped, read the EXIF
 * rotation, rotate a bitmap, and write a bitmap as JPEG. The degree from readPictureDegree can be
 * passed straight to adjustPhotoRotation to turn a photo upright.
 */
package com.zennolio.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：图片的解码、旋转和保存
 */
public class BitmapUtils {

    /**
     * 按最长边不超过 maxLength 解码图片（先按 2 的幂采样，再精确缩放）
     */
    public static Bitmap decodeBitmap(String path, int maxLength) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample size while the sampled long side stays at least maxLength. For 4000
        // px with maxLength 1000 this gives 2, then 4, and stops before 8 because 4000 / 8 = 500 <
        // 1000. A maxLength of 0 or less keeps the sample at 1.
        while (maxLength > 0 && longSide / (sample * 2) >= maxLength) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || maxLength <= 0) return bitmap;
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Sampling only gets within a factor of two, so an exact scale follows: 3000 px with
        // maxLength 1000 samples by 2 to about 1500, then scales by 1000 / 1500 down to 1000.
        if (max > maxLength) {
            float scale = maxLength / (float) max;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same object when the size already matches, so the
            // source is recycled only when a new bitmap was made.
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * 读取照片 EXIF 中记录的旋转角度（0、90、180、270）
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Mirrored orientations and a missing tag fall to the default case and give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 把图片顺时针旋转 degree 度
     */
    public static Bitmap adjustPhotoRotation(Bitmap bitmap, int degree) {
        // A multiple of 360, including 0 and -360, returns the input bitmap itself rather than a
        // copy.
        if (bitmap == null || degree % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 以 JPEG 保存到 path（父目录不存在时创建），成功返回 true
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) return false;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The result of compress is returned, so a failed encode is reported as false even
            // when the stream opened.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    //保存到文件 Uri 指向的位置
    public static boolean saveBitmap(Bitmap bitmap, Uri uri) {
        // Only the Uri's path is used as a file path; a null Uri returns false without touching
        // the bitmap.
        return uri != null && saveBitmap(bitmap, uri.getPath());
    }
}
