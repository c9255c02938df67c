/*
 * View callbacks, both without arguments, for a successful auth login and for createUser.
 */
package com.velsanor.app.view;

public interface AuthLoginView extends BaseView {
    void authLoginSuccess();

    void createUser();
}
