/*
 * Withdraws account balance to a bound Alipay account. Setup asks the shared TallyPresenterImpl
 * for pre-withdrawal data, and getBeforeWithdrawInfo then fills the balance, amount hint and fee
 * tips and locks the Alipay and trade-password fields when verification, binding or a password is
 * missing. Typing an amount trims it to two decimals and schedules the fee lookup in
 * delayGetPoundageFee one second later. Edits in either input re-decide whether the commit view is
 * enabled. Committing checks the amount against mResult's limits before calling userWithdraw, and
 * replies come back through requestSuccess and loadFaile.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Withdraw;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.getBeforeWithdrawResult;
import com.velsanor.app.entity.getWithdrawDetailResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Fragment.LoginFragments.ForgetFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.BindZfbFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.TradePassFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.RequestStatusView;
import com.velsanor.app.view.getBeforeWithdrawView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.view.view.EditTextExtension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户 提现
 */
public class WithdrawFragment extends BaseFragment implements RequestStatusView,getBeforeWithdrawView,TextWatcher, SubmitCancelListener, View.OnClickListener {

    /**
     * Holds limits, balance, account state and the token from beforeWithdraw; stays null until
     * getBeforeWithdrawInfo runs.
     */
    private getBeforeWithdrawResult mResult;
    User mUser;

    private TallyPresenterImpl mPresenter;

    @Bind(R.id.withdraw_money)
    EditText vWithdrawMoney;
    @Bind(R.id.trade_pass)
    EditTextExtension vTradePass;
    @Bind(R.id.commit_request)
    View vComminRequest;
    @Bind(R.id.balance)
    TextView vBanlance;
    @Bind(R.id.poundage)
    TextView vPoundage;
    @Bind(R.id.alipay)
    EditTextExtension vAliPay;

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
        // Binding must run before anything below, because the listeners are added to bound fields.
        ButterKnife.bind(this,mRootView);
        mUser = EntityFactory.getEntity(User.class);
        mPresenter = TallyPresenterImpl.getInstance();
        // With no User, only a hint is shown: no request is sent, no watchers are added and
        // delayGetPoundageFee stays null.
        if(mUser == null)
        {
            HintPopup.showHint(mRootView,"未知错误请重新登录再试!");
        }else {
            mPresenter.beforeWithdraw(mUser.getUuid(),this);
            // Stays disabled until afterTextChanged sees a password of at least 6 characters and a
            // non-empty amount.
            vComminRequest.setEnabled(false);
            vTradePass.addTextChangedListener(this);
            vWithdrawMoney.addTextChangedListener(this);
            delayGetPoundageFee = new Runnable() {
                @Override
                public void run() {
                    // The task runs a second after scheduling, possibly after unbind has nulled
                    // the views, so it checks first and reads the amount text as it is at run
                    // time.
                    if(!invalidSelf() && vWithdrawMoney != null)
                    {
                        String money = vWithdrawMoney.getText().toString();
                        try {
                            // Example: with a minimum of 100, an amount of 50 shows "-" and sends
                            // nothing, and an empty or unparseable amount returns without touching
                            // the fee text.
                            double value = Double.parseDouble(money);
                            if(mResult != null && mResult.getMinAmount() > value)
                            {
                                vPoundage.setText("-");
                                return;
                            }
                        } catch (NumberFormatException e) {
                            return;
                        }

                        // The raw text is sent. requestSuccess's event 99 branch writes any "fee"
                        // field of a reply into vPoundage.
                        mPresenter.computeFee(mUser.getUuid(),money,WithdrawFragment.this);
                    }
                }
            };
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
        return View.inflate(getActivity(), R.layout.withdraw_layout,null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * vAliPay and vTradePass get this listener only from handlerStatus, and their ids are not in
     * the switch, so they are matched by identity before it.
     */
    @Override
    @OnClick({R.id.commit_request,R.id.action_bar_back,R.id.submit,R.id.allWithdraw,R.id.forgetPass})
    public void onClick(View view)
    {
        if(view == vAliPay)
        {
            // Each of these branches opens the next screen and then calls delayedFinish, so this
            // screen does not stay behind it.
            openFragmentLeft(BindZfbFragment.newInstance(mResult.getRealName(), true));
            delayedFinish();
            return;
        }else if(view == vTradePass)
        {
            openFragmentLeft(TradePassFragment.newInstance(false));
            delayedFinish();
            return;
        }

        switch (view.getId())
        {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.forgetPass: {
                openFragmentLeft(ForgetFragment.newInstanceTradePass());
                delayedFinish();
            }
                break;
            case R.id.allWithdraw: {
                if (mResult != null) {
                    try {
                        // onTextChanged ignores changes unless the amount field is focused, so
                        // focusing first lets the filled-in text be trimmed and trigger the fee
                        // lookup.
                        vWithdrawMoney.requestFocus();
                        if (mResult.getBalanceValue() > mResult.getMaxAmount()) // 如果大于单笔限额,则一次性提现完当前账户最大额度
                        {
                            vWithdrawMoney.setText("" + mResult.getMaxAmount());
                        } else {
                            String balanceStr = "" + mResult.getBalanceValue();
                            // A value printing as 12.0 becomes "12.00". One printing as 10.05 also
                            // matches ".0" and becomes "10.050", which onTextChanged cuts back to
                            // "10.05" when the field has focus.
                            if(balanceStr.contains(".0") && !balanceStr.contains(".00")){ //double 数值 .0
                                vWithdrawMoney.setText(mResult.getBalanceValue() + "0");
                            } else
                            vWithdrawMoney.setText(balanceStr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
                break;
            case R.id.commit_request:
                // The keyboard is hidden first so the hint popups below are not covered by it.
                hideInput();
            String moneyStr = vWithdrawMoney.getText().toString();
            if(mResult != null)
            {
                try {
                    // Both bounds are inclusive. Example: with min 100 and max 50000, 100 passes
                    // and 99.99 shows the range text, while empty text throws and shows the amount
                    // error.
                    double money = Double.valueOf(moneyStr);
                    if(mResult.getMaxAmount() >= money && money >= mResult.getMinAmount())
                    {
                        String pass = vTradePass.getText().toString();
                        // The request carries the typed string rather than the parsed double,
                        // together with the token from beforeWithdraw.
                        mPresenter.userWithdraw(mUser.getUuid(),pass,moneyStr,mResult.getToken(),this);
                    }else {
                       HintPopup.showHint(vTradePass,mResult.getWithdrawRange());
                    }
                } catch (NumberFormatException e) {
                    HintPopup.showHint(vTradePass,"您输入的金额有误");
                }
            }else {
                HintPopup.showHint(vTradePass,"网络异常,请退出再试");
            }
            break;
        }
    }

    @Override
    public void requestSuccess(int eventId,String message) {
        // Event 0 parses the withdrawal result and stores it in EntityFactory for
        // WithdrawDetailFragment to read. If any key is missing, the JSONException is only logged
        // and the screen stays as it is.
        if(!invalidSelf() && vTradePass != null)
            if(eventId == 0){
                try {
                    JSONObject json = new JSONObject(message);
                    getWithdrawDetailResult result = new getWithdrawDetailResult();
                    result.setAliAccount(json.getString("aliAccount"));
                    result.setAmount(json.getString("amount"));
                    result.setFee(json.getString("fee"));
                    result.setOperateTime(json.getString("operateTime"));
                    EntityFactory.AddEntity(result);
                    openFragmentLeft(new WithdrawDetailFragment());
                    delayedFinish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(eventId == 99 ){
                try {
                    JSONObject json = new JSONObject(message);
                    if(json.has("fee"))
                    vPoundage.setText(json.getString("fee"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(vTradePass, msg);
    }

    @Override
    public void getBeforeWithdrawInfo(getBeforeWithdrawResult result) {
        // Ignored once the fragment is invalid or unbound, so mResult is set only while the views
        // still exist.
        if(!invalidSelf() && vBanlance != null)
        {
            mResult = result;
            vBanlance.setText(result.getBalance());
            vWithdrawMoney.setHint(result.getWithdrawNewRange());
            vPoundage.setText(result.getFeeTips());
            handlerStatus();
        }
    }

    /**
     * 根据实名认证、支付宝绑定和交易密码的状态设置输入框
     */
    private void handlerStatus() {
        if(mResult != null)
        {
            // Stores the status that submitListener uses to pick a screen.
            mHintStatus = getHintStatus();

            // 已实名认证且已绑定支付宝时显示支付宝账号,否则提示先绑定
            if(mResult.getIsIdNoAuth() && !TextUtils.isEmpty(mResult.getAlipayAccount()) && !"-".equals(mResult.getAlipayAccount())   )
            {
                vAliPay.setText(mResult.getAlipayAccount());
            }else {
                vAliPay.setText("请先绑定支付宝");
                vAliPay.setTextColor(0xFFFF950C);
                // Only in the unbound case does vAliPay become clickable, which leads to the
                // identity branch of onClick.
                vAliPay.setOnClickListener(this);
            }

            if(!mResult.getIsSetPayPwd())
            {
                vTradePass.setOnClickListener(this);
                vTradePass.setHint("请先设置交易密码");
                vTradePass.setHintTextColor(0xFFFF950C);
                // A non-focusable password field can't be typed in, so the commit view stays
                // disabled and a tap opens TradePassFragment instead.
                vTradePass.setFocusable(false);
                vTradePass.setInputType(InputType.TYPE_CLASS_TEXT);
                findView(R.id.forgetPass).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks in priority order and returns 1 when unverified, 2 when the Alipay account is empty,
     * 3 when there is no pay password, and -1 otherwise. Example: verified, no account and no
     * password gives 2.
     */
    int getHintStatus()
    {
       return !mResult.getIsIdNoAuth() ? 1 : TextUtils.isEmpty(mResult.getAlipayAccount()) ? 2
               : !mResult.getIsSetPayPwd() ? 3 : -1;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    /**
     * Remains null when setViewData found no user.
     */
    Runnable delayGetPoundageFee;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Both inputs share this watcher, but only edits made while the amount field has focus are
     * processed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(vWithdrawMoney.isFocused())
        {
            // Clearing the field shows "-" but leaves any pending task, which then fails to parse
            // "" and returns.
            if(s.length() == 0)
            {
                vPoundage.setText("-");
            }else {
                String text = s.toString();
                int index = text.lastIndexOf('.');
                // Cancel then reschedule: typing "1", "12", "120" within a second sends a single
                // fee request, for "120".
                AndroidUtil.cancelTask(delayGetPoundageFee);
                AndroidUtil.runDelayOperator(delayGetPoundageFee,1000);
                if(index != -1)
                {
                    // The setText calls re-enter this watcher with the corrected text. ".5"
                    // becomes "0.5", and "12.345" has 4 characters from the dot onward, so it
                    // becomes "12.34".
                    if (index == 0) {
                        vWithdrawMoney.setText("0"+text);// 以小数点开头时在前面补0
                        vWithdrawMoney.setSelection(vWithdrawMoney.length());// 设置到最后面
                    }else {
                        if(text.length() - index >= 4) {
                            vWithdrawMoney.setText(text.substring(0, index + 3));
                            vWithdrawMoney.setSelection(vWithdrawMoney.length());// 设置到最后面
                        }
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for edits in either field. Example: password "12345" with any amount keeps the view
        // disabled.
        vComminRequest.setEnabled(vTradePass.length() >= 6 && vWithdrawMoney.length() > 0);
    }

    /**
     * Starts at 0, which submitListener ignores, until handlerStatus sets it.
     */
    private int mHintStatus;
    @Override
    public void submitListener() {
        // Statuses 1 and 2 both lead to Alipay binding, and -1 or 0 do nothing.
        switch (mHintStatus)
        {
            case 1:
                openFragmentLeft(BindZfbFragment.newInstance(mResult.getRealName(), true));
                delayedFinish();
                break;
            case 2:
                openFragmentLeft(BindZfbFragment.newInstance(mResult.getRealName(), true));
                delayedFinish();
                break;
            case 3:
                openFragmentLeft(TradePassFragment.newInstance(false));
                delayedFinish();
                break;
        }
    }

    @Override
    public void cancelListener() {

    }
}
