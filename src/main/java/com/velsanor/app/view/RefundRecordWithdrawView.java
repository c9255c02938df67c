/*
 * Callback contract whose success hook carries three strings: action type, money and token.
 */
package com.velsanor.app.view;

public interface RefundRecordWithdrawView extends BaseView {

    void refundRecordWithdrawSuccess(String action_type, String money, String token);
}
