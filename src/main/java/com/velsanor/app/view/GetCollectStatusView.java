package com.velsanor.app.view;

/**
 * Receives the collect count and three separate collect status flags.
 */
public interface GetCollectStatusView extends BaseView {

    void getCollectStatusSuccess(int collectCount, boolean collectFixInvestStatus, boolean collectPlatInvestStatus, boolean collectRealInvestStatus);

}
