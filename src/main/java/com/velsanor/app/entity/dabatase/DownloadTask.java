/*
 * Database model for one download: its URL, save name, download id and completion flag, plus a
 * package-private auto-increment row id that the generated adapter reads and sets.
 */
package com.velsanor.app.entity.dabatase;

import com.raizlabs.android.dbflow.structure.BaseModel;

//下载任务
public class DownloadTask extends BaseModel {

    /**
     * Stays 0 until the adapter writes back the inserted row id.
     */
    long id;

    public String download_url;

    public String save_name;

    public long getDownload_id() {
        return download_id;
    }

    public void setDownload_id(long download_id) {
        this.download_id = download_id;
    }

    public long download_id;


    /**
     * Leaves download_id at 0 and the completion flag false.
     */
    public DownloadTask(String url, String save_name) {
        this.download_url = url;
        this.save_name = save_name;
    }

    /**
     * Needed by the adapter's newInstance when loading rows.
     */
    public DownloadTask(){}



    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getSave_name() {
        return save_name;
    }

    public void setSave_name(String save_name) {
        this.save_name = save_name;
    }

    public boolean isDownload_comple_finish() {
        return download_comple_finish;
    }

    public void setDownload_comple_finish(boolean download_comple_finish) {
        this.download_comple_finish = download_comple_finish;
    }

    public boolean download_comple_finish;

    public boolean isDownloadCompleFinish() {
        return download_comple_finish;
    }

    /**
     * Only sets the flag in memory; it does not persist the change by itself.
     */
    public void downloadCompleFinish() {
        this.download_comple_finish = true;
    }
}
