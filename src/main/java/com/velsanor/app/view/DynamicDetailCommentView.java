/*
 * View callback receiving a DynamicDetailCommentResult, beside BaseView's loading and failure
 * hooks.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.DynamicDetailCommentResult;

public interface DynamicDetailCommentView extends BaseView {

    void getDynamicDetailCommentSuccess(DynamicDetailCommentResult result);
}
