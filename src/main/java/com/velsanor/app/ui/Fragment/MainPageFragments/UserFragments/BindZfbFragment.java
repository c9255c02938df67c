/*
 * A form for binding or changing the Alipay account, with fields for the real name, the account
 * and the trade password. setViewData reads the isAdd flag, retitles the screen when that flag is
 * false, and requests the current account info. getAliPaySuccess then turns the name or password
 * field into a tappable orange label when real-name auth or a trade password is missing. Submit
 * validates the fields and calls bindAliPay; on success requestSuccess opens BindZfbDetailFragment
 * with the returned values. The password prompt's confirm button leads to submitListener, which
 * opens the auth or trade-password screen.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.getAliPayInfoResult;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.RequestStatusView;
import com.velsanor.app.view.getAliPayView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.EditTextExtension;

import org.json.JSONException;
import org.json.JSONObject;

public class BindZfbFragment extends BaseFragment implements RequestStatusView, SubmitCancelListener, getAliPayView, View.OnClickListener {

    User mUser;
    @Bind(R.id.name)
    EditTextExtension name;
    @Bind(R.id.account)
    EditText account;
    @Bind(R.id.payPass)
    TextView vPayPass;

    private UserPresenterImpl mPresenter;
    /**
     * Last account info received; it is stored even when the view has already been destroyed.
     */
    private getAliPayInfoResult mResult;

    /**
     * False selects the change flow with its own title; the value is also sent with bindAliPay.
     */
    private boolean isAdd;

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        ButterKnife.bind(this, mRootView);
        mUser = (User) EntityFactory.getEntity(User.class);
        mPresenter = UserPresenterImpl.getInstance();

        Bundle bundle = getArguments();
        if(bundle != null){
            // A missing key gives false, which is the change flow.
            isAdd = bundle.getBoolean("isAdd");
            if (mUser != null) {
                // Account info is requested only when arguments exist and a user is logged in, so
                // without arguments the fields are never turned into labels.
                mPresenter.getAliPayInfo(mUser.getUuid(), this);
            }
            if(!isAdd){
                TextView vTitle = findView(R.id.action_bar_title);
                vTitle.setText("修改支付宝");
            }
        }
        if (mUser == null) {
            HintPopup.showHint(mRootView, "未知错误请重新登录再试!");
        }
    }

    @Override
    public void updateNetConnection(boolean isConnection) {
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.bind_zfb_layout, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The same method is also registered as a plain click listener on name and vPayPass in
     * getAliPaySuccess; because those views are not in this annotation, they are matched by
     * identity before the id switch.
     */
    @OnClick({R.id.action_bar_back, R.id.submit})
    public void onClick(View view) {
        if (view == name) {
            openFragmentLeft(new RealNameAuthFragment());
            delayedFinish();
        }else if(view == vPayPass){
            openFragmentLeft(TradePassFragment.newInstance(false));
            delayedFinish();
        } else {
            switch (view.getId()) {
                case R.id.action_bar_back:
                    finish();
                    break;
                case R.id.submit:
                    ViewUtils.hideInputMethod(getActivity());
                    if (name.length() == 0) {
                        HintPopup.showHint(name, "请输入真实姓名");
                    } else if (account.length() == 0) {
                        HintPopup.showHint(account, "请输入支付宝账号");
                    } else {
                        int passSize = vPayPass.length();
                        // The not-set label has 8 characters, inside 6–16, so a missing password
                        // passes this length check and reaches the label test below instead of the
                        // length hint.
                        if (6 <= passSize&&passSize <= 16) {
                            if("请先设置交易密码".equals(vPayPass.getText().toString())){
                                HintPopup.showHint(vPayPass, "请先设置交易密码","去设置","取消",this);
                            }else if(NoAuthTextHint.equals(name.getText().toString())){
                                HintPopup.showHint(name, NoAuthTextHint);
                            }else{
                                // The reply comes to requestSuccess on success or to loadFaile on
                                // failure.
                                mPresenter.bindAliPay(mUser.getUuid(), name.getText().toString(), account.getText().toString(), vPayPass.getText().toString(), isAdd, this);
                            }
                        } else {
                            HintPopup.showHint(vPayPass, "请输入6-16位交易密码");
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void requestSuccess(int eventId, String message) {
        if(invalidSelf() || name == null){
            return;
        }
        try {
            // The reply must be JSON with realName, alipayAccount and nohideRealName; a missing
            // key throws JSONException, which is only printed, and the form stays open.
            JSONObject json = new JSONObject(message);
            String name = json.getString("realName");
            String account = json.getString("alipayAccount");
            String noHideName = json.getString("nohideRealName");
            // showVerfityView false hides the icon; the unmasked name goes into "name" and
            // realName into the displayed "hideName"; authMark is empty, and authStatus is null so
            // no status key is stored.
            openFragmentLeft(BindZfbDetailFragment.newInstance(false,noHideName,name, account,"",null));
            delayedFinish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        if(invalidSelf() || name == null){
            return;
        }
        // This one failure message is not shown as a hint; getAliPaySuccess marks the missing auth
        // through the name-field label instead.
        if (!"您还没有实名认证".equals(msg)) {
            HintPopup.showHint(name, msg);
        }
    }

    /**
     * Only isAdd goes into the arguments, and setViewData reads it back.
     */
    public static BindZfbFragment newInstance(String realName,boolean isAdd) {
        Bundle bundle = new Bundle();
        BindZfbFragment fragment = new BindZfbFragment();
        bundle.putBoolean("isAdd",isAdd);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Label text for the missing auth, compared against the name field's text in onClick and
     * submitListener.
     */
    final String NoAuthTextHint = "请先实名认证";
    final String NoSetPassHint = "请先设置交易密码";

    @Override
    public void submitListener() {

        if(invalidSelf() || name == null){
            return;
        }
        // The auth hint opens the auth screen only when a trade password is already set.
        if(name.getText().toString().equals(NoAuthTextHint) && !NoSetPassHint.equals(vPayPass.getText().toString())){
            openFragmentLeft(new RealNameAuthFragment());
        }else{
            openFragmentLeft(TradePassFragment.newInstance(false));
        }
        delayedFinish();
    }

    @Override
    public void cancelListener() {

    }

    @Override
    public void getAliPaySuccess(getAliPayInfoResult result) {
        // Stored before the view check, so the result is kept even if it cannot be shown.
        mResult = result;
        if(invalidSelf() || name == null){
            return;
        }
        // Without real-name auth, the name field is the same kind of label, leading to
        // RealNameAuthFragment through onClick and submitListener.
        if(result.getIsIdAuth() != 1){
            name.setFocusable(false);
            name.setText(NoAuthTextHint);
            name.setTextColor(0xFFFF950C);
            name.setOnClickListener(this);
        }
        if(!result.getIsSetPayPwd()){
            // Plain text input keeps the label from being masked as a password, and removing focus
            // makes a tap go to onClick instead of editing the text.
            vPayPass.setInputType(InputType.TYPE_CLASS_TEXT);
            vPayPass.setFocusable(false);
            vPayPass.setText("请先设置交易密码");
            vPayPass.setTextColor(0xFFFF950C);
            vPayPass.setOnClickListener(this);
        }
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }
}
