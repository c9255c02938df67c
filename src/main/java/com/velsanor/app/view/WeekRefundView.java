/*
 * Callback contract with two success hooks that take no data: one for loading and one for a status
 * change.
 */
package com.velsanor.app.view;

public interface WeekRefundView extends BaseView{

    void loadRefundSuccess();

    void changeStatusSuccess();

}
