/*
 * View callback receiving a list of PlatInvestHistoryResult.InvestHistoryEntity items rather than
 * the whole result object.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.PlatInvestHistoryResult;

import java.util.List;

public interface InvestView extends BaseView {

    void loadPlatfromInvestRecordSuccess(List<PlatInvestHistoryResult.InvestHistoryEntity> investList);
}
