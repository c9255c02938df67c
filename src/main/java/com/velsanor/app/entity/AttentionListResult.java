/*
 * Holds a list of AttentionsBean records plus a lastTime string on top of the BaseResult fields;
 * each value passes through a plain getter and setter, except cancelCollect, which is a public
 * field.
 */
package com.velsanor.app.entity;

import java.util.List;

public class AttentionListResult extends BaseResult {

    /**
     * lastTime is kept as an unparsed String; nothing here turns it into a time.
     */
    private String lastTime;
    private List<AttentionsBean> appAttentions;

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public List<AttentionsBean> getAppAttentions() {
        return appAttentions;
    }

    public void setAppAttentions(List<AttentionsBean> appAttentions) {
        this.appAttentions = appAttentions;
    }

    /**
     * Static nested class, so beans can be created without an outer AttentionListResult instance.
     */
    public static class AttentionsBean {

        /**
         * attentionEachOther is held as an int rather than a boolean and defaults to 0 until set.
         */
        private int attentionEachOther;
        private int attentionUserID;
        private String creditLevel;
        private int fansNum;
        private String gzTime;
        private String showname;
        private String userHeader;


        /**
         * cancelCollect has no getter or setter and is read and written directly; it starts false
         * for each new bean.
         */
        public boolean cancelCollect;
        
        
        public int getAttentionEachOther() {
            return attentionEachOther;
        }

        public void setAttentionEachOther(int attentionEachOther) {
            this.attentionEachOther = attentionEachOther;
        }

        public int getAttentionUserID() {
            return attentionUserID;
        }

        public void setAttentionUserID(int attentionUserID) {
            this.attentionUserID = attentionUserID;
        }

        public String getCreditLevel() {
            return creditLevel;
        }

        public void setCreditLevel(String creditLevel) {
            this.creditLevel = creditLevel;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public String getGzTime() {
            return gzTime;
        }

        public void setGzTime(String gzTime) {
            this.gzTime = gzTime;
        }

        public String getShowname() {
            return showname;
        }

        public void setShowname(String showname) {
            this.showname = showname;
        }

        public String getUserHeader() {
            return userHeader;
        }

        public void setUserHeader(String userHeader) {
            this.userHeader = userHeader;
        }
    }
}
