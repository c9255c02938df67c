/*
 * Drives a return calculator screen: the user enters amount, rate, term and fees, picks a
 * repayment type and date options, and the fragment sends these to a remote calculation and shows
 * the returned income and four rates. Text edits pass through onTextChanged for input shaping,
 * which also cancels any pending run, and afterTextChanged then schedules run two seconds later
 * when canRunCalculTask holds. Option, type and date changes call exeCalculTask to run at once.
 * run reads every view into a calculTally request with this as callback, and loadSuccess or
 * loadFaile update the display. The last successful response is kept in mResult for jumpList.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Calculator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.ui.widget.view.TallyOptionLayout;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.SwitchTextView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own text watcher, focus listener, popup listeners, request callback and Runnable;
 * the Runnable is what AndroidUtil delays and cancels, so every scheduled calculation is this.run.
 */
public class CalculPage1Fragment extends SimpleFragment
        implements ActionSheetPopup.clickItemListener,PopupListener, TextWatcher, View.OnFocusChangeListener,Runnable,NewBaseView {

    @Bind(R.id.is360) SwitchTextView vYear360;
    @Bind(R.id.is30) SwitchTextView vMonth30;
    @Bind(R.id.refund_type)TextView tvRefundType;
    @Bind(R.id.rate_option_layout) TallyOptionLayout rateOptionLayout;
    @Bind(R.id.limit_option_layout) TallyOptionLayout limitOptionLayout;
    @Bind(R.id.day_other_layout) View vDayOtherLayout;
    @Bind(R.id.predictIncome) TextView tvPredictIncome;
    @Bind(R.id.showRate1) TextView tvShowRate1;
    @Bind(R.id.showRate2) TextView tvShowRate2;
    @Bind(R.id.showRate3) TextView tvShowRate3;
    @Bind(R.id.showRate4) TextView tvShowRate4;

    @Bind(R.id.money_edit) EditText etMoney;
    @Bind(R.id.rate_edit) EditText etRate;
    @Bind(R.id.invest_award_edit) EditText etInvestAward;
    @Bind(R.id.invest_manager_fee) EditText etInvestManagerFee;
    @Bind(R.id.cashBack) EditText etCashBack;
    @Bind(R.id.deductCash) EditText etDeductCash;
    @Bind(R.id.limit_date) EditText etLimitDate;
    @Bind(R.id.month_refund_day) EditText etMonthRefundDay;
    @Bind(R.id.end_date) TextView tvEndDate;
    @Bind(R.id.tally_date) TextView tvTallyDate;

    private ActionSheetPopup mSheetPopup;
    /**
     * Repayment type tag sent as repaymentType; "C" is the default and the tag for the first limit
     * option, and "G" is the one type that shows the extra day layout and requires a month refund
     * day or end date.
     */
    private String mRefundType = "C";
    private SelectDateDialog mSelectDate;
    /**
     * Remembers which of the two date views opened the shared dialog, so submit knows where to
     * write the picked date.
     */
    private TextView selectDateView;
    /**
     * Built lazily and set to null whenever the limit option changes, so the next open rebuilds
     * them from the arrays matching that option.
     */
    private ActionSheetPopup.ActionItem[] mActionItems;
    /**
     * Each is created once and reused; both animate vDayOtherLayout's layout height over 200 ms.
     */
    private ValueAnimator mShowDayOtherLayoutAnim,mHideDayOtherLayoutAnim;

    /**
     * Prepares the views once after binding. Only six fields get the text watcher; etLimitDate and
     * etMonthRefundDay get none here, so editing them alone schedules no recalculation. The span
     * builders are created before handlerRate because it edits them in place.
     */
    @Override
    public void setViewData() {
        vYear360.setTexts("√360天计","360天计");
        vMonth30.setTexts("√30天计","30天计");
        optionSelectListener listener = new optionSelectListener();
        ColorDrawable middleDrawable = new ColorDrawable(0xffcccccc);
        rateOptionLayout.setSelectListener(listener);
        rateOptionLayout.setMiddleDrawable(middleDrawable);
        limitOptionLayout.setSelectListener(listener);
        limitOptionLayout.setMiddleDrawable(middleDrawable);
        // Each prefix length is the index handlerRate cuts at: 6 characters for the income and
        // both month-rate labels, 5 for the other two.
        spPredictIncome = new SpannableStringBuilder("预计总收益 ");
        spShowRate1 = new SpannableStringBuilder("年化利率 ");
        spShowRate2 = new SpannableStringBuilder("年化月利率 ");
        spShowRate3 = new SpannableStringBuilder("复利利率 ");
        spShowRate4 = new SpannableStringBuilder("复利月利率 ");
        handlerRate("¥0.00","0.00%","0.00%","0.00%","0.00%");
        etMoney.addTextChangedListener(this);
        etRate.addTextChangedListener(this);
        etInvestAward.addTextChangedListener(this);
        etInvestManagerFee.addTextChangedListener(this);
        etCashBack.addTextChangedListener(this);
        etDeductCash.addTextChangedListener(this);
        etLimitDate.setOnFocusChangeListener(this);
        etMoney.setOnFocusChangeListener(this);
        etRate.setOnFocusChangeListener(this);
        etInvestAward.setOnFocusChangeListener(this);
        etInvestManagerFee.setOnFocusChangeListener(this);
        etCashBack.setOnFocusChangeListener(this);
        etDeductCash.setOnFocusChangeListener(this);
        tvTallyDate.setText(TimeUtils.formatCalendar(null));
    }

    /**
     * Resets inputs and display to their starting state. Each setText fires the text watcher, but
     * with etRate and etLimitDate empty canRunCalculTask is false, so nothing is scheduled and the
     * exeCalculTask inside refundTypeChange does nothing; that call still collapses the day layout
     * for type "C".
     */
    public void clearParams() {
        handlerRate("¥0.00","0.00%","0.00%","0.00%","0.00%");
        mRefundType = "C";
        etRate.setText("");
        etLimitDate.setText("");
        etMoney.setText("¥10000.00");
        etInvestAward.setText("");
        etInvestManagerFee.setText("");
        etCashBack.setText("");
        etDeductCash.setText("");
        vYear360.setSelected(false);
        vMonth30.setSelected(false);
        tvRefundType.setText("月还息到期还本");
        tvTallyDate.setText(TimeUtils.formatCalendar(null));
        tvEndDate.setText("");
        refundTypeChange();
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.calculator_page1_layout);
    }

    /**
     * Hides the soft keyboard first, then dispatches by the clicked view's id.
     */
    @OnClick({R.id.is360Layout,R.id.is30Layot,R.id.end_date,R.id.tally_date,R.id.refund_type})
    public void click(View v) {
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.end_date:
            case R.id.tally_date: {
                // One dialog is created on first use and shared by both date views.
                if (mSelectDate == null)
                    mSelectDate = new SelectDateDialog(getActivity(),this);
                mSelectDate.showPopup(v);
                // submit reads this view, so a date can only be applied after one of these two
                // views was clicked.
                selectDateView = (TextView) v;
                break;
            }
            case R.id.is360Layout:
                vYear360.switchSelected();
                break;
            case R.id.is30Layot:
                vMonth30.switchSelected();
                break;
            case R.id.refund_type:
                // Builds the items on demand so the list matches the current limit option.
                ensureActionItems();
                mSheetPopup.ShowPopup(v, this);
                break;
        }
    }

    @Override
    public void clickCancenBtn() {
        mSheetPopup.dismiss();
    }

    /**
     * Items with an empty tag change nothing and leave the sheet open; otherwise the title is
     * shown, the tag becomes the repayment type, and refundTypeChange shows or hides the day
     * layout and recalculates.
     */
    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        if(!TextUtils.isEmpty(item.mTag)) {
            tvRefundType.setText(item.mTitle);
            mRefundType = item.mTag;
            mSheetPopup.dismiss();
            refundTypeChange();
        }
    }

    /**
     * Called when the date dialog is confirmed: writes the picked calendar into the view that
     * opened it and recalculates at once instead of after the two-second delay.
     */
    @Override
    public void submit() {
        Calendar calendar = mSelectDate.getCalendarData();
        selectDateView.setText(TimeUtils.formatCalendar2(calendar));
        exeCalculTask();
    }

    @Override
    public void cancel() {
    }

    /**
     * moneyText is etMoney's text at the moment it gained focus, and firstDelete records whether
     * the one-shot clear has been used since then; onFocusChange resets both.
     */
    String moneyText;
    boolean firstDelete;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Shapes the edited field's text and cancels any pending delayed calculation;
     * afterTextChanged, which the framework calls next, reschedules it. Example: etMoney focused
     * with "¥10000.00", one backspace gives "¥10000.0", a prefix of moneyText one character
     * shorter, so the field is cleared; that nested setText re-enters here with firstDelete
     * already true and goes to limit2Number.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(etMoney.isFocused()) {
            String text = etMoney.getText().toString();
            // the first single-character delete clears the whole prefilled amount
            if(!firstDelete
                    && moneyText.startsWith(text)
                    && moneyText.length() - text.length() == 1) {
                firstDelete = true;
                etMoney.setText("");
                return;
            }
            ViewUtils.limit2Number(etMoney,'¥',s,false);
        } else if(before == 0) {
            EditText view = null;
            if(etRate.isFocused())
                view = etRate;
            else if(etInvestAward.isFocused())
                view = etInvestAward;
            else if(etInvestManagerFee.isFocused())
                view = etInvestManagerFee;
            if(view != null) {
                ViewUtils.limit2Number(view,ViewUtils.NO_PREFIX,s);
                return;
            }
            if(etCashBack.isFocused())
                view = etCashBack;
            else if(etDeductCash.isFocused())
                view = etDeductCash;
            if(view != null) {
                ViewUtils.limit2Number(view,ViewUtils.NO_PREFIX,s);
                return;
            }
        }
        // Reached after shaping an etMoney edit, for deletions in other fields, or when no shaped
        // field has focus.
        AndroidUtil.cancelTask(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        delay2SCalculatorInfo();
    }

    /**
     * Each qualifying edit cancels the pending run and posts a new one 2000 ms out, so five quick
     * keystrokes produce one request, two seconds after the last.
     */
    void delay2SCalculatorInfo() {
        if(canRunCalculTask()) {
            AndroidUtil.cancelTask(this);
            AndroidUtil.runDelayOperator(this,2000);
        }
    }

    /**
     * True only when amount, rate and term are non-empty and a repayment type is set; for type "G"
     * it also needs a month refund day or an end date. Example: type "G" with amount, rate and
     * term filled but both day fields empty gives false.
     */
    boolean canRunCalculTask() {
        return etMoney.length() > 0
                &&  etRate.length() > 0
                && etLimitDate.length() > 0
                && etLimitDate.length() > 0
                && mRefundType.length() > 0
                && (!"G".equals(mRefundType)
                ||  (etMonthRefundDay.length() != 0
                        || tvEndDate.length() != 0));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any registered field gaining focus refills an empty amount with the default, so the
        // amount is not left blank while editing elsewhere.
        if(hasFocus) {
            if(etMoney.length() == 0)
                etMoney.setText("¥10000.00");
            if(v == etMoney) {
                // Arms the one-shot clear in onTextChanged against the text present now.
                firstDelete = false;
                moneyText = etMoney.getText().toString();
                handlerFocusChange(etMoney,true);
            } else if(v == etLimitDate)
                handlerFocusChange((EditText)v,true);
            else if(v == etRate || v == etInvestManagerFee || v == etInvestAward || v == etCashBack || v == etDeductCash) {
                handlerFocusChange((EditText) v,true);
            }
        }
    }

    /**
     * Reads every input, strips the display symbols "¥", "%" and "元" so only the numbers are sent,
     * and passes this as the callback. isMonthLimitType and isYearRateType are true when the
     * matching option layout is not open.
     */
    @Override
    public void run() {
        // Skips all work when invalidSelf is true, which matters because this can fire two seconds
        // after it was scheduled.
        if(invalidSelf())
            return;
        updateUser();
        User user = getUser();
        // A missing user sends an empty uuid instead of failing.
        String uuid = user == null ? "" : user.getUuid();
        String amount = etMoney.getText().toString().replace("¥","");
        String lendDate = tvTallyDate.getText().toString();
        String limit = etLimitDate.getText().toString();
        boolean isMonthLimitType = limitOptionLayout.open() != true;
        String rate = etRate.getText().toString().replace("%","");
        boolean isYearRateType = rateOptionLayout.open() != true;
        String repaymentType = mRefundType;
        boolean isMonth30Day = vMonth30.isSelected();
        boolean isYear360Day = vYear360.isSelected();
        String fixReturnDay = etMonthRefundDay.getText().toString();
        // A refund day above 31 shows a hint and sends nothing; an empty field is passed on as an
        // empty string.
        if(fixReturnDay.length() > 0
                && Integer.valueOf(fixReturnDay) > 31) {
            HintPopup.showHint(vMonth30,"回款日不能大于31");
            return;
        }
        String finishDate = tvEndDate.getText().toString();
        String prizeRate = etInvestAward.getText().toString().replace("%","");
        String managerFee  = etInvestManagerFee.getText().toString().replace("%","");
        String cashBack = etCashBack.getText().toString().replace("元","");
        String deductCash = etDeductCash.getText().toString().replace("元","");
        getNewApi().calculTally(uuid,amount,lendDate,limit,
                isMonthLimitType,rate,
                isYearRateType,
                repaymentType,
                isMonth30Day,isYear360Day,
                fixReturnDay,finishDate,
                prizeRate,managerFee,
                cashBack,deductCash,this);
    }

    /**
     * On bizSuccess, formats the total income and four rates for handlerRate and keeps the raw
     * JSON for jumpList. Otherwise it clears mResult, so jumpList stops opening an older result,
     * and shows errorMsg through loadFaile. A JSON parse error is only logged, leaving the display
     * and mResult unchanged.
     */
    @Override
    public void loadSuccess(String type, String msg) {
        if(invalidSelf())
            return;
        // vYear360 is null after unbind, so a late response leaves released views alone.
        if(vYear360 != null) {
            try {
                JSONObject object = new JSONObject(msg);
                if(object.getBoolean("bizSuccess")) {
                    String str = "¥" + object.getString("totalIncome");
                    String rate1 = object.getString("totalYearRate") + "%";
                    String rate2 = object.getString("monthYearRate") + "%";
                    String rate3 = object.getString("flYearRate") + "%";
                    String rate4 = object.getString("flMonthYearRate") + "%";
                    handlerRate(str,rate1,rate2,rate3,rate4);
                    mResult = msg;
                } else {
                    mResult = "";
                    loadFaile(type, object.getString("errorMsg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if(invalidSelf())
            return;
        if(mRootView != null)
            HintPopup.showHint(mRootView,msg);
    }

    @Override
    public void showLoading() {
    }

    /**
     * When the keyboard shows, the caret moves to the end of the amount; when it hides, an empty
     * amount gets the default back.
     */
    public void keyBoardChange(boolean isShow) {
        if(isShow)
            etMoney.setSelection(etMoney.length());
        else if(etMoney.length() == 0)
            etMoney.setText("¥10000.00");
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    /**
     * Shared by both option layouts: the chosen item gets 16 sp dark text, the others 12 sp grey.
     * A pick in the limit layout also sets the repayment type to "C" for position 0 or "D"
     * otherwise and drops the cached action items, whose list depends on that layout. Every pick
     * recalculates at once.
     */
    public class optionSelectListener extends TallyOptionLayout.SelectListener {
        @Override
        public void select(TallyOptionLayout layout,View v, int position) {
            TextView textView = (TextView) v;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(0xFF4F4F4F);
            if(limitOptionLayout == layout) {
                if(position == 0) {
                    mRefundType = "C";
                    tvRefundType.setText("月还息到期还本");
                } else {
                    mRefundType = "D";
                    tvRefundType.setText("一次性还本付息");
                }
                mActionItems = null;
            }
            exeCalculTask();
        }

        @Override
        public void unSelect(TallyOptionLayout layout,View v, int position) {
            TextView textView = (TextView) v;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(0xFF999999);
        }
    }


    /**
     * Builds the items only when none are cached; limitOptionLayout.open() chooses between the
     * small and full key/value arrays, and the popup itself is created once and given each new
     * item set.
     */
    void ensureActionItems() {
        if(mActionItems == null) {
            Resources resources = getResources();
            mActionItems = ActionSheetPopup.createItemByArray("还款方式",
                    resources.getStringArray(limitOptionLayout.open() ? R.array.small_refund_way_keys : R.array.refund_way_keys),
                    resources.getStringArray(limitOptionLayout.open() ? R.array.small_refund_way_values : R.array.refund_way_values));
            if(mSheetPopup == null) {
                mSheetPopup = new ActionSheetPopup(getActivity());
            }
            mSheetPopup.HandlerItem(mActionItems);
        }
    }

    /**
     * Type "G" expands vDayOtherLayout from 0 to its height; any other type collapses a visible
     * layout from its measured height to 0 and sets it GONE only when that animation ends, so the
     * shrink is seen first. Both paths end with a recalculation.
     */
    private void refundTypeChange() {
        if("G".equals(mRefundType)) {
            // The show animation is built only while the layout is GONE and none exists yet, so
            // its end height is taken once, at that moment.
            if(vDayOtherLayout.getVisibility() == View.GONE && mShowDayOtherLayoutAnim == null) {
                mShowDayOtherLayoutAnim = ObjectAnimator.ofInt(new int[]{0, ViewUtils.getViewHeight(vDayOtherLayout)}).setDuration(200);
                mShowDayOtherLayoutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Writing layoutParams.height each frame and requesting layout is what
                        // changes the visible size.
                        vDayOtherLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                        vDayOtherLayout.requestLayout();
                    }
                });
            }
            vDayOtherLayout.setVisibility(View.VISIBLE);
            mShowDayOtherLayoutAnim.start();
        } else if(vDayOtherLayout.getVisibility() == View.VISIBLE) {
            if(mHideDayOtherLayoutAnim == null) {
                mHideDayOtherLayoutAnim = ObjectAnimator.ofInt(new int[]{vDayOtherLayout.getMeasuredHeight(), 0}).setDuration(200);
                mHideDayOtherLayoutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        vDayOtherLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                        vDayOtherLayout.requestLayout();
                    }
                });
                mHideDayOtherLayoutAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        vDayOtherLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
            mHideDayOtherLayoutAnim.start();
        }
        exeCalculTask();
    }

    /**
     * Kept across calls so each builder holds its label prefix and only the value part after it is
     * replaced.
     */
    SpannableStringBuilder spPredictIncome,spShowRate1,spShowRate2,spShowRate3,spShowRate4;
    final ForegroundColorSpan blueSpan = new ForegroundColorSpan(0xFF2A9AE9);

    /**
     * Cuts each builder back to its label prefix and appends the new value. Example:
     * handlerRate("¥12.50", ...) leaves the income builder as its 6-character prefix plus "¥12.50
     * 元". The income line gets no colour; each rate line is blue from the end of its prefix to the
     * end.
     */
    void handlerRate(String str,String rate1,String rate2,String rate3,String rate4) {
        spPredictIncome.delete(6,spPredictIncome.length()).append(str).append(" 元");
        tvPredictIncome.setText(spPredictIncome);
        spShowRate1.delete(5,spShowRate1.length()).append(rate1);
        // Setting a span the builder already holds moves its range instead of adding another, so
        // repeated updates keep one colour span per builder.
        spShowRate1.setSpan(blueSpan, 5, spShowRate1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvShowRate1.setText(spShowRate1);
        spShowRate2.delete(6,spShowRate2.length()).append(rate2);
        spShowRate2.setSpan(blueSpan, 6, spShowRate2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvShowRate2.setText(spShowRate2);
        spShowRate3.delete(5,spShowRate3.length()).append(rate3);
        spShowRate3.setSpan(blueSpan, 5, spShowRate3.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvShowRate3.setText(spShowRate3);
        spShowRate4.delete(6,spShowRate4.length()).append(rate4);
        spShowRate4.setSpan(blueSpan, 6, spShowRate4.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvShowRate4.setText(spShowRate4);
    }

    /**
     * After an 80 ms delay, places the caret at the end when endSelect is true, or before the last
     * character otherwise; fields of length 0 or 1 are left alone. Every caller here passes true.
     */
    private void handlerFocusChange(final EditText view,final boolean endSelect) {
        if (view.length() > 1) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (endSelect) {
                        view.setSelection(view.length());
                    } else {
                        view.setSelection(view.length() - 1);
                    }
                }
            }, 80);
        }
    }

    @Override
    protected void handlerStatusBarFont() {
    }

    /**
     * Opens the result screen only after a successful response, passing the stored JSON.
     */
    public void jumpList(){
        if(!TextUtils.isEmpty(mResult))
            openFragmentLeft(CalculResultFragment.newInstance(mResult));
    }

    /**
     * Raw JSON of the last successful calculation, empty after a failed one, and null before any
     * response.
     */
    private String mResult;

    /**
     * Runs the calculation immediately when the inputs are complete, first cancelling any delayed
     * run so the same inputs are not sent twice. The etMoney check makes it do nothing once the
     * views are unbound.
     */
    public void exeCalculTask() {
        if(etMoney != null
                && canRunCalculTask()) {
            AndroidUtil.cancelTask(this);
            run();
        }
    }
}
