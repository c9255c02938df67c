/*
 * Holds person-centre counts and display strings on top of the BaseResult fields, each a private
 * field with a plain getter and setter; nothing here validates or derives a value.
 */
package com.velsanor.app.entity;

public class AppPersonCenterResult extends BaseResult {

    private int attentionCount;
    /**
     * colorFont and fontColor are separate fields; setting one leaves the other unchanged.
     */
    private String colorFont;
    private int fansCount;
    private String fontColor;
    /**
     * messageCount is an int like the other counts, so it reads as 0 rather than null when never
     * set.
     */
    private int messageCount;
    private String showInfo;
    /**
     * The three totla* counts are stored apart from attentionCount and fansCount, and nothing
     * keeps them in step.
     */
    private int totlaAttentionCount;
    private int totlaCollectCount;
    private int totlaFansCount;

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public String getColorFont() {
        return colorFont;
    }

    public void setColorFont(String colorFont) {
        this.colorFont = colorFont;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public int getTotlaAttentionCount() {
        return totlaAttentionCount;
    }

    public void setTotlaAttentionCount(int totlaAttentionCount) {
        this.totlaAttentionCount = totlaAttentionCount;
    }

    public int getTotlaCollectCount() {
        return totlaCollectCount;
    }

    public void setTotlaCollectCount(int totlaCollectCount) {
        this.totlaCollectCount = totlaCollectCount;
    }

    public int getTotlaFansCount() {
        return totlaFansCount;
    }

    public void setTotlaFansCount(int totlaFansCount) {
        this.totlaFansCount = totlaFansCount;
    }
}
