/*
 * Runs the second step, shared by registration and password reset: the mobile number, server sign
 * and mode arrive as arguments from newInstance and are read in setViewData. On complete, the two
 * entries must be non-empty, 6 to 20 characters each and equal. The sign and password then go to
 * registerUser or resetPass, depending on the mode. A bizSuccess answer to either request posts a
 * UserEvent with the mobile number and closes the screen, while a refusal shows the server's
 * errorMsg as a hint on the title.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.UserEvent;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置用户密码（注册或重置密码）
 */
public class SettingPassFragment extends SimpleFragment implements NewBaseView {

    @Bind(R.id.action_bar_title)
    TextView tvTitle;

    @Bind(R.id.pass1)
    TextView tvPass1;
    @Bind(R.id.pass2)
    TextView tvPass2;

    private String mSign;
    private String mRegisterMobile;
    private boolean isRegister;

    @Override
    public void setViewData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Without arguments, all three stay null or false, which puts the screen in reset
            // mode.
            mSign = bundle.getString("sign");
            mRegisterMobile = bundle.getString("mobile");
            isRegister = bundle.getBoolean("isRegister");
        }

        if (isRegister) {
            tvTitle.setText("注册");
            // Only registration replaces the first field's hint.
            tvPass1.setHint(R.string.pass_format_hint);
        } else {
            tvTitle.setText("重置密码");
        }
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.new_setting_pass_layout, null);
    }

    /**
     * The argument order is mobile, then sign; the bundle keys must match those read in
     * setViewData.
     */
    public static SettingPassFragment newInstance(String mobile, String sign, boolean isRegister) {
        SettingPassFragment fragment = new SettingPassFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRegister", isRegister);

        bundle.putString("sign", sign);
        bundle.putString("mobile", mobile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.action_bar_back, R.id.complete_setting_pass})
    public void click(View view) {
        // Clicks that come after the fragment is invalid or its views are unbound are ignored.
        if (invalidSelf() || tvPass1 == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.complete_setting_pass: {
                // The empty check comes first, so an empty field gets its own hint rather than the
                // length hint.
                if (0 == tvPass1.length() || 0 == tvPass2.length()) {
                    HintPopup.showHint(view, "密码不能为空");
                    break;
                }

                // Both lengths must fall in 6 to 20 inclusive: 5 or 21 characters in either field
                // fails, while 6 and 20 pass.
                if (!((6 <= tvPass1.length() && tvPass1.length() <= 20) &&
                        (6 <= tvPass2.length() && tvPass2.length() <= 20))) {
                    HintPopup.showHint(view, "密码必须6到20位");
                    break;
                }

                String passStr1 = tvPass1.getText().toString();
                String passStr2 = tvPass2.getText().toString();
                // The texts are compared only after the length rules, so mismatched entries of bad
                // length get the length hint.
                if (!passStr1.equals(passStr2)) {
                    HintPopup.showHint(view, "两次输入的密码不相同");
                    break;
                }

                if (isRegister) {
                    getNewApi().registerUser(mSign, passStr1, this);
                } else {
                    getNewApi().resetPass(mSign, passStr1, this);
                }

                break;
            }
        }
    }

    @Override
    public boolean autoFindView() {
        return true;
    }


    @Override
    public void loadSuccess(String request, String result) {
        if (invalidSelf() || tvTitle == null) {
            return;
        }
        if ("registerUser".equals(request) || "resetPass".equals(request)) {
            try {
                JSONObject object = new JSONObject(result);
                if (object.getBoolean("bizSuccess")) {
                    // Only a reset shows a toast; a registration goes straight on.
                    if ("resetPass".equals(request)) {
                        ToastUtil.showMessage("密码重置成功");
                    }
                    analyzeUtil.analyze(getActivity(), "191", mRegisterMobile);
                    // The event carries 1, the number and null; posting on the default bus reaches
                    // any subscriber registered there.
                    UserEvent userEvent = new UserEvent(1, mRegisterMobile, null);
                    EventBus.getDefault().post(userEvent);
                    finish();
                    finish();
                } else {
                    loadFaile(request, object.getString("errorMsg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadFaile(String request, String error) {
        // Hints anchor on the title view, which is why loadSuccess checks tvTitle before going on.
        HintPopup.showHint(tvTitle, error);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

}
