/*
 * Callback a view implements to receive a loaded sign-in detail result.
 */
package com.velsanor.app.entity;

import com.velsanor.app.view.BaseView;

public interface UserSigninDetailView extends BaseView {
    void getUserSigninDetailSuccess(UserSigninDetailResult userSigninDetailResult);
}
