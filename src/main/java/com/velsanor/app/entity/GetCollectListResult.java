/*
 * Holds one page of the user's favorites as a list of CollectBean entries plus the lastTime
 * cursor, alongside what BaseResult carries. Plain getters and setters expose every field. Each
 * entry refers to a news item or a dynamic by keyID together with collectType. isNewsType is the
 * one check that tells the two kinds apart.
 */
package com.velsanor.app.entity;

import java.util.List;

/**
 * 我的收藏列表,lastTime 为下一页的起点
 */
public class GetCollectListResult extends BaseResult {
    private List<CollectBean> userCollectList;
    private String lastTime;

    public List<CollectBean> getUserCollectList() {
        return userCollectList;
    }

    public void setUserCollectList(List<CollectBean> userCollectList) {
        this.userCollectList = userCollectList;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
    /**
     * One favorite entry. keyID only identifies an item together with collectType, because the two
     * kinds are different sets of IDs.
     */
    public static class CollectBean {
        private int keyID;//资讯或动态ID
        private String collectType;//NEWS 或 DYNAMIC
        private String title;
        private String content;
        private String imgUrl;
        /**
         * collectTime is kept as unparsed text.
         */
        private String collectTime;

        public int getKeyID() {
            return keyID;
        }

        public void setKeyID(int keyID) {
            this.keyID = keyID;
        }

        public String getCollectType() {
            return collectType;
        }

        public void setCollectType(String collectType) {
            this.collectType = collectType;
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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCollectTime() {
            return collectTime;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        /**
         * Putting the constant first makes a null collectType return false instead of throwing.
         * Any value other than exactly "NEWS", including "news" or "DYNAMIC", counts as not news.
         */
        public boolean isNewsType() {
            return "NEWS".equals(collectType);
        }
    }

}
