package com.velsanor.app.view;

/**
 * Mvp模式的view层
 */
public interface BaseView {

    /***
     * 显示加载中...
     */
    void showLoading();
    /***
     * 加载失败原因
     * @param message
     */
    void loadFaile(String message);
}
