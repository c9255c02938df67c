/*
 * A response for a page of community posts: a lastTime value and a list of DynamicEntity items,
 * next to BaseResult's flags. Each entry holds plain post data behind getters and setters, plus
 * two computed values. On its first call, getDynamicType classifies the post from imgUrl and type
 * and caches the result in selfType. For image posts that same call also fills images with the
 * split URLs. getImages therefore returns null until getDynamicType has run, and stays null for
 * the other two types.
 */
package com.velsanor.app.entity;

import java.util.List;

public class CommunityDynamicResult extends BaseResult {

    /**
     * Stored exactly as received, with no parsing.
     */
    private String lastTime;
    private List<DynamicEntity> appDynamicList;

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setAppDynamicList(List<DynamicEntity> appDynamicList) {
        this.appDynamicList = appDynamicList;
    }

    public String getLastTime() {
        return lastTime;
    }

    public List<DynamicEntity> getAppDynamicList() {
        return appDynamicList;
    }

    public static class DynamicEntity {
        private String browseNum;

        public String getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(String browseNum) {
            this.browseNum = browseNum;
        }

        private boolean selfDing;

        public boolean isSelfDing() {
            return selfDing;
        }

        public void setSelfDing(boolean selfDing) {
            this.selfDing = selfDing;
        }

        private int commentCount;
        private String content;
        private int dynamicID;
        private int fansNum;
        private int imgCount;
        private String imgUrl;
        private String level;
        private String publishDate;
        private String title;
        private int topCount;
        private String type;
        private String userHeader;
        private int userID;
        private String username;
        private String yearRate;
        //以下为自定义属性
        private int selfType = -1;// -1代表尚未计算，1代表投资组合，2代表带图片，3代表imgUrl为"-"
        /**
         * Filled only by getDynamicType, and only when it picks type 2.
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

        /**
         * Changing imgUrl after getDynamicType has run does not reset selfType or images, so the
         * cached values would not match the new URL.
         */
        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLevel(String level) {
            this.level = level;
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

        /**
         * Like imgUrl, a later change of type is not reflected in the cached selfType.
         */
        public void setType(String type) {
            this.type = type;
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

        public String getLevel() {
            return level;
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

        /**
         * INVEST_COMBINATION ：投资组合
         * 首次调用时计算类型，并拆分图片地址
         */
        public int getDynamicType() {
            // The type is worked out only once; later calls skip straight to returning the cached
            // selfType.
            if (selfType == -1) {
                // The "-" check comes first, so an imgUrl of "-" gives 3 even when type is
                // INVEST_COMBINATION.
                if ("-".equals(imgUrl)) {
                    selfType = 3;
                } else {
                    // Type 1 leaves images null.
                    if ("INVEST_COMBINATION".equals(type)) {
                        selfType = 1;// 1代表投资组合
                    } else {
                        selfType = 2;// 2代表带图片
                        // This branch calls contains on imgUrl, so a post that is neither "-" nor
                        // INVEST_COMBINATION must have a non-null imgUrl.
                        if (imgUrl.contains(",")){
                            // For example "a.jpg,b.jpg" gives two entries; split drops trailing
                            // empty strings, so "a.jpg," gives one entry, while ",a.jpg" keeps a
                            // leading empty string.
                            images = imgUrl.split(",");
                        }else {
                            // A single URL is wrapped in a one-element array, so type 2 always
                            // leaves images set.
                            images = new String[]{imgUrl};
                        }
                    }
                }
            }
            return selfType;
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

        /**
         * Returns the internal array itself, which is null until getDynamicType runs and for types
         * 1 and 3.
         */
        public String[] getImages() {
            return images;
        }
    }

}
