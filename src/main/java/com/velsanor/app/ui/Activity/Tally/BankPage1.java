/*
 * A fragment form for recording a bank deposit: it pre-fills the bank from intent extras, accepts
 * a bank picked later through event-bus messages, and on save validates the fields and sends them
 * through getNewApi().bankRegular with itself as the callback. The two receivers keep the three
 * bank sources (intent ID, BaseBank, CustomBank) mutually exclusive, and save resolves the ID from
 * them in that order. requestNet blocks a second submission while a request is outstanding and is
 * reset only when loadFaile runs. Focus and text listeners style the focused field and format the
 * amount and rate as they are typed.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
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

public class BankPage1 extends SimpleFragment implements NewBaseView, PopupListener, View.OnFocusChangeListener, TextWatcher {

    @Bind(R.id.remark)
    EditText etRemark;

    @Bind(R.id.select_bank)
    TextView tvBank;

    @Bind(R.id.card_last_number)
    TextView tvLastNumber;

    @Bind(R.id.money)
    EditText tvMoney;

    @Bind(R.id.rate)
    EditText tvRate;

    @Bind(R.id.start_date)
    TextView tvDate;

    @Bind(R.id.limit_date)
    EditText tvLimitTime;

    @Bind(R.id.product_name)
    EditText tvProductName;

    @Bind(R.id.limit_date_layout)
    TallyOptionLayout vLimitTypelayout;

    /**
     * Created lazily on the first start-date click and reused afterwards; submit reads its
     * calendar, so it must exist before that callback fires.
     */
    private SelectDateDialog mSelectDate;

    private BaseBank mBank;
    private SelectBankResult.CustomBank mCustomBank;

    private String mBankName;
    private String mBankID;
    private String mBankCardNumber;

    /**
     * Set when save sends a request; click checks it under the fragment's lock to ignore further
     * saves, and only loadFaile clears it.
     */
    boolean requestNet;

    private EditText currFocus;

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.bank_page1_layout, null);
    }

    /**
     * Used only for the initial start-date text; dates picked later are formatted by
     * TimeUtils.formatCalendar2 in submit.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    public void setViewData() {
        // An incoming bankID from the intent is used until a bank is picked later through
        // events.
        Bundle bundle = getActivity().getIntent().getExtras();
        // Extras are read only when bankName is present; bankID and the card number are then taken
        // as given and may be null.
        if (bundle != null && bundle.containsKey("bankName")) {
            mBankName = bundle.getString("bankName");
            mBankID = bundle.getString("bankID");
            mBankCardNumber = bundle.getString("bankCardNumber");
            tvLastNumber.setText(mBankCardNumber);
            tvBank.setText(mBankName);
        }
        // Runs once: the listener removes itself, makes the remark field focusable, and returns
        // false, which cancels that particular draw pass.
        etRemark.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                etRemark.getViewTreeObserver().removeOnPreDrawListener(this);
                etRemark.setFocusable(true);
                etRemark.setFocusableInTouchMode(true);
                return false;
            }
        });
        // The selected option is shown in larger dark text and the others in smaller grey text;
        // the selected index later decides the term unit that save sends.
        myOptionSelectListener listener = new myOptionSelectListener();
        ColorDrawable color = new ColorDrawable(0xffcccccc);
        vLimitTypelayout.setSelectListener(listener);
        vLimitTypelayout.setMiddleDrawable(color);
        tvDate.setText(format.format(Calendar.getInstance().getTime()));
        // All five input fields share this fragment as their focus listener; only the amount and
        // the rate also get the text watcher.
        tvLastNumber.setOnFocusChangeListener(this);
        tvProductName.setOnFocusChangeListener(this);
        tvMoney.setOnFocusChangeListener(this);
        tvRate.setOnFocusChangeListener(this);
        tvLimitTime.setOnFocusChangeListener(this);
        tvMoney.addTextChangedListener(this);
        tvRate.addTextChangedListener(this);
    }

    public class myOptionSelectListener extends TallyOptionLayout.SelectListener {
        @Override
        public void select(TallyOptionLayout layout, View view, int index) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setTextColor(0xff4f4f4f);
        }

        @Override
        public void unSelect(TallyOptionLayout layout, View view, int index) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setTextColor(0xff999999);
        }
    }

    @OnClick({R.id.save, R.id.select_bank, R.id.start_date})
    public void click(View view) {
        ViewUtils.hideInputMethod(getActivity());
        switch (view.getId()) {
            case R.id.save:
                // Locks on the fragment so that checking requestNet and setting it inside save
                // happen together; a tap while a request is pending returns without doing
                // anything.
                synchronized (this) {
                    if (requestNet)
                        return;
                    save();
                }
                break;
            case R.id.select_bank:
                openFragmentLeft(new SelectBankFragment());
                break;
            case R.id.start_date:
                if (mSelectDate == null) {
                    mSelectDate = new SelectDateDialog(getActivity(), this);
                }
                mSelectDate.showPopup(view);
                break;
        }
    }

    /**
     * Validates the bank, tail number, amount, rate and term in that order and stops at the first
     * empty one with a hint; the checks test only length, so any non-empty text passes.
     */
    private void save() {
        // Nothing is sent without a root view, since every hint popup is anchored to it.
        if (mRootView == null)
            return;
        if (mCustomBank == null && mBank == null && TextUtils.isEmpty(mBankID)) {
            HintPopup.showHint(mRootView, "请选择银行");
            return;
        }
        String tailNumber = tvLastNumber.getText().toString();
        if (tailNumber.length() == 0) {
            HintPopup.showHint(mRootView, "请输入卡片尾号");
            return;
        }
        String money = tvMoney.getText().toString();
        if (money.length() == 0) {
            HintPopup.showHint(mRootView, "请输入金额");
            return;
        }
        String rate = tvRate.getText().toString();
        if (rate.length() == 0) {
            HintPopup.showHint(mRootView, "请输入利率");
            return;
        }
        String limitTime = tvLimitTime.getText().toString();
        if (limitTime.length() == 0) {
            HintPopup.showHint(mRootView, "请输入期限");
            return;
        }
        // Set before the call, so a quick second tap is refused even though the callback arrives
        // later.
        requestNet = true;
        // The intent ID wins; otherwise the ID comes from the BaseBank or the CustomBank,
        // whichever the last event left set.
        String bankID = mBankID;
        if (TextUtils.isEmpty(bankID)) {
            if (mBank != null)
                bankID = mBank.bankID;
            else if (mCustomBank != null)
                bankID = mCustomBank.bankID;
        }
        // A selected index of 0 sends D and any other index sends M; this fragment receives the
        // result through loadSuccess or loadFaile.
        getNewApi().bankRegular(getUser().getUuid(), money, rate, tailNumber,
                vLimitTypelayout.getSelectIndex() == 0 ? "D" : "M",
                limitTime,
                tvDate.getText().toString(),
                bankID, "",
                etRemark.getText().toString(),
                tvProductName.getText().toString(),
                false,
                this);
        analyzeUtil.analyze(getActivity(), "25");
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    protected void handlerStatusBarFont() {

    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Picking a bank from the list clears the custom bank and the intent ID so that save uses this
     * one; a MyBankCard also fills in its tail number.
     */
    @Subscribe
    public void receiveBank(BaseBank result) {
        mBank = result;
        mCustomBank = null;
        mBankID = null;
        tvBank.setText(mBank.bankName);
        if (result instanceof SelectBankResult.MyBankCard) {
            tvLastNumber.setText(((SelectBankResult.MyBankCard) result).tailNum);
        }
    }

    /**
     * Same as the other receiver but for a user-defined bank; the tail number field keeps whatever
     * it held.
     */
    @Subscribe
    public void receiveBank(SelectBankResult.CustomBank result) {
        mCustomBank = result;
        mBank = null;
        mBankID = null;
        tvBank.setText(mCustomBank.bankName);
    }

    @Override
    public void loadSuccess(String type, String result) {
        // Both a missing root view and invalidSelf end handling early, leaving requestNet as it
        // is.
        if (mRootView == null || invalidSelf())
            return;
        HttpResult httpResult = HttpResult.parseObject(result, HttpResult.class);
        // A business failure is routed through loadFaile so its error message is shown and
        // requestNet is reset; on success the hosting activity, which must be a BankDepositPageAct
        // for the cast, is told.
        if (httpResult.bizSuccess) {
            if (getActivity() != null)
                ((BankDepositPageAct) getActivity()).requestAddSuccess();
        } else {
            loadFaile(type, httpResult.errorMsg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (mRootView == null || invalidSelf())
            return;
        HintPopup.showHint(mRootView, msg);
        requestNet = false;
    }

    @Override
    public void showLoading() {

    }

    /**
     * Called by the date dialog on confirm; mSelectDate is only assigned in click, so this relies
     * on the dialog having been opened from there.
     */
    @Override
    public void submit() {
        // 获取选择器的日期数据
        Calendar calendar = mSelectDate.getCalendarData();
        tvDate.setText(TimeUtils.formatCalendar2(calendar));
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gaining focus the field is stored in currFocus and styled as focused; on losing focus
        // its style is reset.
        if (hasFocus) {
            if (currFocus != null) {
                EditViewUtil.handlerFocus((EditText) v, false);
            }
            currFocus = (EditText) v;
            EditViewUtil.handlerFocus(currFocus, true);
        } else {
            EditViewUtil.handlerFocus((EditText) v, false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Acts only on whichever of the amount or rate fields is focused. In the amount field a first
     * typed character such as 5 becomes ¥5; that setText fires this method again with a length of
     * 2, which falls through to limit2Number. Deleting back to a lone ¥ clears the field, and the
     * resulting empty text is ignored.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText editText = null;
        if (tvMoney.isFocused()) {
            if (s.length() == 1) {
                if ('¥' == s.charAt(0)) {
                    tvMoney.setText("");
                    return;
                }
                // prefix the first typed character with the currency sign
                StringBuilder builder = new StringBuilder(2);
                builder.append('¥').append(s);
                tvMoney.setText(builder.toString());
                tvMoney.setSelection(builder.length());
                return;
            } else if (s.length() > 1) {
                editText = tvMoney;
            }
        } else if (tvRate.isFocused()) {
            // The rate gets no currency sign, only the limit2Number check.
            editText = tvRate;
        }
        // Skipped for empty text, for example right after the amount field was cleared.
        if (editText != null)
            if (editText.length() > 0)
                ViewUtils.limit2Number(editText, s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
