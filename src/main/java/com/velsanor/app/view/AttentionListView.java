/*
 * View callback receiving the loaded AttentionListResult, beside BaseView's hooks.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.AttentionListResult;

public interface AttentionListView extends BaseView {

    void getAttentionListSuccess(AttentionListResult result);
}
