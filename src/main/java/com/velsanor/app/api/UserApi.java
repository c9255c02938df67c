/*
 * Declares the user-account endpoints as a Retrofit interface. Retrofit's create() supplies the
 * implementation, and each method maps to one path relative to the base URL. GET methods put their
 * arguments in the query string. POST methods are marked @FormUrlEncoded and send their @Field
 * values as a form body. Every method ends with the same four client fields (source, user.os,
 * user.os.version and client.version) and returns a Call<String> that runs only once it is
 * executed or enqueued. Under Retrofit's default string conversion, non-String arguments go out as
 * their text, so an OS version of 7 passed as a double is sent as 7.0.
 */
package com.velsanor.app.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户相关接口。UserModel 传入的最后两个值是系统版本在前、客户端版本在后,
 * 所以这里 user.os.version 排在 client.version 前面。
 */
public interface UserApi {

    // 账号密码登录
    @FormUrlEncoded
    @POST("user/appLogin")
    Call<String> userLogin(@Field("username") String loginName, @Field("loginPwd") String loginPwd
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    // 意见反馈
    @FormUrlEncoded
    @POST("feedback/appAddFeedback")
    Call<String> feedbackUser(@Field("username") String userName, @Field("title") String title
            , @Field("content") String content, @Field("mobile") String mobile
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    // 用户信息,alias 为推送设备号
    @GET("user/appUserInfo")
    Call<String> userInfo(@Query("username") String userName, @Query("alias") String alias
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 带图形验证码获取短信/语音验证码,type 为 txt 或 voice
    @FormUrlEncoded
    @POST("user/appGetYzm")
    Call<String> verfityPhone(@Field("key") long key, @Field("yzm") String yzm
            , @Field("mobile") String mobile, @Field("type") String type
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    // 校验手机号和短信验证码
    @FormUrlEncoded
    @POST("user/appCheckMobile")
    Call<String> checkVerfity(@Field("mobile") String mobile, @Field("randCode") String randCode
            , @Field("sign") String sign
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    // 重置登录密码
    @FormUrlEncoded
    @POST("user/appResetLoginPwd")
    Call<String> resetLoginPass(@Field("loginPwd") String loginPwd, @Field("sign") String sign
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    // 注册
    @FormUrlEncoded
    @POST("user/appRegister")
    Call<String> register(@Field("mobile") String mobile, @Field("randCode") int randCode
            , @Field("loginPwd") String loginPwd, @Field("sign") String sign
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    // 修改昵称
    @GET("user/appModifyNickName")
    Call<String> changeUserName(@Query("username") String userName, @Query("nickName") String nickName
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 修改头像,图片内容较长,放在表单里
    @FormUrlEncoded
    @POST("user/appModifyUserHeader")
    Call<String> changeUserImage(@Field("username") String userName, @Field("userHeader") String userHeader
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    // 修改登录密码,isReset 为 "1" 时不校验旧密码
    @FormUrlEncoded
    @POST("user/appModifyLoginPwd")
    Call<String> changeUserPass(@Field("username") String userName, @Field("oldPwd") String oldPwd
            , @Field("newPwd") String newPwd, @Field("isReset") String isReset
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    // 第三方登录
    @GET("user/appAuthLogin")
    Call<String> authLogin(@Query("openID") String openID
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 第三方登录后注册并绑定手机号
    @FormUrlEncoded
    @POST("user/appAuthRegister")
    Call<String> authRegister(@Field("name") String name, @Field("openID") String openID
            , @Field("userheader") String userheader, @Field("sex") String sex
            , @Field("regType") String regType, @Field("mobile") String mobile
            , @Field("rand") String rand, @Field("sign") String sign
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    // 获取短信/语音验证码,type 为 txt 或 voice
    @GET("user/appSendYzm")
    Call<String> verfityCode(@Query("mobile") String mobile, @Query("type") String type
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 每日签到
    @GET("userSign/appUserSign")
    Call<String> userSignIn(@Query("username") String userName
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 今日是否已签到
    @GET("userSign/appCheckSign")
    Call<String> checkSignIn(@Query("username") String userName
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 签到详情,queryTime 为查询的月份
    @GET("userSign/appUserSignDetail")
    Call<String> userSigninDetail(@Query("username") String userName, @Query("queryTime") String queryTime
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 补签选项
    @GET("userSign/appCheckAddSign")
    Call<String> checkSignInOption(@Query("username") String userName
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 补签
    @GET("userSign/appAddSign")
    Call<String> addSignIn(@Query("username") String userName
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 签到排行榜
    @GET("userSign/appSignRankList")
    Call<String> signinRankList(@Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 参与签到的用户
    @GET("userSign/appActivityUserList")
    Call<String> activityUserList(@Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 未读消息数
    @GET("usermessage/appHasNoReadMsg")
    Call<String> hasNoReadMsg(@Query("username") String userName
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 记账设置开关
    @GET("user/appSetTallyStatus")
    Call<String> setTallyStatus(@Query("username") String userName, @Query("dataType") String dataType
            , @Query("status") int status
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    /**
     * This is the GET counterpart of setTallyStatus. It sends only username and the four shared
     * fields, with no dataType or status. Retrofit leaves out any query parameter whose value is
     * null, so a null userName produces a request without username rather than a failure.
     */
    @GET("user/appGetTallyStatus")
    Call<String> getTallyStatus(@Query("username") String userName
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 个人中心
    @GET("user/appPersonCenter")
    Call<String> appPersonCenter(@Query("username") String userName
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 绑定手机号
    @FormUrlEncoded
    @POST("user/appBindMobile")
    Call<String> userBindMobile(@Field("username") String userName, @Field("mobile") String mobile
            , @Field("loginPwd") String loginPwd, @Field("sign") String sign, @Field("yzm") String yzm
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    // 收藏、关注、点赞状态,collectType 为 NEWS、DYNAMIC 或 USER_CENTER
    @GET("userCollect/appGetCollectStatus")
    Call<String> getCollectStatus(@Query("username") String userName, @Query("collectType") String collectType
            , @Query("bgzUserID") int bgzUserID, @Query("keyID") int keyID
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 绑定支付宝,isNewAlipay 为 YES 或 NO
    @FormUrlEncoded
    @POST("withdraw/appBindAlipay")
    Call<String> bindAliPay(@Field("username") String userName, @Field("realName") String realName
            , @Field("alipayAccount") String alipayAccount, @Field("payPwd") String payPwd
            , @Field("isNewAlipay") String isNewAlipay
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    // 设置或修改交易密码
    @FormUrlEncoded
    @POST("user/appSetPayPwd")
    Call<String> bindPayPass(@Field("username") String userName, @Field("payPwd") String payPwd
            , @Field("oldPayPwd") String oldPayPwd, @Field("isNewSet") boolean isNewSet
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    // 实名认证
    @FormUrlEncoded
    @POST("user/appCheckRealName")
    Call<String> checkRealName(@Field("username") String userName, @Field("realName") String realName
            , @Field("idCard") String idCard, @Field("key") long key, @Field("yzm") String yzm
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    // 重置交易密码
    @FormUrlEncoded
    @POST("user/appResetPayPwd")
    Call<String> resetPayPass(@Field("username") String userName, @Field("payPwd") String payPwd
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    /**
     * This is a GET lookup by username next to bindAliPay's POST. It carries no realName, account
     * or payPwd, only username and the four shared fields as query parameters, and Retrofit omits
     * any that are null.
     */
    @GET("withdraw/appGetUserAlipayInfo")
    Call<String> getAliPayInfo(@Query("username") String userName
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 绑定的手机号
    @GET("user/appGetMobile")
    Call<String> getMobile(@Query("username") String userName
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);

    // 找回交易密码时发送验证码,type 为 txt 或 voice
    @FormUrlEncoded
    @POST("user/appSendYZM4Paypwd")
    Call<String> appSendYZM4Paypwd(@Field("username") String userName, @Field("yzm") String yzm
            , @Field("key") long key, @Field("type") String type
            , @Field("source") String source, @Field("user.os") String userOs
            , @Field("user.os.version") double osVersion, @Field("client.version") double clientVersion);

    // 校验找回交易密码的验证码
    @GET("user/appCheckYzm4Paypwd")
    Call<String> checkYzm4Paypwd(@Query("username") String userName, @Query("yzm") String yzm
            , @Query("source") String source, @Query("user.os") String userOs
            , @Query("user.os.version") double osVersion, @Query("client.version") double clientVersion);
}
