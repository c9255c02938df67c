/*
 * Callback contract that delivers a MonthAnalyzeResult to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.MonthAnalyzeResult;

public interface monthAnalyzeView  extends BaseView {

    void loadMonthAnalyzeSuccess(MonthAnalyzeResult result);
}
