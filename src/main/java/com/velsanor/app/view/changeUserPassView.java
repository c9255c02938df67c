/*
 * Callback contract with a single success hook, changeUserPassSuccess, that takes no data.
 */
package com.velsanor.app.view;

public interface changeUserPassView extends BaseView {

    void changeUserPassSuccess();
}
