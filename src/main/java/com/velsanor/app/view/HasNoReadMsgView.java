/*
 * View callbacks receiving two separate counts, one for dynamics and one for messages.
 */
package com.velsanor.app.view;

public interface HasNoReadMsgView extends BaseView {

    void DynamicCount(int count);

    void MessageCount(int count);
}
