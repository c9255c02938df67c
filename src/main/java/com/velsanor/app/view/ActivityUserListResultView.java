/*
 * View callback receiving the loaded ActivityUserListResult, beside BaseView's loading and failure
 * hooks.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.ActivityUserListResult;

public interface ActivityUserListResultView extends BaseView {

    void getActivityUserListSuccess(ActivityUserListResult result);
}
