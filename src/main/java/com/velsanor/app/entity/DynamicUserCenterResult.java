/*
 * Holds a user-center response: the user's profile values plus two lists, one of DynamicListEntity
 * and one of InvestCombinationEntity. Every field is private and is set and read through plain
 * accessors, with the setters storing the given list references as they are. Only
 * InvestCombinationEntity adds logic. Its isInvestGroup tests its type, and its getImages splits
 * the comma-separated imgUrl into an array and caches it in images.
 */
package com.velsanor.app.entity;

import java.util.List;

public class DynamicUserCenterResult extends BaseResult {

    private String lastTime;
    private String level;
    private String userHeader;
    private int userID;
    private String username;
    private String yearRate;
    /**
     * Null until setDynamicList is called; the getter returns the same list object that was set.
     */
    private List<DynamicListEntity> dynamicList;
    private List<InvestCombinationEntity> investCombinationList;

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }

    public void setDynamicList(List<DynamicListEntity> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public void setInvestCombinationList(List<InvestCombinationEntity> investCombinationList) {
        this.investCombinationList = investCombinationList;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getLevel() {
        return level;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public int getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getYearRate() {
        return yearRate;
    }

    public List<DynamicListEntity> getDynamicList() {
        return dynamicList;
    }

    public List<InvestCombinationEntity> getInvestCombinationList() {
        return investCombinationList;
    }

    /**
     * A summary of one dynamic with counts and ids; it carries only an image count and no image
     * URLs.
     */
    public static class DynamicListEntity {
        private int commentCount;
        private String content;
        private int dynamicID;
        private int fansNum;
        private int imgCount;
        private String title;
        private int topCount;
        private int userID;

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

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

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

        public String getTitle() {
            return title;
        }

        public int getTopCount() {
            return topCount;
        }

        public int getUserID() {
            return userID;
        }
    }

    /**
     * Like DynamicListEntity, but with imgUrl, type and publishDate; getImages reads imgUrl and
     * isInvestGroup reads type.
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
        private String type;
        private int userID;
        /**
         * Cache of the last array built by getImages; it has no getter and is overwritten on each
         * call with a URL other than "-".
         */
        private String[] images;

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

        public void setType(String type) {
            this.type = type;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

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

        public String getType() {
            return type;
        }

        public int getUserID() {
            return userID;
        }

        /**
         * Compares type with the same "INVEST_COMBINATION" literal that DynamicDetailCommentResult
         * compares dynamicType with; a null type gives false.
         */
        public boolean isInvestGroup() {
            return "INVEST_COMBINATION".equals(type);
        }

        /**
         * Splits the comma-separated image URLs; returns null when the image URL is "-".
         */
        public String[] getImages() {
            // For "-" this returns null and leaves images as it was. "a.jpg,b.jpg" becomes two
            // entries and "a.jpg" one. Unlike DynamicDetailCommentResult.getImages, there is no
            // initImgUrl here, so no large-image array is built.
            if ("-".equals(imgUrl)) return null;
            // split(",") drops trailing empty strings, so "a.jpg,b.jpg," still yields two entries.
            if (imgUrl.contains(","))
                return images = imgUrl.split(",");
            else return images = new String[]{imgUrl};
        }
    }
}
