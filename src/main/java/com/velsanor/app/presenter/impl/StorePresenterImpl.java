/*
 * Serves the prize store, props, coin records and delivery addresses. Each method forwards its
 * arguments to the matching StoreModel call and turns the reply into one call on the given view.
 * Every callback follows the same path. A null body shows a fixed network-failure message via
 * loadFaile; otherwise the body is parsed and bizSuccess picks the view's specific success method
 * or loadFaile with the server's errorMsg. Parse errors go to mModel.dataError and transport
 * failures to mModel.netError. Replies with a typed payload are mapped into result classes with
 * fastjson, while flag-and-message replies are read with org.json. One shared instance implements
 * both AddressPresenter and StorePresenter over a single model.
 */
package com.velsanor.app.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.velsanor.app.entity.AddressResult;
import com.velsanor.app.entity.CoinRuleListResult;
import com.velsanor.app.entity.PrizeExchangListResult;
import com.velsanor.app.entity.PropDetailResult;
import com.velsanor.app.entity.PropListResult;
import com.velsanor.app.entity.StoreInfo;
import com.velsanor.app.entity.StoreResult;
import com.velsanor.app.entity.UserCoinListResult;
import com.velsanor.app.entity.myPropListResult;
import com.velsanor.app.model.StoreModel;
import com.velsanor.app.presenter.AddressPresenter;
import com.velsanor.app.presenter.StorePresenter;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.view.AddressView;
import com.velsanor.app.view.PropOperatorView;
import com.velsanor.app.view.RequestStatusView;
import com.velsanor.app.view.StorePropView;
import com.velsanor.app.view.StoreView;
import com.velsanor.app.view.myPropListView;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StorePresenterImpl implements AddressPresenter,StorePresenter {

    /**
     * The holder is public, so StorePresenterImpl.SingletonHolder.singleton reaches the same
     * object as this method. Whichever is used first triggers the one lazy construction.
     */
    public static StorePresenterImpl getInstance(){
        return StorePresenterImpl.SingletonHolder.singleton;
    }

    private StorePresenterImpl(){};

    public static final class SingletonHolder{
        public static final StorePresenterImpl singleton = new StorePresenterImpl();
    }

    /**
     * Shared by every request from every view. It is built from myApplication.Instance when the
     * singleton is first created, so that field must be set before then.
     */
    private final StoreModel mModel = new StoreModel(myApplication.Instance);

    @Override
    public void getAddressList(String name, final AddressView view) {
        // showLoading runs before the request here. propsList, propDetail, buyProp, myPropList,
        // confirmUseProp and useProp skip it, so their views get no loading state from this class.
        view.showLoading();
        mModel.getAddressList(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try{
                    // Retrofit gives a null body for a non-2xx HTTP status. That case is reported
                    // with the fixed connection-failure text, not as a data error.
                    if(response.body() == null){
                        view.loadFaile("网络连接失败");
                    }else{
                    // fastjson maps the body's fields onto AddressResult. A malformed body throws
                    // and lands in the catch, which takes any Exception.
                    final AddressResult addressResult = JSONObject.parseObject(response.body(),AddressResult.class);
                    if(addressResult.isBizSuccess()){
                        view.getAddressList(addressResult);
                    }else{
                        view.loadFaile(addressResult.getErrorMsg());
                    }}
                }catch (Exception e){
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void prizeList(String name,final StoreView view) {
        view.showLoading();
        mModel.prizeList(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try{
                    if(response.body() == null){
                        view.loadFaile("网络连接失败");
                    }else{
                        // The whole parsed StoreResult, not just a list inside it, is handed to
                        // storeList.
                        StoreResult storeResult = JSONObject.parseObject(response.body(),StoreResult.class);
                        if(storeResult.isBizSuccess()){
                            view.storeList(storeResult);
                        }else{
                            view.loadFaile(storeResult.getErrorMsg());
                        }
                    }
                }catch (Exception e){
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void propsList(final StorePropView view) {
        // No user argument and no loading state: the props list request carries only the callback.
        mModel.propsList( new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try{
                    if(response.body() == null){
                        view.loadFaile("网络连接失败");
                    }else{
                        PropListResult result = JSONObject.parseObject(response.body(),PropListResult.class);
                        if(result.isBizSuccess()){
                            view.propList(result);
                        }else{
                            view.loadFaile(result.getErrorMsg());
                        }
                    }
                }catch (Exception e){
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void addAndModifyAddress(String name, AddressResult.AddressInfoEntity addr, final AddressView view) {
        view.showLoading();
        mModel.addAndModifyAddress(name, addr, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try{
                    if(response.body() == null){
                        view.loadFaile("网络连接失败");
                    }else{
                         // Only the flag and messages are needed, so the body is read with
                         // org.json's JSONObject. It is written fully qualified because the
                         // imported JSONObject is fastjson's.
                         org.json.JSONObject json = new org.json.JSONObject(response.body());
                        // getBoolean throws JSONException when bizSuccess is missing or not a
                        // boolean; the catch below sends that to dataError.
                        if(json.getBoolean("bizSuccess")){
                            view.addAndModifyAddressSucces();
                        }else{
                            view.loadFaile(json.getString("errorMsg"));
                        }
                    }
                }catch (Exception e){
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void prizeDetail(String name, int prizeId, final StoreView view) {
        view.showLoading();
        mModel.prizeDetail(name, prizeId, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // From here on, the null check runs outside the try, and the try wraps only
                // parsing and the view calls.
                if(response.body() == null){
                    view.loadFaile("网络连接失败");
                }else{
                    try{
                        StoreInfo info = JSONObject.parseObject(response.body(),StoreInfo.class);
                        if(info.isBizSuccess()){
                            view.prizeDetail(info);
                        }else{
                            view.loadFaile(info.getErrorMsg());
                        }
                    }catch (Exception e){
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void propDetail(String username, int propId, final PropOperatorView view) {
        // Like the other prop operations, this shows no loading state; the PropOperatorView hears
        // only the outcome.
        mModel.propDetail(username, propId, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body() == null){
                    view.loadFaile("网络连接失败");
                }else{
                    try{
                        final PropDetailResult result = JSONObject.parseObject(response.body(),PropDetailResult.class);
                        if(result.isBizSuccess()){
                            view.getPropDetailSuccess(result);
                        }else{
                            view.loadFaile(result.getErrorMsg());
                        }
                    }catch (Exception e){
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void buyProp(String username, int propId, final PropOperatorView view) {
        mModel.buyProp(username, propId, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body() == null){
                    view.loadFaile("网络连接失败");
                }else{
                    try{
                        // Only JSONException is caught here, so exceptions of other types thrown
                        // by a view call are not turned into dataError.
                        org.json.JSONObject json = new org.json.JSONObject(response.body());
                        if(json.getBoolean("bizSuccess")){
                            // A success reply must also carry successMsg. Without it, getString
                            // throws and the purchase is reported through dataError even though
                            // bizSuccess was true.
                            view.propBuySuccess(json.getString("successMsg"));
                        }else{
                            view.loadFaile(json.getString("errorMsg"));
                        }
                    }catch (JSONException e){
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void myPropList(String username, int pageNumber, final myPropListView view) {
        mModel.myPropList(username, pageNumber, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body() == null){
                    view.loadFaile("网络连接失败");
                }else{
                    try{
                        // This class keeps no paging state; pageNumber is forwarded to the model
                        // as given.
                        myPropListResult result = JSONObject.parseObject(response.body(),myPropListResult.class);
                        if(result.isBizSuccess()){
                           view.loadMyPropListSuccess(result);
                        }else{
                            view.loadFaile(result.getErrorMsg());
                        }
                    }catch (Exception e){
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void confirmUseProp(String username, int propId, final PropOperatorView view) {
        mModel.confirmUseProp(username, propId, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body() == null){
                    view.loadFaile("网络连接失败");
                }else{
                    try{
                        org.json.JSONObject json = new org.json.JSONObject(response.body());
                        if(json.getBoolean("bizSuccess")){
                            // The success text is read from the msg key, not from successMsg as in
                            // buyProp and prizeExchange. A success reply lacking msg ends in
                            // dataError.
                            view.confirmUsePropSuccess(json.getString("msg"));
                        }else{
                            view.loadFaile(json.getString("errorMsg"));
                        }
                    }catch (JSONException e){
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void useProp(String username, int propId, final RequestStatusView view) {
        mModel.useProp(username, propId, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body() == null){
                    view.loadFaile("网络连接失败");
                }else{
                    try{
                        org.json.JSONObject json = new org.json.JSONObject(response.body());
                        if(json.getBoolean("bizSuccess")){
                            // The view gets a fixed code 0 and the whole raw body string, with no
                            // fields pulled out here.
                            view.requestSuccess(0,response.body());
                        }else{
                            view.loadFaile(json.getString("errorMsg"));
                        }
                    }catch (JSONException e){
                        mModel.dataError(view);
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void checkUserCanExchange(String username, int id, final StoreView view) {
        view.showLoading();
        mModel.checkUserCanExchange(username, id, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body() == null){
                    view.loadFaile("网络连接失败");
                }else{
                    try{
                        org.json.JSONObject json = new org.json.JSONObject(response.body());
                        if(json.getBoolean("bizSuccess")){
                            // promptInfo is optional and stays null when the key is absent. A body
                            // of {"bizSuccess":true} yields canExchangeGood(null), while a present
                            // value is passed through.
                            String promptInfo = null;
                            if (json.has("promptInfo")){
                                promptInfo = json.getString("promptInfo");
                            }
                            view.canExchangeGood(promptInfo);
                        }else{
                            view.loadFaile(json.getString("errorMsg"));
                        }
                    }catch (JSONException e){
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void prizeExchange(String name, int id, String addressInfo, final StoreView view) {
        view.showLoading();
        // addressInfo is forwarded as a ready-made string; this method neither builds nor checks
        // it.
        mModel.prizeExchange(name, id, addressInfo, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body() == null){
                    view.loadFaile("网络连接失败");
                }else{
                    try{
                        org.json.JSONObject json = new org.json.JSONObject(response.body());
                        if(json.getBoolean("bizSuccess")){
                            // As with buyProp, a missing successMsg turns a successful exchange
                            // into a dataError report.
                            view.exchangeGoodSuccess(json.getString("successMsg"));
                        }else{
                            view.loadFaile(json.getString("errorMsg"));
                        }
                    }catch (JSONException e){
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void getPrizeExchangList(String name, final StoreView view) {
        view.showLoading();
        mModel.getPrizeExchangList(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body() == null){
                    view.loadFaile("网络连接失败");
                }else{
                    try{
                        // The full PrizeExchangListResult is mapped with fastjson; any Exception
                        // while mapping or in the view callback ends in dataError.
                        PrizeExchangListResult result = JSONObject.parseObject(response.body(),PrizeExchangListResult.class);
                        if(result.isBizSuccess()){
                            view.prizeExchangList(result);
                        }else{
                            view.loadFaile(result.getErrorMsg());
                        }
                    }catch (Exception e){
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void getUserCoinList(String name, int pageNumber, final StoreView view) {
        view.showLoading();
        // pageNumber is forwarded unchanged, and the view receives the whole parsed
        // UserCoinListResult for that page.
        mModel.getUserCoinList(name, pageNumber, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body() == null){
                    view.loadFaile("网络连接失败");
                }else{
                    try{
                        UserCoinListResult result = JSONObject.parseObject(response.body(),UserCoinListResult.class);
                        if(result.isBizSuccess()){
                            view.userCoinList(result);
                        }else{
                            view.loadFaile(result.getErrorMsg());
                        }
                    }catch (Exception e){
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }

    @Override
    public void coinRuleList(String username, final StoreView view) {
        view.showLoading();
        mModel.coinRuleList(username, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body() == null){
                    view.loadFaile("网络连接失败");
                }else{
                    try{
                        // Same fastjson path as the other list calls: a malformed body or a
                        // failing view callback ends in dataError rather than loadFaile.
                        CoinRuleListResult result = JSONObject.parseObject(response.body(),CoinRuleListResult.class);
                        if(result.isBizSuccess()){
                            view.coinRuleList(result);
                        }else{
                            view.loadFaile(result.getErrorMsg());
                        }
                    }catch (Exception e){
                        mModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }
}
