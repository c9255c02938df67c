/*
 * View callbacks for news: a list with its category and lastId, plus argument-less has-more,
 * no-network and request-failure signals.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.NewsEntity;

import java.util.List;

public interface NewsView extends BaseView {
    void hasMoreNews();

    void noNetConnection();

    void requestFailure();

    void newsLoadSuccess(String category, String lastId, List<NewsEntity> newsList);
}
