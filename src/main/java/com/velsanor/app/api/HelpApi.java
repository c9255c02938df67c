/*
 * Declares three Retrofit GET endpoints under appConfig and user paths, none taking a username,
 * each sending the four client-descriptor query parameters and returning its body as a String.
 */
package com.velsanor.app.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HelpApi {

    @GET("appConfig/fetchAppConfig")
    Call<String> getAppConfig(@Query("source") String originType, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * pageType comes after the client descriptors and, as an int, is sent on every call.
     */
    @GET("user/appGetStartPageUrl")
    Call<String> getGuideImage(@Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion,@Query("pageType") int pageType);

    @GET("user/appAuthVersion")
    Call<String> checkAppUpdate(@Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

}
