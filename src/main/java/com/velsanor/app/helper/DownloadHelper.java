/*
 * Starts APK downloads through the Android DownloadManager into the public Downloads folder and
 * tracks them in a process-wide list. A task whose URL is already tracked is not started again; a
 * started task gets its DownloadManager id, joins the list and is stored through task.insert.
 * getDownloadTask finds a task by that id and removes it, so each id is handed out at most once.
 */
package com.velsanor.app.helper;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.velsanor.app.entity.dabatase.DownloadTask;

import java.io.File;
import java.util.ArrayList;

public class DownloadHelper {
    private static DownloadHelper Instance;

    private DownloadHelper(Activity activity) {
    }

    public static DownloadHelper getInstance(Activity activity) {
        if (Instance == null) Instance = new DownloadHelper(activity);
        return Instance;
    }

    private ArrayList<DownloadTask> mTasks = new ArrayList<>(3);


    /**
     * With installed true, the task is marked through downloadCompleFinish before it is queued.
     */
    public boolean addDownloadTask(Activity activity, String path, String fileName, boolean installed) {
        DownloadTask task = new DownloadTask(path, fileName);
        if (installed) {
            task.downloadCompleFinish();
        }
        return addDownloadTask(activity, task);
    }

    public boolean addDownloadTask(Activity activity, DownloadTask task) {
        boolean result = false;
        // Duplicates are matched by download URL, and only against tasks still held in mTasks.
        if (!hasDownloadTask(task)) {
            // Any existing file with the same save name is deleted first so the destination name
            // is free for the new download.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), task.save_name);
            if (file.exists())
                file.delete();
            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(task.download_url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setMimeType("application/vnd.android.package-archive");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, task.save_name);
            long id = -1;
            // If enqueue throws, false is returned and the task is neither tracked nor inserted.
            try {
                id = downloadManager.enqueue(request);
                task.setDownload_id(id);
            } catch (Exception e) {
                return result;
            }
            mTasks.add(task);
            // 记入 DownloadTask 表
            task.insert();
            result = true;
        }
        return result;
    }

    private boolean hasDownloadTask(DownloadTask task) {
        boolean has = false;
        int lenght = mTasks.size();
        for (int i = lenght - 1; i >= 0; i--) {
            if (mTasks.get(i).getDownload_url().equals(task.getDownload_url())) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Returns and removes the matching task, or null if none matches; a second call with the same
     * id returns null.
     */
    public DownloadTask getDownloadTask(long taskID) {
        DownloadTask task = null;
        int length = mTasks.size();
        for (int i = length - 1; i >= 0; i--) {
            if (mTasks.get(i).download_id == taskID) {
                task = mTasks.remove(i);
                break;
            }
        }
        return task;
    }
}
