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
     * Unlike BaseView, both outcomes carry the name of the request: success with the response
     * body, failure with a message.
     */
    void loadSuccess(String request, String data);

    void loadFaile(String request, String message);
}
