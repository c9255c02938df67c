/*
 * Callback contract where one hook receives a PlatfromResult and four hooks with no data report
 * modify, delete, show and hide.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.PlatfromResult;

public interface myPlatfromView extends BaseView {

    void myPlatfromList(PlatfromResult result);

    void modifyPlatfromSuccess();

    void deletePlatfromSuccess();

    void showPlatSuccess();

    void hidePlatSuccess();
}
