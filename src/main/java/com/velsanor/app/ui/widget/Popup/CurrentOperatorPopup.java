/*
 * Popup form for entering a transfer-out or transfer-in amount and date against a holding loaded
 * by setData. The show and modify methods relabel and reuse the same inflated views, so whichever
 * ran last decides the title, which sections are visible and what isRollOutOperator reports.
 * setData should come before the transfer-out show methods, because they reapply the stored
 * maximum. setDateChange must come before showRollOut, showSimpleRollOut, modifyRollOut or a date
 * pick, since each calls the dateChange callback directly. On submit the amount is checked, the
 * PopupListener is told, and the caller reads the values back through getSetting.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.CurrentDetailResult;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.popup.BasePopup;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CurrentOperatorPopup extends BasePopup implements View.OnClickListener, PopupListener, TextWatcher {
    TextView tvTitle, tvOperatorMoneyTable, tvOperatorTimeTable, tvOperatorTime, tvMoney, tvMaxRollOutMoneyHint;
    EditText tvOperatorMoney;
    CheckBox vCheck;
    private final PopupListener mListener;
    /**
     * Date text computed once in the constructor and written back into the time field each time a
     * transfer-out form opens.
     */
    private final String toDayStr;
    View vOperatorLayout, vAllRollOut;
    /**
     * Chooses how setMaxMoney presents the maximum: true writes it into the amount field's hint,
     * false into the styled tvMoney label.
     */
    private boolean isSimpleRollOut;

    Calendar mToday;
    /**
     * Anchor from the first showPopup call only; later calls keep it, and onClick places the date
     * picker and hint popups against it.
     */
    private WeakReference<View> viewWeak;
    private SelectDateDialog mSelectDate;

    private CurrentDetailResult mData;
    View extenLayout;
    private double mMaxMoney;
    private SpannableStringBuilder maxMoneyHintSP;
    private dateChange mDateChange;

    /**
     * Parsed valueDate of the loaded data; if parsing fails it keeps the current time from
     * Calendar.getInstance().
     */
    Calendar mStartDate;

    public CurrentOperatorPopup(Context context, PopupListener listener) {
        super(context);

        mListener = listener;

        tvTitle = findView(R.id.popup_title);
        vOperatorLayout = findView(R.id.operatorLayout);
        tvMoney = findView(R.id.money);
        tvMaxRollOutMoneyHint = findView(R.id.money);
        vAllRollOut = findView(R.id.allRollOut);
        vAllRollOut.setOnClickListener(this);
        tvOperatorMoneyTable = findView(R.id.operatorMoneyTable);
        tvOperatorMoney = findView(R.id.operatorMoney);
        tvOperatorMoney.addTextChangedListener(this);
        tvOperatorTimeTable = findView(R.id.operatorTimeTable);
        tvOperatorTime = findView(R.id.operatorTime);
        tvOperatorTime.setOnClickListener(this);
        extenLayout = findView(R.id.exten_layout);
        vCheck = findView(R.id.all_roll_out);

        getRootView().setOnClickListener(this);

        findView(R.id.popup_cancel).setOnClickListener(this);
        findView(R.id.popup_submit).setOnClickListener(this);

        mToday = Calendar.getInstance();

        toDayStr = TimeUtils.formatDateYYYY_MM_DD(null);
        tvOperatorTime.setText(toDayStr);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.current_operator_layout, null);
    }

    /**
     * Null data is ignored, so any earlier data and maximum stay in place.
     */
    public void setData(CurrentDetailResult data) {
        if (data != null) {
            mData = data;

            // valueDate must be yyyy-MM-dd; on a ParseException the stack trace is printed and
            // setData carries on.
            SimpleDateFormat  format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                mStartDate = Calendar.getInstance();
                mStartDate.setTime(format.parse(data.valueDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Thousands separators are removed first, so "12,345.67" parses as 12345.67; a
            // non-numeric value throws NumberFormatException out of setData after mData has
            // already been replaced.
            setMaxMoney(Double.parseDouble(data.investMoney.replace(",", "")));
        }
    }

    public void showRollOut(View view) {
        isSimpleRollOut = false;

        // Reapplies the stored maximum now that isSimpleRollOut is false, so the styled label is
        // rebuilt instead of the hint.
        setMaxMoney(mMaxMoney);

        tvTitle.setText("转出");
        vOperatorLayout.setVisibility(View.VISIBLE);
        tvOperatorMoneyTable.setText("转出金额");
        tvOperatorTimeTable.setText("转出时间");

        tvOperatorMoney.setText("");

        vCheck.setChecked(false);
        extenLayout.setVisibility(View.VISIBLE);
        showPopup(view);

        // The date is reset after showing, and the callback is told of the same text so listeners
        // start from it.
        tvOperatorTime.setText(toDayStr);
        mDateChange.dateChange(toDayStr);
    }

    /**
     * Compact transfer-out: with the operator and extension layouts hidden, submit skips the
     * maximum check and getSetting reports "0" for transfer-all.
     */
    public void showSimpleRollOut(View view) {
        isSimpleRollOut = true;

        // With isSimpleRollOut true this clears the amount and puts the maximum into its hint,
        // e.g. "可转出金额" followed by 500.0.
        setMaxMoney(mMaxMoney);

        tvTitle.setText("转出");
        vOperatorLayout.setVisibility(View.GONE);
        tvOperatorMoneyTable.setText("转出金额");
        tvOperatorTimeTable.setText("转出时间");

        tvOperatorMoney.setText("");
        vCheck.setChecked(false);
        extenLayout.setVisibility(View.GONE);
        showPopup(view);

        tvOperatorTime.setText(toDayStr);
        mDateChange.dateChange(toDayStr);
    }

    /**
     * Leaves isSimpleRollOut, the checkbox and the date as the previous call left them, and does
     * not call the date callback.
     */
    public void showRollIn(View view) {

        tvTitle.setText("转入");
        vOperatorLayout.setVisibility(View.GONE);
        tvOperatorMoneyTable.setText("转入金额");
        tvOperatorTimeTable.setText("转入时间");

        tvOperatorMoney.setText("");
        extenLayout.setVisibility(View.GONE);
        showPopup(view);
    }


    /**
     * Prefills an existing transfer-out for editing: the given date replaces the constructor's
     * date text, is passed to the callback, and the amount is filled before showing.
     */
    public void modifyRollOut(View view, String valueDate, String transMoney) {
        tvTitle.setText("转出修改");
        vOperatorLayout.setVisibility(View.VISIBLE);
        tvOperatorMoneyTable.setText("转出金额");
        tvOperatorTimeTable.setText("转出时间");
        vOperatorLayout.setVisibility(View.GONE);

        tvOperatorTime.setText(toDayStr);
        tvOperatorTime.setText(valueDate);

        extenLayout.setVisibility(View.GONE);

        mDateChange.dateChange(valueDate);

        tvOperatorMoney.setText(transMoney);
        showPopup(view);
    }

    /**
     * Does not notify the date callback, and the extension layout keeps whatever visibility the
     * previous call left.
     */
    public void modifyRollIn(View view, String valueDate, String transMoney) {

        tvTitle.setText("转入修改");
        vOperatorLayout.setVisibility(View.GONE);
        tvOperatorMoneyTable.setText("转入金额");
        tvOperatorTimeTable.setText("转入时间");

        tvOperatorTime.setText(valueDate);
        tvOperatorMoney.setText(transMoney);
        showPopup(view);
    }

    /**
     * Mode comes from the title text: the transfer-out titles set here ("转出" and "转出修改") both
     * contain "转出", so the answer follows the last show or modify call.
     */
    public boolean isRollOutOperator() {
        return tvTitle.getText().toString().contains("转出");
    }

    /**
     * Only the first anchor is stored; later shows on other views still position nested popups
     * against that first one.
     */
    @Override
    protected void showPopup(View view) {
        super.showPopup(view);
        if (viewWeak == null) {
            viewWeak = new WeakReference<>(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Transfer-all writes the maximum as text, e.g. 500.0 becomes "500.0", and
        // afterTextChanged then runs on it.
        if (v == vAllRollOut) {
            if (mData != null) {
                // 最大转出金额
                tvOperatorMoney.setText("" + mMaxMoney);
            }
        } else if (v == tvOperatorTime) {
            // Created lazily; the dialog reports the picked date back through submit() below,
            // because this popup passes itself as the PopupListener.
            if (mSelectDate == null) {
                mSelectDate = new SelectDateDialog(mContext, this);
            }
            mSelectDate.showPopup(viewWeak.get());
        } else {
            // Other clicks such as cancel or the root view only dismiss; submit checks first and
            // returns without dismissing on an invalid amount, leaving the form open.
            if (v.getId() == R.id.popup_submit) {
                // Without loaded data the checks are skipped and the listener is notified
                // directly.
                if (mData != null) {


                    if (tvOperatorMoney.length() == 0) {
                        HintPopup.showHint(viewWeak.get(), "请输入" + (isRollOutOperator() ? "转出" : "转入") + "金额(不能为0)");
                        return;
                    }

                    // Empty, unparsable, zero and negative amounts all get the same prompt; "0",
                    // "-3" and "abc" each stop here.
                    double money = 0;
                    try {
                        money = Double.parseDouble(tvOperatorMoney.getText().toString());
                        if (0 >= money) {
                            HintPopup.showHint(viewWeak.get(), "请输入" + (isRollOutOperator() ? "转出" : "转入") + "金额(不能为0)");
                            return;
                        }
                    } catch (Exception e) {
                        HintPopup.showHint(viewWeak.get(), "请输入" + (isRollOutOperator() ? "转出" : "转入") + "金额(不能为0)");
                        return;
                    }

                    // The maximum applies only to the full transfer-out form with transfer-all
                    // unchecked: with a maximum of 500.0, entering 600 shows the too-large hint,
                    // while the ticked box or the simple form lets it pass.
                    if (isRollOutOperator() && extenLayout.getVisibility() == View.VISIBLE && !vCheck.isChecked()) {
                        if (money > mMaxMoney) {
                            HintPopup.showHint(viewWeak.get(), "转出金额太大了");
                            return;
                        }
                    }


                }

                // Called before dismiss, so the listener can still read the fields through
                // getSetting.
                mListener.submit();

            }

            dismiss();
        }
    }



    public void setMaxMoney(double maxMoney) {
        mMaxMoney = maxMoney;

        if (isSimpleRollOut) {

            tvOperatorMoney.setText("");
            tvOperatorMoney.setHint("可转出金额" + maxMoney);
        } else {
            // The builder is reused: its first 6 characters are the fixed "可转出金额:" prefix, so
            // later calls delete from index 6 to drop the previous number before appending the new
            // one.
            if (maxMoneyHintSP == null) {
                maxMoneyHintSP = new SpannableStringBuilder("可转出金额:");
            } else {
                maxMoneyHintSP.delete(6, maxMoneyHintSP.length());
            }
            maxMoneyHintSP.append(mMaxMoney + "");
            // Both spans cover only the appended number, from index 6 to the end; for 500.0 that
            // is indices 6 to 11.
            maxMoneyHintSP.setSpan(new ForegroundColorSpan(0xFFFF6716), 6, maxMoneyHintSP.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            maxMoneyHintSP.setSpan(new RelativeSizeSpan(1.1f), 6, maxMoneyHintSP.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMoney.setText(maxMoneyHintSP);
        }
    }

    public void setOperatorTime(String time) {
        tvOperatorTime.setText(time);
    }

    @Override
    public void cancel() {

    }

    /**
     * Date-dialog callback: formats the picked Calendar and forwards the text to the date
     * callback; it does not write tvOperatorTime itself, which setOperatorTime does.
     */
    @Override
    public void submit() {
        Calendar  calendar = mSelectDate.getCalendarData();
        String time= TimeUtils.formatDateYYYY_MM_DD(calendar);
        mDateChange.dateChange(time);
    }

    /**
     * Returns null until setData has supplied data, otherwise amount text, date text, and "1" only
     * when the extension layout is visible and transfer-all is ticked, else "0".
     */
    public String[] getSetting() {
        String[] array;
        if (mData == null) {
            array = null;
        } else {
            array = new String[3];
            array[0] = tvOperatorMoney.getText().toString();
            array[1] = tvOperatorTime.getText().toString();
            array[2] = extenLayout.getVisibility() == View.VISIBLE && vCheck.isChecked() ? "1" : "0";
        }
        return array;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including the setText calls made by the show methods and by
        // transfer-all.
        ViewUtils.limit2Number(tvOperatorMoney, s);
    }


    public void setDateChange(dateChange dateChange) {
        mDateChange = dateChange;
    }

    /**
     * Receives the date text when a transfer-out form or a transfer-out modification opens, and
     * when a date is picked.
     */
    public interface dateChange {
        void dateChange(String date);
    }
}
