package com.velsanor.app.view;

/**
 * Mvp模式的view层
 */
public interface NewBaseView {

    /***
     * 显示加载中...
     */
    void showLoading();

    /**
     * Unlike BaseView, both outcomes carry a code and a message.
     */
    void loadSuccess(String code, String message);

    void loadFaile(String code, String message);
}
