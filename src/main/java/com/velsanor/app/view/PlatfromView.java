/*
 * Callback contract where one hook takes a list of PlatfromCategory.PlatfromEntity items and the
 * other takes no data.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.PlatfromCategory;

import java.util.List;

public interface PlatfromView extends BaseView {

    void loadPlatfromInvestRecord();

    void loadPlatfromListSuccess(List<PlatfromCategory.PlatfromEntity> data);
}
