/*
 * Download listener whose progress, error and success hooks do nothing unless overridden.
 */
package com.zennolio.library.http.okhttp;

public class DownloadCallback {
    public void UpdateProgress(int progress) {

    }
    public void onError(Exception ex) {

    }
    public void onSuccess() {

    }
}
