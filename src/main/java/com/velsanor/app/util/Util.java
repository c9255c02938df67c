/*
 * Static helpers. The one shown copies an image from a URL into a content Uri on a new thread,
 * then reports the result on the main thread.
 */
package com.velsanor.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 通用工具
 */
public class Util {

    /**
     * 在后台下载网络图片并写入 saveToPath,完成后提示结果并通知相册刷新
     */
    public static void saveImage(Context context, final String imgUrl, final Uri saveToPath) {
        // The application context keeps the thread from holding an Activity.
        final Context appContext = context.getApplicationContext();
        // Created on the main looper so the result runs on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                InputStream in = null;
                OutputStream out = null;
                // Any failure in the connection, the content resolver or the copy lands in the
                // catch and is reported as a failed save.
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(imgUrl).openConnection();
                    in = conn.getInputStream();
                    out = appContext.getContentResolver().openOutputStream(saveToPath);
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies in 8 KB chunks until read returns -1 at end of stream.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (in != null) in.close();
                        if (out != null) out.close();
                    } catch (Exception ignored) {
                    }
                }
                // A final copy is needed for the inner Runnable.
                final boolean saved = success;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (saved) {
                            // Asks the media scanner to index the saved file so galleries show it.
                            appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saveToPath));
                            ToastUtil.showMessage("图片已保存");
                        } else {
                            ToastUtil.showMessage("图片保存失败");
                        }
                    }
                });
            }
        }).start();
    }
}
