/*
 * Builds and sends a smaller record with bankCurFlow: bank, card tail number, amount, start date
 * and remark. The bank comes from the intent extras or from the receiveBank subscribers, and save
 * turns those into one ID. The amount field gets a yen prefix as the user types, and the date
 * dialog sets the start date through submit. The response comes back through loadSuccess, which
 * tells the host activity, or loadFaile, which shows the message and lets saving run again.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.BaseBank;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.SelectBankResult;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.util.EditViewUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BankPage3 extends SimpleFragment implements NewBaseView, PopupListener, View.OnFocusChangeListener,TextWatcher {

    /**
     * Goes true once a request is sent and false only in loadFaile, so save taps are ignored after
     * a successful request.
     */
    boolean sendRequest ;
    @Bind(R.id.select_bank) TextView tvBank;
    /**
     * Held as a TextView here, while save reads only its text.
     */
    @Bind(R.id.remark) TextView etRemark;
    @Bind(R.id.card_last_number) TextView tvLastNumber;
    @Bind(R.id.start_date) TextView tvDate;
    @Bind(R.id.money) EditText tvMoney;

    private SelectDateDialog mSelectDate ;
    private SelectBankResult.CustomBank mCustomBank;
    private BaseBank mBank;
    private String mBankID;
    private String mBankName;
    private String mBankCardNumber;
    private EditText currFocus;
    /**
     * Today's date in this pattern is shown as the start date until the dialog sets another.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.bank_page3_layout, null);
    }

    @Override
    public void setViewData() {
        Bundle extras = getActivity().getIntent().getExtras();
        // Without a bankName extra, no bank is set until one arrives through a subscriber.
        if (extras!= null && extras.containsKey("bankName")){
            mBankName = extras.getString("bankName");
            mBankID =extras.getString("bankID");
            mBankCardNumber = extras.getString("bankCardNumber");
            tvLastNumber.setText(mBankCardNumber);
            tvBank.setText(mBankName);
        }

        tvDate.setText(format.format(Calendar.getInstance().getTime()));

        // The card number and amount fields share the focus handler, but only the amount is
        // text-watched.
        tvLastNumber.setOnFocusChangeListener(this);
        tvMoney.setOnFocusChangeListener(this);
        tvMoney.addTextChangedListener(this);
    }

    @Override
    public void loadSuccess(String type, String result) {
        // Ignores responses that arrive after the view is gone or the fragment has become invalid.
        if (mRootView == null ||invalidSelf())return;
        HttpResult httpResult = HttpResult.parseObject(result, HttpResult.class);
        if (httpResult.bizSuccess){
            if (getActivity() != null){
                ((BankDepositPageAct)getActivity()).requestAddSuccess();
            }

        }else {
            loadFaile(type,httpResult.errorMsg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (mRootView == null ||invalidSelf())return;
        HintPopup.showHint(mRootView, msg);
        // Clearing the flag here is the only way save becomes usable again.
        sendRequest = false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void receiveBank(BaseBank bank){
        // Unlike the custom-bank subscriber, this one leaves mCustomBank as it is, so when both
        // are set save takes mBank's ID first.
        mBank = bank;
        mBankID = null;
        tvBank.setText(bank.bankName);
        if (bank instanceof SelectBankResult.MyBankCard){
            tvLastNumber.setText(((SelectBankResult.MyBankCard)bank).tailNum);
        }
    }

    @OnClick({R.id.save,R.id.select_bank,R.id.start_date})
    public void click(View view ){

        ViewUtils.hideInputMethod(getActivity());
        switch (view.getId()){
            case R.id.save:
                // The flag is checked and save starts under the fragment's lock, so a tap during a
                // pending request returns at once.
                synchronized (this){
                    if(sendRequest)return;
                    save();
                }
                break;
            case R.id.select_bank:
                openFragmentLeft(new SelectBankFragment());
                break;
            case R.id.start_date:
                if (mSelectDate == null){
                    mSelectDate = new SelectDateDialog(getActivity(),this);
                }
                mSelectDate.showPopup(view);
                break;
        }
    }

    /**
     * Checks bank, tail number, amount and start date in that order and stops at the first empty
     * one with a hint. The date is also checked because its text can be replaced from the dialog.
     */
    private void save() {

        if (mRootView == null)return;

        if (mBank == null && TextUtils.isEmpty(mBankID) && mCustomBank == null){
            HintPopup.showHint(mRootView, "请选择银行");
            return;
        }

        String number = tvLastNumber.getText().toString();
        if (number.length() == 0){
            HintPopup.showHint(mRootView, "请输入卡片尾号");
            return;
        }

        String money = tvMoney.getText().toString();
        if (money.length() == 0){
            HintPopup.showHint(mRootView, "请输入金额");
            return;
        }
        String date = tvDate.getText().toString();
        if (date.length() == 0){
            HintPopup.showHint(mRootView, "请输入金额");
            return;
        }
        // The flag and analytics event "29" are both set before the ID is resolved and the request
        // is made.
        sendRequest = true;
        analyzeUtil.analyze(getActivity(),"29");

        // The intent ID wins while it is non-empty; the subscribers null it, so after a pick the
        // ID comes from mBank, or from mCustomBank when mBank is null.
        String bankID = mBankID;
        if(TextUtils.isEmpty(bankID)){
            if (mBank != null){
                bankID = mBank.bankID;
            }else if (mCustomBank != null){
                bankID = mCustomBank.bankID;
            }
        }
        getNewApi().bankCurFlow(getUser().getUuid(),money,number,tvDate.getText().toString(),bankID,etRemark.getText().toString(),this);
    }

    @Subscribe
    public void receiveBank(SelectBankResult.CustomBank bank){
        // Replaces both the BaseBank and the intent ID, so this bank's ID is the one save sends.
        mCustomBank = bank;
        mBank = null;
        mBankID = null;
        tvBank.setText(bank.bankName);
    }

    @Override
    public void submit() {
        // Reachable only after click has created mSelectDate with this fragment as its listener.
        Calendar calendarData = mSelectDate.getCalendarData();
        tvDate.setText(TimeUtils.formatCalendar2(calendarData));
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b){
            if (currFocus != null){
                EditViewUtil.handlerFocus((EditText) view,false);
            }
            currFocus = (EditText) view;
            EditViewUtil.handlerFocus(currFocus,true);
        }else{
            EditViewUtil.handlerFocus((EditText) view,false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText editText = null ;
        if (tvMoney.isFocused()) {
            if (s.length() == 1) {
                // a lone currency sign clears the field, otherwise prefix the sign
                char charAt = s.charAt(0);
                if ('\u00a5'  == charAt){
                    tvMoney.setText("");
                    return;
                }

                StringBuilder builder  = new StringBuilder(2);
                builder.append('\u00a5').append(s);
                tvMoney.setText(builder.toString());
                tvMoney.setSelection(builder.length());
                return;
            }
            if (s.length() > 1) {
                editText =tvMoney;
            }
        }

        if (editText == null)return;

        if (editText.length() >0){
            ViewUtils.limit2Number(editText,s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    protected void handlerStatusBarFont() {
    }
}
