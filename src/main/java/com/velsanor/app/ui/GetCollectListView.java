/*
 * A BaseView with one extra hook that receives the loaded collect-list result.
 */
package com.velsanor.app.ui;

import com.velsanor.app.entity.GetCollectListResult;
import com.velsanor.app.view.BaseView;

/**
 * Receives the user's collect list.
 */
public interface GetCollectListView extends BaseView {

    void getCollectListSuccess(GetCollectListResult result);
}
