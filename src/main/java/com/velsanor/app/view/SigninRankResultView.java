/*
 * Callback contract that delivers a SignInRanklistResult to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.SignInRanklistResult;

public interface SigninRankResultView extends BaseView {

    void getSigninRankListSuccess(SignInRanklistResult result);
}
