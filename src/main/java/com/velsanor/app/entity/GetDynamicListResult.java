/*
 * Holds one page of the user's own dynamics as a list of DynamicBean entries plus the lastTime
 * cursor, alongside what BaseResult carries. Each entry keeps its category color as raw text.
 * getCategoryColor converts that text to an int color through ColorHelper, with gray as the
 * fallback, each time it is called. The other fields are plain properties.
 */
package com.velsanor.app.entity;

import com.velsanor.app.helper.ColorHelper;
import java.util.List;

/**
 * 我的动态列表,lastTime 为下一页的起点
 */
public class GetDynamicListResult extends BaseResult {
    private List<DynamicBean> dynamicList;
    private String lastTime;

    public List<DynamicBean> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<DynamicBean> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
    public static class DynamicBean {
        /**
         * dynamicID, commentCount and prizeCount are primitive ints, so an unset value reads as 0
         * rather than null.
         */
        private int dynamicID;
        private String title;
        private String content;
        private String publishTime;
        private String categoryColor;//分类颜色,如 #ff6600
        private int commentCount;
        private int prizeCount;//点赞数

        public int getDynamicID() {
            return dynamicID;
        }

        public void setDynamicID(int dynamicID) {
            this.dynamicID = dynamicID;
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

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        /**
         * The raw color text has no String getter. The only way to read it is as the converted int
         * from getCategoryColor below.
         */
        public void setCategoryColor(String categoryColor) {
            this.categoryColor = categoryColor;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getPrizeCount() {
            return prizeCount;
        }

        public void setPrizeCount(int prizeCount) {
            this.prizeCount = prizeCount;
        }

        /**
         * categoryName is a public field with no accessor, unlike the other fields of this bean.
         */
        public String categoryName;

        /**
         * 分类颜色转成色值,无法识别时为灰色
         */
        public int getCategoryColor() {
            // The conversion runs on every call and is not cached. The fallback 0xff999999 is an
            // ARGB value with full alpha (ff) and red, green and blue each 0x99, so any text
            // ColorHelper cannot read, such as null, shows as opaque gray.
            return ColorHelper.getColorByString(categoryColor, 0xff999999);
        }
    }

}
