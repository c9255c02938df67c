/*
 * View callback receiving the loaded FansListResult, beside BaseView's loading and failure hooks.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.FansListResult;

public interface FansListView extends BaseView {

    void getFansListSuccess(FansListResult result);
}
