/*
 * Wraps each address, prize, prop and coin endpoint of StoreApi in a method that builds a Retrofit
 * call and hands it, with the caller's callback, to RetrofitUtils.exeRequest. The API proxy is
 * created once in the constructor and every method reuses it. Each method first asks the inherited
 * checkNet(). When that returns false nothing is sent and the callback is never invoked, so
 * callers must not wait on it in that case. Every request ends with the same four trailing values:
 * the literal "ANDROID" twice, then the inherited AppVersionName and AndroidVersion, in that
 * order.
 */
package com.velsanor.app.model;

import android.content.Context;

import com.velsanor.app.api.StoreApi;
import com.velsanor.app.entity.AddressResult;
import com.zennolio.library.http.retrofit.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class StoreModel extends BaseModel {
    /**
     * Final, so all methods here send through the one proxy built at construction.
     */
    private final StoreApi mApi;

    public StoreModel(Context context) {
        // createApi receives the Context passed in; the model keeps only the resulting proxy, not
        // the Context itself.
        mApi = RetrofitUtils.createApi(context, StoreApi.class);
    }

    /**
     * Adds or modifies an address from the fields of addressInfo. It must not be null once
     * checkNet() passes, because its getters are called directly with no check.
     */
    public void addAndModifyAddress(String userId, AddressResult.AddressInfoEntity addressInfo,
                                           Callback<String> callback) {
        if (checkNet()) {
            // An entityID of 0 is sent as an empty string and any other value as its decimal text,
            // so 42 becomes "42"; the other address fields go out exactly as the getters return
            // them.
            Call<String> stringCall = mApi.addAndModifyAddress(
                    userId,
                    addressInfo.getReceiver(),
                    addressInfo.getPhone(),
                    addressInfo.getAddress(),
                    addressInfo.getEntityID() == 0 ? "" : addressInfo.getEntityID() + "",
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            // A response or failure reaches the caller only through this callback, because the
            // method itself returns nothing.
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * Only the uuid selects the list; no page number is sent, unlike getUserCoinList and
     * myPropList.
     */
    public void getAddressList(String uuid, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.getAddressList(uuid,
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void prizeList(String uuid, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.prizeList(uuid,
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * Here entityID goes out as an int rather than as text as in addAndModifyAddress, so 0 is sent
     * as 0 and not as an empty string.
     */
    public void propDetail(String uuid, int entityID, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.propDetail(uuid,
                    entityID,
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void prizeDetail(String uuid, int entityID, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.prizeDetail(uuid,
                    entityID,
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * This sends its own request and stores no result, so a later prizeExchange is not held back
     * by anything this method learns.
     */
    public void checkUserCanExchange(String uuid, int entityID, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.checkUserCanExchange(uuid,
                    entityID,
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * userAddres is forwarded as the string given; this method does not build it from an
     * AddressInfoEntity.
     */
    public void prizeExchange(String uuid, int entityID, String userAddres, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.prizeExchange(uuid,
                    entityID,
                    userAddres,
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void getPrizeExchangList(String uuid, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.getPrizeExchangList(uuid,
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * pageNum is forwarded unchanged and this model keeps no paging state, so the caller tracks
     * which page comes next.
     */
    public void getUserCoinList(String uuid, int pageNum, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.getUserCoinList(uuid, pageNum,
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void coinRuleList(String uuid, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.coinRuleList(uuid,
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * This is the only call in the class with no user identifier, so the request carries just the
     * four trailing values.
     */
    public void propsList(Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.propsList("ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * buyProp, confirmUseProp and useProp each send an independent request. The class keeps no
     * state between them, so any sequence among them is left to the caller.
     */
    public void buyProp(String uuid, int propId, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.buyProp(uuid, propId,
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void confirmUseProp(String uuid, int propId, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.confirmUseProp(uuid, propId,
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    public void useProp(String uuid, int propId, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.useProp(uuid, propId,
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

    /**
     * As in getUserCoinList, pageNum is sent with no bounds check, so a zero or negative page
     * reaches the server unchanged.
     */
    public void myPropList(String uuid, int pageNum, Callback<String> callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.myPropList(uuid, pageNum,
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

}
