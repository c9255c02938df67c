/*
 * View callback receiving an AppInfo for the version check.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.AppInfo;

public interface CheckAppView extends BaseView {

    void checkAppVersion(AppInfo entity);
}
