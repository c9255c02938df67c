/*
 * Adapts a Retrofit Callback by posting the response or the failure to the handler from
 * AndroidUtil.getHandler(), which then forwards it to a RetrofitUICallBack.
 */
package com.zennolio.library.http.retrofit;

import com.zennolio.library.utils.AndroidUtil;

import java.lang.ref.WeakReference;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public final class RetrofitCallback<T> implements Callback {
    /**
     * Weakly held, so if the receiver has been garbage-collected by the time the posted Runnable
     * runs, the result is dropped without any call.
     */
    private WeakReference<RetrofitUICallBack> mWeak;

    public RetrofitCallback(RetrofitUICallBack call) {
        this.mWeak = new WeakReference<>(call);
    }

    @Override
    public void onResponse(final Response response, final Retrofit retrofit) {
        AndroidUtil.getHandler().post(new Runnable() {
            @Override
            public void run() {
                RetrofitUICallBack call = mWeak.get();
                if (call != null) {
                    call.onSuccess(response, retrofit);
                }
            }
        });
    }

    @Override
    public void onFailure(final Throwable t) {
        AndroidUtil.getHandler().post(new Runnable() {
            @Override
            public void run() {
                RetrofitUICallBack call = mWeak.get();
                if (call != null) {
                    call.onError(t);
                }
            }
        });
    }
}
