/*
 * View callback receiving the app config's news flag and dynamic flag as booleans.
 */
package com.velsanor.app.view;

public interface AppConfigView extends BaseView {

    void appConfigSuccess(boolean newsFlag, boolean dynamicFlag);
}
