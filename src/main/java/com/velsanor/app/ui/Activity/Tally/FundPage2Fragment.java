/*
 * Collects a recurring fund investment plan and submits it through addFundTiming. The plan holds
 * the fund, amount, fee rate and rate type, start and end dates, cycle, day and remark.
 * setViewData reads the fragment arguments: with byFund the fund is fixed by those arguments,
 * otherwise the user picks one in SelectFundFragment and the choice arrives on the event bus in
 * receiveFund. The date dialog and the number picker report back through one submit callback, and
 * flags set in click tell it which field to fill. requestNet blocks repeated saves until loadFaile
 * clears it, and a successful save closes the host.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.Event.TallyEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.SelectFundResult;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.NumberPickerPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.ui.widget.view.TallyOptionLayout;
import com.velsanor.app.ui.widget.view.TallyOptionLayout.SelectListener;
import com.velsanor.app.util.EditViewUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Calendar;

/**
 * 定投页面
 */

public class FundPage2Fragment extends SimpleFragment implements
        NewBaseView, PopupListener, OnFocusChangeListener, TextWatcher,
        PopupWindow.OnDismissListener {
    @Bind(R.id.remark)
    EditText etRemark;
    @Bind(R.id.select_fund)
    TextView tvFund;
    @Bind(R.id.money)
    EditText tvMoney;
    @Bind(R.id.rate)
    EditText tvRate;
    @Bind(R.id.start_date)
    TextView tvStartDate;
    @Bind(R.id.fund_code)
    TextView tvCode;
    @Bind(R.id.end_date)
    TextView tvEndDate;
    @Bind(R.id.planCycle)
    TextView tvPlanCycle;
    @Bind(R.id.workday)
    TextView tvWorkDay;
    @Bind(R.id.rate_type_layout)
    TallyOptionLayout vLimitTypelayout;

    /**
     * When true, the fund comes from the arguments through mFundID; when false, save refuses to
     * run until receiveFund has set mFund.
     */
    private boolean byFund;
    private String mFundName;
    private String mFundCode;
    private String mFundID;

    /**
     * These keys go to the server; the defaults mean weekly on day "1", and submit puts
     * mWorkDayKey back to "1" whenever the cycle changes.
     */
    private String mPlanCycleKey = "EVERY_WEEK";
    private String mWorkDayKey = "1";

    private SelectDateDialog mSelectDate;
    private NumberPickerPopup mPicker;

    private SelectFundResult.FundInfo mFund;
    private EditText currFocus;

    /**
     * Set by save just before the request and cleared only by loadFaile; a success closes the
     * screen instead of clearing it.
     */
    boolean requestNet;
    /**
     * Set in click before a popup opens and read in submit to route the popup's result.
     */
    boolean requestDate;
    boolean requestStartDate;
    boolean requestPicker;

    @Override
    public View getContentView() {
        return (ViewGroup) View.inflate(getActivity(), R.layout.fragment_fund_page2, null);
    }

    @Override
    public void setViewData() {
        // FundPageAct type 0 creates this fragment with no arguments, so getArguments is null
        // there and byFund stays false.
        Bundle extra = getArguments();
        if (extra != null) {
            byFund = extra.getBoolean("byFund", false);
            mFundName = extra.getString("name");
            mFundCode = extra.getString("code");
            mFundID = extra.getString("fundID");
        }
        if (byFund) {
            tvCode.setText(mFundCode);
            tvFund.setText(mFundName);
            tvCode.setText(mFundCode);
        } else {
            // Without a fixed fund the code line is hidden, so the name loses its top padding and
            // is centered vertically on the right.
            tvFund.setPadding(tvFund.getPaddingLeft(), 0, tvFund.getPaddingRight(), tvFund.getPaddingBottom());
            tvFund.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tvCode.setVisibility(View.GONE);
        }
        // The start date defaults to today.
        tvStartDate.setText(TimeUtils.formatCalendar2(Calendar.getInstance()));
        SelectListener listener = new myOptionSelectListener();
        Drawable drawable = new ColorDrawable(0xffcccccc);
        vLimitTypelayout.setSelectListener(listener);
        vLimitTypelayout.setMiddleDrawable(drawable);
        // The remark is made focusable only when the first frame is about to draw. The listener
        // removes itself, so it runs once, and returning false cancels that drawing pass.
        etRemark.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                etRemark.getViewTreeObserver().removeOnPreDrawListener(this);
                etRemark.setFocusable(true);
                etRemark.setFocusableInTouchMode(true);
                return false;
            }
        });
        // The fee rate is prefilled with the value loadSuccess stored after the last successful
        // save.
        tvRate.setText(UserSettingPreference.getFundRate(getActivity()));

        // Money and rate share this fragment's focus and text handling.
        tvMoney.setOnFocusChangeListener(this);
        tvRate.setOnFocusChangeListener(this);
        tvMoney.addTextChangedListener(this);
        tvRate.addTextChangedListener(this);

        // The back button is looked up by hand because it may not be in the layout; when it is
        // absent, nothing is wired.
        View v = findView(R.id.action_bar_back);
        if (v != null) {
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @OnClick({R.id.save, R.id.start_date, R.id.end_date, R.id.select_fund,
            R.id.planCycle, R.id.workday})

    public void click(View v) {
        // The keyboard is hidden before any popup opens or a request starts.
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.save:
                // Together with requestNet, this makes a second save tap return at once while a
                // request is in flight.
                synchronized (this) {
                    if (requestNet) return;
                    save();
                }
                break;
            case R.id.start_date:
            case R.id.end_date:
                requestDate = true;
                // Both date fields share one dialog, and this flag decides which field submit
                // fills.
                requestStartDate = v.getId() == R.id.start_date;
                requestPicker = false;
                if (mSelectDate == null) {
                    mSelectDate = new SelectDateDialog(getActivity(), this);
                }
                mSelectDate.showPopup(v);
                break;
            case R.id.select_fund:
                // A fund fixed by the arguments cannot be changed.
                if (byFund) return;
                openFragmentLeft(SelectFundFragment.byFundTiming());
                break;
            case R.id.planCycle:
                if (mPicker == null)
                    mPicker = new NumberPickerPopup(getActivity(), this);
                mPicker.showPopup(v);
                mPicker.setPlanCycleStyle();
                requestDate = false;
                requestPicker = true;
                break;
            case R.id.workday:
                if (mPicker == null)
                    mPicker = new NumberPickerPopup(getActivity(), this);
                mPicker.showPopup(v);
                // For a monthly cycle the picker lists days of the month; for any other cycle it
                // lists weekdays.
                if ("EVERY_MONTH".equals(mPlanCycleKey))
                    mPicker.setDaysStyle();
                else mPicker.setWorkdayStyle();
                requestDate = false;
                // With both flags false, submit treats the picker's result as the workday.
                requestPicker = false;
                break;
        }
    }

    private void save() {
        if (null == mRootView) return;

        // Empty-fund and empty-amount checks return before requestNet is set, so the user can fix
        // the input and save again.
        if (!byFund && mFund == null) {
            HintPopup.showHint(mRootView, "请选择基金");
            return;
        }

        String money = tvMoney.getText().toString();
        if (money.length() == 0) {
            HintPopup.showHint(mRootView, "请输入定投金额");
            return;
        }
        String start = tvStartDate.getText().toString();
        requestNet = true;

        String feeRateType;
        // An open option layout sends the rate type "Y", otherwise "PCT"; an empty rate is sent as
        // "0".
        if (vLimitTypelayout.open()) feeRateType = "Y";
        else feeRateType = "PCT";
        // Only one of the two ids gets a value: ifundID from the arguments when byFund, otherwise
        // fundID from the selected fund.
        String fundID = "";
        String ifundID = "";
        if (byFund) ifundID = mFundID;
        else fundID = mFund.fundID;
        // An end date of "无" is sent as an empty string.
        String end = tvEndDate.getText().toString();
        getNewApi()
                .addFundTiming(
                        getUser().getUuid(), fundID, ifundID, start,
                        mPlanCycleKey, mWorkDayKey, "无".equals(end) ? "" : end,
                        tvRate.length() == 0 ? "0" : tvRate.getText().toString(), feeRateType, tvMoney.getText().toString(),
                        etRemark.getText().toString(), this);
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Responses that arrive after the view is gone or the fragment is invalid are dropped.
        if (null == mRootView || invalidSelf()) return;

        HttpResult bean = HttpResult.parseObject(msg, HttpResult.class);
        if (bean.bizSuccess) {
            // On success, other subscribers get a TallyEvent, the rate is saved for next time and
            // the host closes.
            EventBus.getDefault().post(new TallyEvent());
            if (tvRate != null && tvRate.length() > 0)
                UserSettingPreference.setFundRate(getActivity(), vLimitTypelayout.open() ? "" : tvRate.getText().toString());
            FragmentActivity act = getActivity();
            // Inside FundPageAct, the success is recorded and the whole activity closes; anywhere
            // else only this fragment finishes.
            if (act != null && act instanceof FundPageAct) {
                ((FundPageAct) act).addTallySuccess();
                act.finish();
            } else finish();
        } else {
            // A business failure takes the failure path, which shows the server's message and
            // clears requestNet so the user can retry.
            loadFaile(type, bean.errorMsg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (null == mRootView || invalidSelf()) return;

        HintPopup.showHint(mRootView, msg);
        requestNet = false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void submit() {
        // The popups call this when the user confirms; the flags set in click pick the target
        // field.
        if (requestDate) {
            Calendar c = mSelectDate.getCalendarData();
            if (requestStartDate) {
                tvStartDate.setText(TimeUtils.formatCalendar2(c));
            } else {
                tvEndDate.setText(TimeUtils.formatCalendar2(c));
            }
        } else if (requestPicker) {
            // getSelect returns the display text at index 0 and the server key at index 1.
            String[] data = mPicker.getSelect();
            tvPlanCycle.setText(data[0]);
            mPlanCycleKey = data[1];
            // A daily cycle hides the workday row by hiding its parent. A monthly cycle resets it
            // to the 1st and any other cycle to Monday, so the day key resets to "1" in every
            // case.
            if ("EVERY_DAY".equals(mPlanCycleKey)) {
                ((View) tvWorkDay.getParent()).setVisibility(View.GONE);
            } else if ("EVERY_MONTH".equals(mPlanCycleKey)) {
                ((View) tvWorkDay.getParent()).setVisibility(View.VISIBLE);
                tvWorkDay.setText("1日");
            } else {
                ((View) tvWorkDay.getParent()).setVisibility(View.VISIBLE);
                tvWorkDay.setText("周一");
            }
            mWorkDayKey = "1";
        } else {
            // Reached after the workday picker, where click left both flags false.
            String[] data = mPicker.getSelect();
            tvWorkDay.setText(data[0]);
            mWorkDayKey = data[1];
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Whichever field gains focus is highlighted with EditViewUtil and kept in currFocus; the
        // field losing focus has its highlight removed.
        if (hasFocus) {
            if (currFocus != null) EditViewUtil.handlerFocus((EditText) v, false);
            currFocus = (EditText) v;
            EditViewUtil.handlerFocus(currFocus, true);
        } else EditViewUtil.handlerFocus((EditText) v, false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText et = null;
        if (tvMoney.isFocused()) {
            // The first character typed into an empty amount gets a ¥ prefix: typing "5" becomes
            // "¥5" with the cursor at the end. Deleting back to a lone "¥" empties the field.
            // setText calls this method again, and with two characters the text then goes to
            // limit2Number.
            if (s.length() == 1) {
                if ('¥' == s.charAt(0)) {
                    tvMoney.setText("");
                } else {
                    StringBuilder sb = new StringBuilder(2);
                    sb.append('¥').append(s);
                    tvMoney.setText(sb.toString());
                    tvMoney.setSelection(sb.length());
                }
            } else if (s.length() > 1) et = tvMoney;
        } else if (tvRate.isFocused()) {
            et = tvRate;
        }

        // limit2Number gets the rate on every change, and the amount once it is longer than one
        // character.
        if (et != null && et.length() > 0) ViewUtils.limit2Number(et, s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDismiss() {
        // When a popup closes, the fragment finishes unless invalidSelf reports it is no longer
        // valid.
        if (invalidSelf()) return;
        finish();
    }

    /**
     * Styles the rate-type options: the selected option shows at 16sp in dark grey, the others at
     * 12sp in light grey.
     */
    public class myOptionSelectListener extends SelectListener {

        @Override
        public void select(TallyOptionLayout v, View content, int index) {
            TextView tv = (TextView) content;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(0xff4f4f4f);
        }

        @Override
        public void unSelect(TallyOptionLayout v, View content, int index) {
            TextView tv = (TextView) content;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(0xff999999);
        }
    }

    /**
     * Puts byFund into the caller's own bundle before attaching it, so the bundle must not be
     * null.
     */
    public static FundPage2Fragment to(Bundle extra) {
        FundPage2Fragment view = new FundPage2Fragment();
        extra.putBoolean("byFund", true);
        view.setArguments(extra);
        return view;
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Receives the FundInfo posted after a fund is picked, which works because isBindEventBusHere
     * returns true.
     */
    @Subscribe
    public void receiveFund(SelectFundResult.FundInfo bean) {
        mFund = bean;
        tvFund.setText(bean.fundName);
    }
}
