package com.velsanor.app.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 钱包
 */
public interface WalletApi {

    // 钱包余额、红包等信息
    @GET("wallet/appWalletInfo")
    Call<String> getWalletInfo(@Query("username") String userName, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);
}
