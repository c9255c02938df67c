/*
 * Collects refund search filters (status types, a start and end date, a platform, an account, a
 * remark and an optional money range) and posts them as one SearchRefundParam on EventBus when the
 * user submits. Tapping a type row toggles its checkbox, and every checkbox change rebuilds both
 * the label in tvSelectRefundType and the comma-joined codes sent on submit. Chosen dates come
 * back through the PopupListener submit callback, and isSelectStartDate decides which field
 * receives them. The platform comes back as an AppPlatForm event from SelectPlatfromFragment. The
 * sliding type panel is closed whenever another input is opened or the account field takes focus.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.Event.SearchRefundParam;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.SelectPlatfromFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;

public class SearchRefundParamsFragment extends SimpleFragment implements PopupListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

    @Bind(R.id.refundTypeLayout)
    View vRefundType;
    @Bind(R.id.select_refund_type)
    TextView tvSelectRefundType;
    @Bind(R.id.refundTypeCheck1)
    CheckBox   cb1;
    @Bind(R.id.refundTypeCheck2)
    CheckBox   cb2;
    @Bind(R.id.refundTypeCheck3)
    CheckBox   cb3;
    @Bind(R.id.refundTypeCheck4)
    CheckBox   cb4;
    @Bind(R.id.refundTypeCheck5)
    CheckBox   cb5;
    @Bind(R.id.search_start_time)
    TextView tvStartTime;
    @Bind(R.id.search_end_time)
    TextView   tvEndTime;
    @Bind(R.id.select_platfrom)
    TextView   tvSelectPlat;
    @Bind(R.id.search_account)
    TextView   tvAccount;
    @Bind(R.id.remark)
    TextView   tvRemark;
    /**
     * isAheadRefund mirrors cb4 and is sent as its own flag, because that choice adds no code to
     * checkTypesSb. isSelectStartDate records which date field opened the dialog.
     */
    private boolean isAheadRefund, isSelectStartDate;
    /**
     * checkSb holds the display labels and checkTypesSb the codes posted on submit. Both are
     * rebuilt from scratch on every change.
     */
    private StringBuilder        checkSb      = new StringBuilder();
    private StringBuilder        checkTypesSb = new StringBuilder();
    private SelectDateDialog     mSelectDate;
    /**
     * Stays null until a platform event arrives; while it is null, submit sends an empty platform
     * id.
     */
    private NewSelectPlatfromResult.AppPlatForm mPlat;
    /**
     * Dates are written to the start and end fields as zero-padded year-month-day text.
     */
    private SimpleDateFormat     format       = new SimpleDateFormat("yyyy-MM-dd");
    @Bind(R.id.min_money)
    EditText tvMinMoney;
    @Bind(R.id.max_money)
    EditText tvMaxMoney;

    @Override
    public void setViewData() {
        // Only the account field watches focus. The five checkboxes share one checked-change
        // listener, so a change from any source, including setChecked in cancel, rebuilds the type
        // text.
        tvAccount.setOnFocusChangeListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        cb3.setOnCheckedChangeListener(this);
        cb4.setOnCheckedChangeListener(this);
        cb5.setOnCheckedChangeListener(this);
        // jumpSearch adds the selectMoney key only when the flag is true, so testing for the key
        // alone matches the flag.
        Bundle bundle = getArguments();
        //仅在 selectMoney 模式下显示金额筛选
        if (bundle != null && bundle.containsKey("selectMoney")) {
            // The watchers are added only in this branch. When the money row is hidden, submit
            // still reads both money fields and sends their text as it stands.
            tvMinMoney.addTextChangedListener(this);
            tvMaxMoney.addTextChangedListener(this);
        } else {
            ((View) tvMaxMoney.getParent()).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean autoFindView() {
        return true;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.search_refund_layout, null);
    }

    @OnClick({R.id.action_bar_back, R.id.submit, R.id.cancel, R.id.select_refund_type, R.id.complete, R.id.search_start_time, R.id.search_end_time, R.id.select_platfrom, R.id.refundTypeCheck1Layout, R.id.refundTypeCheck2Layout, R.id.refundTypeCheck3Layout, R.id.refundTypeCheck4Layout, R.id.refundTypeCheck5Layout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.submit:
                // Refund types are sent as codes such as "UN_BACKED,TRANSFERED", not as display
                // labels. The early-refund choice is sent only as isAheadRefund, and a missing
                // platform becomes an empty id.
                SearchRefundParam param = new SearchRefundParam(checkTypesSb.toString(), tvStartTime.getText().toString(), tvEndTime.getText().toString(), mPlat == null ? "" : mPlat.platID, tvAccount.getText().toString(), isAheadRefund, tvRemark.getText().toString());
                // The money limits are sent as the raw field text, which may be empty.
                param.minMoney = tvMinMoney.getText().toString();
                param.maxMoney = tvMaxMoney.getText().toString();
                // Delivered to subscribers of SearchRefundParam; the page then closes.
                EventBus.getDefault().post(param);
                finish();
                break;
            case R.id.search_start_time:
            case R.id.search_end_time:
                // Closes the type panel if it is open and hides the keyboard before the date
                // dialog is shown.
                if (vRefundType.getVisibility() == View.VISIBLE) switchRefundTypeLayout();
                ViewUtils.hideInputMethod(getActivity());
                // The dialog is created on first use and reused afterwards.
                if (mSelectDate == null) mSelectDate = new SelectDateDialog(getActivity(), this);
                mSelectDate.showPopup(v);
                // Identity check against tvStartTime; any other sender, which here can only be
                // tvEndTime, sends the chosen date to the end field in submit.
                isSelectStartDate = v == tvStartTime;
                break;
            case R.id.select_platfrom:
                if (vRefundType.getVisibility() == View.VISIBLE) switchRefundTypeLayout();
                ViewUtils.hideInputMethod(getActivity());
                // The chosen platform comes back as an event handled by selectPlatfromSuccess, not
                // as a return value.
                openFragmentLeft(new SelectPlatfromFragment());
                break;
            case R.id.cancel:
                // Each setChecked(false) on a checked box fires onCheckedChanged, which empties
                // both buffers and clears isAheadRefund. The explicit empty label covers the case
                // where nothing was checked and no change fired.
                cb1.setChecked(false);
                cb2.setChecked(false);
                cb3.setChecked(false);
                cb4.setChecked(false);
                cb5.setChecked(false);
                tvSelectRefundType.setText("");
                break;
            case R.id.select_refund_type:
                ViewUtils.hideInputMethod(getActivity());
                switchRefundTypeLayout();
                break;
            case R.id.complete:
                // complete only toggles the panel and leaves the checked types as they are.
                switchRefundTypeLayout();
                break;
            case R.id.refundTypeCheck1Layout:
                // toggle also fires onCheckedChanged, so handlerTypeChange runs twice per tap.
                // Each run rebuilds from the checkbox states, so the second run gives the same
                // result.
                cb1.toggle();
                handlerTypeChange();
                break;
            case R.id.refundTypeCheck2Layout:
                cb2.toggle();
                handlerTypeChange();
                break;
            case R.id.refundTypeCheck3Layout:
                cb3.toggle();
                handlerTypeChange();
                break;
            case R.id.refundTypeCheck4Layout:
                cb4.toggle();
                handlerTypeChange();
                break;
            case R.id.refundTypeCheck5Layout:
                cb5.toggle();
                handlerTypeChange();
                break;
        }
    }

    /**
     * Rebuilds the type label and codes from the five checkbox states in a fixed order. Example:
     * with cb1 and cb3 checked, the codes are "UN_BACKED,TRANSFERED,", which loses its last comma
     * and becomes "UN_BACKED,TRANSFERED". With cb2 and cb4 checked, the codes become "BACKED" and
     * isAheadRefund is set.
     */
    void handlerTypeChange() {
        checkSb.delete(0, checkSb.length());
        checkTypesSb.delete(0, checkTypesSb.length());
        int typeCount = 0;
        if (cb1.isChecked()) {
            checkSb.append("未还款,");
            checkTypesSb.append("UN_BACKED,");
            typeCount++;
        }
        if (cb2.isChecked()) {
            checkSb.append("已还款,");
            checkTypesSb.append("BACKED,");
            typeCount++;
        }
        if (cb3.isChecked()) {
            checkSb.append("已转让,");
            checkTypesSb.append("TRANSFERED,");
            typeCount++;
        }
        if (cb4.isChecked()) {
            checkSb.append("提前还款,");
            isAheadRefund = true;
            typeCount++;
        } else {
            isAheadRefund = false;
        }
        // The last entry adds no comma, so when cb5 is checked there is nothing to strip.
        if (cb5.isChecked()) {
            checkSb.append("坏账");
            checkTypesSb.append("BAD_DEBTS");
            typeCount++;
        }

        // Only one trailing comma is removed, which is the most the appends above can leave. An
        // empty buffer is skipped by the length check.
        int length = checkSb.length();
        if (length > 0 && checkSb.charAt(length - 1) == ',') checkSb.deleteCharAt(length - 1);
        length = checkTypesSb.length();
        if (length > 0 && checkTypesSb.charAt(length - 1) == ',')
            checkTypesSb.deleteCharAt(length - 1);
        // With all five boxes checked the label collapses to "全部", while checkTypesSb still lists
        // four codes.
        if (typeCount == 5) tvSelectRefundType.setText("全部");
        else tvSelectRefundType.setText(checkSb.toString());
    }

    /**
     * To hide the type panel, slides it down by its measured height over 400 ms. To show it, makes
     * it visible and slides it back up to zero.
     */
    private void switchRefundTypeLayout() {
        if (ViewUtils.isShow(vRefundType)) {
            ValueAnimator hideAnim = ObjectAnimator.ofFloat(vRefundType, "translationY", 0, vRefundType.getMeasuredHeight()).setDuration(400);
            hideAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Set to INVISIBLE rather than GONE so the panel keeps its measured height for
                    // the next show animation. The null check covers the views being unbound
                    // before the animation ends.
                    if (vRefundType != null) vRefundType.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            hideAnim.start();
        } else {
            // The panel is made visible before the animation starts, so the slide can be seen.
            vRefundType.setVisibility(View.VISIBLE);
            ValueAnimator showAnim = ObjectAnimator.ofFloat(vRefundType, "translationY", vRefundType.getMeasuredHeight(), 0).setDuration(400);
            showAnim.start();
        }
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }


    @Subscribe
    public void selectPlatfromSuccess(NewSelectPlatfromResult.AppPlatForm plat) {
        // Stores the platform so submit can send its platID, and shows its platName.
        mPlat = plat;
        tvSelectPlat.setText(plat.platName);
    }

    @Override
    public void submit() {
        // Called by the date dialog on confirm. mSelectDate is set by then, because only the click
        // handler creates the dialog that calls back.
        String time = format.format(mSelectDate.getCalendarData().getTime());
        if (isSelectStartDate) tvStartTime.setText(time);
        else tvEndTime.setText(time);
    }

    @Override
    public void cancel() {

    }

    /**
     * @param activity
     * @param selectMoney true 显示金额筛选  false 隐藏金额筛选
     */
    public static void jumpSearch(BaseAppCompatActivity activity, boolean selectMoney) {
        SearchRefundParamsFragment fragment = new SearchRefundParamsFragment();
        if (selectMoney) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("selectMoney", selectMoney);
            fragment.setArguments(bundle);
        }
        ActivityManager.OpenFragmentUp(activity, fragment);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only tvAccount registers this listener, so gaining focus there slides an open type panel
        // away.
        if (hasFocus) {
            if (vRefundType.getVisibility() == View.VISIBLE) {
                switchRefundTypeLayout();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Shared by all five checkboxes, whatever changed their state.
        handlerTypeChange();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both money fields share this watcher, so whichever field has focus is passed to
        // limit2Number with the new text. A change made while neither field has focus is passed
        // over.
        if (tvMinMoney.isFocused()) {
            ViewUtils.limit2Number(tvMinMoney, s);
        } else if (tvMaxMoney.isFocused()) {
            ViewUtils.limit2Number(tvMaxMoney, s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
