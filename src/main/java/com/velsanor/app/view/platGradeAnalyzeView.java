/*
 * Callback contract that delivers a RankingResult through the ObtainDataSuccess hook.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.RankingResult;

public interface platGradeAnalyzeView extends BaseView {

    void ObtainDataSuccess(RankingResult result);
}
