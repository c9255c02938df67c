/*
 * Runs the forgot-password step: the user enters an 11-character mobile number, asks for a text or
 * voice verification code, then submits the number with the code. A successful code request stores
 * the returned sign in mMobileSign and starts the button countdown. The next button needs that
 * sign, and sends sign, number and code to checkPhone with the fragment as callback. A checkPhone
 * reply with bizSuccess opens the password-setting fragment with the number and the reply's new
 * sign. A reply with bizSuccess false shows its errorMsg on the mobile field.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.VerifyButton;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassFragment extends  SimpleFragment implements NewBaseView{
    VerifyHelper mVerifyHelper = new VerifyHelper();
    public  static void jumpBindMobile(BaseAppCompatActivity c){
        ActivityManager.OpenFragmentUp(c,new ForgetPassFragment());
    }
    @Override
    public void setViewData() {
    }
    @Override
    public boolean isDarkStyle(){
        return true;
    }
    @Override
    public View getContentView() {
        return View.inflate(getActivity(),R.layout.new_forget_layout,null);
    }

    @Bind(R.id.mobile)
    TextView tvMobile;
    @Bind(R.id.yzm_code)
    TextView tvVerifyCode;
    @Bind(R.id.request_yzm)
    VerifyButton vVerifyBtn;
    @OnClick({R.id.action_bar_back,R.id.request_yzm,R.id.obtain_voice_verfity,R.id.forgetPassNext})
    public void click(View v){
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()){
            case R.id.action_bar_back:
               finish();
                break;
            case R.id.obtain_voice_verfity:
            case R.id.request_yzm:
                // TextView.length counts characters, so exactly 11 are needed. A 10-digit entry
                // stops here with a hint and sends no request.
                if(tvMobile.length()!=11){
                    HintPopup.showHint(tvMobile,"手机格式不正确");
                    return;
                }
                // True for the text-code button and false for the voice one. The same flag later
                // picks the countdown mode in responseVerifySuccess.
                isRequestSmsVerify=v.getId()==R.id.request_yzm;
                mVerifyHelper.requestVerifyCode(isRequestSmsVerify);
                break;

            case R.id.forgetPassNext:
                if(tvMobile.length()!=11){
                    HintPopup.showHint(v,getResources().getString(R.string.mobileFormatHint));
                    return;
                }

                if(TextUtils.isEmpty(mMobileSign)) {
                    HintPopup.showHint(v, getResources().getString(R.string.obtain_verify_hint));
                    return;
                }
                if(tvVerifyCode.length()==0){
                    HintPopup.showHint(v, getResources().getString(R.string.empty_verify_hint));
                    return;
                }

                // The number is captured when the request is sent, so editing the field while
                // checkPhone is pending does not change the number passed on to the next screen.
                mCheckMobile =tvMobile.getText().toString();
                getNewApi().checkPhone(mMobileSign,mCheckMobile,tvVerifyCode.getText().toString(),this);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean autoFindView() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // The countdown is stopped before the view goes away, and the null check covers a button
        // that was never bound.
        if (vVerifyBtn != null) {
            vVerifyBtn.endCountdown();
        }
        super.onDestroyView();
    }

    @Override
    public void loadFaile(String methodTag, String result) {
        HintPopup.showHint(tvMobile,result);
    }
    private String mMobileSign;
    private String mCheckMobile;

    @Override
    public void loadSuccess(String methodTag, String data) {
        // Replies that arrive after the fragment is invalid or its views are gone are dropped.
        if (invalidSelf() || tvMobile == null) {
            return;
        }
        if("checkPhone".equals(methodTag)){
            boolean success;
            try {
                JSONObject jo = new JSONObject(data);
                success =jo.getBoolean("bizSuccess");
                if(success){
                    openFragmentLeft(SettingPassFragment.newInstance(mCheckMobile,jo.getString("sign"),false));
                }else{
                    loadFaile(methodTag,jo.getString("errorMsg"));
                }
            } catch (JSONException e) {
                // A malformed reply is only logged, and the user sees no hint.
                e.printStackTrace();
            }

        }
    }


    private boolean isRequestSmsVerify ;
    class VerifyHelper extends  com.velsanor.app.helper.VerifyHelper{
        @Override
        protected boolean isClose() {
            // Reports the screen as closed once the fragment is invalid or its views are unbound.
            return tvMobile==null||invalidSelf();
        }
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
        public void showLoading() {
        }
        @Override
        protected void responseVerifySuccess(String sign) {
            // Both the sign and the countdown come from this reply. Without it the next button
            // keeps showing the obtain-code hint.
            mMobileSign = sign;
            vVerifyBtn.startCountdown(isRequestSmsVerify);
        }

        @Override
        public void loadFaile(String methodTag, String result) {
            ForgetPassFragment.this.loadFaile(methodTag,result);
        }
    }
}
