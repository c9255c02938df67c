/*
 * Declares three Retrofit GET endpoints under usermessage, each keyed by username plus the four
 * client-descriptor query parameters and returning a Call<String>. The unread list takes no
 * cursor, while the read list pages with a lastTime string.
 */
package com.velsanor.app.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 消息中心
 */
public interface MessageApi {

    @GET("usermessage/appNoReadUserMessageList")
    Call<String> getNoReadMessage(@Query("username") String username, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    @GET("usermessage/appReadUserMessageList")
    Call<String> getReadMessage(@Query("username") String username, @Query("lastTime") String lastTime, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);

    /**
     * messageID is an int and always sent, while messageStatus and messageCount are strings that
     * Retrofit drops from the query when null.
     */
    @GET("usermessage/appSetMessageStatus")
    Call<String> changeMegStatue(@Query("username") String username, @Query("messageID") int messageID, @Query("messageStatus") String messageStatus, @Query("messageCount") String messageCount, @Query("source") String source, @Query("user.os") String userOs, @Query("client.version") String clientVersion, @Query("user.os.version") double userOSVersion);
}
