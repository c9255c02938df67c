/*
 * Reports transfer progress as bytes read, the total length, and whether the transfer is done.
 */
package com.zennolio.library.http.okhttp.download.listener;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
