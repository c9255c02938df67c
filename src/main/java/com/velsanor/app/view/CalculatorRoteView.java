/*
 * View callback receiving a calculation result. Totals, rate, month count and pay type arrive as
 * strings, together with the PlanReturnMoneyEntity list.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.PlanReturnMoneyEntity;

import java.util.List;

public interface CalculatorRoteView extends BaseView {
    void calculatorRoteSuccess(String totalInterest, String totalMoney , String rate, String monthCount, String payType, List<PlanReturnMoneyEntity> planList);
}
