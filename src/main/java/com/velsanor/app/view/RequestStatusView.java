/*
 * Callback contract whose success hook passes an int type code with a message.
 */
package com.velsanor.app.view;

public interface RequestStatusView extends BaseView {

    void requestSuccess(int type, String message);
}
