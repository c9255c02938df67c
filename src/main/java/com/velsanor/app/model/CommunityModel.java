/*
 * Builds and starts the community requests. Most methods first call checkNet, ask the Retrofit
 * interface made in the constructor for a Call with the caller's arguments plus the shared OS,
 * AppVersionName and AndroidVersion values, and hand that Call and the caller's Callback to
 * RetrofitUtils.exeRequest. Results arrive only through that callback. Where a method returns a
 * value, it only tells whether a request was started, and communitySearch also returns the Call
 * itself. When checkNet fails, no request is made and the callback is never invoked.
 */
package com.velsanor.app.model;

import android.content.Context;

import com.velsanor.app.api.CommunityApi;
import com.zennolio.library.http.retrofit.RetrofitUtils;
import com.zennolio.library.utils.BitmapUtils;
import com.zennolio.library.utils.FileUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class CommunityModel extends BaseModel {

    /**
     * Created once per model from the context; every method builds its calls from this interface.
     */
    private final CommunityApi mApi;

    public CommunityModel(Context context) {
        mApi = RetrofitUtils.createApi(context, CommunityApi.class);
    }

    /**
     * Returns nothing, so a caller cannot tell a skipped request from a pending one;
     * getCommunityDynamicList returns a flag for that.
     */
    public void getCommunityTopInfo(Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.getCommunityTopInfo(OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * Returns false when the network check fails and true once the request is handed off, so the
     * caller knows whether a callback will follow. The fixed string versionTwo is sent with the
     * caller's page number and time.
     */
    public boolean getCommunityDynamicList(String token, String pageNumber, String time, Callback<String> callback) {
        if (!checkNet()) return false;
        Call<String> call = mApi.getCommunityDynamicList(token, pageNumber, time
                , "versionTwo", OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
        return true;
    }

    public void praizeDynamic(String token, int dynamicid, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.praizeDynamic(token, dynamicid, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void addDynamicComment(String token,int investorid, String content, String type, int replyUserID, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.addDynamicComment(token, investorid, content, type, replyUserID,OS,OS,AppVersionName,AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * No token is sent: comments are requested by investorid and time only.
     */
    public void getDynamicDetailComment(int investorid, String time, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.getDynamicDetailComment(investorid, time, OS,OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void deleteDynamic(String token, int dynamicid, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.deleteDynamic(token, dynamicid, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void deleteDynamicComment(String token, int investcommentid, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.deleteDynamicComment(token, investcommentid, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * iselite is sent as an int; a caller holding a boolean can use getNumber to get 1 or 0.
     */
    public void setDynamicElite(String token, int dynid, int iselite, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.setDynamicElite(token, dynid, iselite, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * startTime and endTime are forwarded as strings, with no format check here.
     */
    public void setProhibitComment(String token, int targetuserid, String startTime, String endTime, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.setProhibitComment(token, targetuserid, startTime, endTime, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * isrecomment is an int flag forwarded unchanged, like iselite above.
     */
    public void recommentDynamic(String token, int dynid, int isrecomment, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.recommentDynamic(token, dynid, isrecomment, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * isGloabalTop is an int forwarded unchanged; getNumber turns a boolean into it.
     */
    public void setTopDynamic(String token, int dynamicid, int isGloabalTop, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.setTopDynamic(token, dynamicid, isGloabalTop, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void dynamicUserCenter(String token, String pageNumber, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.dynamicUserCenter(token, pageNumber, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * Returns null when the network check fails, otherwise the started Call, which the caller may
     * keep in order to cancel it with Retrofit's Call.cancel.
     */
    public Call<String> communitySearch(String searchText, String selectType, String pageNumber, Callback<String> callback) {
        if (!checkNet()) return null;
        Call<String> call = mApi.communitySearch(searchText, selectType, pageNumber, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
        return call;
    }

    /**
     * Each InvestorImage value is decoded with the fixed argument 600 and re-encoded with 80
     * before sending, and this image work runs on the calling thread. invet_GroupImage is sent
     * unchanged.
     */
    public void publishDynamic(String token, String dyntype, String newstitle, String news_Content, String invet_GroupImage, String InvestorImage1, String InvestorImage2, String InvestorImage3, String InvestorImage4, String InvestorImage5, String InvestorImage6, Callback<String> callback) {
        // Image paths are replaced by their compressed string encodings
        InvestorImage1 = FileUtils.bitmaptoString(BitmapUtils.decodeBitmap(InvestorImage1, 600), 80);
        InvestorImage2 = FileUtils.bitmaptoString(BitmapUtils.decodeBitmap(InvestorImage2, 600), 80);
        InvestorImage3 = FileUtils.bitmaptoString(BitmapUtils.decodeBitmap(InvestorImage3, 600), 80);
        InvestorImage4 = FileUtils.bitmaptoString(BitmapUtils.decodeBitmap(InvestorImage4, 600), 80);
        InvestorImage5 = FileUtils.bitmaptoString(BitmapUtils.decodeBitmap(InvestorImage5, 600), 80);
        InvestorImage6 = FileUtils.bitmaptoString(BitmapUtils.decodeBitmap(InvestorImage6, 600), 80);
        Call<String> call = mApi.publishDynamic(token, dyntype, newstitle, news_Content, invet_GroupImage, InvestorImage1, InvestorImage2, InvestorImage3, InvestorImage4,InvestorImage5,InvestorImage6, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * Same contract as getCommunityDynamicList: false means no request was made and no callback
     * will come.
     */
    public boolean homeInfo(Callback<String> callback) {
        if (!checkNet()) return false;
        Call<String> call = mApi.homeInfo(OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
        return true;
    }

    /**
     * This paged list and the three after it take pageNumber as a String and forward it unchanged.
     */
    public void loadMoreInvestGroup(String token, String pageNumber, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.loadMoreInvestGroup(token, pageNumber, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void frientDynamics(String token, String pageNumber, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.frientDynamics(token, pageNumber, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void frientTallyHistory(String token, String pageNumber, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.frientTallyHistory(token, pageNumber, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getAttentionList(String token, String pageNumber, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.getAttentionList(token, pageNumber, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * pageNumber is an int here, unlike the String page number in the neighbouring list methods.
     */
    public void getFansList(String token, int pageNumber, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.getFansList(token, pageNumber, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * type 0 sends ADD; any other value, for example 1 or -1, sends SUB.
     */
    public void addOrSubAttention(String token, int targetUserid, int type, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.addOrSubAttention(token, targetUserid, type == 0 ? "ADD" : "SUB", OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * type 0 sends NEWS and any other value sends DYNAMIC; ischecked becomes 1 or 0, the same
     * mapping as getNumber.
     */
    public void switchCollectStatus(String token, int collectTargetID, int type, boolean ischecked, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.switchCollectStatus(token, collectTargetID, type == 0 ? "NEWS" : "DYNAMIC", ischecked?1:0, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * isPullRefresh is sent as YES or NO through getYesOrNo; getMyCommentList and getCollectList
     * follow the same pattern.
     */
    public void getMyDynamicList(String token,boolean isPullRefresh, String pageNumber, Callback<String> callback){
        if(!checkNet()) return;
        Call<String> call = mApi.getMyDynamicList(token, getYesOrNo(isPullRefresh), pageNumber,OS,OS,AppVersionName,AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getMyCommentList(String token,boolean isPullRefresh, String pageNumber, Callback<String> callback){
        if(!checkNet()) return;
        Call<String> call = mApi.getMyCommentList(token, getYesOrNo(isPullRefresh), pageNumber,OS,OS,AppVersionName,AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getCollectList(String token,boolean isPullRefresh, String pageNumber, Callback<String> callback){
        if(!checkNet()) return;
        Call<String> call = mApi.getCollectList(token, getYesOrNo(isPullRefresh), pageNumber,OS,OS,AppVersionName,AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * Package-private, so only classes in this package use this mapping; true gives YES and false
     * gives NO.
     */
    String getYesOrNo(boolean flag) {
        return flag ? "YES" : "NO";
    }
}
