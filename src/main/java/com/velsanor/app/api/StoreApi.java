/*
 * Declares Retrofit endpoints under the prize, addressInfo, prizeExchangeRecord, userCoin, props
 * and myProp paths, each returning a Call<String> and ending with the four client-descriptor
 * parameters. Lookups are GET requests with query strings. The exchange, address, buy and my-prop
 * calls are form-encoded POSTs whose null fields are left out of the body. Identifiers are ints,
 * so they are always sent, while optional text such as remark or addresssInfoID is a String.
 * getUserCoinList and myPropList page with an integer pageNumber. The other list calls take no
 * paging argument.
 */
package com.velsanor.app.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 商城
 */
public interface StoreApi {

    /**
     * Takes only username and the client descriptors, with no paging argument.
     */
    @GET("prize/appPrizeList")
    Call<String> prizeList(@Query("username") String name, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    @GET("prize/appPrizeDetail")
    Call<String> prizeDetail(@Query("username") String name, @Query("prizeID") int prizeID, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * Shares its username and prizeID parameters with prizeDetail and prizeExchange, so the same
     * prizeID value fits all three.
     */
    @GET("prize/appCheckUserInfo")
    Call<String> checkUserCanExchange(@Query("username") String name, @Query("prizeID") int prizeID, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    @GET("addressInfo/appAddressList")
    Call<String> getAddressList(@Query("username") String name, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    @GET("prizeExchangeRecord/appGetPrizeExchangDetail")
    Call<String> getPrizeExchangList(@Query("username") String name, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * A form POST, so remark is percent-encoded in the body, and a null remark omits the field.
     */
    @FormUrlEncoded
    @POST("prize/appPrizeExchange")
    Call<String> prizeExchange(@Field("username") String name, @Field("prizeID") int prizeID, @Field("remark") String remark, @Field("source") String source, @Field("user.os") String userOs, @Field("client.version") String clientVersion, @Field("user.os.version") double userOSVersion);

    /**
     * Pages with an int pageNumber sent in the query.
     */
    @GET("userCoin/appUserCoinDetail")
    Call<String> getUserCoinList(@Query("username") String name, @Query("pageNumber") int page, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    @GET("userCoin/appUserCoinRule")
    Call<String> coinRuleList(@Query("username") String name, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * The wire keys differ from the parameter names: nickName goes out as receiver, and
     * addresssInfoID keeps that exact key. Because addresssInfoID is a String, passing null leaves
     * the field out of the body, whereas a non-null value is sent as given.
     */
    @FormUrlEncoded
    @POST("addressInfo/appAddAndModifyAddress")
    Call<String> addAndModifyAddress(@Field("username") String name, @Field("receiver") String nickName, @Field("phone") String phone, @Field("address") String address, @Field("addresssInfoID") String addresssInfoID, @Field("source") String source, @Field("user.os") String userOs, @Field("client.version") String clientVersion, @Field("user.os.version") double userOSVersion);

    /**
     * Sends no username, only the client descriptors.
     */
    @GET("props/appPropsList")
    Call<String> propsList(@Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    @GET("props/appPropDetail")
    Call<String> propDetail(@Query("username") String name, @Query("propID") int propID, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * A form POST taking the same propID that propDetail sends in its query string.
     */
    @FormUrlEncoded
    @POST("props/appBuyProp")
    Call<String> buyProp(@Field("username") String name, @Field("propID") int propID, @Field("source") String source, @Field("user.os") String userOs, @Field("client.version") String clientVersion, @Field("user.os.version") double userOSVersion);

    /**
     * Although it returns a list, it is a form POST, so pageNumber travels in the body rather than
     * the URL.
     */
    @FormUrlEncoded
    @POST("myProp/appMyPropList")
    Call<String> myPropList(@Field("username") String name, @Field("pageNumber") int pageNumber, @Field("source") String source, @Field("user.os") String userOs, @Field("client.version") String clientVersion, @Field("user.os.version") double userOSVersion);

    /**
     * The parameter propID is sent under the key myPropID, not propID, so it takes an id from the
     * my-prop list rather than from propsList.
     */
    @FormUrlEncoded
    @POST("myProp/appUseProp")
    Call<String> useProp(@Field("username") String name, @Field("myPropID") int propID, @Field("source") String source, @Field("user.os") String userOs, @Field("client.version") String clientVersion, @Field("user.os.version") double userOSVersion);

    /**
     * Has exactly the same parameters and myPropID key as useProp and differs only in path, so the
     * same id value can be passed to both.
     */
    @FormUrlEncoded
    @POST("myProp/appConfirmUse")
    Call<String> confirmUseProp(@Field("username") String name, @Field("myPropID") int propID, @Field("source") String source, @Field("user.os") String userOs, @Field("client.version") String clientVersion, @Field("user.os.version") double userOSVersion);
}
