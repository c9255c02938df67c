/*
 * Carries one dynamic entry with its author data, images and comment list, plus a
 * DynamicCommentEntity for each comment. Most fields are private, with plain setters and getters.
 * getImages derives URL arrays from the comma-separated imgUrl and initImgUrl strings and caches
 * them in images and bigImages. The switch methods compute the opposite flag value and leave the
 * fields unchanged. isInvestGroup checks the dynamic type, and needRefreshImage also relies on it.
 */
package com.velsanor.app.entity;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailCommentResult extends BaseResult {


    private String appShowContent;
    private int commentCount;
    private String content;
    private int dynamicID;
    private String dynamicType;
    private int imgCount;
    private String imgUrl;
    /**
     * Public, unlike most fields, so it can be read or set directly as well as through its
     * accessors.
     */
    public ArrayList<String> imgUrlList;
    private String initImgUrl;
    public ArrayList<String> initImgUrlList;
    private int isElite;
    public boolean isProhibit;
    private int isGlobalTop;
    private String lastTime;
    private String level;
    private String publishDate;
    private String title;
    private String userHeader;
    private int userID;
    private String username;
    private String yearRate;
    private List<DynamicCommentEntity> dynamicCommentList;
    /**
     * Filled only by getImages; it stays null until the first call with an imgUrl that is neither
     * null nor "-".
     */
    private String[] images;
    /**
     * Written as a side effect of getImages, so it holds nothing until getImages has run with a
     * non-empty initImgUrl.
     */
    public String[] bigImages;
    public int isRecommended;


    public ArrayList<String> getInitImgUrlList() {
        return initImgUrlList;
    }

    public void setInitImgUrlList(ArrayList<String> initImgUrlList) {
        this.initImgUrlList = initImgUrlList;
    }

    public ArrayList<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(ArrayList<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    /**
     * True only for an invest-combination entry whose imgUrl is exactly "-", the same marker for
     * which getImages returns null.
     */
    public boolean needRefreshImage() {
        return isInvestGroup() && imgUrl.equals("-");
    }

    public String getAppShowContent() {
        return appShowContent;
    }

    public void setAppShowContent(String appShowContent) {
        this.appShowContent = appShowContent;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDynamicID(int dynamicID) {
        this.dynamicID = dynamicID;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInitImgUrl(String initImgUrl) {
        this.initImgUrl = initImgUrl;
    }

    public void setIsElite(int isElite) {
        this.isElite = isElite;
    }

    public void setIsGlobalTop(int isGlobalTop) {
        this.isGlobalTop = isGlobalTop;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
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

    public void setDynamicCommentList(List<DynamicCommentEntity> dynamicCommentList) {
        this.dynamicCommentList = dynamicCommentList;
    }

    public boolean isInvestGroup() {
        return "INVEST_COMBINATION".equals(dynamicType);
    }

    /**
     * Splits the comma-separated image URLs; also fills {@link #bigImages} from the initial URLs.
     * Returns null when the image URL is "-".
     */
    public String[] getImages() {
        // An empty or null initImgUrl leaves bigImages as it was. "a.jpg,b.jpg" gives two entries
        // and "a.jpg" gives one; String.split drops trailing empty strings, so "a.jpg," also gives
        // one.
        if (initImgUrl != null && initImgUrl.length() > 0) {
            if (initImgUrl.contains(","))
                bigImages = initImgUrl.split(",");
            else
                bigImages = new String[]{initImgUrl};
        }
        if (imgUrl != null) {
            // This check runs after bigImages is set, so bigImages is still refreshed even though
            // null is returned, and images keeps its earlier value.
            if ("-".equals(imgUrl)) return null;
            if (imgUrl.contains(","))
                return images = imgUrl.split(",");
            else return images = new String[]{imgUrl};
        }

        // Reached only when imgUrl is null; returns whatever an earlier call stored, or null if no
        // call did.
        return images;
    }


    public String getContent() {
        return content;
    }

    public int getDynamicID() {
        return dynamicID;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public int getImgCount() {
        return imgCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInitImgUrl() {
        return initImgUrl;
    }

    public int getIsElite() {
        return isElite;
    }

    /**
     * Returns the toggled flag without changing isElite: 0 gives 1, and any other value, such as
     * 2, gives 0.
     */
    public int switchElite() {
        return isElite == 0 ? 1 : 0;
    }

    public int getIsGlobalTop() {
        return isGlobalTop;
    }

    /**
     * Applies the same rule as switchElite to isGlobalTop; the field is left unchanged.
     */
    public int switchGlobalTop() {
        return isGlobalTop == 0 ? 1 : 0;
    }

    /**
     * Toggles isRecommended the same way, reading the public field directly.
     */
    public int switchRecomment() {
        return isRecommended == 0 ? 1 : 0;
    }

    public String getLastTime() {
        return lastTime;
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

    public List<DynamicCommentEntity> getDynamicCommentList() {
        return dynamicCommentList;
    }

    /**
     * One comment on the dynamic, held in dynamicCommentList; it has plain private fields with
     * setters and getters and no derived values.
     */
    public static class DynamicCommentEntity {
        private String cmLevel;
        private String cmUserHeader;
        private int commentUserID;
        private String commentUserName;
        private String content;
        private int dynamicCommentID;
        private String floorNum;
        private int investorDynamicID;
        private String publishTime;
        private String yearRate;

        public void setCmLevel(String cmLevel) {
            this.cmLevel = cmLevel;
        }

        public void setCmUserHeader(String cmUserHeader) {
            this.cmUserHeader = cmUserHeader;
        }

        public void setCommentUserID(int commentUserID) {
            this.commentUserID = commentUserID;
        }

        public void setCommentUserName(String commentUserName) {
            this.commentUserName = commentUserName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDynamicCommentID(int dynamicCommentID) {
            this.dynamicCommentID = dynamicCommentID;
        }

        public void setFloorNum(String floorNum) {
            this.floorNum = floorNum;
        }

        public void setInvestorDynamicID(int investorDynamicID) {
            this.investorDynamicID = investorDynamicID;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setYearRate(String yearRate) {
            this.yearRate = yearRate;
        }

        public String getCmLevel() {
            return cmLevel;
        }

        public String getCmUserHeader() {
            return cmUserHeader;
        }

        public int getCommentUserID() {
            return commentUserID;
        }

        public String getCommentUserName() {
            return commentUserName;
        }

        public String getContent() {
            return content;
        }

        public int getDynamicCommentID() {
            return dynamicCommentID;
        }

        public String getFloorNum() {
            return floorNum;
        }

        public int getInvestorDynamicID() {
            return investorDynamicID;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getYearRate() {
            return yearRate;
        }
    }
}
