/*
 * Builds file Uris for sharing and for a data file on external storage. On API 24 and above, file
 * Uris become content Uris from the FileProvider whose authority is the package name plus
 * ".fileprovider"; older versions keep plain file Uris.
 */
package com.velsanor.app.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileHelper {

    public static final String fileFolder = "51laibei";

    /**
     * Only file-scheme Uris are converted; null and other schemes are returned unchanged.
     */
    public static Uri convertFileUriToFileProviderUri(Context ctx, Uri fileUri) {
        Uri result = fileUri;

        if (fileUri == null) {
            return result;
        }

        if (ContentResolver.SCHEME_FILE.equals(fileUri.getScheme())) {
            File file = new File(fileUri.getPath());
            result = getUriForFile(ctx, file);
        }
        return result;
    }

    public static Uri getUriForFile(Context ctx, File file) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(ctx,
                    getFileProviderName(ctx), file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static final String getFileProviderName(Context ctx) {
        return ctx.getPackageName() + ".fileprovider";
    }

    /**
     * Targets the file name inside the Data folder under fileFolder on external storage. If the
     * Data folder is missing and mkdir fails, which happens when fileFolder itself is missing
     * because mkdir creates only the last folder, the file falls back to the storage root. An
     * existing file is deleted only when the Data folder already existed.
     */
    public static final Uri createDataUri(Context ctx, String name) {
        File file = new File(Environment.getExternalStorageDirectory(), fileFolder + File.separator + "Data" + File.separator + name);
        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdir()) {
                file = new File(Environment.getExternalStorageDirectory(), name);
            }
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
        return Uri.fromFile(file);
    }
}
