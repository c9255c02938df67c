/*
 * Callback contract that delivers a getAliPayInfoResult to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.getAliPayInfoResult;

public interface getAliPayView extends BaseView {

    void getAliPaySuccess(getAliPayInfoResult result);
}
