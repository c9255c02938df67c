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
    void loadNews(String ids, int type, String keyword, boolean isSearch, String sort,String rate, NewsView view);

    /**
     * 查询新闻详情
     */
    void newsInfo(String newsId, int type, NewsInfoView view);

    /**
     * 评论新闻
     */
    void newsComment(String token, int newsId, String comment, NewsCommentView view);
    /**
     * 资讯点击广告
     */
    void clickNewsAD(String token, int number);
    /**
     * 分享新闻成功
     */
    void shareNewsStatusSuccess(String token);
}
