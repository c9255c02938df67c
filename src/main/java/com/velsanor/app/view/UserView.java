/*
 * Callback contract that redeclares showLoading from BaseView and adds hooks for login failure,
 * login success, user info and request failure.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.User;

public interface UserView extends BaseView {
    @Override
    void showLoading();

    void showLoginFaile(String message);

    void loginSuccess(User user);

    void getUserInfo(User user);

    void requestFailure();
}
