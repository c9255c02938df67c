/*
 * Callback contract that delivers a getWithdrawResult list result to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.getWithdrawResult;

public interface getWithdrawListView extends BaseView {

    void getWithdrawListSuccess(getWithdrawResult result);

}
