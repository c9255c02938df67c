/*
 * Callback contract with hooks for a todayRefundRecordResult, for a monthRefundRecordResult, and
 * for a status change that carries no data.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.monthRefundRecordResult;
import com.velsanor.app.entity.todayRefundRecordResult;

public interface TodayRefundView extends BaseView {

    void loadRefundSuccess(todayRefundRecordResult result);

    void loadWeekRefundSuccess(monthRefundRecordResult result);

    void changeStatusSuccess();
}
