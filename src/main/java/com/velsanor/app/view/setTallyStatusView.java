/*
 * Callback contract with a single success hook, setTallyStatusSuccess, that takes no data.
 */
package com.velsanor.app.view;

public interface setTallyStatusView extends BaseView {


    void setTallyStatusSuccess();
}
