/*
 * View callbacks for invest records: the loaded InvestRecord_Result, plus argument-less notices
 * that a delete or modify succeeded.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.InvestRecord_Result;

public interface InvestRecordView extends BaseView {
    void loadInvestRecordSuccess(InvestRecord_Result entity);

    void deleteInvestRecordSuccess();

    void modifyRecordSuccess();

}
