package com.velsanor.app.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewApi {

    // 首页
    @GET("dynamic/app2InvestorDynamicList")
    Call<String> homeInfo(
            @Query("username") String username,//用户名
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 推送动态
    @GET("dynamic/app2AjaxPushDynamic")
    Call<String> pushDynamic(
            @Query("username") String username,//用户名
            @Query("dynamicID") String dynamicID,//动态id
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 资讯列表
    @GET("news/app2NewsList")
    Call<String> loadNews(
            @Query("username") String username,//用户名
            @Query("firstNewsTime") String firstNewsTime,//第一条资讯时间
            @Query("lastNewsTime") String lastNewsTime,//最后一条资讯时间
            @Query("isFreshNews") boolean isFreshNews,//是否刷新最新资讯
            @Query("pageNumber") int pageNumber,//页码
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 用户登录
    @GET("user/app2NoPwdLogin")
    Call<String> mobileLogin(
            @Query("mobile") String mobile,//手机号
            @Query("randcode") String randcode,//短信验证码
            @Query("sign") String sign,//	登录标识	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 是否需要输入登录密码接口
    @GET("user/app2PwdStatus")
    Call<String> needLogin(
            @Query("username") String username,//用户名
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );


    // 校验手机号
    @FormUrlEncoded
    @POST("user/appCheckMobile")
    Call<String> checkPhone(
            @Field("mobile") String mobile,//手机号
            @Field("randCode") String randCode,//短信验证码
            @Field("sign") String sign,//请求标识
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 注册
    @FormUrlEncoded
    @POST("user/app2Register")
    Call<String> registerUser(
            @Field("sign") String sign,//是	请求接口登录token
            @Field("loginPwd") String loginPwd,//登陆密码	是	字符串
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") String clientVersion,//客户端版本	否	字符串
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 重置登陆密码
    @FormUrlEncoded
    @POST("user/appResetLoginPwd")
    Call<String> resetPass(
            @Field("loginPwd") String loginPwd,//登陆密码	是	字符串
            @Field("sign") String sign,//是	请求接口登录token
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") String clientVersion,//客户端版本	否	字符串
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 获取验证码
    @FormUrlEncoded
    @POST("user/app2GetYzm")
    Call<String> requestYZM(
            @Field("type") String type,// 是	验证码类型，参考字典表
            @Field("mobile") String mobile,// 是	手机号码
            @Field("checkExist") String checkExist,// 是（1是0否）	是否检查已存在
            @Field("picKey") String picKey,// 是	请求图形验证码时取回的key值
            @Field("yzm") String yzm,// 是	获取图形验证码
            @Field("key") String key,// 是	请求图形验证码时取回的key值
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") String clientVersion,//客户端版本	否	字符串
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );


    // 基础数据的获取
    // 1.银行数据的获取:
    @GET("bank/app2BankList")
    Call<String> requeBanks(
            @Query("username") String username,//用户名
            @Query("version") int version,// 数据版本号
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 2.基金数据拉取
    @GET("fundInfo/app2FundList")
    Call<String> requeFunds(
            @Query("username") String username,//用户名	是	字符串
            @Query("version") String version,//数据版本号	是	字符串
            @Query("source") String source,
            @Query("user.os") String osName,
            @Query("client.version") double clientVersion,
            @Query("user.os.version") double osVersion
    );

    // 3.股票数据拉取
    @GET("stockInfo/app2StockList")
    Call<String> requestStock(
            @Query("username") String username,//用户名
            @Query("version") int version,// 数据版本号
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );



    // 新的首页广告
    @GET("user/app2Message")
    Call<String> requestHomeAd(
            @Query("id") String id,//id	是	整形
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 查看是否需要显示图形验证码
    @GET("smsRecord/appGet5MinSmsCount")
    Call<String> checkShowImgVerify(
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );


    // 绑定平台的相关信息
    // 我接入的平台列表
    @GET("myPlat/app2GetPlatInvestInfo")
    Call<String> getPlatInvestInfos(
            @Query("username") String username,//用户名	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 绑定我的平台
    @GET("myPlat/app2ConnectPlat")
    Call<String> relevancePlat(
            @Query("username") String username,//用户名
            @Query("myplatID") String myplatID,// 是 平台id	是	字符串
            @Query("platCode") String platCode,//平台自定义编码	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 我的平台详情
    @GET("myPlat/app2MyplatDetail")
    Call<String> getPlatDetail(
            @Query("username") String username,//用户名
            @Query("myplatID") String myplatID,//平台id	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("riskLevel/appRiskList")
    Call<String> getPlatRiskList(
            @Query("username") String username,
            @Query("source") String source,
            @Query("user.os") String osName,
            @Query("client.version") double clientVersion,
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @FormUrlEncoded
    @POST("riskLevel/appAddRiskLevel")
    Call<String> addPlatRisk(
            @Field("username") String username,
            @Field("riskLevel") String riskLevel,
            @Field("remark") String remark,
            @Field("riskColor") String riskColor,
            @Field("source") String source,
            @Field("user.os") String osName,
            @Field("client.version") double clientVersion,
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @FormUrlEncoded
    @POST("riskLevel/appModifyRiskLevel")
    Call<String> modifyPlatRisk(
            @Field("username") String username,
            @Field("riskID") String riskID,
            @Field("riskLevel") String riskLevel,
            @Field("remark") String remark,
            @Field("riskColor") String riskColor,
            @Field("source") String source,
            @Field("user.os") String osName,
            @Field("client.version") double clientVersion,
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("riskLevel/appDeleteRiskLevel")
    Call<String> deleteRiskLevel(
            @Query("username") String username,//用户名
            @Query("riskID") String riskID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("riskLevel/app2RankRiskLevel")
    Call<String> rankRiskLevel(
            @Query("username") String username,
            @Query("riskIDs") String riskIDs,
            @Query("source") String source,
            @Query("user.os") String osName,
            @Query("client.version") double clientVersion,
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 投资管理list
    @FormUrlEncoded
    @POST("invest/app2ListInvestRecord")
    Call<String> getInvestRecord(
            @Field("username") String username,//用户名	是	字符串
            @Field("pageNumber") int pageNumber,//分页页码	是	整形
            @Field("platIDs") String platIDs,//平台IDs	否	字符串
            @Field("startTime") String startTime,//放款开始时间	否	字符串
            @Field("endTime") String endTime,//放款结束时间	否	字符串
            @Field("status") String status,//项目状态 By逗号(,)连接 1正常 2逾期  3坏账 4提前结清  5已经提现	否	字符串
            @Field("aheadRefund") int aheadRefund,//是否提前还款（bit）	否	整形 0否1是
            @Field("platAccount") String platAccount,//标的名称	否	字符串
            @Field("minInvestMoney") String minInvestMoney,//投资最小金额	否	字符串
            @Field("maxInvestMoney") String maxInvestMoney,//投资最大金额	否	字符串
            @Field("remark") String remark,//备注	否	字符串
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") String clientVersion,//客户端版本	否	字符串
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 添加或修改投资记录
    @FormUrlEncoded
    @POST("invest/app2AddInvestRecord")
    Call<String> saveP2pInvest(
            @Field("username") String username,//用户名	是	字符串
            @Field("investRecordID") int investRecordID,//投资记录ID
            @Field("operateType") String operateType,//操作类型
            @Field("platIDs") String platIDs,//平台IDs
            @Field("myPlat") int myPlat,
            @Field("platAccount") String platAccount,//标的名称
            @Field("lendDate") String lendDate,//放款日期
            @Field("lendMoney") String lendMoney,//放款金额
            @Field("limitTime") String limitTime,//借款期限
            @Field("limitType") String limitType,//借款期限类型
            @Field("rate") String rate,//年化
            @Field("rateType") String rateType,//年化类型
            @Field("prizeRate") String prizeRate,//奖励利率
            @Field("manageFee") String manageFee,//管理费
            @Field("hk-method") String repaymentType,//还款方式
            @Field("status") String status,//项目状态
            @Field("remark") String remark,//备注
            @Field("monthType") String monthType,//测算方式
            @Field("cashBack") String cashBack,//礼金
            @Field("deductCash") String deductCash,//抵扣金
            @Field("valueDate") String valueDate,//起息日
            @Field("yearRateType") int yearRateType,//天年化类型
            @Field("fixReturnDate") String fixReturnDate,//每月固定还款日
            @Field("finishDate") String finishDate,//结清日期
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") String clientVersion,//客户端版本	否	字符串
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 获取历史数据
    @GET("invest/appLoadInvestRecordHistory")
    Call<String> loadPlatfromInvestHistory(
            @Query("username") String username,
            @Query("myPlatID") String myPlatID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 获取调查地址
    @GET("invest/app2GetViewInvestInfo")
    Call<String> getReviewInvestInfo(
            @Query("username") String username,//用户名	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 提交调查地址信息
    @GET("invest/app2SaveInvestRecord")
    Call<String> commitReviewInvest(
            @Query("username") String username,
            @Query("operateType") String operateType,
            @Query("investRecordID") int investRecordID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 获取投资详情
    @GET("invest/app2modifyInvest")
    Call<String> getRecordDetail(
            @Query("username") String username,//用户名	是	字符串
            @Query("investRecordID") int investRecordID,//投资ID	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 获取投资回款计划
    @GET("invest/app2RefundPlan")
    Call<String> getInvestDetail(
            @Query("username") String username,//用户名	是	字符串
            @Query("investRecordID") int investRecordID,//投资ID
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 设置是否加星
    @GET("invest/app2SetStared")
    Call<String> setStar(
            @Query("username") String username,//用户名	是	字符串
            @Query("isStar") String isStar,//是否已经加星	是	整形
            @Query("investRecordID") String investRecordID,//投资id	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 标签列表
    @GET("investTag/app2InvestTagList")
    Call<String> getTags(
            @Query("username") String username,//用户名	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 新建标签及补充标示信息
    @FormUrlEncoded
    @POST("investTag/app2SaveInvestTag")
    Call<String> operatorTag(
            @Field("username") String username,//用户名
            @Field("tagName") String tagName,//标签名称	是	字符串
            @Field("tagColor") String tagColor,//标签颜色	否	字符串
            @Field("investTagID") String investTagID,//标签id	否	字符串
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 删除标签
    @GET("investTag/app2DelUserTag")
    Call<String> delTag(
            @Query("username") String username,//用户名	是	字符串
            @Query("investTagID") String investTagID,//标签id	是
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 标签与投资关联
    @FormUrlEncoded
    @POST("investTag/app2addTag4Invest")
    Call<String> updateInvestTag(
            @Field("username") String username,//用户名
            @Field("investTagID") String investTagID,//标签id	是	字符串
            @Field("investRecordID") String investRecordID,//投资记录ID	是	字符串
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 删除本投资记录关联标签
    @GET("invest/app2DelTag4Invest")
    Call<String> delInvestTag(
            @Query("username") String username,//用户名	是	字符串
            @Query("investRecordID") String investRecordID,//投资记录ID	是
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 清空导入的投资记录
    @GET("invest/app2ClearYmtsData")
    Call<String> clearImportTally(
            @Query("username") String username,//用户名	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 导入投资记录
    @FormUrlEncoded
    @POST("invest/app2UploadYmts")
    Call<String> uploadFile(
            @Field("username") String username,//用户名	是	字符串
            @Field("file") String file,//数据文件地址	是	字符串
            @Field("source") String source//平台来源标示	是	字符串
    );


    // 获取通知信息
    // 是否显示公告列表（0 不显示，1 显示）
    @GET("user/app2Notice")
    Call<String> notice(
            @Query("target") String target,//	公告目标
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );



    // 发现页面
    // 发现页面bannner
    @GET("user/app2FindBannerInfo")
    Call<String> getDiscoveBanner(
            @Query("username") String username,//用户名
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 热门标类型（0推荐 1国债 2消费  3信用）
    @GET("invest/app2FinancialFund")
    Call<String> getFundList(
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 热门标类型（0推荐 1国债 2消费  3信用）
    @FormUrlEncoded
    @POST("invest/app2fundFlagList")
    Call<String> loadFundList(
            @Field("fundType") int fundType,//热门标类型
            @Field("sortBy") String sortBy,//排序字段
            @Field("order") String order,//排序方式
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 获取发现页面极速投榜单
    @GET("fetchShellPlan/app2ShellPlanRank")
    Call<String> loadFetchShellRanking(
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 获取发现页面极速投状态
    @GET("fetchShellPlan/app2FetchShellTJInfo")
    Call<String> loadFetchShellInfo(
            @Query("username") String username,//用户名	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 获取发现页面基金排行榜
    @GET("accountLog/app2ActivityIncomeRanking")
    Call<String> loadFundRanking(
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 邀请好友
    @GET("fetchShellPlan/app2FetchShellHistoryList")
    Call<String> loadInventFrients(
            @Query("username") String username,//用户名	是	字符串
            @Query("pageNum") int pageNum,//页码
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 验证是否有小黑屋平台
    @GET("problemPlatform/appProPlatList")
    Call<String> getBlackList(
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );


    // 获取邀请好友标识
    @GET("activityInvestShare/appAddActivityShare")
    Call<String> getSharedID(
            @Query("username") String username,//用户名	是	字符串
            @Query("key") String key,//邀请标识
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 任务获取金币
    @GET("userCoin/appAddCoinAfterShare")
    Call<String> addUserAwardBySharedSuccess(
            @Query("username") String username,//用户名	是	字符串
            @Query("type") String type,//金币类型  type 12邀请好友加投 13点亮选股区
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 我的银行卡列表
    @GET("myBankCard/app2MyBankCardList")
    Call<String> getBankDepositCards(
            @Query("username") String username,//	用户名	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 定期存款详情list
    @GET("bankRegular/app2MyBankCardListDetail")
    Call<String> getBankDepositDetailList(
            @Query("username") String username,//	用户名	是	字符串
            @Query("myBankCardID") String myBankCardID,//	卡id	是	字符串
            @Query("pageNum") int pageNum,//	当前所在页	是	整形
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 我的定期存款信息
    @GET("myBankCard/app2UserBankCardInfo")
    Call<String> getBankDepositInfo(
            @Query("username") String username,//	用户名	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 修改当前金额
    @GET("bankCurFlow/app2ModifyCurMoney")
    Call<String> modifyBankCardCurrent(
            @Query("username") String username,//	用户名	是	字符串
            @Query("myBankCardID") String myBankCardID,//	定期卡id	是	字符串
            @Query("curMoney") String curMoney,//	当前储蓄金额	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 修改卡利息
    @GET("myBankCard/app2ModifyBankCardInterest")
    Call<String> modifyBankCardInterest(
            @Query("username") String username,
            @Query("myBankCardID") String myBankCardID,
            @Query("profit") String profit,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 获取当前我的定期存款信息
    @GET("myBankCard/app2MyBankCardTopDetail")
    Call<String> getBankCardTopDetail(
            @Query("username") String username,//用户名
            @Query("myBankCardID") String myBankCardID,//	id	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @FormUrlEncoded
    @POST("bank/app2SaveBank")
    Call<String> operatorCustomBank(
            @Field("username") String username,//用户名
            @Field("bankName") String bankName,// 是	银行名称
            @Field("bankID") String bankID,// 	否	银行ID，不传或传0添加，否则编辑
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("bank/app2DelBank")
    Call<String> delCustomBank(
            @Query("username") String username,//用户名	是	字符串
            @Query("bankID") String bankID,//             是	银行id	是
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 添加我的银行当前储蓄记录
    @FormUrlEncoded
    @POST("bankCurFlow/app2AddBankCurFlow")
    Call<String> bankCurFlow(
            @Field("username") String username,//用户名	是	字符串
            @Field("amount") String amount,// 金额	是	字符串
            @Field("tailNum") String tailNum,// 		尾号	是	字符串
            @Field("operateDate") String operateDate,//操作日期	是	字符串
            @Field("bankID") String bankID,//   是	银行id	是	字符串
            @Field("remark") String remark,// 		备注	否	字符串
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 转银行理财
    @FormUrlEncoded
    @POST("bankRegular/app2CurrFlowChangeRegular")
    Call<String> bankConvertType(
            @Field("username") String username,//用户名	是	字符串
            @Field("principal") String principal,// 本金	是	字符串
            @Field("rate") String rate,//年利率	是	字符串
            @Field("tailNum") String tailNum,//尾号	是	字符串
            @Field("limitType") String limitType,//           锁定期类型 1 月 2 年	是	整形
            @Field("limitTime") String limitTime,//         锁定期时间	是	字符串
            @Field("valueDate") String valueDate,//         成立日期	是	字符串
            @Field("bankName") String bankName,//签约银行名称	是	字符串
            @Field("myBankCardID") String myBankCardID,//		卡id	是	字符串
            @Field("remark") String remark,// 					备注	否	字符串
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 编辑添加理财
    @FormUrlEncoded
    @POST("bankRegular/app2AddAndModifyBankRegular")
    Call<String> bankRegular(
            @Field("username") String username,//用户名	是	字符串
            @Field("principal") String principal,//	本金	是	字符串
            @Field("rate") String rate,//年利率	是	字符串
            @Field("tailNum") String tailNum,// 尾号	是	字符串
            @Field("limitType") String limitType,//  锁定期类型 1 月 2 年	是	整形
            @Field("limitTime") String limitTime,//  锁定期时间	是	字符串
            @Field("valueDate") String valueDate,//  成立日期	是	字符串
            @Field("bankID") String bankID,//  签约银行ID	是	字符串
            @Field("bankRegularID") String bankRegularID,//  否	定期id
            @Field("remark") String remark,//  备注	否	字符串
            @Field("projectType") String projectType,//项目类型	否	字符串
            @Field("projectName") String projectName,//  项目名称	否	字符串
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );


    @GET("bankRegular/app2BankRegularByID")
    Call<String> getBankFixedDetail(
            @Query("username") String username,//	用户名	是	字符串
            @Query("bankRegularID") String bankRegularID,//		定期id	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );



    @GET("bankRegular/app2RegularDel")
    Call<String> delBankRegular(
            @Query("username") String username,//	用户名	是	字符串
            @Query("bankRegularID") String bankRegularID,//		定期id	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 修改利息
    @GET("bankRegular/app2ModifyRegInterest")
    Call<String> modifyRegInterest(
            @Query("username") String username,//	用户名	是	字符串
            @Query("bankRegularID") String bankRegularID,//		定期id	是	字符串
            @Query("interest") String interest,//		利息	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 操作理财
    @GET("bankRegular/app2OperateRegular")
    Call<String> operateRegularType(
            @Query("username") String username,//	用户名	是	字符串
            @Query("bankRegularID") String bankRegularID,//		定期id	是	字符串
            @Query("operateTime") String operateTime,//		操作时间	是	字符串
            @Query("operateType") String operateType,//		操作类型 2赎回  3逾期	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 定期存款银行当前储蓄记录
    @GET("bankCurFlow/app2BankCardCurrentList")
    Call<String> bankCurrHistory(
            @Query("username") String username,//	用户名	是	字符串
            @Query("myBankCardID") String myBankCardID,//		卡id	是	字符串
            @Query("pageNum") int pageNum,//		当前页	是	整形
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 删除定期存款银行当前储蓄记录
    @GET("bankCurFlow/app2DelBankCurrentByID")
    Call<String> delBankCurrById(
            @Query("username") String username,//	用户名	是	字符串
            @Query("bankCurrentID") String bankCurrentID,//		储蓄id	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 银行卡排序
    @GET("myBankCard/app2MyBankOrder")
    Call<String> bankCardOrder(
            @Query("username") String username,//	用户名	是	字符串
            @Query("cardIDs") String cardIDs,//	卡id	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );


    // 手机版回款日历
    @GET("refund/app2GetMonthRefundCalendar")
    Call<String> getMonthRefundCalendar(
            @Query("username") String username,//用户名	是	字符串
            @Query("monthTime") String monthTime,//查询月份 默认查询 yyyy-MM  否	字符串 （否取当前时间）
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 手机版本核算
    @GET("user/app2Jsq")
    Call<String> calculTally(
            @Query("username") String username,//用户名	是	字符串
            @Query("amount") String amount,// 投资金额   是   字符串   否
            @Query("investDate") String investDate,//  投资时间    是   字符串   否
            @Query("limitTime") String limitTime,//借款期限     是   字符串   否
            @Query("limitType") String limitType,// 借款标的期限 1月 2天  是   整形  否
            @Query("rate") String rate,//  年化  是   浮点数   否
            @Query("rateType") String rateType,//年化 百分比 参考字典表二十八  是   整形   否
            @Query("repaymentType") String repaymentType,//  还款方式  是   整形    否   1等本等计息 2 一次性还本付息 3按月付息到期还本 4按季度付息到期还本   5按月等额本息6等额本息
            @Query("monthType") String monthType,//测算方式  1按月测算 2按借款期限测算   是   整形
            @Query("yearRateType") String yearRateType,// 天年化 参考字典表二十八   是   整形
            @Query("fixReturnDate") String fixReturnDate,// 每月固定还款日（天） 是   字符串   否
            @Query("finishDate") String finishDate,//结清日期    是   字符串   否
            @Query("prizeRate") String prizeRate,//奖励利率     是   浮点数   否
            @Query("manageFee") String manageFee,//管理费     是   浮点数   否
            @Query("cashBack") String cashBack,//礼金     是   浮点数   否
            @Query("deductCash") String deductCash,//抵扣金     是   浮点数   否
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("user/app2CardJsq")
    Call<String> cardFeeCalculator(
            @Query("username") String username,//用户名	是	字符串
            @Query("amount") String amount,// 总额度   是   字符串   否
            @Query("returnDay") String returnDay,//  还款日    是   字符串   否
            @Query("term") String term,//账单日     是   字符串   否
            @Query("rate") String rate,// 	费率	    是   字符串
            @Query("feeType") String feeType ,// 	费率类型 1 年 2 月 3 天 参考字典表二十八	    是   整形
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );




    // 用户指引回款处理延期和坏账
    @GET("refund/appChangeRefundRecordStatus")
    Call<String> changeRefundRecordStatus(
            @Query("username") String username,//	用户名	是	字符串
            @Query("refundRecordID") String refundRecordID,//	回款记录id	是	整数
            @Query("status") String status,//	我的回款操作类型  2 延期 3 坏账	是	整形
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 金币接口
    @GET("userCoin/appEveryDayTask")
    Call<String> getTodayTask(
            @Query("username") String username,//	用户名	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 添加或修改笔记
    @FormUrlEncoded
    @POST("notebook/appSaveOrModifyNotebook")
    Call<String> addAndModifyNoteBook(
            @Field("username") String username,//	用户名	是	字符串
            @Field("content") String content,// 内容	是	字符串
            @Field("recordTime") String recordTime,//	笔记时间	是	字符串
            @Field("platName") String platName,//平台名称	是	字符串
            @Field("notebookID") int notebookID,//	笔记id
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @FormUrlEncoded
    @POST("notebook/appNotebookList")
    Call<String> loadNoteBook(
            @Field("username") String username,//	用户名	是	字符串
            @Field("keyWords") String keyWords,//		关键字
            @Field("pageNum") int pageNum,//	页码
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("notebook/appGetNotebookByID")
    Call<String> getNoteBookByID(
            @Query("username") String username,//	用户名	是	字符串
            @Query("notebookID") int notebookID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 删除笔记
    @GET("notebook/appDeleteNotebookByID")
    Call<String> deleteNoteBook(
            @Query("username") String username,//	用户名	是	字符串
            @Query("notebookID") int notebookID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("notebook/appGetNotebookByPlatName")
    Call<String> getNoteBookByPlatName(
            @Query("username") String username,//	用户名	是	字符串
            @Query("platName") String platName,
            @Query("pageNum") int pageNum,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 新版首页系本金等获取数据接口：
    @GET("user/app2GetJZIndexInfo")
    Call<String> getHomdeInfos(
            @Query("username") String username,//	用户名	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 用户投资统计信息
    @GET("user/app2UserInvestInfo")
    Call<String> loadInvestStatisticalUserInfo(
            @Query("username") String username,//	用户名	是	字符串
            @Query("clear") int clear,//	是否清除
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );


    // 平台回款详情
    @GET("user/app2PlatBacked")
    Call<String> loadPlatInvestDetail(
            @Query("username") String username,//	用户名	是	字符串
            @Query("myPlatID") String myPlatID,//	平台id	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );


    // 新版首页静待回款图表：
    @GET("refund/app2GetMonthWait4Histogram")
    Call<String> getMonthHistogram(
            @Query("username") String username,//	用户名	是	字符串
            @Query("monthTime") String monthTime,//	查询月份 默认查询 yyyy-MM  否	字符串 （否取当前时间）
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 最近静待回款表格：
    @GET("user/app2UserWaitReturn")
    Call<String> loadWaitReturnInfo(
            @Query("username") String username,//	用户名	是	字符串
            @Query("type") String type,//		查询类型 1 最近总回款 2 最近三个月回款平均数据	是	整形
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 最近待回款
    @GET("user/app2UserWaitPerBy")
    Call<String> loadRecentWaitReturn(
            @Query("username") String username,//	用户名	是	字符串
            @Query("type") String type,//		查询类型
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 平台待回款列表
    @GET("user/app2PlatRefundList")
    Call<String> loadWaitRefund(
            @Query("username") String username,//	用户名	是	字符串
            @Query("platType") String platType,//	平台类型
            @Query("pageNumber") int pageNumber,//	页码
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 平台静待回款表格：
    @GET("user/app2UserPlatWaitBar")
    Call<String> loadPlatInvestStatistical(
            @Query("username") String username,//	用户名	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 净待回款统计：
    @GET("user/app2MonthMobility")
    Call<String> loadInvestStatisticalMonthMobility(
            @Query("username") String username,//	用户名	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 账户报告单年投资统计
    @GET("user/app2OneYearInvest")
    Call<String> loadYearInvestStatistical(
            @Query("username") String username,//	用户名	是	字符串
            @Query("searchTime") String searchTime,//	查询年月份	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 账户报告单月指数分析
    @GET("user/app2MonthAnslyse")
    Call<String> loadMonthAnalyze(
            @Query("username") String username,//	用户名	是	字符串
            @Query("startTime") String startTime,//	查询起始年月份	是	字符串
            @Query("endTime") String endTime,//	查询结束年月份	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 获取平台对应的待回款详情数据  {平台} 静待回款详情页接口

    @FormUrlEncoded
    @POST("refund/app2ListRefund")
    Call<String> getWaitRefundDetail(
            @Field("username") String username,
            @Field("pageNumber") int pageNumber,
            @Field("platIDs") String platIDs,
            @Field("startTime") String startTime,
            @Field("endTime") String endTime,
            @Field("status") String status,
            @Field("aheadRefund") int aheadRefund,
            @Field("platAccount") String platAccount,
            @Field("remark") String remark,
            @Field("source") String source,
            @Field("user.os") String osName,
            @Field("client.version") String clientVersion,
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 获取活动投资
    @GET("activityInvest/appUserInvestList")
    Call<String> getInvestActivity(
            @Query("username") String username,//用户名
            @Query("pageNum") int pageNum,//页码
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 首页待回款的其它接口：
    @GET("currentinvest/app2PlatCurrentList")
    Call<String> getPlatCurrentRecordList(
            @Query("username") String username,
            @Query("myPlatID") String myPlatID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 平台统计详情页面新增图表：
    @GET("refund/app2PlatMonthBar")
    Call<String> loadStatisticalHistogram(
            @Query("username") String username,//用户名
            @Query("myPlatID") String myPlatID,//平台id
            @Query("monthTime") String monthTime,// 当前月	是	字符串 否
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 平台统计详情页面待回款结果：
    @GET("refund/app2PlatWaitResult")
    Call<String> loadStatisticalDetail(
            @Query("username") String username,//用户名
            @Query("myPlatID") String myPlatID,//平台id
            @Query("monthTime") String monthTime,// 当前月	是	字符串 否
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 平台统计详情页面投资记录：
    @GET("invest/app2PlatInvestList")
    Call<String> loadStatisticalInvestRecord(
            @Query("username") String username,//用户名
            @Query("platIDs") String platIDs,//平台IDs
            @Query("status") String status,//投资状态
            @Query("pageNumber") int pageNumber,//页码
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 活期排行榜
    @GET("currentRanking/appCurrentRankingList")
    Call<String> currentRanking(
            @Query("orderBy") String orderBy,//排序字段
            @Query("status") String status,//状态
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 保存当前投资
    @FormUrlEncoded
    @POST("currentinvest/app2SaveCurrent")
    Call<String> saveCurrentInvest(
            @Field("username") String username,               //	用户名	是	字符串
            @Field("platIDs") String platIDs,                 //	平台名称ID	是	字符串
            @Field("platAccount") String platAccount,         //	账户名称	是	字符串
            @Field("lendDate") String lendDate,               //	放款日期	是	字符串
            @Field("lendMoney") String lendMoney,             //	放款金额	是	字符串
            @Field("yearRate") String yearRate,               //	年利率	是	字符串
            @Field("remark") String remark,                   //	备注	否	字符串
            @Field("IncomeType") String IncomeType,           //	收益类型
            @Field("valueDate") String valueDate,             //	起息日	是	字符串
            @Field("is360Days") int is360Days,                //	是否 360 天（1 是 0 否）	是	整数
            @Field("myPlat") int myPlat,                      //	1新增平台但暂未确认平台
            @Field("type") String type,                       //	操作
            @Field("currentInvestID") int currentInvestID,    //	当前投资id	否	整数
            @Field("termType") String termType,               //	期限类型（1 月 2 年 3 天 4 无期限）	是	整数
            @Field("termDays") String termDays,               //	天数	是	字符串
            @Field("rateSet") String rateSet,                 //	添加到选股区 1 是 0 否	是	字符串
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") String clientVersion,//客户端版本	否	字符串
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 当前投资list
    @GET("currentinvest/app2NewListCurrent")
    Call<String> getCurrentRecordList(
            @Query("username") String username,               //	用户名	是	字符串
            @Query("status") String status,                   //	投资状态	是	字符串
            @Query("pageNumber") int pageNumber,                  //	页码	是	整数
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 当前投资modify累计利息
    @GET("invest/app2ModifyAccrued")
    Call<String> getCurrentRecordDetail(
            @Query("username") String username,//	用户名	是	字符串
            @Query("investID") int investID,//	投资记录ID	是/整数
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 当前投资modify累计利息
    @GET("currentinvest/app2ModifyAccrued")
    Call<String> modifyAccruedIncome(
            @Query("username") String username,//	用户名	是	字符串
            @Query("currentInvestID") int currentInvestID,//	投资记录ID	是/整数
            @Query("accruedInterest") String accruedInterest,//	累计利息	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 当前投资detail
    @GET("currentinvest/app2CurrentDetail")
    Call<String> currentRecordDetail(
            @Query("username") String username,//	用户名	是	字符串
            @Query("currentInvestID") int currentInvestID,//	投资id	是	整数
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 当前投资段删除
    @GET("currentinvest/app2DelCurrent")
    Call<String> delCurrentRecord(
            @Query("username") String username,//	用户名	是	字符串
            @Query("currentInvestID") int currentInvestID,//	当前投资id	是	整数
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 每日当前投资模板计算
    @GET("currentInvest/app2CurrentModel")
    Call<String> loadIncreaseRateModel(
            @Query("username") String username,//	用户名	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 内嵌h5的通用notebook列表获取
    @FormUrlEncoded
    @POST("notebook/appGetNotebookByPlatName")
    Call<String> getFundInvestNote(
            @Field("username") String username,
            @Field("platName") String platName,
            @Field("pageNum") int pageNum,
            @Field("ignoreAccountID") int ignoreAccountID,
            @Field("source") String source,
            @Field("user.os") String osName,
            @Field("client.version") double clientVersion,
            @Field("user.os.version") double osVersion
    );

    // 理财型基金账户列表
    @GET("fundPosition/app2FundIndex")
    Call<String> getFundHome(
            @Query("username") String username,//	用户名	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("currentinvest/app2CurrentDeposit")
    Call<String> currentRollInMoney(
            @Query("username") String username,//用户ID	是	字符串
            @Query("currentInvestID") int currentInvestID,//账户id	是	/
            @Query("depositMoney") String depositMoney,//转入金额	是	字符串
            @Query("operateTime") String operateTime,//转入操作时间	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("currentinvest/app2CurrentWithdraw")
    Call<String> currentRollOutMoney(
            @Query("username") String username,//用户ID	是	字符串
            @Query("currentInvestID") int currentInvestID,//账户id	是	/
            @Query("withdrawMoney") String withdrawMoney,//	提现金额	是	字符串
            @Query("operateTime") String operateTime,//提现操作时间	是	/
            @Query("allMoney") String allMoney,//是否全部提现	是	/
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 开启关闭定投
    @GET("fundTimingPolicy/app2CloseFundTiming")
    Call<String> closeFundTiming(
            @Query("username") String username,
            @Query("timingPolicyID") String timingPolicyID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 定投策略查询list
    @GET("fundTimingPolicy/app2FundTimingPolicy")
    Call<String> getFundTimingPolicy(
            @Query("username") String username,
            @Query("ifundID") String ifundID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 标的对基金账户的定投计划的修改和添加
    @FormUrlEncoded
    @POST("fundPosition/app2AddFundTiming")
    Call<String> addFundTiming(
            @Field("username") String username,
            @Field("fundID") String fundID,
            @Field("ifundID") String ifundID,
            @Field("startTime") String startTime,
            @Field("policyType") String policyType,
            @Field("deductTime") String deductTime,
            @Field("closeTime") String closeTime,
            @Field("fee") String fee,
            @Field("feeType") String feeType,
            @Field("timingMoney") String timingMoney,
            @Field("remark") String remark,
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 当前投资删除一条转入转出记录
    @GET("currentinvest/app2DelDwRecord")
    Call<String> delRollInOut(
            @Query("username") String username,//用户ID	是	字符串
            @Query("dwRecordID") String dwRecordID,//转入转出id	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("currentinvest/app2DelDwRecord")
    Call<String> delCurrentOperatorRecord(
            @Query("username") String username,//用户ID	是	字符串
            @Query("dwRecordID") int dwRecordID,//转入转出id	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("currentinvest/app2ModifyDWRrcord")
    Call<String> modifyRollOperator(
            @Query("username") String username,//用户ID	是	字符串
            @Query("dwRecordID") String dwRecordID,//转入转出id	是	字符串
            @Query("money") String money,//金额	是	字符串
            @Query("operateTime") String operateTime,//操作时间	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("currentinvest/app2CurrentWithdraw")
    Call<String> modifyCurrentOperatorRecord(
            @Query("username") String username,//用户ID	是	字符串
            @Query("currentInvestID") int currentInvestID,//当前投资id	是 /
            @Query("money") String money,//金额	是	字符串
            @Query("operateTime") String operateTime,//操作时间	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("currentinvest/app2ChangeOffset")
    Call<String> modifyTotalMoney(
            @Query("username") String username,//用户ID	是	字符串
            @Query("currentInvestID") int currentInvestID,//当前投资id	是 /
            @Query("realTotal") String realTotal,//金额	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("currentinvest/app2OperateCurrent")
    Call<String> loadCurrentMaxOperatorMoney(
            @Query("username") String username,//用户ID	是	字符串
            @Query("currentInvestID") int currentInvestID,//当前投资id	是 /
            @Query("operateTime") String operateTime,//操作时间	是	字符串
            @Query("operateType") String operateType,//操作类型 2转入 3 转出	是	字符串
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("currentinvest/app2ModifyCurrent")
    Call<String> loadCurrentModifyDetail(
            @Query("username") String username,//用户ID	是	字符串
            @Query("currentInvestID") int currentInvestID,//当前投资id	是 /
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 模型头部数据获取:
    @GET("natDebtRefund/app2GetIndexInfo")
    Call<String> getHomeNationalDebt(
            @Query("username") String username,
            @Query("source") String source,
            @Query("user.os") String osName,
            @Query("client.version") double clientVersion,
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 添加或修改模型:
    @FormUrlEncoded
    @POST("nationalDebt/app2AddAndModifyNatDebt")
    Call<String> addNationalDebt(
            @Field("username") String username,
            @Field("natdebtName") String natdebtName,
            @Field("investMoney") String investMoney,
            @Field("repaymentType") String repaymentType,
            @Field("limitType") String limitType,
            @Field("limitTime") String limitTime,
            @Field("yearRate") String yearRate,
            @Field("bankID") String bankID,
            @Field("investDate") String investDate,
            @Field("remark") String remark,
            @Field("nationalDebtID") String nationalDebtID,
            @Field("source") String source,
            @Field("user.os") String osName,
            @Field("client.version") double clientVersion,
            @Field("user.os.version") double osVersion //客户端系统版本	否	浮点数
    );

    // 获取投资项目详情模型
    @GET("nationalDebt/app2NatDebtDetail")
    Call<String> getNatDebtDetail(
            @Query("username") String username,
            @Query("nationalDebtID") int nationalDebtID,
            @Query("source") String source,
            @Query("user.os") String osName,
            @Query("client.version") double clientVersion,
            @Query("user.os.version") double osVersion //客户端系统版本	否	浮点数
    );

    // 模型中的提前还款
    @GET("natDebtRefund/app2AheadRefund")
    Call<String> natDebtAheadRefund(
            @Query("username") String username,
            @Query("nationalDebtID") int nationalDebtID,
            @Query("returnMoney") String returnMoney,
            @Query("operateTime") String operateTime,
            @Query("source") String source,
            @Query("user.os") String osName,
            @Query("client.version") double clientVersion,
            @Query("user.os.version") double osVersion //客户端系统版本	否	浮点数
    );

    // 获取模型list下的历史
    @GET("nationalDebt/app2GetHistoryList")
    Call<String> getNatDebtHistory(
            @Query("username") String username,
            @Query("pageNum") int pageNum,
            @Query("source") String source,
            @Query("user.os") String osName,
            @Query("client.version") double clientVersion,
            @Query("user.os.version") double osVersion //客户端系统版本	否	浮点数
    );

    // 删除模型
    @GET("nationalDebt/app2DelNatDebt")
    Call<String> delNatDebt(
            @Query("username") String username,
            @Query("nationalDebtID") int nationalDebtID,
            @Query("source") String source,
            @Query("user.os") String osName,
            @Query("client.version") double clientVersion,
            @Query("user.os.version") double osVersion //客户端系统版本	否	浮点数
    );

    // 模型中的参考利率和期限
    @GET("natDebtRefund/app2NatDebt4BankDetail")
    Call<String> getBankNatDebt(
            @Query("username") String username,
            @Query("bankID") String bankID,
            @Query("source") String source,
            @Query("user.os") String osName,
            @Query("client.version") double clientVersion,
            @Query("user.os.version") double osVersion //客户端系统版本	否	浮点数
    );

    // 模型中的修改回款
    @GET("natDebtRefund/app2ModifyRefund")
    Call<String> modifyNatDebtRefund(
            @Query("username") String username,
            @Query("natDebtRefundID") String natDebtRefundID,
            @Query("pricipal") String principal,
            @Query("interest") String interest,
            @Query("returnDate") String returnDate,
            @Query("source") String source,
            @Query("user.os") String osName,
            @Query("client.version") double clientVersion,
            @Query("user.os.version") double osVersion //客户端系统版本	否	浮点数
    );

    // 模型中的修改回款状态
    @GET("natDebtRefund/app2ModifyStatus")
    Call<String> modifyNatDebtStatus(
            @Query("username") String username,
            @Query("natDebtRefundID") String natDebtRefundID,
            @Query("operateType") String operateType,
            @Query("source") String source,
            @Query("user.os") String osName,
            @Query("client.version") double clientVersion,
            @Query("user.os.version") double osVersion //客户端系统版本	否	浮点数
    );


    @GET("refund/app2PlatRefundList")
    Call<String> platStatiRefund(
            @Query("username") String username,
            @Query("myPlatID") String myPlatID,
            @Query("status") String status,
            @Query("pageNumber") int pageNumber,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 项目统計詳情頁面基本信息接口
    @GET("refund/app2PlatRefundSummary")
    Call<String> platRefundSummary(
            @Query("username") String username,
            @Query("myPlatID") String myPlatID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );



    // 银行卡活期转入转出详情
    @GET("bankCurFlow/app2BankCurrnentDetil")
    Call<String> bankFlowRollOperator(
            @Query("username") String username,
            @Query("bankCardID") String bankCardID,
            @Query("currentMoney") String currentMoney,
            @Query("currentType") String currentType,
            @Query("currentTime") String currentTime,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 添加基金持仓
    @FormUrlEncoded
    @POST("fundPosition/app2AddFundPosition")
    Call<String> addFund(
            @Field("username") String username,
            @Field("fundID") String fundID,
            @Field("amount") String amount,
            @Field("nav") String nav,
            @Field("handlingFee") String handlingFee,
            @Field("handlingFeeType") String handlingFeeType,
            @Field("operateTime") String operateTime,
            @Field("tradeStatus") String tradeStatus,
            @Field("navTime") String navTime,
            @Field("remark") String remark,
            @Field("source") String source,
            @Field("user.os") String osName,
            @Field("client.version") double clientVersion,
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 操作基金接口新（买进，卖出）
    @FormUrlEncoded
    @POST("fundTrade/app2AddFundTrade")
    Call<String> addFundTrade(
            @Field("username") String username,
            @Field("ifundID") String ifundID,
            @Field("amount") String amount,
            @Field("fundShare") String fundShare,
            @Field("nav") String nav,
            @Field("operateTime") String operateTime,
            @Field("tradeStatus") String tradeStatus,
            @Field("tradeType") String tradeType,
            @Field("handlingFee") String handlingFee,
            @Field("handlingFeeType") String handlingFeeType,
            @Field("navTime") String navTime,
            @Field("remark") String remark,
            @Field("source") String source,
            @Field("user.os") String osName,
            @Field("client.version") double clientVersion,
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 基金账户新
    @GET("fundPosition/app2FundPositionDetail")
    Call<String> getFundDetail(
            @Query("username") String username,
            @Query("ifundID") String ifundID,
            @Query("version") String version,
            @Query("pageNum") int pageNum,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 基金历史记录
    @GET("fundPosition/app2HistoryFundRecord")
    Call<String> getFundHistory(
            @Query("username") String username,
            @Query("order") String order,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("fundPosition/app2FundHistoryNavByTime")
    Call<String> getFundValueByTime(
            @Query("username") String username,
            @Query("operateTime") String operateTime,//操作时间
            @Query("fundCode") String fundCode,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @FormUrlEncoded
    @POST("fundTrade/app2ModifyTrade4Remark")
    Call<String> modifyFundRemark(
            @Field("username") String username,
            @Field("fundTradeID") String fundTradeID,
            @Field("remark") String remark,
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("fundTrade/app2ModifyTrade4FundShare")
    Call<String> modifyFundCount(
            @Query("username") String username,
            @Query("fundTradeID") String fundTradeID,
            @Query("fundShare") String fundShare,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("fundTrade/app2ModifyTrade4Fee")
    Call<String> modifyFundManagerFee(
            @Query("username") String username,
            @Query("fundTradeID") String fundTradeID,
            @Query("fee") String fee,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("fundTrade/app2ChangeTradeType")
    Call<String> modifyTradeType(
            @Query("username") String username,
            @Query("fundTradeID") String fundTradeID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("fundPosition/app2ModifyFundProfitType")
    Call<String> modifyFundProfitType(
            @Query("username") String username,
            @Query("ifundID") String ifundID,
            @Query("profitType") String profitType,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 获取基金历史净值
    @GET("fundInfo/app2FundHistoryNav")
    Call<String> getFundHistoryValue(
            @Query("username") String username,
            @Query("fundCode") String fundCode,
            @Query("pageNum") int pageNum,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 获取基金交易
    @GET("fundTrade/app2GetFundTrade")
    Call<String> getFundTrade(
            @Query("username") String username,
            @Query("fundTradeID") String fundTradeID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 计算基金市值
    @GET("fundTrade/app2FundMarketValue")
    Call<String> calcFundValue(
            @Query("username") String username,
            @Query("fundCode") String fundCode,
            @Query("fundShare") String fundShare,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 检验用户持有某只基金
    @GET("fundPosition/app2CheckedUserFund")
    Call<String> checkUserFund(
            @Query("username") String username,
            @Query("fundID") String fundID,
            @Query("type") String type,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 删除基金之所有交易
    @GET("fundPosition/app2DelFundPosition")
    Call<String> delFundInvest(
            @Query("username") String username,
            @Query("ifundID") String ifundID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 删除基金交易
    @GET("fundTrade/app2DelFundTrade")
    Call<String> delFundTrade(
            @Query("username") String username,
            @Query("fundTradeID") String fundTradeID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 快速记基金交易
    @FormUrlEncoded
    @POST("fundTrade/app2FastFundTrade")
    Call<String> quickAddFund(
            @Field("username") String username,
            @Field("fundID") String fundID,
            @Field("fundShare") String fundShare,
            @Field("profit") String profit,
            @Field("fundCost") String fundCost,
            @Field("remark") String remark,
            @Field("source") String source,
            @Field("user.os") String osName,
            @Field("client.version") double clientVersion,
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 账户list
    @GET("accBook/app2AccBookAllList")
    Call<String> getAccBookList(
            @Query("username") String username,
            @Query("isShow") String isShow,//是否显示
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @FormUrlEncoded
    @POST("accBook/app2AddAndModifyAccBook")
    Call<String> createAccount(
            @Field("username") String username,
            @Field("type") String type,//账本类型
            @Field("accBookID") String accBookID,//0 / 1 / 2 ...
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @FormUrlEncoded
    @POST("accBook/app2AddAndModifyAccBook")
    Call<String> modifyAccount(
            @Field("username") String username,
            @Field("accName") String accName,
            @Field("type") String type,
            @Field("bgPic") String bgPic,
            @Field("accBookID") String accBookID,
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 账本批量排序
    @GET("accBook/app2AccBookOrder")
    Call<String> AccBookOrder(
            @Query("username") String username,
            @Query("accBookIDs") String accBookIDs,//0 / 1 / 2 ...
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );


    // 隐藏/删除账户
    @GET("accBook/app2DelAndHideAccBook")
    Call<String> AccBookOperator(
            @Query("username") String username,
            @Query("accBookID") String accBookID,
            @Query("type") String type,//0 / 1 / 2 ...
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 账本统计时间设置
    @GET("accBook/app2AccBookSetTjTime")
    Call<String> accBookSetTjTime(
            @Query("username") String username,
            @Query("accBookID") String accBookID,
            @Query("status") int status,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );



    // 选股区
    @GET("stockPosition/app2UserStockSummary")
    Call<String> getStockHome(
            @Query("username") String username,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 选股详情
    @GET("stockPosition/app2StockDetail")
    Call<String> getStockDetail(
            @Query("username") String username,
            @Query("stockPositionID") int stockPositionID,
            @Query("pageNumber") int pageNumber,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 选股历史
    @GET("stockPosition/app2StockHistory")
    Call<String> getStockHistory(
            @Query("username") String username,
            @Query("order") String order,
            @Query("pageNumber") int pageNumber,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("stockPosition/app2DelStockPosition")
    Call<String> delStockInvest(
            @Query("username") String username,
            @Query("stockPositionID") int stockPositionID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 删除股票交易
    @GET("stockTrade/app2DelStockTrade")
    Call<String> delStockTrade(
            @Query("username") String username,
            @Query("stockTradeID") int stockTradeID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 添加股票交易
    @FormUrlEncoded
    @POST("stockTrade/app2StockTrade")
    Call<String> dealStock(
            @Field("username") String username,
            @Field("stockID") String stockID,
            @Field("amount") String amount,
            @Field("price") String price,
            @Field("operateTime") String operateTime,
            @Field("type") String type,
            @Field("remark") String remark,
            @Field("stockTradeID") String stockTradeID,
            @Field("stockPositionID") String stockPositionID,
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @FormUrlEncoded
    @POST("stockTrade/app2StockTrade")
    Call<String> operatorStock(
            @Field("username") String username,
            @Field("stockID") String stockID,
            @Field("amount") String amount,
            @Field("price") String price,
            @Field("operateTime") String operateTime,
            @Field("remark") String remark,
            @Field("stockTradeID") String stockTradeID,
            @Field("stockPositionID") String stockPositionID,
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 修改股票单价
    @GET("stockPosition/app2ModifyStockPrice")
    Call<String> modifyStockPrice(
            @Query("username") String username,
            @Query("stockPositionID") String stockPositionID,
            @Query("price") String price,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 绑定我的银行和银行id
    @FormUrlEncoded
    @POST("myBankCard/app2AddAndModifyCard")
    Call<String> addBankCard(
            @Field("username") String username,
            @Field("bankID") String bankID,
            @Field("tailNum") String tailNum,
            @Field("alias") String alias,
            @Field("myBankCardID") String myBankCardID,
            @Field("source") String source,//平台来源标示	是	字符串
            @Field("user.os") String osName,//客户端操作系统名称	否	字符串
            @Field("client.version") double clientVersion,//客户端版本	否	浮点数
            @Field("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    @GET("myBankCard/app2DelMyBankCard")
    Call<String> deleteBankCardById(
            @Query("username") String username,
            @Query("myBankCardID") String myBankCardID,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 理财借款列表
    @GET("user/appGetLicaiLoanList")
    Call<String> getLoans(
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") double clientVersion,//客户端版本	否	浮点数
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 用户红包列表
    @GET("userRedPackets/appUserRedPacketsList")
    Call<String> getUserRedPacket(
            @Query("username") String username,
            @Query("pageNum") int pageNum,
            @Query("status") String status,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 今日回款记录
    @GET("refund/app2TodayRefundRecord")
    Call<String> getTodayRefundList(
            @Query("username") String username,
            @Query("pageNum") int pageNum,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

    // 月待回款统计接口：
    @GET("refund/app2MonthWaitRefund")
    Call<String> getMonthWaitRefund(
            @Query("username") String username,//	用户名	是	字符串
            @Query("monthTime") String monthTime,//	查询月份 默认查询 yyyy-MM  否	字符串 （否取当前时间）
            @Query("pageNumber") int pageNumber,
            @Query("status") String status,
            @Query("source") String source,//平台来源标示	是	字符串
            @Query("user.os") String osName,//客户端操作系统名称	否	字符串
            @Query("client.version") String clientVersion,//客户端版本	否	字符串
            @Query("user.os.version") double osVersion//客户端系统版本	否	浮点数
    );

}
