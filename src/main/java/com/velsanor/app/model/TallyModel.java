/*
 * Wraps the endpoints of the TallyApi Retrofit interface so screens can request investment
 * tallies, refund and withdrawal records, platform lists, bank cards, fund transfers, analyses and
 * bid-reminder rules. The constructor builds one TallyApi proxy, and the request methods share it.
 * Most methods first ask the inherited checkNet() and, only when it returns true, build a
 * Call<String> from their arguments. They append the pair "ANDROID", "ANDROID" plus the inherited
 * AndroidVersion and AppVersion, then hand the call and the caller's callback to
 * RetrofitUtils.exeRequest. When checkNet() is false nothing is sent and this class never touches
 * the callback, so callers must not rely on it firing.
 */
package com.velsanor.app.model;

import android.content.Context;

import com.velsanor.app.api.TallyApi;
import com.zennolio.library.http.retrofit.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Keeps no state besides mApi. Its methods only turn booleans, arrays, ints and sentinel values
 * into the forms the endpoints take, and results reach the caller solely through the Callback it
 * passed in, never through a return value.
 */
public class TallyModel extends BaseModel {

    /**
     * The single TallyApi proxy. It is assigned once in the constructor and, being final, is never
     * replaced, so every request made through one TallyModel instance goes through the same proxy.
     */
    private final TallyApi mApi;

    public TallyModel(Context context) {
        // The Context is used only here, to let RetrofitUtils.createApi build the proxy. It is not
        // stored in a field, so the model keeps no reference to it after construction.
        mApi = RetrofitUtils.createApi(context, TallyApi.class);
    }

    /**
     * 首页投资状况显示
     * 投资总金额、累计收益、近期即将回款、7日内待收明细
     */
    public void loadTally(String uuid, Callback callback) {
        // checkNet() is inherited. A false result turns the whole method into a no-op: no
        // exception, no request and no callback invocation, so a caller that shows a loading state
        // must handle the offline case itself.
        if (checkNet()) {
            // The two "ANDROID" literals and the inherited AndroidVersion and AppVersion trail
            // every TallyApi call in this class in that same order. A new endpoint method should
            // end its argument list the same way to match the existing calls.
            Call<String> call = mApi.loadTally(uuid, "ANDROID",
                    "ANDROID", AndroidVersion, AppVersion);
            // exeRequest receives the Call before it has been executed, together with the caller's
            // callback. This class never reads the response body, so any parsing of the returned
            // String belongs in the callback.
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 投资概况详细显示
     * 累计收益、近一个月理财平台收益、投资流向、按还款期限统计、投资金额及占比、各理财平台投资金额及占比
     */
    public void tallyCenter(String uuid, Callback callback) {
        if (checkNet()) {
            // The second argument is always the literal 1 here, so callers cannot choose a
            // different value for that parameter through this method.
            Call<String> call = mApi.tallyCenter(uuid, 1, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 今日回款记录
     */
    public void loadTodayRefundRecord(String uuid, int page, Callback callback) {
        if (checkNet()) {
            // page is forwarded exactly as given; no bounds or starting index are enforced on this
            // side, so paging rules live with the caller and the server.
            Call<String> call = mApi.toDayRefundRecord(uuid, page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 月度回款记录
     */
    public void loadMonthRefundRecord(String uuid, String date, int page, Callback callback) {
        if (checkNet()) {
            // date is passed through as an unchecked String, so its format must already match what
            // the endpoint expects when the caller builds it.
            Call<String> call = mApi.monthRefundRecord(uuid, date, page, "ANDROID", "ANDROID", AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 修改回款记录状态，多个ID以逗号拼接
     */
    public void changeRefundRecordStatus(String uuid, String[] id, String status, Callback callback) {
        if (checkNet()) {
            // Joins the IDs into one comma-separated string. For example, {"7","9","12"} becomes
            // "7,9,12," in the loop, then the trailing comma is removed to give "7,9,12"; a single
            // {"5"} gives "5".
            int count = id.length;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; count > i; i++) {
                // StringBuilder.append(String) writes the text "null" for a null element, so every
                // entry should be non-null to avoid sending that literal.
                builder.append(id[i]).append(",");
            }
            // Removing the last character assumes the loop appended at least one comma, so id must
            // hold at least one element. With an empty array the length is 0 and deleteCharAt(-1)
            // throws StringIndexOutOfBoundsException, before any request is built.
            builder.deleteCharAt(builder.length() - 1);
            Call<String> call = mApi.changeRefundRecordStatus(uuid, builder.toString(), status, "ANDROID", "ANDROID",
                    AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 获取理财平台信息,异步获取 appPlatfromDetailInfo:平台详细资料
     */
    public void loadPlatfromList(String uuid, Callback callback) {
        if (checkNet()) {
            Call<String> call = mApi.platfromList(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 新的平台列表获取方法
     *
     * @param MyPlat 为 true 时传 "QUERY"
     */
    public void loadNewPlatfromList(String uuid, boolean MyPlat, int page, Callback callback) {
        if (checkNet()) {
            // MyPlat selects the second argument: true sends "QUERY", false sends the empty
            // string. No other values are possible from this method.
            Call<String> call = mApi.newPlatfromList(uuid, MyPlat ? "QUERY" : "",
                    page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 理财平台详细列表
     */
    public void loadPlatfromDetailList(Callback callback) {
        if (checkNet()) {
            // This request takes no uuid, so its result does not depend on the signed-in user as
            // far as this call is concerned.
            Call<String> call = mApi.loadPlatfromDetailList("ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 银行卡列表
     */
    public void loadBankCardList(String uuid, Callback callback) {
        if (checkNet()) {
            Call<String> call = mApi.loadBankCardList(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 资金流转记录列表
     */
    public void loadBankHistoryList(String uuid, int page, Callback callback) {
        if (checkNet()) {
            // This is the short six-argument form of bankHistoryList. searchBankHistoryList calls
            // a longer overload of the same name that adds filter fields.
            Call<String> call = mApi.bankHistoryList(uuid, page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * Deletes one bank card. The int id is forwarded as an int, unlike modifyBankCard, which
     * converts its card ID to a String.
     */
    public void deleteBankCard(String uuid, int id, Callback callback) {
        if (checkNet()) {
            Call<String> call = mApi.deleteBankCard(uuid, id, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 添加投资记录
     * 添加投资数据接口
     *
     * @param lendDate  投资时间
     * @param limitTime 投资期限
     * @param lendMoney 投资金额
     * @param rate      年化收益率 %
     */
    public void addFixedInvestRecord(String fixReturnDate,
                                     String finishDate,
                                     String name,
                                     String platIDs,
                                     String platAccount,
                                     String lendDate,
                                     String limitTime,
                                     String lendMoney,
                                     String limitType,
                                     String rate,
                                     String rateType,
                                     String prizeRate,
                                     String continuedPrize,
                                     String offlinePrize,
                                     String manageFee, String repaymentType,
                                     String status,
                                     String remark,
                                     String monthType,
                                     String cashBack,
                                     String deductCash,
                                     String startReocrdInterestDate,
                                     boolean is360, Callback callback) {
        if (checkNet()) {
            // The arguments follow the parameter order exactly, and is360 becomes 1 for true and 0
            // for false. No uuid is taken or sent by this method, unlike most other requests here.
            Call<String> call = mApi.saveFixedDate(fixReturnDate, finishDate, name,
                    platIDs, platAccount, lendDate, limitTime, lendMoney, limitType,
                    rate, rateType, prizeRate, continuedPrize,
                    offlinePrize, manageFee, repaymentType, status, remark,
                    monthType, cashBack, deductCash,
                    startReocrdInterestDate,
                    is360 ? 1 : 0,
                    "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * Forwards the seven record fields to saveNoFixedDate in their declared order. Like
     * addFixedInvestRecord, it takes no uuid.
     */
    public void addNoFixedInvestRecord(String name,
                                       String platId,
                                       String platAccound,
                                       String lendDate,
                                       String lendMoney,
                                       String remark,
                                       String yearRate, Callback callback) {
        if (checkNet()) {
            Call<String> call = mApi.saveNoFixedDate(name,
                    platId, platAccound, lendDate, lendMoney,
                    remark, yearRate,
                    "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * Forwards the twelve calculation inputs to the endpoint in their declared order, without
     * converting or checking any of them. No uuid is involved.
     */
    public void AppComputeRote(
            String name,
            String rate,
            String rateType,
            String limitTime,
            String limitType,
            String amount,
            String prizeRate,
            String managerFee,
            String repaymentType,
            String investDate,
            String finishDate,
            String cashPrize,
            Callback callback) {
        if (checkNet()) {
            Call<String> call = mApi.AppComputeRote(name, rate, rateType, limitTime,
                    limitType, amount, prizeRate, managerFee, repaymentType, investDate, finishDate,
                    cashPrize, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 投资记录详细获取
     */
    public void getRecordDetail(String uuid, int id, Callback callback) {
        if (checkNet()) {
            // The int id is passed unchanged to recordDetail; getInvestRecordByID reaches a
            // different endpoint with the same kind of uuid and int arguments.
            Call<String> call = mApi.recordDetail(uuid, id, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 修改投资记录
     */
    public void modifyInvestRecord(String fixReturnDate,
                                   String finishDate,
                                   String name,
                                   String platIDs,
                                   String platAccount,
                                   String lendDate,
                                   String lendMoney,
                                   String limitTime,
                                   String limitType,
                                   String rate,
                                   String rateType,
                                   String prizeRate,
                                   String continuedPrize,
                                   String offlinePrize,
                                   String manageFee,
                                   String repaymentType,
                                   String status,
                                   String remark,
                                   String monthType,
                                   String cashBack,
                                   String investRecordID,
                                   String cashPrizeType,
                                   String startReocrdInterestDate, boolean is360, String deductCash, Callback callback) {
        if (checkNet()) {
            // A fixReturnDate of "-" is sent as the empty string, and any other value is sent as
            // is. Because equals is called on fixReturnDate itself, it must not be null, or a
            // NullPointerException is thrown before the request is built.
            if (fixReturnDate.equals("-")) {
                fixReturnDate = "";
            }
            // Unlike the parameter list, name comes first here, ahead of fixReturnDate and
            // finishDate, and deductCash comes after the is360 flag (1 or 0). The endpoint
            // arguments are positional Strings, so reordering any of them here would silently send
            // values into the wrong fields. Note also that addFixedInvestRecord takes limitTime
            // before lendMoney, while this method takes lendMoney before limitTime.
            Call<String> call = mApi.modityInvestRecord(name, fixReturnDate, finishDate, platIDs, platAccount, lendDate, lendMoney,
                    limitTime, limitType, rate, rateType, prizeRate, continuedPrize, offlinePrize, manageFee,
                    repaymentType, status, remark, monthType, cashBack, investRecordID, cashPrizeType, startReocrdInterestDate, is360 ? 1 : 0,
                    deductCash, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 删除投资记录
     */
    public void delectInvestRecord(String uuid, int investRecordID, Callback callback) {
        if (checkNet()) {
            // investRecordID is an int here, while modifyInvestRecord takes the record ID as a
            // String.
            Call<String> call = mApi.deleteInvestRecord(uuid, investRecordID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 待收详细查询
     */
    public void investRecord(String uuid,
                             boolean aheadRefund,
                             String status,
                             int pageNumber,
                             String platNames,
                             String platIDs,
                             String platAccount,
                             String startTime,
                             String endTime,
                             Callback callback) {
        if (checkNet()) {
            // aheadRefund becomes 1 for true and 0 for false. searchRefundRecord builds the same
            // argument list but calls a different endpoint.
            Call<String> call = mApi.investRecord(uuid, aheadRefund ? 1 : 0, status, pageNumber, platNames, platIDs, platAccount, startTime, endTime, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 待收修改当前状态
     */
    public void modifyCurrentRefundRecord(String uuid,
                                          boolean isRefund,
                                          String refundInterest,
                                          String refundTime,
                                          String refundPrincipal,
                                          String refundRecordID,
                                          Callback callback) {
        if (checkNet()) {
            // isRefund is forwarded as a boolean, not turned into 1 or 0 as the other flags in
            // this class are, so its wire form depends on TallyApi's declaration.
            Call<String> call = mApi.modifyCurrentRefundRecord(uuid, isRefund, refundInterest, refundTime,
                    refundPrincipal, refundRecordID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 修改等额本息
     */
    public void modifyConstantRefundRecord(String uuid,
                                           String refundInterest,
                                           String refundTime,
                                           String refundPrincipal,
                                           String refundRecordID,
                                           Callback callback) {
        if (checkNet()) {
            // Same shape as modifyCurrentRefundRecord but without the refund flag, and it goes to
            // a separate endpoint.
            Call<String> call = mApi.modifyConstantRefundRecord(uuid, refundInterest, refundTime,
                    refundPrincipal, refundRecordID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 搜索 搜索投资记录数据
     *
     * @param uuid        用户ID
     * @param aheadRefund 为 true 时传 1，否则传 0
     * @param status      投资状态
     * @param pageNumber  当前页数
     * @param platNames   平台名称
     * @param platIDs     逗号间隔的平台ID
     * @param platAccount 平台账户尾号
     * @param startTime   起始时间
     * @param endTime     终止时间
     * @param callback    回调
     */
    public void searchRefundRecord(String uuid, boolean aheadRefund, String status, int pageNumber, String platNames, String platIDs, String platAccount, String startTime, String endTime, Callback callback) {
        if (checkNet()) {
            // Converts aheadRefund to 1 or 0 exactly as investRecord does; the two methods differ
            // only in the TallyApi method they call.
            Call<String> call = mApi.searchRefundRecord(uuid, aheadRefund ? 1 : 0, status, pageNumber, platNames, platIDs, platAccount,
                    startTime, endTime, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 点击一次提现记录
     * 提现记录ID
     * 提现金额
     */
    public void refundRecordWithdraw(String uuid, String refundRecordID, String money, Callback callback) {
        if (checkNet()) {
            // refundRecordID and money are both passed as given Strings; no amount formatting or
            // checking happens here.
            Call<String> call = mApi.refundRecordWithdraw(uuid, refundRecordID, money, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 待收记录列表
     */
    public void getRefundRecordDetail(String uuid, String type, int pageNumber, Callback callback) {
        if (checkNet()) {
            // type is forwarded as a free String, so the set of accepted values is decided outside
            // this class.
            Call<String> call = mApi.getRefundRecordDetail(uuid, type, pageNumber, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 平台添加信息
     * 添加
     */
    public void addPlatfrom(String uuid,
                            String platName,
                            String platUrl,
                            String platFee,
                            String remark,
                            String onlineTime,
                            String riskID, Callback callback) {
        if (checkNet()) {
            // The seven platform fields follow uuid in their declared order, with riskID last
            // before the fixed trailing values.
            Call<String> call = mApi.addPlat(uuid, platName, platUrl, platFee, remark, onlineTime, riskID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 修改平台信息
     */
    public void modifyPlatfrom(String uuid, String platId, String platName, String platUrl, String platFee,
                               String remark, String onlineTime, String riskID, Callback callback) {
        if (checkNet()) {
            // Same fields as addPlatfrom with platId inserted after uuid, sent to a separate
            // endpoint.
            Call<String> call = mApi.modityPlatfrom(uuid, platId, platName, platUrl, platFee, remark, onlineTime, riskID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }


    /**
     * 我的平台列表
     */
    public void myPlatfromList(String uuid, String containVisible, Callback callback) {
        if (checkNet()) {
            // This is a seven-argument overload of platfromList; loadPlatfromList uses the
            // six-argument form without containVisible.
            Call<String> call = mApi.platfromList(uuid, containVisible, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 删除我的平台
     */
    public void deleteMyPlatfrom(String uuid, String platId, Callback callback) {
        if (checkNet()) {
            // platId is a String here, while other delete methods in this class take int IDs.
            Call<String> call = mApi.deletePlatfrom(uuid, platId, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 隐藏和显示
     */
    public void hidePlatfrom(String uuid, String platId, Callback callback) {
        if (checkNet()) {
            // Sends "0" as the visibility value. showPlatfrom calls the same
            // changePlatVIsibleStatus endpoint and differs only by sending "1".
            Call<String> call = mApi.changePlatVIsibleStatus(uuid, platId, "0", "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * Counterpart of hidePlatfrom: identical request except the visibility value is "1".
     */
    public void showPlatfrom(String uuid, String platId, Callback callback) {
        if (checkNet()) {
            Call<String> call = mApi.changePlatVIsibleStatus(uuid, platId, "1", "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    public void modifyMyPlatfrom(String uuid, String platId, String platName,
                                 String platUrl, String platFee, String remark, String onlineTime, Callback callback) {
    }

    /**
     * 添加与修改资金流转
     */
    public void addAndModifyBankHistory(String uuid,
                                        String status,
                                        String platfundsID,
                                        String platIDs,
                                        String amount,
                                        String platAccount, String operateType,
                                        String operateTime,
                                        String jzBankCardID,
                                        String remark,
                                        String managerFee,
                                        String managerFeeType, Callback callback) {
        if (checkNet()) {
            // One endpoint serves both adding and modifying. The twelve values are forwarded in
            // their declared order, with no conversion or checks here.
            Call<String> call = mApi.addAndModifyBankHistory(uuid, status, platfundsID, platIDs, amount,
                    platAccount, operateType, operateTime, jzBankCardID, remark, managerFee, managerFeeType, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 修改状态 余额 和 已添加
     */
    public void modifyBankHistoryStatus(String uuid,
                                        String status,
                                        int jzTransferID,
                                        Callback callback) {
        if (checkNet()) {
            // The endpoint takes jzTransferID before status, the reverse of this method's
            // parameter order, so the swap here is needed to keep the positional arguments
            // aligned.
            Call<String> call = mApi.modifyBankHistoryStatus(uuid, jzTransferID, status, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 删除资金流转
     */
    public void deleteBankHistory(String uuid, int platfundsID, Callback callback) {
        if (checkNet()) {
            // The int passed in as platfundsID is what identifies the record to delete.
            Call<String> call = mApi.deleteBankHistory(uuid, platfundsID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 搜索资金流转记录
     */
    public void searchBankHistoryList(String uuid,
                                      int pageNumber,
                                      String platIDs,
                                      String platNames,
                                      String platAccount,
                                      String operateType,
                                      String startTime,
                                      String endTime, String jzBankCardID,
                                      Callback callback) {
        if (checkNet()) {
            // Longer overload of bankHistoryList. It adds platIDs, platNames, platAccount,
            // operateType, the time range and jzBankCardID in the same order as this method's
            // parameters.
            Call<String> call = mApi.bankHistoryList(uuid, pageNumber, platIDs, platNames,
                    platAccount, operateType, startTime, endTime, jzBankCardID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 添加修改银行卡信息
     */
    public void addBankCard(String uuid, String bankName,
                            String cardType, String billDate,
                            String cardNo, String repaymentDate,
                            String remark, String creditLimit, Callback callback) {
        if (checkNet()) {
            // The second argument is the empty string, which is the only thing distinguishing this
            // add request from modifyBankCard's call to the same addAndModifyBankCard endpoint.
            Call<String> call = mApi.addAndModifyBankCard(uuid, "", bankName, cardType, billDate, cardNo, repaymentDate, remark, creditLimit, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * Same request as addBankCard except that the card ID is sent, as described below.
     */
    public void modifyBankCard(String uuid, int bankCardID, String bankName,
                               String cardType, String billDate,
                               String cardNo, String repaymentDate,
                               String remark, String creditLimit, Callback callback) {
        if (checkNet()) {
            // The int ID is concatenated with "" to make a String, so 42 is sent as "42"; all
            // other arguments match addBankCard's call.
            Call<String> call = mApi.addAndModifyBankCard(uuid, bankCardID + "", bankName, cardType,
                    billDate, cardNo, repaymentDate, remark, creditLimit, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 分析 理财平台投资规模统计
     */
    public void platfromAnslyse(String uuid, String type, Callback callback) {
        if (checkNet()) {
            // type is forwarded unchanged, so which statistics come back is chosen entirely by the
            // caller's value.
            Call<String> call = mApi.platfromAnslyse(uuid, type, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 分析 月度投资收益综合统计
     */
    public void monthAnslyse(String uuid,
                             String startTime,
                             String endTime,
                             String platID, Callback callback) {
        if (checkNet()) {
            // The time range and platID go out as given Strings, and no ordering of startTime and
            // endTime is checked here.
            Call<String> call = mApi.monthAnslyse(uuid, startTime, endTime, platID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    // 分析 月度待收投资收益明细
    public void monthWaitRefund(String uuid, String startTime, String endTime, String platID, Callback callback) {
        if (checkNet()) {
            // Takes the same arguments as monthAnslyse but calls a different endpoint.
            Call<String> call = mApi.monthWaitRefund(uuid, startTime, endTime, platID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 收益计算
     */
    public void calculatorRote(String rote, String rateType, String limitTime, String limitType, String amount,
                               String investDate, String prizeRate, String manageFee, String repaymentType, String fixReturnDate,
                               String finishDate, String cashBack, String deductCash, String s, Callback callback) {
        if (checkNet()) {
            // All fourteen inputs, ending with s after deductCash, are forwarded in their declared
            // order without conversion.
            Call<String> call = mApi.calculatorRote(rote, rateType, limitTime, limitType,
                    amount, investDate, prizeRate, manageFee, repaymentType, fixReturnDate, finishDate, cashBack, deductCash, s, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 平台评级分析
     */
    public void platGradeAnalyze(Callback callback) {
        // Unlike most methods here, this one has no checkNet() guard, so the request is built and
        // handed to exeRequest whatever the network check would say.
        Call<String> call = mApi.platGradeAnalyze("ANDROID", "ANDROID", AndroidVersion, AppVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * 平台评级详细列表
     *
     * @param index 1 网贷之家 2 网贷天眼 3 360
     */
    public void platGradeList(int index, Callback callback) {
        if (checkNet()) {
            // call starts as null and only cases 1, 2 and 3 assign it, so index must be one of
            // those for a request to be built. Any other value leaves call null, and that null is
            // what gets passed to exeRequest.
            Call<String> call = null;
            switch (index) {
                case 1:
                    call = mApi.wdzjGradeAnalyze("ANDROID", "ANDROID", AndroidVersion, AppVersion);
                    break;
                case 2:
                    call = mApi.wdtyGradeAnalyze("ANDROID", "ANDROID", AndroidVersion, AppVersion);
                    break;
                case 3:
                    call = mApi.r360GradeAnalyze("ANDROID", "ANDROID", AndroidVersion, AppVersion);
                    break;
            }
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 点击记录详情
     */
    public void getInvestRecordByID(String uuid, int recordID, Callback<String> callback) {
        if (checkNet()) {
            // Uses the typed Callback<String>, as do the remaining methods in this class, whereas
            // the earlier methods take a raw Callback.
            Call<String> call = mApi.getInvestRecordByID(uuid, recordID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 获取提醒列表
     */
    public void getBidList(String uuid, Callback<String> callback) {
        if (checkNet()) {
            // Needs only uuid; the list returned is whatever the endpoint holds for that user.
            Call<String> call = mApi.getBidList(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 添加提醒规则
     */
    public void AddRemindRule(String uuid,
                              String platfromID,
                              String ruleName,
                              String status,
                              String remark,
                              String keyword,
                              String minYearRote,
                              String minRote,
                              String minRoteType,
                              String maxRote,
                              String maxRoteType,
                              String minProcess,
                              String binType,
                              Callback<String> callback) {
        if (checkNet()) {
            // Forwards the thirteen rule fields after uuid in their declared order, passing both
            // minRote and maxRote.
            Call<String> call = mApi.AddRemindRule(uuid, platfromID, ruleName, status, remark, keyword, minYearRote, minRote, minRoteType, maxRote, maxRoteType, minProcess, binType, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 改变提醒规则状态
     */
    public void ChangeRemindRuleStatus(String uuid, int remindRuleID, String status, Callback<String> callback) {
        if (checkNet()) {
            // The int rule ID and status String are forwarded unchanged.
            Call<String> call = mApi.changeRemindRuleStatus(uuid, remindRuleID, status, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 删除提醒规则
     */
    public void deleteBidRule(String uuid, int remindRuleID, Callback<String> callback) {
        if (checkNet()) {
            // Uses the same uuid and int rule ID shape as getChangeBidData and
            // ChangeRemindRuleStatus.
            Call<String> call = mApi.deleteBidRule(uuid, remindRuleID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 修改提醒规则
     */
    public void modifyRemindRule(String uuid,
                                 int remindRuleID,
                                 String platfromID,
                                 String ruleName,
                                 String status,
                                 String remark,
                                 String keyword,
                                 String minYearRote,
                                 String minRoteType,
                                 String maxRoteType,
                                 String minProcess,
                                 String binType,
                                 Callback<String> callback) {
        if (checkNet()) {
            // Compared with AddRemindRule, this call carries remindRuleID but no minRote or
            // maxRote values, only their type fields.
            Call<String> call = mApi.modifyRemindRule(uuid, remindRuleID, platfromID, ruleName, status, remark, keyword, minYearRote, minRoteType, maxRoteType, minProcess, binType, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 点击修改获取数据
     */
    public void getChangeBidData(String uuid, int remindRuleID, Callback<String> callback) {
        if (checkNet()) {
            // Fetches one rule by its int ID, using the same argument shape as deleteBidRule.
            Call<String> call = mApi.getChangeBidData(uuid, remindRuleID, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 月度回款记录
     */
    public void getMonthRefundRecord(String uuid, String time, Callback<String> callback) {
        if (checkNet()) {
            // Differs from loadMonthRefundRecord in having no page argument and calling a separate
            // endpoint.
            Call<String> call = mApi.getMonthRefundRecord(uuid, time, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 设置提前回款
     */
    public void setAheadfund(String uuid,
                             String operateTime,
                             int refundRecordID,
                             String refundMoney,
                             Callback<String> callback) {
        if (checkNet()) {
            // setDebtTransfer sends the same four values in the same order, so the two operations
            // differ only in which endpoint receives them.
            Call<String> call = mApi.setAheadfund(uuid, operateTime, refundRecordID, refundMoney,
                    "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 债权转让
     */
    public void setDebtTransfer(String uuid,
                                String operateTime,
                                int refundRecordID,
                                String refundMoney,
                                Callback<String> callback) {
        if (checkNet()) {
            // Same argument list as setAheadfund, sent to the debt-transfer endpoint.
            Call<String> call = mApi.setDebtTransfer(uuid, operateTime, refundRecordID, refundMoney, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 获取机构相关信息
     */
    public void platDetail(String platId, Callback<String> callback) {
        if (checkNet()) {
            // Takes no uuid; the request depends only on platId.
            Call<String> call = mApi.platDetail(platId, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 获取当前机构活动
     */
    public void platActivity(String uuid, Callback<String> callback) {
        if (checkNet()) {
            // Only uuid identifies what is requested.
            Call<String> call = mApi.platActivity(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }


    /**
     * 请求提现记录
     */
    public void getWithdrawList(String uuid,
                                int page,
                                Callback<String> callback) {
        if (checkNet()) {
            // page is forwarded as an int without bounds checks.
            Call<String> call = mApi.getWithdrawList(uuid, page, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }


    /**
     * 提现请求
     */
    public void userWithdraw(String uuid,
                             String payPwd,
                             String payMoney,
                             String token,
                             Callback<String> callback) {
        if (checkNet()) {
            // payPwd, payMoney and token are forwarded exactly as received; this method neither
            // transforms nor checks them.
            Call<String> call = mApi.userWithdraw(uuid, payPwd, payMoney, token, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 提现结果详情
     */
    public void withdrawDetail(String uuid,
                               String id,
                               Callback<String> callback) {
        if (checkNet()) {
            // id is a String here, unlike getAccountMoneyHistoryDetail, which takes an int.
            Call<String> call = mApi.withdrawDetail(uuid, id, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, callback);
        }
    }

    /**
     * 提现列表界面.
     */
    public void beforeWithdraw(String uuid, Callback<String> calback) {
        if (checkNet()) {
            // Needs only uuid before the fixed trailing values.
            Call<String> call = mApi.beforeWithdraw(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, calback);
        }
    }

    /**
     * 获取支付宝信息
     */
    public void getAliPayInfo(String uuid, Callback<String> calback) {
        if (checkNet()) {
            // Only uuid is sent before the fixed trailing values.
            Call<String> call = mApi.getAliPayInfo(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, calback);
        }
    }

    /**
     * 资金余额列表界面.
     */
    public void getAccountMoneyHistory(String uuid, int pageNum, Callback<String> calback) {
        if (checkNet()) {
            // pageNum is forwarded as an int without bounds checks.
            Call<String> call = mApi.getAccountMoneyHistory(uuid, pageNum, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, calback);
        }
    }

    /**
     * 资金余额详情界面.
     */
    public void getAccountMoneyHistoryDetail(String uuid, int id, Callback<String> calback) {
        if (checkNet()) {
            // The int id selects a single entry of the history fetched by getAccountMoneyHistory.
            Call<String> call = mApi.getAccountMoneyHistoryDetail(uuid, id, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, calback);
        }
    }

    /**
     * 转账前检查接口
     */
    public void transferCheck(String uuid, String transferAccount, Callback<String> calback) {
        if (checkNet()) {
            // transferAccount is passed unchecked; the validation result comes back through the
            // callback.
            Call<String> call = mApi.transferCheck(uuid, transferAccount, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, calback);
        }
    }

    /**
     * 转账请求
     */
    public void transfer(String uuid,
                         String mobile,
                         String amount,
                         String payPwd,
                         String token,
                         String remark,
                         Callback<String> calback) {
        if (checkNet()) {
            // mobile, amount, payPwd, token and remark follow uuid in declared order, with no
            // transformation here.
            Call<String> call = mApi.transfer(uuid, mobile, amount, payPwd, token, remark, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, calback);
        }
    }

    /**
     * 转账历史记录
     */
    public void transferHistory(String uuid, int pageNum,Callback<String> calback) {
        if (checkNet()) {
            // pageNum is forwarded as an int without bounds checks.
            Call<String> call = mApi.transferHistory(uuid, pageNum, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, calback);
        }
    }

    /**
     * 老客进入转账信息界面
     */
    public void getUsuallyransferInfo(String uuid,  Callback<String> calback) {
        if (checkNet()) {
            // Only uuid is needed for this request.
            Call<String> call = mApi.getUsuallyransferInfo(uuid, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(call, calback);
        }
    }


    /**
     * 计算手续费信息
     */
    public void computeFee(String uuid, String money,  Callback<String> calback) {
      // As with platGradeAnalyze, there is no checkNet() guard here, so this request is always
      // built and passed to exeRequest.
      Call<String> call = mApi.computeFee(uuid, money, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
      RetrofitUtils.exeRequest(call, calback);
    }
}
