/*
 * Callback contract with three separate success hooks, each delivering a list of a different
 * entity type.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.R360Entity;
import com.velsanor.app.entity.WdtyEntity;
import com.velsanor.app.entity.WdzjEntity;

import java.util.List;

public interface PlatGradeView extends BaseView{
    void wdtyDataSuccess(List<WdtyEntity> list);

    void r360DataSuccess(List<R360Entity> list);

    void wdzjDataSuccess(List<WdzjEntity> list);
}
