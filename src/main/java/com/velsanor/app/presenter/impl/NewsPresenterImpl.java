/*
 * Loads news lists and article pages through a shared NewsModel, routes the results to news views,
 * and builds query strings carrying user, channel, OS and app-version values. List and article
 * requests show a loading state first. The callback then reports success, a server-side failure
 * message, or a connection problem. List replies are parsed by hand with org.json, while article
 * replies are handed to the view unchanged as HTML text.
 */
package com.velsanor.app.presenter.impl;

import com.velsanor.app.entity.NewsEntity;
import com.velsanor.app.model.NewsModel;
import com.velsanor.app.presenter.NewsPresenter;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.view.NewsCommentView;
import com.velsanor.app.view.NewsInfoView;
import com.velsanor.app.view.NewsView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsPresenterImpl implements NewsPresenter{
    /**
     * Returns the one instance, built lazily by the JVM the first time the holder class is
     * touched.
     */
    public static NewsPresenterImpl getInstance(){
        return SingletonHolder.instance;
    }
    private NewsPresenterImpl(){};
    private static class SingletonHolder{
        private static final NewsPresenterImpl instance = new NewsPresenterImpl();
    }

    /**
     * uuid is inserted as is, so it must already be URL-safe. For uuid "u1" the result begins
     * "?username=u1&channel=app" and ends with the OS and client versions read from NewsModel's
     * static fields.
     */
    public String generateParam(String uuid) {
        return "?username=" + uuid
                + "&channel=app"
                + "&source=ANDROID"
                + "&user.os=ANDROID"
                + "&user.os.version=" + NewsModel.AndroidVersion
                + "&client.version=" + NewsModel.AppVersionName;
    }

    /**
     * Same parameters as generateParam with newsID placed second: newsID 42 adds "&newsID=42"
     * right after the username.
     */
    public String generateParamNews(String uuid,int newsID) {
        return "?username=" + uuid
                + "&newsID=" + newsID
                + "&channel=app"
                + "&source=ANDROID"
                + "&user.os=ANDROID"
                + "&user.os.version=" + NewsModel.AndroidVersion
                + "&client.version=" + NewsModel.AppVersionName;
    }

    /**
     * Created once with the singleton from myApplication.Instance, which must be set by then.
     */
    NewsModel mModel = new NewsModel(myApplication.Instance);
    @Override
    public void loadNews(String username, int pagenNumber, String newsTagId, boolean firstLoad, String firstNewsTime, String newsTime, final NewsView view) {
        view.showLoading();
        // The boolean from newsList is checked only after the callback has been handed to the
        // model; false makes the view show noNetConnection right after the call returns.
        boolean isNetConnection= mModel.newsList(username, pagenNumber, newsTagId, firstLoad, firstNewsTime, newsTime,
                new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try{
                        // Here a true noData result is shown as noNetConnection, and the body is
                        // parsed only when noData is false.
                        if(mModel.noData(response,view)){
                            view.noNetConnection();
                        }else{
                            // The raw Callback gives an untyped body, so it is cast to String.
                            // JSONObject throws JSONException for text that is not a JSON object.
                            JSONObject json = new JSONObject((String) response.body());
                            // getBoolean, getString and getJSONArray all throw JSONException on a
                            // missing key. A success reply must therefore carry lastNewsTime,
                            // firstNewsTime and newsForLists.
                            if (json.getBoolean("bizSuccess")) {
                                String lastnewsTime = json.getString("lastNewsTime");
                                String firstnewsTime = json.getString("firstNewsTime");
                                List<NewsEntity> newsList = NewsEntity.ParseData(json.getJSONArray("newsForLists"));
                                view.newsLoadSuccess(firstnewsTime, lastnewsTime, newsList);
                            } else {
                                view.loadFaile(json.getString("errorMsg"));
                            }
                        }}catch (JSONException jsonException){
                            view.hasMoreNews();
                        }

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        view.requestFailure();
                    }
                });
        if (!isNetConnection) {
            view.noNetConnection();
        }
    }

    @Override
    public void newsInfo(String uuid, int idNumber, final NewsInfoView view) {
        view.showLoading();
        mModel.newsInfo(uuid, idNumber, new Callback(){
            @Override
            public void onResponse(Call call, Response response) {
                // No parsing step: when noData is false the body goes to the view as the page's
                // HTML.
                if(!mModel.noData(response,view)){
                    view.newsHtml((String) response.body());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Transport failures show a fixed network-failure message through loadFaile
                // instead of a model helper.
                view.loadFaile("网络连接失败");
            }
        });
    }

    @Override
    public void newsComment(String name,int id, String comment, final NewsCommentView view) {
        view.showLoading();
        mModel.newsComment(name, id, comment, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    @Override
    public void shareNewsStatusSuccess(String name) {
        mModel.shareNewsStatusSuccess(name, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    @Override
    public void clickNewsAD(String name, int newsID) {
        mModel.clickNewsAD(name,newsID,new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
