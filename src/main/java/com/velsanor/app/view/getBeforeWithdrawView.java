/*
 * Callback contract that hands a getBeforeWithdrawResult to the view through
 * getBeforeWithdrawInfo.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.getBeforeWithdrawResult;

public interface getBeforeWithdrawView extends BaseView {


    void getBeforeWithdrawInfo(getBeforeWithdrawResult result);
}
