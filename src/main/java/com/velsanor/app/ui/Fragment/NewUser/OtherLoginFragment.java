/*
 * Logs a user in through one of two pages in one layout: account and password on page 1, or mobile
 * and SMS code on page 2. The isPage1 flag comes from the arguments set by newInstsance,
 * switch_page flips it, and initPage redraws both pages from it. Password login goes through
 * UserPresenterImpl and returns via loginSuccess. SMS login goes through mobileLogin and
 * loadSuccess, which fetches the user by userID. Both paths end in getUserInfo, which saves the
 * user, posts events and closes. isRelevanceUser hides the forgot-password link and skips the
 * extra steps after saving.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.Event.LoginSuccessEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.VerifyButton;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.UserView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class OtherLoginFragment extends SimpleFragment implements
        NewBaseView, UserView {
    @Bind(R.id.login_page1)
    View vPage1;
    @Bind(R.id.login_page2)
    View vPage2;
    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.switch_page)
    TextView tvSwitchPage;
    @Bind(R.id.forgetPass)
    TextView tvForgetPass;
    @Bind(R.id.name)
    TextView tvName;
    @Bind(R.id.pass)
    TextView tvPass;
    @Bind(R.id.mobile)
    TextView tvMobile;
    @Bind(R.id.yzm_code)
    TextView tvYzm;
    @Bind(R.id.request_yzm)
    VerifyButton vVerifyBtn;

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    /**
     * false unless the arguments say otherwise, so a fragment without arguments opens on the SMS
     * page.
     */
    private boolean isPage1;
    /**
     * Passed to saveUserInfo and used to end getUserInfo early.
     */
    private boolean isRelevanceUser;

    @Override
    public void setViewData() {
        // Keys missing from the bundle read as false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isPage1 = bundle.getBoolean("isPage1");
            isRelevanceUser = bundle.getBoolean("isRelevanceUser");
        }
        initPage();
    }

    /**
     * Shows one page and clears the inputs of the page being shown. On page 2 the forgetPass view
     * is relabeled and becomes the voice-code trigger.
     */
    void initPage() {
        if (!isPage1) {
            vPage1.setVisibility(View.GONE);
            vPage2.setVisibility(View.VISIBLE);
            tvMobile.setText("");
            tvYzm.setText("");

            tvForgetPass.setVisibility(View.VISIBLE);
            tvForgetPass.setText("获取语音验证码");
            tvSwitchPage.setText("通过账号密码登录");
            tvTitle.setText("短信验证登录");

        } else {
            tvName.setText("");
            tvPass.setText("");
            tvTitle.setText("账号密码登录");
            tvSwitchPage.setText("通过短信验证登录");
            // Page 2 always makes the link visible again, so switching back to page 1 hides it
            // again for relevance users.
            if (isRelevanceUser) tvForgetPass.setVisibility(View.GONE);
            else tvForgetPass.setText("忘记密码？");
            vPage2.setVisibility(View.GONE);
            vPage1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.other_login_layout);
    }

    @OnClick({R.id.action_bar_back, R.id.login_submit, R.id.switch_page,
            R.id.forgetPass, R.id.request_yzm})
    public void click(View v) {
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.request_yzm:
                // Only the character count is tested: exactly 11 characters are needed before a
                // code is requested.
                if (tvMobile.length() != 11) {
                    HintPopup.showHint(vPage1, "请输入正确的手机号");
                    return;
                }
                tvYzm.setText("");
                // true starts the SMS countdown in responseVerifySuccess; the voice branch below
                // sets false.
                isRequestSmsVerify = true;
                mVerifyHelper.requestVerifyCode(isRequestSmsVerify);
                break;
            case R.id.forgetPass:
                // One view, two roles: on page 1 it opens password recovery, and on page 2 it
                // requests a voice code with the same 11-character check.
                if (isPage1) {//忘记密码
                    openFragmentLeft(new ForgetPassFragment());
                } else {//获取语音验证
                    if (tvMobile.length() != 11) {
                        HintPopup.showHint(vPage1, "请输入正确的手机号");
                        return;
                    }
                    tvYzm.setText("");
                    isRequestSmsVerify = false;
                    mVerifyHelper.requestVerifyCode(isRequestSmsVerify);
                }
                break;
            case R.id.login_submit:
                if (isPage1) {//账号密码登录
                    if (tvName.length() == 0) {
                        HintPopup.showHint(vPage1, "请输入用户名");
                        return;
                    } else if (tvPass.length() == 0) {
                        HintPopup.showHint(vPage1, "请输入密码");
                        return;
                    }
                    // The result arrives through the UserView callbacks loginSuccess or
                    // showLoginFaile; showLoad runs right after the call starts.
                    UserPresenterImpl.getInstance().login(
                            tvName.getText().toString(),
                            tvPass.getText().toString(),
                            this);
                    showLoad();
                    analyzeUtil.analyze(getActivity(), "190");
                } else {//短信验证码登录
                    // Checks run in this order: a sign from a successful code request, then an
                    // 11-character mobile, then a non-empty code.
                    if (TextUtils.isEmpty(mMobileSign)) {
                        HintPopup.showHint(vPage1, getResources().getString(R.string.obtain_verify_hint));
                        return;
                    } else if (tvMobile.length() != 11) {
                        HintPopup.showHint(v, getResources().getString(R.string.mobileFormatHint));
                        return;
                    } else if (tvYzm.length() == 0) {
                        HintPopup.showHint(vPage1, getResources().getString(R.string.empty_verify_hint));
                        return;
                    }

                    showLoad();
                    // The reply comes back to loadSuccess or loadFaile with type "mobileLogin".
                    getNewApi().mobileLogin(tvMobile.getText().toString(), tvYzm.getText().toString(), mMobileSign, this);
                    analyzeUtil.analyze(getActivity(), "189");
                }

                break;
            case R.id.switch_page:
                // Flipping the flag and redrawing clears the newly shown page's inputs.
                isPage1 = !isPage1;
                initPage();
                break;
        }
    }

    /**
     * Stores both flags as fragment arguments, which setViewData reads back.
     */
    public static OtherLoginFragment newInstsance(boolean isPage1, boolean isRelevanceUser) {
        OtherLoginFragment fg = new OtherLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPage1", isPage1);
        bundle.putBoolean("isRelevanceUser", isRelevanceUser);
        fg.setArguments(bundle);
        return fg;
    }

    /**
     * Only the "mobileLogin" reply is handled here. On bizSuccess it requests the full user by
     * userID, which comes back through getUserInfo.
     */
    @Override
    public void loadSuccess(String type, String msg) {
        if (invalidSelf() || tvMobile == null) return;
        if ("mobileLogin".equals(type)) {
            try {
                JSONObject json = new JSONObject(msg);
                if (json.getBoolean("bizSuccess")) {
                    UserPresenterImpl.getInstance().getUserInfo(json.getString("userID"), this);
                } else {
                    loadFaile(type, json.getString("errorMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the message and hides the loading indicator, unless the view is gone or the fragment
     * is invalid.
     */
    @Override
    public void loadFaile(String type, String msg) {
        if (mRootView == null || invalidSelf()) return;
        HintPopup.showHint(mRootView, msg);
        hideLoad();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
    }

    /**
     * Password-login failures reuse the two-argument path with an empty type.
     */
    @Override
    public void showLoginFaile(String msg) {
        loadFaile("", msg);
    }

    /**
     * Password login finishes through the same path as SMS login.
     */
    @Override
    public void loginSuccess(User user) {
        getUserInfo(user);
    }

    @Override
    public void requestFailure() {
    }

    /**
     * Order matters: the user is saved and LoginSuccessEvent is posted first. A relevance login
     * then stops there; otherwise page reload is flagged, the user is registered with
     * EntityFactory and posted itself before closing.
     */
    @Override
    public void getUserInfo(User user) {
        if (tvMobile == null || invalidSelf()) return;
        hideLoad();
        UserSettingPreference.saveUserInfo(getActivity(), user, isRelevanceUser);
        EventBus.getDefault().post(new LoginSuccessEvent());

        if (isRelevanceUser) {
            finish();
            return;
        }
        AccountBookHelper.getInstance().needLoadPages = true;
        EntityFactory.AddEntity(user);
        EventBus.getDefault().post(user);
        finish();
    }

    VerifyHelper mVerifyHelper = new VerifyHelper();
    private boolean isRequestSmsVerify;
    private String mMobileSign;

    /**
     * Same adapter as on the register screen: it supplies the anchor view, context and mobile
     * number, and stores the returned sign. It differs only in isRegister returning false.
     */
    class VerifyHelper extends com.velsanor.app.helper.VerifyHelper {
        @Override
        protected View getAttachPopupView() {
            return tvMobile;
        }

        @Override
        protected Context getContext() {
            return OtherLoginFragment.this.getActivity();
        }

        @Override
        protected String getMobileNumber() {
            return OtherLoginFragment.this.tvMobile.getText().toString();
        }

        /**
         * The sign is kept for mobileLogin, and the countdown starts in the mode chosen at click
         * time.
         */
        @Override
        protected void responseVerifySuccess(String sign) {
            OtherLoginFragment.this.mMobileSign = sign;
            OtherLoginFragment.this.vVerifyBtn.startCountdown(OtherLoginFragment.this.isRequestSmsVerify);
        }

        @Override
        protected boolean isClose() {
            // Treats unbound views or an invalid fragment as closed, so a late reply is not acted
            // on.
            return tvMobile == null || invalidSelf();
        }

        @Override
        public void loadFaile(String type, String msg) {
            HintPopup.showHint(tvMobile, msg);
        }

        @Override
        protected boolean isRegister() {
            return false;
        }

        @Override
        protected boolean isQQAndWechat() {
            return false;
        }

        @Override
        public void showLoading() {
        }
    }
}
