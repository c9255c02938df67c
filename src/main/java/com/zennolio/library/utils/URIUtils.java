/*
 * Turns a Uri into a file path. File Uris and Uris without a scheme give their path directly.
 * Content Uris are queried through the activity's ContentResolver for the media DATA column.
 */
package com.zennolio.library.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：把相册、相机返回的 Uri 转成文件路径
 */
public class URIUtils {

    public static String getFilePathByUri(Activity activity, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(uri, projection, null, null, null);
                // An empty cursor, a missing DATA column or any exception in the query all lead to
                // the final null.
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the cursor on the return path as well.
                if (cursor != null) cursor.close();
            }
        }
        return null;
    }
}
