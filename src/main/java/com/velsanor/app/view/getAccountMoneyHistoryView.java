/*
 * Callback contract that delivers a getAccountMoneyHistoryResult object to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.getAccountMoneyHistoryResult;

public interface getAccountMoneyHistoryView extends BaseView {


    void getAccountMoneyHistorySuccess(getAccountMoneyHistoryResult result);

}
