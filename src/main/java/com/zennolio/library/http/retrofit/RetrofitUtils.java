/*
 * Lazily builds one shared Retrofit from the application's base URL, StringConverterFactory and
 * HttpUtil's shared client, then hands out service proxies from it. exeRequest enqueues a call
 * asynchronously, so results arrive on the Callback. ClearData makes the next createApi rebuild
 * the Retrofit, but it still reuses HttpUtil's client unless HttpUtil.CloseData is called too.
 */
package com.zennolio.library.http.retrofit;

import android.content.Context;

import com.zennolio.library.base.BaseApplication;
import com.zennolio.library.http.HttpUtil;

import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：Retrofit作为句柄的工具类
 * <br>注意点:现在只支持构造器参数一致的处理方法
 */

public class RetrofitUtils  {
    private static Retrofit sRetrofit = null;

    /**
     * @param context 上下文
     * @param service 接口类
     * @return 接口类实例
     */
    public static <T> T createApi(final Context context, final Class<T> service) {
        // Passes a null interceptor, so no interceptor is added if this call is the one that
        // builds the shared instance.
        return RetrofitUtils.createApi(context, service,null);
    }

    /**
     * @param context 上下文
     * @param service 接口类
     * @param interceptor 请求拦截器
     * @return 接口类实例
     */
    public static <T> T createApi(final Context context, final Class<T> service,final Interceptor interceptor) {
        if (sRetrofit == null) {
            synchronized (RetrofitUtils.class) {
                if (sRetrofit == null) {
                        // The application context must be a BaseApplication, or the cast throws
                        // ClassCastException; the interceptor only takes effect if this call
                        // builds the instance.
                        sRetrofit = new Retrofit.Builder()
                                .baseUrl(((BaseApplication) context.getApplicationContext()).getHttpUrl())
                                .addConverterFactory(new StringConverterFactory())
                                .client(HttpUtil.getInstance(context,interceptor))
                                .build();
                }
            }
        }
        return sRetrofit.create(service);
    }

    /**
     * <b> 函数的功能描述</b>
     * <p>该函数用于:发出请求
     */
    public static void exeRequest(final Call call, final Callback retrofitUICallBack){
        //真正发出接口请求，并得到将决定我们接下来如何操作的接口回调
        call.enqueue(retrofitUICallBack);
    }

    /**
     * <b> 函数的功能描述</b>
     * <p>该函数用于:清空数据
     */
    public static void ClearData (){
        sRetrofit = null;
    }
}
