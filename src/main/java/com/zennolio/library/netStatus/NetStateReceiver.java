/*
 * Registers one receiver for connectivity broadcasts on the application context and passes changes
 * on to a static observer list. The connected flag is recorded at registration, and each broadcast
 * is compared against it. Observers hear onNetConnected or onNetDisConnect only when that flag
 * flips. All state is static and shared across the process.
 */
package com.zennolio.library.netStatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.zennolio.library.netStatus.Interface.NetChangeObserver;

import java.util.ArrayList;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：监听系统的网络变化广播，并通知所有注册的 {@link NetChangeObserver}
 * <br>只在网络状态（连接/断开）真正变化时通知
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final ArrayList<NetChangeObserver> sObservers = new ArrayList<>();
    private static NetStateReceiver sReceiver;
    /**
     * Null means no baseline yet, in which case the next broadcast always notifies.
     */
    private static Boolean sConnected;

    //注册网络变化广播（使用 ApplicationContext，重复调用只注册一次）
    public static void registerNetworkStateReceiver(Context context) {
        if (sReceiver != null) return;
        Context app = context.getApplicationContext();
        sReceiver = new NetStateReceiver();
        // Taking the baseline before registering means a broadcast that reports the same state as
        // at registration is ignored.
        sConnected = NetUtils.isNetworkConnected(app);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 系统广播，不需要接收其它应用的广播
            app.registerReceiver(sReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(sReceiver, filter);
        }
    }

    public static void unRegisterNetworkStateReceiver(Context context) {
        if (sReceiver == null) return;
        // Unregistering a receiver that the system no longer holds throws
        // IllegalArgumentException, which is swallowed here.
        try {
            context.getApplicationContext().unregisterReceiver(sReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        // Clearing the field lets a later registerNetworkStateReceiver register again and take a
        // fresh baseline.
        sReceiver = null;
    }

    public static void registerObserver(NetChangeObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        sObservers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) return;
        boolean connected = NetUtils.isNetworkConnected(context);
        if (sConnected != null && sConnected == connected) return;
        sConnected = connected;
        int type = NetUtils.getNetworkType(context);
        // Iterates over a copy, so an observer may register or remove observers from inside its
        // callback without a ConcurrentModificationException.
        for (NetChangeObserver observer : new ArrayList<>(sObservers)) {
            if (connected) {
                observer.onNetConnected(type);
            } else {
                observer.onNetDisConnect();
            }
        }
    }
}
