/*
 * Collects the amount and trade password for a transfer to the payee described by a JSON string in
 * the arguments, then sends it through the shared tally presenter. HandlerArgs parses the payee's
 * mobile, name, avatar, fee, pay-password flag and token, and setViewData shows them and wires the
 * inputs. Submitting validates the inputs and opens a confirmation popup whose submitListener
 * callback makes the request; requestSuccess shows a hint whose dismissal opens the transfer
 * history and finishes this screen. Without a trade password the password field links to
 * TradePassFragment until a TradePassEvent arrives.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Transfer;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.TradePassEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.TradePassFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.TransferMoneyPopup;
import com.velsanor.app.view.RequestStatusView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.view.view.EditTextExtension;

import de.greenrobot.event.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class EditTransferInfo extends com.zennolio.library.base.BaseFragment implements RequestStatusView, TextWatcher, View.OnClickListener, SubmitCancelListener, PopupWindow.OnDismissListener {


    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.mobile)
    TextView mobile;
    @Bind(R.id.submit_btn)
    View summitBtn;
    @Bind(R.id.transfer_money)
    EditTextExtension transferMoney;
    @Bind(R.id.trade_pass)
    EditTextExtension tradePass;
    @Bind(R.id.poundage)
    EditTextExtension poundage;
    private String mUserHeader;
    private String mRealName;
    private String mMobile;
    private String mFee;
    private String mToken;
    /**
     * Holds the payee's "isSetPayPwd" value; only the exact string "YES" counts as set, so null or
     * any other value takes the no-password path.
     */
    private String isSetPayPwd;

    private TransferMoneyPopup mPopup;

    TallyPresenterImpl mPresenter;
    User mUser;

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void setViewData() {
        ButterKnife.bind(this, mRootView);
        DrawableUtils.GlideCircleImage(getActivity(), image, mUserHeader);
        name.setText(mRealName);
        mobile.setText(mMobile);
        poundage.setText(mFee);
        // Submit starts disabled; afterTextChanged enables it once both the amount and the
        // password field hold text.
        summitBtn.setEnabled(false);
        transferMoney.addTextChangedListener(this);
        tradePass.addTextChangedListener(this);
        // Without a trade password the field turns into a non-focusable link whose clicks reach
        // onClick's trade_pass case. Its placeholder text has non-zero length, so submit can
        // become enabled, but onClick ignores it until isSetPayPwd is "YES".
        if (!"YES".equals(isSetPayPwd)) {
            tradePass.setOnClickListener(this);
            tradePass.setText("请先设置交易密码");
            tradePass.setTextColor(0xffff950c);
            tradePass.setFocusable(false);
            tradePass.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        }
        mPresenter = TallyPresenterImpl.getInstance();
        mUser = EntityFactory.getEntity(User.class);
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
        return View.inflate(getActivity(), R.layout.edit_transfer_info, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Only back and submit are bound through the annotation; the trade_pass case is reached
     * through the listener that setViewData attaches when no password is set.
     */
    @OnClick({R.id.action_bar_back, R.id.submit_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.trade_pass:
                openFragmentLeft(new TradePassFragment());
                break;
            case R.id.submit_btn:
                if ("YES".equals(isSetPayPwd)) {
                    if (transferMoney.length() == 0) {
                        HintPopup.showHint(transferMoney, "请输入转账金额");
                        return;
                    }
                    if (tradePass.length() == 0) {
                        HintPopup.showHint(transferMoney, "请输入交易密码");
                        return;
                    }
                    String money = transferMoney.getText().toString();
                    try {
                        // Parsing only checks that the amount is numeric; submitListener later
                        // sends the raw input, while the popup shows the value with two decimals,
                        // e.g. "12.5" is shown as "12.50元".
                        Double value = Double.valueOf(money);
                        if (mPopup == null)
                            mPopup = new TransferMoneyPopup(getActivity(), this);
                        mPopup.showPopup(tradePass, mMobile, mRealName, String.format("%.2f元", value), mFee);
                    } catch (NumberFormatException e) {
                        HintPopup.showHint(transferMoney, "转账金额格式不对");
                    }
                }
                break;
        }
    }

    @Override
    protected void HandlerArgs(Bundle bundle) {
        // getString throws when a key is absent, so the fields after it stay null; a reply without
        // "fee", for example, leaves isSetPayPwd and mToken null, and the password then counts as
        // unset.
        if (bundle.containsKey("info")) {
            String info = bundle.getString("info");
            try {
                JSONObject json = new JSONObject(info);
                mMobile = json.getString("mobile");
                mRealName = json.getString("realName");
                mUserHeader = json.getString("userHeader");
                mFee = json.getString("fee");
                isSetPayPwd = json.getString("isSetPayPwd");
                mToken = json.getString("token");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The string is stored under "info", and HandlerArgs parses it as a JSON object.
     */
    public static EditTransferInfo newInstance(String mobile) {
        EditTransferInfo fragment = new EditTransferInfo();
        Bundle bundle = new Bundle();
        bundle.putString("info", mobile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(transferMoney, msg);
    }

    private boolean isTransferSuccess;

    @Override
    public void requestSuccess(int eventId, String message) {
        // The flag is set first so that submitListener ignores later confirmations, and a transfer
        // that has succeeded is not sent again.
        isTransferSuccess = true;
        HintPopup.showHint(transferMoney, message, "确定");
        HintPopup.setDimissListener(this);
    }

    @Subscribe
    public void setTradePassSuccess(TradePassEvent event) {
        isSetPayPwd = "YES";
        tradePass.setOnClickListener(null);
        tradePass.setText("");
        tradePass.setTextColor(0xff4f4f4f);
        tradePass.setFocusable(true);
        tradePass.setFocusableInTouchMode(true);
        tradePass.setClickable(false);
        tradePass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both inputs share this watcher, and the focus check limits the trimming to the amount
        // field.
        if (transferMoney.isFocused()) {
            String text = s.toString();
            int index = text.lastIndexOf('.');
            if (index != -1) {
                //第一个字符就是点，前面补0
                if (index == 0) {
                    // For example ".5" becomes "0.5"; setText runs this method again, which finds
                    // the dot at 1 with only two characters from it and stops.
                    transferMoney.setText("0" + text);
                    transferMoney.setSelection(transferMoney.length());
                }
                //小数点后最多保留两位
                else if ((text.length() - index) >= 4) {
                    transferMoney.setText(text.substring(0, index + 3));
                    transferMoney.setSelection(transferMoney.length());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        summitBtn.setEnabled(transferMoney.length() > 0 && tradePass.length() > 0);
    }

    /**
     * Confirmation callback of the popup created in onClick, which receives this fragment as its
     * listener.
     */
    @Override
    public void submitListener() {
        if (!isTransferSuccess) {
            mPresenter.transfer(mUser.getUuid(),
                    mMobile,
                    transferMoney.getText().toString(),
                    tradePass.getText().toString(),
                    mToken,
                    "",
                    this);
        }
    }

    @Override
    public void cancelListener() {

    }

    @Override
    public void onDismiss() {
        openFragmentLeft(new TransferHistoryFragment());
        delayedFinish();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
