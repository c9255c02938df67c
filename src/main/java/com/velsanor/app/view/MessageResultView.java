/*
 * View callbacks for read and unread MessageResult lists, plus an argument-less notice that a
 * status change succeeded.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.MessageResult;

public interface MessageResultView extends BaseView {

    void getReadMessageSuccess(MessageResult result);

    void getNoReadMessageSuccess(MessageResult result);

    void changeMsgStatusSuccess();
}
