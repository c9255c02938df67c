/*
 * Contract for a view that is told whether a sign-in check succeeded.
 */
package com.velsanor.app.ui.widget.view;

import com.velsanor.app.view.BaseView;

public interface CheckSigninView extends BaseView {
    void checkSigninSuccess(boolean success);
}
