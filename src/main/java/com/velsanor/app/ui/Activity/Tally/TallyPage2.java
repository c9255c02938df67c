/*
 * Collects one investment record from a form and submits it as a saveCurrentInvest request.
 * Platform and increasing-rate data arrive as EventBus events from the fragments this page opens,
 * and are kept in mPlat and mIncreaseRateResult. Dates and income type come from a shared date
 * dialog and an action sheet. saveTally validates the form, sets sendRequest and sends the request
 * with this page as callback. A failure clears the flag. A success shows a hint whose dismissal
 * finishes the host activity and posts a TallyEvent.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.Event.IncreaseRateResult;
import com.velsanor.app.entity.Event.TallyEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.EditIncreaseRateFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.SelectPlatfromFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.ui.widget.root.RootFrameLayout;
import com.velsanor.app.ui.widget.view.TallyOptionLayout;
import com.velsanor.app.util.EditViewUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.SwitchTextView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Calendar;

/**
 * 记账逻辑处理预处理页
 */
public class TallyPage2 extends SimpleFragment implements TextWatcher,
        View.OnFocusChangeListener, ActionSheetPopup.clickItemListener, PopupListener,
        NewBaseView, PopupWindow.OnDismissListener {

    @Bind(R.id.money_edit)
    EditText etMoney;
    @Bind(R.id.rate_edit)
    EditText etRate;
    @Bind(R.id.invest_user_name)
    EditText etInvestUserName;
    @Bind(R.id.tally_date)
    TextView tvDate;
    @Bind(R.id.income_type)
    TextView tvIncomeType;
    @Bind(R.id.remark)
    EditText etRemark;
    @Bind(R.id.rate_layout)
    View vRateLayout;
    @Bind(R.id.increase_rate_option)
    TallyOptionLayout vIncreaseRateOption;
    @Bind(R.id.is360)
    SwitchTextView vYear360;
    @Bind(R.id.select_platfrom)
    TextView tvPlatName;

    @Bind(R.id.interest_date_layout)
    View vInterestDateLayout;

    @Bind(R.id.add_start_interest_day)
    SwitchTextView vAddInterestDay;
    @Bind(R.id.interest_date)
    TextView tvInterestDate;

    @Bind(R.id.increase_rate)
    TextView vIncreaseRate;

    @Bind(R.id.base_rate_layout)
    View vBaseRateLayout;

    @Bind(R.id.increase_rate_layout)
    View vIncreaseRateLayout;

    /**
     * Server-side tag for the income type. It starts with a default and is replaced by the tag of
     * whichever action-sheet item the user picks. It is sent only when the increasing-rate option
     * is off.
     */
    private String mIncomeType = "DAY_DAY_REINVEST";

    /**
     * Last field that gained focus, tracked so that the focus styling can be moved between fields.
     */
    private EditText currFocus;
    private SelectDateDialog mSelectDate;

    private ActionSheetPopup mSheetPopup;
    private ActionSheetPopup.ActionItem[] mActionItems;
    User mUser;

    /**
     * Target of the shared date dialog: click stores whichever of tvDate or tvInterestDate opened
     * it, and submit writes the picked date there.
     */
    private TextView requestDateView;

    /**
     * Stays null until an IncreaseRateResult event arrives. saveTally refuses to submit in
     * increasing-rate mode while it is null.
     */
    private IncreaseRateResult mIncreaseRateResult;

    // 当前选择的平台信息
    private NewSelectPlatfromResult.AppPlatForm mPlat;

    @Override
    public View getContentView()
    {
        // The root is inflated without a parent, so the caller is responsible for attaching it.
        RootFrameLayout rootView = (RootFrameLayout) View.inflate(getActivity(),
                R.layout.current_tally_layout, null);
        rootView.handlerSoftKey = false;
        // 备注框先不可获取焦点，首次绘制前再恢复
        EditText vRemark = rootView.findViewById(R.id.remark);
        vRemark.setFocusable(false);
        return rootView;
    }

    @Override
    public void setViewData()
    {
        initView();

        // Read here so that saveTally can send the user's UUID with the request.
        mUser = EntityFactory.getEntity(User.class);

        // One-shot pre-draw hook. It removes itself first, so the remark field regains
        // focusability exactly once, after layout but before the first frame.
        etRemark.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw()
            {
                etRemark.getViewTreeObserver().removeOnPreDrawListener(this);
                etRemark.setFocusable(true);
                etRemark.setFocusableInTouchMode(true);
                // Returning false cancels this drawing pass. The listener is already removed, so
                // the next pass draws normally with the updated focus flags.
                return false;
            }
        });
    }

    @OnClick({R.id.save, R.id.tally_date, R.id.is360, R.id.select_platfrom,
                    R.id.income_type, R.id.increase_rate_layout,
            R.id.interest_date, R.id.addStartInterestLayout})
    public void click(View v)
    {
        // The keyboard is hidden for every handled click, so popups and new fragments are not
        // covered by it.
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId())
        {
            case R.id.addStartInterestLayout:
                switchInterestLayoutVisible();
                break;
            case R.id.interest_date:
            // Both date fields share one lazily created dialog. requestDateView records which of
            // them opened it, so that submit updates the right one.
            case R.id.tally_date:
                if (mSelectDate == null)
                    mSelectDate = new SelectDateDialog(getActivity(), this);
                mSelectDate.showPopup(v);
                requestDateView = (TextView) v;
                break;
            case R.id.save:
                // A save is only started while sendRequest is false. saveTally sets it before
                // sending, and only loadFaile resets it, so taps during a pending request or after
                // a success do nothing.
                synchronized (TallyPage2.this)
                {
                    if (!sendRequest)
                    {
                        saveTally();
                    }
                }
                break;
            case R.id.is360:
                vYear360.switchSelected();
                break;
            case R.id.select_platfrom:
                // The chosen platform is not returned here. It comes back later through the
                // selectPlatfromSuccess event subscriber.
                openFragmentLeft(SelectPlatfromFragment.showHistory(false, true));
                break;
            case R.id.income_type:
                // Builds the items and the popup on first use, so later taps reuse the same sheet.
                ensureActionItems();
                mSheetPopup.ShowPopup(v, this);
                break;
            case R.id.increase_rate_layout:
                // With no previous result the editor opens empty. Otherwise it is opened with the
                // current result to edit.
                if (mIncreaseRateResult == null)
                    openFragmentLeft(new EditIncreaseRateFragment());
                else
                    openFragmentLeft(EditIncreaseRateFragment.edit(mIncreaseRateResult));
                break;
        }
    }

    private ValueAnimator mInterestHideAnim;
    private ValueAnimator mInterestShowAnim;

    /**
     * Toggles the interest-date row with a 200 ms height animation. vAddInterestDay's selected
     * state mirrors the row's visibility, and saveTally reads that state to decide whether to send
     * tvInterestDate.
     */
    private void switchInterestLayoutVisible()
    {
        if (vInterestDateLayout.getVisibility() == View.GONE)
        {
            if (mInterestShowAnim == null)
            {
                // Created once and reused, so the target height is captured the first time the row
                // is shown. Each update writes the animated value into the layout height and
                // requests a new layout.
                mInterestShowAnim = ObjectAnimator.ofInt(0, ViewUtils.getViewHeight(vInterestDateLayout))
                        .setDuration(200);
                mInterestShowAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation)
                    {
                        vInterestDateLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                        vInterestDateLayout.requestLayout();
                    }
                });
            }
            // Made visible before the animation starts, so the height growing from 0 is drawn as
            // it grows.
            vInterestDateLayout.setVisibility(View.VISIBLE);
            mInterestShowAnim.start();
            vAddInterestDay.setSelected(true);
        }
        else
        {
            if (mInterestHideAnim == null)
            {
                // Start height is the measured height at first creation and is reused on later
                // hides.
                mInterestHideAnim = ObjectAnimator.ofInt(vInterestDateLayout.getMeasuredHeight(), 0)
                        .setDuration(200);
                mInterestHideAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation)
                    {
                        vInterestDateLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                        vInterestDateLayout.requestLayout();
                    }
                });
                mInterestHideAnim.addListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        // Hiding ends with GONE, which is what makes the next toggle take the show
                        // branch again.
                        vInterestDateLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation)
                    {

                    }
                });
            }
            mInterestHideAnim.start();
            vAddInterestDay.setSelected(false);
        }
    }

    /**
     * Re-entry guard for saving, read under the lock in click.
     */
    boolean sendRequest = false;

    private void saveTally()
    {
        if (mPlat == null)
        {
            HintPopup.showHint(etInvestUserName, "请选择平台");
            return;
        }

        // The money field always starts with a ¥ sign after typing, so a length of 1 means only
        // the symbol is present. For example, "¥" fails here, while "¥5" passes.
        if (etMoney.length() == 0 || etMoney.length() == 1)
        {
            HintPopup.showHint(etInvestUserName, "请输入金额");
            return;
        }
        // The symbol is stripped and the rest must parse as a double. The parsed value is
        // discarded, and the stripped string itself is what gets sent.
        String money = etMoney.getText().toString().replace("¥", "");
        try
        {
            Double.parseDouble(money);
        } catch (NumberFormatException e)
        {
            HintPopup.showHint(etInvestUserName, "您输入的金额有误");
            return;
        }

        // In plain mode a base rate is required. In increasing-rate mode the rate field is
        // disabled and an IncreaseRateResult is required instead.
        if (!vIncreaseRateOption.open())
        {
            if (etRate.length() == 0)
            {
                HintPopup.showHint(etInvestUserName, "请输入年利率");
                return;
            }
        }
        else
        {
            if (mIncreaseRateResult == null)
            {
                HintPopup.showHint(etInvestUserName, "请输入递增利息");
                return;
            }
        }

        if (tvIncomeType.length() == 0)
        {
            HintPopup.showHint(etInvestUserName, "请选择收益方式");
            return;
        }
        // The flag is set before the request goes out. It is cleared again only in loadFaile.
        sendRequest = true;
        String platID;
        if (mPlat == null)
        {
            platID = (String) tvPlatName.getTag();
        }
        else
        {
            platID = mPlat.platID;
        }
        // The rate is sent without its % sign. In increasing-rate mode the income type becomes
        // INTEREST_INCREASE and the days and rates come from mIncreaseRateResult. Otherwise these
        // are sent as an empty string and null. The interest date is sent only when the
        // add-interest-day switch is selected.
        getNewApi().saveCurrentInvest(mUser.getUuid(),
                        // 用户ID
                        platID,
                        // 平台ID
                etInvestUserName.getText().toString(),
                        // 用户名
                tvDate.getText().toString(),
                        // 投资时间
                money,
                        // 投资金额
                etRate.getText().toString().replace("%", ""),
                        // 利率
                etRemark.getText().toString(),
                        // 备注
                vIncreaseRateOption.open() ? "INTEREST_INCREASE" : mIncomeType,
                        // 利息方式
                vAddInterestDay.isSelected() ? tvInterestDate.getText().toString() : "", vYear360.isSelected(),
                        // 是否为360天计算年利率
                mPlat.isMyPlat, false,

                0,
                vIncreaseRateOption.open() ? mIncreaseRateResult.days : "",
                        // 递增利率天数
                vIncreaseRateOption.open() ? mIncreaseRateResult.rates : null,
                        // 递增利率列表
                this);
        analyzeUtil.analyze(getActivity(), "22");
    }

    private void initView()
    {
        vYear360.setTexts("√360天计", "360天计");
        vAddInterestDay.setTexts("+起息日", "-起息日");
        // The same watcher and focus listener serve several fields, and onTextChanged and
        // onFocusChange tell them apart by which view is focused.
        etMoney.addTextChangedListener(this);
        etRate.addTextChangedListener(this);
        etMoney.setOnFocusChangeListener(this);
        etRate.setOnFocusChangeListener(this);
        etInvestUserName.setOnFocusChangeListener(this);
        tvDate.setOnFocusChangeListener(this);
        etRemark.setOnFocusChangeListener(this);
        etInvestUserName.requestFocus();
        // The date field defaults to today, so a record can be saved without opening the date
        // dialog.
        tvDate.setText(TimeUtils.formatCalendar2(Calendar.getInstance()));

        myOptionSelectListener listener = new myOptionSelectListener();
        ColorDrawable drawable = new ColorDrawable(0xffcccccc);
        vIncreaseRateOption.setMiddleDrawable(drawable);
        vIncreaseRateOption.setSelectListener(listener);
    }

    /**
     * Styles the option tabs and switches the rate input between plain-rate and increasing-rate
     * mode.
     */
    public class myOptionSelectListener extends TallyOptionLayout.SelectListener
    {
        @Override
        public void select(TallyOptionLayout tallyOptionLayout, View v, int index)
        {
            TextView view = (TextView) v;
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(0xff4f4f4f);

            etRate.setText("");
            // Index 1 is increasing-rate mode. The rate field is cleared on every switch, so a
            // rate typed in one mode never carries into the other.
            boolean isRefactor = index == 1;
            if (isRefactor)
            {
                etRate.setEnabled(false);
                etRate.setFocusable(false);
                ViewUtils.hideInput(etRate);
            }
            else
            {
                etRate.setEnabled(true);
                etRate.setFocusable(true);
                etRate.setFocusableInTouchMode(true);
            }

            // Exactly one of the increasing-rate row and the base-rate row is shown at a time.
            ViewUtils.showView(vIncreaseRateLayout, isRefactor);
            ViewUtils.showView(vBaseRateLayout, isRefactor ? false : true);

        }

        @Override
        public void unSelect(TallyOptionLayout tallyOptionLayout, View v, int index)
        {
            TextView view = (TextView) v;
            // The unselected tab shrinks to 12 sp grey, against the 16 sp dark text of the
            // selected tab.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setTextColor(0xff999999);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Dispatch depends on which field holds focus, not on which watcher fired. Both fields
        // share this single watcher.
        if (etMoney.isFocused())
        {
            // 金额前自动加上 ¥ 符号
            if (s.length() == 1)
            {
                // A lone "¥" means the user deleted the last digit, so the field is emptied. A
                // lone digit such as "5" becomes "¥5", with the cursor placed at 2.
                if ('¥' == s.charAt(0))
                    etMoney.setText("");
                else
                {
                    StringBuilder builder = new StringBuilder(2);
                    builder.append('¥').append(s);
                    etMoney.setText(builder.toString());
                    // setText re-enters this method with length 2, which goes to limit2F. That has
                    // no effect on "¥5" because it contains no dot.
                    etMoney.setSelection(builder.length());
                }
            }
            else if (s.length() > 1)
            {
                limit2F(etMoney, s);
            }
        }
        else
        {
            // before == 0 limits this to pure insertions, so deleting characters in the rate field
            // never triggers trimming.
            if (before == 0 && etRate.isFocused())
            {
                handlerTextChange(etRate, s);
            }
        }
    }

    /**
     * 输入了小数点  限制两位小数
     */
    void limit2F(EditText view, CharSequence s)
    {
        // 只限制两位小数
        String content = s.toString();
        // Trimming depends on the last dot and the digits that follow it. Digits past the second
        // decimal place are removed, so digits before the dot are never trimmed.
        int index = content.lastIndexOf('.');
        if (index != -1)
        {
            if (index == 0)
            {
                // A leading dot gets a zero prefix, so ".5" becomes "0.5" with the cursor at the
                // end.
                view.setText("0" + content);
                view.setSelection(view.length());
                return;
            }
            int selectionEnd = view.getSelectionEnd();
            int end = index + 1;
            while (end < content.length() && Character.isDigit(content.charAt(end)))
                end++;
            // For "12.345" the dot is at 2 and the digits run to 6, so 6 - 2 = 4. The "5" at 5 is
            // removed, leaving "12.34" with the cursor at 5 at most.
            if (end - index >= 4)
            {
                StringBuilder builder = new StringBuilder(content);
                builder.delete(index + 3, end);
                view.setText(builder.toString());
                view.setSelection(Math.min(selectionEnd, index + 3));
            }
        }
    }

    void handlerTextChange(EditText view, CharSequence s)
    {
        limit2F(view, s);
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    /**
     * etRemark is handled on its own through its selected state. Every other registered field is
     * cast to EditText and styled with EditViewUtil.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // 处理selected 显示
        if (v == etRemark)
        {
            etRemark.setSelected(hasFocus);
        }
        else
        {
            if (hasFocus)
            {
                if (currFocus != null)
                    EditViewUtil.handlerFocus((EditText) v, false);
                // The newly focused field becomes currFocus and receives the focused styling.
                currFocus = (EditText) v;
                EditViewUtil.handlerFocus(currFocus, true);
            }
            else
            {
                EditViewUtil.handlerFocus((EditText) v, false);
            }
        }
    }

    void handlerFocusChange(final EditText view)
    {
        handlerFocusChange(view, false);
    }

    private void handlerFocusChange(final EditText view, final boolean endSelect)
    {
        if (view.length() > 1)
        {
            view.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (endSelect)
                        view.setSelection(view.length());
                    else
                        view.setSelection(view.length() - 1);
                }
            }, 100);
        }
    }

    @Override
    public void clickCancenBtn()
    {
        mSheetPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem action)
    {
        // Items with an empty tag are ignored, and the sheet stays open. A tagged item sets both
        // the displayed title and the tag that is sent.
        if (!TextUtils.isEmpty(action.mTag))
        {
            tvIncomeType.setText(action.mTitle);
            mIncomeType = action.mTag;
            mSheetPopup.dismiss();
        }
    }

    void ensureActionItems()
    {
        if (mActionItems == null)
        {
            Resources resources = getResources();
            // Display titles come from income_type_values and the matching tags from
            // income_type_key. The two arrays are paired by position.
            mActionItems = ActionSheetPopup.createItemByArray(
                    "更改收益状态",                          // title
                    resources.getStringArray(R.array.income_type_values),   //values
                    resources.getStringArray(R.array.income_type_key));     // tag
        }
        if (mSheetPopup == null)
        {
            mSheetPopup = new ActionSheetPopup(getActivity());
            // The items are handed to the popup only once, when it is first created.
            mSheetPopup.HandlerItem(mActionItems);
        }
    }

    @Override
    public void submit()   // 选择日期的时候 。通过popup 回调
    {
        // 来自日期选择  popup
        Calendar calendarData = mSelectDate.getCalendarData();
        // The picked date is formatted the same way as the default date set in initView.
        requestDateView.setText(TimeUtils.formatCalendar2(calendarData));
    }

    @Override
    public void cancel()
    {

    }

    @Override
    public boolean isBindEventBusHere()
    {
        return true;
    }

    @Subscribe
    public void selectPlatfromSuccess(NewSelectPlatfromResult.AppPlatForm plat)
    {
        // Stored for saveTally, which needs both the platform ID and its isMyPlat flag.
        mPlat = plat;
        tvPlatName.setText(plat.platName);
    }

    @Subscribe
    public void handlerIncreaseRate(IncreaseRateResult increaseResult)
    {
        mIncreaseRateResult = increaseResult;
        // Only the first period's rate is shown, so the event's rate list must contain at least
        // one entry.
        vIncreaseRate.setText("第1期利率" + increaseResult.rates.get(0) + "%");
    }


    @Override
    public void loadSuccess(String type, String json)
    {
        // 保存当前资产   添加   成功
        if (tvIncomeType == null) return;
        // The preceding null check skips handling once the views have been unbound. Only
        // saveCurrentInvest responses are handled here.
        if ("saveCurrentInvest".equals(type))
        {
            HttpResult httpResult = HttpResult.parseObject(json, HttpResult.class);
            // A business failure is passed to loadFaile, which clears sendRequest so that the user
            // can retry.
            if (httpResult.bizSuccess)
            {
                HintPopup.showHint(etInvestUserName, "保存成功");
                // This page becomes the hint's dismiss listener, so closing the success hint runs
                // onDismiss. sendRequest stays set, which blocks a second save.
                HintPopup.setDimissListener(this);
            }
            else
            {
                loadFaile(type, httpResult.errorMsg);
            }
        }
    }

    /**
     * Packs a record ID under the "recordID" key for arguments. This class never reads it back.
     */
    public static Bundle newBundle(int dealID)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("recordID", dealID);
        return bundle;
    }

    @Override
    public void loadFaile(String type, String error)
    {
        // Clearing the flag lets the next save tap go through.
        sendRequest = false;
        HintPopup.showHint(etInvestUserName, error);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onDismiss()
    {
        // The host is cast to TallyPageAct and told about the success before it is finished. This
        // is skipped if the fragment has already lost its activity.
        FragmentActivity activity = getActivity();
        if (activity != null)
        {
            ((TallyPageAct) activity).addTallySuccess();
            activity.finish();
        }

        // The TallyEvent is posted 100 ms later, after finish has been requested, so that
        // listeners elsewhere can refresh their investment data.
        AndroidUtil.runDelayOperator(new Runnable()
        {
            @Override
            public void run()
            {
                EventBus.getDefault().post(new TallyEvent());   // 投资相关数据发生改变监听
            }
        }, 100);
    }

    @Override
    public boolean isDarkStyle()
    {
        return false;
    }

    @Override
    protected void handlerStatusBarFont() {}                // 拦截， 不处理 状态栏 字体颜色
}
