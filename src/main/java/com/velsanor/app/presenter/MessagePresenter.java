package com.velsanor.app.presenter;

import com.velsanor.app.view.MessageResultView;

/**
 * ClassName: MessagePresenter<br/>
 * Function: 消息相关接口.<br/>
 */

public interface MessagePresenter {

    /**
     * 获取未读消息
     */
    void getNoReadMessage(String username, MessageResultView view);

    /**
     * 获取已读消息
     */
    void getReadMessage(String name, String siginID, MessageResultView view);

    /**
     * 改变消息状态
     */
    void changeMegStatue(String nameID, int msgId, MessageResultView view);
}
