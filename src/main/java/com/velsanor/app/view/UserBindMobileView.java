/*
 * Callback contract with one success hook for mobile binding that takes no data.
 */
package com.velsanor.app.view;

public interface UserBindMobileView extends BaseView {

    void bindMobileSuccess();

}
