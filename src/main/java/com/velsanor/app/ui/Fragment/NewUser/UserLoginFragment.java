/*
 * Login screen that offers QQ, WeChat, password and SMS login, plus registration. When the
 * RELEVANCEUSER argument is true, it runs in relevance mode: registration is hidden and a
 * successful login only saves the user and closes the screen. A social login follows this path:
 * click, then requestQQLogin or requestWechatLogin, then login, then getUserInfo(SHARE_MEDIA)
 * asking the Umeng SDK for the profile, then onComplete passing the openid to presenter.authLogin.
 * The presenter answers through loginSuccess or getUserInfo(User), which save and close, or
 * through createUser, which continues to mobile binding. The fields isRequestQQLogin and mUserInfo
 * carry state from the SDK callback to these presenter callbacks.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.Event.LoginSuccessEvent;
import com.velsanor.app.entity.Event.UserEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.OtherLoginPopup;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.AuthLoginView;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.UserView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.IndicatorView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback view for UserPresenterImpl through the UserView and AuthLoginView
 * interfaces.
 */
public class UserLoginFragment extends SimpleFragment implements  IndicatorView.OnIndicatorChangedListener  ,NewBaseView , UserView , AuthLoginView{
    /**
     * True for QQ and false for WeChat. It selects how onComplete reads the profile map and is
     * forwarded to the bind-mobile screen.
     */
    private boolean                 isRequestQQLogin;
    private UserPresenterImpl mPresenter;
    private boolean  isRelevanceUser;
    public static final String  RelevanceUser = "RELEVANCEUSER";
    /**
     * Filled in onComplete and read in createUser. While it is null, createUser opens nothing.
     */
    private HashMap<String, String> mUserInfo;
    private String mMobileSign;
    private boolean isRequestSmsVerify;
    private OtherLoginPopup mLoginPopup;

    @Override
    public void setViewData() {

        mPresenter = UserPresenterImpl.getInstance();
        Bundle bundle = getArguments();
        // The containsKey check leaves isRelevanceUser false when the screen is opened through
        // jumpLogin without arguments.
        if (bundle!=null&& bundle.containsKey(RelevanceUser)){
            isRelevanceUser = bundle.getBoolean(RelevanceUser);
            findView(R.id.register).setVisibility(View.GONE);
        }

        String  image = UserSettingPreference.getLoginImg();
        // When no login image URL is stored, the bundled default background is used.
        if ( TextUtils.isEmpty(image)){
            mRootView.setBackgroundResource(R.mipmap.login_default_bg);
        }else {
            DrawableTypeRequest<String> request = Glide.with(getActivity()).load(image);
            request.listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    // The failure callback arrives asynchronously, so the root view is checked
                    // before it is used.
                    if (mRootView != null) {
                        mRootView.setBackgroundResource(R.mipmap.login_default_bg);
                    }
                    // Returning false leaves Glide's normal failure handling in place instead of
                    // marking the event as consumed.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            });
            // A SimpleTarget is used because the image becomes the root view's background, not the
            // content of an ImageView.
            request.into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    DrawableUtils.setBackground(mRootView, resource);
                }
            });
        }
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.new_login_layout, null);
    }

    public static void jumpLogin(BaseAppCompatActivity mContext) {
        ActivityManager.OpenFragmentUp(mContext, new UserLoginFragment());
    }

    @OnClick({R.id.action_bar_back, R.id.qq_login, R.id.wx_login, R.id.pass_login, R.id.sms_login, R.id.register})
    public void click(View view) {
        // Hides the keyboard before any of the actions below.
        ViewUtils.hideInputMethod(getActivity());
        switch (view.getId()) {
            case R.id.action_bar_back:
                this.finish();
                break;
            case R.id.register://注册
                openFragmentLeft(new NewRegisterFragment());
                break;
            case R.id.qq_login:
                requestQQLogin();
                analyzeUtil.analyze(getActivity(),"187");
                break;
            case R.id.wx_login:
                requestWechatLogin();
                analyzeUtil.analyze(getActivity(),"188");
                break;

            case R.id.pass_login:
                // The first argument is true for password login here and false for SMS login
                // below. Both forward the relevance flag.
                openFragmentLeft(OtherLoginFragment.newInstsance(true,isRelevanceUser));
                break;

            case R.id.sms_login:
                openFragmentLeft(OtherLoginFragment.newInstsance(false,isRelevanceUser));
                break;


        }
    }

    @Override
    public void onIndicatorChanged(int oldSelectedIndex, int newSelectedIndex) {
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void registerSuccess(UserEvent event) {
    }

    /**
     * Closes this screen whenever any subscriber-visible LoginSuccessEvent is posted.
     */
    @Subscribe
    public void LoginSuccess(LoginSuccessEvent event) {
        finish();
    }

    @Override
    public boolean autoFindView() {
        return true;
    }

    /**
     * 请求qq登录
     */
    private void requestQQLogin() {
        // Any exception from starting the request is swallowed, and the QQ flag is set only if
        // login returns without throwing.
        try {
            login(SHARE_MEDIA.QQ);
            isRequestQQLogin = true;
        } catch (Exception e) {

        }
    }

    /**
     * 请求微信登录
     */
    private void requestWechatLogin() {
        try {
            // Cleared before the request starts, so onComplete takes the WeChat branch.
            isRequestQQLogin = false;
            login(SHARE_MEDIA.WEIXIN);
        } catch (Exception e) {

        }
    }

    private void login(SHARE_MEDIA platform) {
        // The loader is hidden again in onError and onCancel, or in getUserInfo(User) and
        // createUser after the presenter replies.
        showLoad();
        getUserInfo(platform);

    }

    private void getUserInfo(SHARE_MEDIA platform) {
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), platform, new UMAuthListener() { // 获取用户信息
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // WeChat branch: copies four fields into a new map and maps gender "1" to 男, with
                // any other value becoming 女 (for example "2" gives 女). The local map is then
                // pointed at this copy so the openid lookup below reads it.
                if (!isRequestQQLogin) {
                    mUserInfo = new HashMap<>(4);
                    mUserInfo.put("screen_name", map.get("screen_name").toString());
                    mUserInfo.put("openid", map.get("openid").toString());
                    mUserInfo.put("profile_image_url", map.get("profile_image_url").toString());
                    if (map.get("gender").toString().equals("1")) {
                        mUserInfo.put("gender", "男");
                    } else {
                        mUserInfo.put("gender", "女");
                    }
                    map.clear();
                    map = mUserInfo;
                } else {
                    // The QQ profile map is kept as delivered, without normalising.
                    mUserInfo = (HashMap) map;
                }

                if (map.containsKey("openid")) {
                    showLoad();
                    // This fragment is passed as both callback views, so the reply arrives in
                    // loginSuccess, getUserInfo or createUser.
                    mPresenter.authLogin(map.get("openid").toString(), UserLoginFragment.this, UserLoginFragment.this);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                UmengHelper.checkSharedRequestError(getActivity(), share_media);
                hideLoad();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                hideLoad();
            }
        });
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Only "mobileLogin" replies are handled. For example, {"bizSuccess":true,"userID":"42"}
        // fetches user 42, while bizSuccess false passes errorMsg to loadFaile.
        if ("mobileLogin".equals(type)) {
            try {
                JSONObject json = new JSONObject(msg);
                if (json.getBoolean("bizSuccess")) {
                    mPresenter.getUserInfo(json.getString("userID"), this);
                } else {
                    loadFaile(type, json.getString("errorMsg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        // Both single-argument failure callbacks delegate to loadFaile with an empty type.
        loadFaile("", msg);
    }


    @Override
    public void showLoginFaile(String msg) {
        loadFaile("", msg);
    }

    @Override
    public void loginSuccess(User user) {
        // Routes to getUserInfo(User), so a direct login and a fetched profile share the same
        // save-and-close path.
        getUserInfo(user);
    }

    @Override
    public void getUserInfo(User user) {
        hideLoad();
        // The relevance flag is passed along with the user when it is saved.
        UserSettingPreference.saveUserInfo(getActivity(), user, isRelevanceUser);
        if (isRelevanceUser) {
            finish();
        } else {
            // 通知更新账户信息
            AccountBookHelper.getInstance().needLoadPages = true;
            EntityFactory.AddEntity(user);
            EventBus.getDefault().post(user);
            finish();
        }
    }

    @Override
    public void requestFailure() {

    }

    @Override
    public void authLoginSuccess() {

    }

    @Override
    public void createUser() {
        // Reached when the presenter decides to create a user for the openid. In relevance mode it
        // only reports 用户不存在 (user does not exist). Otherwise it opens mobile binding with the
        // collected profile and platform flag.
        hideLoad();
        if (isRelevanceUser) {
            ToastUtil.showMessage("用户不存在");
        } else {
            if (mUserInfo != null) {
                AuthBindMobileFragment.jumpBindMobile((BaseAppCompatActivity) getActivity(), mUserInfo, isRequestQQLogin);
            }
        }
    }

    /**
     * Opens the screen in relevance mode by setting the RELEVANCEUSER argument to true.
     */
    public static void relevanceUser(BaseAppCompatActivity activity){
        UserLoginFragment userLoginFragment = new UserLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(RelevanceUser,true);
        userLoginFragment.setArguments(bundle);
        ActivityManager.OpenFragmentUp(activity,userLoginFragment);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
