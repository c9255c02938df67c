/*
 * Callback contract through which a screen receives a loaded PlatDetailResult.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.PlatDetailResult;

public interface PlatDetailView extends BaseView {

    void loadPlatDetailSuccess(PlatDetailResult result);
}
