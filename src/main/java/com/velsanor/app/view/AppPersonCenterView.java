/*
 * View callback receiving the loaded AppPersonCenterResult, beside BaseView's hooks.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.AppPersonCenterResult;

public interface AppPersonCenterView extends BaseView {

    void getPersonCenterSuccess(AppPersonCenterResult result);
}
