/*
 * Wraps the Retrofit service interface NewApi so screens can send one server request per method
 * and receive the raw response string through a Retrofit Callback. Most request methods follow the
 * same path: ask the inherited checkNet() whether a network is present, build a Call<String> from
 * mApi with the caller's arguments plus fixed client fields (the literal "ANDROID" twice and
 * version values inherited from BaseModel), then pass that call and the callback to
 * RetrofitUtils.exeRequest. Nothing is parsed, cached or retried here. The only shared state is
 * the mApi proxy, built once in the constructor, so the methods can be called in any order. When
 * offline, some methods call callback.onFailure(null, null), the Call-returning ones return null,
 * and the rest return without touching the callback. A few methods first turn booleans or int
 * codes into the server's string tokens, or join lists into delimited strings.
 */
package com.velsanor.app.model;

import android.content.Context;
import android.text.TextUtils;

import com.velsanor.app.api.NewApi;
import com.velsanor.app.entity.Event.SearchRefundParam;
import com.velsanor.app.entity.requestYzmParams;
import com.zennolio.library.http.retrofit.RetrofitUtils;
import com.zennolio.library.utils.FileUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Request facade over NewApi. It takes checkNet(), getNumber(), getOnOrOff() and the
 * AppVersionName, AppVersion and AndroidVersion values from BaseModel rather than defining them,
 * so changes to those members affect every request built here.
 */
public class NewApiModel extends BaseModel {
    /**
     * Retrofit proxy for NewApi, assigned once in the constructor and final. Every request method
     * builds its Call from this single instance, so the same service configuration applies to all
     * of them.
     */
    private final NewApi mApi;

    /**
     * The Context is handed to RetrofitUtils.createApi, which returns the NewApi implementation.
     * No other setup happens here, so an instance is ready for requests as soon as construction
     * returns.
     */
    public NewApiModel(Context context) {
        mApi = RetrofitUtils.createApi(context, NewApi.class);
    }

    public void getHomdeInfos(String uuid, Callback<String> callback) {
        // Offline is reported as onFailure with a null Call and a null Throwable. A callback
        // shared with this method must therefore not dereference either argument.
        if (!checkNet()) {
            callback.onFailure(null, null);
            return;
        }
        // Version values go in as AppVersionName then AndroidVersion. The later methods that start
        // with checkPhone pass AndroidVersion then AppVersion, so when adding a call, copy the
        // order from the matching NewApi signature, not from a neighbouring method.
        Call<String> call = mApi.getHomdeInfos(uuid, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadFetchShellInfo(String uuid, Callback<String> callback) {
        // When offline, this returns without calling the callback, so the caller receives neither
        // onResponse nor onFailure in that case.
        if (!checkNet()) {
            return;
        }
        Call<String> call = mApi.loadFetchShellInfo(uuid, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadInventFrients(String uuid, int page, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // page is forwarded exactly as given. It is not range-checked here, so whatever paging
        // base the server expects must come from the caller.
        Call<String> call = mApi.loadInventFrients(uuid, page, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getPlatInvestInfos(String uuid, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        Call<String> call = mApi.getPlatInvestInfos(uuid, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * Saves a current (demand) investment record. The rate list is flattened into one string, and
     * three booleans are turned into the forms the service expects before the call is built.
     */
    public void saveCurrentInvest(String uuid, String platID, String accID, String startDate, String amount, String autoIncome, String remark, String operation, String income, boolean isHoldAll, boolean is360, boolean isSaveOrUpdate, int recordID, String autoIncomeType, ArrayList<String> rates, Callback<String> callback) {
        if (!checkNet()) {
            // Like getHomdeInfos, this reports offline through onFailure(null, null) rather than
            // returning silently.
            callback.onFailure(null, null);
            return;
        }
        StringBuilder sb = new StringBuilder();
        // A null list is treated as empty, so the loop does not run and an empty string is sent
        // for the rates field.
        int size = (null == rates) ? 0 : rates.size();
        for (int i = 0; size > i; i++) {
            // The separator check tests whether the builder already holds text, not the loop
            // index. For ["4.5", "5.0", "5.5"] the result is "4.5-5.0-5.5". For ["", "3"] the
            // first element adds nothing, so no dash is written and the result is "3".
            if (sb.length() > 0)
                sb.append("-");
            // A null element is appended through StringBuilder.append(String), which writes the
            // text "null" into the joined value.
            sb.append(rates.get(i));
        }
        // isHoldAll and is360 become 1 or 0. isSaveOrUpdate true sends "MODIFY" and false sends an
        // empty string. The literal "DAYS" is always sent in the slot that precedes
        // autoIncomeType, and the joined rates follow it.
        Call<String> call = mApi.saveCurrentInvest(uuid, platID, accID, startDate, amount, autoIncome, remark, operation, income, isHoldAll ? 1 : 0, is360 ? 1 : 0, isSaveOrUpdate ? "MODIFY" : "", recordID, "DAYS", autoIncomeType, sb.toString(), "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void saveP2pInvest(String uuid, int recordID, String operation, String platID, boolean isMyPlat, String platAccount, String startDate, String amount, String limitTime, boolean isMonthOrDayType, String investRate, boolean isRateYearOrDay, String rateRatio, String bonus, String creditNumber, boolean isRepayMoneyOrNot, String remark, boolean isSwitchOnTime, String onTime, String offTime, String onTimeStartDate, boolean is360day, String calibrationDate, String calibrationInterest, Callback<String> callback) {
        if (!checkNet()) {
            // Offline is reported through onFailure(null, null), the same way as the other save
            // method.
            callback.onFailure(null, null);
            return;
        }
        // The booleans are mapped as follows: isMonthOrDayType true sends "D" and false sends "M";
        // isRateYearOrDay true sends "D" and false sends "Y"; isRepayMoneyOrNot picks "BACKED" or
        // "UN_BACKED". isMyPlat and is360day go through getNumber, and isSwitchOnTime goes through
        // getOnOrOff.
        Call<String> call = mApi.saveP2pInvest(uuid, recordID, operation, platID, getNumber(isMyPlat), platAccount, startDate, amount, limitTime, isMonthOrDayType ? "D" : "M", investRate, isRateYearOrDay ? "D" : "Y", rateRatio, bonus, creditNumber, isRepayMoneyOrNot ? "BACKED" : "UN_BACKED", remark, getOnOrOff(isSwitchOnTime), onTime, offTime, onTimeStartDate, getNumber(is360day), calibrationDate, calibrationInterest, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void commitReviewInvest(String uuid, String platID, int recordID, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // recordID identifies which record is committed. It goes in as an int together with platID
        // and is not validated here.
        Call<String> call = mApi.commitReviewInvest(uuid, platID, recordID, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getReviewInvestInfo(String uuid, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        Call<String> call = mApi.getReviewInvestInfo(uuid, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getTodayRefundList(String uuid, int currentPageNo, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // currentPageNo is passed unchanged, so paging is driven by the caller.
        Call<String> call = mApi.getTodayRefundList(uuid, currentPageNo, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void changeTodayRefundStatus(String uuid, String[] ids, String investType, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // ids must not be null, because its length is read before anything else.
        int size = ids.length;
        StringBuilder sb = new StringBuilder();
        // Each id is followed by a comma, so the builder always ends with one extra separator. For
        // ["12", "15"] it holds "12,15," at this point.
        for (int i = 0; size > i; i++) {
            sb.append(ids[i]).append(",");
        }
        // Removes the trailing comma, turning "12,15," into "12,15". An empty array leaves the
        // builder empty, so the index is -1 and deleteCharAt throws
        // StringIndexOutOfBoundsException. At least one id is therefore required.
        sb.deleteCharAt(sb.length() - 1);
        // The joined ids go to the service's changeRefundRecordStatus operation together with
        // investType.
        Call<String> call = mApi.changeRefundRecordStatus(uuid, sb.toString(), investType, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getMonthHistogram(String uuid, String token, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // Both uuid and token are forwarded. Unlike most methods here, this request carries a
        // separate token argument.
        Call<String> call = mApi.getMonthHistogram(uuid, token, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getMonthRefundCalendar(String uuid, String token, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        Call<String> call = mApi.getMonthRefundCalendar(uuid, token, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getMonthWaitRefund(String uuid, String token, int pageNo, String planType, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // planType is passed through untouched, alongside the page number, so the caller supplies
        // the server's plan-type value directly.
        Call<String> call = mApi.getMonthWaitRefund(uuid, token, pageNo, planType, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getWaitRefundDetail(String uuid, int pageNo, SearchRefundParam param, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        Call<String> call;
        // With no search parameters, every text filter is sent as an empty string and the
        // ahead-refund flag as getNumber(false). This lets a plain unfiltered page be requested
        // with a null param.
        if (null == param) {
            call = mApi.getWaitRefundDetail(uuid, pageNo, "", "", "", "", getNumber(false), "", "", "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        } else {
            // With a param object, its public fields are read in this fixed order: platID,
            // startDate, endDate, types, the mapped isAheadRefund flag, account, remark. Null
            // fields are forwarded as null.
            call = mApi.getWaitRefundDetail(uuid, pageNo, param.platID, param.startDate, param.endDate, param.types, getNumber(param.isAheadRefund), param.account, param.remark, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        }
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getInvestRecord(String uuid, int pageNo, SearchRefundParam param, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        Call<String> call;
        // The null case sends four empty text filters, getNumber(false), then four more empty
        // strings. These slots line up with account, minMoney, maxMoney and remark in the branch
        // below.
        if (null == param) {
            call = mApi.getInvestRecord(uuid, pageNo, "", "", "", "", getNumber(false), "", "", "", "", "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        } else {
            // Compared with getWaitRefundDetail, this also sends param.minMoney and param.maxMoney
            // between account and remark.
            call = mApi.getInvestRecord(uuid, pageNo, param.platID, param.startDate, param.endDate, param.types, getNumber(param.isAheadRefund), param.account, param.minMoney, param.maxMoney, param.remark, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        }
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getUserRedPacket(String uuid, int pageNo, String packetStatus, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // packetStatus is forwarded as a raw string, so the caller chooses the status value the
        // service filters on.
        Call<String> call = mApi.getUserRedPacket(uuid, pageNo, packetStatus, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getInvestActivity(String uuid, int pageNo, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        Call<String> call = mApi.getInvestActivity(uuid, pageNo, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void checkShowImgVerify(Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // The only request arguments are the four client fields; there is no user id.
        Call<String> call = mApi.checkShowImgVerify("ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void requestYZM(String verifyType, requestYzmParams params, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // params is dereferenced for five fields, so a null params throws NullPointerException
        // before any request is made. Its fields are sent in the order mobile, checkExist, picKey,
        // imgCode, imgKey.
        Call<String> call = mApi.requestYZM(verifyType, params.mobile, params.checkExist, params.picKey, params.imgCode, params.imgKey, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getSharedID(String uuid, String source, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // source is forwarded with uuid to ask the server for a share identifier. No mapping is
        // applied to it.
        Call<String> call = mApi.getSharedID(uuid, source, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void mobileLogin(String registrationID, String verifyCode, String mobile, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // The arguments are passed in the same order as the method's parameters: registrationID,
        // verifyCode, mobile.
        Call<String> call = mApi.mobileLogin(registrationID, verifyCode, mobile, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void registerUser(String mobile, String verifyCode, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // mobile and verifyCode go straight through, with no local format check.
        Call<String> call = mApi.registerUser(mobile, verifyCode, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void resetPass(String mobile, String verifyCode, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // The service receives verifyCode first and mobile second, which is the reverse of this
        // method's parameter order.
        Call<String> call = mApi.resetPass(verifyCode, mobile, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    //验证手机号
    public void checkPhone(String sign, String phone, String code, Callback back) {
        // The callback is a raw Callback rather than Callback<String>, so a callback of any type
        // parameter is accepted here.
        if (!checkNet()) {
            return;
        }
        // The service takes phone, code, sign, which differs from this method's parameter order
        // (sign, phone, code). This is also the first method to pass AndroidVersion before
        // AppVersion.
        Call<String> call = mApi.checkPhone(phone, code, sign, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, back);
    }

    /**
     * 根据交易记录id 查询数据
     */
    public void getInvestDetail(String uuid, int id, Callback<String> callback) {
        // id is the record identifier from the javadoc above and is sent as an int with no local
        // check.
        if (!checkNet()) {
            return;
        }
        Call<String> call = mApi.getInvestDetail(uuid, id, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /***
     * 根据活动id查询数据
     *
     * @param uuid
     * @param id
     */
    public void getRecordDetail(String uuid, int id, Callback<String> callback) {
        // Same request shape as getInvestDetail, but it goes to the service's getRecordDetail
        // operation.
        if (!checkNet()) {
            return;
        }
        Call<String> call = mApi.getRecordDetail(uuid, id, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }


    //活期详情
    public void currentRecordDetail(String uuid, int id, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // The request uses currentRecordDetail, with the same arguments as the two detail lookups
        // above.
        Call<String> call = mApi.currentRecordDetail(uuid, id, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }


    public void getBankNatDebt(String uuid, String bankID, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // bankID is a string here, while the debt detail lookup below takes an int id.
        Call<String> call = mApi.getBankNatDebt(uuid, bankID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getNatDebtDetail(String uuid, int natDebtID, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // natDebtID is forwarded as an int.
        Call<String> call = mApi.getNatDebtDetail(uuid, natDebtID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void natDebtAheadRefund(String uuid, int auid, String aheadPayMoney, String aheadPayDate, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // Amount and date are strings passed unchanged. Any formatting, such as removing
        // separators with filterMoney, must happen before this call.
        Call<String> call = mApi.natDebtAheadRefund(uuid, auid, aheadPayMoney, aheadPayDate, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void modifyNatDebtStatus(String uuid, String natdebtId, String isBacked, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // isBacked is a caller-supplied string, not a boolean mapped here, so the caller must pass
        // the exact token the service accepts.
        Call<String> call = mApi.modifyNatDebtStatus(uuid, natdebtId, isBacked, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getStockDetail(String uuid, int stockTradeID, int stockprice, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // stockprice is an int, so any fractional price has to be scaled or rounded by the caller
        // before this call.
        Call<String> call = mApi.getStockDetail(uuid, stockTradeID, stockprice, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getFundDetail(String uuid, String fundId, String fundInvestID, int fundTime, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // fundTime is an int sent after the two string identifiers.
        Call<String> call = mApi.getFundDetail(uuid, fundId, fundInvestID, fundTime, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 根据平台ID查出该平台下的活期
     *
     * @param uuid
     * @param platID
     * @param callback
     */
    public void getPlatCurrentRecordList(String uuid, String platID, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // platID selects which platform's current records come back. The call shape is the same as
        // the other single-id lookups.
        Call<String> call = mApi.getPlatCurrentRecordList(uuid, platID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getCurrentRecordList(String uuid, boolean isRepayMoney, int pageNo, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // isRepayMoney true sends "BACKED" and false sends "UN_BACKED". The same mapping appears
        // in loadStatisticalInvestRecord and platStatiRefund.
        Call<String> call = mApi.getCurrentRecordList(uuid, isRepayMoney ? "BACKED" : "UN_BACKED", pageNo, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }


    public void currentRollOutMoney(String uuid, int recordID, String rollOutMoney, String rollOutDate, String isTotalOut, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // isTotalOut is already a string, so this method forwards it without converting it from a
        // boolean.
        Call<String> call = mApi.currentRollOutMoney(uuid, recordID, rollOutMoney, rollOutDate, isTotalOut, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void modifyRollOperator(String uuid, String sign, String rollOutMoney, String rollOutDate, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // sign, amount and date are forwarded in the order given.
        Call<String> call = mApi.modifyRollOperator(uuid, sign, rollOutMoney, rollOutDate, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 转入
     *
     * @param uuid
     * @param recordID
     * @param rollInMoney
     * @param rollInData
     * @param callback
     */
    public void currentRollInMoney(String uuid, int recordID, String rollInMoney, String rollInData, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // The transfer-in request takes the same shape as currentRollOutMoney, but without the
        // total-out flag.
        Call<String> call = mApi.currentRollInMoney(uuid, recordID, rollInMoney, rollInData, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }


    public void modifyAccruedIncome(String uuid, int currentRollID, String accruedIncome, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // currentRollID names a single transfer entry, not the parent record.
        Call<String> call = mApi.modifyAccruedIncome(uuid, currentRollID, accruedIncome, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void modifyTotalMoney(String uuid, int recordID, String totalMoney, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // totalMoney is a string and is not cleaned here.
        Call<String> call = mApi.modifyTotalMoney(uuid, recordID, totalMoney, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }


    public void getCurrentRecordDetail(String uuid, int recordID, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // This fetches one current record by its int id.
        Call<String> call = mApi.getCurrentRecordDetail(uuid, recordID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadPlatfromInvestHistory(String uuid, String platID, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // platID selects the platform whose investment history is returned.
        Call<String> call = mApi.loadPlatfromInvestHistory(uuid, platID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 获取加息模板
     *
     * @param uuid
     * @param callback
     */
    public void loadIncreaseRateModel(String uuid, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }

        // The only business argument is the user id; the rest are client fields.
        Call<String> call = mApi.loadIncreaseRateModel(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 加载统计次数据记录
     *
     * @param uuid
     * @param platID
     * @param isRepaymentType
     * @param page
     */
    public void loadStatisticalInvestRecord(String uuid, String platID, boolean isRepaymentType, int page, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }

        // isRepaymentType is mapped with the same "BACKED"/"UN_BACKED" pair used elsewhere, and
        // page follows it.
        Call<String> call = mApi.loadStatisticalInvestRecord(uuid, platID, isRepaymentType ? "BACKED" : "UN_BACKED", page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadStatisticalHistogram(String uuid, String platName, String monthTime, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }

        // The platform is named by platName rather than an id, together with a month string.
        Call<String> call = mApi.loadStatisticalHistogram(uuid, platName, monthTime, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void platRefundSummary(String uuid, String platID, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }

        // platID selects the summary; there is no paging.
        Call<String> call = mApi.platRefundSummary(uuid, platID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadStatisticalDetail(String uuid, String platName, String monthTime, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }

        // Same arguments as loadStatisticalHistogram, sent to the detail operation.
        Call<String> call = mApi.loadStatisticalDetail(uuid, platName, monthTime, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadCurrentModifyDetail(String uuid, int recordID, Callback<String> callback) {
        if (!checkNet())
            return;
        // This shows the braceless form of the offline guard: the return applies only when
        // checkNet() is false.
        Call<String> call = mApi.loadCurrentModifyDetail(uuid, recordID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void delCurrentRecord(String uuid, int rollRecordID, Callback<String> callback) {
        if (!checkNet())
            return;
        // rollRecordID is forwarded as an int to the delete operation.
        Call<String> call = mApi.delCurrentRecord(uuid, rollRecordID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void delNatDebt(String uuid, int nadDebtID, Callback<String> callback) {
        if (!checkNet())
            return;
        // This deletes by int id, whereas delNatDebt's sibling calls elsewhere use string ids.
        Call<String> call = mApi.delNatDebt(uuid, nadDebtID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadCurrentMaxOperatorMoney(String uuid, int recordID, String reduceMoney, String operatorType, Callback<String> callback) {
        if (!checkNet())
            return;
        // reduceMoney and operatorType are passed as given, with no mapping.
        Call<String> call = mApi.loadCurrentMaxOperatorMoney(uuid, recordID, reduceMoney, operatorType, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadInvestStatisticalUserInfo(String uuid, Callback<String> callback) {
        if (!checkNet())
            return;
        // The literal 1 is always sent after uuid; callers cannot change it through this method.
        Call<String> call = mApi.loadInvestStatisticalUserInfo(uuid, 1, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadWaitReturnInfo(String uuid, boolean isPlat, Callback<String> callback) {
        if (!checkNet())
            return;
        // isPlat true sends "PLAT" and false sends "LIMIT".
        Call<String> call = mApi.loadWaitReturnInfo(uuid, isPlat ? "PLAT" : "LIMIT", "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadRecentWaitReturn(String uuid, boolean isMonth, Callback<String> callback) {
        if (!checkNet()) {
            // This is one of the methods that reports offline through onFailure(null, null).
            callback.onFailure(null, null);
            return;
        }
        // isMonth true sends "MONTH" and false sends "DAY".
        Call<String> call = mApi.loadRecentWaitReturn(uuid, isMonth ? "MONTH" : "DAY", "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadPlatInvestStatistical(String uuid, Callback<String> callback) {
        if (!checkNet())
            return;
        // Only uuid and the client fields are sent.
        Call<String> call = mApi.loadPlatInvestStatistical(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadInvestStatisticalMonthMobility(String uuid, Callback<String> callback) {
        if (!checkNet())
            return;
        Call<String> call = mApi.loadInvestStatisticalMonthMobility(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadYearInvestStatistical(String uuid, String queryTime, Callback<String> callback) {
        if (!checkNet())
            return;
        // queryTime is forwarded unchanged as the year selector.
        Call<String> call = mApi.loadYearInvestStatistical(uuid, queryTime, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadPlatInvestDetail(String uuid, String platID, Callback<String> callback) {
        if (!checkNet())
            return;
        // platID selects the platform whose investment detail is returned.
        Call<String> call = mApi.loadPlatInvestDetail(uuid, platID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadMonthAnalyze(String uuid, String startDate, String month, Callback<String> callback) {
        if (!checkNet())
            return;
        // startDate and month are both forwarded as strings.
        Call<String> call = mApi.loadMonthAnalyze(uuid, startDate, month, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void loadWaitRefund(String uuid, boolean isAll, int page, Callback<String> callback) {
        if (!checkNet())
            return;
        // isAll true sends "ALL". False sends an empty string rather than a second token.
        Call<String> call = mApi.loadWaitRefund(uuid, isAll ? "ALL" : "", page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void cardFeeCalculator(String uuid, String money, String useTime, String rate, String featrureRate, boolean isYear, Callback<String> callback) {
        if (!checkNet())
            return;
        // isYear true sends "ONE_TIME" and false sends "EVERY_MONTH". The money and rate strings
        // go through unchanged.
        Call<String> call = mApi.cardFeeCalculator(uuid, money, useTime, rate, featrureRate, isYear ? "ONE_TIME" : "EVERY_MONTH", "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void calculTally(String uuid, String startMoney, String lendDate, String limit, boolean isMonthLimitType, String investRate, boolean is360Day, String limitType, boolean isEveryMonth, boolean isMoneyBack, String incomeValueDate, String currenntData, String callFee, String maintenanceFee, String specifiedCallPrize, String surplus, Callback<String> callback) {
        if (!checkNet())
            return;
        // isMonthLimitType true sends "M" and false sends "D". is360Day true sends "Y" and false
        // sends "D". isEveryMonth and isMoneyBack become "1" or "0". limitType is a separate raw
        // string and is not derived from isMonthLimitType.
        Call<String> call = mApi.calculTally(uuid, startMoney, lendDate, limit, isMonthLimitType ? "M" : "D", investRate, is360Day ? "Y" : "D", limitType, isEveryMonth ? "1" : "0", isMoneyBack ? "1" : "0", incomeValueDate, currenntData, callFee, maintenanceFee, specifiedCallPrize, surplus, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void delCurrentOperatorRecord(String uuid, int operatorID, Callback<String> callback) {
        if (!checkNet())
            return;
        // operatorID is forwarded as an int.
        Call<String> call = mApi.delCurrentOperatorRecord(uuid, operatorID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void modifyCurrentOperatorRecord(String uuid, int operatorRecordID, String totalMoney, String operatorData, boolean isIn, Callback<String> callback) {
        if (!checkNet())
            return;
        Call<String> call = mApi.modifyCurrentOperatorRecord(uuid, operatorRecordID, totalMoney, operatorData, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void homeInfo(String uuid, Callback<String> callback) {
        if (!checkNet())
            return;
        // Only uuid and the client fields are sent.
        Call<String> call = mApi.homeInfo(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * Builds query text that starts with "&", so it is meant to be appended after an existing
     * query string. The result reads "&source=ANDROID&user.os=ANDROID&user.os.version=" plus
     * AndroidVersion plus "&client.version=" plus AppVersionName. A mutable StringBuilder is
     * returned so the caller can keep appending. No network check is done because nothing is sent.
     */
    public StringBuilder createUrlSuffix() {
        StringBuilder builder = new StringBuilder();
        builder.append("&source=").append("ANDROID").append("&user.os=").append("ANDROID").append("&user.os.version=").append(AndroidVersion).append("&client.version=").append(AppVersionName);
        return builder;
    }

    public void getBlackList(Callback<String> callback) {
        if (!checkNet())
            return;
        // No user id is sent; the request carries only client fields.
        Call<String> call = mApi.getBlackList("ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getDiscoveBanner(String uuid, Callback<String> callback) {
        if (!checkNet())
            return;
        // Only uuid and the client fields are sent.
        Call<String> call = mApi.getDiscoveBanner(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void delRollInOut(String uuid, String operatorID, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // operatorID is a string here, while delCurrentOperatorRecord takes an int.
        Call<String> call = mApi.delRollInOut(uuid, operatorID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void currentRanking(String type, boolean isDescOrAsc, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        Call<String> call = mApi.currentRanking(type, "asc", "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public Call loadNoteBook(String uuid, String accBookID, int page, Callback<String> callback) {
        // When offline this returns null and does not call the callback, so callers must check the
        // result for null before using it.
        if (!checkNet()) {
            return null;
        }
        Call<String> call = mApi.loadNoteBook(uuid, accBookID, page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        // The started call is returned so the caller can keep it, for example to call Retrofit's
        // cancel() on it when the screen goes away.
        return call;
    }

// ------------------------------acc

    public Call deleteNoteBook(String uuid, int notBookID, Callback<String> callback) {
        // This method and the Call-returning ones after it follow the same pattern: null when
        // offline, otherwise the Call already handed to exeRequest.
        if (!checkNet()) {
            return null;
        }
        Call<String> call = mApi.deleteNoteBook(uuid, notBookID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call delStockTrade(String uuid, int stockHistoryID, Callback<String> callback) {
        if (!checkNet()) {
            return null;
        }
        // stockHistoryID is an int here, while delFundTrade below takes a string id with the same
        // parameter name.
        Call<String> call = mApi.delStockTrade(uuid, stockHistoryID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call delFundTrade(String uuid, String stockHistoryID, Callback<String> callback) {
        if (!checkNet()) {
            return null;
        }
        // The string id is forwarded unchanged to the fund-trade delete operation.
        Call<String> call = mApi.delFundTrade(uuid, stockHistoryID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call delStockInvest(String uuid, int stockInvestID, Callback<String> callback) {
        if (!checkNet()) {
            return null;
        }
        Call<String> call = mApi.delStockInvest(uuid, stockInvestID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call delFundInvest(String uuid, String fundInvestID, Callback<String> callback) {
        if (!checkNet()) {
            return null;
        }
        Call<String> call = mApi.delFundInvest(uuid, fundInvestID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call getFundTrade(String uuid, String fundTradeID, Callback<String> callback) {
        if (!checkNet()) {
            return null;
        }
        // fundTradeID selects the trade to fetch; the returned Call can be kept for cancellation.
        Call<String> call = mApi.getFundTrade(uuid, fundTradeID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call modifyAccount(String uuid, String type, String name, String cover, String id, Callback<String> callback) {
        if (!checkNet()) {
            return null;
        }
        // type, name, cover and id go through unchanged, in the same order as the parameters.
        Call<String> call = mApi.modifyAccount(uuid, type, name, cover, id, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call operatorTag(String uuid, String tagName, String tagColor, String tagId, Callback<String> callback) {
        if (!checkNet()) {
            return null;
        }
        // tagName, tagColor and tagId are forwarded as given, with no local validation.
        Call<String> call = mApi.operatorTag(uuid, tagName, tagColor, tagId, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    /***
     * 创建账本
     *
     * @param accountsName 名字
     */
    public Call createAccount(String uuid, String accountsName, Callback<String> callback) {
        // On success the returned call is also the one the callback will report on.
        if (!checkNet())
            return null;
        // An empty string is always sent in the slot after accountsName.
        Call<String> call = mApi.createAccount(uuid, accountsName, "", "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call loadNews(String uuid, String topNewsTime, String lastNewsTime, boolean isHead, int page, Callback<String> callback) {
        if (!checkNet())
            return null;
        // isHead is sent as a boolean; this method does not convert it to a token.
        Call<String> call = mApi.loadNews(uuid, topNewsTime, lastNewsTime, isHead, page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call modifyTradeType(String uuid, String fundTradeID, Callback<String> callback) {
        if (!checkNet())
            return null;
        // The call is built, then started by exeRequest below, then returned.
        Call<String> call = mApi.modifyTradeType(uuid, fundTradeID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);

        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    /***
     * 显示、隐藏或删除账本（0：显示，1：隐藏，其他：删除）
     *
     * @param uuid
     * @param accountID
     */
    public Call AccBookOperator(String uuid, String accountID, int operatorType, Callback<String> callback) {
        // Offline returns null before any code is mapped.
        if (!checkNet())
            return null;
        String operator;
        // operatorType is mapped into one of three tokens. Because the final branch catches
        // everything else, values such as 2, 7 or -1 all send "DELETE".
        if (operatorType == 0) {
            operator = "SHOW";
        } else if (operatorType == 1) {
            operator = "HIDE";
        } else {
            operator = "DELETE";
        }
        Call<String> call = mApi.AccBookOperator(uuid, accountID, operator, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    /***
     * 设置 星星
     *
     * @param uuid
     * @param isStar
     * @param recordID
     */
    public Call setStar(String uuid, String isStar, String recordID, Callback<String> callback) {
        if (!checkNet())
            return null;
        // isStar and recordID are both strings and are forwarded without conversion.
        Call<String> call = mApi.setStar(uuid, isStar, recordID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    /***
     * 标签
     *
     * @param uuid
     * @param tagID
     * @param recordID
     */
    public Call updateInvestTag(String uuid, String tagID, String recordID, Callback<String> callback) {
        if (!checkNet())
            return null;
        // tagID and recordID are forwarded as given.
        Call<String> call = mApi.updateInvestTag(uuid, tagID, recordID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    /***
     * 修改基金备注
     *
     * @param uuid
     * @param recordID
     * @param remark
     */
    public Call modifyFundRemark(String uuid, String recordID, String remark, Callback<String> callback) {
        if (!checkNet())
            return null;
        // remark is sent unchanged, so an empty remark is sent as an empty string.
        Call<String> call = mApi.modifyFundRemark(uuid, recordID, remark, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call modifyFundCount(String uuid, String recordID, String fundCode, Callback<String> callback) {
        if (!checkNet())
            return null;
        // fundCode is forwarded unchanged for the given record.
        Call<String> call = mApi.modifyFundCount(uuid, recordID, fundCode, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call modifyFundManagerFee(String uuid, String recordID, String managerFee, Callback<String> callback) {
        if (!checkNet())
            return null;
        // managerFee is a string and is not cleaned here.
        Call<String> call = mApi.modifyFundManagerFee(uuid, recordID, managerFee, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    /**
     * 排序
     *
     * @param uuid
     * @param rankString
     */
    public Call AccBookOrder(String uuid, String rankString, Callback<String> callback) {
        if (!checkNet())
            return null;
        // rankString carries the whole ordering in one caller-built string; its format is set by
        // the caller.
        Call<String> call = mApi.AccBookOrder(uuid, rankString, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call closeFundTiming(String uuid, String recordID, Callback<String> callback) {
        if (!checkNet())
            return null;
        // recordID selects the timed fund plan to close.
        Call<String> call = mApi.closeFundTiming(uuid, recordID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call getFundTimingPolicy(String uuid, String recordID, Callback<String> callback) {
        if (!checkNet())
            return null;
        // Same arguments as closeFundTiming, sent to the read operation.
        Call<String> call = mApi.getFundTimingPolicy(uuid, recordID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call getTags(String uuid, Callback<String> callback) {
        if (!checkNet())
            return null;
        // Only uuid and the client fields are sent.
        Call<String> call = mApi.getTags(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call getAccBookList(String uuid, int isShow, Callback<String> callback) {
        if (!checkNet())
            return null;
        // Starts as an empty string, so any isShow other than 0 or 1 sends "". For example, 2
        // sends "".
        String show = "";
        if (1 == isShow) {
            show = "1";
        } else if (0 == isShow) {
            show = "0";
        }
        Call<String> call = mApi.getAccBookList(uuid, show, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }


    /***
     * 新增和修改笔记
     *
     * @param uuid
     * @param report      修改或者新建笔记内容
     * @param recordTime  修改和新增的时间
     * @param platName    平台名称
     * @param id          笔记本ID
     */
    public Call addAndModifyNoteBook(String uuid, String report, String recordTime, String platName, int id, Callback<String> callback) {
        // report, recordTime, platName and id are forwarded as given. The same method serves both
        // adding and modifying a note, depending on id.
        if (!checkNet())
            return null;
        Call<String> call = mApi.addAndModifyNoteBook(uuid, report, recordTime, platName, id, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call getNoteBookByID(String uuid, int noteBookID, Callback<String> callback) {
        if (!checkNet())
            return null;
        // noteBookID selects one note book.
        Call<String> call = mApi.getNoteBookByID(uuid, noteBookID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public Call getNoteBookByPlatName(String uuid, String platName, int page, Callback<String> callback) {
        if (!checkNet())
            return null;
        // platName and page are forwarded together to list notes for one platform.
        Call<String> call = mApi.getNoteBookByPlatName(uuid, platName, page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    public void needLogin(String uuid, Callback<String> callback) {
        if (!checkNet())
            return;
        // This fire-and-forget method returns without a Call; when offline it also returns
        // silently.
        Call<String> call = mApi.needLogin(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /*  今日任务*/
    public void getTodayTask(String uuid, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // Only uuid and the client fields are sent.
        Call<String> call = mApi.getTodayTask(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /*  基金列表*/
    public void getFundList(Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // The only arguments are the client fields.
        Call<String> call = mApi.getFundList("ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /*  借贷列表*/
    public void getLoans(Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // The only arguments are the client fields.
        Call<String> call = mApi.getLoans("ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /*  查询理财计划*/
    public void loadFundList(String planType, int type, boolean descOrAsc, Callback<String> callback) {
        if (!checkNet())
            return;

        // Defaults to ascending; descOrAsc true switches the token to "DESC".
        String desc = "ASC";
        if (descOrAsc) {
            desc = "DESC";
        }
        String sort = "";
        // type 1 sorts by "limitTime", 2 by "yearRate" and 3 by "investMoney". Any other value
        // leaves sort empty, so the server gets no sort field.
        switch (type) {
            case 1:
                sort = "limitTime";
                break;
            case 2:
                sort = "yearRate";
                break;
            case 3:
                sort = "investMoney";
                break;
        }


        // The plan type is compared against one fixed escaped string literal; only an exact match
        // sends 1, and anything else, including null, sends 0.
        boolean isCurrent = "\u91d1\u8d1d\u8ba1\u5212".equals(planType);
        Call<String> call = mApi.loadFundList(isCurrent ? 1 : 0, sort, desc, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void addUserAwardBySharedSuccess(String uuid, int type, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // type 1 to 7 picks one share-event token. Any other type leaves s empty, so an empty
        // event name is sent. For example, type 3 sends "SHARE_CURRENT_RANKING" and type 8 sends
        // "".
        String s = "";
        switch (type) {
            case 1:
                s = "SHARE_BINGTU";
                break;
            case 2:
                s = "SHARE_PLAT_ACTIVITY";
                break;
            case 3:
                s = "SHARE_CURRENT_RANKING";
                break;
            case 4:
                s = "SHARE_WDGRADE";
                break;
            case 5:
                s = "SHARE_PROBLEM_PLAT";
                break;
            case 6:
                s = "SHARE_NEWS";
                break;
            case 7:
                s = "SHARE_DYNAMIC";
                break;
        }
        Call<String> call = mApi.addUserAwardBySharedSuccess(uuid, s, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void uploadFile(String uuid, String path, Callback<String> callback) {
        // No network check is made here. Any exception from reading the file into a string,
        // building the call, or exeRequest's own synchronous work is caught and reported as
        // onFailure(null, null).
        try {
            // The file at path is read whole into a string by FileUtils.fileToString and sent with
            // only the one "ANDROID" client field.
            Call<String> call = mApi.uploadFile(uuid, FileUtils.fileToString(path), "ANDROID");
            RetrofitUtils.exeRequest(call, callback);
        } catch (Exception e) {
            callback.onFailure(null, null);
        }
    }

    public void clearImportTally(String uuid, Callback<String> callback) {
        if (!checkNet())
            return;
        // Only uuid and the client fields are sent.
        Call<String> call = mApi.clearImportTally(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getFundInvestNote(String uuid, String type, int page, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // The literal 0 is always sent after page.
        Call<String> call = mApi.getFundInvestNote(uuid, type, page, 0, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 获取平台详情
     *
     * @param uuid
     * @param platID
     * @param callback
     */
    public void getPlatDetail(String uuid, String platID, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }

        // platID selects the platform whose detail is returned.
        Call<String> call = mApi.getPlatDetail(uuid, platID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * relevancePlat  关联平台
     *
     * @param uuid
     * @param platID
     * @param relevancePlatID
     * @param callback
     */
    public void relevancePlat(String uuid, String platID, String relevancePlatID, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }

        // Both platform ids are forwarded as given to link one platform to another.
        Call<String> call = mApi.relevancePlat(uuid, platID, relevancePlatID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void accBookSetTjTime(String uuid, String accBookID, int ahead, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // ahead is an int sent as given.
        Call<String> call = mApi.accBookSetTjTime(uuid, accBookID, ahead, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void modifyFundProfitType(String uuid, String ifundID, String profitType, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // profitType is a raw string, not a token mapped here.
        Call<String> call = mApi.modifyFundProfitType(uuid, ifundID, profitType, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void addPlatRisk(String uuid, String level, String levelName, String levelColor, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // level, levelName and levelColor are forwarded as given.
        Call<String> call = mApi.addPlatRisk(uuid, level, levelName, levelColor, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void modifyPlatRisk(String uuid, String id, String level, String levelName, String levelColor, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // Same fields as addPlatRisk, plus the id of the entry being changed.
        Call<String> call = mApi.modifyPlatRisk(uuid, id, level, levelName, levelColor, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getPlatRiskList(String uuid, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // Only uuid and the client fields are sent.
        Call<String> call = mApi.getPlatRiskList(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 获取银行存款列表
     *
     * @param uuid
     */
    public void getBankDepositInfo(String uuid, Callback<String> callback) {
        if (!checkNet()) {
            // Offline is reported through onFailure(null, null), unlike the bank methods that
            // follow it.
            callback.onFailure(null, null);
            return;
        }
        Call<String> call = mApi.getBankDepositInfo(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 银行存款排序
     */
    public void bankCardOrder(String uuid, String ids, Callback<String> callback) {
        if (!checkNet())
            return;
        // ids is one caller-built string carrying the whole order; it is not split or checked
        // here.
        Call<String> call = mApi.bankCardOrder(uuid, ids, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 根据银行存款ID 查询 详情
     *
     * @param uuid
     * @param bankCardID
     * @param callback
     */
    public void getBankCardTopDetail(String uuid, String bankCardID, Callback<String> callback) {
        if (!checkNet())
            return;
        // bankCardID selects the deposit whose top detail is returned.
        Call<String> call = mApi.getBankCardTopDetail(uuid, bankCardID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 请求银行列表
     *
     * @param uuid
     * @param cacheVersion
     * @param callback
     */
    public void requeBanks(String uuid, int cacheVersion, Callback<String> callback) {
        if (!checkNet())
            return;
        // cacheVersion is sent as an int so the server can compare it with its own list version.
        Call<String> call = mApi.requeBanks(uuid, cacheVersion, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 请求基金
     *
     * @param uuid
     * @param cacheVersion
     * @param callback
     */
    public void requeFunds(String uuid, String cacheVersion, Callback<String> callback) {
        if (!checkNet())
            return;
        // Here cacheVersion is a string, while requeBanks and requestStock take an int.
        Call<String> call = mApi.requeFunds(uuid, cacheVersion, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getFundValueByTime(String uuid, String time, String fcode, Callback<String> callback) {
        if (!checkNet())
            return;
        // time and fcode are forwarded unchanged.
        Call<String> call = mApi.getFundValueByTime(uuid, time, fcode, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getBankDepositDetailList(String uuid, String bankId, int page, Callback<String> callback) {
        if (!checkNet())
            return;
        // bankId and page are forwarded together.
        Call<String> call = mApi.getBankDepositDetailList(uuid, bankId, page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 查询活期历史
     *
     * @param uuid
     * @param id
     * @param page
     * @param callback
     */
    public void bankCurrHistory(String uuid, String id, int page, Callback<String> callback) {
        if (!checkNet())
            return;
        // id and page select one page of current-deposit history.
        Call<String> call = mApi.bankCurrHistory(uuid, id, page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 查询股票历史
     *
     * @param uuid
     * @param sortType
     * @param page
     * @param callback
     */
    public void getStockHistory(String uuid, String sortType, int page, Callback<String> callback) {
        if (!checkNet())
            return;
        // sortType is a raw string chosen by the caller.
        Call<String> call = mApi.getStockHistory(uuid, sortType, page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getFundHistory(String uuid, String sortType, Callback<String> callback) {
        if (!checkNet())
            return;
        // Unlike getStockHistory, this has no page argument.
        Call<String> call = mApi.getFundHistory(uuid, sortType, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getNatDebtHistory(String uuid, int page, Callback<String> callback) {
        if (!checkNet())
            return;
        // page is the only selector besides uuid.
        Call<String> call = mApi.getNatDebtHistory(uuid, page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getFundHistoryValue(String uuid, String platID, int page, Callback<String> callback) {
        if (!checkNet())
            return;
        // platID and page are forwarded together.
        Call<String> call = mApi.getFundHistoryValue(uuid, platID, page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 活期转入转出
     *
     * @param uuid
     * @param id
     * @param otherParam
     * @param optType
     * @param otherMoney
     * @param callback
     */
    public void bankFlowRollOperator(String uuid, String id, String otherParam, String optType, String otherMoney, Callback<String> callback) {
        if (!checkNet())
            return;
        // optType decides transfer direction on the server. It is forwarded as given.
        Call<String> call = mApi.bankFlowRollOperator(uuid, id, otherParam, optType, otherMoney, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 预估收益更改
     *
     * @param uuid
     * @param id
     * @param otherParam
     * @param callback
     */
    public void modifyBankCardInterest(String uuid, String id, String otherParam, Callback<String> callback) {
        if (!checkNet())
            return;
        // otherParam carries the new estimated interest as a string.
        Call<String> call = mApi.modifyBankCardInterest(uuid, id, otherParam, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 活期修改
     *
     * @param uuid
     * @param id
     * @param otherParam
     * @param callback
     */
    public void modifyBankCardCurrent(String uuid, String id, String otherParam, Callback<String> callback) {
        if (!checkNet())
            return;
        // Same argument shape as modifyBankCardInterest, sent to the current-deposit change
        // operation.
        Call<String> call = mApi.modifyBankCardCurrent(uuid, id, otherParam, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 修改当前价格
     *
     * @param uuid
     * @param id
     * @param otherParam
     * @param callback
     */
    public void modifyStockPrice(String uuid, String id, String otherParam, Callback<String> callback) {
        if (!checkNet())
            return;
        // The new price travels in otherParam as a string.
        Call<String> call = mApi.modifyStockPrice(uuid, id, otherParam, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 修改定期利息
     *
     * @param uuid
     * @param id
     * @param otherParam
     * @param callback
     */
    public void modifyRegInterest(String uuid, String id, String otherParam, Callback<String> callback) {
        if (!checkNet())
            return;
        // The new interest travels in otherParam as a string.
        Call<String> call = mApi.modifyRegInterest(uuid, id, otherParam, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 删除存款
     *
     * @param uuid
     * @param ids
     * @param callback
     */
    public void deleteBankCardById(String uuid, String ids, Callback<String> callback) {
        if (!checkNet())
            return;
        // ids is a single string and may name several deposits in whatever form the caller built.
        Call<String> call = mApi.deleteBankCardById(uuid, ids, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void deleteRiskLevel(String uuid, String id, Callback<String> callback) {
        if (!checkNet())
            return;
        // id is forwarded unchanged to the delete operation.
        Call<String> call = mApi.deleteRiskLevel(uuid, id, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 删除投资记录的标签
     *
     * @param uuid
     * @param id
     * @param callback
     */
    public void delTag(String uuid, String id, Callback<String> callback) {
        if (!checkNet())
            return;
        // id is forwarded unchanged to the service's delTag operation.
        Call<String> call = mApi.delTag(uuid, id, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 删除标签
     *
     * @param uuid
     * @param id
     * @param callback
     */
    public void delInvestTag(String uuid, String id, Callback<String> callback) {
        if (!checkNet())
            return;
        // id is forwarded unchanged to the service's delInvestTag operation.
        Call<String> call = mApi.delInvestTag(uuid, id, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void rankRiskLevel(String uuid, String otherParam, Callback<String> callback) {
        if (!checkNet())
            return;
        // otherParam carries the new ranking as one string.
        Call<String> call = mApi.rankRiskLevel(uuid, otherParam, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void notice(String status, Callback<String> callback) {
        if (!checkNet())
            return;
        // No user id is sent, only status and the client fields.
        Call<String> call = mApi.notice(status, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void requestHomeAd(String type, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }

        // type selects which ad is requested; no user id is sent.
        Call<String> call = mApi.requestHomeAd(type, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 基金排名
     *
     * @param callback
     */
    public void loadFundRanking(Callback<String> callback) {
        if (!checkNet())
            return;
        // Only client fields are sent.
        Call<String> call = mApi.loadFundRanking("ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 捡壳排行
     *
     * @param callback
     */
    public void loadFetchShellRanking(Callback<String> callback) {
        if (!checkNet())
            return;
        // Only client fields are sent.
        Call<String> call = mApi.loadFetchShellRanking("ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void pushDynamic(String uuid, String dynamicID, Callback<String> callback) {
        if (!checkNet())
            return;
        // dynamicID is forwarded together with uuid.
        Call<String> call = mApi.pushDynamic(uuid, dynamicID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void platStatiRefund(String uuid, String platID, boolean isRepayMoney, int page, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // isRepayMoney uses the same "BACKED"/"UN_BACKED" mapping as getCurrentRecordList.
        Call<String> call = mApi.platStatiRefund(uuid, platID, isRepayMoney ? "BACKED" : "UN_BACKED", page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void bankRegular(String uuid, String regularID, String feature, String currInterest, String days, String issueDate, String depositor, String wmmc, String lendPerson_topOut, String otherParam, String investID, boolean isRegular, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }

        // The argument order differs from the parameter list: the mapped type token, "REGULAR"
        // when isRegular is true and "FINANCIAL" otherwise, is placed before investID.
        Call<String> call = mApi.bankRegular(uuid, regularID, feature, currInterest, days, issueDate, depositor, wmmc, lendPerson_topOut, otherParam, isRegular ? "REGULAR" : "FINANCIAL", investID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void addNationalDebt(String uuid, String natdebtName, String investMoney, String repaymentType, String limitType, String limitTime, String yearRate, String bankID, String investDate, String remark, String nationalDebtID, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }

        // All eleven fields are strings, forwarded in parameter order.
        Call<String> call = mApi.addNationalDebt(uuid, natdebtName, investMoney, repaymentType, limitType, limitTime, yearRate, bankID, investDate, remark, nationalDebtID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void bankConvertType(String uuid, String topNum, String feature, String currInterest, String days, String issueDate, String depositor, String wmmc, String lendPerson_topOut, String otherParam, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }

        // The fields are forwarded in parameter order; there is no type mapping here, unlike
        // bankRegular.
        Call<String> call = mApi.bankConvertType(uuid, topNum, feature, currInterest, days, issueDate, depositor, wmmc, lendPerson_topOut, otherParam, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void addFund(String uuid, String otherParam, String lendPerson_topOut, String investPeriodhOut, String otherMoney1, String feature, String depositor, String status, String wmmc, String wmName, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // status is a raw string, and the fields keep their parameter order.
        Call<String> call = mApi.addFund(uuid, otherParam, lendPerson_topOut, investPeriodhOut, otherMoney1, feature, depositor, status, wmmc, wmName, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void addFundTiming(String uuid, String lendPerson_topOut, String investID, String currInterest, String days, String issueDate, String periodhOut, String investPeriodhOut, String feature, String otherParam, String otherMoney1, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // The fields are forwarded in parameter order.
        Call<String> call = mApi.addFundTiming(uuid, lendPerson_topOut, investID, currInterest, days, issueDate, periodhOut, investPeriodhOut, feature, otherParam, otherMoney1, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 快速添加基金数据
     *
     * @param uuid
     * @param fundID
     * @param nowValue
     * @param havePrize
     * @param investPressure
     * @param otherParam
     * @param callback
     */
    public void quickAddFund(String uuid, String fundID, String nowValue, String havePrize, String investPressure, String otherParam, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // The fields are forwarded in parameter order.
        Call<String> call = mApi.quickAddFund(uuid, fundID, nowValue, havePrize, investPressure, otherParam, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 获取基金当前数据
     *
     * @param uuid
     * @param otherParam
     * @param periodhOut
     * @param callback
     */
    public Call<String> calcFundValue(String uuid, String otherParam, String periodhOut, Callback<String> callback) {
        if (!checkNet()) {
            // This returns null when offline and, unlike the earlier Call-returning methods, is
            // typed Call<String>.
            return null;
        }
        Call<String> call = mApi.calcFundValue(uuid, otherParam, periodhOut, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    /**
     * 检查用户基金
     *
     * @param uuid
     * @param otherParam
     * @param periodhOut
     * @param callback
     */
    public void checkUserFund(String uuid, String otherParam, String periodhOut, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // Same arguments as calcFundValue, but nothing is returned.
        Call<String> call = mApi.checkUserFund(uuid, otherParam, periodhOut, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void addFundTrade(String uuid, String lendPerson_topOut, String status, String currInterest, String days, String issueDate, String periodhOut, String investPeriodhOut, String feature, String otherParam, String investID, String wmmc, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // The fields are forwarded in parameter order.
        Call<String> call = mApi.addFundTrade(uuid, lendPerson_topOut, status, currInterest, days, issueDate, periodhOut, investPeriodhOut, feature, otherParam, investID, wmmc, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void bankCurFlow(String uuid, String principal, String tailNum, String bankID, String valueDate, String remark, Callback<String> callback) {
        if (!checkNet())
            return;
        // valueDate is passed before bankID, which differs from this method's parameter order.
        Call<String> call = mApi.bankCurFlow(uuid, principal, tailNum, valueDate, bankID, remark, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void addBankCard(String uuid, String bankID, String number, String alias, String myBankCardID, Callback<String> callback) {
        if (!checkNet())
            return;
        // myBankCardID is forwarded last.
        Call<String> call = mApi.addBankCard(uuid, bankID, number, alias, myBankCardID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getBankFixedDetail(String uuid, String id, Callback<String> callback) {
        if (!checkNet())
            return;
        // This and the next two methods go back to the AppVersionName then AndroidVersion order
        // used by the earliest methods.
        Call<String> call = mApi.getBankFixedDetail(uuid, id, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void operateRegularType(String uuid, String id, String currInterest, String issueDate, Callback<String> callback) {
        if (!checkNet())
            return;
        Call<String> call = mApi.operateRegularType(uuid, id, currInterest, issueDate, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void delBankRegular(String uuid, String bankRegularID, Callback<String> callback) {
        if (!checkNet())
            return;
        // bankRegularID is forwarded unchanged to the delete operation.
        Call<String> call = mApi.delBankRegular(uuid, bankRegularID, "ANDROID", "ANDROID", AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void delBankCurrById(String uuid, String bankRegularID, Callback<String> callback) {
        if (!checkNet())
            return;
        // The parameter is named bankRegularID but is sent to the current-deposit delete
        // operation.
        Call<String> call = mApi.delBankCurrById(uuid, bankRegularID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void delCustomBank(String uuid, String bankRegularID, Callback<String> callback) {
        if (!checkNet())
            return;
        // bankRegularID is forwarded unchanged to the custom-bank delete operation.
        Call<String> call = mApi.delCustomBank(uuid, bankRegularID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void operatorCustomBank(String uuid, String bankRegularID, String currInterest, Callback<String> callback) {
        if (!checkNet())
            return;
        // currInterest is sent together with the id, unchanged.
        Call<String> call = mApi.operatorCustomBank(uuid, bankRegularID, currInterest, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void modifyNatDebtRefund(String uuid, String regularID, String currInterest, String days, String issueDate, Callback<String> callback) {
        if (!checkNet())
            return;
        // The four fields are forwarded in parameter order.
        Call<String> call = mApi.modifyNatDebtRefund(uuid, regularID, currInterest, days, issueDate, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public String filterMoney(String strMoney) {
        // Both null and "" return an empty string, so callers never receive null from this helper.
        if (TextUtils.isEmpty(strMoney)) {
            return "";
        } else {
            // Removes every occurrence of the escaped symbol and every comma, leaving digits, sign
            // and decimal point. For example, "12,345.60" becomes "12345.60". No number check is
            // done, so "abc" comes back unchanged.
            return strMoney.replace("\u00a5", "").replace(",", "");
        }
    }

    public void getStockHome(String uuid, Callback<String> callback) {
        if (!checkNet()) {
            // Offline is reported through onFailure(null, null), as in the two home requests that
            // follow.
            callback.onFailure(null, null);
            return;
        }
        Call<String> call = mApi.getStockHome(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getFundHome(String uuid, Callback<String> callback) {
        if (!checkNet()) {
            callback.onFailure(null, null);
            return;
        }
        // Only uuid and the client fields are sent.
        Call<String> call = mApi.getFundHome(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getHomeNationalDebt(String uuid, Callback<String> callback) {
        if (!checkNet()) {
            callback.onFailure(null, null);
            return;
        }
        // Only uuid and the client fields are sent.
        Call<String> call = mApi.getHomeNationalDebt(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void requestStock(String uuid, int cacheVersion, Callback<String> callback) {
        if (!checkNet())
            return;
        // cacheVersion is an int, as in requeBanks.
        Call<String> call = mApi.requestStock(uuid, cacheVersion, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void operatorStock(String uuid, String stockID, String amount, String price, String operateTime, String remark, String stockTradeID, String stockPositionID, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // The fields are forwarded in parameter order, with no trade-type field.
        Call<String> call = mApi.operatorStock(uuid, stockID, amount, price, operateTime, remark, stockTradeID, stockPositionID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void dealStock(String uuid, String stockID, String amount, String price, String operateTime
            , String type, String remark, String stockTradeID, String stockPositionID, Callback<String> callback) {
        if (!checkNet()) {
            return;
        }
        // Same fields as operatorStock, plus a type string inserted after operateTime.
        Call<String> call = mApi.dealStock(uuid, stockID, amount, price, operateTime, type, remark, stockTradeID, stockPositionID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }
}
