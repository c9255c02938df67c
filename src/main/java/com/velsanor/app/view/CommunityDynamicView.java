/*
 * View callbacks for a loaded CommunityDynamicResult and for a separate, argument-less no-network
 * signal.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.CommunityDynamicResult;

public interface CommunityDynamicView extends BaseView {

    void getCommunityDynamicSuccess(CommunityDynamicResult result);

    void noNetConnection();
}
