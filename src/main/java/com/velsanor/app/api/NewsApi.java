/*
 * Declares Retrofit endpoints under the news and newsComment paths, each ending with the four
 * client-descriptor parameters and returning a Call<String>. Four are GET requests with query
 * parameters, and newsComment sends a form-encoded POST body.
 */
package com.velsanor.app.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 资讯
 */
public interface NewsApi {

    /**
     * Combines a pageNumber int with firstNewsTime and lastNewsTime strings, so either kind of
     * paging can be sent. The boolean isFreshNews goes out as true or false, and a null time
     * string is omitted.
     */
    @GET("news/appNewsList")
    Call<String> newsList(@Query("username") String username, @Query("pageNumber") int page, @Query("type") String type, @Query("isFreshNews") boolean isFreshNews, @Query("firstNewsTime") String firstNewsTime, @Query("lastNewsTime") String lastNewsTime, @Query("channel") String channel, @Query("imgSize") String imgSize, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    @GET("news/appNewsDetail")
    Call<String> newsInfo(@Query("username") String name, @Query("newsID") int newsID, @Query("channel") String channel, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * A form POST, so content is percent-encoded in the body rather than placed in the URL.
     */
    @FormUrlEncoded
    @POST("newsComment/appAddNewsComment")
    Call<String> newsComment(@Field("username") String name, @Field("newsID") int newsID, @Field("content") String content, @Field("source") String source, @Field("user.os") String userOs, @Field("client.version") String clientVersion, @Field("user.os.version") double userOSVersion);

    @GET("news/appGetShareNewsStatusSuccess")
    Call<String> shareNewsStatusSuccess(@Query("username") String name, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * Takes the same username, newsID and channel as newsInfo.
     */
    @GET("news/appADClickCount")
    Call<String> clickNewsAD(@Query("username") String username, @Query("newsID") int newsID, @Query("channel") String channel, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);
}
