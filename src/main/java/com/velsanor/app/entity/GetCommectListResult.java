/*
 * Holds one page of the user's own comments as a list of CommentBean entries plus the lastTime
 * cursor, alongside what BaseResult carries. Each entry joins the user's comment text and time
 * with the title, author, author header and content of the item it was posted on. Plain getters
 * and setters expose every field. isNewsType tells news targets from dynamic ones.
 */
package com.velsanor.app.entity;

import java.util.List;

/**
 * 我的评论列表,lastTime 为下一页的起点
 */
public class GetCommectListResult extends BaseResult {
    private List<CommentBean> myCommentList;
    private String lastTime;

    public List<CommentBean> getMyCommentList() {
        return myCommentList;
    }

    public void setMyCommentList(List<CommentBean> myCommentList) {
        this.myCommentList = myCommentList;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
    /**
     * Both the commenter's text (content) and the target's text (contentDetail) live in the same
     * entry, so a view shows the two together without another lookup.
     */
    public static class CommentBean {
        private int keyID;//资讯或动态ID
        private String commentType;//NEWS 或 DYNAMIC
        private String title;
        private String content;//评论内容
        /**
         * commentTime is kept as unparsed text.
         */
        private String commentTime;
        private String username;//被评论动态的作者
        private String userHeader;
        private String contentDetail;//被评论动态的内容

        public int getKeyID() {
            return keyID;
        }

        public void setKeyID(int keyID) {
            this.keyID = keyID;
        }

        public String getCommentType() {
            return commentType;
        }

        public void setCommentType(String commentType) {
            this.commentType = commentType;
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

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserHeader() {
            return userHeader;
        }

        public void setUserHeader(String userHeader) {
            this.userHeader = userHeader;
        }

        public String getContentDetail() {
            return contentDetail;
        }

        public void setContentDetail(String contentDetail) {
            this.contentDetail = contentDetail;
        }

        /**
         * Putting the constant first makes a null commentType return false instead of throwing.
         * Only the exact string "NEWS" counts as news.
         */
        public boolean isNewsType() {
            return "NEWS".equals(commentType);
        }
    }

}
