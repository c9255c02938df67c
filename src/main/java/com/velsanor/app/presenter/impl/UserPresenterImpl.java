/*
 * Connects user-account screens to the network layer: login, third-party login, registration,
 * phone and payment verification codes, daily sign-in, tally settings, payment-account binding and
 * profile edits. Each public method hands its arguments to the shared UserModel together with a
 * Retrofit Callback<String>, then, when the reply arrives, reads the JSON body's success flag and
 * calls either a success method on the supplied view or a failure method with the body's
 * "errorMsg". Password and third-party login chain two requests: the first reply yields a
 * "userID", and a second getUserInfo request turns it into a User handed to the UserView. All
 * methods share one UserModel held by a process-wide singleton, while each code-request call
 * builds its own countdown helper.
 */
package com.velsanor.app.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.velsanor.app.entity.ActivityUserListResult;
import com.velsanor.app.entity.AppPersonCenterResult;
import com.velsanor.app.entity.CheckMendSigninView;
import com.velsanor.app.entity.SignInRanklistResult;
import com.velsanor.app.entity.SigninResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.UserSigninDetailResult;
import com.velsanor.app.entity.UserSigninDetailView;
import com.velsanor.app.entity.getAliPayInfoResult;
import com.velsanor.app.entity.getMobileResult;
import com.velsanor.app.entity.getTallyStatusResult;
import com.velsanor.app.helper.countdowHelper;
import com.velsanor.app.model.UserModel;
import com.velsanor.app.presenter.RegisterPresenter;
import com.velsanor.app.presenter.ResetPassPresenter;
import com.velsanor.app.presenter.UserPresenter;
import com.velsanor.app.presenter.VerfityCodePresenter;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.view.CheckSigninView;
import com.velsanor.app.view.ActivityUserListResultView;
import com.velsanor.app.view.AddSigninResultView;
import com.velsanor.app.view.AppPersonCenterView;
import com.velsanor.app.view.AuthLoginView;
import com.velsanor.app.view.FeedBackView;
import com.velsanor.app.view.GetCollectStatusView;
import com.velsanor.app.view.HasNoReadMsgView;
import com.velsanor.app.view.RegisterView;
import com.velsanor.app.view.RequestStatusView;
import com.velsanor.app.view.ResetPassView;
import com.velsanor.app.view.SignInView;
import com.velsanor.app.view.SigninRankResultView;
import com.velsanor.app.view.TallyStatusView;
import com.velsanor.app.view.UserBindMobileView;
import com.velsanor.app.view.UserView;
import com.velsanor.app.view.VerfityCodeView;
import com.velsanor.app.view.changeUserImageView;
import com.velsanor.app.view.changeUserNameView;
import com.velsanor.app.view.changeUserPassView;
import com.velsanor.app.view.getAliPayView;
import com.velsanor.app.view.getMobileView;
import com.velsanor.app.view.setTallyStatusView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One object implements four presenter interfaces, so the same singleton serves the user,
 * verification-code, reset-password and register screens; callers reach it through getInstance
 * because the constructor is private.
 */
public class UserPresenterImpl implements UserPresenter, VerfityCodePresenter, ResetPassPresenter, RegisterPresenter {

    /**
     * Built once, when the singleton is first created, from whatever myApplication.Instance holds
     * at that moment; later changes to myApplication.Instance do not reach this field, and every
     * request in this class goes through this one model.
     */
    private final  UserModel userModel = new UserModel(myApplication.Instance);

    /**
     * Returns the holder's static field; the holder class is initialized on first access, so the
     * instance is created lazily and the JVM's class-initialization rules make that creation
     * happen once even if several threads call here together.
     */
    public static UserPresenterImpl getInstance() {
        return UserPresenterImpl.SingletonHolder.singleton;
    }
    /**
    * Description:第三方登录
    * Param:
    * 1.openid：openID
    * 2.authLoginView：登录后的操作
    * 3.UserView：异常情况操作
    */
    @Override
    public void authLogin(final String openid , final AuthLoginView view,final UserView userView) {
        // The loading state is started here, but nothing in this class ever ends it, so each view
        // callback reached below (createUser, loadFaile, or the UserView methods) is where the
        // screen has to clear it.
        view.showLoading();
        userModel.authLogin(openid , new Callback<String>() {
            @Override
            public void onResponse(final Call call, Response response) {
                // When noData returns true this callback stops without touching the views; the
                // AuthLoginView is passed in, so any reporting of an empty reply is left to the
                // model.
                if (!userModel.noData(response,view)) {
                    try {
                        JSONObject json = new JSONObject(response.body().toString());
                        // Three outcomes follow: bizSuccess false goes to loadFaile with
                        // "errorMsg"; bizSuccess true with successCode "NO_USER" goes to
                        // createUser and sends no further request; bizSuccess true without that
                        // code starts the user-info request. The has() check keeps a reply with no
                        // successCode from raising JSONException.
                        if (json.getBoolean("bizSuccess")) {//登录操作成功
                            //  未绑定用户id
                            if (json.has("successCode")&&json.getString("successCode").equals("NO_USER")) {
                                //提示用户填写表单信息
                                view.createUser();//创建用户
                            }else{
                                // A missing "userID" throws JSONException and ends in the outer
                                // dataError, so the second request is only sent once an id was
                                // read. It is final so the inner callback can stamp it on the
                                // User.
                                final String uuid = json.getString("userID");
                                //根据用户id获取用户信息
                                userModel.getUserInfo(uuid, new Callback<String>() {
                                    @Override
                                    public void onResponse(Call call, Response response) {
                                        if (!userModel.noData(response,view)) {
                                            try {
                                                JSONObject childJson = new JSONObject(response.body().toString());
                                                if (childJson.getBoolean("bizSuccess")) {
                                                    // The whole body is parsed a second time into a User
                                                    // after the org.json pass has confirmed bizSuccess;
                                                    // the org.json object is only used for the flag and
                                                    // the error text.
                                                    User user  = User.parseObject(response.body().toString(),User.class);
                                                    // The uuid from the first reply is set on the User
                                                    // explicitly, so the object given to loginSuccess
                                                    // always carries the id that was used to fetch it.
                                                    user.setUuid(uuid);
                                                    userView.loginSuccess(user);
                                                }else{
                                                    String msg = childJson.getString("errorMsg");
                                                    userView.showLoginFaile(msg);
                                                }
                                            } catch (JSONException e) {
                                                // Parse errors and network failures of the second
                                                // request are reported to the AuthLoginView, while
                                                // its success and business failure go to the
                                                // UserView, so both views must be alive until the
                                                // chain ends.
                                                userModel.dataError(view);
                                            }
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call call, Throwable t) {
                                        userModel.netError(view);
                                    }
                                });
                            }
                        }else{// 登录操作失败
                            // If the failure reply has no "errorMsg", getString throws and the
                            // catch below reports a data error instead of calling loadFaile.
                            String msg = json.getString("errorMsg");
                            view.loadFaile(msg);
                        }
                    } catch (JSONException e) {
                        userModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Only transport failures (no HTTP reply at all) arrive here; an HTTP error status
                // still comes through onResponse.
                userModel.netError(view);
            }
        });
    }

    @Override
    public void getVerifyCode(String mobile, boolean isRequestSmsType, final VerfityCodeView view) {
        // A fresh countdown helper is made for every call and bound to this view, so two quick
        // calls would each hold their own helper; it is started only after a successful reply.
        final countdowHelper countdowHelper = new countdowHelper(myApplication.Instance);
        countdowHelper.setVerfityListener(view);
        view.showLoading();
        userModel.getVerifyCode(mobile, isRequestSmsType, new Callback<String>() {//获取验证码请求
            @Override
            public void onResponse(Call call, Response response) {//请求成功
                // Retrofit gives a null body for non-2xx statuses as well as for empty replies, so
                // an HTTP error is shown to the user with the same network-failure text as a
                // transport failure.
                if (response.body() == null) {
                    view.failure("网络连接失败");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    // On success the steps run in a fixed order: the view is told the request
                    // worked, receives the "sign" value, disables its button, and only then does
                    // the helper begin counting. A missing "sign" throws before the countdown
                    // starts, so the view gets a parse-failure message after requestSuccess was
                    // already called.
                    if (json.getBoolean("bizSuccess")) {
                        view.requestSuccess();//请求成功操作
                        view.verfitySuccess(json.getString("sign"));
                        view.Countdown(); //倒计时失能
                        countdowHelper.startCountdown();//启动倒计时
                    }else {
                        view.failure(json.getString("errorMsg"));// 请求失败
                    }
                } catch (JSONException e) {
                    // Covers both a body that is not JSON and a body lacking "bizSuccess", "sign"
                    // or "errorMsg".
                    view.failure("数据解析失败");
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                view.failure("网络连接失败");
            }
        });
    }

    @Override
    public void userSignIn(String name, final SignInView view) {
        // Unlike the login methods, no loading state is shown for the sign-in request.
        userModel.userSignIn(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null){
                    view.loadFaile("网络连接失败");
                }
                else {
                    try {
                        // The broad catch below covers any runtime exception here, including one
                        // thrown by the view's own success or failure callback, and routes it to
                        // dataError.
                        SigninResult result = com.alibaba.fastjson.JSONObject.parseObject(response.body().toString(), SigninResult.class);
                        if (result.isBizSuccess()){
                            view.singinSuccess(result);
                        }else{
                            view.loadFaile(result.getErrorMsg());
                        }
                    }catch (Exception e){
                        userModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void checkSignIn(String name, final CheckSigninView view) {
        userModel.checkSignIn(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null){
                    view.loadFaile("网络连接失败");
                }
                else {
                    JSONObject json;
                    try {
                        // Response is typed as String here, so the body is used directly without
                        // toString; the org.json constructor throws JSONException for text that is
                        // not a JSON object.
                        json = new JSONObject(response.body());
                        if (json.getBoolean("bizSuccess")) {
                            // Only the exact string "YES" counts as signed in today; for example
                            // "yes", "NO" or an empty string all give false, and a missing key
                            // throws and goes to dataError.
                            view.checkSigninSuccess("YES".equals(json.getString("todayIsLogin")));
                        }else
                            view.loadFaile(json.getString("errorMsg"));
                    } catch (JSONException e) {
                        userModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void userSignInDetail(String name, String queryTime, final UserSigninDetailView view) {
        userModel.userSigninDetail(name, queryTime, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null){
                    view.loadFaile("网络连接失败");
                }
                else {
                    try {
                        // Parsed straight into a result object whose own bizSuccess and errorMsg
                        // drive the branch, so the full detail object reaches the view without
                        // further handling here.
                        UserSigninDetailResult result = JSON.parseObject(response.body(), UserSigninDetailResult.class);
                        if (result.isBizSuccess()){
                            view.getUserSigninDetailSuccess(result);
                        }else{
                            view.loadFaile(result.getErrorMsg());
                        }
                    }catch (Exception e){
                        userModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    /**
    * Description:获取用户信息
    * Param:
    * 1.uuid：用户id
    * 2.UserView：成功操作
    */
    @Override
    public void getUserInfo(final String uuid,final UserView view) {
        // Same two-stage parse as the second login step, but success calls getUserInfo instead of
        // loginSuccess, so the screen can tell a profile refresh apart from a fresh login.
        userModel.getUserInfo(uuid, new Callback<String>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (!userModel.noData(response,view)) {
                    try {
                        JSONObject childJson = new JSONObject(response.body().toString());
                        if (childJson.getBoolean("bizSuccess")) {
                            User user  = User.parseObject(response.body().toString(),User.class);
                            user.setUuid(uuid);
                            view.getUserInfo(user);
                        } else{
                            String msg = childJson.getString("errorMsg");
                            // A business failure is reported with showLoginFaile even though this
                            // is not a login, so the UserView shows the same failure path for
                            // both.
                            view.showLoginFaile(msg);
                        }

                    } catch (JSONException e) {

                        userModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void checkSignInOption(String uuid, final CheckMendSigninView view) {
        userModel.checkSignInOption(uuid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // As in every noData-guarded callback, a true result ends handling here and no
                // view method is called by this code.
                if (!userModel.noData(response,view)){
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if (json.getBoolean("bizSuccess")) {
                            // The reply's "addSignMsg" text is passed through as is; a successful
                            // reply without it throws and is reported as a data error.
                            view.checkMendSigninSuccess(json.getString("addSignMsg"));
                        } else {
                            view.loadFaile(json.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        userModel.dataError(view);
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void addSignIn(String uuid, final AddSigninResultView view) {
        userModel.addSignIn(uuid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!userModel.noData(response,view)) {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if (json.getBoolean("bizSuccess")) {
                            // Success text comes from the reply's "successMsg"; if a successful
                            // reply omits it, the user sees a data error even though the server
                            // accepted the request.
                            view.addSigninSuccess(json.getString("successMsg"));
                        } else {
                            view.loadFaile(json.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        userModel.dataError(view);
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void signInRanklist(final SigninRankResultView view) {
        userModel.signinRankList(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!userModel.noData(response,view)){
                    try {
                        // Any exception during parsing or in the view callbacks is swallowed by
                        // the catch below and shown as a data error.
                        SignInRanklistResult result = JSON.parseObject(response.body() , SignInRanklistResult.class);
                        if (result.isBizSuccess()){
                            view.getSigninRankListSuccess(result);
                        }else
                            view.loadFaile(result.getErrorMsg());

                    }catch (Exception e){userModel.dataError(view);}
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void activityUserList(final ActivityUserListResultView view) {
        userModel.activityUserList(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The rank list and activity list methods take no argument, so the model decides
                // what the request contains.
                if (!userModel.noData(response,view)){
                    try {
                        ActivityUserListResult result = JSON.parseObject(response.body() , ActivityUserListResult.class);
                        if (result.isBizSuccess()){
                            view.getActivityUserListSuccess(result);
                        }else
                            view.loadFaile(result.getErrorMsg());
                    }catch (Exception e){
                        userModel.dataError(view);
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void hasNoReadMsg(String name, final com.velsanor.app.view.HasNoReadMsgView view) {
        userModel.hasNoReadMsg(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!userModel.noData(response,view)){
                    try {
                        JSONObject json = new JSONObject(response.body());
                        // There is no else branch: a reply with bizSuccess false produces no view
                        // callback at all and the badge counts stay as they were.
                        if (json.getBoolean("bizSuccess")) {
                            // Both counts are read before either view method is called, so a reply
                            // missing "dynamicCount" reports a data error without updating the
                            // message count either.
                            int count = json.getInt("messageCount");
                            int dynamicCount = json.getInt("dynamicCount");
                            view.MessageCount(count);
                            view.DynamicCount(dynamicCount);
                        }
                    }catch (JSONException e){userModel.dataError(view);}
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    /**
    * Description:获取记账设置状态
    * Param:name 用户名，view 回调
    */
    @Override
    public void getTallyStatus(String name, final TallyStatusView view) {
        userModel.getTallyStatus(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!userModel.noData(response,view)) {
                    try {
                        // Parsed with fastjson into a typed result; a reply that cannot be mapped
                        // ends in dataError through the broad catch.
                        getTallyStatusResult result = com.alibaba.fastjson.JSONObject.parseObject(response.body(), getTallyStatusResult.class);
                        if (result.isBizSuccess()){
                            view.getTallyStatusSuccess(result);
                        }else{
                            view.loadFaile(result.getErrorMsg());
                        }
                    } catch (Exception e) {
                        userModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    public void setTallySMSRemind(String name ,int status, final com.velsanor.app.view.setTallyStatusView view){
        // Thin wrapper that fixes the setting type to "open_sms_remind"; the status int is
        // forwarded unchanged, so its meaning is whatever the server expects for that setting.
        setTallyStatus(name, "open_sms_remind",status, view);
    }

    public void setTallyStatisticsYear(String name ,int status, final com.velsanor.app.view.setTallyStatusView view){
        // Same as the other wrappers but for the "count_this_year" setting.
        setTallyStatus(name, "count_this_year",status, view);
    }

    public void setTallySendBackup(String name , int status, final  com.velsanor.app.view.setTallyStatusView view){
        // Same pattern for the "open_send_excel" setting.
        setTallyStatus(name, "open_send_excel",status, view);
    }

   @Override
   @Deprecated
    public void setTallyStatus(String name, String type , int status , final com.velsanor.app.view.setTallyStatusView view) {
       // All three wrappers end up here, so any change to the reply handling below affects every
       // tally setting at once.
       userModel.setTallyStatus(name, type,status, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!userModel.noData(response,view)) {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if (json.getBoolean("bizSuccess")) {
                            // Success carries no data back; the view must already know which
                            // setting and status it asked for.
                            view.setTallyStatusSuccess();
                        } else
                            view.loadFaile(json.getString("errorMsg"));

                    } catch (JSONException e) {
                        userModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void appPersonCenter(String name, final com.velsanor.app.view.AppPersonCenterView view) {
        userModel.appPersonCenter(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!userModel.noData(response,view)){
                    try {
                        // Parsed into a typed result for the personal-center screen; errors in
                        // parsing or in the view callbacks all become dataError.
                        AppPersonCenterResult result = com.alibaba.fastjson.JSONObject.parseObject(response.body(), AppPersonCenterResult.class);
                        if (result.isBizSuccess()){
                            view.getPersonCenterSuccess(result);
                        }else{
                            view.loadFaile(result.getErrorMsg());
                        }
                    }catch (Exception e){
                        userModel.dataError(view);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    /**
    * Description:注册用户
    * Param:
    * 1.openid：OpenID
    * 2.userheader：用户头像地址
    * 3.sex:用户性别
    * 4.regType:用户类型
    * 5.mobile:用户手机号
    * 6.rand:验证码Key
    * 7.sign:验证签名
    * 8.UserView：成功操作
    */
    @Override
    public void authRegister(String name, final String openid, String  userheader ,
                             String  sex ,  String regType , String mobile , String rand ,
                             String sign , final  UserView userView) {
        // The arguments are forwarded to the model in the same order as received; on success this
        // runs the same id-then-user-info chain as login, ending in loginSuccess.
        userModel.authRegister(name , openid , userheader , sex , regType, mobile,rand,sign, new Callback<String>() {
            @Override
            public void onResponse(Call call, Response response) {
                // Uses early returns rather than nesting, but the effect matches the other noData
                // checks: nothing more is done for an empty reply.
                if (userModel.noData(response,userView)) return;
                String result = response.body().toString();
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getBoolean("bizSuccess")) {
                        // The new account's "userID" from the register reply starts the user-info
                        // request; a missing key goes to dataError below.
                        final String uuid = json.getString("userID");
                        //根据用户id获取用户信息
                        userModel.getUserInfo(uuid, new Callback<String>() {
                            @Override
                            public void onResponse(Call call, Response response) {
                                if (userModel.noData(response,userView)) return;
                                try {
                                    JSONObject childJson = new JSONObject(response.body().toString());
                                    if (childJson.getBoolean("bizSuccess")) {
                                        User user  = User.parseObject(response.body().toString(),User.class);
                                        user.setUuid(uuid);
                                        userView.loginSuccess(user);
                                    }else{
                                        String msg = childJson.getString("errorMsg");
                                        userView.showLoginFaile(msg);
                                    }
                                } catch (JSONException e) {
                                    // A parse error in this second step is only printed; no view
                                    // method is called, so the screen is left in whatever state it
                                    // was in.
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onFailure(Call call, Throwable t) {
                                // Transport failures in this chain are reported with
                                // requestFailure on the UserView rather than through netError.
                                userView.requestFailure();
                            }
                        });
                    }else{
                        String msg = json.getString("errorMsg");
                        userView.showLoginFaile(msg);
                    }
                } catch (JSONException e) {
                    userModel.dataError(userView);
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                // Same as the inner failure: the register step and the user-info step report
                // network errors identically.
                userView.requestFailure();
            }
        });
    }

    /**
     * Private so the only instance is the one the holder creates.
     */
    private UserPresenterImpl(){};

    @Override
    public void login(String phone, String pwd, final UserView userView) {
        // The loading state is started on the UserView, and every later outcome of the chain is
        // also reported to that same view.
        userView.showLoading();
        userModel.login(phone, pwd, new Callback<String>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (!userModel.noData(response,userView)) {
                    String result = response.body().toString();
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.getBoolean("bizSuccess")) {
                            // The id read here is used for the second request and stamped on the
                            // resulting User.
                            final String uuid = json.getString("userID");
                            //根据用户id获取用户信息
                            userModel.getUserInfo(uuid, new Callback<String>() {
                                @Override
                                public void onResponse(Call call, Response response) {
                                    if (userModel.noData(response,userView)) return;
                                    try {
                                        JSONObject childJson = new JSONObject(response.body().toString());
                                        if (childJson.getBoolean("bizSuccess")) {
                                            User user = User.parseObject(response.body().toString(), User.class );
                                            user.setUuid(uuid);
                                            userView.loginSuccess(user);
                                        } else {
                                            String msg = childJson.getString("errorMsg");
                                            userView.showLoginFaile(msg);
                                        }
                                    } catch (JSONException e) {
                                        // As in authRegister, a parse error of the user-info reply
                                        // is only printed and no view method is called.
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    // Both stages report a lost connection through requestFailure,
                                    // so the view cannot tell which stage failed.
                                    userView.requestFailure();
                                }
                            });
                        } else {// 登录操作失败
                            String msg = json.getString("errorMsg");
                            userView.showLoginFaile(msg);

                        }
                    } catch (JSONException e) {
                        userModel.dataError(userView);
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                // Unlike authLogin, network failures here do not go through netError.
                userView.requestFailure();
            }
        });
    }

    /**
     * Shared worker for the SMS and voice variants, which differ only in the type string; key and
     * imgCode are sent with the phone, and check is passed straight through to the model.
     */
    void VerfityCode(final boolean check,long key, String imgCode, final String phone,final String type, final VerfityCodeView view) {
        //查看验证码视图控件 是否能进点击
        final countdowHelper countdowHelper = new countdowHelper(myApplication.Instance);
        countdowHelper.setVerfityListener(view);
        view.showLoading();
        // Argument order differs from this method's own parameter order; the model call takes key,
        // imgCode, phone, check, type.
        userModel.verfityPhone(key, imgCode, phone,check, type , new Callback<String>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() == null) {
                    view.failure("网络连接失败");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    if (json.getBoolean("bizSuccess")) {
                        view.requestSuccess();//请求成功操作
                        view.verfitySuccess(json.getString("sign"));
                        view.Countdown(); //倒计时失能
                        countdowHelper.startCountdown();//启动倒计时
                    }else {
                        view.failure(json.getString("errorMsg"));// 请求失败
                        // A business failure here (unlike getVerifyCode) also asks the view for a
                        // new image code, so the next attempt is not made with the old one.
                        view.refreshVerfityImg(); // 刷新图片验证码
                    }
                } catch (JSONException e) {
                    view.failure("数据解析失败");
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                view.failure("网络连接失败");
            }
        });
    }

    @Override
    public void voiceVerfityCode(boolean check, long key, String imgCode, String phone, VerfityCodeView view) {
        // Fixed type "voice"; appSendYZM4Paypwd uses the same string for its non-text case.
        VerfityCode(check , key, imgCode, phone, "voice", view);
    }
    @Override
    public void smsVerfityCode(boolean check, long key, String imgCode, String phone, VerfityCodeView view) {
        // Fixed type "txt", matching the text case of appSendYZM4Paypwd.
        VerfityCode(check , key, imgCode, phone, "txt", view);
    }

    /**
     * 检查手机号
     * @param sign
     * @param modile
     * @param code
     * @param view
     */
    @Override
    public void checkPhone(String  sign, String modile , String code , final VerfityCodeView view) {
        view.showLoading();
        // The model receives mobile, code, sign, a different order from this method's parameters
        // (sign first).
        userModel.checkVerfity(modile,code,sign, new Callback<String>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() == null) {
                    view.failure("网络连接失败");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    if (json.getBoolean("bizSuccess")) {
                        // On success both the reply's "sign" and its "mobile" are handed on;
                        // either key missing makes the whole reply a parse failure.
                        view.checkVerfitySuccess(json.getString("sign") , json.getString("mobile"));
                    }else {
                        view.failure(json.getString("errorMsg"));// 请求失败
                        view.refreshVerfityImg(); // 刷新图片验证码
                    }
                } catch (JSONException e) {
                    view.failure("数据解析失败");
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                view.failure("网络连接失败");
            }
        });
    }

    @Override
    public void resetPass(String sign,final String pass , final ResetPassView view) {
        view.showLoading();
        // The password is passed before the sign here, the reverse of this method's parameter
        // order.
        userModel.resetLoginPass( pass,sign, new Callback<String>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() == null) {
                    view.settingFaile("网络连接失败");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    if (json.getBoolean("bizSuccess")) {
                        // No data is read on success, so a success reply needs only "bizSuccess".
                        view.settingSuccess();
                    }else
                        view.settingFaile(json.getString("errorMsg"));
                } catch (JSONException e) {
                    view.settingFaile("数据解析失败");
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                view.settingFaile("网络连接失败");
            }
        });
    }


    @Override
    public void register(String mobile, String sign, int code, String pass, final RegisterView registerView) {
        registerView.showLoading();
        // The numeric code is forwarded as an int, so any leading zeros a user typed are not kept
        // by this value.
        userModel.register(mobile , code  , pass ,sign, new Callback<String>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() == null) {
                    // All failures of this call, network, business and parse, go to registerFaile,
                    // each with its own message text.
                    registerView.registerFaile("网络连接失败");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    if (json.getBoolean("bizSuccess")) {
                        registerView.registerSuccess();
                    }else
                        registerView.registerFaile(json.getString("errorMsg"));
                } catch (JSONException e) {
                    registerView.registerFaile("数据解析失败");
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                registerView.registerFaile("网络连接失败");
            }
        });
    }

    @Override
    public void userBindMobile(String name, String mobile, String pass, String verifyCode, String yzm, final UserBindMobileView view) {
        // Both verifyCode and yzm are forwarded unchanged; this class does not check either of
        // them.
        userModel.userBindMobile(name, mobile, pass, verifyCode, yzm, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!userModel.noData(response,view)){
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if (json.getBoolean("bizSuccess")) {
                            view.bindMobileSuccess();
                        }else {
                            view.loadFaile(json.getString("errorMsg"));
                        }
                    }catch (JSONException e){userModel.dataError(view);}
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void getCollectStatus(String name, final int type, int bgzUserID, int keyID, final com.velsanor.app.view.GetCollectStatusView view) {
        userModel.getCollectStatus(name, type, bgzUserID, keyID, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!userModel.noData(response,view)){
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if (json.getBoolean("bizSuccess")){
                            boolean collectStatus,gzStatus , likeStatus ;
                            // Each flag is true only for the value 1; for example 0 or 2 both give
                            // false, and a non-numeric value throws and goes to dataError.
                            collectStatus =  json.getInt("collectStatus") == 1 ? true : false;
                            gzStatus = json.getInt("gzStatus") == 1 ? true : false;
                            likeStatus = json.getInt("likeStatus") == 1 ? true : false;
                            // The request type is echoed back so a view that asked for several
                            // types can match the answer to its request.
                            view.getCollectStatusSuccess(type, collectStatus, gzStatus, likeStatus);
                        }else {
                            view.loadFaile(json.getString("errorMsg"));
                        }
                    }catch (JSONException e){
                        userModel.dataError(view);
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void bindAliPay(String name, String realName, String account, String payPwd, boolean isNewAliPay, final com.velsanor.app.view.RequestStatusView view) {
        userModel.bindAliPay(name, realName, account, payPwd,isNewAliPay, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!userModel.noData(response,view)){
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if (json.getBoolean("bizSuccess")){
                            // The whole raw body is given to the view with status code 0, so the
                            // screen itself must read any further fields from it.
                            view.requestSuccess(0, response.body());
                        }else
                            view.loadFaile(json.getString("errorMsg"));
                    }catch (JSONException e){userModel.dataError(view);}
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }


    @Override
    public void getAliPayInfo(String name, final getAliPayView view) {
        userModel.getAliPayInfo(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!userModel.noData(response,view)){
                    try {
                        // Any failure while mapping the body, or inside the view callbacks, ends
                        // in dataError.
                        getAliPayInfoResult result = com.alibaba.fastjson.JSONObject.parseObject(response.body(), getAliPayInfoResult.class);
                        if (result.isBizSuccess()){
                            view.getAliPaySuccess(result);
                        }else{
                            view.loadFaile(result.getErrorMsg());
                        }
                    }catch (Exception e){
                        userModel.dataError(view);
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void bindPayPass(String name, String payPwd, String oldPayPwd, boolean isNewSet, final com.velsanor.app.view.RequestStatusView view) {
        userModel.bindPayPass(name, payPwd, oldPayPwd, isNewSet,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!userModel.noData(response,view)){
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if (json.getBoolean("bizSuccess")){
                            // Code 0 with the server's "successMsg" text; a success reply missing
                            // that key ends in dataError.
                            view.requestSuccess(0, json.getString("successMsg"));
                        }else
                            view.loadFaile(json.getString("errorMsg"));
                    }catch (JSONException e){userModel.dataError(view);}
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });

    }

    @Override
    public void resetPayPass(String name, String payPwd,  final com.velsanor.app.view.RequestStatusView view) {
        userModel.resetPayPass(name, payPwd,  new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!userModel.noData(response,view)){
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if (json.getBoolean("bizSuccess")){
                            // Same handling as bindPayPass: code 0 and the "successMsg" text.
                            view.requestSuccess(0,json.getString("successMsg"));
                        }else
                            view.loadFaile(json.getString("errorMsg"));
                    }catch (JSONException e){userModel.dataError(view);}
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void checkRealName(String name, String realName, String idNo, long key, String checkCode, final com.velsanor.app.view.RequestStatusView view) {
        userModel.checkRealName(name, realName, idNo, key, checkCode, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!userModel.noData(response,view)){
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if (json.getBoolean("bizSuccess")){
                            // Passes the raw body with code 0, like bindAliPay.
                            view.requestSuccess(0 , response.body());
                        }else
                            view.loadFaile(json.getString("errorMsg"));
                    }catch (JSONException e){userModel.dataError(view);}
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void appSendYZM4Paypwd(String name, String randCode, long key, boolean isTxt, final VerfityCodeView verfityView , final com.velsanor.app.view.RequestStatusView view) {
        final countdowHelper countdowHelper = new countdowHelper(myApplication.Instance);
        countdowHelper.setVerfityListener(verfityView);
        // The boolean picks the channel: true sends "txt", false sends "voice", the same strings
        // the SMS and voice code methods use.
        userModel.appSendYZM4Paypwd(name, randCode, key, isTxt ? "txt" : "voice" , new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Empty-reply, parse and network failures are reported to the status view, not to
                // the verification view, and no loading state is started for this request.
                if (!userModel.noData(response,view)){
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if (json.getBoolean("bizSuccess")){
                            // The verification view and countdown are only touched on success; on
                            // any failure the button stays enabled.
                            verfityView.requestSuccess();//请求成功操作
                            verfityView.Countdown(); //倒计时失能
                            countdowHelper.startCountdown();//启动倒计时
                            // After the countdown starts, the status view also receives the raw
                            // body with code 0.
                            view.requestSuccess(0,response.body());
                        }else
                            view.loadFaile(json.getString("errorMsg"));
                    }catch (JSONException e){userModel.dataError(view);}
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }
    @Override
    public void checkYzm4Paypwd(String name, String yzmCode, final com.velsanor.app.view.RequestStatusView view) {
            userModel.checkYzm4Paypwd(name, yzmCode, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!userModel.noData(response,view)){
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.getBoolean("bizSuccess")){
                                // Uses code 1 instead of 0, so a status view shared with the
                                // code-sending step can tell a passed check from a sent code.
                                view.requestSuccess(1,response.body());
                            }else
                                view.loadFaile(json.getString("errorMsg"));
                        }catch (JSONException e){userModel.dataError(view);}
                    }
                }
                @Override
                public void onFailure(Call call, Throwable t) {
                    userModel.netError(view);
                }
            });
    }

    @Override
    public void getMobile(String name, final getMobileView view) {
        userModel.getMobile(name, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!userModel.noData(response,view)){
                    try {
                        // Parsed into a typed result; the broad catch turns any failure during
                        // mapping or in the view callbacks into a data error.
                        getMobileResult result = com.alibaba.fastjson.JSONObject.parseObject(response.body(), getMobileResult.class);
                        if (result.isBizSuccess()){
                            view.getMobileSuccess(result);
                        }else {
                            view.loadFaile(result.getErrorMsg());
                        }
                    }catch (Exception e){
                        userModel.dataError(view);
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void changeUserName(String user,String nickName, final changeUserNameView view) {
        // The loading state starts here; the success callback carries no new name, so the view
        // must keep the nickName it sent.
        view.showLoading();
        userModel.changeUserName( user, nickName, new Callback<String>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (!userModel.noData(response,view)) {
                    try {
                        JSONObject json = new JSONObject(response.body().toString());
                        if (json.getBoolean("bizSuccess")) {
                            // A success reply needs only "bizSuccess"; no other field is read.
                            view.changeUserNameSuccess();
                        } else {// 请求失败
                            String msg = json.getString("errorMsg");
                            view.loadFaile(msg);
                        }
                    } catch (JSONException e) {
                        userModel.dataError(view);
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }
    @Override
    public void changeUserImage(String name,String photo, final changeUserImageView view) {
        view.showLoading();
        userModel.changeUserImage( name, photo, new Callback<String>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (!userModel.noData(response,view)) {
                    try {
                        JSONObject json = new JSONObject(response.body().toString());
                        if (json.getBoolean("bizSuccess")) {
                            // The server's "userHeader" value is returned, not the photo argument,
                            // so the view shows whatever the server stored.
                            view.changeUserImageSuccess(json.getString("userHeader"));
                        } else {// 请求失败
                            String msg = json.getString("errorMsg");
                            view.loadFaile(msg);
                        }
                    } catch (JSONException e) {
                        userModel.dataError(view);
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    @Override
    public void changeUserPass(String name, String old, String newPass, boolean noExistPass, final changeUserPassView view) {
        view.showLoading();
        // noExistPass is forwarded unchanged; how it changes the use of the old password is
        // decided by the model and the server, not here.
        userModel.changeUserPass(name , old , newPass,noExistPass , new Callback<String>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (!userModel.noData(response,view)) {
                    try {
                        JSONObject json = new JSONObject(response.body().toString());
                        if (json.getBoolean("bizSuccess")) {
                            view.changeUserPassSuccess();
                        } else {// 请求失败
                            String msg = json.getString("errorMsg");
                            view.loadFaile(msg);
                        }
                    } catch (JSONException e) {
                        userModel.dataError(view);
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }

    /**
     * Holder class whose static field is created when the class is first used, which getInstance
     * does; being public, the field can also be read directly.
     */
    public static final class SingletonHolder {
        /**
         * Calls the private constructor, which in turn builds the UserModel from
         * myApplication.Instance.
         */
        public static final UserPresenterImpl singleton = new UserPresenterImpl();
    }

    @Override
    public void feedbackUser(String name, String title, String content, String mobile, final FeedBackView view) {
        // The loading state is started before sending, and the feedback text is sent exactly as
        // given, with no checks here.
        view.showLoading();
        userModel.feedbackUser(name , title , content , mobile, new Callback<String>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (!userModel.noData(response,view)) {
                    try {
                        JSONObject json = new JSONObject(response.body().toString());
                        if (json.getBoolean("bizSuccess")) {
                            // Success carries no data; the body is only checked for "bizSuccess",
                            // and a missing "errorMsg" on failure becomes a data error.
                            view.feedbackSuccess();
                        } else {// 请求失败
                            String msg = json.getString("errorMsg");
                            view.loadFaile(msg);
                        }
                    } catch (JSONException e) {
                        userModel.dataError(view);
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                userModel.netError(view);
            }
        });
    }
}
