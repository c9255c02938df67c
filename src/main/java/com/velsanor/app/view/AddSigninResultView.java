/*
 * View callback for a successful sign-in add, carrying a hint string.
 */
package com.velsanor.app.view;

public interface AddSigninResultView extends BaseView {

    void addSigninSuccess(String hint);
}
