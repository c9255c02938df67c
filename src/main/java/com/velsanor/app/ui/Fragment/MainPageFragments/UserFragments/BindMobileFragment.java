/*
 * Binds a mobile number and a password to the logged-in User taken from EntityFactory. setViewData
 * fetches that user and the presenter, disables the code field and the submit button, and loads
 * the image captcha. obtainCode validates the number and the image code, then asks the presenter
 * for an SMS or voice code; requestSuccess then enables the code field. Countdown, endCountdow and
 * Over run the resend timer through timeCount. submit sends the uuid, mobile, password, stored
 * sign and typed code, and bindMobileSuccess updates mUser, posts UserInfoChangeEvent.BindMobile
 * and finishes.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.UserInfoChangeEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.UserBindMobileView;
import com.velsanor.app.view.VerfityCodeView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.FormValidation;
import com.zennolio.library.utils.GlideUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ClearEditText;

import de.greenrobot.event.EventBus;

public class BindMobileFragment extends BaseFragment implements VerfityCodeView, TextWatcher, UserBindMobileView {
    @ViewInject(id = R.id.action_bar_back, Click = "backClick")
    View vBack;
    @ViewInject(id = R.id.bind_mobile_obtain_code, ClickParams = "obtainCode")
    private Button vObtainCodeBtn;
    @ViewInject(id = R.id.bind_mobile_phone)
    private ClearEditText vPhoneEdit;
    @ViewInject(id = R.id.bind_mobile_pass)
    private ClearEditText vPassEdit;
    @ViewInject(id = R.id.bind_mobile_code)
    private ClearEditText vVerfityCodeEdit;
    @ViewInject(id = R.id.obtain_voice_verfity, ClickParams = "obtainCode")
    private TextView vObtainVoiceCodeView;

    @ViewInject(id = R.id.verfity_img, Click = "switchVerfityImg")
    ImageView vVerfityImg;
    @ViewInject(id = R.id.img_code)
    EditText vVerfityImgEdit;

    @ViewInject(id = R.id.bind_mobile_submit, Click = "submit")
    private View vSubmitBtn;
    /**
     * Holds the number from the last submit. bindMobileSuccess copies this value, not the current
     * field text, into mUser.
     */
    private String mobile;
    private long mVerfityImgKey;

    /**
     * Starts at 61 for each request and counts down one per Countdown call; endCountdow is true
     * below 2.
     */
    int timeCount;
    boolean isRequestSmsCode;
    /**
     * Assigned in setViewData, so obtainCode and submit need setViewData to have run first.
     */
    private UserPresenterImpl mPresenter;
    private String mSign;
    User mUser;

    public void backClick() {
        ViewUtils.hideInputMethod(getActivity());
        // Setting timeCount to 0 makes endCountdow report true at once, which ends a running
        // countdown.
        timeCount = 0;
        finish();
    }

    void UpdateButtonStatus() {
        // Each of the three fields only needs to be non-empty; the number's format is checked in
        // obtainCode, not here.
        if (vPhoneEdit.getText().length() > 0 && vPassEdit.getText().length() > 0 && vVerfityCodeEdit.getText().length() > 0) {
            vSubmitBtn.setEnabled(true);
        } else {
            vSubmitBtn.setEnabled(false);
        }
    }

    public void obtainCode(View view) {
        // The number must have exactly 11 characters and also pass FormValidation.isMobile;
        // otherwise only the error toast is shown.
        if (vPhoneEdit.getText().length() == 11 && !isInvalidPhoneNumber(vPhoneEdit)) {
            // An empty image code shows a hint on that field and sends nothing.
            if (vVerfityImgEdit.length() == 0) {
                HintPopup.showHint(vVerfityImgEdit, "请输入验证码");
            } else {
                String imgCode = vVerfityImgEdit.getText().toString();

                timeCount = 61;
                if (view == vObtainCodeBtn) {
                    isRequestSmsCode = true;
                    mPresenter.smsVerfityCode(false, mVerfityImgKey, imgCode, vPhoneEdit.getText().toString(), this);
                } else {
                    isRequestSmsCode = false;
                    mPresenter.voiceVerfityCode(false, mVerfityImgKey, imgCode, vPhoneEdit.getText().toString(), this);
                }
                // Both controls stay locked until Over or failure re-enables them.
                vObtainVoiceCodeView.setClickable(false);
                vObtainCodeBtn.setClickable(false);
                ViewUtils.hideInputMethod(getActivity());
            }

        } else {
            Toast.makeText(getActivity(), R.string.error_phone_number, Toast.LENGTH_LONG).show();
        }
    }

    public boolean isInvalidPhoneNumber(EditText view) {
        return !FormValidation.isMobile(view.getText().toString());
    }

    public void submit() {
        String pass = vPassEdit.getText().toString();
        mobile = vPhoneEdit.getText().toString();
        String yzm = vVerfityCodeEdit.getText().toString();
        // mSign is still null here if verfitySuccess has not run. The code field stays disabled
        // until requestSuccess, so a code can only be typed after a request.
        mPresenter.userBindMobile(mUser.getUuid(), mobile, pass, mSign, yzm, this);
    }

    @Override
    public boolean isShowStatusView() {
        return true;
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
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        mUser = (User) EntityFactory.getEntity(User.class);
        mPresenter = UserPresenterImpl.getInstance();
        // The code field unlocks in requestSuccess, after a code has been sent.
        vVerfityCodeEdit.setEnabled(false);
        vSubmitBtn.setEnabled(false);
        vPhoneEdit.addTextChangedListenerProxy(this);
        vPassEdit.addTextChangedListenerProxy(this);
        vVerfityCodeEdit.addTextChangedListenerProxy(this);

        // Sets the submit button's initial state from the current field contents.
        UpdateButtonStatus();
        switchVerfityImg();
    }

    public void switchVerfityImg() {
        mVerfityImgKey = System.currentTimeMillis();
        // The image comes from the host of the app's base URL (its setting), at /servlet/.
        String path = java.net.URI.create(com.velsanor.app.ui.myApplication.Instance.getHttpUrl()).resolve("../servlet/RandCheckCode?key=" + mVerfityImgKey).toString();
        GlideUtils.requestImageYZM(getActivity(), vVerfityImg, path);

    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.bind_mobile_layout, null);
    }

    @Override
    public void requestSuccess() {
        // Clears any old code, then enables the field so the new code can be typed.
        vVerfityCodeEdit.setText("");
        vVerfityCodeEdit.setEnabled(true);
        vObtainCodeBtn.setTextColor(getActivity().getResources().getColor(R.color.black_text1));
        vObtainVoiceCodeView.setTextColor(0xFF5E5E5E);
        if (isRequestSmsCode) {
            HintPopup.showHint(mRootView, "请留意您的短信");
        }
    }

    @Override
    public void Countdown() {
        // Unlike backClick's reset, the decrement is skipped once the button is gone.
        if (vObtainCodeBtn != null) {
            timeCount--;
            vObtainCodeBtn.setText(timeCount + "秒后获取");
        }

    }

    @Override
    public void Over() {
        if (vObtainCodeBtn == null || getActivity() == null) {
            return;
        }
        vObtainVoiceCodeView.setClickable(true);
        vObtainCodeBtn.setClickable(true);
        vObtainCodeBtn.setText("获取验证码");
        vObtainCodeBtn.setTextColor(getActivity().getResources().getColor(R.color.bg_blue));
        vObtainVoiceCodeView.setTextColor(0xFFFF671B);
    }

    @Override
    public void verfitySuccess(String sign) {
        ((BaseAppCompatActivity) getActivity()).HideLoadView();
        mSign = sign;
    }

    @Override
    public void showLoading() {
        ((MainActivity) getActivity()).ShowLoadView();
    }

    @Override
    public void loadFaile(String msg) {
        if(invalidSelf() || vBack == null){
            return;
        }
        // Failure hints are anchored on vBack. The loading view is hidden first.
        ((BaseAppCompatActivity) getActivity()).HideLoadView();
        HintPopup.showHint(vBack, msg);
    }

    @Override
    public boolean endCountdow() {
        return timeCount < 2;
    }

    @Override
    public void failure(String msg) {
        HintPopup.showHint(mRootView, msg);
        // Re-enables both request controls after a failed request so the user can retry at once.
        vObtainCodeBtn.setClickable(true);
        vObtainVoiceCodeView.setClickable(true);
    }

    @Override
    public void checkVerfitySuccess(String sign, String phone) {
        ((MainActivity) getActivity()).HideLoadView();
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
        super.finish();
    }

    @Override
    public void bindMobileSuccess() {
        // Stores the bound number on the shared user before the event is posted, so listeners see
        // the new value.
        mUser.mobile = mobile;
        EventBus.getDefault().post(new UserInfoChangeEvent(UserInfoChangeEvent.BindMobile));
        finish();
    }

}
