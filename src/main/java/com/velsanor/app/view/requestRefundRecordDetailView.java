/*
 * Callback contract that delivers a NoReceiveDetailResult to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.NoReceiveDetailResult;

public interface requestRefundRecordDetailView extends BaseView {
    void requestRefundRecordDetailSuccess(NoReceiveDetailResult result);
}
