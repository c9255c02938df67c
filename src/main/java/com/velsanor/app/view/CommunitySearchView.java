/*
 * View callback receiving a CommunitySearchResult, beside BaseView's loading and failure hooks.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.CommunitySearchResult;

public interface CommunitySearchView extends BaseView{

    void searchSuccess(CommunitySearchResult result);
}
