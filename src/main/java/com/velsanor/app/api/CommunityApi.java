/*
 * Declares the Retrofit endpoints under the dynamic, dynamicCmt, attention, userCollect, user and
 * authority paths, each returning a Call<String> so the response body arrives as text with no
 * typed model bound here. The methods share no state. Their common shape is four trailing
 * client-descriptor arguments, sent as source, user.os, client.version and user.os.version on
 * every call. GET methods put their arguments in the query string, while the four methods marked
 * @FormUrlEncoded send them as a form body. Lists page either by a lastTime string cursor or, for
 * fans, by an integer pageNumber.
 */
package com.velsanor.app.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 社区接口
 */
public interface CommunityApi {

    @GET("dynamic/appCommunityInfoList")
    Call<String> getCommunityDynamicList(@Query("username") String username, @Query("dynamicType") String dynamicType, @Query("lastTime") String mLastTime, @Query("version") String version, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * Takes no username, only the four client descriptors.
     */
    @GET("dynamic/appCommunityTopInfoList")
    Call<String> getCommunityTopInfo(@Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * Each image slot is its own form field, from imgInfo1 to imgInfo6, so at most six can be
     * sent. Null fields are left out of the body. Non-null values are percent-encoded, so a title
     * containing spaces or non-ASCII text is safe to pass as is.
     */
    @FormUrlEncoded
    @POST("dynamic/appAddDynamic")
    Call<String> publishDynamic(@Field("username") String username, @Field("dynamicType") String dynamicType, @Field("title") String title, @Field("content") String content, @Field("imgUrl") String imgUrl, @Field("imgInfo1") String imgInfo1, @Field("imgInfo2") String imgInfo2, @Field("imgInfo3") String imgInfo3, @Field("imgInfo4") String imgInfo4, @Field("imgInfo5") String imgInfo5, @Field("imgInfo6") String imgInfo6, @Field("source") String source, @Field("user.os") String userOs, @Field("client.version") String clientVersion, @Field("user.os.version") double userOSVersion);

    /**
     * The post id goes out as investorDynamicID, while addDynamicComment and praizeDynamic send
     * investDynamicID. Keep each key exactly as written, because the Java parameter name has no
     * effect on the wire.
     */
    @GET("dynamic/appDynamicDetail")
    Call<String> getDynamicDetailComment(@Query("investorDynamicID") int dynamicID, @Query("lastTime") String time, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * replyUserID is a primitive int, so it is sent on every call and a caller must pass some
     * value even when not replying. userName goes out as username and originType as source.
     */
    @FormUrlEncoded
    @POST("dynamicCmt/appAddCommentAndReply")
    Call<String> addDynamicComment(@Field("username") String userName, @Field("investDynamicID") int dynamicID, @Field("content") String content, @Field("type") String type, @Field("replyUserID") int replyUserID, @Field("source") String originType, @Field("user.os") String userOs, @Field("client.version") String clientVersion, @Field("user.os.version") double userOSVersion);

    /**
     * Shares its id key, investDynamicID, with addDynamicComment.
     */
    @GET("dynamicCmt/appPraizeDynamic")
    Call<String> praizeDynamic(@Query("username") String username, @Query("investDynamicID") int dynamicID, @Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * Has the same parameters as frientTallyHistory and differs only in path (appInvestorDynamics
     * here, appInvestDynamics there), so swapping the two compiles without error.
     */
    @GET("dynamic/appInvestorDynamics")
    Call<String> frientDynamics(@Query("username") String username, @Query("lastTime") String lastTime, @Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    @GET("dynamic/appInvestDynamics")
    Call<String> frientTallyHistory(@Query("username") String username, @Query("lastTime") String lastTime, @Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * Identifies the comment by dynamicCommentID, not by the post id.
     */
    @GET("dynamicCmt/appDeleteDynamicComment")
    Call<String> deleteDynamicComment(@Query("username") String userName, @Query("dynamicCommentID") int dynamicCommentID, @Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * A single endpoint serves both directions. operateType is passed through unchanged, and
     * bgzUserID is sent as a decimal int.
     */
    @GET("attention/appAddOrSubAttention")
    Call<String> addOrSubAttention(@Query("username") String userName, @Query("bgzUserID") int bgzUserID, @Query("operateType") String operateType, @Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * Search is a form POST, so the text in selCOntent is sent under the key selContent and
     * percent-encoded in the body.
     */
    @FormUrlEncoded
    @POST("dynamic/appDynamicSelect")
    Call<String> communitySearch(@Field("selContent") String selCOntent, @Field("selType") String selType, @Field("lastTime") String lastTime, @Field("source") String originType, @Field("user.os") String userOs, @Field("client.version") String clientVersion, @Field("user.os.version") double userOSVersion);

    /**
     * Like getCommunityTopInfo, it sends only the client descriptors.
     */
    @GET("user/appHomeInfo")
    Call<String> homeInfo(@Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * Pages with a lastTime string, whereas getFansList next to it pages with an integer
     * pageNumber.
     */
    @GET("attention/appListAttention")
    Call<String> getAttentionList(@Query("username") String username, @Query("lastTime") String lastTime, @Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    @GET("attention/appListFans")
    Call<String> getFansList(@Query("username") String username, @Query("pageNumber") int page, @Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * isFresh is a String here, unlike the boolean isFreshNews in NewsApi. It is sent together
     * with lastTime, and getMyCommentList and getMyDynamicList use the same shape.
     */
    @GET("userCollect/appUserCollectList")
    Call<String> getCollectList(@Query("username") String userName, @Query("isFresh") String isFresh, @Query("lastTime") String lastTime, @Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * The wire keys differ from the parameter names: newsID goes out as keyID, newsType as
     * collectType and isCollectStatus as collectStatus.
     */
    @GET("userCollect/appAddCollect")
    Call<String> switchCollectStatus(@Query("username") String userName, @Query("keyID") int newsID, @Query("collectType") String newsType, @Query("collectStatus") int isCollectStatus, @Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * Uses the investorDynamicID key, matching getDynamicDetailComment.
     */
    @GET("dynamic/appDeleteDynamic")
    Call<String> deleteDynamic(@Query("username") String username, @Query("investorDynamicID") int dynamicID, @Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    @GET("dynamicCmt/appGetMyCommentList")
    Call<String> getMyCommentList(@Query("username") String username, @Query("isFresh") String isFresh, @Query("lastTime") String lastTime, @Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    @GET("dynamic/appGetMyDynamicList")
    Call<String> getMyDynamicList(@Query("username") String username, @Query("isFresh") String isFresh, @Query("lastTime") String lastTime, @Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * Identifies the user by a userID string rather than by username.
     */
    @GET("dynamic/appDynamicUserCenter")
    Call<String> dynamicUserCenter(@Query("userID") String userID, @Query("lastTime") String lastTime, @Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * mNextsTime is sent as lastTime and USER_OSVERSION as user.os.version.
     */
    @GET("dynamic/appQueryMoreInvestCombination")
    Call<String> loadMoreInvestGroup(@Query("userID") String userID, @Query("lastTime") String mNextsTime, @Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double USER_OSVERSION);

    /**
     * The flag is an int sent under the key gloabalTop. That key must stay spelled exactly so,
     * because Retrofit uses the annotation string verbatim.
     */
    @GET("dynamic/appSetDynamicGlobalTop")
    Call<String> setTopDynamic(@Query("username") String userName,@Query("investorDynamicID") int dynamicID,@Query("gloabalTop") int gloabalTop,@Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * Same shape as setTopDynamic, with the int flag sent as elite.
     */
    @GET("dynamic/appSetDynamicElite")
    Call<String> setDynamicElite(@Query("username") String userName,@Query("investorDynamicID") int dynamicID,@Query("elite") int elite,@Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * Same shape again, with the int flag sent as isRecommended.
     */
    @GET("dynamic/appRecommendDynamic")
    Call<String> recommentDynamic(@Query("username") String userName,@Query("investorDynamicID") int dynamicID,@Query("isRecommended") int isRecommended,@Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);
    /**
     * A form POST carrying both the caller's username and the target's int userID. time and remark
     * are strings, so null for either omits the field.
     */
    @FormUrlEncoded
    @POST("authority/appProhibitComment")
    Call<String> setProhibitComment(@Field("username") String userName,@Field("userID") int userID,@Field("remark") String remark,@Field("time") String time,@Field("source") String originType, @Field("user.os") String userOs, @Field("client.version") String clientVersion, @Field("user.os.version") double userOSVersion);

}
