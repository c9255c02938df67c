/*
 * Form screen for recording a P2P investment: a new one, or, when started with an investRecordId
 * extra, an existing record to edit. setViewData binds the views, wires text and focus listeners
 * and, in edit mode, requests the record detail, which loadSuccess copies into the form. Choices
 * made on other screens arrive as EventBus events (a platform, or a past investment). Date and
 * refund-type popups write back through the PopupListener and ActionSheetPopup callbacks. The
 * flags sendRequest, isSave and isModify are shared by click, save, loadSuccess and onDismiss:
 * they pick the request type and decide what follows the reply.
 */
package com.velsanor.app.ui.Activity.App2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.Event.ModifyInvestEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.PlatInvestHistoryResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.PlatInvestHistoryFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.ReviewTallyFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.SelectPlatfromFragment;
import com.velsanor.app.ui.widget.KeyBoard.AndroidBug;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.ui.widget.view.TallyOptionLayout;
import com.velsanor.app.util.EditViewUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.SwitchTextView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * p2p 记账界面
 */
public class P2PTallyActivity extends SimpleActivity implements TextWatcher, View.OnFocusChangeListener, PopupListener, ActionSheetPopup.clickItemListener, NewBaseView, PopupWindow.OnDismissListener {
    @Bind(R.id.action_bar_title)
    TextView vTitle;
    @Bind(R.id.rate_option_layout)
    TallyOptionLayout rateOptionLayout;
    @Bind(R.id.refund_status_option_layout)
    TallyOptionLayout refundStatusLayout;
    @Bind(R.id.limit_option_layout)
    TallyOptionLayout limitOptionLayout;
    @Bind(R.id.money_edit)
    EditText etMoney;
    @Bind(R.id.rate_edit)
    EditText etRate;
    @Bind(R.id.invest_award_edit)
    EditText etInvestAward;
    @Bind(R.id.invest_manager_fee)
    EditText etInvestManagerFee;
    @Bind(R.id.cashBack)
    EditText etCashBack;
    @Bind(R.id.deductCash)
    EditText etDeductCash;
    @Bind(R.id.invest_user_name)
    EditText etInvestUserName;
    @Bind(R.id.limit_date)
    EditText etLimitDate;
    @Bind(R.id.tally_date)
    TextView tvTallyDate;
    @Bind(R.id.refund_type)
    TextView tvRefundType;
    @Bind(R.id.is360)
    SwitchTextView vYear360;
    @Bind(R.id.is30)
    SwitchTextView vMonth30;
    @Bind(R.id.add_start_interest_day)
    SwitchTextView vAddInterestDay;
    @Bind(R.id.remark)
    EditText etRemark;
    @Bind(R.id.select_platfrom)
    TextView tvPlatName;

    @Bind(R.id.interest_date_layout)
    View vInterestDateLayout;
    @Bind(R.id.interest_date)
    TextView tvInterestDate;

    @Bind(R.id.day_other_layout)
    View vDayOtherLayout;
    @Bind(R.id.month_refund_day)
    EditText etMonthRefundDay;
    @Bind(R.id.end_date)
    TextView tvEndDate;

    /**
     * Height animators for the block of extra fields shown only for refund type "G". Each is built
     * on first use and reused after that.
     */
    private ValueAnimator mShowDayOtherLayoutAnim, mHideDayOtherLayoutAnim;

    private ActionSheetPopup mSheetPopup;
    private ActionSheetPopup.ActionItem[] mActionItems;

    /**
     * Refund type code sent with save. "C" matches the default first choice of the limit option
     * layout, whose listener sets "C" for index 0 and "D" for index 1.
     */
    private String mRefundType = "C";
    /**
     * Last edit field that gained focus, as recorded by onFocusChange.
     */
    private EditText currFocus;
    /**
     * The date TextView whose click opened the shared date dialog. submit writes the chosen date
     * into it.
     */
    private TextView selectDateView;
    private SelectDateDialog mSelectDate;
    private ValueAnimator mInterestShowAnim, mInterestHideAnim;

    /**
     * True only when the intent carried investRecordId. It changes the request type, the success
     * hint and whether onDismiss posts a ModifyInvestEvent.
     */
    private boolean isModify;
    User mUser;
    /**
     * Record id sent with every save. It keeps the default 0 when creating a new record.
     */
    private int InvestModifyID;

    /**
     * Refund display names and codes, read from resources on the first history event and kept for
     * later ones.
     */
    private String[] mRefundKeys, mRefundValues;

    @Override
    public View getContentView() {
        // The root gets the id all_screen_fragment_content before it is returned. The header stub
        // is inflated here so the action bar views exist before setViewData binds them.
        View root = View.inflate(this, R.layout.p2p_tally_layout, null);
        root.setId(R.id.all_screen_fragment_content);
        ViewStub viewStub = root.findViewById(R.id.header_stub);
        viewStub.inflate();
        return root;
    }

    @Override
    public void setViewData() {
        super.setViewData();
        AndroidBug.assistActivity(this);
        // The user is needed now for the detail request and later for save. returnSelf fetches it
        // again.
        mUser = requestUser();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey("investRecordId")) {
                isModify = true;
                InvestModifyID = bundle.getInt("investRecordId");
                // The reply arrives in loadSuccess under the type "getFixedRecordDetail". The form
                // is filled there, after the binding below has run.
                getNewApi().getFixedRecordDetail(mUser.getUuid(), InvestModifyID, this);
                ((TextView) findViewById(R.id.action_bar_title)).setText("修改记账");
            }
        }

        // Binding has to come before initView, which uses the bound fields at once.
        ButterKnife.bind(this);
        initView();
        // The refund day field gets the text watcher here, after initView. onTextChanged limits it
        // to days up to 28.
        etMonthRefundDay.addTextChangedListener(this);
    }

    /**
     * Builds the extras that switch setViewData into edit mode. The key must match the one
     * setViewData checks.
     */
    public static Bundle createParams(int investRecordId) {
        Bundle bundle = new Bundle();
        bundle.putInt("investRecordId", investRecordId);
        return bundle;
    }

    @OnClick({
            R.id.action_bar_back,
            R.id.tally_date,
            R.id.refund_type,
            R.id.is360Layout,
            R.id.is30Layot,
            R.id.save,
            R.id.review, R.id.select_platfrom, R.id.addStartInterestLayout, R.id.interest_date, R.id.end_date, R.id.show_history
    })
    public void click(View v) {
        // The keyboard is hidden before any action, so popups and fragments are not covered by it.
        ViewUtils.hideInputMethod(this);
        switch (v.getId()) {
            case R.id.show_history:
                // The history list needs a platform. mPlat is set by either EventBus subscriber.
                if (mPlat == null) {
                    HintPopup.showHint(v, "请先选择平台");
                    return;
                }
                openFragmentLeft(PlatInvestHistoryFragment.newInstance(true, mPlat));
                break;
            case R.id.addStartInterestLayout:
                switchInterestLayoutVisible();
                break;
            case R.id.select_platfrom:
                openFragmentLeft(SelectPlatfromFragment.showHistory(true, true));
                break;
            case R.id.end_date:
            case R.id.interest_date:
                // One SelectDateDialog serves all three date fields. Storing the clicked view
                // tells submit which field to fill.
                if (mSelectDate == null) {
                    mSelectDate = new SelectDateDialog(this, this);
                }
                mSelectDate.showPopup(v);
                selectDateView = (TextView) v;
                break;
            case R.id.tally_date:
                if (mSelectDate == null) {
                    mSelectDate = new SelectDateDialog(this, this);
                }
                mSelectDate.showPopup(v);
                selectDateView = (TextView) v;
                break;
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.refund_type:
                ensureActionItems();
                mSheetPopup.ShowPopup(v, this);
                break;
            case R.id.is360Layout:
                vYear360.switchSelected();
                break;
            case R.id.is30Layot:
                vMonth30.switchSelected();
                break;
            case R.id.save:
            case R.id.review:
                // While a request is pending, further save or review clicks are ignored. isSave is
                // recorded so loadSuccess knows which button started the request.
                if (!sendRequest) {
                    isSave = v.getId() == R.id.save;
                    save();
                }
                break;
        }
    }

    /**
     * Shows or hides the interest start date row with a 200 ms height animation and keeps
     * vAddInterestDay's selected state in step. The full height is measured only when the show
     * animator is first built, so later shows reuse that height.
     */
    private void switchInterestLayoutVisible() {
        if (vInterestDateLayout.getVisibility() == View.GONE) {
            if (mInterestShowAnim == null) {
                int finalHeight = ViewUtils.getViewHeight(vInterestDateLayout);
                mInterestShowAnim = ObjectAnimator.ofInt(0, finalHeight).setDuration(200);
                mInterestShowAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The null check covers frames that run after unbind has cleared the
                        // field.
                        if (null != vInterestDateLayout) {
                            vInterestDateLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                            vInterestDateLayout.requestLayout();
                        }
                    }
                });
            }
            vInterestDateLayout.setVisibility(View.VISIBLE);
            mInterestShowAnim.start();
            vAddInterestDay.setSelected(true);
        } else {
            if (mInterestHideAnim == null) {
                // The start height is read once from the measured height, when the hide animator
                // is first built.
                int fromHeight = vInterestDateLayout.getMeasuredHeight();
                mInterestHideAnim = ObjectAnimator.ofInt(fromHeight, 0).setDuration(200);
                mInterestHideAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (null != vInterestDateLayout) {
                            vInterestDateLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                            vInterestDateLayout.requestLayout();
                        }
                    }
                });

                mInterestHideAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The row becomes GONE only at the end, so the collapse stays visible
                        // while it runs. The next toggle checks GONE to pick the show branch.
                        if (null != vInterestDateLayout)
                            vInterestDateLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
            mInterestHideAnim.start();
            vAddInterestDay.setSelected(false);
        }
    }

    boolean sendRequest;
    private boolean isSave;

    /**
     * Checks the form in order and stops at the first problem with a hint under the title bar. It
     * then collects the values, with display suffixes stripped, and sends them through
     * saveP2pInvest; the result comes back in loadSuccess or loadFaile.
     */
    private void save() {
        // In edit mode no platform pick is needed, because the platform id comes from the tag that
        // the detail load put on tvPlatName.
        if (!isModify && mPlat == null) {
            HintPopup.showHint(vTitle, "请选择平台");
            return;
        }
        String platUserName = etInvestUserName.getText().toString();
        if (etMoney.length() == 0) {
            HintPopup.showHint(vTitle, "请输入金额");
            return;
        }

        // The field shows a leading ¥ added by onTextChanged. The symbol is removed and the rest
        // must parse as a double. For example, "¥12.5" becomes "12.5", which passes.
        String money = etMoney.getText().toString().replace("¥", "");
        try {
            Double.parseDouble(money);
        } catch (NumberFormatException e) {
            HintPopup.showHint(vTitle, "您输入的金额有误");
            return;
        }
        if (etLimitDate.length() == 0) {
            HintPopup.showHint(vTitle, "请输入期限");
            return;
        }
        String limitDate = etLimitDate.getText().toString();
        if (etRate.length() == 0) {
            HintPopup.showHint(vTitle, "请输入利率");
            return;
        }

        String monthDay = etMonthRefundDay.getText().toString();
        String endDate = tvEndDate.getText().toString();
        // Refund type "G" also needs the monthly refund day and the end date from the extra block
        // that refundTypeChange shows.
        if ("G".equals(mRefundType)) {
            if (monthDay.length() == 0) {
                HintPopup.showHint(vTitle, "请输入回款日");
                return;
            }
            if (endDate.length() == 0) {
                HintPopup.showHint(vTitle, "请输入标结束日");
                return;
            }
        }
        // Set before the request is built; every later branch clears it, at once or through a
        // callback, or leaves the activity.
        sendRequest = true;
        // Display suffixes are stripped before sending. For example, "8.5%" is sent as "8.5" and
        // "20元" as "20".
        String rate = etRate.getText().toString().replace("%", "");
        String investReward = etInvestAward.getText().toString().replace("%", "");
        String managerFee = etInvestManagerFee.getText().toString().replace("%", "");
        String deductCash = etDeductCash.getText().toString().replace("元", "");
        String cashBack = etCashBack.getText().toString().replace("元", "");
        String remark = etRemark.getText().toString();
        String platID;
        // A picked or history-filled platform wins. Otherwise the id stored on tvPlatName's tag by
        // the edit-mode detail load is used.
        if (mPlat == null)
            platID = (String) tvPlatName.getTag();
        else
            platID = mPlat.platID;
        // Request type: save on a new record gives 0, save in edit mode gives 2, and review gives
        // 1 whatever the mode.
        int type = 0;
        if (isSave) {
            if (isModify) type = 2;
        } else type = 1;
        // The ownership flag defaults to the edit-mode flag, and the chosen platform's isMyPlat
        // overrides it when there is one.
        boolean ismy = this.isModify;
        if (mPlat != null)
            ismy = mPlat.isMyPlat;
        if (mUser == null) {
            sendRequest = false;
            if (vTitle != null) HintPopup.showHint(vTitle, "内部错误请退出在试");
        } else {
            getNewApi().saveP2pInvest(mUser.getUuid(), InvestModifyID, type, platID, ismy,
                    platUserName, tvTallyDate.getText().toString(),
                    money, limitDate,
                    limitOptionLayout.open(), rate,
                    rateOptionLayout.open(), investReward,
                    managerFee, mRefundType, refundStatusLayout.open(),
                    remark, vMonth30.isSelected(), cashBack, deductCash, tvInterestDate.getText().toString(), vYear360.isSelected(), monthDay, endDate, this);
        }
    }

    @Override
    protected void onDestroy() {
        // The refund-day animators' update listeners use vDayOtherLayout without a null check.
        // Cancelling them before unbind keeps them from running on a cleared field.
        if (mShowDayOtherLayoutAnim != null) mShowDayOtherLayoutAnim.cancel();
        if (mHideDayOtherLayoutAnim != null) mHideDayOtherLayoutAnim.cancel();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void initView() {
        // Each switch gets its selected and unselected labels.
        vYear360.setTexts("√360天计", "360天计");
        vMonth30.setTexts("√30天计", "30天计");
        vAddInterestDay.setTexts("+起息日", "-起息日");
        // One listener instance serves all three option layouts. It restyles the selected option,
        // and for the limit layout it also resets the refund type.
        myOptionSelectListener optionSelectListener = new myOptionSelectListener();
        ColorDrawable drawable = new ColorDrawable(0xFFCCCCCC);
        rateOptionLayout.setSelectListener(optionSelectListener);
        rateOptionLayout.setMiddleDrawable(drawable);
        refundStatusLayout.setSelectListener(optionSelectListener);
        refundStatusLayout.setMiddleDrawable(drawable);
        limitOptionLayout.setSelectListener(optionSelectListener);
        limitOptionLayout.setMiddleDrawable(drawable);
        // The watcher only formats the money, percentage and amount fields. The name, term and
        // remark fields only get the focus listener below.
        etMoney.addTextChangedListener(this);
        etRate.addTextChangedListener(this);
        etInvestAward.addTextChangedListener(this);
        etInvestManagerFee.addTextChangedListener(this);
        etCashBack.addTextChangedListener(this);
        etDeductCash.addTextChangedListener(this);
        etMoney.setOnFocusChangeListener(this);
        etRate.setOnFocusChangeListener(this);
        etInvestAward.setOnFocusChangeListener(this);
        etInvestManagerFee.setOnFocusChangeListener(this);
        etCashBack.setOnFocusChangeListener(this);
        etDeductCash.setOnFocusChangeListener(this);
        etInvestUserName.setOnFocusChangeListener(this);
        etLimitDate.setOnFocusChangeListener(this);
        etRemark.setOnFocusChangeListener(this);
        etMonthRefundDay.setOnFocusChangeListener(this);
        // The tally date starts as today, formatted the same way as the dates that submit writes.
        tvTallyDate.setText(TimeUtils.formatCalendar2(Calendar.getInstance()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Formatting of rate and amount fields runs only for pure insertions. When characters were
        // replaced or deleted (before > 0), the text is left as it is.
        boolean canFormatterRate = before == 0;
        // A value above 28 keeps only its first digit. For example, typing "29" leaves "2" with
        // the cursor after it.
        if (etMonthRefundDay.getVisibility() == View.VISIBLE && etMonthRefundDay.isFocused()) {
            if (s.length() > 0) {
                int day = Integer.valueOf(s.toString());
                if (day > 28) {
                    etMonthRefundDay.setText(s.subSequence(0, 1));
                    etMonthRefundDay.setSelection(1);
                }
            }
        } else if (etMoney.isFocused()) {
            // The first character typed into an empty money field gets a ¥ prefix, so "5" becomes
            // "¥5". If only the ¥ is left after a delete, the field is cleared. The setText calls
            // here run this watcher again with the new text.
            if (s.length() == 1) {
                if ('¥' == s.charAt(0)) {
                    etMoney.setText("");
                } else {
                    StringBuilder sb = new StringBuilder(2);
                    sb.append('¥').append(s);
                    etMoney.setText(sb.toString());
                    etMoney.setSelection(sb.length());
                }
            } else if (s.length() > 1) {
                limit2F(etMoney, s);
            }
        } else if (canFormatterRate) {
            EditText mEdit = null;
            if (etRate.isFocused())
                mEdit = etRate;
            else if (etInvestAward.isFocused())
                mEdit = etInvestAward;
            else if (etInvestManagerFee.isFocused()) {
                mEdit = etInvestManagerFee;
            }
            // The three rate fields come first, then the two amount fields. Both groups go through
            // the same two-decimal limit.
            if (mEdit != null) {
                handlerTextChange(mEdit, '%', s);
            } else {
                if (etCashBack.isFocused())
                    mEdit = etCashBack;
                else if (etDeductCash.isFocused())
                    mEdit = etDeductCash;
                if (mEdit != null)
                    handlerTextChange(mEdit, '元', s);
            }
        }
    }

    /**
     * Limits a number to two decimals while typing, based on the last '.' and the cursor. A
     * leading dot gets a zero, so ".5" becomes "0.5" and the cursor moves one place right. When
     * the cursor is four or more characters past the dot, the character just typed is removed. For
     * example, "12.345" with the cursor at 6 has its dot at 2; 6 - 2 = 4, so index 5 is deleted,
     * leaving "12.34".
     */
    void limit2F(EditText view, CharSequence s) {
        String str = s.toString();
        int index = str.lastIndexOf('.');
        if (index != -1) {
            if (index == 0) {
                int selectIndex = view.getSelectionEnd();
                view.setText("0" + str);
                view.setSelection(selectIndex + 1);
            } else {
                int curIndex = view.getSelectionEnd();
                if (curIndex - index >= 4) {//小数点后面超过2位了
                    StringBuilder sb = new StringBuilder(str);
                    sb.deleteCharAt(curIndex - 1);
                    view.setText(sb.toString());
                    view.setSelection(curIndex - 1);
                }
            }
        }
    }

    /**
     * Passes the text on to limit2F. The character argument is not read by the body.
     */
    void handlerTextChange(EditText view, char replaceString, CharSequence s) {
        limit2F(view, s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Records the newly focused field as currFocus and passes focus states to
        // EditViewUtil.handlerFocus. The casts require that only EditText views use this listener,
        // which initView ensures.
        if (hasFocus) {
            if (currFocus != null)
                EditViewUtil.handlerFocus((EditText) v, false);
            currFocus = (EditText) v;
            EditViewUtil.handlerFocus(currFocus, true);
        } else {
            EditViewUtil.handlerFocus((EditText) v, false);
        }
    }

    @Override
    public void submit() {
        // The calendar comes from the shared dialog, and the text goes to the view that last
        // opened it. The tally, interest and end dates all go through this one path.
        Calendar calendar = mSelectDate.getCalendarData();
        selectDateView.setText(TimeUtils.formatCalendar2(calendar));
    }

    @Override
    public void cancel() {

    }

    @Override
    public void clickCancenBtn() {
        mSheetPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        // Items with an empty tag are skipped and the sheet stays open. A real choice updates the
        // label and code, closes the sheet and shows or hides the "G" block.
        if (!TextUtils.isEmpty(item.mTag)) {
            tvRefundType.setText(item.mTitle);
            mRefundType = item.mTag;
            mSheetPopup.dismiss();
            refundTypeChange();
        }
    }

    /**
     * Shows the monthly refund day and end date block for type "G" and hides it for any other
     * type, using 200 ms height animations like the interest row. The show animator's target
     * height is measured once, when it is built.
     */
    private void refundTypeChange() {
        if ("G".equals(mRefundType)) {
            if (vDayOtherLayout.getVisibility() == View.GONE && mShowDayOtherLayoutAnim == null) {
                int finalHeight = ViewUtils.getViewHeight(vDayOtherLayout);
                mShowDayOtherLayoutAnim = ObjectAnimator.ofInt(0, finalHeight).setDuration(200);
                mShowDayOtherLayoutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        vDayOtherLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                        vDayOtherLayout.requestLayout();
                    }
                });
            }
            vDayOtherLayout.setVisibility(View.VISIBLE);
            mShowDayOtherLayoutAnim.start();
        } else {
            // Only a visible block is collapsed, so switching between two non-"G" types does
            // nothing.
            if (vDayOtherLayout.getVisibility() == View.VISIBLE) {
                if (mHideDayOtherLayoutAnim == null) {
                    int fromHeight = vDayOtherLayout.getMeasuredHeight();
                    mHideDayOtherLayoutAnim = ObjectAnimator.ofInt(fromHeight, 0).setDuration(200);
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
                            // The layout becomes GONE only when the collapse finishes, which keeps
                            // the animation visible.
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
        }
    }

    @Override
    public void loadSuccess(String type, String data) {
        // After onDestroy the bound fields are null. A reply arriving late is dropped here rather
        // than writing to cleared views.
        if (vYear360 == null) return;
        if ("saveP2pInvest".equals(type)) {
            HttpResult result = HttpResult.parseObject(data, HttpResult.class);
            if (result.bizSuccess) {
                // After a successful save, a hint is shown, and closing it calls onDismiss, which
                // ends the activity. After a successful review, the review fragment opens and the
                // flag is cleared so the user can submit again. A failed result goes to loadFaile
                // with the server's message.
                if (isSave) {
                    String hint = "保存成功";
                    if (isModify)
                        hint = "修改成功";
                    HintPopup.showHint(vTitle, hint);
                    HintPopup.setDimissListener(this);
                } else {
                    // In edit mode the fragment gets the record id under "modifyID".
                    BaseFragment fragment = new ReviewTallyFragment();
                    if (isModify) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("modifyID", InvestModifyID);
                        fragment.setArguments(bundle);
                    }
                    openFragmentLeft(fragment);
                    sendRequest = false;
                }
            } else loadFaile(type, result.errorMsg);
        } else if ("getFixedRecordDetail".equals(type)) {
            // Copies the record detail into the form. Any missing key throws JSONException, which
            // stops the copy at that point and leaves the remaining fields unchanged.
            try {
                JSONObject json = new JSONObject(data);
                tvPlatName.setText(json.getString("platName"));
                // The platform id is kept on the view's tag because mPlat stays null in edit mode.
                // save reads the id from this tag.
                tvPlatName.setTag(json.getString("platIDs"));
                etInvestUserName.setText(json.getString("platAccount"));
                etMoney.setText("¥" + json.getString("lendMoney"));
                tvTallyDate.setText(json.getString("lendDate"));
                int limitTypeIndex = 0;
                // Any limit type other than "M" selects the second limit option.
                if (!"M".equals(json.getString("limitType")))
                    limitOptionLayout.setOnlySelectIndex(1);
                etLimitDate.setText(json.getString("limitTime"));
                etRate.setText(json.getString("yearRate"));
                String rate = json.getString("prizeRate");
                // A value of "0.00" leaves the optional field empty instead of showing a zero.
                if (!"0.00".equals(rate))
                    etInvestAward.setText(rate);
                rate = json.getString("manageFee");
                if (!"0.00".equals(rate))
                    etInvestManagerFee.setText(rate);
                etRemark.setText(json.getString("remark"));
                String status = json.getString("status");
                // Both "BACKED" and "TRANSFERED" select the second refund status option.
                if ("BACKED".equals(status) || "TRANSFERED".equals(status))
                    refundStatusLayout.setSelectIndex(1);
                String returnType = json.getString("repayMentType");
                if ("G".equals(returnType)) {
                    etMonthRefundDay.setText(json.getString("fixReturnDate"));
                    tvEndDate.setText(json.getString("finishDate"));
                }
                if (json.has("valueDate")) {
                    String str = json.getString("valueDate");
                    // The interest start date row opens only when the record's value date is set
                    // and differs from the lend date. For example, lend date equal to value date
                    // leaves the row collapsed.
                    if (!TextUtils.isEmpty(str) && !str.equals(tvTallyDate.getText().toString())) {
                        vAddInterestDay.setSelected(true);
                        tvInterestDate.setText(str);
                        switchInterestLayoutVisible();
                    }
                }
                vMonth30.setSelected("1".equals(json.getString("monthType")));
                vYear360.setSelected("1".equals(json.getString("yearRateType")));
                // The server's repayment code becomes the refund type used by save.
                // refundTypeChange then shows or hides the "G" block to match it.
                mRefundType = returnType;
                rate = json.getString("cashBack");
                if (!"0.00".equals(rate))
                    etCashBack.setText(rate);
                rate = json.getString("deductCash");
                if (!"0.00".equals(rate))
                    etDeductCash.setText(rate);
                refundTypeChange();

                String[] displays=getResources().getStringArray(limitTypeIndex == 0 ? R.array.refund_way_keys : R.array.small_refund_way_keys);
                String[] values=getResources().getStringArray(limitTypeIndex == 0 ? R.array.refund_way_values : R.array.small_refund_way_values);
                // The display text for the refund type is found by matching the code against the
                // values array. The same index is then used in the parallel keys array.
                for (int i = 0; i < values.length; i++) {
                    if(returnType.equals(values[i])){
                        tvRefundType.setText(displays[i]);
                        break;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadFaile(String type, String data) {
        // Clearing the flag lets the user press save or review again after the error hint.
        sendRequest = false;
        HintPopup.showHint(vTitle, data);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Called when the save-success hint closes. The event is posted only in modify mode. The
     * listener ends with this hint, so that a later hint of the shared popup does not run it.
     */
    @Override
    public void onDismiss() {
        HintPopup.setDimissListener(null);
        finish();
        if (isModify)
            EventBus.getDefault().post(new ModifyInvestEvent());
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    /**
     * The action sheet items are built once and kept until the limit option listener clears
     * mActionItems. The next open then rebuilds them from the arrays chosen by
     * limitOptionLayout.open(). The popup object itself is created once and reused.
     */
    void ensureActionItems() {
        if (mActionItems == null) {
            Resources resources = getResources();
            mActionItems = ActionSheetPopup.createItemByArray(
                    "还款方式",
                    resources.getStringArray(limitOptionLayout.open() ? R.array.small_refund_way_keys : R.array.refund_way_keys),
                    resources.getStringArray(limitOptionLayout.open() ? R.array.small_refund_way_values : R.array.refund_way_values)
            );
            if (mSheetPopup == null) {
                mSheetPopup = new ActionSheetPopup(this);
            }
            mSheetPopup.HandlerItem(mActionItems);
        }
    }

    /**
     * Styles options in the three TallyOptionLayouts. Selected options get 16sp dark text and
     * unselected ones 12sp grey text.
     */
    public class myOptionSelectListener extends TallyOptionLayout.SelectListener {

        @Override
        public void unSelect(TallyOptionLayout layout, View view, int index) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(0xFF999999);
        }

        @Override
        public void select(TallyOptionLayout layout, View view, int index) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(0xFF4F4F4F);
            // Changing the limit resets the refund type to the matching default, "C" for the first
            // option and "D" for the second. It also drops the cached sheet items so that they are
            // rebuilt for the new limit.
            if (limitOptionLayout == layout) {
                if (index == 0) {
                    mRefundType = "C";
                    tvRefundType.setText("月还息到期还本");
                } else {
                    mRefundType = "D";
                    tvRefundType.setText("一次性还本付息");
                }
                mActionItems = null;
            }
        }
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    private NewSelectPlatfromResult.AppPlatForm mPlat;

    /**
     * EventBus delivers the platform chosen on the selection screen. A non-zero management fee
     * fills the fee field with a "0" added to the number's string form.
     */
    @Subscribe
    public void selectPlatfromSuccess(NewSelectPlatfromResult.AppPlatForm entity) {
        tvPlatName.setText(entity.platName);
        mPlat = entity;
        if (0 != entity.manageFee) {
            etInvestManagerFee.setText(entity.manageFee + "0");
        }
    }

    @Override
    public void returnSelf() {
        super.returnSelf();
        // The user is fetched again when this screen returns to the front. save depends on a
        // non-null user.
        mUser = requestUser();
    }

    /**
     * Fills the form from a past investment picked in the history list. It replaces mPlat with a
     * new platform entry built from the entry's platform id and name. The previous platform's
     * isMyPlat flag is carried over; with no previous platform it is false.
     */
    @Subscribe
    public void handlerInvestHistory(PlatInvestHistoryResult.InvestHistoryEntity entity) {
        etInvestUserName.setText(entity.platAccount);
        etLimitDate.setText(entity.limitTime + "");
        if (0 != entity.manageFee) {
            etInvestManagerFee.setText(entity.manageFee + "0");
        }
        if (0 != entity.prizeRate) {
            etInvestAward.setText(entity.prizeRate + "0");
        }
        etRate.setText(entity.yearRate + "");
        boolean isMyPlat = mPlat != null && mPlat.isMyPlat;
        mPlat = new NewSelectPlatfromResult.AppPlatForm();
        mPlat.isMyPlat = isMyPlat;
        mPlat.platID = entity.myPlatID;
        mPlat.platName = entity.myPlatName;
        tvPlatName.setText(entity.myPlatName);
        // A limit type of "D" selects the second limit option. This calls setOnlySelectIndex, as
        // the detail load does.
        if ("D".equals(entity.limitType))
            limitOptionLayout.setOnlySelectIndex(1);
        vMonth30.setSelected(entity.monthType == 1);
        vYear360.setSelected("1".equals(entity.yearRateType));
        if (mRefundValues == null) {
            mRefundValues = getResources().getStringArray(R.array.refund_way_values);
            mRefundKeys = getResources().getStringArray(R.array.refund_way_keys);
        }
        String str = entity.repaymentType;
        // The refund code arrays are searched from the end, and the match from the end wins. If no
        // value matches, the refund type and the "G" block stay as they were.
        for (int i = mRefundValues.length - 1; i >= 0; i--) {
            if (mRefundValues[i].equals(str)) {
                mRefundType = str;
                tvRefundType.setText(mRefundKeys[i]);
                refundTypeChange();
                break;
            }
        }
    }
}
