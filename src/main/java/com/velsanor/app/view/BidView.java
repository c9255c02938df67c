/*
 * View callback receiving the loaded BidResult, beside BaseView's loading and failure hooks.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.BidResult;

public interface BidView extends BaseView {

    void getBidListSuccess(BidResult result);
}
