package com.velsanor.app.presenter;

import com.velsanor.app.view.NewsCommentView;
import com.velsanor.app.view.NewsInfoView;
import com.velsanor.app.view.NewsView;

/**
 * ClassName: NewsPresenter<br/>
 * Function: 资讯相关接口.<br/>
 */
public interface NewsPresenter {

    /**
     * 获取新闻列表
     */
    void loadNews(String username, int pagenNumber, String newsTagId, boolean firstLoad, String firstNewsTime,String newsTime, NewsView view);

    /**
     * 查询新闻详情
     */
    void newsInfo(String uuid, int idNumber, NewsInfoView view);

    /**
     * 评论新闻
     */
    void newsComment(String name, int id, String comment, NewsCommentView view);
    /**
     * 资讯点击广告
     */
    void clickNewsAD(String name, int newsID);
    /**
     * 分享新闻成功
     */
    void shareNewsStatusSuccess(String name);
}
