/*
 * View callback receiving a CommunityTopResult, beside BaseView's loading and failure hooks.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.CommunityTopResult;

public interface CommunityTopView extends BaseView {

    void getCommunityTopSuccess(CommunityTopResult result);
}
