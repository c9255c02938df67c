/*
 * Links a phone number to a QQ or WeChat login profile that arrives in the fragment arguments.
 * HandlerArgs reads the profile map and the flags. setViewData reads mUserInfo and regType, so it
 * needs HandlerArgs to have filled them first; it then shows the avatar and the first image
 * captcha. onClick drives two steps through the shared UserPresenterImpl. The first step asks for
 * an SMS or voice code, keyed by the captcha key and the typed image code. The second sends
 * authRegister with the profile fields, the typed code and the sign stored by verfitySuccess. On
 * loginSuccess the user is saved and either posted on EventBus or handed to MainActivity, and
 * finish then pops the back stack according to isNewDetailSkip and isStore.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.UserView;
import com.velsanor.app.view.VerfityCodeView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.EmptyUtils;
import com.zennolio.library.utils.FormValidation;
import com.zennolio.library.utils.GlideUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ClearEditText;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class AuthBindMobileFragment extends BaseFragment implements View.OnClickListener, VerfityCodeView, UserView, TextWatcher {
    @ViewInject(id = R.id.action_bar_back, ClickParams = "onClick")
    View vBack;
    @ViewInject(id = R.id.auth_image)
    ImageView vAuthImage;
    @ViewInject(id = R.id.bind_mobile_hint)
    TextView vBindMobileHint;

    @ViewInject(id = R.id.mobile_number)
    ClearEditText vMobileNumber;

    @ViewInject(id = R.id.img_code)
    EditText vVerfityImgEdit;
    @ViewInject(id = R.id.verify_code)
    ClearEditText vVerifyCode;
    @ViewInject(id = R.id.verfity_img, Click = "switchVerfityImg")
    ImageView vVerfityImg;

    @ViewInject(id = R.id.submit, ClickParams = "onClick")
    Button vSubmit;
    @ViewInject(id = R.id.obtain_verify_code, ClickParams = "onClick")
    Button vObtainVerifyCode;
    @ViewInject(id = R.id.obtain_voice_verfity, ClickParams = "onClick")
    private TextView vObtainVoiceCodeView;

    /**
     * Set to 61 when a code is requested. Countdown decrements it before showing it, so the first
     * tick reads 60, and endCountdow turns true once it drops below 2.
     */
    int timeCount;
    /**
     * Records which control asked for the code; requestSuccess shows the "check your SMS" hint
     * only when this is true.
     */
    boolean isRequestSmsCode;
    /**
     * The timestamp used to load the current captcha image. It is passed with the typed image code
     * in each code request, so reloading the image changes the key.
     */
    private long mVerfityImgKey;
    /**
     * Null until verfitySuccess stores it; it is then passed as the sign argument of authRegister.
     */
    private String mSign;
    private UserPresenterImpl mPresenter;
    /**
     * Profile from the "Bauth" argument. The keys read are profile_image_url, screen_name, openid
     * and gender; finish clears the map and nulls this field unless isNewDetailSkip is set.
     */
    private HashMap<String, String> mUserInfo;
    private String regType;
    /**
     * When either of these two flags is set, loginSuccess posts the user on EventBus instead of
     * calling MainActivity; finish also pops differently for each flag.
     */
    private boolean isNewDetailSkip;
    private boolean isStore;

    public AuthBindMobileFragment() {
        mPresenter = UserPresenterImpl.getInstance();
    }
    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    @Override
    public void setViewData() {
        // Submit stays disabled until afterTextChanged sees a non-empty code and an 11-character
        // number.
        vSubmit.setEnabled(false);
        BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(this)
                .load(mUserInfo.get("profile_image_url"))
                .asBitmap();
        GlideUtils.loadCircleImage(getActivity(), bitmapTypeRequest, vAuthImage);

        // Edits in both fields call back into this fragment's afterTextChanged.
        vMobileNumber.addTextChangedListenerProxy(this);
        vVerifyCode.addTextChangedListenerProxy(this);
        // Only the exact string "QQ" selects the QQ hint; any other regType gets the WeChat text,
        // and a null regType throws here.
        if (regType.equals("QQ"))
            vBindMobileHint.setText("关联后,您的QQ账号和手机号都可以登录");
        else
            vBindMobileHint.setText("关联后,您的微信账号和手机号都可以登录");
        switchVerfityImg();
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    public void switchVerfityImg() {
        mVerfityImgKey = System.currentTimeMillis();
        // The image comes from the host of the app's base URL (its setting), at /servlet/.
        String path = java.net.URI.create(com.velsanor.app.ui.myApplication.Instance.getHttpUrl()).resolve("../servlet/RandCheckCode?key=" + mVerfityImgKey).toString();
        GlideUtils.requestImageYZM(getActivity(), vVerfityImg, path);

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.auth_success_bind_mobile, null);
    }

    @Override
    public void onClick(View v) {
        if (vObtainVerifyCode == v || vObtainVoiceCodeView == v) {
            String phone = vMobileNumber.getText().toString();
            if (FormValidation.isMobile(phone)) {
                // The SMS button and the voice link share this branch. An invalid number shows a
                // hint on the root view instead of sending a request.
                isRequestSmsCode = vObtainVerifyCode == v;
                // An image code is required before either request; when it is empty, a hint is
                // anchored on that field and nothing is sent.
                if (vVerfityImgEdit.length() == 0) {
                    HintPopup.showHint(vVerfityImgEdit, "请输入验证码");
                } else {
                    String imgCode = vVerfityImgEdit.getText().toString();
                    timeCount = 61;
                    if (v == vObtainVerifyCode) {
                        isRequestSmsCode = true;
                        mPresenter.smsVerfityCode(false, mVerfityImgKey, imgCode, phone, this);
                    } else {
                        isRequestSmsCode = false;
                        mPresenter.voiceVerfityCode(false, mVerfityImgKey, imgCode, phone, this);
                    }
                    // Both request controls stay unclickable until Over or failure turns them back
                    // on, which blocks repeated requests during the countdown.
                    vObtainVerifyCode.setClickable(false);
                    vObtainVoiceCodeView.setClickable(false);
                    ViewUtils.hideInputMethod(getActivity());
                }
            }else {
                HintPopup.showHint(mRootView,"手机号格式有误");
            }
        } else if (vSubmit == v) {
            ((BaseAppCompatActivity) getActivity()).ShowLoadView();
            String username = EmptyUtils.getNoEmptyStr(mUserInfo.get("screen_name"));
            String openid = EmptyUtils.getNoEmptyStr(mUserInfo.get("openid"));
            String userheaderStr = EmptyUtils.getNoEmptyStr(mUserInfo.get("profile_image_url"));
            String sex = EmptyUtils.getNoEmptyStr(mUserInfo.get("gender"));
            String mobile = vMobileNumber.getText().toString();
            String regType = this.regType;
            String sign = mSign;
            String rand = vVerifyCode.getText().toString();
            // If no code request ever reached verfitySuccess, sign is still null when this is
            // sent.
            mPresenter.authRegister(username, openid, userheaderStr, sex, regType, mobile, rand, sign, this);
        }else if(v == vBack){
            finish();
        }
    }

    @Override
    protected void HandlerArgs(Bundle bundle) {
        // Arguments without "Bauth" leave mUserInfo and regType null, and setViewData would then
        // fail.
        if(bundle.containsKey("Bauth")) {
            mUserInfo = (HashMap<String, String>) bundle.getSerializable("Bauth");
            regType = bundle.getString("BregType");
            isNewDetailSkip = bundle.getBoolean("Bnew_detail");
            isStore = bundle.getBoolean("Bstore");
        }
    }

    @Override
    public void requestSuccess() {

        if (invalidSelf()) {
            return;
        }
        ((BaseAppCompatActivity) getActivity()).HideLoadView();
        // Clears any earlier code so the user types the one just sent.
        vVerifyCode.setText("");
        vObtainVerifyCode.setTextColor(getActivity().getResources().getColor(R.color.black_text1));
        vObtainVoiceCodeView.setTextColor(0xFF5E5E5E);
        if (isRequestSmsCode) {
            HintPopup.showHint(mRootView, "请留意您的短信");
        }
    }

    @Override
    public void Countdown() {
        // The decrement runs even after the views are gone, so endCountdow still reaches its
        // limit.
        timeCount--;
        if (vObtainVerifyCode == null || getActivity() == null) {
            return;
        }
        vObtainVerifyCode.setText(timeCount + "秒后获取");
    }

    @Override
    public void Over() {
        if (vObtainVerifyCode == null || getActivity() == null) {
            return;
        }
        vObtainVoiceCodeView.setClickable(true);
        vObtainVerifyCode.setClickable(true);
        vObtainVerifyCode.setText("获取验证码");
        vObtainVerifyCode.setTextColor(getActivity().getResources().getColor(R.color.bg_blue));
        vObtainVoiceCodeView.setTextColor(0xFFFF671B);
        // Re-checks the submit button. afterTextChanged ignores its argument, so passing null is
        // fine.
        afterTextChanged(null);
    }

    @Override
    public void verfitySuccess(String sign) {
        if (invalidSelf()) {
            return;
        }
        ((BaseAppCompatActivity) getActivity()).HideLoadView();
        mSign = sign;
    }

    @Override
    public void showLoading() {
        ((BaseAppCompatActivity) getActivity()).ShowLoadView();
    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(mRootView, msg);
        ((BaseAppCompatActivity) getActivity()).HideLoadView();
    }

    @Override
    public void showLoginFaile(String msg) {
        ((BaseAppCompatActivity) getActivity()).HideLoadView();
        HintPopup.showHint(mRootView, msg);
    }

    @Override
    public void loginSuccess(User user) {
        if(invalidSelf() || vVerfityImgEdit == null){
            return;
        }
        ((BaseAppCompatActivity) getActivity()).HideLoadView();
        UserSettingPreference.saveUserInfo(getActivity(), user, false);
        EntityFactory.AddEntity(user);
        Toast.makeText(getActivity(), "登录成功", Toast.LENGTH_LONG).show();
        // The EventBus path is used when the fragment was opened with either flag; otherwise the
        // host must be MainActivity for this cast.
        if (isNewDetailSkip || isStore) {
            EventBus.getDefault().post(user);
        } else {
            ((MainActivity) getActivity()).userLoginSuccess(user);
        }
        finish();
    }

    @Override
    public void getUserInfo(User user) {

    }

    @Override
    public boolean endCountdow() {
        // For example, with timeCount at 1 this returns true, while 2 returns false.
        return timeCount < 2;
    }

    @Override
    public void failure(String msg) {
        if(invalidSelf() || vVerfityImgEdit == null){
            return;
        }
        ((BaseAppCompatActivity) getActivity()).HideLoadView();
        // Re-enables both request controls so the user can retry right away without waiting for
        // Over.
        vObtainVerifyCode.setClickable(true);
        vObtainVoiceCodeView.setClickable(true);
        HintPopup.showHint(mRootView, msg);
    }
    @Override
    public void checkVerfitySuccess(String sign, String phone) {

    }

    @Override
    public void refreshVerfityImg() {
        switchVerfityImg();
        // Clears the typed image code because it belongs to the image that was just replaced.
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
        // Only the length is checked here, not FormValidation.isMobile. A number with 10 or 12
        // characters keeps submit disabled.
        if (vVerifyCode.length() > 0 && vMobileNumber.length() == 11) {
            vSubmit.setEnabled(true);
        } else {
            vSubmit.setEnabled(false);
        }
    }

    @Override
    public void requestFailure() {
        ((BaseAppCompatActivity) getActivity()).HideLoadView();
        HintPopup.showHint(mRootView, "网络异常,请重试!");
    }

    @Override
    public void finish() {
        if(getActivity() == null){
            return;
        }
        // In this branch only one back-stack entry is popped; mUserInfo is kept and super.finish
        // is not called.
        if (isNewDetailSkip) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            if (mUserInfo != null) {
                mUserInfo.clear();
                mUserInfo = null;
            }
            ((BaseAppCompatActivity) getActivity()).HideLoadView();
            // Any exception from popping is caught and dropped, so super.finish still runs. The
            // flag 0x1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, and with a null name it pops
            // the whole back stack.
            try {
                if(isStore){
                    ActivityManager.popFragment(getActivity().getSupportFragmentManager(), "loginTask", 2);
                }else {
                    getFragmentManager().popBackStackImmediate(null, 0x1);
                }
            }catch (Exception e){

            }
            super.finish();
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
