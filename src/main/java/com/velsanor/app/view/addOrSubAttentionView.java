/*
 * Callback contract with a single success hook, addOrSubAttentionSuccess, that takes no data.
 */
package com.velsanor.app.view;

public interface addOrSubAttentionView extends BaseView {

    void addOrSubAttentionSuccess();
}
