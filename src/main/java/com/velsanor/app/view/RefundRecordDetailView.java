/*
 * Callback contract that delivers a RecordDetailResult to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.RecordDetailResult;

public interface RefundRecordDetailView extends BaseView {

    void loadDetailSuccess(RecordDetailResult result);
}
