/*
 * Holds the home screen's lists: active users, activity entries, banners, notices and news. Each
 * list is held through a plain setter and getter pair. The nested entity classes hold their values
 * as set. NewsEntity can also look up its read state in the ReadNews table through DBFlow; this
 * works only after its newsID has been set.
 */
package com.velsanor.app.entity;

import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.ColumnAlias;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsanor.app.entity.dabatase.ReadNews;

import java.util.List;

public class HomeResult extends BaseResult {

    /**
     * Every list here stays null until its setter is called. Callers must handle null as well as
     * empty.
     */
    private List<CommunityTopResult.ActiveUserEntity> activeUserList;

    private List<HomeActivityEntity> appHomeActivityList;

    private List<HomeBannerEntity> appHomeBannerList;

    private List<HomeNoticeEntity> appHomeNoticeList;

    /**
     * The given list reference is stored as is, and the matching getter returns that same
     * reference. Changes made through either side show up in this object.
     */
    public void setActiveUserList(List<CommunityTopResult.ActiveUserEntity> activeUserList) {
        this.activeUserList = activeUserList;
    }

    public void setAppHomeActivityList(List<HomeActivityEntity> appHomeActivityList) {
        this.appHomeActivityList = appHomeActivityList;
    }

    public void setAppHomeBannerList(List<HomeBannerEntity> appHomeBannerList) {
        this.appHomeBannerList = appHomeBannerList;
    }

    public void setAppHomeNoticeList(List<HomeNoticeEntity> appHomeNoticeList) {
        this.appHomeNoticeList = appHomeNoticeList;
    }

    public List<CommunityTopResult.ActiveUserEntity> getActiveUserList() {
        return activeUserList;
    }

    public List<HomeActivityEntity> getAppHomeActivityList() {
        return appHomeActivityList;
    }

    public List<HomeBannerEntity> getAppHomeBannerList() {
        return appHomeBannerList;
    }

    public List<HomeNoticeEntity> getAppHomeNoticeList() {
        return appHomeNoticeList;
    }

    private List<NewsEntity> newsList;

    public void setNewsList(List<NewsEntity> newsList) {
        this.newsList = newsList;
    }

    public List<NewsEntity> getNewsList() {
        return newsList;
    }

    /**
     * One banner item. It holds a target URL, an image URL, an open mode, an extra parameter and a
     * title, all as unparsed strings.
     */
    public static class HomeBannerEntity {

        private String gotoUrl;
        private String imgUrl;
        private String openType;
        private String param;
        private String title;

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setOpenType(String openType) {
            this.openType = openType;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getOpenType() {
            return openType;
        }

        public String getParam() {
            return param;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One activity entry, with a target URL, image URL and title stored as given.
     */
    public static class HomeActivityEntity {

        private String gotoUrl;
        private String imgUrl;
        private String title;

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One notice entry. publishTime stays a string, so no date parsing or ordering happens here.
     */
    public static class HomeNoticeEntity {

        private String openType;
        private String param;
        private String publishTime;
        private String title;
        private String type;

        public void setOpenType(String openType) {
            this.openType = openType;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOpenType() {
            return openType;
        }

        public String getParam() {
            return param;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One news item. The counters default to 0 and the strings to null until their setters run.
     */
    public static class NewsEntity {

        private int commentCount;
        private int imageCount;
        private String imagePaths;
        private int newsID;
        private String publishTime;
        private String source;
        private String title;
        /**
         * Defaults to false. None of the setters change it, so it only reflects the database after
         * restoreNewsReadStatue has run.
         */
        public boolean isRead;

        /**
         * Runs a synchronous DBFlow select of news_id from ReadNews where news_id equals this
         * item's newsID, blocking the calling thread for the query. If newsID was never set, the
         * lookup uses 0.
         */
        public void restoreNewsReadStatue() {
            Cursor cs = new Select(ColumnAlias.column("news_id")).from(ReadNews.class).where(Condition.column("news_id").eq(newsID)).query();
            // When the query returns no cursor, isRead keeps its previous value rather than being
            // reset.
            if (null != cs){
                // Any match counts as read: one matching row or several both give true, and none
                // gives false.
                isRead = cs.getCount() > 0;
                // The cursor is closed right after its count is read so that no database cursor is
                // left open.
                cs.close();
            }
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setImageCount(int imageCount) {
            this.imageCount = imageCount;
        }

        public void setImagePaths(String imagePaths) {
            this.imagePaths = imagePaths;
        }

        public void setNewsID(int newsID) {
            this.newsID = newsID;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getImageCount() {
            return imageCount;
        }

        public String getImagePaths() {
            return imagePaths;
        }

        public int getNewsID() {
            return newsID;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }
    }


}
