/*
 * Sends every community request (feed, posts, comments, moderation, follows, collections, search)
 * through one shared CommunityModel and turns each raw string reply into a call on the view passed
 * in. Each method gives the model a Retrofit Callback<String>. In onResponse it first asks
 * mModel.noData whether there is a reply to read, then parses it and chooses the view's success
 * method or loadFaile from the bizSuccess flag and errorMsg. List replies go through fastjson into
 * result classes, while action replies are read with org.json for just those two keys. Parse
 * problems go to mModel.dataError and transport failures mostly to mModel.netError.
 */
package com.velsanor.app.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.velsanor.app.entity.AttentionListResult;
import com.velsanor.app.entity.CommunityDynamicResult;
import com.velsanor.app.entity.CommunitySearchResult;
import com.velsanor.app.entity.CommunityTopResult;
import com.velsanor.app.entity.DynamicDetailCommentResult;
import com.velsanor.app.entity.DynamicUserCenterResult;
import com.velsanor.app.entity.FansListResult;
import com.velsanor.app.entity.FrientTallyHistoryResult;
import com.velsanor.app.entity.GetCollectListResult;
import com.velsanor.app.entity.GetCommectListResult;
import com.velsanor.app.entity.GetDynamicListResult;
import com.velsanor.app.entity.MoreInvestGroupResult;
import com.velsanor.app.model.CommunityModel;
import com.velsanor.app.presenter.CommunityPresenter;
import com.velsanor.app.ui.GetCollectListView;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.view.AttentionListView;
import com.velsanor.app.view.CommunityDynamicView;
import com.velsanor.app.view.CommunitySearchView;
import com.velsanor.app.view.CommunityTopView;
import com.velsanor.app.view.DynamicCommentView;
import com.velsanor.app.view.DynamicDetailCommentView;
import com.velsanor.app.view.DynamicManagerOperatorView;
import com.velsanor.app.view.DynamicUserCenterView;
import com.velsanor.app.view.FansListView;
import com.velsanor.app.view.FrientTallyHistoryView;
import com.velsanor.app.view.GetCommectListView;
import com.velsanor.app.view.GetDynamicListView;
import com.velsanor.app.view.MoreInvestGroupView;
import com.velsanor.app.view.PraizeDynamicView;
import com.velsanor.app.view.PublishDynamicView;
import com.velsanor.app.view.addOrSubAttentionView;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Apart from the shared model the presenter holds no state, so one instance can serve every
 * screen. Each request carries its own view and callback, so concurrent requests from different
 * screens do not overwrite each other.
 */
public class CommunityPresenterImpl implements CommunityPresenter {
    /**
     * 该类使用类加载机制保证线程安全并且延迟实例化
     */
    private static class SingletonHolder {
        private static final CommunityPresenterImpl instance = new CommunityPresenterImpl();
    }

    /**
     * This is the only shared state. The model performs the requests and also provides the noData,
     * dataError and netError reporting that every callback below delegates to.
     */
    private final CommunityModel mModel;

    private CommunityPresenterImpl(){
        // This runs once, on the first getInstance call, so the model is built from whatever
        // myApplication.Instance holds at that moment and keeps it for the rest of the process.
        mModel = new CommunityModel(myApplication.Instance);
    }

    /**
     * Returns the same presenter on every call. Nothing resets it, so the model built on first use
     * is never replaced.
     */
    public static CommunityPresenterImpl getInstance(){
        return SingletonHolder.instance;
    }

    @Override
    public void getCommunityTopInfo(final CommunityTopView view) {
        // Only this method and getCommunityDynamicList call showLoading. The other requests here
        // leave any progress display to their screens.
        view.showLoading();
        mModel.getCommunityTopInfo(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The test is the inverse of the other methods but has the same effect. The body
                // is parsed only when noData is false, and when it is true nothing further is
                // reported from here.
                if (!mModel.noData(response, view)) {
                    try {
                        // fastjson maps the body onto CommunityTopResult. Malformed text throws,
                        // and a body that parses to null makes the next line throw. The broad
                        // catch turns either case into dataError.
                        CommunityTopResult result = JSONObject.parseObject(response.body(), CommunityTopResult.class);
                        // bizSuccess is the server's own verdict, separate from the HTTP status. A
                        // reply that parses but has bizSuccess false goes to loadFaile with the
                        // server's errorMsg.
                        if (result.isBizSuccess()) {
                            view.getCommunityTopSuccess(result);
                        } else
                            view.loadFaile(result.getErrorMsg());
                    } catch (Exception e) {
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Loads one page of the feed for the given type, with lastTime forwarded as the paging cursor.
     * Unlike most methods here, every offline case is reported as noNetConnection rather than
     * through mModel.netError.
     */
    public void getCommunityDynamicList(String uuid, String type, String lastTime, final CommunityDynamicView view) {
        view.showLoading();
        // The model returns a boolean along with starting the request. It is checked after this
        // call to decide whether the view should hear about a missing connection straight away.
        boolean isNet = mModel.getCommunityDynamicList(uuid, type, lastTime, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An empty reply is also shown as noNetConnection, after noData has had its say.
                // The feed screen therefore gets the same offline signal for an empty reply as for
                // a failed request.
                if (mModel.noData(response, view)) {
                    view.noNetConnection();
                    return;
                }
                try {
                    CommunityDynamicResult result = JSONObject.parseObject
                            (response.body(), CommunityDynamicResult
                                .class);

                    if (result.isBizSuccess()) {
                        view.getCommunityDynamicSuccess(result);
                    }else
                        view.loadFaile(result.getErrorMsg());

                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures use noNetConnection instead of mModel.netError. This matches
                // the empty-reply branch, so this feed has a single offline path.
                view.noNetConnection();
            }
        });
        // When the model reports no network, noNetConnection is called right here on the calling
        // thread, without waiting for either callback.
        if(!isNet){
            view.noNetConnection();
        }
    }

    @Override
    public void praizeDynamic(String userName, int dynamicID, final PraizeDynamicView view) {
        // Likes a post for the given user. Success carries no data back; only the kind of failure
        // is told apart.
        mModel.praizeDynamic(userName, dynamicID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response, view)) {
                    return;
                }
                try {
                    // Action replies need only two keys, so org.json reads them directly instead
                    // of mapping to a class. The catch covers only JSONException, which is thrown
                    // for unparseable text, a missing or non-boolean bizSuccess, or a missing
                    // errorMsg.
                    org.json.JSONObject json = new org.json.JSONObject(response.body());

                    if (json.getBoolean("bizSuccess"))
                        view.praizeDynamicSuccess();
                    else {
                        String msg = json.getString("errorMsg");
                        // A failure whose message starts with the fixed prefix is treated as
                        // "already done" and sent to dynamicAlreadyPraize; every other message
                        // goes to loadFaile. For example, bizSuccess false with a message
                        // beginning with that prefix routes to dynamicAlreadyPraize. If the server
                        // changes its wording, the same case moves to loadFaile without any error.
                        if(msg.startsWith("该帖子已经"))
                            view.dynamicAlreadyPraize(msg);
                        else
                            view.loadFaile(msg);
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void addDynamicComment(String authorization, int investorDynamicID, String investorDynamicCommentContent, String type, int replyUserID, final DynamicCommentView view) {
        // type and replyUserID pass to the model unchanged, and the presenter does not check them
        // against each other. On success the view gets only dynamicCommentSuccess, with no comment
        // data. Any refreshed list has to come from a separate getDynamicDetailComment call.
        mModel.addDynamicComment(authorization, investorDynamicID, investorDynamicCommentContent, type,
                replyUserID, new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (mModel.noData(response, view)) {
                            return;
                        }
                        try {
                            org.json.JSONObject json = new org.json.JSONObject(response.body());

                            if (json.getBoolean("bizSuccess"))
                                view.dynamicCommentSuccess();
                            else {
                                String msg = json.getString("errorMsg");
                                view.loadFaile(msg);
                            }
                        } catch (JSONException e) {
                            mModel.dataError(view);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        mModel.netError(view);
                    }
                });
    }

    @Override
    public void getDynamicDetailComment(int investorDynamicID, String lastTime, final DynamicDetailCommentView view) {
        // Loads comments for one post a page at a time, using lastTime as the cursor. The whole
        // parsed result goes to the view, so the paging state lives there; the presenter keeps
        // none.
        mModel.getDynamicDetailComment(investorDynamicID, lastTime, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response, view)) {
                    return;
                }
                try {
                    DynamicDetailCommentResult result = JSONObject
                            .parseObject(response.body(), DynamicDetailCommentResult.class);
                    if (result.isBizSuccess()) {
                        view.getDynamicDetailCommentSuccess(result);
                    }else
                        view.loadFaile(result.getErrorMsg());
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void deleteDynamic(String userName, int investorDynamicID, final DynamicManagerOperatorView view) {
        // This is one of several moderation actions reporting to DynamicManagerOperatorView. Each
        // action has its own success method so the view can tell which one finished, while all of
        // them share loadFaile for failures.
        mModel.deleteDynamic(userName, investorDynamicID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response,view)) {
                    return;
                }
                try {
                    org.json.JSONObject json = new org.json.JSONObject(response.body());
                    if (json.getBoolean("bizSuccess"))
                        view.deleteDynamicSuccess();
                    else
                        view.loadFaile(json.getString("errorMsg"));
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void setTopDynamic(String userName, int investorDynamicID, int globalTop, final DynamicManagerOperatorView view) {
        // globalTop is forwarded exactly as given. The presenter neither checks its range nor
        // interprets its value.
        mModel.setTopDynamic(userName, investorDynamicID, globalTop, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response,view)) {
                    return;
                }
                try {
                    // This catch is broader than in the sibling actions: it takes any Exception. A
                    // runtime exception from parsing, or from the view's success or failure call,
                    // therefore also ends in dataError instead of leaving the callback.
                    org.json.JSONObject json = new org.json.JSONObject(response.body());
                    if (json.getBoolean("bizSuccess"))
                        view.switchTopDynamicSuccess();
                    else
                        view.loadFaile(json.getString("errorMsg"));
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void setDynamicElite(String userName, int investorDynamicID, int essence, final DynamicManagerOperatorView view) {
        // essence is forwarded as given, just like globalTop above. Setting and clearing both
        // report through switchEssenceDynamicSuccess, so the view must already know which one it
        // asked for.
        mModel.setDynamicElite(userName, investorDynamicID, essence, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response,view)) {
                    return;
                }
                try {
                    org.json.JSONObject json = new org.json.JSONObject(response.body());
                    if (json.getBoolean("bizSuccess"))
                        view.switchEssenceDynamicSuccess();
                    else
                        view.loadFaile(json.getString("errorMsg"));
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    public void setProhibitComment(String userName, int userID, String reason, String time, final DynamicManagerOperatorView view) {
        // reason and time reach the model as raw strings. Neither the duration format nor an empty
        // reason is checked here.
        mModel.setProhibitComment(userName, userID, reason, time, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response,view)) {
                    return;
                }
                try {
                    org.json.JSONObject json = new org.json.JSONObject(response.body());
                    if (json.getBoolean("bizSuccess"))
                        view.prohibitCommentSuccess();
                    else
                        view.loadFaile(json.getString("errorMsg"));
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    public void recommentDynamic(String userName, int investorDynamicID, int isRecomment, final DynamicManagerOperatorView view) {
        // isRecomment is passed through unchanged. Success reports recommentDynamicSuccess with no
        // data, so the view keeps track of the new state itself.
        mModel.recommentDynamic(userName, investorDynamicID, isRecomment, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response,view)) {
                    return;
                }
                try {
                    org.json.JSONObject json = new org.json.JSONObject(response.body());
                    if (json.getBoolean("bizSuccess"))
                        view.recommentDynamicSuccess();
                    else
                        view.loadFaile(json.getString("errorMsg"));
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void deleteDynamicComment(String userName, int investorDynamicCommentID,
                                     final DynamicManagerOperatorView view) {
        // Works like deleteDynamic but targets a single comment by its ID. A failure reports only
        // the server's errorMsg through loadFaile.
        mModel.deleteDynamicComment(userName, investorDynamicCommentID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response,view)) {
                    return;
                }
                try {
                    org.json.JSONObject json = new org.json.JSONObject(response.body());
                    if (json.getBoolean("bizSuccess"))
                        view.deleteDynamicCommentSuccess();
                    else
                        view.loadFaile(json.getString("errorMsg"));
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void dynamicUserCenter(String userName, String lastTime, final DynamicUserCenterView view) {
        // Loads one user's own posts, paged by lastTime, and passes the whole parsed result to the
        // view. An empty reply stops after noData.
        mModel.dynamicUserCenter(userName, lastTime, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response, view)) {
                    return;
                }
                try {
                    DynamicUserCenterResult result = JSONObject
                            .parseObject(response.body(),
                                    DynamicUserCenterResult
                                    .class);
                    if (result.isBizSuccess()) {
                        view.getDynamicUserCenterSuccess(result);
                    } else
                        view.loadFaile(result.getErrorMsg());
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void loadMoreInvestGroup(String uuid, String lastRefreshTime, final MoreInvestGroupView view) {
        // uuid and lastRefreshTime are forwarded unchanged. The parsed MoreInvestGroupResult goes
        // to the view whole, with no filtering or merging here.
        mModel.loadMoreInvestGroup(uuid,lastRefreshTime,new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response,view)) {
                    return;
                }
                try {
                    MoreInvestGroupResult result = JSONObject
                            .parseObject(response.body(),
                                    MoreInvestGroupResult.class);
                    if (result.isBizSuccess()) {
                        view.loadMoreInvestGroupSuccess(result);
                    } else
                        view.loadFaile(result.getErrorMsg());
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public Call<String> communitySearch(String key, String selType, String lastTime, final CommunitySearchView
            view) {
        // The Call is handed back so the caller can cancel a search that a newer key has replaced.
        // With Retrofit a cancelled call ends in onFailure, which here stays silent for a
        // cancelled call and reports netError to the view otherwise.
        return mModel.communitySearch(key, selType, lastTime, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A reply from a call that was not cancelled still reaches the view however late
                // it arrives. Results therefore stay matched to the latest key only if the caller
                // cancels the older calls.
                if (mModel.noData(response,view)) {
                    return;
                }
                try {
                    CommunitySearchResult result = JSONObject
                            .parseObject(response.body(),
                                    CommunitySearchResult
                                    .class);

                    if (result.isBizSuccess()) {
                        view.searchSuccess(result);
                    } else
                        view.loadFaile(result.getErrorMsg());
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                mModel.netError(view);
            }
        });
    }

    @Override
    public void publishDynamic(String userID, String publishType, String dynamicTitle, String dynamicContent,
                               String groupImage, String attacImage, String investImageOneName, String
            investImageTwoName,
                               String investImageThreeName, String investImageFourName, String
                                       investImageFiveName,
                               final PublishDynamicView view) {
        // The two image fields and the five image names go to the model in the order they arrive.
        // Because they are all strings, swapping two arguments here would still compile and attach
        // images to the wrong slots with no error.
        mModel.publishDynamic(userID, publishType, dynamicTitle, dynamicContent, groupImage,
                attacImage, investImageOneName, investImageTwoName,
                investImageThreeName, investImageFourName, investImageFiveName,
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (mModel.noData(response, view)) {
                            return;
                        }
                        try {
                            org.json.JSONObject json = new org.json.JSONObject(response.body());

                            // Success carries no data, not even the new post's ID. A view that
                            // wants to show the post has to reload its feed.
                            if (json.getBoolean("bizSuccess"))
                                view.publishDynamicSuccess();
                            else
                                view.loadFaile(json.getString("errorMsg"));
                        } catch (JSONException e) {
                            mModel.dataError(view);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        mModel.netError(view);
                    }
                });
    }

    @Override
    public void frientDynamics(String userName, String lastTime, final CommunityDynamicView view) {
        // Fills the same CommunityDynamicView as getCommunityDynamicList, but without showLoading
        // or the model's network check. An empty reply goes to noNetConnection, while a transport
        // failure goes to netError.
        mModel.frientDynamics(userName, lastTime, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response, view)) {
                    view.noNetConnection();
                    return;
                }

                try {
                    CommunityDynamicResult result = JSONObject.parseObject(response.body(), CommunityDynamicResult
                            .class);

                    if (result.isBizSuccess())
                        view.getCommunityDynamicSuccess(result);
                    else
                        view.loadFaile(result.getErrorMsg());
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void frientTallyHistory(String userName, String lastTime, final FrientTallyHistoryView view) {
        // Loads another user's history, paged by lastTime. The structure is the same as the other
        // fastjson list calls, and the whole result goes to the view.
        mModel.frientTallyHistory(userName, lastTime, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response, view)) {
                    return;
                }
                try {
                    FrientTallyHistoryResult result = JSONObject
                            .parseObject(response.body(),
                                    FrientTallyHistoryResult
                                    .class);

                    if (result.isBizSuccess()) {
                        view.getFrientTallyHistorySuccess(result);
                    } else
                        view.loadFaile(result.getErrorMsg());
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void getAttentionList(String userName, String lastTime, final AttentionListView view) {
        // Loads the list of followed users, paged by lastTime. A missing bizSuccess reads as false
        // in the result class, so it ends in loadFaile rather than dataError.
        mModel.getAttentionList(userName, lastTime, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response, view)) {
                    return;
                }
                try {
                    AttentionListResult result = JSONObject
                            .parseObject(response.body(),
                                    AttentionListResult
                                    .class);

                    if (result.isBizSuccess()) {
                        view.getAttentionListSuccess(result);
                    } else
                        view.loadFaile(result.getErrorMsg());
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void getFansList(String userName, final int numberPage, final FansListView view) {
        // This list is paged by a page number rather than a lastTime cursor, unlike the other list
        // calls here. The presenter does not check the value.
        mModel.getFansList(userName, numberPage, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response, view)) {
                    return;
                }
                try {
                    FansListResult result = JSONObject
                            .parseObject(response.body(),
                                    FansListResult
                                    .class);

                    if (result.isBizSuccess()) {
                        view.getFansListSuccess(result);
                    } else
                        view.loadFaile(result.getErrorMsg());
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void addOrSubAttention(String userName, int focusTa, int type, final addOrSubAttentionView view) {
        // type is forwarded as given; the presenter does not decide whether it means follow or
        // unfollow. The view learns only that the call succeeded.
        mModel.addOrSubAttention(userName, focusTa, type, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response,view)) {
                    return;
                }
                try {
                    org.json.JSONObject json = new org.json.JSONObject(response.body());
                    if (json.getBoolean("bizSuccess"))
                        view.addOrSubAttentionSuccess();
                    else
                        view.loadFaile(json.getString("errorMsg"));
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void switchCollectStatus(String userName, int keyID, int type, boolean status) {
        // Both callbacks are empty. The reply, a bizSuccess false and a network failure are all
        // dropped, and there is no view to tell. Callers get no confirmation, and any collect
        // state they changed locally is not rolled back here.
        mModel.switchCollectStatus(userName, keyID, type, status, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    public void getCollectList(String userName,boolean refresh, String lastTime, final GetCollectListView view) {
        // refresh and lastTime go to the model unchanged. Whether refresh ignores the cursor is
        // decided there, not in this method.
        mModel.getCollectList(userName,refresh, lastTime, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response,view)) {
                    return;
                }

                try{
                    GetCollectListResult result = JSONObject.parseObject(response.body(), GetCollectListResult
                            .class);
                    if(result.isBizSuccess()){
                        view.getCollectListSuccess(result);
                    }else
                        view.loadFaile(result.getErrorMsg());
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void getMyDynamicList(String userName, boolean refresh, String lastTime, final GetDynamicListView view) {
        mModel.getMyDynamicList(userName, refresh, lastTime, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response,view)) {
                    return;
                }

                try{
                    // The body is parsed twice. fastjson builds the typed result, and org.json
                    // reads the top-level lastTime, which is handed to the view as the next paging
                    // cursor.
                    GetDynamicListResult result = JSONObject.parseObject(response.body(), GetDynamicListResult
                            .class);
                    org.json.JSONObject json = new org.json.JSONObject(response.body());

                    if(result.isBizSuccess()){
                        // lastTime is read from the org.json object before the bizSuccess branch
                        // is chosen. A reply without that key therefore throws JSONException
                        // inside getString and ends in dataError, even when bizSuccess is true.
                        // For example, {"bizSuccess":true} with no lastTime reaches dataError
                        // rather than getDynamicListSuccess.
                        view.getDynamicListSuccess(result,json.getString("lastTime"));
                    }else
                        view.loadFaile(result.getErrorMsg());
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void getMyCommentList(String userName, boolean refresh, String lastTime, final GetCommectListView view) {
        mModel.getMyCommentList(userName, refresh, lastTime, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response,view)) {
                    return;
                }

                try{
                    // This follows getMyDynamicList but reads no separate cursor. Whatever paging
                    // value the view needs has to come from GetCommectListResult itself.
                    GetCommectListResult result = JSONObject.parseObject(response.body(), GetCommectListResult
                            .class);
                    if(result.isBizSuccess()){
                        view.getCommentListSuccess(result);
                    }else
                        view.loadFaile(result.getErrorMsg());
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }
}
