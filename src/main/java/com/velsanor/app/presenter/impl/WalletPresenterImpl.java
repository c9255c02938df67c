/*
 * Requests a user's wallet information through a shared WalletModel and reports it to a
 * WalletInfoView. The reply is screened by mModel.noData and parsed with fastjson into
 * WalletInfoResult. bizSuccess then picks getWalletInfoSuccess or loadFaile with the server's
 * errorMsg; parse errors go to dataError and transport failures to netError.
 */
package com.velsanor.app.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.velsanor.app.entity.WalletInfoResult;
import com.velsanor.app.model.WalletModel;
import com.velsanor.app.presenter.WalletPresenter;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.view.WalletInfoView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletPresenterImpl implements WalletPresenter {

    /**
     * Returns the one shared instance rather than a new object; the package-private holder builds
     * it on first access.
     */
    public static WalletPresenterImpl newInstance(){
        return SingletonHolder.singletion;
    }


    static final class SingletonHolder{
        static final WalletPresenterImpl singletion = new WalletPresenterImpl();
    }

    private WalletPresenterImpl(){}
    /**
     * Built with myApplication.Instance when the singleton is created, so that field must be set
     * before the first newInstance call.
     */
    private final WalletModel mModel = new WalletModel(myApplication.Instance);
    @Override
    public void getWalletInfo(String username, final WalletInfoView view) {
        mModel.getWalletInfo(username, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(!mModel.noData(response,view)){
                    try{
                    WalletInfoResult walletInfoResult = JSONObject.parseObject(response.body(),WalletInfoResult.class);
                    if(walletInfoResult.isBizSuccess()){
                        view.getWalletInfoSuccess(walletInfoResult);
                    }else{
                        view.loadFaile(walletInfoResult.getErrorMsg());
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
