/*
 * View callback receiving a GetDynamicListResult together with a search text string.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.GetDynamicListResult;

public interface GetDynamicListView extends BaseView {

    void getDynamicListSuccess(GetDynamicListResult result, String searchText);
}
