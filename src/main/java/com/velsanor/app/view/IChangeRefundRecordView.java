/*
 * View told, with no payload, when changeReocrd succeeds.
 */
package com.velsanor.app.view;

public interface IChangeRefundRecordView extends BaseView {
    void changeReocrdSuccess();
}
