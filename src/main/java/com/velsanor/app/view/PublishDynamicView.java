/*
 * Callback contract with a single success hook for publishing that takes no data.
 */
package com.velsanor.app.view;

public interface PublishDynamicView extends BaseView {

    void publishDynamicSuccess();
}
