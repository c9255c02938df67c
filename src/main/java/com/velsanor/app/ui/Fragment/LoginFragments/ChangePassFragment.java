/*
 * Lets the user set a new login password after the phone has been verified. HandlerArgs reads the
 * verification sign and the mobile number from the arguments, and setViewData wires both password
 * fields to this TextWatcher. submit sends the sign and the first password to the shared
 * UserPresenterImpl, which reports back through showLoading, settingFaile or settingSuccess. On
 * success the mobile number is broadcast on the default EventBus and the fragment closes.
 */
package com.velsanor.app.ui.Fragment.LoginFragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velsanor.app.R;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.ResetPassView;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.view.view.ClearEditText;

import de.greenrobot.event.EventBus;

//重置密码界面
public class ChangePassFragment extends BaseFragment implements ResetPassView, TextWatcher {

    @ViewInject(id = R.id.change_pass1)
    ClearEditText vPass1;
    @ViewInject(id = R.id.change_pass2)
    ClearEditText vPass2;
    @ViewInject(Click = "submit", id = R.id.change_pass_submit)
    private Button vSubmitBtn;

    @ViewInject(Click = "backClick", id = R.id.action_bar_back)
    View vBack;
    @ViewInject(id = R.id.action_bar_title)
    TextView vTitle;

    /**
     * Shared presenter instance; this fragment passes itself as the ResetPassView callback for the
     * reset request.
     */
    private UserPresenterImpl mPresenter = UserPresenterImpl.getInstance();
    private String mSign;
    private String mMobile;

    public void submit() {
        String pass1 = vPass1.getText().toString();
        String pass2 = vPass2.getText().toString();
        // Only equality is checked here, because UpdateButtonStatus already keeps the button
        // disabled outside 6 to 16 characters. For example, "abcdef" against "abcdeg" stops here,
        // and no request is sent.
        if (!pass1.equals(pass2)) {
            HintPopup.showHint(mRootView, "两次输入的密码不匹配");
            return;
        }
        // mSign is the value read from the "Bsign" argument and is sent unchanged together with
        // the first password.
        mPresenter.resetPass(mSign, pass1, this);
    }

    public void backClick() {
        ((MainActivity)getActivity()).HideLoadView();
        finish();
    }


    @Override
    protected void HandlerArgs(Bundle args) {
        // These keys must match the ones ForgetFragment.checkVerfitySuccess puts in the bundle, or
        // both fields stay null.
        mSign = args.getString("Bsign");
        mMobile = args.getString("Bmobile");
    }

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    @Override
    public void setViewData() {
        vTitle.setText(R.string.change_pass_fragment_title);
        vPass1.addTextChangedListenerProxy(this);
        vPass2.addTextChangedListenerProxy(this);
        UpdateButtonStatus();
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.change_pass, null);
    }

    @Override
    public int getContentBackgrColor() {
        return 0xffffffff;
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0xff00abee;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void showLoading() {
        ((MainActivity)getActivity()).ShowLoadView();
    }

    @Override
    public void settingFaile(String msg) {
        HintPopup.showHint(mRootView, msg);
        ((MainActivity)getActivity()).HideLoadView();
    }

    @Override
    public void settingSuccess() {
        // The mobile String itself is the event object, so any subscriber on the default bus that
        // takes a String receives it.
        EventBus.getDefault().post(mMobile);
        finish();
        ((MainActivity)getActivity()).HideLoadView();
        Toast.makeText(getActivity(), "登录密码设置成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    void UpdateButtonStatus() {
        // Both lengths must fall in 6..16 inclusive. A 5-character or a 17-character entry in
        // either field disables the button.
        if (vPass1.getText().length() >= 6 && vPass1.getText().length() <= 16
                && vPass2.getText().length() >= 6 && vPass2.getText().length() <= 16) {
            vSubmitBtn.setEnabled(true);
        } else vSubmitBtn.setEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in either field, so the button state always follows the current
        // text.
        UpdateButtonStatus();
    }
}
