/*
 * Callback contract that delivers a getWithdrawDetailResult to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.getWithdrawDetailResult;

public interface getWithdrawDetailView extends BaseView {

    void getWithdrawDetailSuccess(getWithdrawDetailResult result);
}
