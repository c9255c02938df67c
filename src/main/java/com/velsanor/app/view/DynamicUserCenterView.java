/*
 * View callback receiving a DynamicUserCenterResult, beside BaseView's loading and failure hooks.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.DynamicUserCenterResult;

public interface DynamicUserCenterView extends BaseView {

    void getDynamicUserCenterSuccess(DynamicUserCenterResult result);
}
