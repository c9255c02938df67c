/*
 * Binds a phone number to a QQ or WeChat login. jumpBindMobile opens the screen with the social
 * profile map and the isQQ flag. Requesting an SMS or voice code goes through the inner
 * VerifyHelper, which stores the returned sign and starts the button countdown. Submit sends the
 * profile fields, phone, code and that sign to authRegister. loginSuccess stores the user, posts
 * it on EventBus and closes the screen, so a code request must succeed before submit if a sign is
 * to be sent.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.VerifyButton;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.UserView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.EmptyUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class AuthBindMobileFragment extends SimpleFragment implements UserView {
    private UserPresenterImpl mPresenter;
    private HashMap<String, String> mUserInfo;

    /**
     * Refers to the inner class below, which supplies this screen's views and callbacks to the
     * shared helper.
     */
    VerifyHelper mVerifyHelper = new VerifyHelper();
    /**
     * Records whether the last code request was by SMS (true) or voice (false), so the countdown
     * started on success matches it.
     */
    private boolean isRequestSmsVerify;
    /**
     * Sign returned by the last successful code request. It stays null until then and is sent
     * unchanged with submit.
     */
    private String mMobileSign;
    @Bind(R.id.request_yzm)
    VerifyButton vVerifyBtn;
    @Bind(R.id.yzm_code)
    TextView tvVerifyCode;
    @Bind(R.id.mobile)
    TextView tvMobile;
    private String mCheckMobile;
    private boolean isQQ;

    @Override
    public void setViewData() {
        Bundle bundle = getArguments();
        // Expects the arguments set by jumpBindMobile. Opened without them, getArguments returns
        // null and this line throws.
        mUserInfo = (HashMap) bundle.getSerializable("info");
        isQQ = bundle.getBoolean("isQQ");
        ((TextView) findView(R.id.hint))
                .setText(String.format("关联后,您的%s账号和手机号都可登录", isQQ ? "QQ" : "微信"));
        mPresenter = UserPresenterImpl.getInstance();
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.new_auth_bind_mobile_layout, null);
    }

    public static void jumpBindMobile(BaseAppCompatActivity app, HashMap<String, String> info, boolean isQQ) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isQQ", isQQ);
        bundle.putSerializable("info", info);
        SimpleFragment fragment = new AuthBindMobileFragment();
        fragment.setArguments(bundle);
        ActivityManager.OpenFragmentUp(app, fragment);
    }

    @OnClick({R.id.action_bar_back
            , R.id.request_yzm
            , R.id.obtain_voice_verfity
            , R.id.submit
    })

    public void click(View v) {
        // Hides the keyboard first for every button, including back.
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.request_yzm:
            case R.id.obtain_voice_verfity:
                // Only the length is checked: 11 characters passes and 10 is rejected, with no
                // check that they are digits.
                if (tvMobile.length() != 11) {
                    HintPopup.showHint(v, getResources().getString(R.string.mobileFormatHint));
                    return;
                }
                // Clears any earlier code so an old entry is not submitted with the new sign.
                tvVerifyCode.setText("");
                isRequestSmsVerify = v.getId() == R.id.request_yzm;
                mVerifyHelper.requestVerifyCode(isRequestSmsVerify);
                break;
            case R.id.submit:
                if (tvMobile.length() != 11) {
                    HintPopup.showHint(v, getResources().getString(R.string.mobileFormatHint));
                    return;
                }
                mCheckMobile = tvMobile.getText().toString();
                // The profile map is expected to hold the keys screen_name, openid,
                // profile_image_url and gender.
                String username = EmptyUtils.getNoEmptyStr(mUserInfo.get("screen_name"));
                String openid = EmptyUtils.getNoEmptyStr(mUserInfo.get("openid"));
                String userheaderStr = EmptyUtils.getNoEmptyStr(mUserInfo.get("profile_image_url"));
                String sex = EmptyUtils.getNoEmptyStr(mUserInfo.get("gender"));
                String mobile = tvMobile.getText().toString();
                // The login type sent to the server is "QQ" or "WEIXIN", chosen by the flag from
                // the arguments.
                String loginType = isQQ ? "QQ" : "WEIXIN";
                String rand = tvVerifyCode.getText().toString();
                mPresenter.authRegister(username, openid, userheaderStr, sex, loginType, mobile, rand, mMobileSign, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getUserInfo(User user) {

    }

    @Override
    public void loadFaile(String msg) {
        // All errors are shown as a hint anchored to the mobile field.
        HintPopup.showHint(tvMobile, msg);
    }

    @Override
    public void showLoginFaile(String msg) {
        HintPopup.showHint(tvMobile, msg);
    }

    @Override
    public void requestFailure() {

    }

    @Override
    public void loginSuccess(User user) {
        AccountBookHelper.getInstance().needLoadPages=true;
        analyzeUtil.analyze(getActivity(), "191", tvMobile.getText().toString());
        // Stores the user in EntityFactory, the same store MessageFragment reads with getEntity,
        // then posts it on EventBus for subscribers.
        EntityFactory.AddEntity(user);
        EventBus.getDefault().post(user);
        finish();
        finish();
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    /**
     * Adapts the shared verification helper to this screen: the popup anchor, the phone number,
     * and what to do with the returned sign.
     */
    class VerifyHelper extends com.velsanor.app.helper.VerifyHelper {
        @Override
        protected View getAttachPopupView() {
            return tvMobile;
        }

        @Override
        protected Context getContext() {
            return getActivity();
        }

        @Override
        protected String getMobileNumber() {
            return tvMobile.getText().toString();
        }

        /**
         * The countdown starts only once a sign has come back, so a failed request leaves the
         * button usable.
         */
        @Override
        protected void responseVerifySuccess(String sign) {
            mMobileSign = sign;
            vVerifyBtn.startCountdown(isRequestSmsVerify);
        }

        @Override
        protected boolean isClose() {
            // Reports the screen as closed when the mobile field has been unbound (null) or
            // invalidSelf says so.
            return tvMobile == null || invalidSelf();
        }

        @Override
        protected boolean isRegister() {
            return true;
        }

        @Override
        protected boolean isQQAndWechat() {
            return true;
        }

        @Override
        public void loadFaile(String type, String msg) {
            HintPopup.showHint(tvMobile, msg);
        }

        @Override
        public void showLoading() {

        }
    }

    @Override
    public void onDestroyView() {
        // Stops any running countdown before the views go. The null check covers views that were
        // never bound or are already cleared.
        if (vVerifyBtn != null)
            vVerifyBtn.endCountdown();
        super.onDestroyView();
    }
}
