/*
 * Stand-alone callback contract, not extending BaseView, with hooks for verification outcomes,
 * countdown start and end, and image refresh.
 */
package com.velsanor.app.view;

public interface VerfityCodeView {

    void showLoading();

    void failure(String message);

    void checkVerfitySuccess(String sign, String phone);

    void verfitySuccess(String message);

    void requestSuccess();

    void Countdown();

    void Over();

    void refreshVerfityImg();

    /**
     * This is the only member that returns a value, a boolean handed back to the caller.
     */
    boolean endCountdow();
}
