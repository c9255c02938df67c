/*
 * Wraps a page of messages on top of BaseResult, together with a count and a last-time string, all
 * as plain getter and setter properties.
 */
package com.velsanor.app.entity;

import java.util.List;

/**
 * 消息列表,messageCount 为消息条数
 */
public class MessageResult extends BaseResult {
    private List<MessageEntity> messageList;
    /**
     * Set independently of messageList, so nothing here keeps it equal to the list's size.
     */
    private int messageCount;
    private String lastTime;

    public List<MessageEntity> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageEntity> messageList) {
        this.messageList = messageList;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
