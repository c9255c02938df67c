/*
 * Callback contract that delivers an InvestRecordDetail result to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.InvestRecordDetail;

public interface getInvestRecordView extends BaseView {


  void  getInvestRecordSuccess(InvestRecordDetail result);
}
