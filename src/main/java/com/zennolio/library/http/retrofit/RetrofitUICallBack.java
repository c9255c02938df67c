/*
 * Abstract request callback: subclasses handle a completed response together with its Retrofit
 * instance in onSuccess, or the failure cause in onError, and get weak Context access from
 * checkNet.
 */
package com.zennolio.library.http.retrofit;

import android.content.Context;

import com.zennolio.library.http.checkNet;

import retrofit.Response;
import retrofit.Retrofit;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：请求结束后，自定义的回调接口
 */

public abstract class RetrofitUICallBack extends checkNet {
    public RetrofitUICallBack(Context context) {
        super(context);
    }

    //请求成功的回调
    public abstract void onSuccess(Response response, Retrofit retrofit);

    /**
     * @param t 失败的原因
     */
    public abstract void onError(Throwable t);
}
