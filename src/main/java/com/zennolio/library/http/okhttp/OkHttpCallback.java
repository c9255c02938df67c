/*
 * Adapts an OkHttp Callback to an OkHttpUICallBack by posting both outcomes to the handler from
 * AndroidUtil.getHandler(), so onError and onSuccess run on that handler's thread.
 */
package com.zennolio.library.http.okhttp;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zennolio.library.utils.AndroidUtil;

import java.io.IOException;

/**
 * OKHTTP回调函数的模板，将onSuccess(),onError()回调转到UI线程执行
 */
public class OkHttpCallback implements Callback {
    /**
     * Held as a strong reference, and the constructor rejects null.
     */
    private OkHttpUICallBack mCallBack;

    public OkHttpCallback(OkHttpUICallBack call) {
        if (call == null) {
            throw new IllegalArgumentException("参数不能为空");
        }
        this.mCallBack = call;
    }

    @Override
    public void onFailure(final Request request, final IOException e) {
        AndroidUtil.getHandler().post(new Runnable() {
            @Override
            public void run() {
                mCallBack.onError(request, e);
            }
        });
    }

    @Override
    public void onResponse(final Response response) throws IOException {
        // The Response is handed over unread, so its body is consumed inside onSuccess on the
        // handler's thread.
        AndroidUtil.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // An IOException thrown from onSuccess is passed to onError, since run() cannot throw
                // checked exceptions.
                try {
                    mCallBack.onSuccess(response);
                } catch (IOException e) {
                    mCallBack.onError(response.request(), e);
                }
            }
        });
    }
}
