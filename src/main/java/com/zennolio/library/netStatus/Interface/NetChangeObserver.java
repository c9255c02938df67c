package com.zennolio.library.netStatus.Interface;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：对网络状态的观察者，通过该接口的方法实现不同状态下的操作
 */

public interface NetChangeObserver {

    //当联网时的操作
    /**
     * @param type 网络类型 wifi/mobile
     */
     void onNetConnected(int type);

    //当断网时的操作
    void onNetDisConnect();
}
