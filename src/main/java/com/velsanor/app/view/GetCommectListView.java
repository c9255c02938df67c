/*
 * View callback receiving a GetCommectListResult, beside BaseView's loading and failure hooks.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.GetCommectListResult;

public interface GetCommectListView extends BaseView {

    void getCommentListSuccess(GetCommectListResult result);
}
