/*
 * Callback contract that delivers the same getBeforeWithdrawResult type used by
 * getBeforeWithdrawView.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.getBeforeWithdrawResult;

public interface getWithdrawAliPayView extends BaseView {


    void getWithdrawAliPaySuccess(getBeforeWithdrawResult result);
}
