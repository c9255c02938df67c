/*
 * Callback contract that delivers a TransferHistoryResult to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.TransferHistoryResult;

public interface TransferHistoryView extends BaseView {


    void loadTransferHistorySuccess(TransferHistoryResult result);

}
