/*
 * View callback receiving the loaded MoreInvestGroupResult, beside BaseView's loading and failure
 * hooks.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.MoreInvestGroupResult;

public interface MoreInvestGroupView extends BaseView {

    void loadMoreInvestGroupSuccess(MoreInvestGroupResult result);
}
