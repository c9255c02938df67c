/*
 * Callback contract that delivers a SigninResult through the singinSuccess hook.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.SigninResult;

public interface SignInView extends BaseView {

    void singinSuccess(SigninResult result);

}
