/*
 * Turns UI requests into asynchronous calls on one shared NewApiModel and reports each outcome to
 * a view callback. Most methods pass their arguments to a model method together with an anonymous
 * Retrofit Callback<String>. On an HTTP response, that callback asks model.HandlerResponse, with a
 * fixed tag string and the view, whether the result failed. Only when it returns false does the
 * callback give the raw body to view.loadSuccess under the same tag; a transport failure goes to
 * view.loadFaile with a fixed network-error text. A few methods reshape arguments first (int or
 * boolean to a word, dropping a ¥ sign), call view.showLoading up front, or return the Retrofit
 * Call, and needLogin reads the JSON body itself. The single instance is built lazily by a nested
 * holder class, which creates the model from myApplication.Instance at that moment.
 */
package com.velsanor.app.presenter.impl;

import com.velsanor.app.entity.Event.SearchRefundParam;
import com.velsanor.app.entity.requestYzmParams;
import com.velsanor.app.model.NewApiModel;
import com.velsanor.app.presenter.NewApiPresenter;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.ParamsView;
import com.velsanor.app.view.ReLoginView;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Apart from the model, the class keeps no state, so requests from different screens share only
 * the model. Each result goes back through the callback object made for that request, which holds
 * the view it was given.
 */
public class NewApiPresenterImpl implements NewApiPresenter {

    /**
     * Set once in the private constructor and never reassigned. Every request method uses it, as
     * do the HandlerResponse, filterMoney and createUrlSuffix helpers, so all presenter calls
     * share one model and whatever that model holds.
     */
    private final NewApiModel model;

    /**
     * Private, so the only instance is the one SingletonHolder makes. The constructor runs when
     * getInstance is first called, and it reads myApplication.Instance at that point. That field
     * must therefore be set before any code asks for the presenter, because the model keeps
     * whatever value it held then.
     */
    private NewApiPresenterImpl() {
        model = new NewApiModel(myApplication.Instance);
    }


    /**
     * The first example of the shared pattern: name goes to the model and the view receives the
     * outcome later through the callback, never as a return value. A result arrives only after
     * this method has returned, so the caller must not expect the view to be updated by the time
     * the call ends.
     */
    public void loadFetchShellInfo(String name, final NewBaseView view){
        model.loadFetchShellInfo(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The tag, the response and the view all go to HandlerResponse. If it returns
                // true, this callback stops here and sends nothing to the view itself, so any
                // failure reporting for an HTTP-level or server-side error is whatever
                // HandlerResponse does with the view.
                boolean isFail= model.HandlerResponse("loadFetchShellInfo", response, view);
                if (!isFail) {
                    // The body string is passed through unparsed. The first argument is what tells
                    // this result apart from the other tags that can reach the same view, so
                    // renaming the literal here without changing the view's matching would leave
                    // the result unhandled.
                    view.loadSuccess("loadFetchShellInfo", response.body());
                }
            }
            // Retrofit uses onFailure when no HTTP response was obtained, for example an I/O or
            // conversion error or a cancelled call. The Throwable is dropped, so the view sees
            // only the fixed network-error text and the real cause is not recorded anywhere here.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadFetchShellInfo", "网络异常");
            }
        });
    }


    /**
     * Passes name and the page number through untouched. The page value is not checked or offset
     * here, so whatever numbering the caller uses (0- or 1-based) is exactly what the model
     * receives.
     */
    public void loadInventFrients(String name, int page, final NewBaseView view){
        model.loadInventFrients(name, page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadInventFrients", response, view);
                if (!isFail) {
                    view.loadSuccess("loadInventFrients", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadInventFrients", "网络异常");
            }
        });
    }


    /**
     * This uses the holder idiom. The JVM initialises SingletonHolder on its first use, which is
     * here, and runs class initialisation only once under its own lock. Concurrent first callers
     * therefore all get the same instance without any explicit synchronisation.
     */
    public static NewApiPresenterImpl getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The model method is spelled getHomdeInfos, but the tag the view sees is getHomeInfos. When
     * looking for where this result is handled, search the view for the tag string rather than for
     * the model's method name.
     */
    @Override
    public void getHomeInfos(String name, final NewBaseView view) {
        model.getHomdeInfos(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getHomeInfos", response, view);
                if (!isFail) {
                    view.loadSuccess("getHomeInfos", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getHomeInfos", "网络异常");
            }
        });
    }

    /**
     * Sends only the name, and on success delivers the body under getPlatInvestInfos. Like the
     * other plain methods, it keeps no result, so calling it twice sends two requests and the view
     * may get two successes in either order.
     */
    @Override
    public void getPlatInvestInfos(String name, final NewBaseView view) {
        model.getPlatInvestInfos(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getPlatInvestInfos", response, view);
                if (!isFail) {
                    view.loadSuccess("getPlatInvestInfos", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getPlatInvestInfos", "网络异常");
            }
        });
    }


    /**
     * Forwards all fifteen values in the same order they are declared. Three booleans (is360day,
     * myPlat, isSave) sit next to each other by position, so swapping two of them at a call site
     * still compiles and sends wrong flags. increaseRates is handed to the model as given.
     */
    public void saveCurrentInvest(String name, String platID, String platAccount, String lendDate, String lendMoney,
                                  String rate, String remark, String incomeType, String valueDate, boolean is360day,
                                  boolean myPlat, boolean isSave, int investID, String termDays,
                                  ArrayList<String> increaseRates, final NewBaseView view){
        model.saveCurrentInvest(name, platID, platAccount, lendDate, lendMoney, rate, remark, incomeType, valueDate,
                is360day, myPlat, isSave, investID,termDays,increaseRates, new Callback<String>() {
                    // The callback has the same shape as the others, with tag saveCurrentInvest.
                    // Whether the record was added or changed can only be told from the isSave and
                    // investID that the caller chose, because the tag is the same either way.
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail= model.HandlerResponse("saveCurrentInvest", response, view);
                        if (!isFail) {
                            view.loadSuccess("saveCurrentInvest", response.body());
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("saveCurrentInvest", "网络异常");
                    }
                });
    }

    /**
     * Unlike saveCurrentInvest, the operation mode comes in as an int and is turned into a word
     * before the request. All other arguments, including the several positional booleans, pass
     * through in their declared order.
     */
    @Override
    public void saveP2pInvest(String name, int investRecordID, int operatorType_isSave, String platID, boolean myPlat,
                              String platAccount, String lendDate, String lendMoney, String limitTime,
                              boolean limitType, String rate, boolean rateType, String prizeRate, String managerFee,
                              String refundType, boolean status, String remark, boolean monthType, String cashBack,
                              String deductCash, String valueDate, boolean yearRateType, String fixReturnDate,
                              String finishDate, final NewBaseView view) {
        // type starts empty, so a code other than 0, 1 or 2 does not throw; the model receives an
        // empty type string instead of a word.
        String type = "";
        // The mapping is 0 to SAVE, 1 to VIEW and 2 to MODIFY. For example, operatorType_isSave =
        // 2 sends "MODIFY", and 7 matches no case, so type stays empty and is sent that way.
        switch (operatorType_isSave) {
            case 0:
                type = "SAVE";
                break;
            case 1:
                type = "VIEW";
                break;
            case 2:
                type = "MODIFY";
                break;
        }
        // Here type, not the original int, takes the third position, right after investRecordID.
        // Everything after it keeps the presenter's order, so the model signature must list these
        // parameters in the same sequence.
        model.saveP2pInvest(name, investRecordID, type, platID, myPlat, platAccount, lendDate, lendMoney, limitTime,
                limitType, rate, rateType, prizeRate, managerFee, refundType, status, remark, monthType, cashBack,
                deductCash, valueDate, yearRateType, fixReturnDate, finishDate, new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Both saving and viewing report under the one tag saveP2pInvest, so a
                        // view that issues both must keep track of which mode it asked for.
                        boolean isFail = model.HandlerResponse("saveP2pInvest", response, view);
                        if (!isFail) {
                            view.loadSuccess("saveP2pInvest", response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("saveP2pInvest", "网络异常");
                    }
                });
    }

    /**
     * A single-field request that sends only name and delivers the body tagged
     * getReviewInvestInfo. No paging or filter is sent, so the model alone decides how much data
     * comes back.
     */
    @Override
    public void getReviewInvestInfo(String name, final NewBaseView view) {
        model.getReviewInvestInfo(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getReviewInvestInfo", response, view);
                if (!isFail) {
                    view.loadSuccess("getReviewInvestInfo", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getReviewInvestInfo", "网络异常");
            }
        });
    }

    /**
     * Here type is a caller-supplied string passed straight through, with no mapping as in
     * saveP2pInvest. recordID is passed as an int, so it must already be numeric at the call site.
     */
    @Override
    public void commitReviewInvest(String name, String type, int recordID, final NewBaseView view) {
        model.commitReviewInvest(name, type, recordID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("commitReviewInvest", response, view);
                if (!isFail) {
                    view.loadSuccess("commitReviewInvest", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("commitReviewInvest", "网络异常");
            }
        });
    }


    /**
     * page is forwarded unchanged for a paged list, and each page arrives as a separate success
     * under the same tag. A view that loads several pages must merge them itself using the page it
     * asked for.
     */
    @Override
    public void getTodayRefundList(String name, int page, final NewBaseView view) {
        model.getTodayRefundList(name, page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getTodayRefundList", response, view);
                if (!isFail) {
                    view.loadSuccess("getTodayRefundList", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getTodayRefundList", "网络异常");
            }
        });
    }


    /**
     * The recordID array is passed to the model as it is, so several records can share one status
     * change in a single request. How an empty or null array is treated depends entirely on the
     * model and server.
     */
    @Override
    public void changeTodayRefundStatus(String name, String[] recordID, String status, final NewBaseView view){
        model.changeTodayRefundStatus(name, recordID, status, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("changeTodayRefundStatus", response, view);
                if (!isFail) {
                    view.loadSuccess("changeTodayRefundStatus", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("changeTodayRefundStatus", "网络异常");
            }
        });
    }

    /**
     * The date string is not parsed or checked here. An incorrectly formatted date is sent as it
     * is, and any rejection shows up only through HandlerResponse.
     */
    public void getMonthRefundCalendar(String name, String date, final NewBaseView view){
        model.getMonthRefundCalendar(name, date, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getMonthRefundCalendar", response, view);
                if (!isFail) {
                    view.loadSuccess("getMonthRefundCalendar", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getMonthRefundCalendar", "网络异常");
            }
        });
    }

    /**
     * Passes date, pageNumber and a status string together. Pages of different statuses all come
     * back under the same tag, so the view must remember which status it asked for before it can
     * merge results.
     */
    public void getMonthWaitRefund(String name, String date, int pageNumber, String status, final NewBaseView view){
        model.getMonthWaitRefund(name, date, pageNumber, status, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getMonthWaitRefund", response, view);
                if (!isFail) {
                    view.loadSuccess("getMonthWaitRefund", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getMonthWaitRefund", "网络异常");
            }
        });
    }




    /**
     * A convenience overload that sends null in place of a SearchRefundParam. That means the model
     * must accept a null filter, which is this method's whole purpose.
     */
    public void getWaitRefundDetail(String name, int pageNumber, final NewBaseView view){
        getWaitRefundDetail(name, pageNumber, null, view);
    }

    /**
     * param may be null when reached through the short overload. Both overloads report under the
     * same tag getWaitRefundDetail, so the view cannot tell a filtered result from an unfiltered
     * one by the tag.
     */
    @Override
    public void getWaitRefundDetail(String name, int pageNumber, SearchRefundParam param, final NewBaseView view) {
        model.getWaitRefundDetail(name, pageNumber, param, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getWaitRefundDetail", response, view);
                if (!isFail) {
                    view.loadSuccess("getWaitRefundDetail", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getWaitRefundDetail", "网络异常");
            }
        });
    }

    /**
     * Like getWaitRefundDetail, this shorter form fills in a null SearchRefundParam so that
     * callers without filters need not build one.
     */
    public void getInvestRecord(String name, int pageNumber, final NewBaseView view){
        getInvestRecord(name, pageNumber, null, view);
    }
    /**
     * The filter object, or null, goes to model.getInvestRecord unchanged, and results from either
     * overload share the tag getInvestRecord.
     */
    @Override
    public void getInvestRecord(String name, int pageNumber, SearchRefundParam param, final NewBaseView view) {
        model.getInvestRecord(name, pageNumber, param, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getInvestRecord", response, view);
                if (!isFail) {
                    view.loadSuccess("getInvestRecord", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getInvestRecord", "网络异常");
            }
        });
    }


    /**
     * Shares model.getUserRedPacket with getUsedRedPacket and differs only in the fixed status
     * word "NO_USED" and in its own tag. That separate tag is what lets one view load both lists
     * and keep them apart.
     */
    @Override
    public void getNoUsedRedPacket(String name, int page, final NewBaseView view){
        model.getUserRedPacket(name, page, "NO_USED", new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getNoUsedRedPacket", response, view);
                if (!isFail) {
                    view.loadSuccess("getNoUsedRedPacket", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getNoUsedRedPacket", "网络异常");
            }
        });
    }
    /**
     * Same model call as getNoUsedRedPacket but with status "USED". Because the tag differs, both
     * requests can be in flight at once without the view mixing the two lists.
     */
    @Override
    public void getUsedRedPacket(String name, int page, final NewBaseView view) {
        model.getUserRedPacket(name, page, "USED", new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getUsedRedPacket", response, view);
                if (!isFail) {
                    view.loadSuccess("getUsedRedPacket", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getUsedRedPacket", "网络异常");
            }
        });
    }

    /**
     * A paged request for name, reported under getInvestActivity. page is passed through
     * unchanged, with no lower bound enforced here.
     */
    @Override
    public void getInvestActivity(String name, int page, final NewBaseView view) {
        model.getInvestActivity(name, page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getInvestActivity", response, view);
                if (!isFail) {
                    view.loadSuccess("getInvestActivity", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getInvestActivity", "网络异常");
            }
        });
    }

    /**
     * Takes no input except the view, so every call sends the same request. The body, not this
     * presenter, decides whether the image check is needed.
     */
    @Override
    public void checkShowImgVerify(final NewBaseView view) {
        model.checkShowImgVerify(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("checkShowImgVerify", response, view);
                if (!isFail) {
                    view.loadSuccess("checkShowImgVerify", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("checkShowImgVerify", "网络异常");
            }
        });
    }

    /**
     * Delegates to requestYZM with the type word "txt". The result is reported under requestYZM,
     * not under this method's name.
     */
    @Override
    public void requestTextVerifyCode(requestYzmParams params, final NewBaseView view) {
        this.requestYZM("txt", params, view);
    }

    /**
     * Same path as requestTextVerifyCode with the type word "voice". Because both go through
     * requestYZM, a text request and a voice request reach the view under the same tag and cannot
     * be told apart by it.
     */
    @Override
    public void requestVoiceVerifyCode(requestYzmParams params, final NewBaseView view) {
        this.requestYZM("voice", params, view);
    }

    /**
     * Sends name and id and delivers the body tagged getSharedID. The id string is not checked
     * here.
     */
    @Override
    public void getSharedID(String name, String id, final NewBaseView view) {
        model.getSharedID(name, id, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getSharedID", response, view);
                if (!isFail) {
                    view.loadSuccess("getSharedID", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getSharedID", "网络异常");
            }
        });
    }

    /**
     * mobile, randCode and sign go to the model in that order. Storing any session data from a
     * successful body is left to the view that receives it under mobileLogin.
     */
    @Override
    public void mobileLogin(String mobile, String randCode, String sign, final NewBaseView view) {
        model.mobileLogin(mobile, randCode, sign, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("mobileLogin", response, view);
                if (!isFail) {
                    view.loadSuccess("mobileLogin", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("mobileLogin", "网络异常");
            }
        });
    }

    /**
     * sign comes before pwd in both the presenter and the model call, and the password is
     * forwarded as given. Any hashing or checking is outside this method.
     */
    @Override
    public void registerUser(String sign, String pwd, final NewBaseView view) {
        //设置密码，注册并登陆
        model.registerUser(sign, pwd, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("registerUser", response, view);
                if (!isFail) {
                    view.loadSuccess("registerUser", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("registerUser", "网络异常");
            }
        });
    }

    /**
     * Same shape as registerUser, but it calls model.resetPass and reports under resetPass, so a
     * screen that offers both operations can tell their results apart by tag.
     */
    @Override
    public void resetPass(String sign, String pass, final NewBaseView view) {
        //忘记密码
        model.resetPass(sign, pass, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("resetPass", response, view);
                if (!isFail) {
                    view.loadSuccess("resetPass", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("resetPass", "网络异常");
            }
        });
    }

    /**
     * The mobile number arrives in a parameter spelled modile and is sent second, between sign and
     * code. The model receives the parameters in exactly this order.
     */
    @Override
    public void checkPhone(String sign, String modile, String code, final NewBaseView view) {
        model.checkPhone(sign, modile, code, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("checkPhone", response, view);
                if (!isFail) {
                    view.loadSuccess("checkPhone", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("checkPhone", "网络异常");
            }
        });
    }

    /**
     * The int id is forwarded unchanged; a success arrives as getInvestDetail.
     */
    @Override
    public void getInvestDetail(String name, int id, final NewBaseView view) {
        model.getInvestDetail(name, id, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getInvestDetail", response, view);
                if (!isFail) {
                    view.loadSuccess("getInvestDetail", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getInvestDetail", "网络异常");
            }
        });
    }

    /**
     * Calls model.getRecordDetail, but reports under getFixedRecordDetail. The tag and the model
     * method name differ, which matters when tracing a result back to its request.
     */
    @Override
    public void getFixedRecordDetail(String name, int investRecordID, final NewBaseView view) {
        model.getRecordDetail(name, investRecordID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getFixedRecordDetail", response, view);
                if (!isFail) {
                    view.loadSuccess("getFixedRecordDetail", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getFixedRecordDetail", "网络异常");
            }
        });
    }

    /**
     * Goes to model.getCurrentRecordDetail, which is a different model method from the one
     * currentRecordDetail uses below. The two have separate tags, so they can share a view.
     */
    @Override
    public void getCurrentRecordDetail(String name, int recordID, final NewBaseView view) {
        model.getCurrentRecordDetail(name, recordID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getCurrentRecordDetail", response, view);
                if (!isFail) {
                    view.loadSuccess("getCurrentRecordDetail", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getCurrentRecordDetail", "网络异常");
            }
        });
    }

    /**
     * Reports to a ParamsView instead of a NewBaseView, so success carries an extra argument.
     * isBacked is final so the anonymous callback can read it after this method returns.
     */
    @Override
    public void getCurrentRecordList(String name, final boolean isBacked, int page, final ParamsView view) {
        model.getCurrentRecordList(name, isBacked, page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getCurrentRecordList", response, view);
                if (!isFail) {
                    // The extra argument is isBacked turned into text. For example, isBacked true
                    // gives the string "true", so the view can tell which of the two list kinds a
                    // page belongs to even if both were requested together.
                    view.loadSuccess("getCurrentRecordList", isBacked+"", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Failure uses only the two-argument loadFaile, so a network error here does not
                // say which isBacked list failed.
                view.loadFaile("getCurrentRecordList", "网络异常");
            }
        });
    }

    /**
     * platID is declared final but the callback never uses it, so the success body alone must
     * identify the platform.
     */
    @Override
    public void getPlatCurrentRecordList(String name, final String platID, final NewBaseView view) {
        model.getPlatCurrentRecordList(name, platID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getPlatCurrentRecordList", response, view);
                if (!isFail) {
                    view.loadSuccess("getPlatCurrentRecordList", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getPlatCurrentRecordList", "网络异常");
            }
        });
    }

    /**
     * Different model method and tag from getCurrentRecordDetail, even though both take name and
     * an int recordID. Callers must pick the one whose tag their view handles.
     */
    @Override
    public void currentRecordDetail(String name, int recordID, final NewBaseView view) {
        model.currentRecordDetail(name, recordID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("currentRecordDetail", response, view);
                if (!isFail) {
                    view.loadSuccess("currentRecordDetail", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("currentRecordDetail", "网络异常");
            }
        });
    }
    /**
     * bankID is passed as a string after name. The tag getBankNatDebt identifies the result.
     */
    public void getBankNatDebt(String name, String bankID, final NewBaseView view){
        model.getBankNatDebt(name, bankID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getBankNatDebt", response, view);
                if (!isFail) {
                    view.loadSuccess("getBankNatDebt", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getBankNatDebt", "网络异常");
            }
        });
    }
    /**
     * Sends name and an int id to model.getNatDebtDetail. This is a single-shot request with no
     * paging.
     */
    public void getNatDebtDetail(String name, int id, final NewBaseView view){
        model.getNatDebtDetail(name, id, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getNatDebtDetail", response, view);
                if (!isFail) {
                    view.loadSuccess("getNatDebtDetail", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getNatDebtDetail", "网络异常");
            }
        });
    }

    /**
     * money and date are strings sent unchanged after the int id. No amount filtering is applied
     * here, unlike the methods that call model.filterMoney.
     */
    public void natDebtAheadRefund(String name, int id, String money, String date, final NewBaseView view){
        model.natDebtAheadRefund(name, id, money, date, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("natDebtAheadRefund", response, view);
                if (!isFail) {
                    view.loadSuccess("natDebtAheadRefund", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("natDebtAheadRefund", "网络异常");
            }
        });
    }

    /**
     * Here id is a string, not the int used by getNatDebtDetail, so callers must pass the textual
     * form. status goes through as given.
     */
    public void modifyNatDebtStatus(String name, String id, String status, final NewBaseView view){
        model.modifyNatDebtStatus(name, id, status, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("modifyNatDebtStatus", response, view);
                if (!isFail) {
                    view.loadSuccess("modifyNatDebtStatus", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("modifyNatDebtStatus", "网络异常");
            }
        });
    }

    /**
     * recordID, time and money are all strings passed in that order. Their formats are left to the
     * model and server.
     */
    public void modifyRollOperator(String name, String recordID, String time, String money, final NewBaseView view){
        model.modifyRollOperator(name, recordID, time, money,new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("modifyRollOperator", response, view);
                if (!isFail) {
                    view.loadSuccess("modifyRollOperator", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("modifyRollOperator", "网络异常");
            }
        });
    }

    /**
     * The extra string all is forwarded last, after the date. The presenter does not check how it
     * relates to money.
     */
    public void currentRollOutMoney(String name, int recordID, String money, String date, String all, final NewBaseView view){
        model.currentRollOutMoney(name, recordID, money, date, all,new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("currentRollOutMoney", response, view);
                if (!isFail) {
                    view.loadSuccess("currentRollOutMoney", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("currentRollOutMoney", "网络异常");
            }
        });
    }

    /**
     * The roll-in counterpart of currentRollOutMoney, but without the all argument. recordID is an
     * int here, whereas modifyRollOperator takes a string.
     */
    @Override
    public void currentRollInMoney(String name, int recordID, String money, String date, final NewBaseView view){
        model.currentRollInMoney(name, recordID, money, date,new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("currentRollInMoney", response, view);
                if (!isFail) {
                    view.loadSuccess("currentRollInMoney", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("currentRollInMoney", "网络异常");
            }
        });
    }

    /**
     * money is sent raw after the int recordID, and a success arrives tagged modifyAccruedIncome.
     */
    @Override
    public void modifyAccruedIncome(String name, int recordID, String money, final NewBaseView view){
        model.modifyAccruedIncome(name, recordID, money,new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("modifyAccruedIncome", response, view);
                if (!isFail) {
                    view.loadSuccess("modifyAccruedIncome", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("modifyAccruedIncome", "网络异常");
            }
        });
    }
    /**
     * Same shape as modifyAccruedIncome but with its own model method and tag, modifyTotalMoney,
     * so both edits can share one screen.
     */
    public void modifyTotalMoney(String name, int recordID, String money, final NewBaseView view){
        model.modifyTotalMoney(name, recordID, money,new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("modifyTotalMoney", response, view);
                if (!isFail) {
                    view.loadSuccess("modifyTotalMoney", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("modifyTotalMoney", "网络异常");
            }
        });
    }

    /**
     * The presenter takes platID first and name second, but passes name first to the model.
     * Callers must follow the presenter's order; copying the model's order would silently swap the
     * two strings.
     */
    @Override
    public void loadPlatfromInvestHistory(final String platID, String name, final NewBaseView view) {
        model.loadPlatfromInvestHistory(name, platID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadPlatfromInvestHistory", response, view);
                if (!isFail) {
                    view.loadSuccess("loadPlatfromInvestHistory", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadPlatfromInvestHistory", "网络异常");
            }
        });
    }

    /**
     * Takes only name and delivers the body tagged loadIncreaseRateModel. No parameters shape the
     * request beyond that.
     */
    public void loadIncreaseRateModel(String name, final NewBaseView view){
        model.loadIncreaseRateModel(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadIncreaseRateModel", response, view);
                if (!isFail) {
                    view.loadSuccess("loadIncreaseRateModel", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadIncreaseRateModel", "网络异常");
            }
        });
    }
    /**
     * The first argument is called uuid here, in the place other methods call name, and it is
     * forwarded in that first position together with platID.
     */
    public void platRefundSummary(String uuid, String platID, final NewBaseView view){
        model.platRefundSummary(uuid, platID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("platRefundSummary", response, view);
                if (!isFail) {
                    view.loadSuccess("platRefundSummary", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("platRefundSummary", "网络异常");
            }
        });
    }

    /**
     * uuid, platID and monthTime go through in order. platID is final but unused by the callback,
     * so the view cannot get it back from this result.
     */
    @Override
    public void loadStatisticalHistogram(String uuid, final String platID, String monthTime, final NewBaseView view){
        model.loadStatisticalHistogram(uuid, platID, monthTime, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadStatisticalHistogram", response, view);
                if (!isFail) {
                    view.loadSuccess("loadStatisticalHistogram", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadStatisticalHistogram", "网络异常");
            }
        });
    }

    /**
     * Pages a statistical record list by platID and isBacked. Unlike getCurrentRecordList, it
     * reports to a plain NewBaseView, so isBacked is not echoed back with the body.
     */
    @Override
    public void loadStatisticalInvestRecord(String uuid, String platID, boolean isBacked, int page, final NewBaseView view) {
        model.loadStatisticalInvestRecord(uuid, platID, isBacked, page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadStatisticalInvestRecord", response, view);
                if (!isFail) {
                    view.loadSuccess("loadStatisticalInvestRecord", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadStatisticalInvestRecord", "网络异常");
            }
        });
    }

    /**
     * Sends uuid, platID and monthTime and reports under loadStatisticalDetail. monthTime is not
     * checked here.
     */
    @Override
    public void loadStatisticalDetail(String uuid, String platID, String monthTime, final NewBaseView view) {
        model.loadStatisticalDetail(uuid, platID, monthTime, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadStatisticalDetail", response, view);
                if (!isFail) {
                    view.loadSuccess("loadStatisticalDetail", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadStatisticalDetail", "网络异常");
            }
        });
    }

    /**
     * Sends the int recordID with uuid and delivers under loadCurrentModifyDetail.
     */
    @Override
    public void loadCurrentModifyDetail(String uuid, int recordID, final NewBaseView view) {
        model.loadCurrentModifyDetail(uuid, recordID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadCurrentModifyDetail", response, view);
                if (!isFail) {
                    view.loadSuccess("loadCurrentModifyDetail", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadCurrentModifyDetail", "网络异常");
            }
        });
    }

    /**
     * A delete request. This presenter does not refresh any list on success, so the view must
     * reload whatever it shows after getting the delCurrentRecord tag.
     */
    @Override
    public void delCurrentRecord(String uuid, int recordID, final NewBaseView view) {
        model.delCurrentRecord(uuid, recordID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("delCurrentRecord", response, view);
                if (!isFail) {
                    view.loadSuccess("delCurrentRecord", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("delCurrentRecord", "网络异常");
            }
        });
    }

    /**
     * type and operateTime are passed as strings next to the int recordID. The allowed values of
     * type are not enforced here.
     */
    public void loadCurrentMaxOperatorMoney(String uuid, int recordID, String operateTime, String type, final NewBaseView view){
        model.loadCurrentMaxOperatorMoney(uuid, recordID, operateTime, type, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadCurrentMaxOperatorMoney", response, view);
                if (!isFail) {
                    view.loadSuccess("loadCurrentMaxOperatorMoney", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadCurrentMaxOperatorMoney", "网络异常");
            }
        });
    }


    /**
     * Sends only uuid and reports under loadInvestStatisticalUserInfo.
     */
    @Override
    public void loadInvestStatisticalUserInfo(String uuid, final NewBaseView view) {
        model.loadInvestStatisticalUserInfo(uuid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadInvestStatisticalUserInfo", response, view);
                if (!isFail) {
                    view.loadSuccess("loadInvestStatisticalUserInfo", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadInvestStatisticalUserInfo", "网络异常");
            }
        });
    }

    /**
     * The model method takes a boolean, but this method always passes false, so callers cannot
     * choose the other value through this presenter.
     */
    @Override
    public void loadWaitReturnInfo(String uuid, final NewBaseView view) {
        model.loadWaitReturnInfo(uuid, false, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadWaitReturnInfo", response, view);
                if (!isFail) {
                    view.loadSuccess("loadWaitReturnInfo", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadWaitReturnInfo", "网络异常");
            }
        });
    }

    /**
     * Unlike loadWaitReturnInfo, the boolean isMonth is chosen by the caller and forwarded.
     */
    @Override
    public void loadRecentWaitReturn(String uuid, boolean isMonth, final NewBaseView view) {
        model.loadRecentWaitReturn(uuid, isMonth,new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadRecentWaitReturn", response, view);
                if (!isFail) {
                    view.loadSuccess("loadRecentWaitReturn", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadRecentWaitReturn", "网络异常");
            }
        });
    }

    /**
     * Reports to a ParamsView and echoes year back as the extra argument. For example, a success
     * for "2020" arrives as loadSuccess("loadYearInvestStatistical", "2020", body), so several
     * years can load at once without being confused.
     */
    @Override
    public void loadYearInvestStatistical(String uuid, final String year, final ParamsView view) {
        model.loadYearInvestStatistical(uuid, year, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadYearInvestStatistical", response, view);
                if (!isFail) {
                    view.loadSuccess("loadYearInvestStatistical",year, response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadYearInvestStatistical", "网络异常");
            }
        });
    }

    /**
     * Sends only uuid and reports under loadPlatInvestStatistical with a plain NewBaseView.
     */
    @Override
    public void loadPlatInvestStatistical(String uuid, final NewBaseView view) {
        model.loadPlatInvestStatistical(uuid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadPlatInvestStatistical", response, view);
                if (!isFail) {
                    view.loadSuccess("loadPlatInvestStatistical",  response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadPlatInvestStatistical", "网络异常");
            }
        });
    }
    /**
     * Like loadYearInvestStatistical, this echoes the caller's platID back through
     * ParamsView.loadSuccess, so detail results for several platforms can be told apart by their
     * second argument.
     */
    @Override
    public void loadPlatInvestDetail(String uuid, final String platID, final ParamsView view) {
        model.loadPlatInvestDetail(uuid, platID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadPlatInvestDetail", response, view);
                if (!isFail) {
                    view.loadSuccess("loadPlatInvestDetail",platID,  response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadPlatInvestDetail", "网络异常");
            }
        });
    }

    /**
     * Deletes by the int recordID and reports under delCurrentOperatorRecord. Any list refresh is
     * up to the view.
     */
    @Override
    public void delCurrentOperatorRecord(String uuid, int recordID, final NewBaseView view) {
        model.delCurrentOperatorRecord(uuid, recordID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("delCurrentOperatorRecord", response, view);
                if (!isFail) {
                    view.loadSuccess("delCurrentOperatorRecord", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("delCurrentOperatorRecord", "网络异常");
            }
        });
    }

    /**
     * money and time are strings, and operatorRollIn is a positional boolean at the end. All of
     * them are forwarded in order to modifyCurrentOperatorRecord.
     */
    @Override
    public void modifyCurrentOperatorRecord(String uuid, int recordID, String money, String time, boolean operatorRollIn, final NewBaseView view) {
        model.modifyCurrentOperatorRecord(uuid, recordID,money, time, operatorRollIn, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("modifyCurrentOperatorRecord", response, view);
                if (!isFail) {
                    view.loadSuccess("modifyCurrentOperatorRecord", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("modifyCurrentOperatorRecord", "网络异常");
            }
        });
    }

    /**
     * Sends only uuid and delivers under loadInvestStatisticalMonthMobility.
     */
    @Override
    public void loadInvestStatisticalMonthMobility(String uuid, final NewBaseView view) {
        model.loadInvestStatisticalMonthMobility(uuid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadInvestStatisticalMonthMobility", response, view);
                if (!isFail) {
                    view.loadSuccess("loadInvestStatisticalMonthMobility", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadInvestStatisticalMonthMobility", "网络异常");
            }
        });
    }

    /**
     * startDate and endDate go through as strings. The presenter does not check that the start
     * comes before the end.
     */
    @Override
    public void loadMonthAnalyze(String uuid, String startDate, String endDate, final NewBaseView view) {
        model.loadMonthAnalyze(uuid, startDate, endDate, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadMonthAnalyze", response, view);
                if (!isFail) {
                    view.loadSuccess("loadMonthAnalyze", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadMonthAnalyze", "网络异常");
            }
        });
    }

    /**
     * The boolean is named type here and passed together with page. A view paging both values of
     * type gets both under the one tag loadWaitRefund.
     */
    @Override
    public void loadWaitRefund(String uuid, boolean type, int page, final NewBaseView view) {
        model.loadWaitRefund(uuid, type, page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadWaitRefund", response, view);
                if (!isFail) {
                    view.loadSuccess("loadWaitRefund", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadWaitRefund", "网络异常");
            }
        });
    }

    /**
     * Every number (amount, returnDay, term, rate) travels as a string, with isOnetime last. No
     * calculation happens here; the computed figures come from the server's body.
     */
    @Override
    public void cardFeeCalculator(String uuid, String amount, String returnDay, String term, String rate,
                                  boolean isOnetime, final NewBaseView view) {
        model.cardFeeCalculator(uuid, amount, returnDay, term, rate, isOnetime, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("cardFeeCalculator", response, view);
                if (!isFail) {
                    view.loadSuccess("cardFeeCalculator", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("cardFeeCalculator", "网络异常");
            }
        });
    }

    /**
     * Another server-side calculation. Sixteen values are forwarded in declared order, including
     * four adjacent booleans in different positions. Any rounding or day-count rule lives behind
     * model.calculTally, not in this presenter.
     */
    @Override
    public void calculTally(String uuid, String amount, String lendDate, String limit, boolean isMonthLimitType,
                            String rate, boolean isYearRateType, String repaymentType, boolean isMonth30Day,
                            boolean isYear360Day, String fixReturnDay, String finishDate,
                            String prizeRate, String managerFee, String cashBack, String deductCash,
                            final NewBaseView view) {
        // The boolean flags isMonthLimitType, isYearRateType, isMonth30Day and isYear360Day are
        // positional, so a reordered call site would compile and still send wrong flags.
        model.calculTally(uuid, amount, lendDate, limit, isMonthLimitType, rate, isYearRateType, repaymentType,
                isMonth30Day, isYear360Day, fixReturnDay, finishDate, prizeRate, managerFee, cashBack,
                deductCash, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("calculTally", response, view);
                if (!isFail) {
                    view.loadSuccess("calculTally", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("calculTally", "网络异常");
            }
        });
    }

    /**
     * Sends uuid and reports under homeInfo. This is a different tag and model method from
     * getHomeInfos, even though the names are alike.
     */
    @Override
    public void homeInfo(String uuid, final NewBaseView view) {
        model.homeInfo(uuid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("homeInfo", response, view);
                if (!isFail) {
                    view.loadSuccess("homeInfo", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("homeInfo", "网络异常");
            }
        });
    }

    /**
     * Package-private helper behind the text and voice code requests. The type word ("txt" or
     * "voice") goes first and the params object after it; both kinds report under the single tag
     * requestYZM.
     */
    void requestYZM(String type, requestYzmParams params, final NewBaseView view) {
        model.requestYZM(type, params, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("requestYZM", response, view);
                if (!isFail) {
                    view.loadSuccess("requestYZM", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("requestYZM", "网络异常");
            }
        });
    }



    /**
     * Sends no user value, only the view's callback, and reports under getBlackList.
     */
    public void getBlackList(final NewBaseView view){
        model.getBlackList(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getBlackList", response, view);
                if (!isFail) {
                    view.loadSuccess("getBlackList", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getBlackList", "网络异常");
            }
        });
    }
    //发现的banner
    public void getDiscoveBanner(String uuid, final NewBaseView view){
        // Sends uuid and delivers the body tagged getDiscoveBanner.
        model.getDiscoveBanner(uuid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getDiscoveBanner", response, view);
                if (!isFail) {
                    view.loadSuccess("getDiscoveBanner",   response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getDiscoveBanner", "网络异常");
            }
        });
    }

    /**
     * Deletes by a string recordID and reports under delRollInOut. Unlike
     * delCurrentOperatorRecord, the id here is a string.
     */
    public void delRollInOut(String uuid, String recordID, final NewBaseView view){
        model.delRollInOut(uuid, recordID,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("delRollInOut", response, view);
                if (!isFail) {
                    view.loadSuccess("delRollInOut", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("delRollInOut", "网络异常");
            }
        });
    }

    /**
     * Makes no request. It returns whatever StringBuilder model.createUrlSuffix gives back, so
     * whether a caller shares or owns that builder depends on the model.
     */
    public StringBuilder createUrlSuffix(){
        return model.createUrlSuffix();
    }

    //当前排行
    public void currentRanking(String bySort, boolean sort, final NewBaseView view){
        // bySort and the boolean sort are forwarded as they are. The result comes back under
        // currentRanking.
        model.currentRanking(bySort, sort,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("currentRanking", response, view);
                if (!isFail) {
                    view.loadSuccess("currentRanking", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("currentRanking", "网络异常");
            }
        });
    }

    /**
     * Returns the Call that the model gives back, so the caller can keep it and cancel an older
     * search. For an enqueued call, Retrofit reports cancellation through onFailure, which here
     * shows the network-error text.
     */
    public Call loadNoteBook(String uuid, String keyWords, int page, final NewBaseView view){
        return model.loadNoteBook(uuid, keyWords, page,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadNoteBook", response, view);
                if (!isFail) {
                    view.loadSuccess("loadNoteBook", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadNoteBook", "网络异常");
            }
        });
    }
    /**
     * Also returns the model's Call. If the caller cancels it, the view gets loadFaile with the
     * network-error message, the same as for a real network error.
     */
    public Call deleteNoteBook(String uuid, int noteID, final NewBaseView view){
        return model.deleteNoteBook(uuid, noteID,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("deleteNoteBook", response, view);
                if (!isFail) {
                    view.loadSuccess("deleteNoteBook", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("deleteNoteBook", "网络异常");
            }
        });
    }
    /**
     * noteID and the other note fields go in one request. Whether the request adds or changes a
     * note depends on the noteID the caller passes; the tag addAndModifyNoteBook is the same for
     * both.
     */
    public Call addAndModifyNoteBook(String uuid, String content, String recordTime, String platName, int noteID, final NewBaseView view){
        return model.addAndModifyNoteBook(uuid, content, recordTime, platName, noteID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("addAndModifyNoteBook", response, view);
                if (!isFail) {
                    view.loadSuccess("addAndModifyNoteBook", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("addAndModifyNoteBook", "网络异常");
            }
        });
    }

    /**
     * Returns the Call for fetching a single note by its int id. The result is tagged
     * getNoteBookByID.
     */
    public Call getNoteBookByID(String uuid, int noteID, final NewBaseView view){
        return model.getNoteBookByID(uuid, noteID,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getNoteBookByID", response, view);
                if (!isFail) {
                    view.loadSuccess("getNoteBookByID", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getNoteBookByID", "网络异常");
            }
        });
    }

    /**
     * A paged lookup by platName that returns its Call. Each page arrives separately under
     * getNoteBookByPlatName.
     */
    public Call getNoteBookByPlatName(String uuid, String platName, int page, final NewBaseView view){
        return model.getNoteBookByPlatName(uuid, platName, page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getNoteBookByPlatName", response, view);
                if (!isFail) {
                    view.loadSuccess("getNoteBookByPlatName", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getNoteBookByPlatName", "网络异常");
            }
        });
    }

    /**
     * Unlike the other methods, this one skips HandlerResponse and reports to a ReLoginView. It
     * reacts only to a body that signals re-login, and any other response is ignored.
     */
    public void needLogin(String uuid, final ReLoginView view){
        model.needLogin(uuid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A parse error, a null body or a missing key all throw here and are swallowed by
                // the empty catch, so the view hears nothing at all in those cases.
                try{
                    // response.body() is parsed as a JSON object no matter what the HTTP status
                    // is. A non-2xx response usually has a null body, which leads to the exception
                    // path above.
                    JSONObject json = new JSONObject(response.body());
                    // Both conditions must hold. For example,
                    // {"bizSuccess":true,"successCode":"1"} calls reLogin, and
                    // {"bizSuccess":true,"successCode":"0"} does nothing. org.json's getString
                    // turns a number into text, so a numeric 1 also matches "1".
                    if (json.getBoolean("bizSuccess")  && "1".equals(json.getString("successCode"))){
                        view.reLogin();
                    }
                }catch (Exception e){
                }
            }

            // ReLoginView.loadFaile takes only the message, with no tag, so this network-error
            // report cannot be tied to the needLogin request.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("网络异常");
            }
        });
    }

    /**
     * Sends uuid and reports under getTodayTask.
     */
    public void getTodayTask(String uuid, final NewBaseView view){
        model.getTodayTask(uuid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getTodayTask", response, view);
                if (!isFail) {
                    view.loadSuccess("getTodayTask", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getTodayTask", "网络异常");
            }
        });
    }

    /**
     * The int type goes to the model unchanged after uuid. A success arrives tagged
     * addUserAwardBySharedSuccess.
     */
    public void addUserAwardBySharedSuccess(String uuid, int type, final NewBaseView view){
        model.addUserAwardBySharedSuccess(uuid, type,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("addUserAwardBySharedSuccess", response, view);
                if (!isFail) {
                    view.loadSuccess("addUserAwardBySharedSuccess", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("addUserAwardBySharedSuccess", "网络异常");
            }
        });
    }


    /**
     * The tag is loadFlanList, but the model method called is getFundList, so the tag and the
     * model name differ.
     */
    public void loadFlanList(final NewBaseView view){
        model.getFundList(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadFlanList", response, view);
                if (!isFail) {
                    view.loadSuccess("loadFlanList", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadFlanList", "网络异常");
            }
        });
    }

    /**
     * A request with no arguments, tagged getLoans.
     */
    public void getLoans(final NewBaseView view){
        model.getLoans(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getLoans", response, view);
                if (!isFail) {
                    view.loadSuccess("getLoans", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getLoans", "网络异常");
            }
        });
    }

    /**
     * sort is an int and order a boolean, both forwarded after planTag. This call uses
     * model.loadFundList, not the getFundList method that loadFlanList uses.
     */
    public void loadFundList(String planTag, int sort, boolean order, final NewBaseView view){
        model.loadFundList(planTag, sort,order, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("loadFundList", response, view);
                if (!isFail) {
                    view.loadSuccess("loadFundList", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadFundList", "网络异常");
            }
        });
    }


    /**
     * Only the path string is passed. Reading the file and building the upload body happen in the
     * model, so a path that does not exist fails there, not here.
     */
    public void uploadFile(String uuid, String path, final NewBaseView view){
        model.uploadFile(uuid, path, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("uploadFile", response, view);
                if (!isFail) {
                    view.loadSuccess("uploadFile", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("uploadFile", "网络异常");
            }
        });
    }

    /**
     * Sends uuid only and reports under clearImportTally. Any confirmation before this destructive
     * call must happen in the caller.
     */
    public void clearImportTally(String uuid, final NewBaseView view){
        model.clearImportTally(uuid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("clearImportTally", response, view);
                if (!isFail) {
                    view.loadSuccess("clearImportTally", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("clearImportTally", "网络异常");
            }
        });
    }

    /**
     * A paged fund note query by platName, tagged getFundInvestNote.
     */
    public void getFundInvestNote(String uuid, String platName, int page, final NewBaseView view){
        model.getFundInvestNote(uuid, platName,page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getFundInvestNote", response, view);
                if (!isFail) {
                    view.loadSuccess("getFundInvestNote", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getFundInvestNote", "网络异常");
            }
        });
    }


    /**
     * Sends uuid and platID and delivers under getPlatDetail.
     */
    public void getPlatDetail(String uuid, String platID, final NewBaseView view){
        model.getPlatDetail(uuid, platID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getPlatDetail", response, view);
                if (!isFail) {
                    view.loadSuccess("getPlatDetail", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getPlatDetail", "网络异常");
            }
        });
    }

    /**
     * platID and relevancePlatID go through in that order, and swapping them at a call site would
     * link the platforms the other way round.
     */
    public void relevancePlat(String uuid, String platID, String relevancePlatID, final NewBaseView view){
        model.relevancePlat(uuid, platID,relevancePlatID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("relevancePlat", response, view);
                if (!isFail) {
                    view.loadSuccess("relevancePlat", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("relevancePlat", "网络异常");
            }
        });
    }

    /**
     * The int status is forwarded after the string id. The result is reported as accBookSetTjTime.
     */
    public void accBookSetTjTime(String uuid, String id, int status, final NewBaseView view){
        model.accBookSetTjTime(uuid, id,status, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("accBookSetTjTime", response, view);
                if (!isFail) {
                    view.loadSuccess("accBookSetTjTime", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("accBookSetTjTime", "网络异常");
            }
        });
    }

    /**
     * profitType is sent as given for the fund record ifundID.
     */
    public void modifyFundProfitType(String uuid, String ifundID, String profitType, final NewBaseView view){
        model.modifyFundProfitType(uuid, ifundID,profitType, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("modifyFundProfitType", response, view);
                if (!isFail) {
                    view.loadSuccess("modifyFundProfitType", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("modifyFundProfitType", "网络异常");
            }
        });
    }

    /**
     * riskLevle, remark and color go through unchanged. A success is tagged addPlatRisk.
     */
    public void addPlatRisk(String uuid, String riskLevle, String remark, String color, final NewBaseView view){
        model.addPlatRisk(uuid, riskLevle,remark,color, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("addPlatRisk", response, view);
                if (!isFail) {
                    view.loadSuccess("addPlatRisk", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("addPlatRisk", "网络异常");
            }
        });
    }

    /**
     * Same fields as addPlatRisk, plus the riskID that is being edited, placed second.
     */
    public void modifyPlatRisk(String uuid, String riskID,String riskLevle, String remark,String color, final NewBaseView view){
        model.modifyPlatRisk(uuid, riskID, riskLevle, remark,color, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("modifyPlatRisk", response, view);
                if (!isFail) {
                    view.loadSuccess("modifyPlatRisk", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("modifyPlatRisk", "网络异常");
            }
        });
    }
    /**
     * Sends uuid only and reports under getPlatRiskList.
     */
    public void getPlatRiskList(String uuid, final NewBaseView view){
        model.getPlatRiskList(uuid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail= model.HandlerResponse("getPlatRiskList", response, view);
                if (!isFail) {
                    view.loadSuccess("getPlatRiskList", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getPlatRiskList", "网络异常");
            }
        });
    }

    /**
     * This is one of the few methods that calls view.showLoading before the request. Whatever
     * closes that indicator must come from the view's handling of the tagged success or failure,
     * or from HandlerResponse.
     */
    public void deleteRiskLevel(String name, String riskID, final NewBaseView view) {
        // Called before the model starts the request, so the indicator is up before any callback
        // can arrive.
        view.showLoading();
        model.deleteRiskLevel(name, riskID,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("deleteRiskLevel", response, view);
                if (!isFail) {
                    view.loadSuccess("deleteRiskLevel", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("deleteRiskLevel", "网络异常");
            }
        });
    }
    /**
     * Also shows loading first, then deletes by the string investRecordID, reporting under delTag.
     */
    public void delTag(String name, String investRecordID, final NewBaseView view) {
        view.showLoading();
        model.delTag(name, investRecordID,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("delTag", response, view);
                if (!isFail) {
                    view.loadSuccess("delTag", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("delTag", "网络异常");
            }
        });
    }

    /**
     * Same order as delTag, showing loading and then the request, but it calls model.delInvestTag
     * and uses its own tag.
     */
    public void delInvestTag(String name, String investRecordID, final NewBaseView view) {
        view.showLoading();
        model.delInvestTag(name, investRecordID,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("delInvestTag", response, view);
                if (!isFail) {
                    view.loadSuccess("delInvestTag", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("delInvestTag", "网络异常");
            }
        });
    }

    /**
     * Shows loading, then sends riskID to model.rankRiskLevel. The result is tagged rankRiskLevel.
     */
    public void rankRiskLevel(String name, String riskID, final NewBaseView view) {
        view.showLoading();
        model.rankRiskLevel(name, riskID,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("rankRiskLevel", response, view);
                if (!isFail) {
                    view.loadSuccess("rankRiskLevel", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("rankRiskLevel", "网络异常");
            }
        });
    }

    /**
     * Takes no user id, only a type string. It shows loading before the request and reports under
     * notice.
     */
    public void notice(String type, final NewBaseView view){
        view.showLoading();
        model.notice(type,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("notice", response, view);
                if (!isFail) {
                    view.loadSuccess("notice", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("notice", "网络异常");
            }
        });
    }

    /**
     * Like notice, this takes only a type string, but it does not call showLoading first.
     */
    public void requestHomeAd(String type, final NewBaseView view){
        model.requestHomeAd(type,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("requestHomeAd", response, view);
                if (!isFail) {
                    view.loadSuccess("requestHomeAd", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("requestHomeAd", "网络异常");
            }
        });
    }
    /**
     * A request with no arguments, tagged loadFundRanking.
     */
    public void loadFundRanking(final NewBaseView view){
        model.loadFundRanking( new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("loadFundRanking", response, view);
                if (!isFail) {
                    view.loadSuccess("loadFundRanking", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadFundRanking", "网络异常");
            }
        });
    }
    /**
     * A request with no arguments, tagged loadFetchShellRanking. It is separate from
     * loadFetchShellInfo, which takes a name.
     */
    public void loadFetchShellRanking(final NewBaseView view){
        model.loadFetchShellRanking( new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("loadFetchShellRanking", response, view);
                if (!isFail) {
                    view.loadSuccess("loadFetchShellRanking", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadFetchShellRanking", "网络异常");
            }
        });
    }

    /**
     * Sends uuid and dynamicID and reports under pushDynamic.
     */
    public void pushDynamic(String uuid, String dynamicID, final NewBaseView view){
        model.pushDynamic(uuid, dynamicID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("pushDynamic", response, view);
                if (!isFail) {
                    view.loadSuccess("pushDynamic", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("pushDynamic", "网络异常");
            }
        });
    }

    /**
     * uuid, id, isBacked and page are forwarded in that order, and each page arrives separately
     * under platStatiRefund.
     */
    public void platStatiRefund(String uuid, String id, boolean isBacked, int page, final NewBaseView view){
        model.platStatiRefund(uuid,  id,  isBacked,  page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("platStatiRefund", response, view);
                if (!isFail) {
                    view.loadSuccess("platStatiRefund", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("platStatiRefund", "网络异常");
            }
        });
    }
    /**
     * Sends uuid only and reports under getBankDepositInfo.
     */
    public void getBankDepositInfo(String uuid, final NewBaseView view){
        model.getBankDepositInfo( uuid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getBankDepositInfo", response, view);
                if (!isFail) {
                    view.loadSuccess("getBankDepositInfo", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getBankDepositInfo", "网络异常");
            }
        });
    }

    /**
     * orderIds is a single string, so any joining of several ids must already be done by the
     * caller.
     */
    public void bankCardOrder(String uuid, String orderIds, final NewBaseView view){
        model.bankCardOrder( uuid, orderIds,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("bankCardOrder", response, view);
                if (!isFail) {
                    view.loadSuccess("bankCardOrder", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("bankCardOrder", "网络异常");
            }
        });
    }

    /**
     * version is an int here, while requeFunds takes it as a string, so the two cannot share one
     * version variable without converting it.
     */
    public void requeBanks(String uuid, int version, final NewBaseView view){
        model.requeBanks( uuid, version,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("requeBanks", response, view);
                if (!isFail) {
                    view.loadSuccess("requeBanks", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("requeBanks", "网络异常");
            }
        });
    }

    /**
     * The string version is forwarded as given, and the result is tagged requeFunds.
     */
    public void requeFunds(String uuid, String version, final NewBaseView view){
        model.requeFunds( uuid, version, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("requeFunds", response, view);
                if (!isFail) {
                    view.loadSuccess("requeFunds", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("requeFunds", "网络异常");
            }
        });
    }
    /**
     * time and code are passed together to look up a fund value. Their format is not checked here.
     */
    public void getFundValueByTime(String uuid, String time, String code, final NewBaseView view){

        model.getFundValueByTime( uuid, time, code, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getFundValueByTime", response, view);
                if (!isFail) {
                    view.loadSuccess("getFundValueByTime", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getFundValueByTime", "网络异常");
            }
        });
    }
    /**
     * Despite the name, the second argument is orderIds, a string, forwarded as given. The result
     * is tagged deleteBankCardById.
     */
    public void deleteBankCardById(String uuid, String orderIds, final NewBaseView view){
        model.deleteBankCardById( uuid, orderIds, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("deleteBankCardById", response, view);
                if (!isFail) {
                    view.loadSuccess("deleteBankCardById", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("deleteBankCardById", "网络异常");
            }
        });
    }

    /**
     * Builds a bank deposit request from twelve values plus the view. Only principal is changed
     * before sending; the others, including rate and the string limitType, go through as given.
     */
    public void bankRegular(String name,
                            String principal,
                            String rate,
                            String tailNum,
                            String limitType,
                            String limitTime,
                            String valueDate,
                            String bankID,
                            String bankRegularID,
                            String remark,
                            String projectName,
                            boolean isRegular,
                            final NewBaseView view){
        // principal.replace removes every ¥ character, so "¥5000" becomes "5000". Other formatting
        // such as grouping commas stays, and a null principal throws NullPointerException before
        // any request is made.
        model.bankRegular( name,
                 principal.replace("¥",""),
                 rate,
                 tailNum,
                 limitType,
                 limitTime,
                 valueDate,
                 bankID,
                 bankRegularID,
                 remark,
                 projectName,
                 isRegular,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("bankRegular", response, view);
                if (!isFail) {
                    view.loadSuccess("bankRegular", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("bankRegular", "网络异常");
            }
        });
    }

    /**
     * Only investMoney passes through model.filterMoney before sending; yearRate and the other
     * fields are forwarded unchanged.
     */
    public void addNationalDebt(String name,
                                String natdebtName,
                                String investMoney,
                                String repaymentType,
                                String limitType,
                                String limitTime,
                                String yearRate,
                                String bankID,
                                String investDate,
                                String remark,
                                String nationalDebtID,
                                final NewBaseView view){

        // filterMoney runs synchronously, as an argument is being built, so anything it throws
        // escapes this method before the model call and no callback ever fires.
        model.addNationalDebt(name,
                natdebtName,
                model.filterMoney(investMoney),
                repaymentType,
                limitType,
                limitTime,
                yearRate,
                bankID,
                investDate,
                remark,
                nationalDebtID,new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("addNationalDebt", response, view);
                if (!isFail) {
                    view.loadSuccess("addNationalDebt", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("addNationalDebt", "网络异常");
            }
        });
    }

    /**
     * Handles principal like bankRegular, dropping every ¥ character, but it sends bankName and
     * bankCardID instead of bankID and bankRegularID, and has no isRegular flag.
     */
    public void bankConvertType(String name,
                                String principal,
                                String rate,
                                String tailNum,
                                String limitType,
                                String limitTime,
                                String valueDate,
                                String bankName,
                                String bankCardID,
                                String remark,
                                final NewBaseView view){
        model.bankConvertType(name,
                principal.replace("¥",""),
                rate,
                tailNum,
                limitType,
                limitTime,
                valueDate,
                bankName,
                bankCardID,
                remark, new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("bankConvertType", response, view);
                        if (!isFail) {
                            view.loadSuccess("bankConvertType", response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("bankConvertType", "网络异常");
                    }
                });
    }
    /**
     * amount goes through model.filterMoney, while fundShare, nav and handlingFee are sent raw.
     * Only the amount gets that treatment.
     */
    public void addFundTrade(String name,
                             String fundID,
                             String amount,
                             String fundShare,
                             String nav,
                             String operateTime,
                             String tradeStatus,
                             String tradeType,
                             String handlingFee,
                             String handlingFeeType,
                             String publishDate,
                             String  remark,
                             final NewBaseView view){
        model.addFundTrade(name,
                fundID,
                model.filterMoney(amount),
                fundShare,
                nav,
                operateTime,
                tradeStatus,
                tradeType,
                handlingFee,
                handlingFeeType,
                publishDate,
                remark, new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("addFundTrade", response, view);
                        if (!isFail) {
                            view.loadSuccess("addFundTrade", response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("addFundTrade", "网络异常");
                    }
                });
    }


    /**
     * Like addFundTrade, only amount is filtered. navTime and tradeStatus pass unchanged, and a
     * success is tagged addFund.
     */
    public void addFund(String name,
                        String fundID,
                        String amount,
                        String nav,
                        String handlingFee,
                        String handlingFeeType,
                        String operateTime,
                        String tradeStatus,
                        String navTime,
                        String remark,
                        final NewBaseView view){
        model.addFund(name,
                fundID,
                model.filterMoney(amount),
                nav,
                handlingFee,
                handlingFeeType,
                operateTime,
                tradeStatus,
                navTime,
                remark, new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("addFund", response, view);
                        if (!isFail) {
                            view.loadSuccess("addFund", response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("addFund", "网络异常");
                    }
                });
    }

    /**
     * Of the money-like fields, only timingMoney is filtered; fee is sent raw. The eleven values
     * keep their declared order in the model call.
     */
    public void addFundTiming(String name, String fundID, String ifundID, String startTime, String policyType,
                              String deductTime, String closeTime, String fee, String feeType, String timingMoney,
                              String  remark, final NewBaseView view){
        model.addFundTiming(name, fundID, ifundID, startTime,policyType, deductTime,closeTime, fee,feeType,
                model.filterMoney(timingMoney), remark, new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("addFundTiming", response, view);
                        if (!isFail) {
                            view.loadSuccess("addFundTiming", response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("addFundTiming", "网络异常");
                    }
                });
    }


    /**
     * No field is filtered here. fundShare, profit and fundCost reach the model exactly as typed.
     */
    public void quickAddFund(String name, String fundID, String fundShare, String profit, String fundCost,
                             String remark, final NewBaseView view){
        model.quickAddFund(name, fundID, fundShare, profit, fundCost, remark,new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("quickAddFund", response, view);
                        if (!isFail) {
                            view.loadSuccess("quickAddFund", response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("quickAddFund", "网络异常");
                    }
                });
    }

    /**
     * Returns the model's typed Call<String>, unlike the raw Call returned by the note methods, so
     * the caller can cancel an outdated calculation without an unchecked cast.
     */
    public Call<String> calcFundValue(String name, String fundID, String fundShare, final NewBaseView view){
        return model.calcFundValue(name, fundID, fundShare, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("calcFundValue", response, view);
                if (!isFail) {
                    view.loadSuccess("calcFundValue", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("calcFundValue", "网络异常");
            }
        });
    }

    /**
     * The boolean is turned into a word before the request: true sends "Timing" and false sends an
     * empty string.
     */
    public void checkUserFund(String name, String fundID, boolean type, final NewBaseView view){
        // For example, checkUserFund(n, id, true, v) sends "Timing" as the third model argument,
        // and false sends an empty one. The tag checkUserFund is the same for both.
        model.checkUserFund(name, fundID, type?"Timing":"", new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("checkUserFund", response, view);
                if (!isFail) {
                    view.loadSuccess("checkUserFund", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("checkUserFund", "网络异常");
            }
        });
    }

    /**
     * The presenter takes bankID before valueDate, but the model call passes valueDate before
     * bankID. Callers should follow this method's order and let the call below reorder the values.
     */
    public void bankCurFlow(String name, String principal, String tailNum, String bankID, String valueDate,
                            String remark, final NewBaseView view){
        // principal loses every ¥ character here, just as in bankRegular.
        model.bankCurFlow(name,principal.replace("¥",""),tailNum,valueDate,bankID,remark,
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("bankCurFlow", response, view);
                        if (!isFail) {
                            view.loadSuccess("bankCurFlow", response.body());
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("bankCurFlow", "网络异常");
                    }
                });
    }

    /**
     * bankID, number, alias and myBankCardID go through in that order. Whether this adds a card or
     * edits one depends on the myBankCardID that the caller passes.
     */
    public void addBankCard(String name, String bankID, String number, String alias, String myBankCardID,
                            final NewBaseView view){
        model.addBankCard(name, bankID, number,  alias,  myBankCardID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("addBankCard", response, view);
                if (!isFail) {
                    view.loadSuccess("addBankCard", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("addBankCard", "网络异常");
            }
        });
    }

    /**
     * A paged detail list for bankID, tagged getBankDepositDetailList.
     */
    public void getBankDepositDetailList(String uuid, String bankID, int page, final NewBaseView view){
        model.getBankDepositDetailList(uuid, bankID,page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getBankDepositDetailList", response, view);
                if (!isFail) {
                    view.loadSuccess("getBankDepositDetailList", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getBankDepositDetailList", "网络异常");
            }
        });
    }
    /**
     * currentMoney is not filtered here, unlike modifyBankCardCurrent. currentType and currentTime
     * follow it in order.
     */
    public void bankFlowRollOperator(String uuid, String bankID, String currentMoney, String currentType,
                                     String currentTime, final NewBaseView view){
        model.bankFlowRollOperator(uuid, bankID,currentMoney, currentType, currentTime,
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("bankFlowRollOperator", response, view);
                        if (!isFail) {
                            view.loadSuccess("bankFlowRollOperator", response.body());
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("bankFlowRollOperator", "网络异常");
                    }
                });
    }

    /**
     * profit passes through model.filterMoney before it is sent for bankID.
     */
    public void modifyBankCardInterest(String uuid, String bankID, String  profit, final NewBaseView view){
        model.modifyBankCardInterest(uuid, bankID,model.filterMoney(profit),
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("modifyBankCardInterest", response, view);
                        if (!isFail) {
                            view.loadSuccess("modifyBankCardInterest", response.body());
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("modifyBankCardInterest", "网络异常");
                    }
                });
    }

    /**
     * money is filtered the same way as profit in modifyBankCardInterest, but is sent to a
     * different model method and tag.
     */
    public void modifyBankCardCurrent(String uuid, String bankID, String  money, final NewBaseView view){
        model.modifyBankCardCurrent(uuid, bankID,model.filterMoney(money),
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("modifyBankCardCurrent", response, view);
                        if (!isFail) {
                            view.loadSuccess("modifyBankCardCurrent", response.body());
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("modifyBankCardCurrent", "网络异常");
                    }
                });
    }
    /**
     * The price is filtered with model.filterMoney before it goes to modifyStockPrice.
     */
    public void modifyStockPrice(String uuid, String id, String  money, final NewBaseView view){
        model.modifyStockPrice(uuid, id,model.filterMoney(money),
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("modifyStockPrice", response, view);
                        if (!isFail) {
                            view.loadSuccess("modifyStockPrice", response.body());
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("modifyStockPrice", "网络异常");
                    }
                });
    }

    /**
     * money is filtered and sent for the given bankRegularID. The result is tagged
     * modifyRegInterest.
     */
    public void modifyRegInterest(String uuid, String bankRegularID, String  money, final NewBaseView view){
        model.modifyRegInterest(uuid, bankRegularID,model.filterMoney(money),
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("modifyRegInterest", response, view);
                        if (!isFail) {
                            view.loadSuccess("modifyRegInterest", response.body());
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("modifyRegInterest", "网络异常");
                    }
                });
    }

    /**
     * The single string orderIds goes to getBankCardTopDetail unchanged.
     */
    public void getBankCardTopDetail(String uuid, String orderIds, final NewBaseView view){
        model.getBankCardTopDetail(uuid, orderIds, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getBankCardTopDetail", response, view);
                if (!isFail) {
                    view.loadSuccess("getBankCardTopDetail", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getBankCardTopDetail", "网络异常");
            }
        });
    }

    /**
     * Sends uuid and id and reports under getBankFixedDetail.
     */
    public void getBankFixedDetail(String uuid, String id, final NewBaseView view){
        model.getBankFixedDetail(uuid, id, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getBankFixedDetail", response, view);
                if (!isFail) {
                    view.loadSuccess("getBankFixedDetail", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getBankFixedDetail", "网络异常");
            }
        });
    }

    /**
     * operateTime and type are strings passed after id, and the allowed type values are not
     * enforced here.
     */
    public void operateRegularType(String uuid, String id, String operateTime, String type, final NewBaseView view){
        model.operateRegularType(uuid, id, operateTime, type,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("operateRegularType", response, view);
                if (!isFail) {
                    view.loadSuccess("operateRegularType", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("operateRegularType", "网络异常");
            }
        });
    }
    /**
     * Deletes by a string id. The result is tagged delBankRegular.
     */
    public void delBankRegular(String uuid, String id,  final NewBaseView view){
        model.delBankRegular(uuid, id,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("delBankRegular", response, view);
                if (!isFail) {
                    view.loadSuccess("delBankRegular", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("delBankRegular", "网络异常");
            }
        });
    }

    /**
     * A paged history for bankID, tagged bankCurrHistory.
     */
    public void bankCurrHistory(String uuid, String bankID, int page, final NewBaseView view){
        model.bankCurrHistory(uuid, bankID, page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("bankCurrHistory", response, view);
                if (!isFail) {
                    view.loadSuccess("bankCurrHistory", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("bankCurrHistory", "网络异常");
            }
        });
    }

    /**
     * sort is a string here, passed with page. Each page reports separately under getStockHistory.
     */
    public void getStockHistory(String uuid, String sort, int page,final NewBaseView view){
        model.getStockHistory(uuid, sort, page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getStockHistory", response, view);
                if (!isFail) {
                    view.loadSuccess("getStockHistory", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getStockHistory", "网络异常");
            }
        });
    }

    /**
     * Unlike getStockHistory, this sends no page, only uuid and sort.
     */
    public void getFundHistory(String uuid, String sort, final NewBaseView view){
        model.getFundHistory(uuid, sort, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getFundHistory", response, view);
                if (!isFail) {
                    view.loadSuccess("getFundHistory", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getFundHistory", "网络异常");
            }
        });
    }

    /**
     * A paged list with no other filter, tagged getNatDebtHistory.
     */
    public void getNatDebtHistory(String uuid, int page, final NewBaseView view){
        model.getNatDebtHistory(uuid, page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getNatDebtHistory", response, view);
                if (!isFail) {
                    view.loadSuccess("getNatDebtHistory", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getNatDebtHistory", "网络异常");
            }
        });
    }
    //加载历史净值
    public void getFundHistoryValue(String uuid, String fundCode, int pageNum, final NewBaseView view){
        // fundCode and pageNum go to the model unchanged, and each page is its own
        // getFundHistoryValue success.
        model.getFundHistoryValue(uuid, fundCode, pageNum, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getFundHistoryValue", response, view);
                if (!isFail) {
                    view.loadSuccess("getFundHistoryValue", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getFundHistoryValue", "网络异常");
            }
        });
    }

    /**
     * Deletes by a string ID. The result is tagged delBankCurrById.
     */
    public void delBankCurrById(String uuid, String ID, final NewBaseView view){
        model.delBankCurrById(uuid, ID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("delBankCurrById", response, view);
                if (!isFail) {
                    view.loadSuccess("delBankCurrById", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("delBankCurrById", "网络异常");
            }
        });
    }

    /**
     * Unlike delBankCurrById, the id here is an int. The result is tagged delNatDebt.
     */
    public void delNatDebt(String uuid, int ID, final NewBaseView view){
        model.delNatDebt(uuid, ID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("delNatDebt", response, view);
                if (!isFail) {
                    view.loadSuccess("delNatDebt", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("delNatDebt", "网络异常");
            }
        });
    }
    /**
     * Deletes a custom bank by a string ID and reports under delCustomBank.
     */
    public void delCustomBank(String uuid, String ID, final NewBaseView view){
        model.delCustomBank(uuid, ID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("delCustomBank", response, view);
                if (!isFail) {
                    view.loadSuccess("delCustomBank", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("delCustomBank", "网络异常");
            }
        });
    }
    /**
     * name and ID are both forwarded. Whether this creates or renames depends on the ID the caller
     * passes, and the tag is the same for both.
     */
    public void operatorCustomBank(String uuid, String name, String ID, final NewBaseView view){
        model.operatorCustomBank(uuid, name, ID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("operatorCustomBank", response, view);
                if (!isFail) {
                    view.loadSuccess("operatorCustomBank", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("operatorCustomBank", "网络异常");
            }
        });
    }
    /**
     * pricipal, interest and returnDate are sent raw, with none passing through filterMoney.
     */
    public void modifyNatDebtRefund(String uuid, String natDebtRefundID, String pricipal, String interest,
                                    String  returnDate, final NewBaseView view){
        model.modifyNatDebtRefund(uuid, natDebtRefundID,pricipal,interest,returnDate, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("modifyNatDebtRefund", response, view);
                if (!isFail) {
                    view.loadSuccess("modifyNatDebtRefund", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("modifyNatDebtRefund", "网络异常");
            }
        });
    }


    /**
     * Sends name and delivers under getStockHome.
     */
    public void getStockHome(String name, final NewBaseView view){
        model.getStockHome(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getStockHome", response, view);
                if (!isFail) {
                    view.loadSuccess("getStockHome", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getStockHome", "网络异常");
            }
        });
    }
    /**
     * Sends name and delivers under getFundHome.
     */
    public void getFundHome(String name, final NewBaseView view){
        model.getFundHome(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getFundHome", response, view);
                if (!isFail) {
                    view.loadSuccess("getFundHome", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getFundHome", "网络异常");
            }
        });
    }

    /**
     * Sends name and delivers under getHomeNationalDebt.
     */
    public void getHomeNationalDebt(String name, final NewBaseView view){
        model.getHomeNationalDebt(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getHomeNationalDebt", response, view);
                if (!isFail) {
                    view.loadSuccess("getHomeNationalDebt", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getHomeNationalDebt", "网络异常");
            }
        });
    }

    /**
     * version is an int, as in requeBanks. The result is tagged requestStock.
     */
    public void requestStock(String uuid, int version, final NewBaseView view){
        model.requestStock(uuid, version, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("requestStock", response, view);
                if (!isFail) {
                    view.loadSuccess("requestStock", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("requestStock", "网络异常");
            }
        });
    }

    /**
     * Eight strings go through in order, and none is filtered. stockTradeID and stockPositionID
     * follow remark, so their positions matter at the call site.
     */
    public void operatorStock(String name, String stockID, String amount, String price, String operateTime,
                              String remark, String stockTradeID, String stockPositionID, final NewBaseView view){
        model.operatorStock(name,stockID,amount, price,operateTime,remark,stockTradeID,stockPositionID,
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("operatorStock", response, view);
                        if (!isFail) {
                            view.loadSuccess("operatorStock", response.body());
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("operatorStock", "网络异常");
                    }
                });
    }
    /**
     * Same fields as operatorStock plus the isBuy flag, which is turned into a word before the
     * request.
     */
    public void dealStock(String name,
                          String stockID,
                          String amount,
                          String price,
                          String operateTime,
                          boolean isBuy,
                          String remark,
                          String stockTradeID,
                          String stockPositionID, final NewBaseView view){
        // The boolean becomes a word here: isBuy true sends "BUY" and false sends "SELL". No third
        // value can reach the model through this method.
        model.dealStock(name,
                stockID,
                amount,
                price,
                operateTime,
                isBuy?"BUY":"SELL",
                remark,
                stockTradeID,
                stockPositionID, new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("dealStock", response, view);
                        if (!isFail) {
                            view.loadSuccess("dealStock", response.body());
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("dealStock", "网络异常");
                    }
                });
    }

    /**
     * The int id and page go together. Each page of one stock arrives separately under
     * getStockDetail.
     */
    public void getStockDetail(String name, int id, int page, final NewBaseView view){
        model.getStockDetail(name, id,page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getStockDetail", response, view);
                if (!isFail) {
                    view.loadSuccess("getStockDetail", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getStockDetail", "网络异常");
            }
        });
    }

    /**
     * Unlike getStockDetail, the id here is a string, and a version string is sent between id and
     * page.
     */
    public void getFundDetail(String name, String id, String version, int page, final NewBaseView view){
        model.getFundDetail(name, id,version,page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getFundDetail", response, view);
                if (!isFail) {
                    view.loadSuccess("getFundDetail", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getFundDetail", "网络异常");
            }
        });
    }

    /**
     * Returns the model's Call so that a pending delete can be cancelled. A cancellation shows up
     * as loadFaile with the network-error text.
     */
    public Call delFundTrade(String uuid, String id, final NewBaseView view){
        return model.delFundTrade(uuid, id ,new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("delFundTrade", response, view);
                if (!isFail) {
                    view.loadSuccess("delFundTrade", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("delFundTrade", "网络异常");
            }
        });
    }

    /**
     * Deletes a stock trade by an int id and returns its Call. The result is tagged delStockTrade.
     */
    public Call delStockTrade(String uuid, int id, final NewBaseView view){
        return model.delStockTrade(uuid, id, new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("delStockTrade", response, view);
                        if (!isFail) {
                            view.loadSuccess("delStockTrade", response.body());
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("delStockTrade", "网络异常");
                    }
                });
    }
    /**
     * Same shape as delStockTrade but for delStockInvest, and it also returns the Call.
     */
    public Call delStockInvest(String uuid, int id, final NewBaseView view){
        return model.delStockInvest(uuid, id , new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("delStockInvest", response, view);
                if (!isFail) {
                    view.loadSuccess("delStockInvest", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("delStockInvest", "网络异常");
            }
        });
    }

    /**
     * Deletes by a string id, unlike the int id that delStockInvest uses, and returns the Call.
     */
    public Call delFundInvest(String uuid, String id, final NewBaseView view){
        return model.delFundInvest(uuid, id, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("delFundInvest", response, view);
                if (!isFail) {
                    view.loadSuccess("delFundInvest", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("delFundInvest", "网络异常");
            }
        });
    }
    /**
     * Fetches one fund trade by fundTradeID and returns the Call, so the caller can drop a stale
     * request.
     */
    public Call getFundTrade(String uuid, String fundTradeID, final NewBaseView view){
        return model.getFundTrade(uuid, fundTradeID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getFundTrade", response, view);
                if (!isFail) {
                    view.loadSuccess("getFundTrade", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getFundTrade", "网络异常");
            }
        });
    }

    /**
     * Sends only the trade id and returns the Call. The new type is decided by the model or
     * server, not by any argument here.
     */
    public Call modifyTradeType(String uuid, String fundTradeID, final NewBaseView view){
        return model.modifyTradeType(uuid, fundTradeID, new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        boolean isFail = model.HandlerResponse("modifyTradeType", response, view);
                        if (!isFail) {
                            view.loadSuccess("modifyTradeType", response.body());
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.loadFaile("modifyTradeType", "网络异常");
                    }
                });
    }

    /**
     * The int status is forwarded with uuid. The result is tagged getAccBookList.
     */
    public void getAccBookList(String uuid, int status, final NewBaseView view){
        model.getAccBookList(uuid, status, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getAccBookList", response, view);
                if (!isFail) {
                    view.loadSuccess("getAccBookList", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getAccBookList", "网络异常");
            }
        });
    }
    /**
     * The int type chooses the operation, and it is forwarded untranslated, unlike the int in
     * saveP2pInvest.
     */
    public void AccBookOperator(String uuid, String accID, int type, final NewBaseView view){
        model.AccBookOperator(uuid, accID, type, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("AccBookOperator", response, view);
                if (!isFail) {
                    view.loadSuccess("AccBookOperator", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("AccBookOperator", "网络异常");
            }
        });
    }
    /**
     * isStar is a string, not a boolean, so callers must pass whatever text the server expects.
     */
    public void setStar(String uuid, String isStar, String investRecordID, final NewBaseView view){
        model.setStar(uuid, isStar, investRecordID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("setStar", response, view);
                if (!isFail) {
                    view.loadSuccess("setStar", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("setStar", "网络异常");
            }
        });
    }

    /**
     * Links investTagID to investRecordID in that order. The result is tagged updateInvestTag.
     */
    public void updateInvestTag(String uuid, String investTagID, String investRecordID, final NewBaseView view){
        model.updateInvestTag(uuid, investTagID, investRecordID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("updateInvestTag", response, view);
                if (!isFail) {
                    view.loadSuccess("updateInvestTag", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("updateInvestTag", "网络异常");
            }
        });
    }

    /**
     * Sends the remark for accID as typed. The result is tagged modifyFundRemark.
     */
    public void modifyFundRemark(String uuid, String accID, String remark, final NewBaseView view){
        model.modifyFundRemark(uuid, accID, remark, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("modifyFundRemark", response, view);
                if (!isFail) {
                    view.loadSuccess("modifyFundRemark", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("modifyFundRemark", "网络异常");
            }
        });
    }

    /**
     * count is a string and is not filtered here.
     */
    public void modifyFundCount(String uuid, String accID, String count, final NewBaseView view){
        model.modifyFundCount(uuid, accID, count, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("modifyFundCount", response, view);
                if (!isFail) {
                    view.loadSuccess("modifyFundCount", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("modifyFundCount", "网络异常");
            }
        });
    }

    /**
     * fee is sent raw after accID. The result is tagged modifyFundManagerFee.
     */
    public void modifyFundManagerFee(String uuid, String accID, String fee, final NewBaseView view){
        model.modifyFundManagerFee(uuid, accID, fee, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("modifyFundManagerFee", response, view);
                if (!isFail) {
                    view.loadSuccess("modifyFundManagerFee", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("modifyFundManagerFee", "网络异常");
            }
        });
    }
    /**
     * accIDs is a single string, so the caller must build the ordered id list before calling.
     */
    public void AccBookOrder(String uuid, String accIDs, final NewBaseView view){
        model.AccBookOrder(uuid, accIDs, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("AccBookOrder", response, view);
                if (!isFail) {
                    view.loadSuccess("AccBookOrder", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("AccBookOrder", "网络异常");
            }
        });
    }

    /**
     * Fetches the timing policy for id, tagged getFundTimingPolicy.
     */
    public void getFundTimingPolicy(String uuid, String id, final NewBaseView view){
        model.getFundTimingPolicy(uuid, id, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getFundTimingPolicy", response, view);
                if (!isFail) {
                    view.loadSuccess("getFundTimingPolicy", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getFundTimingPolicy", "网络异常");
            }
        });
    }
    /**
     * Closes the timing policy for id. The result is tagged closeFundTiming.
     */
    public void closeFundTiming(String uuid, String id, final NewBaseView view){
        model.closeFundTiming(uuid, id, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("closeFundTiming", response, view);
                if (!isFail) {
                    view.loadSuccess("closeFundTiming", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("closeFundTiming", "网络异常");
            }
        });
    }

    /**
     * Sends uuid only and reports under getTags.
     */
    public void getTags(String uuid, final NewBaseView view){
        model.getTags(uuid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("getTags", response, view);
                if (!isFail) {
                    view.loadSuccess("getTags", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("getTags", "网络异常");
            }
        });
    }

    /**
     * accName, type, bgPic and accBookID go through in order, and the result is tagged
     * modifyAccount.
     */
    public void modifyAccount(String uuid, String accName, String type, String bgPic, String accBookID, final NewBaseView view){
        model.modifyAccount(uuid, accName,type,bgPic,accBookID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("modifyAccount", response, view);
                if (!isFail) {
                    view.loadSuccess("modifyAccount", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("modifyAccount", "网络异常");
            }
        });
    }

    /**
     * Whether this adds a tag or edits one depends on the investTagID the caller passes; the
     * result is tagged operatorTag either way.
     */
    public void operatorTag(String uuid, String tagName, String tagColor, String investTagID, final NewBaseView view){
        model.operatorTag(uuid, tagName,tagColor, investTagID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("operatorTag", response, view);
                if (!isFail) {
                    view.loadSuccess("operatorTag", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("operatorTag", "网络异常");
            }
        });
    }

    /**
     * Sends uuid and type and reports under createAccount.
     */
    public void createAccount(String uuid, String type, final NewBaseView view){
        model.createAccount(uuid, type, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("createAccount", response, view);
                if (!isFail) {
                    view.loadSuccess("createAccount", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("createAccount", "网络异常");
            }
        });
    }


    /**
     * Both time bounds, isFreshNews and pageNumber are forwarded. Fresh and older loads share the
     * tag loadNews, so the view must remember which kind it asked for.
     */
    public void loadNews(String uuid, String firstNewsTime,String lastNewsTime,  boolean isFreshNews, int pageNumber, final NewBaseView view){
        model.loadNews(uuid, firstNewsTime, lastNewsTime, isFreshNews, pageNumber,new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isFail = model.HandlerResponse("loadNews", response, view);
                if (!isFail) {
                    view.loadSuccess("loadNews", response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.loadFaile("loadNews", "网络异常");
            }
        });
    }

    /**
     * Referenced only from getInstance, so the JVM builds the presenter, and its model, on the
     * first getInstance call rather than when the outer class loads.
     */
    private static class SingletonHolder {
        /**
         * A static final field set during class initialisation, which makes the single instance
         * visible to all threads once it is built.
         */
        private static final NewApiPresenterImpl instance = new NewApiPresenterImpl();
    }


}
