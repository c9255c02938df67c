/*
 * Callback contract that delivers a myPropListResult to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.myPropListResult;

public interface myPropListView extends BaseView {

    void loadMyPropListSuccess(myPropListResult result);
}
