/*
 * Callback contract that delivers a getMonthRefundRecordResult to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.getMonthRefundRecordResult;

public interface getMonthRefundRecordView extends BaseView {

    void getMonthRefundRecordSuccess(getMonthRefundRecordResult result);

}
