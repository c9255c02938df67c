/*
 * Runs a fee calculator form with amount, repayment day, term and rate fields and two mutually
 * exclusive options, and asks the server for the total fee and annualised rate. Edits to the
 * amount or rate reschedule the fragment itself, as a Runnable, to run 2000 ms after the last
 * change, while option clicks run it at once. Replies arrive through loadSuccess or loadFaile,
 * refresh the two labels via handlerConfig, and keep the raw JSON in mResult so jumpList can open
 * CalculResultFragment. setViewData must run before any text or focus callback, since it builds
 * the span builders that handlerConfig edits. moneyText and firstDelete record the amount as it
 * was on focus, so a single backspace from that value clears the field.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Calculator;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class CalculPage2Fragment extends SimpleFragment implements TextWatcher, View.OnFocusChangeListener, Runnable, NewBaseView {
    @Bind(R.id.fee_refund_check1)
    CheckBox cb1;
    @Bind(R.id.fee_refund_check2)
    CheckBox cb2;
    @Bind(R.id.money)
    EditText etMoney;
    @Bind(R.id.repaymentDate)
    EditText etRepaymentDate;
    @Bind(R.id.term)
    EditText etTerm;
    @Bind(R.id.rate)
    EditText etRate;
    @Bind(R.id.factorage)
    TextView tvFactorage;
    @Bind(R.id.yearRate)
    TextView tvYearRate;
    // 已返回结果
    private String mResult;
    /**
     * Both builders keep a fixed 5-character label prefix that handlerConfig preserves while
     * swapping in the value after it.
     */
    SpannableStringBuilder spFactorage, spYearRate;
    final ForegroundColorSpan blueSpan = new ForegroundColorSpan(0xff2a9ae9);

    @Override
    public View getContentView() {
        return inflateView(R.layout.calculator_page2_layout);
    }

    @Override
    public void setViewData() {
        // The boxes are not clickable, so only the surrounding layouts, via click, can change
        // them; cb1 starts checked.
        cb1.setClickable(false);
        cb1.setChecked(true);
        cb2.setClickable(false);
        // Only amount and rate get text watchers, so typing in term or repayment day does not
        // schedule a calculation by itself.
        etMoney.addTextChangedListener(this);
        etRate.addTextChangedListener(this);
        etRepaymentDate.setOnFocusChangeListener(this);
        etTerm.setOnFocusChangeListener(this);
        etMoney.setOnFocusChangeListener(this);
        etRate.setOnFocusChangeListener(this);
        spFactorage = new SpannableStringBuilder("总手续费 ");
        spYearRate = new SpannableStringBuilder("年化利率 ");
        handlerConfig("¥0.00", "0.00%");
        // The repayment day defaults to today's day of month, for example 7 on the 7th.
        etRepaymentDate.setText("" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void handlerStatusBarFont() {

    }

    @OnClick({R.id.checkLayout1, R.id.checkLayout2})
    public void click(View v) {
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.checkLayout1:
            case R.id.checkLayout2:
                // Exactly one box ends up checked: the one for the tapped layout. The request then
                // runs immediately, using cb2's state.
                cb1.setChecked(v.getId() == R.id.checkLayout1);
                cb2.setChecked(!cb1.isChecked());
                exeCalculTask();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    String moneyText;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (etMoney.isFocused()) {
            String text = etMoney.getText().toString();
            // Clearing happens only for a one-character deletion from the end of the focus-time
            // value while firstDelete is false. Example: moneyText "¥10000.00" becoming "¥10000.0"
            // empties the field. Any other edit goes through limit2Number with the ¥ prefix.
            if (firstDelete || !moneyText.startsWith(text) || moneyText.length() - text.length() != 1) {
                ViewUtils.limit2Number(etMoney, '¥', s, false);
            } else {
                etMoney.setText("");
                return;
            }
        } else {
            // before == 0 means characters were only inserted. Rate insertions are filtered and
            // return before cancelTask, but afterTextChanged still reschedules.
            boolean isInsert = before == 0;
            if (isInsert && etRate.isFocused()) {
                ViewUtils.limit2Number(etRate, ViewUtils.NO_PREFIX, s);
                return;
            }
        }
        AndroidUtil.cancelTask(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        delay2SCalculatorInfo();
    }

    /**
     * cancelTask is called before each new 2000 ms delay, so repeated edits keep pushing the run
     * past the latest change. Nothing is scheduled while any of the four fields is empty.
     */
    void delay2SCalculatorInfo() {
        if (canRunCalculTask()) {
            AndroidUtil.cancelTask(this);
            AndroidUtil.runDelayOperator(this, 2000);
        }
    }

    boolean firstDelete;

    @Override
    public void onFocusChange(final View view, boolean hasFocus) {
        if (hasFocus) {
            // Focusing any watched field refills an empty amount with the default ¥10000.00 before
            // the snapshot below is taken.
            if (etMoney.length() == 0) {
                etMoney.setText("¥10000.00");
            }
            if (view == etMoney) {
                firstDelete = false;
                moneyText = etMoney.getText().toString();
            }
            // The cast holds because this listener is only set on the four EditTexts in
            // setViewData.
            final EditText edit = (EditText) view;
            // The cursor is moved to the end 80 ms later, after the current focus event has been
            // handled, and only if the field has text.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (edit.length() != 0) {
                        edit.setSelection(edit.length());
                    }
                }
            }, 80);
        }
    }

    @Override
    public void run() {
        String money = etMoney.getText().toString().replace("¥", "");
        String returnDay = etRepaymentDate.getText().toString();
        // A repayment day above 31 shows a hint instead of sending a request. Example: "32" shows
        // the hint and "15" is sent. An empty day skips the check.
        if (!(returnDay.length() > 0 && Integer.valueOf(returnDay) > 31)) {
            String term = etTerm.getText().toString();
            String rate = etRate.getText().toString().replace("%", "");
            User user = getUser();
            // Without a logged-in user an empty uuid is sent. The fragment is passed as the
            // callback for the reply.
            String uuid = user == null ? "" : user.getUuid();
            getNewApi().cardFeeCalculator(uuid, money, returnDay, term, rate, cb2.isChecked(), this);
            return;
        }
        HintPopup.showHint(etRepaymentDate, "还款日不能大于31");
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadSuccess(String type, String result) {
        // The etMoney check keeps a reply from touching views that unbind has already nulled.
        if (!invalidSelf()) {
            if (etMoney != null) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getBoolean("bizSuccess")) {
                        // On success the labels show "¥" plus totalFee and totalFeeRate as given,
                        // and the full JSON is kept for the result page.
                        handlerConfig("¥" + json.getString("totalFee"), json.getString("totalFeeRate"));
                        mResult = result;
                    } else {
                        // A business failure empties mResult so jumpList will not open an older
                        // schedule, then the server's errorMsg is shown. A malformed reply is only
                        // logged and leaves mResult as it was.
                        mResult = "";
                        loadFaile(type, json.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Restores the defaults from setViewData plus option 1; the labels and mResult are left
     * unchanged.
     */
    public void clearParams() {
        etMoney.setText("¥10000.00");
        etTerm.setText("");
        etRepaymentDate.setText("" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        etRate.setText("");
        cb1.setChecked(true);
        cb2.setChecked(false);
    }

    @Override
    public void loadFaile(String type, String errorMsg) {
        if (!invalidSelf() && mRootView != null) {
            HintPopup.showHint(mRootView, errorMsg);
        }
    }

    void handlerConfig(String factorage, String yearRate) {
        // Index 5 is the end of the "总手续费 " prefix. Example: factorage "¥12.50" gives "总手续费 ¥12.50
        // 元", with no colour span.
        spFactorage.delete(5, spFactorage.length()).append(factorage).append(" 元");
        tvFactorage.setText(spFactorage);

        spYearRate.delete(5, spYearRate.length()).append(yearRate);
        // The same blueSpan object is set each time, so its range moves to cover the new rate text
        // from index 5 to the end.
        spYearRate.setSpan(blueSpan, 5, spYearRate.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvYearRate.setText(spYearRate);
    }

    public void jumpList() {
        // Nothing opens until a successful reply has stored a non-empty mResult.
        if (!TextUtils.isEmpty(mResult)) {
            openFragmentLeft(CalculResultFragment.newInstance(mResult));
        }
    }

    boolean canRunCalculTask() {
        return etMoney.length() > 0 && etRate.length() > 0 && etRepaymentDate.length() > 0 && etTerm.length() > 0;
    }

    public void exeCalculTask() {
        // The etMoney check skips the run once views are unbound. Any delayed run is cancelled so
        // the request is not sent twice.
        if (etMoney != null && canRunCalculTask()) {
            AndroidUtil.cancelTask(this);
            run();
        }
    }

    // 键盘弹起隐藏, 光标位置
    public void keyBoardChange(boolean isUp) {
        // When the keyboard opens the cursor goes to the end of the amount; when it closes an
        // empty amount gets the default back.
        if (isUp) {
            etMoney.setSelection(etMoney.length());
        } else {
            if (etMoney.length() == 0) {
                etMoney.setText("¥10000.00");
            }
        }
    }
}
