/*
 * Declares the Retrofit endpoints the app uses to reach its server: platform lists and grade
 * tables, investment records and their refund schedules, balance transfers and withdrawals, bid
 * reminder rules, bank cards and fund movements. Retrofit builds an implementation from the
 * annotations. Each method returns an unexecuted Call<String> that the caller must execute or
 * enqueue, and its body arrives as raw text. Every method ends with the same four client
 * parameters (source, user.os, client.version, user.os.version), so each request repeats the same
 * client metadata. Annotated GET methods put their arguments in the query string; @FormUrlEncoded
 * POST methods put them in a form body.
 */
package com.velsanor.app.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TallyApi {

    /**
     * Every calculator input is passed as a String and sent unparsed, so the server does all the
     * arithmetic. Formatting and validating the numbers is the caller's job. AppComputeRote
     * further down takes a similar input set, adds username and a cashPrize key, and has no
     * cashBack, deductCash, monthType or fixReturnDate keys.
     */
    @GET("user/appJsq")
    Call<String> calculatorRote(@Query("rate") String rate, @Query("rateType") String rateType,
                                @Query("limitTime") String limitTime
            , @Query("limitType") String limitType
            , @Query("amount") String amount
            , @Query("investDate") String investDate
            , @Query("prizeRate") String prizeRate
            , @Query("manageFee") String manageFee
            , @Query("repaymentType") String repaymentType
            , @Query("fixReturnDate") String fixReturnDate
            , @Query("finishDate") String finishDate
            , @Query("cashBack") String cashBack
            , @Query("deductCash") String deductCash
            , @Query("monthType") String monthType
            , @Query("source") String source
            , @Query("user.os") String user_os
            , @Query("client.version") double clientVersion
            , @Query("user.os.version") double osVersion);

    /**
     * The reloadData argument travels under the short key "fd". As an int it is always present;
     * for example, 1 is sent as "fd=1".
     */
    @GET("user/appUserCenter")
    Call<String> tallyCenter(@Query("username") String userName, @Query("fd") int reloadData, @Query("source") String source
            , @Query("user.os") String userOs, @Query("client.version") double clientVersion
            , @Query("user.os.version") double osVersion);

    /**
     * Hide and show send the platform id as an int, while deletePlatfrom sends it as a String. All
     * three end up as text in the same "platID" query key, for example 12 becomes "platID=12".
     */
    @GET("myPlat/appHideMyPlat")
    Call<String> hidePlatfrom(@Query("username") String userName, @Query("platID") int platId, @Query("source") String client, @Query("user.os") String platForm, @Query("client.version") double clientVersion, @Query("user.os.version") double osVersion);

    @GET("myPlat/appShowMyPlat")
    Call<String> showPlatfrom(@Query("username") String userName, @Query("platID") int platId, @Query("source") String client, @Query("user.os") String platForm, @Query("client.version") double clientVersion, @Query("user.os.version") double osVersion);

    /**
     * Deletion is a plain GET carrying the id in the URL. A null platId drops the platID key
     * entirely rather than sending an empty one.
     */
    @GET("myPlat/appDelMyPlatform")
    Call<String> deletePlatfrom(@Query("username") String userName, @Query("platID") String platId, @Query("source") String client, @Query("user.os") String platForm, @Query("client.version") double clientVersion, @Query("user.os.version") double osVersion);

    /**
     * No username is sent, so the server cannot tie this list to a user. Only the client metadata
     * goes with the request.
     */
    @GET("platform/appPlatList")
    Call<String> loadPlatfromDetailList(@Query("source") String source, @Query("user.os") String userOs, @Query("client.version") double clientVersion
            , @Query("user.os.version") double osVersion);

    /**
     * The platform id and the new status are both Strings, so the caller chooses the exact text
     * the server receives for each.
     */
    @GET("myPlat/appChangeMyPlatStatus")
    Call<String> changePlatVIsibleStatus(@Query("username") String userName, @Query("platID") String platID
            , @Query("status") String status, @Query("source") String source
            , @Query("user.os") String userOs, @Query("client.version") double clientVersion
            , @Query("user.os.version") double osVersion);

    /**
     * Besides type, the int version is always sent. A caller cannot leave it out the way it can
     * leave out the String keys.
     */
    @GET("myPlat/appPlatList")
    Call<String> newPlatfromList(@Query("username") String userName, @Query("type") String type
            , @Query("version") int version, @Query("source") String source
            , @Query("user.os") String userOs, @Query("client.version") double clientVersion
            , @Query("user.os.version") double osVersion);

    /**
     * This and the next two grade lists take only the four client parameters. They differ only by
     * path.
     */
    @GET("rong360Grade/appRong360GradeList")
    Call<String> r360GradeAnalyze(@Query("source") String source
            , @Query("user.os") String userOs, @Query("client.version") double clientVersion
            , @Query("user.os.version") double osVersion);

    @GET("platGrade/appWdzjGradeList")
    Call<String> wdzjGradeAnalyze(@Query("source") String source
            , @Query("user.os") String userOs, @Query("client.version") double clientVersion
            , @Query("user.os.version") double osVersion);

    @GET("platGrade/appPlatGradeAnalyze")
    Call<String> platGradeAnalyze(@Query("source") String source
            , @Query("user.os") String userOs, @Query("client.version") double clientVersion
            , @Query("user.os.version") double osVersion);

    Call<String> platGradeList(String source, String userOs, double clientVersion, double osVersion);

    /**
     * loadTally and the five-argument platfromList below request the same path with the same keys.
     * Given the same arguments, they produce identical requests.
     */
    @GET("myPlat/appMyPlatList")
    Call<String> loadTally(@Query("username") String userName, @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    @GET("myPlat/appMyPlatList")
    Call<String> platfromList(@Query("username") String userName, @Query("source") String source, @Query("user.os") String user_os, @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * This overload is chosen by arity: six arguments with a status String pick the
     * platform-manager path, while five arguments pick the plain list above.
     */
    @GET("myPlat/appMyPlatList4PlatManager")
    Call<String> platfromList(@Query("username") String userName, @Query("status") String status, @Query("source") String source, @Query("user.os") String user_os, @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    @GET("platform/appPlatDetail")
    Call<String> platDetail(@Query("platID") String platId, @Query("source") String source, @Query("user.os") String user_os, @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * Creates an investment record. Some arguments go out under different key names: monthDay
     * under "fixReturnDate", platformId under the plural "platIDs", refundType under "hk-method".
     * Form keys containing dots or hyphens are sent literally, form-encoded. yearRateType is an
     * int, so it is always sent, while any String field can be omitted by passing null.
     */
    @FormUrlEncoded
    @POST("invest/appAddSaveInvestRecord")
    Call<String> saveFixedDate(@Field("fixReturnDate") String monthDay, @Field("finishDate") String finishDate
            , @Field("username") String userName, @Field("platIDs") String platformId
            , @Field("platAccount") String account, @Field("lendDate") String lendDate
            , @Field("lendMoney") String lendMoney, @Field("limitTime") String limitTime, @Field("limitType") String limitType
            , @Field("rate") String rate, @Field("rateType") String rateType, @Field("prizeRate") String prizeRate
            , @Field("continuedPrize") String continuedPrize
            , @Field("offlinePrize") String offlinePrize
            , @Field("manageFee") String manageFee
            , @Field("hk-method") String refundType, @Field("status") String status
            , @Field("remark") String remark, @Field("monthType") String monthType
            , @Field("cashBack") String cashBack, @Field("deductCash") String deductCash
            , @Field("valueDate") String valueDate, @Field("yearRateType") int yearRateType,@Field("source")String source
            ,@Field("user.os") String platform,@Field("client.version") double client , @Field("user.os.version") double sysClient);

    /**
     * aheadRefund and pageNumber are ints and always sent. The String filters (status, platform
     * names, ids, account and the start/end times) each drop out of the form when null, which lets
     * one call cover both filtered and unfiltered listings.
     */
    @FormUrlEncoded
    @POST("invest/appListInvestRecord")
    Call<String> investRecord(@Field("username") String userName, @Field("aheadRefund") int AheadRefund
            , @Field("status") String investStatus, @Field("pageNumber") int pageNumber
            , @Field("platNames") String platNames, @Field("platIDs") String platIds
            , @Field("platAccount") String account
            , @Field("startTime") String startTime, @Field("endTime") String endTime
            , @Field("source") String source, @Field("user.os") String user_os
            , @Field("client.version") double clientVersion, @Field("user.os.version") double os_version);

    /**
     * Paging uses the key "pageNumber" here. The transfer, account-log and withdrawal lists use
     * "pageNum" instead, so a key cannot be copied between endpoints.
     */
    @GET("refund/appTodayRefundRecord")
    Call<String> toDayRefundRecord(@Query("username") String userName
            , @Query("pageNumber") int pageNumber, @Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);

    /**
     * The month is sent under "returnMonth", whereas getMonthRefundRecord below sends its month
     * under "monthTime".
     */
    @GET("refund/appThisMonthUnBackedRefundInfo")
    Call<String> monthRefundRecord(@Query("username") String userName
            , @Query("returnMonth") String monthTime, @Query("pageNumber") int pageNumber
            , @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * Posts to the same path that getRefundRecordDetail reaches by GET. This POST form carries the
     * full filter set in the body; the GET version sends only status and page in the query string.
     */
    @FormUrlEncoded
    @POST("refund/appShowAndQueryRefundDetailList")
    Call<String> searchRefundRecord(@Field("username") String userName
            , @Field("aheadRefund") int AheadRefund
            , @Field("status") String investStatus
            , @Field("pageNumber") int pageNumber
            , @Field("platNames") String platNames, @Field("platIDs") String platIDs
            , @Field("platAccount") String account, @Field("startTime") String startTime
            , @Field("endTime") String endTime, @Field("source") String source
            , @Field("user.os") String user_os, @Field("client.version") double clientVersion
            , @Field("user.os.version") double os_version);

    /**
     * Reads one record by its int id from the modify path. modityInvestRecord posts an edited
     * record back under the same "investRecordID" key, but takes that id as a String.
     */
    @GET("invest/appModifyInvestRecord")
    Call<String> getInvestRecordByID(@Query("username") String userName, @Query("investRecordID") int investRecordId
            , @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * Deletes through a GET with username and the int record id in the query string. Each call
     * sends one id.
     */
    @GET("invest/appDeleteInvestRecord")
    Call<String> deleteInvestRecord(@Query("username") String userName, @Query("investRecordID") int investRecordId
            , @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * Takes the same record fields as saveFixedDate, plus investRecordID, in a different parameter
     * order that starts with username, so a positional call cannot be copied across. The
     * continuedPrize argument goes out under "cashBack1", not "continuedPrize", and the form also
     * carries a field literally named "xxx".
     */
    @FormUrlEncoded
    @POST("invest/appModifySaveInvestRecord")
    Call<String> modityInvestRecord(@Field("username") String userName, @Field("fixReturnDate") String monthDay
            , @Field("finishDate") String finishDate, @Field("platIDs") String platformId, @Field("platAccount") String account
            , @Field("lendDate") String lendDate, @Field("lendMoney") String lendMoney
            , @Field("limitTime") String limitTime, @Field("limitType") String limitType
            , @Field("rate") String rate, @Field("rateType") String rateType
            , @Field("prizeRate") String prizeRate, @Field("cashBack1") String continuedPrize
            , @Field("offlinePrize") String offlinePrize, @Field("manageFee") String manageFee
            , @Field("hk-method") String refundType, @Field("status") String status
            , @Field("remark") String remark, @Field("monthType") String monthType
            , @Field("cashBack") String cashBack, @Field("investRecordID") String investRecordId
            , @Field("xxx") String xxx, @Field("valueDate") String valueDate
            , @Field("yearRateType") int yearRateType, @Field("deductCash") String deductCash
            , @Field("source") String source , @Field("user.os") String userOs
            , @Field("client.version")double clientVersion , @Field("user.os.version") double osVersion);

    /**
     * isBacked is rendered as "true" or "false". The interest argument is named refundPrize and
     * the principal argument is named returnMonery, so the argument names and the keys do not
     * match.
     */
    @GET("refund/appModifyCurrentRefundRecord")
    Call<String> modifyCurrentRefundRecord(@Query("username") String userName, @Query("isBacked") boolean isBacked
            , @Query("interest") String refundPrize, @Query("returnDate") String returnDate
            , @Query("principal") String returnMonery, @Query("refundRecordID") String refundId
            , @Query("source") String source , @Query("user.os") String userOs
            , @Query("client.version")double clientVersion , @Query("user.os.version") double osVersion);

    /**
     * Sends only username and client metadata. Any contact list comes back in the raw string body
     * for the caller to parse.
     */
    @GET("transferRecord/appGetUsuallyUser")
    Call<String> getUsuallyransferInfo(@Query("username") String userName, @Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);

    /**
     * Sends username and mobile number in a form body. It carries no amount or password.
     */
    @FormUrlEncoded
    @POST("account/appTransferCheck")
    Call<String> transferCheck(@Field("username") String userName, @Field("mobile") String phone
            , @Field("source") String source, @Field("user.os") String user_os
            , @Field("client.version") double clientVersion, @Field("user.os.version") double os_version);

    /**
     * payPwd and token are form fields, so they travel in the request body rather than in the URL.
     * The amount is a String, sent exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("account/appTransfer")
    Call<String> transfer(@Field("username") String userName, @Field("mobile") String phone
            , @Field("amount") String amount, @Field("payPwd") String payPwd
            , @Field("token") String token, @Field("remark") String remark
            , @Field("source") String source, @Field("user.os") String user_os
            , @Field("client.version") double clientVersion, @Field("user.os.version") double os_version);

    /**
     * Paging uses "pageNum", and the int value is always sent.
     */
    @GET("transferRecord/appTransferList")
    Call<String> transferHistory(@Query("username") String userName, @Query("pageNum") int pageNum
            , @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * Like transferHistory, this log list pages with the int "pageNum" key.
     */
    @GET("accountLog/appAccountLogList")
    Call<String> getAccountMoneyHistory(@Query("username") String userName, @Query("pageNum") int pageNum
            , @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * Fetches one log entry by its int id, sent as "accountLogID".
     */
    @GET("accountLog/appAccountLogDetail")
    Call<String> getAccountMoneyHistoryDetail(@Query("username") String userName, @Query("accountLogID") int accountLogId
            , @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * A GET to the same path as searchRefundRecord, with only status and page and no date or
     * platform filters.
     */
    @GET("refund/appShowAndQueryRefundDetailList")
    Call<String> getRefundRecordDetail(@Query("username") String userName, @Query("status") String status
            , @Query("pageNumber") int pageNumber, @Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);

    /**
     * The repayment type argument is named refundType but sent as "repaymentType", and there is a
     * single "cashPrize" key. The calculator above sends "cashBack" and "deductCash" keys instead.
     */
    @GET("invest/appCompute")
    Call<String> AppComputeRote(@Query("username") String userName, @Query("rate") String rate
            , @Query("rateType") String rateType, @Query("limitTime") String limitTime
            , @Query("limitType") String limitType, @Query("amount") String amount
            , @Query("prizeRate") String prizeRate, @Query("manageFee") String manageFee
            , @Query("repaymentType") String refundType, @Query("investDate") String investDate
            , @Query("finishDate") String finishDate, @Query("cashPrize") String cashPrize
            , @Query("source") String source , @Query("user.os") String user_os
            , @Query("client.version") double clientVersion , @Query("user.os.version") double os_version);

    /**
     * Uses the same interest, returnDate, principal and refundRecordID keys as
     * modifyCurrentRefundRecord, without isBacked and on a different path.
     */
    @GET("refund/appModifyConstantRefund")
    Call<String> modifyConstantRefundRecord(@Query("username") String userName, @Query("interest") String refundPrize
            , @Query("returnDate") String returnDate
            , @Query("principal") String returnMonery, @Query("refundRecordID") String refundId
            , @Query("source") String source , @Query("user.os") String user_os
            , @Query("client.version") double clientVersion , @Query("user.os.version") double os_version);

    /**
     * A smaller record form than saveFixedDate: account, lend date and amount, remark and a
     * "yearRate" String, with no term, repayment method or return-date fields.
     */
    @FormUrlEncoded
    @POST("invest/appAddSaveCurrentInvestRecord")
    Call<String> saveNoFixedDate(@Field("username") String userName, @Field("platIDs") String platformId
            , @Field("platAccount") String account, @Field("lendDate") String lendDate
            , @Field("lendMoney") String lendMoney, @Field("remark") String remark
            , @Field("yearRate") String yearRate , @Field("source") String source
            , @Field("user.os") String user_os, @Field("client.version") double clientVersion
            , @Field("user.os.version") double os_version);

    /**
     * The withdrawID argument is sent under "refundRecordID". The amount goes as "withdrawMoney".
     */
    @GET("refund/appWithdrawCurrentInvest")
    Call<String> refundRecordWithdraw(@Query("username") String userName, @Query("refundRecordID") String withdrawID
            , @Query("withdrawMoney") String withdrawMoney, @Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);

    /**
     * The int recordID is sent as "investRecordID" to the refund-plan path.
     */
    @GET("invest/appRefundPlan")
    Call<String> recordDetail(@Query("username") String userName, @Query("investRecordID") int recordID
            , @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * setAheadfund and setDebtTransfer below share the same shape: an int refund record id, an
     * operate time and an amount. They differ only in path and in the amount key, "refundMoney"
     * here and "transferMoney" there.
     */
    @GET("refund/appSetAheadfund")
    Call<String> setAheadfund(@Query("username") String userName, @Query("operateTime") String operateTime
            , @Query("refundRecordID") int recordId, @Query("refundMoney") String refundMoney
            , @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    @GET("refund/appSetDebtTransfer")
    Call<String> setDebtTransfer(@Query("username") String userName, @Query("operateTime") String operateTime
            , @Query("refundRecordID") int recordId, @Query("transferMoney") String transferMoney
            , @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * A POST form with a date range and a singular "platID" key. The investment and refund record
     * searches use the plural "platIDs" instead.
     */
    @FormUrlEncoded
    @POST("refund/app2MonthRefund")
    Call<String> monthWaitRefund(@Field("username") String userName
            , @Field("startTime") String startTime, @Field("endTime") String endTime
            , @Field("platID") String platID, @Field("source") String source
            , @Field("user.os") String user_os, @Field("client.version") double clientVersion
            , @Field("user.os.version") double os_version);

    /**
     * Sends the month under "monthTime", unlike monthRefundRecord's "returnMonth".
     */
    @GET("refund/appGetMonthRefundRecord")
    Call<String> getMonthRefundRecord(@Query("username") String userName
            , @Query("monthTime") String monthTime, @Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);

    /**
     * Posts only username and client metadata.
     */
    @FormUrlEncoded
    @POST("platRebate/app2PlatActivityList")
    Call<String> platActivity(@Field("username") String userName
            , @Field("source") String source, @Field("user.os") String user_os
            , @Field("client.version") double clientVersion, @Field("user.os.version") double os_version);

    /**
     * Has the same field set as monthWaitRefund (username, start and end time, platID) but posts
     * to the invest analysis path.
     */
    @FormUrlEncoded
    @POST("invest/appMonthAnslyse")
    Call<String> monthAnslyse(@Field("username") String userName
            , @Field("startTime") String startTime, @Field("endTime") String endTime
            , @Field("platID") String platID, @Field("source") String source, @Field("user.os") String user_os
            , @Field("client.version") double clientVersion, @Field("user.os.version") double os_version);

    /**
     * platType is a String filter, so passing null drops it from the query string.
     */
    @GET("invest/appPlatAnslyse")
    Call<String> platfromAnslyse(@Query("username") String userName
            , @Query("platType") String platType, @Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);

    /**
     * Loads the user's reminder rules, which changeRemindRuleStatus, getChangeBidData,
     * modifyRemindRule and deleteBidRule then address by their int "remindRuleID".
     */
    @GET("sprite/appListRemindRule")
    Call<String> getBidList(@Query("username") String userName, @Query("source") String source, @Query("user.os") String user_os, @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * Toggles one rule. The rule id is an int and the status is a free String chosen by the
     * caller.
     */
    @GET("sprite/appChangeRemindRuleStatus")
    Call<String> changeRemindRuleStatus(@Query("username") String userName, @Query("remindRuleID") int ruleID
            , @Query("status") String status, @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * Each term bound is a pair: a limit time plus a limit type, for both the minimum and the
     * maximum. All thresholds are Strings passed through unparsed.
     */
    @FormUrlEncoded
    @POST("sprite/appAddRemindRule")
    Call<String> AddRemindRule(@Field("username") String userName, @Field("platformID") String platformId
            , @Field("name") String name, @Field("status") String status
            , @Field("remark") String remark, @Field("keyword") String keyWord
            , @Field("minYearRate") String minYearRate, @Field("minLimitTime") String minLimitTime
            , @Field("minLimitType") String minLimitType, @Field("maxLimitTime") String maxLimitTime
            , @Field("maxLimitType") String maxLimitType, @Field("minProcess") String minProcess
            , @Field("bidType") String bidType, @Field("source") String source
            , @Field("user.os") String loginSource, @Field("client.version") double clientVersion
            , @Field("user.os.version") double loginSourceVersion);

    @FormUrlEncoded
    @POST("sprite/appModifySaveRemindRule")
    Call<String> modifyRemindRule(@Field("username") String userName, @Query("remindRuleID") int ruleID, @Field("platformID") String platformId, @Field("name") String name, @Field("status") String status, @Field("remark") String remark, @Field("keyword") String keyWord, @Field("minYearRate") String minYearRate, @Field("minLimitTime") String minLimitTime, @Field("maxLimitTime") String maxLimitTime, @Field("minProcess") String minProcess, @Field("bidType") String bidType, @Field("source") String source, @Field("user.os") String loginSource, @Field("client.version") double clientVersion, @Field("user.os.version") double loginSourceVersion);

    /**
     * Despite its name, this GET reads a rule from the modify path by its int id. The caller gets
     * the rule back as raw text.
     */
    @GET("sprite/appModifyRemindRule")
    Call<String> getChangeBidData(@Query("username") String userName
            , @Query("remindRuleID") int ruleID, @Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);

    /**
     * Deletes one rule via GET, with the id in the query string.
     */
    @GET("sprite/appDeleteRemindRule")
    Call<String> deleteBidRule(@Query("username") String userName, @Query("remindRuleID") int ruleID
            , @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * The userID argument is sent under the "username" key, as in all the bank-card and fund
     * endpoints below.
     */
    @GET("JzBankCard/appJzBankList")
    Call<String> loadBankCardList(@Query("username") String userID, @Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);

    /**
     * The card id is an int here. addAndModifyBankCard takes it as a String, so null can be passed
     * there to omit it.
     */
    @GET("JzBankCard/appJzBankCardDelete")
    Call<String> deleteBankCard(@Query("username") String userID
            , @Query("bankCardID") int bankCardId, @Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);

    /**
     * One endpoint both adds and modifies a card. bankCardID is a String, so passing null leaves
     * the key out of the form.
     */
    @FormUrlEncoded
    @POST("JzBankCard/appJzBankCardAddAndModifySave")
    Call<String> addAndModifyBankCard(@Field("username") String userID
            , @Field("bankCardID") String bankCardID, @Field("bankName") String bankName
            , @Field("cardType") String cardType, @Field("billDate") String billDate
            , @Field("cardNo") String cardNo, @Field("repaymentDate") String repaymentDate
            , @Field("remark") String remark, @Field("creditLimit") String creditLimit
            , @Field("source") String source, @Field("user.os") String user_os
            , @Field("client.version") double clientVersion, @Field("user.os.version") double os_version);

    /**
     * Changes the status of one fund entry, identified by the int "platfundsID".
     */
    @GET("platFunds/appModifyPlatFundsStatus")
    Call<String> modifyBankHistoryStatus(@Query("username") String userID
            , @Query("platfundsID") int platfundsID, @Query("status") String status
            , @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * This GET overload sends only the page. The POST overload below hits the same path with the
     * full filter set; Java picks between them by the number of arguments, five versus twelve.
     */
    @GET("platFunds/appPlatFundsListAndQueryList")
    Call<String> bankHistoryList(@Query("username") String userID
            , @Query("pageNumber") int pageNumber, @Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);

    /**
     * Each String filter (platform ids, names, account, operate type, time range and bank card id)
     * drops out of the form when null. The int page is always sent.
     */
    @FormUrlEncoded
    @POST("platFunds/appPlatFundsListAndQueryList")
    Call<String> bankHistoryList(@Field("username") String userID
            , @Field("pageNumber") int pageNumber, @Field("platIDs") String platID
            , @Field("platNames") String platName, @Field("platAccount") String platAccount
            , @Field("operateType") String operateType, @Field("startTime") String startTime
            , @Field("endTime") String endTime, @Field("jzBankCardID") String jzBankCardID
            , @Field("source") String source, @Field("user.os") String user_os
            , @Field("client.version") double clientVersion, @Field("user.os.version") double os_version);

    /**
     * Deletes one fund entry by its int id.
     */
    @GET("platFunds/appDelPlatFunds")
    Call<String> deleteBankHistory(@Query("username") String userID
            , @Query("platfundsID") int platfundsID, @Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);

    /**
     * Add and modify share one endpoint. platfundsID is a String here, so it can be omitted by
     * passing null, unlike the int id in the delete and status calls.
     */
    @FormUrlEncoded
    @POST("platFunds/appAddSaveOrModifyPlatFunds")
    Call<String> addAndModifyBankHistory(@Field("username") String userID
            , @Field("status") String status, @Field("platfundsID") String platfundsID
            , @Field("platIDs") String platID, @Field("amount") String amount
            , @Field("platAccount") String platAccount, @Field("operateType") String operateType
            , @Field("operateTime") String operateTime, @Field("jzBankCardID") String jzBankCardID
            , @Field("remark") String remark, @Field("fee") String fee
            , @Field("feeType") String feeType, @Field("source") String source
            , @Field("user.os") String user_os, @Field("client.version") double clientVersion
            , @Field("user.os.version") double os_version);

    /**
     * Sends the platform's name, url, fee, remark, online time and risk id as Strings.
     */
    @FormUrlEncoded
    @POST("myPlat/appAddPlat")
    Call<String> addPlat(@Field("username") String userID, @Field("platName") String platName
            , @Field("platUrl") String platUrl, @Field("platFee") String platFee
            , @Field("remark") String remark, @Field("onlineTime") String onlineTime
            , @Field("riskID") String riskID, @Field("source") String source
            , @Field("user.os") String user_os, @Field("client.version") double clientVersion
            , @Field("user.os.version") double os_version);

    /**
     * Uses the same keys as addPlat plus "platID".
     */
    @FormUrlEncoded
    @POST("myPlat/appModifyPlat")
    Call<String> modityPlatfrom(@Field("username") String userName, @Field("platID") String platId
            , @Field("platName") String platName, @Field("platUrl") String platUrl
            , @Field("platFee") String platFee, @Field("remark") String remark
            , @Field("onlineTime") String onlineTime, @Field("riskID") String riskID
            , @Field("source") String source, @Field("user.os") String user_os
            , @Field("client.version") double clientVersion, @Field("user.os.version") double os_version);

    /**
     * Like the other grade lists, sends only the client parameters.
     */
    @GET("wdtyGrade/appWdtyGradeList")
    Call<String> wdtyGradeAnalyze(@Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);

    /**
     * The amount is sent as a String under "money". The fee comes back in the raw response body.
     */
    @GET("withdraw/appComputeFee")
    Call<String> computeFee(@Query("username") String userName, @Query("money") String money
            , @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * getAliPayInfo and beforeWithdraw further down call the same path with the same keys, so they
     * produce identical requests.
     */
    @GET("withdraw/appGetUserAlipayInfo")
    Call<String> getAliPayInfo(@Query("username") String userName, @Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);

    /**
     * payPwd and token travel in the form body, next to the "money" amount.
     */
    @FormUrlEncoded
    @POST("withdraw/appUserWithdraw")
    Call<String> userWithdraw(@Field("username") String userName, @Field("payPwd") String payPwd
            , @Field("money") String money, @Field("token") String token
            , @Field("source") String source, @Field("user.os") String user_os
            , @Field("client.version") double clientVersion, @Field("user.os.version") double os_version);

    @GET("withdraw/appGetUserAlipayInfo")
    Call<String> beforeWithdraw(@Query("username") String userName, @Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);

    /**
     * Pages with the int "pageNum" key.
     */
    @GET("withdraw/appBalanceWithdrawList")
    Call<String> getWithdrawList(@Query("username") String userName, @Query("pageNum") int pageNum
            , @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * withdrawID is a String, so passing null drops it from the query string.
     */
    @GET("withdraw/appWithdrawDetail")
    Call<String> withdrawDetail(@Query("username") String userName, @Query("withdrawID") String withdrawID
            , @Query("source") String source, @Query("user.os") String user_os
            , @Query("client.version") double clientVersion, @Query("user.os.version") double os_version);

    /**
     * Both the refund record id and the new status are Strings, sent as given.
     */
    @GET("refund/appChangeRefundRecordStatus")
    Call<String> changeRefundRecordStatus(@Query("username") String userName, @Query("refundRecordID") String refundRecordID
            , @Query("status") String status, @Query("source") String source
            , @Query("user.os") String user_os, @Query("client.version") double clientVersion
            , @Query("user.os.version") double os_version);
}
