/*
 * Extends BaseResult with a lastTime string and a list of InvestCombinationEntity items. Each item
 * holds text, image, author and count fields for one entry. All fields are private and reached
 * through plain setters and getters, except selfDing, which is public and has no accessor.
 */
package com.velsanor.app.entity;

import java.util.List;

public class MoreInvestGroupResult extends BaseResult {
    private String lastTime;

    private List<InvestCombinationEntity> investCombinationList;

    /**
     * The nested class is static, so an entry can be built without an enclosing result.
     */
    public static class InvestCombinationEntity {
        private int commentCount;
        private String content;
        private int dynamicID;
        private int fansNum;
        private int imgCount;
        private String imgUrl;
        private String publishDate;
        private String title;
        private int topCount;
        private String userHeader;
        private int userID;
        /**
         * Unlike the other fields, selfDing is read and written directly. It defaults to false.
         */
        public boolean selfDing;

        /**
         * Each setter stores its value as is. Ints stay 0 and strings stay null until they are
         * set.
         */
        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDynamicID(int dynamicID) {
            this.dynamicID = dynamicID;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public void setImgCount(int imgCount) {
            this.imgCount = imgCount;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public void setUserHeader(String userHeader) {
            this.userHeader = userHeader;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        /**
         * Getters return the stored values directly. An unset count reads as 0.
         */
        public int getCommentCount() {
            return commentCount;
        }

        public String getContent() {
            return content;
        }

        public int getDynamicID() {
            return dynamicID;
        }

        public int getFansNum() {
            return fansNum;
        }

        public int getImgCount() {
            return imgCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getTitle() {
            return title;
        }

        public int getTopCount() {
            return topCount;
        }

        public String getUserHeader() {
            return userHeader;
        }

        public int getUserID() {
            return userID;
        }
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * The list is kept by reference, not copied, so later changes the caller makes show up through
     * getInvestCombinationList.
     */
    public void setInvestCombinationList(List<InvestCombinationEntity> investCombinationList) {
        this.investCombinationList = investCombinationList;
    }

    public String getLastTime() {
        return lastTime;
    }

    /**
     * This may return null when no list has been set.
     */
    public List<InvestCombinationEntity> getInvestCombinationList() {
        return investCombinationList;
    }
}
