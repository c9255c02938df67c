/*
 * Presenter singleton that turns view requests into calls on one shared TallyModel and sends each
 * asynchronous Retrofit reply back to the view that asked for it. The common shape is: show
 * loading on the view, hand the model the arguments plus an anonymous Callback, then in onResponse
 * ask noData whether to stop before parsing. The body is parsed either with org.json, reading only
 * bizSuccess and errorMsg, or with fastjson into a result entity. A true bizSuccess goes to a
 * view-specific success method, a false one to loadFaile with the server's errorMsg, parse
 * failures to mModel.dataError and transport failures to mModel.netError.
 */
package com.velsanor.app.presenter.impl;

import com.velsanor.app.entity.BankCardResult;
import com.velsanor.app.entity.BankHistoryResult;
import com.velsanor.app.entity.BidResult;
import com.velsanor.app.entity.ChangeBidData;
import com.velsanor.app.entity.InvestRecordDetail;
import com.velsanor.app.entity.InvestRecord_Result;
import com.velsanor.app.entity.MonthAnalyzeResult;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.NoReceiveDetailResult;
import com.velsanor.app.entity.PlanReturnMoneyEntity;
import com.velsanor.app.entity.PlatActivityResult;
import com.velsanor.app.entity.PlatDetailResult;
import com.velsanor.app.entity.PlatInvestHistoryResult;
import com.velsanor.app.entity.PlatfromAnalyzeResult;
import com.velsanor.app.entity.PlatfromCategory;
import com.velsanor.app.entity.PlatfromResult;
import com.velsanor.app.entity.R360Entity;
import com.velsanor.app.entity.RankingResult;
import com.velsanor.app.entity.RecordDetailResult;
import com.velsanor.app.entity.Tally;
import com.velsanor.app.entity.TransferHistoryResult;
import com.velsanor.app.entity.UsuallyTransferResult;
import com.velsanor.app.entity.WdtyEntity;
import com.velsanor.app.entity.WdzjEntity;
import com.velsanor.app.entity.getAccountMoneyHistoryResult;
import com.velsanor.app.entity.getBeforeWithdrawResult;
import com.velsanor.app.entity.getMonthRefundRecordResult;
import com.velsanor.app.entity.getWithdrawDetailResult;
import com.velsanor.app.entity.getWithdrawResult;
import com.velsanor.app.entity.monthRefundRecordResult;
import com.velsanor.app.entity.todayRefundRecordResult;
import com.velsanor.app.model.NewApiModel;
import com.velsanor.app.model.TallyModel;
import com.velsanor.app.presenter.BankCardPresenter;
import com.velsanor.app.presenter.BankHistoryPresenter;
import com.velsanor.app.presenter.InvestAnalyzePresenter;
import com.velsanor.app.presenter.PlatfromPresenter;
import com.velsanor.app.presenter.TallyPresenter;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.view.AddFixedInvestView;
import com.velsanor.app.view.InvestView;
import com.velsanor.app.view.AddNoFixedInvestView;
import com.velsanor.app.view.AppComputeRoteView;
import com.velsanor.app.view.BankCardView;
import com.velsanor.app.view.BankView;
import com.velsanor.app.view.BaseView;
import com.velsanor.app.view.BidView;
import com.velsanor.app.view.CalculatorRoteView;
import com.velsanor.app.view.ChangeRuleView;
import com.velsanor.app.view.DeleteBidView;
import com.velsanor.app.view.EditPlatView;
import com.velsanor.app.view.IChangeRefundRecordView;
import com.velsanor.app.view.InvestRecordView;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.NewPlatfromView;
import com.velsanor.app.view.OperatorBidView;
import com.velsanor.app.view.PlatActivityView;
import com.velsanor.app.view.PlatDetailView;
import com.velsanor.app.view.PlatGradeView;
import com.velsanor.app.view.PlatfromAnalyzeView;
import com.velsanor.app.view.PlatfromView;
import com.velsanor.app.view.RefundRecordDetailView;
import com.velsanor.app.view.RefundRecordWithdrawView;
import com.velsanor.app.view.RequestEntityView;
import com.velsanor.app.view.RequestStatusView;
import com.velsanor.app.view.TallyView;
import com.velsanor.app.view.TodayRefundView;
import com.velsanor.app.view.TransferHistoryView;
import com.velsanor.app.view.changeTallyAeadView;
import com.velsanor.app.view.getAccountMoneyHistoryView;
import com.velsanor.app.view.getBeforeWithdrawView;
import com.velsanor.app.view.getChangeBidDateView;
import com.velsanor.app.view.getInvestRecordView;
import com.velsanor.app.view.getMonthRefundRecordView;
import com.velsanor.app.view.getWithdrawAliPayView;
import com.velsanor.app.view.getWithdrawDetailView;
import com.velsanor.app.view.getWithdrawListView;
import com.velsanor.app.view.monthAnalyzeView;
import com.velsanor.app.view.myPlatfromView;
import com.velsanor.app.view.platGradeAnalyzeView;
import com.velsanor.app.view.requestRefundRecordDetailView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements five presenter interfaces, so screens from the tally, platform, bank history, bank
 * card and analysis areas all share this one instance. Apart from the model it holds no state;
 * each callback captures only its own final view parameter. Two requests made back to back
 * therefore run independently, and their replies may reach their views in any order.
 */
public class TallyPresenterImpl
        implements TallyPresenter, PlatfromPresenter, BankHistoryPresenter, BankCardPresenter,
        InvestAnalyzePresenter {
    /**
     * Created once in the constructor and never replaced. It issues every request except the one
     * in loadPlatfromInvestRecord, and it owns the shared reply helpers noData, dataError,
     * netError, responseToObj and HandlerResponse, so error display stays consistent across all
     * the callbacks below.
     */
    private final TallyModel mModel;

    /**
     * Private so that the holder below is the only way to get an instance. myApplication.Instance
     * is read here, once, when the holder class is first initialized. It must therefore already be
     * set before the first getInstance call, because a later change to it never reaches this
     * model.
     */
    private TallyPresenterImpl() {
        mModel = new TallyModel(myApplication.Instance);
    }

    /**
     * Lazy holder idiom: the JVM initializes SingletonHolder on the first access to its field.
     * Java class initialization runs once and is thread-safe, so concurrent first callers all
     * receive the same presenter without any explicit locking.
     */
    public static TallyPresenterImpl getInstance() {
        return SingletonHolder.singleton;
    }

    /**
     * The holder is public, so SingletonHolder.singleton can also be read directly. It yields the
     * same instance as getInstance, because the field is final and set only during class
     * initialization.
     */
    public static final class SingletonHolder {
        public static final TallyPresenterImpl singleton = new TallyPresenterImpl();
    }

    /**
     * Sends fourteen string inputs to the model's rate calculator. On success the view receives
     * five rate and income strings plus a parsed repayment plan. All the inputs are plain Strings,
     * so the argument order passed to mModel must match the model's signature exactly; a swapped
     * pair would still compile.
     */
    @Override
    public void calculatorRote(String rote, String rateType, String limitTime, String limitType, String amount,
                               String investDate, String prizeRate, String manageFee, String repaymentType,
                               String fixReturnDate, String finishDate, String cashPrize, String deductCash, String monthType,
                               final CalculatorRoteView view) {

        // Loading is shown before the request is queued. The view is expected to clear it in
        // whichever of its success, loadFaile, dataError or netError paths is eventually reached.
        view.showLoading();
        mModel.calculatorRote(rote, rateType, limitTime, limitType, amount, investDate, prizeRate, manageFee, repaymentType, fixReturnDate, finishDate, cashPrize, deductCash, monthType, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    // The raw Callback type makes body() an Object, so it is cast to String before
                    // org.json parses it.
                    JSONObject json = new JSONObject((String) response.body());
                    // getBoolean throws JSONException when the key is missing or its value is not
                    // a boolean. That case falls into the catch below and is reported as a data
                    // error rather than as a business failure.
                    if (json.getBoolean("bizSuccess")) {
                        String totalRote = json.getString("totalYearRate");
                        String monthRote = json.getString("monthYearRate");
                        String FL_totalRote = json.getString("flYearRate");
                        String FL_monthRote = json.getString("flMonthYearRate");
                        String totalIncome = json.getString("totalIncome");
                        // Every field is read before the view is called. A missing key or a
                        // missing jsqList array aborts the whole block into dataError, so the view
                        // never receives a partial set of rates.
                        List<PlanReturnMoneyEntity> moneyEntities = PlanReturnMoneyEntity.ParseData(json.getJSONArray("jsqList"));
                        view.calculatorRoteSuccess(totalRote, monthRote, FL_totalRote, FL_monthRote, totalIncome, moneyEntities);
                    } else {
                        view.loadFaile(json.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Loads a ranking result and hands the whole parsed entity to the view. The catch covers any
     * exception, so a malformed body or a null parse result reaches dataError instead of escaping
     * the callback.
     */
    @Override
    public void platGradeAnalyze(final platGradeAnalyzeView view) {
        view.showLoading();
        mModel.platGradeAnalyze(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    RankingResult rankingResult = RankingResult.parseObject((String) response.body(), RankingResult.class);
                    if (rankingResult.bizSuccess) {
                        view.ObtainDataSuccess(rankingResult);
                    } else {
                        view.loadFaile(rankingResult.errorMsg);
                    }

                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * platIndex selects both the JSON array key and the view method. 1 reads wdzjGradeList into
     * wdzjDataSuccess, 2 reads appWdtyGradeList into wdtyDataSuccess, and 3 reads appRongList into
     * r360DataSuccess. Any other index passes the bizSuccess check and then calls nothing on the
     * view.
     */
    @Override
    public void platGradeList(final int platIndex, final PlatGradeView view) {
        view.showLoading();
        mModel.platGradeList(platIndex, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // This noData check sits inside the try. Its early return still ends the
                    // callback before any parsing happens, exactly as in the methods where the
                    // check comes first.
                    if (noData(response, view)) {
                        return;
                    }
                    // The array keys are read with getJSONArray, which throws JSONException when
                    // the key is absent. Asking for index 2 on a body that only carries
                    // wdzjGradeList therefore ends in dataError.
                    JSONObject jsonObject = new JSONObject((String) response.body());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        if (platIndex == 1) {
                            List<WdzjEntity> wdzjPlat = WdzjEntity.ParseData(jsonObject.getJSONArray("wdzjGradeList"));
                            view.wdzjDataSuccess(wdzjPlat);
                        } else if (platIndex == 2) {
                            List<WdtyEntity> wdtyPlat = WdtyEntity.ParseData(jsonObject.getJSONArray("appWdtyGradeList"));
                            view.wdtyDataSuccess(wdtyPlat);
                        } else if (platIndex == 3) {
                            List<R360Entity> wdtyPlat = R360Entity.ParseData(jsonObject.getJSONArray("appRongList"));
                            view.r360DataSuccess(wdtyPlat);
                        }
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }

                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * No loading indicator is shown for this request. The detail for one record id is parsed by
     * fastjson into InvestRecordDetail and passed to the view whole.
     */
    @Override
    public void getInvestRecordByID(String name, int investReocrdID, final getInvestRecordView view) {
        mModel.getInvestRecordByID(name, investReocrdID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                } else {
                    try {
                        // The catch around this parse takes any Exception, so a body that fastjson
                        // cannot map to InvestRecordDetail is reported through dataError.
                        InvestRecordDetail investRecordDetail = com.alibaba.fastjson.JSONObject.parseObject(response.body().toString(), InvestRecordDetail.class);
                        if (investRecordDetail.isBizSuccess()) {
                            view.getInvestRecordSuccess(investRecordDetail);
                        }
                    } catch (Exception e) {
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }


    /**
     * Fetches the bid list for the named user. On success the view receives the entire BidResult;
     * on a business failure it receives the errorMsg the server returned.
     */
    @Override
    public void getBidList(String name, final BidView view) {
        mModel.getBidList(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                } else {
                    try {
                        BidResult bidResult = com.alibaba.fastjson.JSONObject.parseObject(response.body(), BidResult.class);
                        if (bidResult.isBizSuccess()) {
                            view.getBidListSuccess(bidResult);
                        } else {
                            view.loadFaile(bidResult.getErrorMsg());
                        }
                    } catch (Exception e) {
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Creates a remind rule from thirteen string fields. They are forwarded in the same order to
     * the model, and because they are all Strings a reordering on either side compiles silently
     * and sends the wrong value to the wrong field.
     */
    @Override
    public void AddRemindRule(String name, String platfromID, String ruleName, String status,
                              String remark, String keyword, String minYearRote,
                              String minRote, String minRoteType, String maxRote,
                              String maxRoteType, String minProcess, String binType,
                              final OperatorBidView view) {
        mModel.AddRemindRule(name, platfromID, ruleName, status, remark, keyword, minYearRote, minRote, minRoteType, maxRote, maxRoteType, minProcess, binType, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    // Only bizSuccess and errorMsg are read from the reply. Nothing from the
                    // created rule is returned, so addBidSuccess carries no data and the view has
                    // to reload the list if it needs the new rule.
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.addBidSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Toggles one rule's status. The reply's statusDescript text is handed to the view, so the
     * label shown after the change comes from the server rather than from the status value sent
     * in.
     */
    @Override
    public void ChangeRemindRuleStatus(String name, int remindRuleID, String statu, final ChangeRuleView view) {
        mModel.ChangeRemindRuleStatus(name, remindRuleID, statu, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        // getString throws when statusDescript is absent, so a successful reply
                        // without that key is still reported as a data error.
                        String statusDes = jsonObject.getString("statusDescript");
                        view.changeRuleSuccess(statusDes);
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Deletes one rule by id. A success carries no payload; the view is only told that the delete
     * went through, or given the server's errorMsg.
     */
    @Override
    public void deleteBidRule(String name, int remindRuleID, final DeleteBidView view) {
        mModel.deleteBidRule(name, remindRuleID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.deleteBidSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Unlike AddRemindRule, the range here is sent as minDate and maxDate instead of the min and
     * max rate fields. The view type is shared with AddRemindRule, and the two outcomes are told
     * apart only by addBidSuccess versus modifyBidSuccess.
     */
    @Override
    public void modifyRemindRule(String name, int remindRuleID, String platfromID, String ruleName, String status, String remark, String keyword, String minYearRote, String minDate, String maxDate, String minProcess, String binType, final OperatorBidView view) {
        mModel.modifyRemindRule(name, remindRuleID, platfromID, ruleName, status, remark, keyword, minYearRote, minDate, maxDate, minProcess, binType, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.modifyBidSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Fetches the stored data for one rule id as a ChangeBidData entity and passes it to the view
     * whole. Any parse problem is reported through dataError.
     */
    @Override
    public void getChangeBidData(String name, int remindRuleID, final getChangeBidDateView view) {
        mModel.getChangeBidData(name, remindRuleID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    ChangeBidData data = com.alibaba.fastjson.JSONObject.parseObject(response.body(), ChangeBidData.class);
                    if (data.isBizSuccess()) {
                        view.getChangeBidDateSuccess(data);
                    } else {
                        view.loadFaile(data.getErrorMsg());
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * This callback goes straight to fastjson without a noData check. A body that parses to null
     * skips both view calls, and any exception thrown while parsing is routed to dataError.
     */
    @Override
    public void getMonthRefundRecord(String name, String date, final getMonthRefundRecordView view) {
        mModel.getMonthRefundRecord(name, date, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    getMonthRefundRecordResult result = com.alibaba.fastjson.JSONObject.parseObject(response.body(), getMonthRefundRecordResult.class);
                    if (result != null) {
                        if (result.isBizSuccess()) {
                            view.getMonthRefundRecordSuccess(result);
                        } else {
                            view.loadFaile(result.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * page is forwarded unchanged to the model. The view receives each page's parsed result
     * separately, so any appending of one page to the previous ones happens on the view side.
     */
    @Override
    public void getWithdrawList(String name, int page, final getWithdrawListView view) {
        mModel.getWithdrawList(name, page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    getWithdrawResult result = com.alibaba.fastjson.JSONObject.parseObject(response.body().toString(), getWithdrawResult.class);
                    if (result.isBizSuccess()) {
                        view.getWithdrawListSuccess(result);
                    } else {
                        view.loadFaile(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * On success the view gets request code 0 together with the full raw body rather than a parsed
     * entity. Parsing of the withdrawal reply is therefore the view's job.
     */
    @Override
    public void userWithdraw(String name, String payPwd, String money, String token, final RequestStatusView view) {
        mModel.userWithdraw(name, payPwd, money, token, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject result = new JSONObject(response.body());
                    if (result.getBoolean("bizSuccess")) {
                        view.requestSuccess(0, response.body());
                    } else {
                        view.loadFaile(result.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Loads one withdrawal by id as getWithdrawDetailResult. The reply follows the usual flow:
     * success to the view, business failure to loadFaile, parse error to dataError.
     */
    @Override
    public void withdrawDetail(String name, String withdrawID, final getWithdrawDetailView view) {
        mModel.withdrawDetail(name, withdrawID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                } else {
                    try {
                        getWithdrawDetailResult result = com.alibaba.fastjson.JSONObject.parseObject(response.body(), getWithdrawDetailResult.class);
                        if (result.isBizSuccess()) {
                            view.getWithdrawDetailSuccess(result);
                        } else {
                            view.loadFaile(result.getErrorMsg());
                        }
                    } catch (Exception e) {
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Fetches the information shown before a withdrawal and passes the parsed
     * getBeforeWithdrawResult to getBeforeWithdrawInfo.
     */
    @Override
    public void beforeWithdraw(String name, final getBeforeWithdrawView view) {
        mModel.beforeWithdraw(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                } else {
                    try {
                        getBeforeWithdrawResult beforeWithdrawResult = com.alibaba.fastjson.JSONObject.parseObject(response.body(), getBeforeWithdrawResult.class);
                        if (beforeWithdrawResult.isBizSuccess()) {
                            view.getBeforeWithdrawInfo(beforeWithdrawResult);
                        } else {
                            view.loadFaile(beforeWithdrawResult.getErrorMsg());
                        }
                    } catch (Exception e) {
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Request code 99 marks this reply as the fee calculation for a RequestStatusView that may
     * also receive code 0 from other calls. The body is passed on without a bizSuccess check, so
     * the view must inspect it itself.
     */
    @Override
    public void computeFee(String name, String withdrawMoney, final RequestStatusView view) {
        mModel.computeFee(name, withdrawMoney, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                } else {
                    try {
                        // The try only guards the view call. An exception thrown inside
                        // requestSuccess is reported to the same view as a data error.
                        view.requestSuccess(99, response.body());
                    } catch (Exception e) {
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Parses the reply into the same getBeforeWithdrawResult type that beforeWithdraw uses, but
     * delivers it to getWithdrawAliPaySuccess on a different view interface.
     */
    @Override
    public void getAliPayInfo(String name, final getWithdrawAliPayView view) {
        mModel.getAliPayInfo(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                } else {
                    try {
                        getBeforeWithdrawResult result = com.alibaba.fastjson.JSONObject.parseObject(response.body(), getBeforeWithdrawResult.class);
                        if (result.isBizSuccess()) {
                            view.getWithdrawAliPaySuccess(result);
                        } else {
                            view.loadFaile(result.getErrorMsg());
                        }
                    } catch (Exception e) {
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Loads one page of account balance history. pageNumber is forwarded as given, and each page
     * arrives at the view as its own result object.
     */
    @Override
    public void getAccountMoneyHistory(String name, int pageNumber, final getAccountMoneyHistoryView view) {
        mModel.getAccountMoneyHistory(name, pageNumber, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                } else {
                    try {
                        getAccountMoneyHistoryResult result = com.alibaba.fastjson.JSONObject.parseObject(response.body(), getAccountMoneyHistoryResult.class);
                        if (result.isBizSuccess()) {
                            view.getAccountMoneyHistorySuccess(result);
                        } else {
                            view.loadFaile(result.getErrorMsg());
                        }
                    } catch (Exception e) {
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * bizSuccess is checked here, but the view still gets the unparsed body with code 0. Its
     * detail fields are therefore read on the view side.
     */
    @Override
    public void getAccountMoneyHistoryDetail(String name, int transID, final RequestStatusView view) {
        mModel.getAccountMoneyHistoryDetail(name, transID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                } else {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if (json.getBoolean("bizSuccess")) {
                            view.requestSuccess(0, response.body());
                        } else {
                            view.loadFaile(json.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Checks a transfer target before any transfer is made. Success hands the raw body with code 0
     * to the view; the view parameter here is named transferCheckView.
     */
    @Override
    public void transferCheck(String nick, String transferUser, final RequestStatusView transferCheckView) {
        mModel.transferCheck(nick, transferUser, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, transferCheckView)) {
                    return;
                } else {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if (json.getBoolean("bizSuccess")) {
                            transferCheckView.requestSuccess(0, response.body());
                        } else {
                            transferCheckView.loadFaile(json.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        mModel.dataError(transferCheckView);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(transferCheckView);
            }
        });
    }

    /**
     * Carries the pay password and a token along with the amount to the model. A success delivers
     * the reply's errorMsg text with code 0, so a successful reply that lacks errorMsg makes
     * getString throw and ends in dataError.
     */
    @Override
    public void transfer(String name, String mobile, String amount, String payPwd, String token, String remark, final RequestStatusView view) {
        mModel.transfer(name, mobile, amount, payPwd, token, remark, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                } else {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if (json.getBoolean("bizSuccess")) {
                            view.requestSuccess(0, json.getString("errorMsg"));
                        } else {
                            view.loadFaile(json.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * responseToObj receives the view and does both the noData handling and the parsing. A null
     * return ends the callback here, and whatever reporting that case gets belongs to
     * responseToObj.
     */
    @Override
    public void transferHistory(String name, int page, final TransferHistoryView view) {
        mModel.transferHistory(name, page, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    TransferHistoryResult result = mModel.responseToObj(response, TransferHistoryResult.class, view);
                    if (result != null) {
                        view.loadTransferHistorySuccess(result);
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Follows the same responseToObj path as transferHistory but hands the entity to the generic
     * requestEntitySuccess. The view receives a UsuallyTransferResult through that generic method.
     */
    @Override
    public void getUsuallyransferInfo(String name, final RequestEntityView view) {
        mModel.getUsuallyransferInfo(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    UsuallyTransferResult result = mModel.responseToObj(response, UsuallyTransferResult.class, view);
                    if (result != null) {
                        view.requestEntitySuccess(result);
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Shows loading, then sends the named user's tally request. A reply without bizSuccess, or
     * with an unparsable body, reaches the view through loadFaile or dataError.
     */
    @Override
    public void loadTally(String name, final TallyView view) {
        view.showLoading();

        mModel.loadTally(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (!jsonObject.getBoolean("bizSuccess")) {
                        view.loadFaile(jsonObject.getString("errorMsg"));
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

    /**
     * Changes the status of one bank history entry identified by platfundsID. Success is reported
     * through the same modifyBankHistorySuccess method that ModifyBankHistory uses, so the view
     * cannot tell the two requests apart.
     */
    @Override
    public void ModifyBankHistoryStatus(String name, String status, int platfundsID, final BankView view) {
        view.showLoading();
        mModel.modifyBankHistoryStatus(name, status, platfundsID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.modifyBankHistorySuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }


    /**
     * Parses the body twice: org.json reads the success flag, then Tally.parseObject builds the
     * entity from the same text. Because the catch takes any Exception, a failure in either parse
     * is reported as a data error.
     */
    @Override
    public void tallyCenter(String nick, final TallyView view) {
        view.showLoading();

        mModel.tallyCenter(nick, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        Tally tally = Tally.parseObject(response.body().toString(), Tally.class);
                        view.tallyCenter(tally);
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Loads one page of today's refund records into todayRefundRecordResult. The reply is parsed
     * with fastjson and delivered to loadRefundSuccess on a TodayRefundView.
     */
    @Override
    public void todayRefundRecord(String name, int page, final TodayRefundView todayRefundView) {
        todayRefundView.showLoading();
        mModel.loadTodayRefundRecord(name, page, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, todayRefundView)) {
                    return;
                } else {
                    try {
                        todayRefundRecordResult todayRefundResult = com.alibaba.fastjson.JSONObject.parseObject(response.body().toString(), todayRefundRecordResult.class);
                        if (todayRefundResult.isBizSuccess()) {
                            todayRefundView.loadRefundSuccess(todayRefundResult);
                        }
                    } catch (Exception e) {
                        mModel.dataError(todayRefundView);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(todayRefundView);
            }
        });
    }

    /**
     * Uses the same TodayRefundView interface as todayRefundRecord, but delivers the month result
     * to loadWeekRefundSuccess. A screen that handles both lists must implement both methods.
     */
    @Override
    public void monthRefundRecord(String name, String date, int pageNumber, final TodayRefundView weekRefundView) {
        weekRefundView.showLoading();
        mModel.loadMonthRefundRecord(name, date, pageNumber, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, weekRefundView)) {
                    return;
                } else {
                    try {
                        monthRefundRecordResult result = com.alibaba.fastjson.JSONObject.parseObject(response.body().toString(), monthRefundRecordResult.class);
                        if (result.isBizSuccess()) {
                            weekRefundView.loadWeekRefundSuccess(result);
                        }
                    } catch (Exception e) {
                        mModel.dataError(weekRefundView);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(weekRefundView);
            }
        });
    }

    /**
     * Sends every id in businessID in a single request with one status value. The reply carries no
     * per-id outcome, so the view is told only that the whole batch succeeded or failed.
     */
    @Override
    public void changeTodayRefundStatus(String name, String[] businessID, String status, final TodayRefundView view) {
        view.showLoading();
        mModel.changeRefundRecordStatus(name, businessID, status, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.changeStatusSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * This callback has no noData check. A null body makes toString throw inside the try, and the
     * broad catch turns that into a data error instead of a crash.
     */
    @Override
    public void setDebtTransfer(String nick, String operateTime, int refundRecordID, String refundMoney, final changeTallyAeadView view) {

        mModel.setDebtTransfer(nick, operateTime, refundRecordID, refundMoney, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.changeTallyAheadSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Mirrors setDebtTransfer with the same arguments and the same view callback
     * changeTallyAheadSuccess. Only the model call differs, so the view cannot tell which of the
     * two operations succeeded.
     */
    @Override
    public void setAheadfund(String nick, String operateTime, int refundRecordID, String refundMoney, final changeTallyAeadView view) {
        mModel.setAheadfund(nick, operateTime, refundRecordID, refundMoney, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.changeTallyAheadSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }


    /**
     * Only the platform list taken from getPlatfroms reaches the view. The rest of the
     * PlatfromCategory entity is dropped once bizSuccess has been checked.
     */
    @Override
    public void loadPlatfromList(String nick, final PlatfromView view) {
        view.showLoading();
        mModel.loadPlatfromList(nick, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }

                try {

                    PlatfromCategory platfromCategory = com.alibaba.fastjson.JSONObject.parseObject(response.body().toString(), PlatfromCategory.class);
                    if (platfromCategory.isBizSuccess()) {
                        view.loadPlatfromListSuccess(platfromCategory.getPlatfroms());
                    } else {
                        view.loadFaile(platfromCategory.getErrorMsg());
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * The body is handed over unparsed, with no bizSuccess check. The view decodes it and must
     * handle a business error itself; the IgnoreBasePLat and version arguments only shape the
     * request.
     */
    public void loadNewPlatfromList(String name, boolean IgnoreBasePLat, int version, final NewPlatfromView view) {
        view.showLoading();
        mModel.loadNewPlatfromList(name, IgnoreBasePLat, version, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                }
                view.loadNewPlatfromListSuccess(response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }


    /**
     * The entity is parsed only to read bizSuccess and errorMsg. On success the view receives the
     * raw body text through the same method that loadNewPlatfromList uses, so both requests share
     * one decoder on the view side.
     */
    @Override
    public void loadPlatfromDetailList(final NewPlatfromView view) {
        view.showLoading();
        mModel.loadPlatfromDetailList(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    NewSelectPlatfromResult entity = NewSelectPlatfromResult.parseObject(response.body().toString(), NewSelectPlatfromResult.class);
                    if (entity.bizSuccess) {
                        view.loadNewPlatfromListSuccess(response.body().toString());
                    } else {
                        view.loadFaile(entity.errorMsg);
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                } finally {
                    System.gc();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Records an investment with a fixed schedule. The model takes two more string slots than this
     * method receives, so empty strings fill them between prizeRate and manageFee. is360 is
     * forwarded unchanged.
     */
    @Override
    public void addFixedInvestRecord(String fixReturnDate, String finishDate, String name, String platIDs, String platAccount,
                                     String lendDate, String lendMoney, String limitTime, String limitType, String rate,
                                     String rateType, String prizeRate, String offlinePrize, String manageFee, String repaymentType,
                                     String status, String remark, String monthType, String cashBack, String deductCash,
                                     String startReocrdInterestDate, boolean is360, final AddFixedInvestView view) {
        view.showLoading();
        // Besides the two empty strings, every argument keeps its position from the parameter
        // list. Any reordering in TallyModel's signature has to be mirrored here.
        mModel.addFixedInvestRecord(fixReturnDate, finishDate, name, platIDs, platAccount, lendDate, lendMoney, limitTime, limitType, rate, rateType, prizeRate, "", "", manageFee, repaymentType, status, remark, monthType, cashBack, deductCash, startReocrdInterestDate, is360, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.AddInvestSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * The non-fixed variant sends only platform, account, date, amount, remark and a floating
     * rate. Success uses AddInvestSuccess, as the fixed variant does, but on a different view
     * type.
     */
    @Override
    public void addNoFixedInvestRecord(String name, String planfromID, String platfromAccount, String investDate, String investMoney
            , String remark, String mFloatRote, final AddNoFixedInvestView view) {
        mModel.addNoFixedInvestRecord(name, planfromID, platfromAccount, investDate, investMoney, remark, mFloatRote, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.AddInvestSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Asks the server to compute interest and prize money for the given terms. Both values come
     * back as strings and are passed to computeRote; a missing key ends in dataError.
     */
    @Override
    public void AppComputeRote(String nick, String rate, String rateType, String limitTime, String limitType, String amount, String prizeRate, String managerFee, String repaymentType, String investDate, String finishDate, String cashPrize, final AppComputeRoteView view) {
        view.showLoading();
        mModel.AppComputeRote(nick, rate, rateType, limitTime, limitType, amount, prizeRate, managerFee, repaymentType, investDate, finishDate, cashPrize, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.computeRote(jsonObject.getString("interest"), jsonObject.getString("prizeMoney"));
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * The status is fixed to UN_BACKED, so this lists only records still awaiting repayment.
     * searchRefundRecord covers other statuses and delivers to the same view method.
     */
    @Override
    public void getRefundRecordDetail(String nick, int pageNumber, final requestRefundRecordDetailView view) {
        view.showLoading();
        mModel.getRefundRecordDetail(nick, "UN_BACKED", pageNumber, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    NoReceiveDetailResult entity = com.alibaba.fastjson.JSONObject.parseObject(response.body().toString(), NoReceiveDetailResult.class);
                    // No bizSuccess check is made before delivery. The view receives whatever
                    // fastjson produced, including the error fields of a failed reply.
                    view.requestRefundRecordDetailSuccess(entity);
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Loads the detail of one plan record by id as a RecordDetailResult.
     */
    @Override
    public void getRecordDetail(String nick, int PlanReocrdID, final RefundRecordDetailView view) {
        view.showLoading();
        mModel.getRecordDetail(nick, PlanReocrdID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    RecordDetailResult entity = com.alibaba.fastjson.JSONObject.parseObject(response.body().toString(), RecordDetailResult.class);
                    if (entity.isBizSuccess()) {
                        view.loadDetailSuccess(entity);
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Filter version of getRefundRecordDetail. status, the ahead-refund flag, the platform filters
     * and the date range are forwarded unchanged, and the parsed NoReceiveDetailResult goes to the
     * same view method.
     */
    @Override
    public void searchRefundRecord(String nick, boolean aheadRefund, String status, int pageIndex,
                                   String platNames, String platIDs, String platAccount, String startTime,
                                   String endTime, final requestRefundRecordDetailView view) {
        view.showLoading();
        mModel.searchRefundRecord(nick, aheadRefund, status, pageIndex, platNames, platIDs, platAccount, startTime, endTime, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    NoReceiveDetailResult entity = com.alibaba.fastjson.JSONObject.parseObject(response.body().toString(), NoReceiveDetailResult.class);
                    view.requestRefundRecordDetailSuccess(entity);
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * On success the reply's interest, pricipal and totalMoney fields are passed to the view as
     * strings. The keys are read exactly as written, and any one of them being absent ends in
     * dataError.
     */
    @Override
    public void refundRecordWithdraw(String name, String PlanRecordID, String money, final RefundRecordWithdrawView view) {
        view.showLoading();

        mModel.refundRecordWithdraw(name, PlanRecordID, money, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.refundRecordWithdrawSuccess(jsonObject.getString("interest"),
                                jsonObject.getString("pricipal"), jsonObject.getString("totalMoney"));

                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * hadNeedBack is forwarded with the new interest, date and amount for the given plan. Success
     * is reported through changeReocrdSuccess, which modifyConstantRefundRecord also uses.
     */
    @Override
    public void modifyCurrentRefundRecord(String name, boolean hadNeedBack, String interenst, String backDate, String lendNoney, String PlanID, final IChangeRefundRecordView view) {
        view.showLoading();

        mModel.modifyCurrentRefundRecord(name, hadNeedBack, interenst, backDate, lendNoney, PlanID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.changeReocrdSuccess();
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Counterpart of modifyCurrentRefundRecord that sends interest, date and principal without a
     * flag. Both callbacks end in the same changeReocrdSuccess.
     */
    @Override
    public void modifyConstantRefundRecord(String name, String interest, String backDate, String principal,
                                           String planID, final IChangeRefundRecordView view) {
        view.showLoading();
        mModel.modifyConstantRefundRecord(name, interest, backDate, principal, planID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.changeReocrdSuccess();
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Shortcut for the default list: it delegates to searchInvestRecord with aheadRefund false,
     * status UN_BACKED and empty strings for every filter and date. The loading and reply handling
     * are exactly those of the search.
     */
    public void getInvestRecordLists(String nick, int pageIndex, final InvestRecordView view){
        searchInvestRecord(nick,false, "UN_BACKED",pageIndex,"","","","","",view);
    }

    /**
     * Shared by the plain list and the filtered search. Each page's parsed InvestRecord_Result
     * goes to loadInvestRecordSuccess; a business failure goes to loadFaile with the result's
     * errorMsg.
     */
    @Override
    public void searchInvestRecord(String nick, boolean aheadRefund, String status, int pageIndex,
                                   String platNames, String platIDs, String platAccount,
                                   String startTime, String endTime, final InvestRecordView view) {
        view.showLoading();
        mModel.investRecord(nick, aheadRefund, status, pageIndex, platNames, platIDs, platAccount, startTime, endTime, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                } else {
                    try {
                        InvestRecord_Result result = com.alibaba.fastjson.JSONObject.parseObject(response.body().toString(), InvestRecord_Result.class);
                        if (result.isBizSuccess()) {
                            view.loadInvestRecordSuccess(result);
                        } else {
                            view.loadFaile(result.getErrorMsg());
                        }
                    } catch (Exception e) {
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Deletes one investment record by its int id. It reports through the same InvestRecordView
     * used for listing, so a screen can refresh its list inside deleteInvestRecordSuccess.
     */
    @Override
    public void delectInvestRecord(String nick, int investRecordID, final InvestRecordView view) {
        view.showLoading();
        mModel.delectInvestRecord(nick, investRecordID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.deleteInvestRecordSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Takes the fields of addFixedInvestRecord plus investRecordID, cashPrizeType and a deductCash
     * placed after is360. The positional order to the model differs from the add call, so each
     * position here must be checked against the model's signature.
     */
    @Override
    public void modifyInvestRecord(String fixReturnDate, String finishDate, String nick, String platIDs,
                                   String platAccount, String lendDate, String lendMoney,
                                   String limitTime, String limitType, String rate, String rateType,
                                   String prizeRate, String offlinePrize, String manageFee, String repaymentType,
                                   String status, String remark, String monthType, String cashBack, String investRecordID,
                                   String cashPrizeType, String startReocrdInterestDate, boolean is360, String deductCash, final InvestRecordView view) {
        view.showLoading();
        mModel.modifyInvestRecord(fixReturnDate, finishDate, nick, platIDs, platAccount, lendDate, lendMoney,
                limitTime, limitType, rate, rateType, prizeRate, "", "", manageFee,
                repaymentType, status, remark, monthType, cashBack, investRecordID,
                cashPrizeType, startReocrdInterestDate, is360, deductCash, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (noData(response, view)) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getBoolean("bizSuccess")) {
                                view.modifyRecordSuccess();
                            } else {
                                view.loadFaile(jsonObject.getString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            mModel.dataError(view);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        mModel.netError(view);
                    }
                });
    }

    /**
     * status is forwarded to filter the user's own platforms. The parsed PlatfromResult goes to
     * the view whole, or its errorMsg goes to loadFaile.
     */
    @Override
    public void myPlatfromList(String nick, String status, final myPlatfromView view) {
        view.showLoading();
        mModel.myPlatfromList(nick, status, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    PlatfromResult platfromResult = PlatfromResult.parseObject(response.body().toString(), PlatfromResult.class);
                    if (platfromResult.bizSuccess) {
                        view.myPlatfromList(platfromResult);
                    } else {
                        view.loadFaile(platfromResult.errorMsg);
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Deletes one of the user's platform entries by planDetailID. This method and hidePlatfrom and
     * showPlatfrom all report to the same myPlatfromView through different success methods.
     */
    public void deleteMyPlatfrom(String nick, String planDetailID, final myPlatfromView view) {
        view.showLoading();
        mModel.deleteMyPlatfrom(nick, planDetailID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.deletePlatfromSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    public void modifyMyPlatfrom(String nick, String planID, String planName, String webUrl, String routeValue, String remark, String valTime, final myPlatfromView view) {
        view.showLoading();
        mModel.modifyMyPlatfrom(nick, planID, planName, webUrl, routeValue, remark, valTime, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                response.body().toString();
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * hidePlatfrom and showPlatfrom differ only in the model call and the success method. Each
     * flips the visibility of one planDetailID.
     */
    public void hidePlatfrom(String nick, String planDetailID, final myPlatfromView view) {
        view.showLoading();
        mModel.hidePlatfrom(nick, planDetailID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.hidePlatSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    public void showPlatfrom(String nick, String planDetailID, final myPlatfromView view) {
        view.showLoading();
        mModel.showPlatfrom(nick, planDetailID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.showPlatSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Adds a platform from its name, web address, route value, remark, date and risk id.
     * modifyPlatfrom takes the same fields plus planID and reports to the same EditPlatView
     * through modifyPlatSuccess.
     */
    public void addPlatfrom(String nick, String planName, String webUrl, String routeValue, String remark, String valDate, String riskID, final EditPlatView view) {
        view.showLoading();
        mModel.addPlatfrom(nick, planName, webUrl, routeValue, remark, valDate, riskID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.addPlatSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    public void modifyPlatfrom(String nick, String planID, String planName, String webUrl, String routeValue, String remark, String valDate, String riskID, final EditPlatView view) {
        view.showLoading();
        mModel.modifyPlatfrom(nick, planID, planName, webUrl, routeValue, remark, valDate, riskID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;

                }

                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.modifyPlatSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * No loading indicator is shown here. The platform's activity data is fetched by uuid and the
     * parsed PlatActivityResult goes to the view whole.
     */
    public void platActivity(String uuid, final PlatActivityView view) {

        mModel.platActivity(uuid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (noData(response, view)) {
                    return;
                }
                try {
                    PlatActivityResult result = PlatActivityResult.parseObject(response.body().toString(), PlatActivityResult.class);
                    if (result.bizSuccess) {
                        view.platActivitySuccess(result);
                    } else {
                        view.loadFaile(result.errorMsg);
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Loads one platform's detail by id as a PlatDetailResult. Any exception from the fastjson
     * parse is caught and sent to dataError.
     */
    @Override
    public void platDetail(String platId, final PlatDetailView view) {
        mModel.platDetail(platId, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    PlatDetailResult result =
                            com.alibaba.fastjson.JSONObject.parseObject(response.body().toString(), PlatDetailResult.class);
                    if (result.isBizSuccess()) {
                        view.loadPlatDetailSuccess(result);
                    } else {
                        view.loadFaile(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Unfiltered list request. searchBankHistoryList delivers to the same loadBankHistoryList
     * method, so the view renders a plain page and a filtered page the same way.
     */
    @Override
    public void loadBankHistoryList(String nick, int pageIndex, final BankView view) {
        view.showLoading();

        mModel.loadBankHistoryList(nick, pageIndex, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    BankHistoryResult result = BankHistoryResult.parseObject(response.body().toString(), BankHistoryResult.class);
                    if (result.bizSuccess) {
                        view.loadBankHistoryList(result);
                    } else {
                        view.loadFaile(result.errorMsg);
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Deletes one history entry by its int id. Success carries no data beyond the bizSuccess flag.
     */
    @Override
    public void deleteBankHistory(String nick, int historyID, final BankView view) {
        view.showLoading();
        mModel.deleteBankHistory(nick, historyID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.deleteBankHistorySuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Sends an empty string in the platfundsID slot where ModifyBankHistory sends a real id. The
     * two methods otherwise pass the same arguments to addAndModifyBankHistory and differ only in
     * which view success method fires.
     */
    public void addBankHistory(String nick, String status, String platfromID,
                               String recordMoney, String platAccount, String operateType,
                               String createDate, String bankCardID, String remark, String manageFee,
                               String manageFeeType, final BankView view) {
        view.showLoading();
        mModel.addAndModifyBankHistory(nick, status, "", platfromID, recordMoney, platAccount,
                operateType, createDate, bankCardID, remark, manageFee, manageFeeType, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.addBankHistorySuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Passes platfundsID in the third position, which is the slot addBankHistory fills with an
     * empty string. Success is reported through modifyBankHistorySuccess.
     */
    public void ModifyBankHistory(String nick, String status, String platfundsID, String platfromID,
                                  String recordMoney, String platAccount, String operateType,
                                  String createDate, String bankCardID, String remark, String manageFee,
                                  String manageFeeType, final BankView view) {
        view.showLoading();
        mModel.addAndModifyBankHistory(nick, status, platfundsID, platfromID,
                recordMoney, platAccount, operateType, createDate, bankCardID,
                remark, manageFee, manageFeeType, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.modifyBankHistorySuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Every filter is forwarded as given, including the date range and bankID. The parsed result
     * goes to the same view method as the unfiltered list.
     */
    @Override
    public void searchBankHistoryList(String nick, int pageIndex, String platfromIDs, String platfromName,
                                      String platAccount, String type, String fromDate,
                                      String toDate, String bankID, final BankView view) {
        view.showLoading();

        mModel.searchBankHistoryList(nick, pageIndex, platfromIDs, platfromName, platAccount, type, fromDate, toDate, bankID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {

                    BankHistoryResult result = BankHistoryResult.parseObject(response.body().toString(), BankHistoryResult.class);
                    if (result.bizSuccess) {
                        view.loadBankHistoryList(result);
                    } else {
                        view.loadFaile(result.errorMsg);
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Deletes one bank card by the int id passed in as planID, reporting through
     * delectBankCardSuccess.
     */
    @Override
    public void deleteBankCard(String nick, int planID, final BankCardView view) {
        view.showLoading();
        mModel.deleteBankCard(nick, planID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.delectBankCardSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Loads the user's bank cards as a BankCardResult. The whole entity reaches
     * loadBankCardSuccess, or its errorMsg reaches loadFaile.
     */
    @Override
    public void loadBankCardList(String nick, final BankCardView view) {
        view.showLoading();
        mModel.loadBankCardList(nick, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {

                    BankCardResult result = com.alibaba.fastjson.JSONObject.parseObject(response.body().toString(), BankCardResult.class);
                    if (result.isBizSuccess()) {
                        view.loadBankCardSuccess(result);
                    } else {
                        view.loadFaile(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Adds a card with its bank name, type, bill day, number, repayment date, remark and credit
     * limit, all passed as strings. modifyBankCard sends the same fields plus the card's int id.
     */
    @Override
    public void addBankCard(String nick, String bankName, String type, String billDay,
                            String cardNo, String repaymentDate, String remark,
                            String creditLimit, final BankCardView view) {
        view.showLoading();
        mModel.addBankCard(nick, bankName, type, billDay, cardNo, repaymentDate, remark, creditLimit, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (noData(response, view)) {
                    return;
                }
                try {

                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getBoolean("bizSuccess")) {
                        view.addBankCardSuccess();
                    } else {
                        view.loadFaile(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void modifyBankCard(String nick, int cardID, String bankName, String cardType,
                               String billDay, String cardNo, String repaymentDate,
                               String remark, String creditLimit, final BankCardView view) {
        view.showLoading();

        mModel.modifyBankCard(nick, cardID, bankName, cardType,
                billDay, cardNo, repaymentDate,
                remark, creditLimit, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (noData(response, view)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getBoolean("bizSuccess")) {
                                view.modifyBankCardSuccess();
                            } else {
                                view.loadFaile(jsonObject.getString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            mModel.dataError(view);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        mModel.netError(view);
                    }
                });
    }

    /**
     * type is forwarded to pick the kind of platform analysis. The parsed PlatfromAnalyzeResult
     * goes to the view or its errorMsg to loadFaile.
     */
    @Override
    public void platfromAnslyse(String nick, String type, PlatfromAnalyzeView view) {
        view.showLoading();

        mModel.platfromAnslyse(nick, type, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    PlatfromAnalyzeResult result = PlatfromAnalyzeResult.parseObject(response.body().toString(), PlatfromAnalyzeResult.class);
                    if (result.bizSuccess) {
                        view.loadPlatfromAnalyzeSuccess(result);
                    } else {
                        view.loadFaile(result.errorMsg);
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Analyses the period from startDate to endDate for the given platform id. The
     * MonthAnalyzeResult is parsed with fastjson and read through its public bizSuccess and
     * errorMsg fields.
     */
    public void monthAnslyse(String nick, String startDate, String endDate, String platfromID, final monthAnalyzeView view) {
        view.showLoading();

        mModel.monthAnslyse(nick, startDate, endDate, platfromID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (noData(response, view)) {
                    return;
                }
                try {
                    MonthAnalyzeResult result = com.alibaba.fastjson.JSONObject.parseObject(response.body().toString(), MonthAnalyzeResult.class);
                    if (result.bizSuccess) {
                        view.loadMonthAnalyzeSuccess(result);
                    } else {
                        view.loadFaile(result.errorMsg);
                    }
                } catch (Exception e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Uses the model's HandlerResponse instead of noData. The tag string passed there is also
     * passed to loadSuccess and loadFaile, so a single NewBaseView can route replies from several
     * requests by their tag.
     */
    public void monthWaitRefund(String nickName, String beginDate, String endDate, String platfromIDs, final NewBaseView view) {
        view.showLoading();
        mModel.monthWaitRefund(nickName, beginDate, endDate, platfromIDs, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.HandlerResponse("monthWaitRefund", response, view)) {
                    return;
                }
                view.loadSuccess("monthWaitRefund", response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network failure here bypasses mModel.netError and reports directly through the
                // tagged loadFaile with a fixed message, so the view sees it on the same path as
                // its other tagged errors.
                view.loadFaile("monthWaitRefund", "网络异常");
            }
        });
    }

    /**
     * 记账时选中平台后,读取该平台的历史投资记录,供一键填入
     */
    public void loadPlatfromInvestRecord(String platID, String name, final InvestView view) {
        // A fresh NewApiModel makes the request each time, while errors are still reported through
        // the shared mModel. Parsing is not wrapped in a try, so a null result is tested
        // explicitly and sent to dataError.
        new NewApiModel(myApplication.Instance).loadPlatfromInvestHistory(name, platID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (noData(response, view)) {
                    return;
                }
                PlatInvestHistoryResult result = PlatInvestHistoryResult.parseObject(response.body(), PlatInvestHistoryResult.class);
                if (result == null) {
                    mModel.dataError(view);
                } else if (result.bizSuccess) {
                    // A missing investRecordListHistory is replaced by an empty ArrayList, so the
                    // view always receives a list and can treat no history the same as an empty
                    // one.
                    view.loadPlatfromInvestRecordSuccess(result.investRecordListHistory == null
                            ? new java.util.ArrayList<PlatInvestHistoryResult.InvestHistoryEntity>() : result.investRecordListHistory);
                } else {
                    view.loadFaile(result.errorMsg);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    /**
     * Package-private wrapper used by the callbacks above. A true result means the model has
     * judged the response unusable, and each caller returns before parsing; whatever that
     * judgement reports to the view happens inside mModel.noData.
     */
    boolean noData(Response response, BaseView view) {
        return mModel.noData(response, view);
    }
}
