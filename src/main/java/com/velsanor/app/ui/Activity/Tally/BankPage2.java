/*
 * Collects a bank, card tail number, amount, rate, a term length with a unit picked in an option
 * layout, a start date and a remark, checks them and sends them with bankRegular. The bank comes
 * from the activity's intent extras or from one of the two receiveBank event subscribers, and save
 * picks a single ID from those sources. A text watcher keeps a yen sign in front of the amount,
 * and the date dialog writes the start date through submit. The request reports back through
 * loadSuccess or loadFaile, which hand success to the host activity or show the error and allow
 * saving again.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.velsanor.app.ui.widget.view.TallyOptionLayout;
import com.velsanor.app.util.EditViewUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BankPage2 extends SimpleFragment implements NewBaseView,PopupListener ,View.OnFocusChangeListener,TextWatcher{
    /**
     * Set just before the request is sent and cleared only in loadFaile, so after a successful
     * save every later tap on save returns without doing anything.
     */
    boolean requestNet;
    @Bind(R.id.select_bank) TextView tvBank;
    @Bind(R.id.card_last_number) TextView tvLastNumber;
    @Bind(R.id.money) EditText tvMoney;
    @Bind(R.id.rate) EditText tvRate;
    @Bind(R.id.start_date) TextView tvDate;
    @Bind(R.id.limit_date) EditText tvLimitTime;
    @Bind(R.id.limit_date_layout) TallyOptionLayout vLimitTypelayout;
    @Bind(R.id.remark) EditText etRemark;
    /**
     * Created on the first tap on the start date and reused after that; submit reads its calendar.
     */
    private SelectDateDialog mSelectDate ;
    /**
     * At most one of mCustomBank, mBank and mBankID is non-null after a receiveBank call, because
     * each subscriber clears the other two.
     */
    private SelectBankResult.CustomBank mCustomBank;
    private BaseBank mBank;
    private String mBankID;
    private String mBankName;
    private String mBankCardNumber;
    /**
     * The last field that gained focus; it is written here but not read back when focus moves on.
     */
    private EditText currFocus;
    /**
     * Sets the default start date to today, for example 2000-01-31, before the dialog is ever
     * opened.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public View getContentView() {
        ViewGroup inflate = (ViewGroup) View.inflate(getActivity(),R.layout.bank_page2_layout,null);

        return inflate;
    }

    @Override
    public void setViewData() {
        Bundle extras = getActivity().getIntent().getExtras();
        // Extras are read only when a bankName key exists, so a bare intent leaves the bank unset
        // and save then asks the user to pick one.
        if (extras!= null && extras.containsKey("bankName")){
            mBankName = extras.getString("bankName");
            mBankID =extras.getString("bankID");
            mBankCardNumber = extras.getString("bankCardNumber");
            tvLastNumber.setText(mBankCardNumber);
            tvBank.setText(mBankName);
        }
        // The remark field becomes focusable only on its first pre-draw, so it cannot take focus
        // before layout; the listener removes itself first so this runs once, and returning false
        // cancels that one drawing pass.
        etRemark.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                etRemark.getViewTreeObserver().removeOnPreDrawListener(this);
                etRemark.setFocusable(true);
                etRemark.setFocusableInTouchMode(true);
                return false;
            }
        });
        myOptionSelectListener selectListener = new myOptionSelectListener();
        // Opaque light grey drawable handed to the option layout as its middle drawable.
        ColorDrawable drawable = new ColorDrawable(0xffcccccc);
        vLimitTypelayout.setSelectListener(selectListener);
        vLimitTypelayout.setMiddleDrawable(drawable);

        tvDate.setText(format.format(Calendar.getInstance().getTime()));

        // All four fields share one focus handler, which casts each view to EditText.
        tvLastNumber.setOnFocusChangeListener(this);
        tvMoney.setOnFocusChangeListener(this);
        tvRate.setOnFocusChangeListener(this);
        tvLimitTime.setOnFocusChangeListener(this);

        // Only amount and rate are watched; onTextChanged tells them apart by which one has focus.
        tvMoney.addTextChangedListener(this);
        tvRate.addTextChangedListener(this);
    }
    @OnClick({R.id.save,R.id.select_bank,R.id.start_date})
    public void click(View view ){

        // The keyboard is hidden before any branch, so it closes even when the save tap is
        // ignored.
        ViewUtils.hideInputMethod(getActivity());
        switch (view.getId()){
            case R.id.save:
                // requestNet is checked and save is entered under the fragment's lock, so a second
                // save tap while the flag is true returns at once.
                synchronized (this){
                    if(requestNet){
                        return;
                    }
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
     * Validates in a fixed order (bank, tail number, amount, rate, term) and stops at the first
     * empty value with a hint, so only one message shows at a time. Only emptiness is checked
     * here.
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
        String rate = tvRate.getText().toString();
        if (rate.length() == 0 ){
            HintPopup.showHint(mRootView, "请输入利率");
            return;
        }
        String limit = tvLimitTime.getText().toString();
        if (limit.length() == 0 ){
            HintPopup.showHint(mRootView, "请输入期限");
            return;
        }

        // Raised only after every check has passed, so a failed validation leaves saving possible.
        requestNet = true;
        // The intent's bankID is used until a bank is chosen here. After that comes mBank or
        // mCustomBank, whichever was received most recently.
        String bankID = mBankID;
        if(TextUtils.isEmpty(bankID)){
            if (mBank != null){
                bankID = mBank.bankID;
            }else if (mCustomBank != null){
                bankID = mCustomBank.bankID;
            }
        }
        // A select index of 0 sends "D" and any other index sends "M"; the start date goes as the
        // text shown, whether that came from the default format or from the dialog.
        getNewApi().bankRegular(getUser().getUuid(),money,rate,
                number,vLimitTypelayout.getSelectIndex() == 0 ? "D" : "M",limit,
                tvDate.getText().toString(),
                bankID,"",
                etRemark.getText().toString(),"",true,this
        );
        // Records analytics event "28" right after the request call.
        analyzeUtil.analyze(getActivity(),"28");
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    protected void handlerStatusBarFont() {
    }

    @Subscribe
    public void receiveBank(SelectBankResult.CustomBank bank){
        mCustomBank = bank;
        mBank = null;
        mBankID = null;
        tvBank.setText(bank.bankName);
    }


    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void receiveBank(BaseBank bank){
        mBank = bank;
        mCustomBank = null;
        mBankID = null;
        tvBank.setText(bank.bankName);
        if (bank instanceof SelectBankResult.MyBankCard){
            tvLastNumber.setText(((SelectBankResult.MyBankCard)bank).tailNum);
        }
    }

    @Override
    public void loadSuccess(String type, String result) {
        // Returns without effect once the view is gone or the fragment is no longer valid, so a
        // late response does not touch released views.
        if (mRootView == null ||invalidSelf())return;
        HttpResult httpResult = HttpResult.parseObject(result, HttpResult.class);
        if (httpResult.bizSuccess){
            // The host is cast to BankDepositPageAct, so this fragment has to be hosted by that
            // activity.
            if (getActivity() != null){
                ((BankDepositPageAct)getActivity()).requestAddSuccess();
            }

        }else {
            // A business failure goes through the same path as a network failure, which shows
            // errorMsg and clears requestNet.
            loadFaile(type,httpResult.errorMsg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (mRootView == null ||invalidSelf())return;
        HintPopup.showHint(mRootView, msg);
        requestNet = false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void submit() {
        // Relies on mSelectDate having been created in click, because the dialog is built with
        // this fragment as its listener.
        Calendar calendarData = mSelectDate.getCalendarData();
        tvDate.setText(TimeUtils.formatCalendar2(calendarData));
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // On gaining focus the view is marked unfocused and then focused through EditViewUtil and
        // stored in currFocus; on losing focus it is marked unfocused.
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
        EditText faile = null ;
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
                faile =tvMoney;
            }
        }else if (tvRate.isFocused()){
            faile = tvRate;
        }

        if (faile == null)return;

        // The rate field reaches here with any length, and the check skips it when empty.
        if (faile.length() >0){
            ViewUtils.limit2Number(faile,s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * A selected option shows at 16sp in dark grey and an unselected one at 12sp in lighter grey;
     * both casts assume each option view is a TextView.
     */
    public class myOptionSelectListener extends TallyOptionLayout.SelectListener{
        @Override
        public void select(TallyOptionLayout layout, View view, int index) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            textView.setTextColor(0xff4f4f4f);
        }

        @Override
        public void unSelect(TallyOptionLayout layout, View view, int index) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            textView.setTextColor(0xff999999);
        }
    }
}
