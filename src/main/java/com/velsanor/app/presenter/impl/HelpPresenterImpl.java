/*
 * Fetches the launch image, the app configuration and the update check through HelpModel, each
 * with an asynchronous Retrofit callback carrying the body as a string. Each callback returns
 * early when the model reports no data, parses the body as JSON, and branches on bizSuccess to the
 * view's success method or to loadFaile. JSON errors go to dataError and transport failures go to
 * netError. getAppConfig also updates a static setting and a stored preference before notifying
 * the view.
 */
package com.velsanor.app.presenter.impl;

import com.velsanor.app.config.Constant;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.AppInfo;
import com.velsanor.app.model.HelpModel;
import com.velsanor.app.presenter.HelpPresenter;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.view.AppConfigView;
import com.velsanor.app.view.CheckAppView;
import com.velsanor.app.view.GuideView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 辅助逻辑:启动图、App配置和检测更新
 */
public class HelpPresenterImpl implements HelpPresenter {

    /**
     * Created with the presenter from myApplication.Instance and shared by all three requests.
     */
    HelpModel mModel = new HelpModel(myApplication.Instance);

    @Override
    public void getGuideImage(final GuideView view) {
        mModel.getGuideImage(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response, view)) return;
                try {
                    JSONObject json = new JSONObject(response.body());
                    // getBoolean throws JSONException when bizSuccess is missing or not
                    // convertible to a boolean, so such a body ends in dataError rather than in
                    // either branch.
                    if (json.getBoolean("bizSuccess")) {
                        // optString gives an empty string, not null, when url is absent.
                        view.getGuideImageSuccess(json.optString("url"));
                    } else {
                        view.loadFaile(json.optString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Runs for transport problems such as no connection or a timeout. A server answer
                // with an error status arrives in onResponse instead.
                mModel.netError(view);
            }
        });
    }

    /**
     * 签到入口图片地址保存到 Constant.Setting.SignImgURL,供首页显示签到入口
     */
    @Override
    public void getAppConfig(final AppConfigView view) {
        mModel.getAppConfig(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response, view)) return;
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (json.getBoolean("bizSuccess")) {
                        // Set before appConfigSuccess, so the view already reads the new value. An
                        // absent key leaves it null rather than empty.
                        Constant.Setting.SignImgURL = json.optString("signImgUrl", null);
                        // 下次启动是否显示封面广告
                        UserSettingPreference.saveHomeAD(json.optBoolean("showHomeAD"));
                        // Flags missing from the body read as false through optBoolean, here and
                        // for showHomeAD above.
                        view.appConfigSuccess(json.optBoolean("newsFlag"), json.optBoolean("dynamicFlag"));
                    } else {
                        view.loadFaile(json.optString("errorMsg"));
                    }
                } catch (JSONException e) {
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
    public void checkAppUpdate(final CheckAppView view) {
        mModel.checkAppUpdate(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mModel.noData(response, view)) return;
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (json.getBoolean("bizSuccess")) {
                        // AppInfo is built from the whole JSON object inside the try, so a
                        // JSONException from AppInfo.ParseData is handled by the same dataError
                        // path.
                        view.checkAppVersion(AppInfo.ParseData(json));
                    } else {
                        view.loadFaile(json.optString("errorMsg"));
                    }
                } catch (JSONException e) {
                    mModel.dataError(view);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mModel.netError(view);
            }
        });
    }
}
