/*
 * Runs the first registration step: the user enters an 11-character mobile number, asks for an SMS
 * or voice verification code, ticks the agreement box and submits. A successful code request,
 * reported through the inner VerifyHelper, stores the mobile sign and starts the button countdown.
 * Submit needs that sign, so a code must be requested before checkPhone is sent. When checkPhone
 * answers with bizSuccess, the fragment opens SettingPassFragment in register mode with the
 * checked number and the sign the server returned. Every failure ends in a hint popup on the
 * mobile field.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.ui.Fragment.LoginFragments.UserRegisterProtocolFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.VerifyButton;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterUserFragment extends SimpleFragment implements NewBaseView,
        CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.mobile)
    TextView tvMobile;
    @Bind(R.id.yzm_code)
    TextView tvVerifyCode;

    @Bind(R.id.request_yzm)
    VerifyButton vVerifyBtn;
    @Bind(R.id.register_user_agree_register)
    CheckBox argeeBox;
    @Bind(R.id.register_submit)
    Button vSubmit;

    /**
     * Holds the number captured at submit time, so the next step gets the number that was checked
     * even if the field is edited while the request runs.
     */
    private String mCheckMobile;
    /**
     * Inner subclass that supplies this fragment's views and callbacks to the shared
     * verification-code helper.
     */
    VerifyHelper mVerifyHelper = new VerifyHelper();


    @Override
    public void setViewData() {
        // From here on, the submit button's enabled state follows the agreement box.
        argeeBox.setOnCheckedChangeListener(this);
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.new_register_layout, null);
    }

    @OnClick({R.id.action_bar_back, R.id.obtain_voice_verfity, R.id.request_yzm, R.id.register_user_protocol, R.id.register_submit})
    public void click(View view) {
        // Closes the keyboard whichever view was tapped.
        ViewUtils.hideInputMethod(getActivity());
        int vId = view.getId();
        switch (vId) {
            case R.id.action_bar_back:
                finish();
                break;

            case R.id.obtain_voice_verfity:
            case R.id.request_yzm:
                // Only the character count is checked: ten characters show the format hint, while
                // eleven go on.
                if (tvMobile.length() != 11) {
                    HintPopup.showHint(view, getResources().getString(R.string.mobileFormatHint));
                    break;
                }
                // Clears the old code so it is not submitted against the new request.
                tvVerifyCode.setText("");

                // The flag is kept in a field because the countdown starts later, in
                // responseVerifySuccess, and must know which button asked; it is true only for
                // request_yzm and false for the voice button.
                isRequestSmsVerify = vId == R.id.request_yzm;
                mVerifyHelper.requestVerifyCode(isRequestSmsVerify);
                break;

            case R.id.register_user_protocol:
                openFragmentLeft(new UserRegisterProtocolFragment());
                break;

            case R.id.register_submit:
                if (tvMobile.length() != 11) {
                    HintPopup.showHint(view, getResources().getString(R.string.mobileFormatHint));
                    break;
                }

                // mMobileSign is set only by a successful code request, so an empty value means no
                // code has been obtained yet.
                if (TextUtils.isEmpty(mMobileSign)) {
                    HintPopup.showHint(view, getResources().getString(R.string.obtain_verify_hint));
                    break;
                }

                if (0 == tvVerifyCode.length()) {
                    HintPopup.showHint(view, getResources().getString(R.string.empty_verify_hint));
                    break;
                }

                if (!argeeBox.isChecked()) {
                    HintPopup.showHint(mRootView, "请先同意用户协议");
                    break;
                }

                mCheckMobile = tvMobile.getText().toString();
                getNewApi().checkPhone(mMobileSign, mCheckMobile,
                        tvVerifyCode.getText().toString(), this);
                // The analytics event fires as soon as the request is sent, whatever its result.
                analyzeUtil.analyze(getActivity(), "186");
                break;
        }
    }


    private String mMobileSign;

    @Override
    public void loadSuccess(String request, String result) {
        // A response can arrive after the fragment is closed or its views are unbound; this guard
        // drops it then.
        if (invalidSelf() || tvMobile == null) {
            return;
        }
        if ("checkPhone".equals(request)) {
            try {
                JSONObject object = new JSONObject(result);
                if (object.getBoolean("bizSuccess")) {
                    // The sign passed on comes from the checkPhone response, not from the earlier
                    // code request.
                    openFragmentLeft(SettingPassFragment.newInstance(mCheckMobile,
                            object.getString("sign"), true));
                } else {
                    loadFaile(request, object.getString("errorMsg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed body is shown as a generic failure hint instead of being thrown.
                loadFaile(request, "请求失败，请稍后重试");
            }
        }
    }

    @Override
    public void loadFaile(String request, String error) {
        HintPopup.showHint(tvMobile, error);
    }


    private boolean isRequestSmsVerify;

    @Override
    public void showLoading() {
    }

    @Override
    public void onDestroyView() {
        // Stops the running countdown before the views go; the null check covers a field that was
        // never bound.
        if (vVerifyBtn != null) {
            vVerifyBtn.endCountdown();
        }
        super.onDestroyView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        vSubmit.setEnabled(isChecked);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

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

        @Override
        protected boolean isClose() {
            // Lets the helper drop late results once the mobile field is cleared or the fragment
            // is no longer valid.
            return null == tvMobile || invalidSelf();
        }

        @Override
        protected void responseVerifySuccess(String mobileSign) {
            mMobileSign = mobileSign;
            // Passes on the same SMS-or-voice flag that the button tap recorded.
            vVerifyBtn.startCountdown(isRequestSmsVerify);
        }

        @Override
        protected boolean isRegister() {
            return true;
        }

        @Override
        public void loadFaile(String request, String msg) {
            // Helper failures reuse the fragment's hint, so they also appear on the mobile field.
            RegisterUserFragment.this.loadFaile(request, msg);
        }

        @Override
        public void showLoading() {

        }
    }

}
