/*
 * Callback contract that delivers a getTallyStatusResult to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.getTallyStatusResult;

public interface TallyStatusView extends BaseView {

    void getTallyStatusSuccess(getTallyStatusResult result);
}
