/*
 * View callback receiving a FrientTallyHistoryResult, beside BaseView's loading and failure hooks.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.FrientTallyHistoryResult;

public interface FrientTallyHistoryView extends BaseView {

    void getFrientTallyHistorySuccess(FrientTallyHistoryResult result);
}
