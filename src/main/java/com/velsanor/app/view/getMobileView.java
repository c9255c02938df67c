/*
 * Callback contract that delivers a getMobileResult to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.getMobileResult;

public interface getMobileView extends BaseView {

    void getMobileSuccess(getMobileResult result);
}
