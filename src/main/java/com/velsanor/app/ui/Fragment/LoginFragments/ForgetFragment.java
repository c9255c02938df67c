/*
 * Runs the forgotten-password verification step in two modes. In the default login-password mode
 * the user types a phone number; in the trade-password mode chosen through newInstanceTradePass,
 * the phone comes from getMobile for mUser. The user types the captcha shown in vVerfityImg,
 * requests an SMS or voice code through obtainCode, and then submit asks UserPresenterImpl to
 * check the code. The presenter answers through the implemented view interfaces. Countdown,
 * endCountdow and Over drive the resend timer, loadFaile and failure re-enable the request
 * buttons, and checkVerfitySuccess or requestSuccess(int, String) move on to the next fragment.
 */
package com.velsanor.app.ui.Fragment.LoginFragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.getMobileResult;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.BindMobileFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.TradePassFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.RequestStatusView;
import com.velsanor.app.view.VerfityCodeView;
import com.velsanor.app.view.getMobileView;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.FormValidation;
import com.zennolio.library.utils.GlideUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetFragment extends BaseFragment implements VerfityCodeView, TextWatcher, getMobileView, SubmitCancelListener, RequestStatusView {

    @ViewInject(id = R.id.forget_pass_phone)
    private ClearEditText vPhoneEdit;
    @ViewInject(id = R.id.forget_pass_code)
    private ClearEditText vVerfityCodeEdit;

    @ViewInject(ClickParams = "obtainCode", id = R.id.forget_pass_obtain_code)
    private Button vObtainCodeBtn;
    @ViewInject(Click = "submit", id = R.id.forget_pass_submit)
    private Button vSubmitBtn;

    @ViewInject(ClickParams = "obtainCode", id = R.id.obtain_voice_verfity)
    private TextView vObtainVoiceCodeView;

    @ViewInject(Click = "backClick", id = R.id.action_bar_back)
    View vBack;
    @ViewInject(id = R.id.action_bar_title)
    TextView vTitle;

    @ViewInject(Click = "switchVerfityImg", id = R.id.verfity_img)
    ImageView vVerfityImg;
    @ViewInject(id = R.id.img_code)
    EditText vVerfityImgEdit;


    private UserPresenterImpl mPresenter = UserPresenterImpl.getInstance();
    private String mSign;

    /**
     * Timestamp set in switchVerfityImg. It is built into the image request and also sent with
     * each code request, so the typed captcha is checked against the image that was last loaded.
     */
    private long mVerfityImgKey;
    /**
     * Seconds left on the resend timer. Setting it to 0 makes endCountdow report true, which is
     * how backClick and checkVerfitySuccess stop the countdown.
     */
    int timeCount;
    /**
     * Records which button started the last request, so requestSuccess shows the SMS hint only for
     * SMS codes.
     */
    boolean isRequestSmsCode;
    private boolean isTradePass;
    private String mType;

    public void backClick() {
        timeCount = 0;
        finish();
    }

    void UpdateButtonStatus() {
        // Checks only that both fields are non-empty; the phone format is validated in obtainCode,
        // not here.
        if (vPhoneEdit.getText().length() > 0 && vVerfityCodeEdit.getText().length() > 0)
            vSubmitBtn.setEnabled(true);
        else vSubmitBtn.setEnabled(false);
    }

    public static ForgetFragment newInstanceTradePass(){
        ForgetFragment forgetFragment = new ForgetFragment();
        Bundle args = new Bundle();
        args.putString("type", "tradePass");
        forgetFragment.setArguments(args);
        return forgetFragment;
    }
    @Override
    protected void HandlerArgs(Bundle args) {
        // Without a "type" argument, mType and isTradePass keep their defaults, which gives the
        // login-password mode.
        if (args.containsKey("type")) {
            mType = args.getString("type");
            isTradePass = "tradePass".equals(mType);
        }
    }

    @Override
    public void requestSuccess() {
        // Clears any old code and restores the normal text colors once the request is accepted.
        // Clickability comes back later, in Over.
        vVerfityCodeEdit.setText("");
        vObtainCodeBtn.setTextColor(getActivity().getResources().getColor(R.color.black_text1));
        vObtainVoiceCodeView.setTextColor(0XFF5E5E5E);
        if (isRequestSmsCode){
            HintPopup.showHint(mRootView, "请留意您的短信");
        }
    }

    public void obtainCode(View view) {
        // Rejects any length other than 11 and any bad format.
        if (vPhoneEdit.getText().length() != 11 || isInvalidPhoneNumber(vPhoneEdit)) {
            Toast.makeText(getActivity(), R.string.error_phone_number, Toast.LENGTH_LONG).show();
        } else {
            // The captcha text is required before any request, because every request carries it
            // together with mVerfityImgKey.
            if (vVerfityImgEdit.length() == 0) {
                HintPopup.showHint(vVerfityImgEdit, "请输入验证码");
                return;
            }
            String imgCode = vVerfityImgEdit.getText().toString();
            // Starting at 61, successive Countdown calls display 60, 59 and so on, and endCountdow
            // turns true once the count drops to 1.
            timeCount = 61;
            if (isTradePass){
                // In trade-password mode, the request is keyed by mUser's uuid and the phone field
                // text is not sent. The clicked view still decides between SMS and voice.
                isRequestSmsCode = view == vObtainCodeBtn;
                mPresenter.appSendYZM4Paypwd(mUser.getUuid(), imgCode, mVerfityImgKey, isRequestSmsCode, this, this);
            }else {
                if (view == vObtainCodeBtn) {
                    isRequestSmsCode = true;
                    mPresenter.smsVerfityCode(true, mVerfityImgKey, imgCode, vPhoneEdit.getText().toString(), this);
                } else {
                    isRequestSmsCode = false;
                    mPresenter.voiceVerfityCode(true, mVerfityImgKey, imgCode, vPhoneEdit.getText().toString(), this);
                }
            }
            // Both buttons stay unclickable until Over, failure or loadFaile re-enables them,
            // which blocks repeat requests while a code is pending.
            vObtainVoiceCodeView.setClickable(false);
            vObtainCodeBtn.setClickable(false);
            ViewUtils.hideInputMethod(getActivity());
        }
    }

    @injectEntity
    User mUser;

    public boolean isInvalidPhoneNumber(EditText view) {
        return !FormValidation.isMobile(view.getText().toString());
    }

    public void submit() {
        String verifystr = vVerfityCodeEdit.getText().toString();
        if (isTradePass){
            // Trade-password mode checks the code by user uuid instead of by phone number.
            mPresenter.checkYzm4Paypwd(mUser.getUuid(), verifystr, this);
        }else {
            // Sends mSign as last stored by verfitySuccess, which is null before that runs,
            // together with the phone and the typed code.
            mPresenter.checkPhone(mSign, vPhoneEdit.getText().toString(), verifystr, this);
        }
        UpdateButtonStatus();
        ViewUtils.hideInputMethod(getActivity());
    }

    public void switchVerfityImg() {
        // A fresh key for each image makes every captcha request distinct and ties the next code
        // request to this image.
        this.mVerfityImgKey = System.currentTimeMillis();
        // The image comes from the host of the app's base URL (its setting), at /servlet/.
        String path = java.net.URI.create(com.velsanor.app.ui.myApplication.Instance.getHttpUrl()).resolve("../servlet/RandCheckCode?key=" + mVerfityImgKey).toString();
        GlideUtils.requestImageYZM(getActivity(), vVerfityImg, path);
    }

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    @Override
    public void setViewData() {
        vSubmitBtn.setEnabled(false);
        vPhoneEdit.addTextChangedListenerProxy(this);
        vVerfityCodeEdit.addTextChangedListenerProxy(this);
        UpdateButtonStatus();
        // Loads the first captcha as soon as the views are ready.
        switchVerfityImg();
        if (isTradePass){
            // In trade-password mode the bound phone is fetched for mUser. getMobileSuccess then
            // fills and locks the field, or asks the user to bind a phone.
            mPresenter.getMobile(mUser.getUuid(), this);
            vTitle.setText("找回交易密码");
        } else {
            vTitle.setText(R.string.forget_pass_fragment_title);
        }
    }

    @Override
    public void updateNetConnection(boolean isConnection) {
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0xff00abee;
    }

    @Override
    public int getContentBackgrColor() {
        return 0xffffffff;
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.forget_pass_layout, null);
    }

    @Override
    public boolean isShowStatusView() {
        return true;
    }

    @Override
    public void Countdown() {
        // Decrements before displaying, so the first call after obtainCode shows 60.
        timeCount--;
        vObtainCodeBtn.setText(timeCount + "秒后获取");
    }

    @Override
    public void Over() {
        // The timer can end after the fragment has left its activity. Without this guard,
        // getActivity().getResources() would throw.
        if (vObtainCodeBtn == null || getActivity() == null) return;
        vObtainVoiceCodeView.setClickable(true);
        vObtainCodeBtn.setClickable(true);
        vObtainCodeBtn.setText("获取验证码");
        vObtainVoiceCodeView.setTextColor(0XFFFF671B);
        vObtainCodeBtn.setTextColor(getActivity().getResources().getColor(R.color.bg_blue));
    }

    @Override
    public void verfitySuccess(String sign) {
        ((MainActivity) getActivity()).HideLoadView();
        mSign = sign;
    }

    @Override
    public void showLoading() {
        ((MainActivity) getActivity()).ShowLoadView();
    }

    @Override
    public void loadFaile(String msg) {
        // A failed request loads a new captcha image and lets the user request again with it.
        switchVerfityImg();
        HintPopup.showHint(mRootView, msg);
        vObtainCodeBtn.setClickable(true);
        vObtainVoiceCodeView.setClickable(true);
    }


    @Override
    public boolean endCountdow() {
        // True at 1 or below, so a count reset to 0 ends the timer on the next check.
        return timeCount < 2;
    }

    @Override
    public void failure(String msg) {
        ((MainActivity) getActivity()).HideLoadView();
        vObtainCodeBtn.setClickable(true);
        vObtainVoiceCodeView.setClickable(true);
        HintPopup.showHint(mRootView, msg);
    }

    @Override
    public void checkVerfitySuccess(String sign, String phone) {
        ((MainActivity) getActivity()).HideLoadView();
        // Goes on only when the returned phone equals the field text. The field text, not the
        // returned value, is what is passed on as Bmobile.
        if (vPhoneEdit.getText().toString().equals(phone)) {
            timeCount = 0;
            Bundle bundle = new Bundle();
            // Bsign and Bmobile are the keys ChangePassFragment.HandlerArgs reads.
            bundle.putString("Bsign", sign);
            bundle.putString("Bmobile", vPhoneEdit.getText().toString());
            ChangePassFragment changePassFragment = new ChangePassFragment();
            changePassFragment.setArguments(bundle);
            openFragmentLeft(changePassFragment);
            // This fragment is closed one second after the next one opens, not at the same moment.
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.CloseFragment(ForgetFragment.this);
                }
            }, 1000);
        } else {
            HintPopup.showHint(mRootView, "手机号码不匹配");
        }
    }

    @Override
    public void refreshVerfityImg() {
        switchVerfityImg();
        vVerfityImgEdit.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        UpdateButtonStatus();
    }

    @Override
    public void finish() {
        ((MainActivity) getActivity()).HideLoadView();
        // Hiding the loading view here covers every exit path, including backClick and
        // cancelListener.
        super.finish();
    }

    @Override
    public void getMobileSuccess(getMobileResult result) {
        // A bound mobile is shown but locked, so codes can only go to that number. Otherwise a
        // popup offers binding, and its answer comes back through submitListener or
        // cancelListener.
        if (result.getAuthMobileStatus()){
            vPhoneEdit.setText(result.getMobile());
            vPhoneEdit.setEnabled(false);
            vPhoneEdit.setFocusable(false);
        }else{
            HintPopup.showHint(vVerfityImg, "请先绑定手机", "去绑定", "取消", this);
        }
    }

    @Override
    public void submitListener() {
        openFragmentLeft(new BindMobileFragment());
        delayedFinish();
    }

    @Override
    public void cancelListener() {
        finish();
    }

    @Override
    public void requestSuccess(int eventId, String message) {
        // Event 1 moves on to setting the new trade password. Any other event carries a JSON
        // message whose successMsg is shown. A malformed message only prints its stack trace and
        // shows nothing.
        if (eventId == 1){
            openFragmentLeft(TradePassFragment.newInstance(true));
            delayedFinish();
        }else {
            try {
                JSONObject object = new JSONObject(message);
                HintPopup.showHint(mRootView, object.getString("successMsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
