/*
 * Wraps the user account endpoints of UserApi, covering login, registration, verification codes,
 * profile changes, sign-in, tally and collection status, and payment and identity binding. Each is
 * a method that builds a Retrofit call and passes it, with the caller's callback, to
 * RetrofitUtils.exeRequest through a proxy created once in the constructor. Every method except
 * bindPayPass and checkRealName is gated by the inherited checkNet(); when that is false nothing
 * is sent and the callback never runs. Each request ends with "ANDROID" twice, then AndroidVersion
 * and AppVersion. The store and wallet models instead send AppVersionName before AndroidVersion.
 */
package com.velsanor.app.model;

import android.content.Context;

import com.velsanor.app.api.UserApi;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.http.retrofit.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * User表各种接口
 */
public class UserModel extends BaseModel {

    /**
     * Package-private and not final, unlike the private final proxies in the store and wallet
     * models, so code in the same package can read or replace it after construction.
     */
    UserApi mApi;

    public UserModel(Context context) {
        mApi = RetrofitUtils.createApi(context, UserApi.class);
    }

    /**
     * Callback is the raw type here and in several methods below, so the compiler does not check
     * that it expects a String body even though the call is Call<String>.
     */
    public void login(String loginName, String pass, Callback back) {
        if (checkNet()) {
            Call<String> stringCall = mApi.userLogin(loginName, pass, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(stringCall, back);
        }
    }

    /**
     * entityID is a String here, not an int as in the store endpoints, and it is forwarded as
     * given along with the three feedback fields.
     */
    public void feedbackUser(String entityID, String content, String problem, String type, Callback callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.feedbackUser(entityID, content, problem, type, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void getUserInfo(String entityID, Callback back) {
        if (checkNet()) {
            // The device token is read at call time through the static myApplication.Instance
            // rather than a stored Context, so a token saved after an earlier call is picked up by
            // the next one.
            String alias = UserSettingPreference.getDeviceToken(myApplication.Instance);
            Call<String> stringCall = mApi.userInfo(entityID, alias, "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(stringCall, back);
        }
    }

    public void verfityPhone(long key, String value, String phone, boolean
            repeatCheck, final String code, Callback back) {
        if (checkNet()) {
            // key, value, phone and code are sent in that order ahead of the trailing values.
            Call<String> stringCall = mApi.verfityPhone(key, value, phone, code,
                    "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(stringCall, back);
        }
    }

    /**
     * number and pass go to the API as given. No local check is made before sending.
     */
    public void checkVerfity(String code, String number, String pass, Callback back) {
        if (checkNet()) {
            Call<String> stringCall = mApi.checkVerfity(code, number, pass,
                    "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(stringCall, back);
        }
    }

    /**
     * Only phone and newPass travel with this request; no verification code or old password is
     * part of it.
     */
    public void resetLoginPass(String phone, String newPass, Callback back) {
        if (checkNet()) {
            Call<String> stringCall = mApi.resetLoginPass(phone, newPass,
                    "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(stringCall, back);
        }
    }

    /**
     * number is an int while phone, code and pass are strings, and all four go out in parameter
     * order.
     */
    public void register(String phone, int number, String code, String pass, Callback back) {
        if (checkNet()) {
            Call<String> stringCall = mApi.register(phone, number, code, pass,
                    "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(stringCall, back);
        }
    }

    public void changeUserName(String uuid, String name, Callback callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.changeUserName(uuid, name,
                    "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * imageStr is sent as a single string field, so any encoding of the image is done by the
     * caller.
     */
    public void changeUserImage(String uuid, String imageStr, Callback callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.changeUserImage(uuid, imageStr,
                    "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void changeUserPass(String uuid, String oldPass, String newPass, boolean isReset, Callback callback) {
        if (checkNet()) {
            // isReset true is sent as "1" and false as an empty string, not "0"; oldPass is sent
            // in both cases.
            Call<String> stringCall = mApi.changeUserPass(uuid, oldPass, newPass, isReset ? "1" : "",
                    "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * Only openID identifies the user here; no password or token is sent.
     */
    public void authLogin(String openID, Callback callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.authLogin(openID,
                    "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void authRegister(String code, String openID, String sign, String userType, String
            name, String userheader, String sex, String height, Callback callback) {
        if (checkNet()) {
            // All eight profile fields, including sex and height, are strings and go out in
            // parameter order; none is parsed or checked here.
            Call<String> stringCall = mApi.authRegister(code, openID, sign, userType, name, userheader, sex, height,
                    "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void getVerifyCode(String phone, boolean msg, Callback callback) {
        if (checkNet()) {
            // msg true asks for "txt" and false for "voice"; for example, getVerifyCode(phone,
            // false, cb) sends "voice".
            Call<String> stringCall = mApi.verfityCode(phone, msg ? "txt" : "voice",
                    "ANDROID", "ANDROID", AndroidVersion, AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * 用户每日签到
     */
    public void userSignIn(String userID, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.userSignIn(userID,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * 检查签到数据
     */
    public void checkSignIn(String userID, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.checkSignIn(userID,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * 用户签到详情
     */
    public void userSigninDetail(String userID, String queryTime, Callback<String> callback) {
        if (checkNet()) {
            // queryTime is sent exactly as given, so its format is set by the caller.
            Call<String> stringCall = mApi.userSigninDetail(userID, queryTime,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * 检查签到选项
     */
    public void checkSignInOption(String userID, Callback<String> callback) {
        // This takes the same arguments as checkSignIn and only the API method differs; the class
        // does not combine the two results.
        if (checkNet()) {
            Call<String> stringCall = mApi.checkSignInOption(userID,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * 添加签到
     */
    public void addSignIn(String userID, Callback<String> callback) {
        // This is a separate request from userSignIn with the same arguments. The class does not
        // relate the two, so the caller decides which one applies.
        if (checkNet()) {
            Call<String> stringCall = mApi.addSignIn(userID,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * 获取签到的排行榜
     */
    public void signinRankList(Callback<String> callback) {
        if (checkNet()) {
            // The request carries no user identifier, only the four trailing values.
            Call<String> stringCall = mApi.signinRankList(
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * 获取参与签到的人
     */
    public void activityUserList(Callback<String> callback){
        if(checkNet()){
            Call<String> stringCall = mApi.activityUserList(
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * Nothing is cached here, so each call makes a new request and the answer arrives only through
     * the callback.
     */
    public void hasNoReadMsg(String userID, Callback<String> callback){
        if(checkNet()){
            Call<String> stringCall = mApi.hasNoReadMsg(
                    userID,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void setTallyStatus(String userID,String dataType,int status, Callback<String> callback){
        if(checkNet()){
            // status is an int and dataType is a free string, both sent unchanged; getTallyStatus
            // reads the state back with userID alone.
            Call<String> stringCall = mApi.setTallyStatus(
                    userID,
                    dataType,
                    status,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion
            );
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void getTallyStatus(String userID, Callback<String> callback){
        if(checkNet()){
            Call<String> stringCall = mApi.getTallyStatus(userID,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion
            );
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void appPersonCenter(String userID, Callback<String> callback){
        if(checkNet()){
            Call<String> stringCall = mApi.appPersonCenter(userID,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion
            );
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * Five caller values, including pass and checkId, go out in parameter order ahead of the four
     * trailing values.
     */
    public void userBindMobile(String userID, String mobile, String pass, String checkId, String code, Callback<String> callback){
        if(checkNet()){
            Call<String> stringCall = mApi.userBindMobile(userID,
                    mobile,
                    pass,
                    checkId,
                    code,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void getCollectStatus(String userID,int type,int courseID,int ToUserId, Callback<String> callback){
        if(checkNet()){
            // type maps 0 to "NEWS", 1 to "DYNAMIC" and 2 to "USER_CENTER". Any other value leaves
            // s null, and that null is passed to the API call as is. For example, type 2 with
            // courseID 7 sends "USER_CENTER" and 7.
            String s = null;
            switch (type){
                case 0:
                    s = "NEWS";
                    break;
                case 1:
                    s = "DYNAMIC";
                    break;
                case 2:
                    s = "USER_CENTER";
                    break;
                default:
                    break;
            }
            // courseID and ToUserId are forwarded whatever type was, including when s is null.
            Call<String> stringCall = mApi.getCollectStatus(userID,
                    s,
                    courseID,
                    ToUserId,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void bindAliPay(String userID, String realName, String aliPayAccount, String checkCode, boolean isNewAliPay ,Callback<String> callback){
        if(checkNet()){
            // isNewAliPay becomes "YES" or "NO"; unlike changeUserPass, false has its own explicit
            // value.
            Call<String> stringCall = mApi.bindAliPay(userID,
                    realName,
                    aliPayAccount,
                    checkCode,
                    isNewAliPay ? "YES":"NO",
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }
    /**
     * No checkNet() call precedes this one, so the request is built and handed to exeRequest on
     * every invocation. updatePwd goes to the API as a boolean rather than as text as in
     * bindAliPay.
     */
    public void bindPayPass(String userID, String newPayPwd, String yzmCode, boolean updatePwd, Callback<String> callback){
        Call<String> stringCall = mApi.bindPayPass(userID,
                newPayPwd,
                yzmCode,
                updatePwd,
                "ANDROID",
                "ANDROID",
                AndroidVersion,
                AppVersion);
        RetrofitUtils.exeRequest(stringCall, callback);
    }
    /**
     * This is also not gated by checkNet(). key is a long and is sent between idcard and
     * checkCode.
     */
    public void checkRealName(String userID, String realName, String idcard, long key, String checkCode, Callback<String> callback){
        Call<String> stringCall = mApi.checkRealName(userID,
                realName,
                idcard,
                key,
                checkCode,
                "ANDROID",
                "ANDROID",
                AndroidVersion,
                AppVersion);
        RetrofitUtils.exeRequest(stringCall, callback);
    }
    /**
     * Only userID and the new pay password are sent; no code is part of this request, unlike
     * bindPayPass, which carries yzmCode.
     */
    public void resetPayPass(String userID, String newPayPass, Callback<String> callback){
        if(checkNet()){
            Call<String> stringCall = mApi.resetPayPass(userID,
                    newPayPass,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }
    /**
     * This is a read-only lookup keyed by the user id alone, and the result reaches the caller
     * only through the callback.
     */
    public void getAliPayInfo(String userID, Callback<String> callback){
        if(checkNet()){
            Call<String> stringCall = mApi.getAliPayInfo(userID,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }
    public void getMobile(String userId, Callback<String> callback){
        if(checkNet()){
            Call<String> stringCall = mApi.getMobile(userId,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }
    /**
     * key is a long as in checkRealName and verfityPhone, and randCode and type are forwarded as
     * strings without change.
     */
    public void appSendYZM4Paypwd(String userID, String randCode, long key, String type, Callback<String> callback){
        if(checkNet()){
            Call<String> stringCall = mApi.appSendYZM4Paypwd(userID,
                    randCode,
                    key,
                    type,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * Calling this after appSendYZM4Paypwd is left to the caller, because the class keeps no state
     * linking the two requests.
     */
    public void checkYzm4Paypwd(String userID, String yzm, Callback<String> callback){
        if(checkNet()){
            Call<String> stringCall = mApi.checkYzm4Paypwd(userID,
                    yzm,
                    "ANDROID",
                    "ANDROID",
                    AndroidVersion,
                    AppVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

}
