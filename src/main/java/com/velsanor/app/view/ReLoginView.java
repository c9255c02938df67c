/*
 * Callback contract that adds a single reLogin hook, with no arguments, to BaseView.
 */
package com.velsanor.app.view;

public interface ReLoginView extends BaseView {

    void reLogin();
}
