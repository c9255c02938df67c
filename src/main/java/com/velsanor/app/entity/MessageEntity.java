/*
 * Models one message as private fields with getter and setter pairs plus a public read flag.
 * isCommentMsg and isSystemMsg classify the message by comparing messageType with fixed strings,
 * and that type decides how urlMsg is to be read.
 */
package com.velsanor.app.entity;

/**
 * 一条用户消息。messageType 为 COMMENT(评论)、SYSTEM(系统)或其他(活动),
 * 评论消息的 urlMsg 为动态ID,其他消息的 urlMsg 为链接地址
 */
public class MessageEntity {

    /**
     * Sits outside the getter and setter pairs and stays false until something sets it.
     */
    public boolean isRead;
    private int userMessageID;
    private String messageType;
    private String title;
    private String content;
    private String sendTime;
    private String urlMsg;

    public int getUserMessageID() {
        return userMessageID;
    }

    public void setUserMessageID(int userMessageID) {
        this.userMessageID = userMessageID;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getUrlMsg() {
        return urlMsg;
    }

    public void setUrlMsg(String urlMsg) {
        this.urlMsg = urlMsg;
    }

    /**
     * The constant is the receiver of equals, so a null messageType returns false instead of
     * throwing. The match is case-sensitive, so a lowercase "comment" falls through both checks.
     */
    public boolean isCommentMsg() {
        return "COMMENT".equals(messageType);
    }

    public boolean isSystemMsg() {
        return "SYSTEM".equals(messageType);
    }
}
