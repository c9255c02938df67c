/*
 * Callback contract with a single success hook, changeUserNameSuccess, that takes no data.
 */
package com.velsanor.app.view;

public interface changeUserNameView extends BaseView {

    void changeUserNameSuccess();
}
