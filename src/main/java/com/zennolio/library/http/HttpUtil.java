/*
 * Keeps one process-wide OkHttpClient, built lazily on the first getInstance call with 20-second
 * connect, read and write timeouts and, if given, one request interceptor.
 */
package com.zennolio.library.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpUtil {
    private static OkHttpClient sOkHttpClient = null;

    /**
     * 获取OkhttpClient对象
     * @param interceptor 请求拦截器
     */
    public static OkHttpClient getInstance(Context context, Interceptor interceptor){
        // Double-checked build: the first call's interceptor is fixed into the client, and later
        // calls get that same client back with their own interceptor ignored, until CloseData
        // clears it.
        if (sOkHttpClient == null) {
            synchronized (HttpUtil.class) {
                if (sOkHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(20000L, TimeUnit.MILLISECONDS);
                    builder.readTimeout(20000L, TimeUnit.MILLISECONDS);
                    builder.writeTimeout(20000L, TimeUnit.MILLISECONDS);
                    //增加拦截器
                    if (interceptor != null)
                    builder.addInterceptor(interceptor);
                    sOkHttpClient = builder.build();
                }
            }
        }
        return sOkHttpClient;
    }

    //退出应用时清空
    public static void CloseData(){
        // The next getInstance builds a fresh client; callers still holding the old one keep using
        // it.
        sOkHttpClient = null;
    }

}
