/*
 * View callback receiving the total interest and the total money, both as strings.
 */
package com.velsanor.app.view;

public interface AppComputeRoteView extends BaseView {

    void computeRote(String totalInterest, String totalMoney);
}
