/*
 * Stand-alone callback contract, not extending BaseView, with loading, failure-message and success
 * hooks.
 */
package com.velsanor.app.view;

public interface RegisterView {
    void showLoading();

    void registerFaile(String message);

    void registerSuccess();
}
