/*
 * Static helpers that read the active network's NetworkInfo from ConnectivityManager; each returns
 * false or NETWORK_NONE when the context, the service or the active network is missing.
 */
package com.zennolio.library.netStatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：查询当前的网络状态
 */
public class NetUtils {

    /**
     * 网络类型：无网络
     */
    public static final int NETWORK_NONE = -1;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) return null;
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    //是否有可用的网络（已连接或正在连接）
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Unlike isNetworkConnected, this also counts a connection that is still being set up.
        return info != null && info.isAvailable() && info.isConnectedOrConnecting();
    }

    //网络是否已连接
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * @return ConnectivityManager.TYPE_WIFI / TYPE_MOBILE 等，无网络时为 NETWORK_NONE
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Returns the NetworkInfo type constant only while connected; for example, a Wi-Fi network
        // that is still connecting gives NETWORK_NONE.
        return info == null || !info.isConnected() ? NETWORK_NONE : info.getType();
    }
}
