/*
 * Stand-alone callback contract, outside BaseView, with loading, failure-message and success
 * hooks.
 */
package com.velsanor.app.view;

public interface ResetPassView {
    void showLoading();

    void settingFaile(String message);

    void settingSuccess();
}
