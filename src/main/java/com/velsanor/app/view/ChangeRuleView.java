/*
 * View callback receiving the change-rule response as a raw JSON string.
 */
package com.velsanor.app.view;

public interface ChangeRuleView extends BaseView {
    void changeRuleSuccess(String json);
}
