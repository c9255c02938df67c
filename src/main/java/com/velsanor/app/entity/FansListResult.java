/*
 * Holds a paged list result: two int counters plus a list of nested FansBean records, all reached
 * only through plain getters and setters with no checks or logic. It extends BaseResult.
 */
package com.velsanor.app.entity;

import java.util.List;

public class FansListResult extends BaseResult {

    private int fanNum;
    private int pageNum;

    /**
     * Stays null until setAppFans is called; getAppFans returns this same list reference, so
     * changes a caller makes to it show up in this object.
     */
    private List<FansBean> appFans;

    public int getFanNum() {
        return fanNum;
    }

    public void setFanNum(int fanNum) {
        this.fanNum = fanNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }


    public List<FansBean> getAppFans() {
        return appFans;
    }

    public void setAppFans(List<FansBean> appFans) {
        this.appFans = appFans;
    }

    /**
     * One entry of appFans. Being a static nested class, it can be created without an outer
     * FansListResult; its int fields default to 0 and its String fields to null.
     */
    public static class FansBean {

        private int fanUserID;
        private String userHeader;
        private String showname;
        private String bgzTime;
        /**
         * Stored as a plain int rather than a boolean, and nothing here limits which values it may
         * hold.
         */
        private int attentionEachOther;
        private int fansNum;
        private String creditLevel;

        public int getFanUserID() {
            return fanUserID;
        }

        public void setFanUserID(int fanUserID) {
            this.fanUserID = fanUserID;
        }

        public String getUserHeader() {
            return userHeader;
        }

        public void setUserHeader(String userHeader) {
            this.userHeader = userHeader;
        }

        public String getShowname() {
            return showname;
        }

        public void setShowname(String showname) {
            this.showname = showname;
        }

        public String getBgzTime() {
            return bgzTime;
        }

        public void setBgzTime(String bgzTime) {
            this.bgzTime = bgzTime;
        }

        public int getAttentionEachOther() {
            return attentionEachOther;
        }

        public void setAttentionEachOther(int attentionEachOther) {
            this.attentionEachOther = attentionEachOther;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public String getCreditLevel() {
            return creditLevel;
        }

        public void setCreditLevel(String creditLevel) {
            this.creditLevel = creditLevel;
        }
    }
}
