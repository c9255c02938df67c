/*
 * Screen for entering or editing a bank deposit term record. The factory methods put either plain
 * card details or a JSON string of an existing record into the arguments. setViewData fills the
 * fields from whichever kind it finds, and in the JSON case it sets mBankRegularID. Save checks
 * the amount, rate and term, in that order, then sends one of two API calls, chosen by whether
 * mBankRegularID is set. The requestNet flag blocks repeat saves until a failure arrives. The
 * money field's text handler keeps a ¥ prefix in front of the typed amount.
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
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.Event.BankOperatorEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.ui.widget.view.TallyOptionLayout;
import com.velsanor.app.util.EditViewUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

/**
 *
 * 转定期
 */


public class BankConverTypeFragment extends SimpleFragment implements NewBaseView, PopupListener, View.OnFocusChangeListener, TextWatcher, PopupWindow.OnDismissListener {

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
    @Bind(R.id.limit_date_layout)
    TallyOptionLayout vLimitTypelayout;

    private SelectDateDialog mSelectDate;


    private String mBankCardID;

    private String mBankCardNumber;
    private String mBankName;

    private String mBankRegularID;
    private String mBankID;


    @Override
    public View getContentView() {
        // The header stub is inflated before the root is returned, so its views, such as the
        // action bar title and back button, are in the tree when later lookups need them.
        ViewGroup viewGroup = (ViewGroup) View.inflate(getActivity(), R.layout.bank_page2_layout, null);
        ViewStub stub = viewGroup.findViewById(R.id.header_stub);
        stub.inflate();

        return viewGroup;
    }

    /**
     * Styles the term-unit options: the selected view gets 16sp dark text and the one that loses
     * selection gets 12sp grey text.
     */
    public class myOptionSelectListener extends TallyOptionLayout.SelectListener {

        @Override
        public void select(TallyOptionLayout optionLayout, View currView, int currIndex) {
            TextView text= (TextView) currView;
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            text.setTextColor(0xFF4F4F4F);
        }

        @Override
        public void unSelect(TallyOptionLayout optionLayout, View prevView, int prevIndex) {
            TextView text= (TextView) prevView;
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            text.setTextColor(0xFF999999);
        }
    }

    @Override
    public void setViewData() {
        myOptionSelectListener listener = new myOptionSelectListener();
        ColorDrawable dividerLine = new ColorDrawable(0xffcccccc);
        vLimitTypelayout.setSelectListener(listener);
        vLimitTypelayout.setMiddleDrawable(dividerLine);

        Bundle args = getArguments();
        if (args != null) {

            // getString throws on a missing key; the remark is optional, so it is read with
            // optString. Any other missing key skips the lines after it, and if bankRegularID is
            // not reached, save() takes the new-record path.
            if (args.containsKey("bankInfo")) {
                String info = args.getString("bankInfo");
                try {
                    JSONObject json = new JSONObject(info);
                    tvBank.setText(json.getString("bankName"));
                    tvLastNumber.setText(json.getString("tailNum"));
                    // The principal loses its thousands separators and gains the ¥ prefix, so
                    // "12,000.00" is shown as "¥12000.00".
                    tvMoney.setText("¥" + json.getString("principal").replace(",", ""));
                    tvRate.setText(json.getString("yearRate"));
                    tvDate.setText(json.getString("valueDate"));
                    tvLimitTime.setText(json.getString("limitTime"));
                    etRemark.setText(json.optString("remark"));

                    // Only a limitType of "M" changes the option layout, selecting index 1. save
                    // later maps index 0 back to "D" and any other index to "M".
                    if ("M".equals(json.getString("limitType"))) {
                        vLimitTypelayout.setSelectIndex(1);
                    }

                    mBankRegularID = json.getString("bankRegularID");
                    mBankID = json.getString("bankID");


                    ((TextView) findView(R.id.action_bar_title)).setText("修改定期");

                } catch (Exception ex) {

                }
            } else {
                // The "mBankID" key holds the card id, as written by the four-argument
                // convertType.
                mBankName = args.getString("bank");
                mBankCardID = args.getString("mBankID");
                mBankCardNumber = args.getString("cardNumber");

                tvBank.setText(mBankName);
                tvLastNumber.setText(mBankCardNumber);
                tvMoney.setHint("最大转出" + args.getString("max") + "元");
                // A new record's start date defaults to the current day, written with the
                // yyyy-MM-dd pattern.
                tvDate.setText(format.format(Calendar.getInstance().getTime()));
            }
        }

        ((View) tvLastNumber.getParent()).setBackgroundColor(0xfff5f5f5);
        ((View) tvBank.getParent()).setBackgroundColor(0xfff5f5f5);

        tvLastNumber.setFocusable(false);


        // The remark field becomes focusable only when the view tree is first about to draw. The
        // listener removes itself so it runs once, and returning false cancels that one drawing
        // pass.
        etRemark.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                etRemark.getViewTreeObserver().removeOnPreDrawListener(this);
                etRemark.setFocusable(true);
                etRemark.setFocusableInTouchMode(true);
                return false;
            }
        });
        tvLastNumber.setOnFocusChangeListener(this);
        tvMoney.setOnFocusChangeListener(this);
        tvRate.setOnFocusChangeListener(this);
        tvLimitTime.setOnFocusChangeListener(this);
        tvMoney.addTextChangedListener(this);
        tvRate.addTextChangedListener(this);

    }


    @OnClick({R.id.action_bar_back, R.id.start_date, R.id.save})
    public void click(View v) {
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.save:
                // requestNet is set inside save() and cleared only by loadFaile, so a second tap
                // while a request is outstanding returns here without sending another.
                synchronized (this) {
                    if (requestNet) {
                        return;
                    }
                    save();
                }
                break;
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.start_date:
                // The date dialog is created on first use and reused after that. submit() reads
                // its calendar back.
                if (mSelectDate == null) {
                    mSelectDate = new SelectDateDialog(getActivity(), this);
                }
                mSelectDate.showPopup(v);
                break;
        }
    }

    /**
     * Nothing happens without a root view. The first empty field among amount, rate and term,
     * checked in that order, shows its hint and stops the save. For example, an empty rate with a
     * filled amount shows only the rate hint and sends no request.
     */
    private void save() {
        if (mRootView != null) {

            // No mBankRegularID means the screen was opened with card details, so a new record is
            // sent with the card number, bank name and card id. Otherwise the edit path sends the
            // existing record's bank and record ids.
            if (TextUtils.isEmpty(mBankRegularID)) {
                String money = tvMoney.getText().toString();

                if (money.length() == 0) {
                    HintPopup.showHint(mRootView, "请输入金额");
                } else {
                    String rate = tvRate.getText().toString();
                    if (rate.length() == 0) {
                        HintPopup.showHint(mRootView, "请输入利率");
                    } else {
                        String limit = tvLimitTime.getText().toString();
                        if (limit.length() == 0) {
                            HintPopup.showHint(mRootView, "请输入期限");
                        } else {
                            requestNet = true;
                            getNewApi().bankConvertType(getUser().getUuid(), money, rate, mBankCardNumber, vLimitTypelayout.getSelectIndex() == 0 ? "D" : "M", limit, tvDate.getText().toString(), mBankName, mBankCardID, etRemark.getText().toString(), this);
                        }
                    }
                }
            } else {
                // On the edit path the card number is taken from the on-screen tail-number text
                // rather than a stored field.
                String number = tvLastNumber.getText().toString();
                String money = tvMoney.getText().toString();

                if (money.length() == 0) {
                    HintPopup.showHint(mRootView, "请输入金额");
                } else {
                    String rate = tvRate.getText().toString();
                    if (rate.length() == 0) {
                        HintPopup.showHint(mRootView, "请输入利率");
                    } else {
                        String limit = tvLimitTime.getText().toString();
                        if (limit.length() == 0) {
                            HintPopup.showHint(mRootView, "请输入期限");
                        } else {
                            requestNet = true;
                            getNewApi().bankRegular(getUser().getUuid(), money, rate, number, vLimitTypelayout.getSelectIndex() == 0 ? "D" : "M", limit, tvDate.getText().toString(), mBankID, mBankRegularID, etRemark.getText().toString(), "", true, this);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Guards against duplicate saves. It is set just before either API call and reset only in
     * loadFaile.
     */
    boolean requestNet;

    @Override
    public void loadSuccess(String apiName, String result) {
        // Results that arrive after the view is gone or the fragment is invalid are ignored.
        if (mRootView != null && !invalidSelf()) {
            HttpResult httpResult = HttpResult.parseObject(result, HttpResult.class);
            if (httpResult.bizSuccess) {
                // After an edit, a BankOperatorEvent(3) is posted and a hint is shown. Dismissing
                // the hint triggers onDismiss, which closes the screen. A new record closes the
                // screen at once.
                if (!TextUtils.isEmpty(mBankRegularID)) {
                    EventBus.getDefault().post(new BankOperatorEvent(3));
                    HintPopup.showHint(mRootView, "修改成功");
                    HintPopup.setDimissListener(this);
                } else {
                    finish();
                }
            } else {
                // A reply that parses but reports no business success is handled like a network
                // failure, so its error message is shown and requestNet is cleared.
                loadFaile(apiName, httpResult.errorMsg);
            }
        }
    }

    @Override
    public void loadFaile(String apiName, String error) {
        if (mRootView != null && !invalidSelf()) {
            HintPopup.showHint(mRootView, error);
            requestNet = false;
        }
    }

    /**
     * Reached through PopupListener from the date dialog created in click, so mSelectDate has been
     * set by then.
     */
    @Override
    public void submit() {
        Calendar calendar = mSelectDate.getCalendarData();
        tvDate.setText(TimeUtils.formatCalendar2(calendar));
    }

    /**
     * Field initializers run before setViewData, so this pattern is ready when the default date is
     * written.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void cancel() {
    }

    private EditText currFocus;

    /**
     * Keeps the last focused field in currFocus and applies EditViewUtil's focused handling to the
     * newly focused view. A view that loses focus gets the unfocused handling.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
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
     * Typing into an empty money field, for example "5", arrives here with a length of 1 and is
     * rewritten as "¥5", with the cursor moved to the end. Deleting back to a lone "¥" clears the
     * field. Each setText re-enters this method: the rewritten "¥5" has a length of 2 and reaches
     * limit2Number, while the cleared field has a length of 0 and does nothing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText editText = null;
        if (tvMoney.isFocused()) {
            if (s.length() == 1) {
                char chMoney = '¥';
                if (chMoney == s.charAt(0)) {
                    tvMoney.setText("");
                } else {
                    StringBuilder money = new StringBuilder(2);
                    money.append('¥').append(s);
                    tvMoney.setText(money.toString());
                    tvMoney.setSelection(money.length());
                }
                return;
            } else if (s.length() > 1) {
                editText = tvMoney;
            }
        } else if (tvRate.isFocused()) {
            editText = tvRate;
        }

        // Only the focused money or rate field is passed to limit2Number, and only when it is
        // non-empty.
        if (editText != null) {
            if (editText.length() > 0) {
                ViewUtils.limit2Number(editText, s);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * Set as the hint's dismiss listener after a successful edit, so closing the hint closes the
     * screen unless the fragment is already invalid.
     */
    @Override
    public void onDismiss() {
        if (!invalidSelf()) {
            finish();
        }
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    /**
     * 转存入
     */
    public static BankConverTypeFragment convertType(String bank, String mBankCardID, String cardNumber, String max) {
        Bundle bundle = new Bundle();

        bundle.putString("bank", bank);
        bundle.putString("mBankID", mBankCardID);
        bundle.putString("cardNumber", cardNumber);
        // A negative maximum is shown as zero in the amount hint, so "-12.50" becomes "0.00".
        bundle.putString("max", max.startsWith("-") ? "0.00" : max);

        BankConverTypeFragment fragment = new BankConverTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the screen in edit mode. bankInfo is a JSON string whose keys setViewData reads, and a
     * record with bankRegularID makes save() update rather than create.
     */
    public static BankConverTypeFragment convertType(String bankInfo) {
        Bundle bundle = new Bundle();

        bundle.putString("bankInfo", bankInfo);
        BankConverTypeFragment fragment = new BankConverTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


}
