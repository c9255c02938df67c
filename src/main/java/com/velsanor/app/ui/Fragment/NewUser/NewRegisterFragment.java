/*
 * Registers a new account by mobile number in two server steps. First the user requests an SMS or
 * voice code through the inner VerifyHelper, whose success callback stores a sign in mMobileSign
 * and starts the button countdown. The register button checks that input and calls checkPhone with
 * that sign, the mobile and the code. loadSuccess then receives the checkPhone reply and calls
 * registerUser with the sign from that reply plus the password. The registerUser reply logs an
 * analytics event, posts a UserEvent and closes the fragment. Fields isRequestSmsVerify and
 * mMobileSign are shared between the click handler and the helper callbacks.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.UserEvent;
import com.velsanor.app.ui.Fragment.LoginFragments.UserRegisterProtocolFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.VerifyButton;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRegisterFragment extends SimpleFragment implements
        NewBaseView {
    /**
     * These view fields are filled by the view binder and set back to null on unbind, which is why
     * the callbacks below test tvMobile for null.
     */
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

    @Override
    public void setViewData() {
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.new_register_user_layout);
    }

    /**
     * Every handled click hides the soft keyboard first, then branches on the clicked view's id.
     */
    @OnClick({R.id.action_bar_back, R.id.protocol, R.id.request_voice,
            R.id.request_yzm, R.id.register})
    public void click(View v) {
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.request_voice:
            case R.id.request_yzm:
                // Only the character count is tested: a 10-character entry shows the hint and
                // returns before any request is made.
                if (tvMobile.length() != 11) {
                    HintPopup.showHint(mRootView, "请输入正确的手机号");
                    return;
                }
                // Clears any code typed earlier, so an old code is not submitted together with the
                // sign from the new request.
                tvYzm.setText("");
                // Records which button was pressed: request_yzm gives true for SMS and
                // request_voice gives false. responseVerifySuccess reads this flag to start the
                // matching countdown.
                isRequestSmsVerify = v.getId() == R.id.request_yzm;
                mVerifyHelper.requestVerifyCode(isRequestSmsVerify);
                break;
            case R.id.register:
                // The sign is tested first, so until a code request has succeeded, pressing
                // register only shows the hint.
                if (TextUtils.isEmpty(mMobileSign)) {
                    HintPopup.showHint(v, getResources().getString(R.string.obtain_verify_hint));
                } else if (tvMobile.length() != 11) {
                    HintPopup.showHint(v, getResources().getString(R.string.mobileFormatHint));
                } else if (tvPass.length() == 0) {
                    HintPopup.showHint(mRootView, "请输入密码");
                } else if (TextUtils.isEmpty(mMobileSign)) {
                    HintPopup.showHint(mRootView, getResources().getString(R.string.obtain_verify_hint));
                } else {
                    // The reply arrives through this fragment's loadSuccess or loadFaile, with
                    // type "checkPhone".
                    getNewApi().checkPhone(mMobileSign, tvMobile.getText().toString(), tvYzm.getText().toString(), this);
                }
                break;
            case R.id.protocol:
                openFragmentLeft(new UserRegisterProtocolFragment());
                break;
        }
    }

    /**
     * Replies can arrive after the view is unbound or the fragment is invalid, so both cases
     * return early. The reply type picks which step of registration the reply belongs to.
     */
    @Override
    public void loadSuccess(String type, String msg) {
        if (invalidSelf() || tvMobile == null) {
            return;
        }
        if ("checkPhone".equals(type)) {
            try {
                JSONObject json = new JSONObject(msg);
                // On bizSuccess the second call uses the sign returned by checkPhone, not
                // mMobileSign, together with the typed password.
                if (json.getBoolean("bizSuccess")) {
                    getNewApi().registerUser(
                            json.getString("sign"),
                            tvPass.getText().toString(),
                            this);
                } else {
                    loadFaile(type, json.getString("errorMsg"));
                }
            } catch (JSONException e) {
                // A reply that does not parse, or lacks a field, is shown as a generic retry hint.
                e.printStackTrace();
                loadFaile(type, "请求失败，请稍后重试");
            }
        } else if ("registerUser".equals(type)) {
            try {
                JSONObject json = new JSONObject(msg);
                if (json.getBoolean("bizSuccess")) {
                    String mobile = tvMobile.getText().toString();
                    analyzeUtil.analyze(getActivity(), "191", mobile);
                    // Subscribers on the default EventBus receive the new mobile before the
                    // fragment closes.
                    UserEvent event = new UserEvent(
                            1, mobile, null);
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    loadFaile(type, json.getString("errorMsg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Server errors from either step are shown as a popup anchored to the mobile field.
     */
    @Override
    public void loadFaile(String type, String msg) {
        HintPopup.showHint(tvMobile, msg);
    }

    /**
     * Created with the fragment, so it can be used from the first click.
     */
    VerifyHelper mVerifyHelper = new VerifyHelper();
    private boolean isRequestSmsVerify;
    /**
     * Empty until a code request succeeds; the register check depends on it.
     */
    private String mMobileSign;

    /**
     * Adapts the shared verify-code helper to this screen. It supplies the popup anchor, context
     * and typed mobile number, and returns the sign through responseVerifySuccess.
     */
    class VerifyHelper extends com.velsanor.app.helper.VerifyHelper {
        @Override
        protected View getAttachPopupView() {
            return tvMobile;
        }

        @Override
        protected Context getContext() {
            return NewRegisterFragment.this.getActivity();
        }

        @Override
        protected String getMobileNumber() {
            return NewRegisterFragment.this.tvMobile.getText().toString();
        }

        /**
         * Stores the sign for the later checkPhone call, then starts the countdown in the mode
         * chosen at click time.
         */
        @Override
        protected void responseVerifySuccess(String sign) {
            NewRegisterFragment.this.mMobileSign = sign;
            NewRegisterFragment.this.vVerifyBtn.startCountdown(NewRegisterFragment.this.isRequestSmsVerify);
        }

        /**
         * Reports the screen closed once the views are unbound or the fragment is invalid, for
         * example when the reply arrives after the user has left.
         */
        @Override
        protected boolean isClose() {
            return tvMobile == null || invalidSelf();
        }

        @Override
        public void loadFaile(String type, String msg) {
            HintPopup.showHint(tvMobile, msg);
        }

        /**
         * Returns true here, while the login screen's helper returns false.
         */
        @Override
        protected boolean isRegister() {
            return true;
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
