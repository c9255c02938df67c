/*
 * Fragment page where the user records one P2P investment: choose a platform, enter amount, term,
 * rate, fees and cash rewards, pick a repayment method and dates, then either save it or preview
 * it. Input comes from the bound views, from EventBus events (a chosen platform or a past
 * investment), and from popup callbacks (the date dialog and the repayment-method sheet); these
 * fill mPlat, mRefundType and the field texts. click routes every tap, and save validates the form
 * and sends a single saveP2pInvest request. sendRequest blocks repeat requests until loadSuccess
 * or loadFaile answers. Text watchers format the numeric fields, and animators grow or shrink two
 * optional rows.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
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
import com.velsanor.app.entity.AddCurrentTallyEvent;
import com.velsanor.app.entity.Event.TallyEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.PlatInvestHistoryResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.PlatInvestHistoryFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.ReviewTallyFragment;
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
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.SwitchTextView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Calendar;

/**
 * The fragment is itself the text watcher, focus listener, date-popup listener, action-sheet
 * listener, request callback and dismiss listener, so all of those callbacks share the fields
 * below.
 */
public class TallyPage1 extends SimpleFragment implements TextWatcher, View.OnFocusChangeListener
    , PopupListener, ActionSheetPopup.clickItemListener, NewBaseView, PopupWindow.OnDismissListener {



    /**
     * Each option layout's open() value is sent as a flag in the save request.
     */
    @Bind(R.id.rate_option_layout) TallyOptionLayout rateOptionLayout;
    @Bind(R.id.refund_status_option_layout) TallyOptionLayout refundStatusLayout;
    @Bind(R.id.limit_option_layout)
    TallyOptionLayout limitOptionLayout;//期限类型




    @Bind(R.id.money_edit)
    EditText etMoney;//投资金额
    @Bind(R.id.rate_edit)
    EditText etRate;//利率
    @Bind(R.id.invest_award_edit)
    EditText etInvestAward;//投资奖励
    @Bind(R.id.invest_manager_fee)
    EditText etInvestManagerFee;//投资管理费
    @Bind(R.id.cashBack)
    EditText etCashBack;//返现
    @Bind(R.id.deductCash)
    EditText etDeductCash;//抵现
    @Bind(R.id.invest_user_name)
    EditText etInvestUserName;//平台帐号
    @Bind(R.id.limit_date)
    EditText etLimitDate;//期限
    @Bind(R.id.tally_date) TextView tvTallyDate;//记账时间
    @Bind(R.id.refund_type) TextView tvRefundType;//还款方式
    @Bind(R.id.is360) SwitchTextView vYear360;
    @Bind(R.id.is30) SwitchTextView vMonth30;
    @Bind(R.id.add_start_interest_day) SwitchTextView vAddInterestDay;//+-起息日
    @Bind(R.id.remark) EditText etRemark;
    @Bind(R.id.select_platfrom) TextView tvPlatName;
    @Bind(R.id.interest_date) TextView tvInterestDate;//起息时间
    @Bind(R.id.interest_date_layout) View vInterestDateLayout;
    @Bind(R.id.day_other_layout) View vDayOtherLayout;
    @Bind(R.id.month_refund_day) EditText etMonthRefundDay;
    @Bind(R.id.end_date) TextView tvEndDate;

    /**
     * Set by selectPlatfromSuccess or handlerInvestHistory; it is null until one of them runs, and
     * save and requestSelectHistory refuse to continue while it is null.
     */
    private NewSelectPlatfromResult.AppPlatForm mPlat;
    /**
     * True for the save button and false for review; set in click before save and read again when
     * the reply arrives.
     */
    private boolean isSave;


    /**
     * Set true once save passes validation and cleared on failure, on error or on a review
     * success; while true, click ignores save and review. After a successful save it stays true
     * until the page closes.
     */
    boolean sendRequest;

    @Override
    public View getContentView() {
        RootFrameLayout root = (RootFrameLayout) View.inflate(getActivity(), R.layout.p2p_tally_layout, null);
        root.handlerSoftKey = false;
        ((EditText) root.findViewById(R.id.remark)).setFocusable(false);
        return root;
    }

    /**
     * Cached sheet items; the term-type listener sets this back to null so ensureActionItems
     * rebuilds it from the arrays that match the new term type.
     */
    private ActionSheetPopup.ActionItem[] mActionItems;
    private ActionSheetPopup mSheetPopup;

    /**
     * Created on the first date tap and reused for all three date fields.
     */
    private SelectDateDialog mSelectDate;


    @Override
    public void setViewData() {
        // mUser may be null here; save checks it before sending.
        mUser = EntityFactory.getEntity(User.class);

        initView();
        // This field gets its watcher here, apart from the six watched fields in initView, so the
        // 1 to 28 check in onTextChanged applies to it.
        etMonthRefundDay.addTextChangedListener(this);
        // One-shot listener: it removes itself, turns focus back on for the remark field, and
        // returns false, which cancels that single draw pass; the next frame draws normally.
        etRemark.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                etRemark.getViewTreeObserver().removeOnPreDrawListener(this);
                etRemark.setFocusable(true);
                etRemark.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    @OnClick({R.id.save, R.id.end_date, R.id.tally_date, R.id.review, R.id.interest_date
            , R.id.is30Layot, R.id.refund_type, R.id.is360Layout, R.id.select_platfrom
            , R.id.addStartInterestLayout
    })
    public void click(View v) {
        // The keyboard is hidden first, whatever was tapped.
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.save:
            case R.id.review:
                // The flag check and the isSave assignment happen under the same lock, so once a
                // request is in flight a second tap returns without changing isSave.
                synchronized (this) {
                    if(sendRequest) return;
                    isSave = v.getId() == R.id.save;
                    save();
                }
                break;
            case R.id.is360Layout: vYear360.switchSelected();break;
            case R.id.is30Layot: vMonth30.switchSelected();break;
            case R.id.end_date:
            case R.id.tally_date:
            case R.id.interest_date:
                if(mSelectDate== null) {
                    mSelectDate = new SelectDateDialog(getActivity(), this);
                }
                mSelectDate.showPopup(v);
                // Remembers which of the three date views opened the dialog; submit writes the
                // chosen date into this view.
                selectDateView = (TextView) v;
            break;
            case R.id.select_platfrom:
                // The chosen platform comes back through selectPlatfromSuccess.
                openFragmentLeft(SelectPlatfromFragment.showHistory(true, true));
                break;
            case R.id.addStartInterestLayout:
                switchInterestLayoutVisible();
                break;
            case R.id.refund_type:
                // The items must exist before the sheet is shown; the choice arrives in
                // clickOtherBtn.
                ensureActionItems();
                mSheetPopup.ShowPopup(v, this);
                break;
        }
    }

    public void requestSelectHistory(View view) {
        // A platform is required because the history list is opened for mPlat.
        if(mPlat == null) {
            HintPopup.showHint(view, "请先选择平台");
        } else {
            openFragmentLeft(PlatInvestHistoryFragment.newInstance(true, mPlat));
        }
    }


    /**
     * Each animator is built once and then reused, so its height range is captured on first use.
     */
    private ValueAnimator mInterestShowAnim;
    private ValueAnimator mInterestHideAnim;
    private void switchInterestLayoutVisible() {
        // GONE means the row is hidden: it is made visible and grown from 0 to its full height
        // over 200 ms.
        if(vInterestDateLayout.getVisibility() == View.GONE) {
            if(null == mInterestShowAnim) {
                mInterestShowAnim = ObjectAnimator
                        .ofInt(new int[]{0, ViewUtils.getViewHeight(vInterestDateLayout)})
                        .setDuration(200);
                mInterestShowAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The null check skips frames that arrive after unbind has cleared the
                        // field.
                        if(vInterestDateLayout != null) {
                            vInterestDateLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                            vInterestDateLayout.requestLayout();
                        }
                    }
                });
            }

            vInterestDateLayout.setVisibility(View.VISIBLE);
            mInterestShowAnim.start();
            // vAddInterestDay's selected state follows the row's visibility; save sends the
            // interest date only while it is selected.
            vAddInterestDay.setSelected(true);

        } else {
            if(null == mInterestHideAnim) {
                // The start height is the height measured when this animator was first built.
                mInterestHideAnim = ObjectAnimator
                        .ofInt(new int[]{vInterestDateLayout.getMeasuredHeight(), 0})
                        .setDuration(200);
                mInterestHideAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if(vInterestDateLayout != null) {
                            vInterestDateLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                            vInterestDateLayout.requestLayout();
                        }
                    }
                });
                mInterestHideAnim.addListener(new Animator.AnimatorListener() {
                    @Override public void onAnimationStart(Animator animation) {  }
                    // GONE is set only when the animation ends, so the row visibly shrinks first.
                    @Override public void onAnimationEnd(Animator animation) {
                        if(vInterestDateLayout != null) {
                            vInterestDateLayout.setVisibility(View.GONE);
                        }
                    }
                    @Override public void onAnimationCancel(Animator animation) {   }
                    @Override public void onAnimationRepeat(Animator animation) {   }
                });
            }
            mInterestHideAnim.start();
            vAddInterestDay.setSelected(false);
        }
    }

    /**
     * Checks run in this order: platform, amount, term, rate, then for method G the refund day and
     * end date. The first failure shows a hint and returns with sendRequest still false.
     */
    private void save() {
        if (mPlat == null) {
            HintPopup.showHint(mRootView, "请选择平台");
            return;
        }
        String userAccount = etInvestUserName.getText().toString();
        String money, limit, rate;
        if (etMoney.length() == 0) {
            HintPopup.showHint(mRootView, "请输入金额");
            return;
        } else {
            // The ¥ prefix added by onTextChanged is stripped; the parse only validates. For
            // example, "¥12.5" gives "12.5", which passes.
            money = etMoney.getText().toString().replace("¥", "");
            try {
                Double.parseDouble(money);
            } catch (NumberFormatException e) {
                HintPopup.showHint(mRootView, "您输入的金额有误");
                return;
            }
        }
        if (etLimitDate.length() == 0) {
            HintPopup.showHint(mRootView, "请输入期限");
            return;
        } else {
            // The term is sent as typed, without being parsed.
            limit = etLimitDate.getText().toString();
        }
        if (etRate.length() == 0) {
            HintPopup.showHint(mRootView, "请输入利率");
            return;
        }

        String fixReturnDate = etMonthRefundDay.getText().toString();
        String finishDate = tvEndDate.getText().toString();
        // Only the fixed-day method G needs the refund day and end date; for other methods they
        // are sent as they stand.
        if(Refund_G.equals(mRefundType)) {
            if(fixReturnDate.length() == 0) {
                HintPopup.showHint(mRootView, "请输入回款日");
                return;
            }
            if(finishDate.length() == 0) {
                HintPopup.showHint(mRootView, "请输入标结束日");
                return;
            }
        }

        // Set before the values are gathered; any early exit after this point must clear it, as
        // the mUser branch does.
        sendRequest = true;
        // Display suffixes are removed before sending, for example "8.5%" becomes "8.5" and "20元"
        // becomes "20".
        rate = etRate.getText().toString().replace("%", "");
        String investAward = etInvestAward.getText().toString().replace("%", "");
        String managerFee = etInvestManagerFee.getText().toString().replace("%", "");
        String deductCash = etDeductCash.getText().toString().replace("元", "");
        String cashBack = etCashBack.getText().toString().replace("元", "");
        String remark = etRemark.getText().toString();
        String platID = mPlat.platID;
        // 0 for save and 1 for review; loadSuccess picks what happens next using the same isSave.
        int operatorType = isSave ? 0 : 1;
        boolean isMyPlat = mPlat.isMyPlat;


        if (mUser == null) {
            // A hint is shown only if the root view still exists, but the flag is cleared either
            // way.
            if(mRootView != null) {
                HintPopup.showHint(mRootView, "内部错误请退出在试");
            }
            sendRequest = false;
            return;
        }
        // This fragment is the callback, and loadSuccess handles the reply whose type is
        // "saveP2pInvest". The interest date is sent as an empty string unless vAddInterestDay is
        // selected.
        getNewApi().saveP2pInvest(mUser.getUuid(), 0, operatorType, platID, isMyPlat
                , userAccount, tvTallyDate.getText().toString(), money, limit
                , limitOptionLayout.open(), rate, rateOptionLayout.open(), investAward, managerFee
                , mRefundType, refundStatusLayout.open(), remark, vMonth30.isSelected(), cashBack
                , deductCash, vAddInterestDay.isSelected() ? tvInterestDate.getText().toString() : "", vYear360.isSelected()
                , fixReturnDate, finishDate, this);
        analyzeUtil.analyze(getActivity(), "23");
    }

    User mUser;

    private void initView() {
        vYear360.setTexts("√360天计", "360天计");
        vMonth30.setTexts("√30天计", "30天计");
        vAddInterestDay.setTexts("+起息日", "-起息日");
        // A single listener serves all three layouts; it recognizes the term layout by identity.
        myOptionSelectListener listener = new myOptionSelectListener();
        ColorDrawable color = new ColorDrawable(0xffcccccc);

        rateOptionLayout.setSelectListener(listener);
        rateOptionLayout.setMiddleDrawable(color);

        refundStatusLayout.setSelectListener(listener);
        refundStatusLayout.setMiddleDrawable(color);

        limitOptionLayout.setSelectListener(listener);
        limitOptionLayout.setMiddleDrawable(color);

        // All six watched fields report to the same onTextChanged, which works out the source from
        // focus.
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
        // These four fields get only the focus listener; etMonthRefundDay's watcher is added in
        // setViewData.
        etInvestUserName.setOnFocusChangeListener(this);
        etLimitDate.setOnFocusChangeListener(this);
        etRemark.setOnFocusChangeListener(this);
        etMonthRefundDay.setOnFocusChangeListener(this);

        // The tally date defaults to today, formatted the same way as dates picked in the dialog.
        tvTallyDate.setText(TimeUtils.formatCalendar2(Calendar.getInstance()));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The callback does not say which field changed, so the branches test focus in order: refund
     * day, amount, percent fields, then yuan fields. Calls to setText here fire this method again
     * for the same field.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (etMonthRefundDay.getVisibility() == View.VISIBLE && etMonthRefundDay.isFocused()) {
             // Caps the refund day at 28 by keeping only the first digit, for example typing "35"
             // leaves "3" with the cursor at 1.
             if(s.length() > 0 && Integer.valueOf(s.toString()) > 28) {
                 etMonthRefundDay.setText(s.subSequence(0, 1));
                 etMonthRefundDay.setSelection(1);
             }
        }
        else

        if (etMoney.isFocused() && s == etMoney.getText()) {
            // On the first character a digit becomes "5" → "¥5" with the cursor at the end; if
            // deleting leaves only "¥", the field is cleared. The setText call re-enters with
            // "¥5", which has length 2 and no dot, so limit2F leaves it alone.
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
        } else {
            // before == 0 means characters were only inserted; deletions skip the percent and yuan
            // handling.
            if(before == 0) {
                EditText editText = null;
                if (etRate.isFocused()) {
                    editText = etRate;
                } else if (etInvestAward.isFocused()) {
                    editText = etInvestAward;
                } else if (etInvestManagerFee.isFocused()) {
                    editText = etInvestManagerFee;
                }

                if (editText != null) {
                    // Percent fields and yuan fields both end up with the same two-decimal limit.
                    handlerTextChange(editText, '%', s);
                } else {
                    if (etCashBack.isFocused()) {
                        editText = etCashBack;
                    } else if (etDeductCash.isFocused()) {
                        editText = etDeductCash;
                    }
                    if (editText != null) {
                        handlerTextChange(editText, '元', s);
                    }
                }
            }
        }
    }

    /**
     * Keeps at most two digits after the last '.'. A leading dot gets a "0", e.g. ".5" becomes
     * "0.5" with the cursor moved one place right. Digits past the second decimal place are
     * removed, wherever the cursor is: "¥12.345" with the dot at 3 becomes "¥12.34". Amounts
     * always start with "¥", so the leading-dot case only arises in the other fields.
     */
    void limit2F(EditText view, CharSequence content) {
        CharSequence s = content;
        int index = s.toString().lastIndexOf('.');
        if (index != -1) {
            String substring = s.toString();
            if (index == 0) {
                int end = view.getSelectionEnd();
                view.setText("0" + substring);
                view.setSelection(end + 1);
            } else {
                int selection = view.getSelectionEnd();
                int end = index + 1;
                while (end < substring.length() && Character.isDigit(substring.charAt(end))) end++;
                // A gap of 4 or more means at least three digits follow the dot, for example
                // "3.1416": index 1, end 6, so index 3 through 5 are deleted, leaving "3.14".
                if (end - index >= 4) {
                    StringBuilder sb = new StringBuilder(s.toString());
                    sb.delete(index + 3, end);
                    view.setText(sb.toString());
                    // The cursor is kept, but not beyond the end of the shortened decimals.
                    view.setSelection(Math.min(selection, index + 3));
                }
            }

        }
    }

    void handlerTextChange(EditText view, char token, CharSequence s) {
        limit2F(view, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * The most recent EditText to gain focus; it is written only in onFocusChange.
     */
    private EditText currFocus;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            if(currFocus != null)
                EditViewUtil.handlerFocus((EditText) v, false);

            currFocus = (EditText) v;
            EditViewUtil.handlerFocus(currFocus, true);
        } else {
            EditViewUtil.handlerFocus((EditText) v, false);
        }
    }

    void handlerFocusChange(EditText view) {
        handlerFocusChange(view, false);
    }
    private void handlerFocusChange(final EditText view, final boolean endSelect) {
        if (view.length() > 1) {
            // The cursor move waits 100 ms, and only for text longer than one character. With
            // endSelect false it lands before the last character, for example "8.5%" gives
            // selection 3.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (endSelect) {
                        view.setSelection(view.length());
                    } else {
                        view.setSelection(view.length() - 1);
                    }
                }
            }, 100);
        }
    }

    @Override
    public void submit() {
        // Relies on click having created mSelectDate and set selectDateView before the dialog
        // could confirm.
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
        // Items with an empty tag are ignored. A real pick updates the label and mRefundType,
        // closes the sheet and shows or hides the fixed-day row.
        if(!TextUtils.isEmpty(item.mTag)) {
            tvRefundType.setText(item.mTitle);
            mRefundType = item.mTag;
            mSheetPopup.dismiss();
            refundTypeChange();
        }
    }


    /**
     * Starts as C, matching what the term-type listener sets for index 0.
     */
    private String mRefundType = Refund_C;
    private static final String Refund_C = "C";
    private static final String Refund_D = "D";
    private static final String Refund_G = "G";



    private TextView selectDateView;

    @Override
    public void loadSuccess(String type, String result) {
        // A null view means the views were unbound, so a reply arriving after teardown is ignored.
        if(vYear360 == null) return;
        if("saveP2pInvest".equals(type)) {
            HttpResult httpResult = HttpResult.parseObject(result, HttpResult.class);
            // After a save success the hint's dismiss calls onDismiss, which closes the activity,
            // and sendRequest stays true until then. After a review success the preview fragment
            // opens and the flag is cleared.
            if(httpResult.bizSuccess) {
                if(isSave) {
                    HintPopup.showHint(mRootView, "保存成功");
                    HintPopup.setDimissListener(this);
                } else {
                    BaseFragment fragment = new ReviewTallyFragment();
                    openFragmentLeft(fragment);
                    sendRequest = false;
                }
            } else {
                // A business failure reuses loadFaile to clear the flag and show the server's
                // message.
                loadFaile(type, httpResult.errorMsg);
            }
        }
    }

    @Override
    public void loadFaile(String type, String errorMsg) {
        sendRequest = false;
        HintPopup.showHint(mRootView, errorMsg);
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void onDismiss() {
        // The host activity is null once the fragment is detached, and the cast assumes the host
        // is a TallyPageAct.
        FragmentActivity act = getActivity();
        if(act != null) {
            ((TallyPageAct) act).addTallySuccess();
            ((TallyPageAct) act).finish();
        }
        // The two refresh events are posted 100 ms after finish is requested.
        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new TallyEvent());
                EventBus.getDefault().post(new AddCurrentTallyEvent());
            }
        }, 100);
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

    @Subscribe
    public void selectPlatfromSuccess(NewSelectPlatfromResult.AppPlatForm plat) {
        // A nonzero fee gets "0" appended, for example 1.5F → "1.5" + "0" = "1.50".
        tvPlatName.setText(plat.platName);
        mPlat = plat;
        if(0.0F != plat.manageFee) {
            etInvestManagerFee.setText(plat.manageFee + "0");
        }
    }

    @Subscribe
    public void handlerInvestHistory(PlatInvestHistoryResult.InvestHistoryEntity entity) {
        etInvestUserName.setText(entity.platAccount);//设置平台帐号
        // The term arrives as a number and is shown as plain text.
        etLimitDate.setText("" + entity.limitTime);//投资期限
        if(0.0F != entity.manageFee) {
            etInvestManagerFee.setText(entity.manageFee + "0");
        }
        if(0.0F != entity.prizeRate) {
            etInvestAward.setText(entity.prizeRate + "0");
        }
        etRate.setText("" + entity.yearRate);

        // A platform is rebuilt from the history entry's own id and name, replacing any earlier
        // choice.
        mPlat = new NewSelectPlatfromResult.AppPlatForm();
        mPlat.platID = entity.myPlatID;
        mPlat.platName = entity.myPlatName;
        tvPlatName.setText(entity.myPlatName);

        // Only a D term type changes the term option; any other value leaves the current
        // selection.
        if(Refund_D.equals(entity.limitType)) {
            limitOptionLayout.setOnlySelectIndex(1);
        }

        vMonth30.setSelected(entity.monthType == 1);
        vYear360.setSelected("1".equals(entity.yearRateType));

        // Both arrays are loaded together on first use and then reused.
        if(mRefundValues == null) {
            mRefundValues = getResources().getStringArray(R.array.refund_way_values);
            mRefundKeys = getResources().getStringArray(R.array.refund_way_keys);
        }

        String key = entity.repaymentType;
        // The backward search matches repaymentType against the values and takes the label at the
        // same index from the keys; with no match, the current repayment method stays.
        for (int i = mRefundValues.length -1; i >= 0; --i) {
            if (mRefundValues[i].equals(key)) {
                mRefundType = key;
                tvRefundType.setText(mRefundKeys[i]);
                refundTypeChange();
                break;
            }
        }
    }

    private String[] mRefundKeys;
    private String[] mRefundValues;

    /**
     * A selected option shows as 16sp dark text and an unselected one as 12sp grey. When the term
     * layout changes, the repayment method resets: index 0 gives C, anything else gives D.
     */
    public class myOptionSelectListener extends TallyOptionLayout.SelectListener {
        @Override
        public void select(TallyOptionLayout layout, View v, int index) {
            TextView view = (TextView) v;
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(0xff4f4f4f);
            if (limitOptionLayout == layout) {//期限类型变化时重置还款方式
                if (index == 0) {
                    mRefundType = Refund_C;
                    tvRefundType.setText("月还息到期还本");
                } else {
                    mRefundType = Refund_D;
                    tvRefundType.setText("一次性还本付息");
                }
                // Dropping the cache makes the next sheet use the item arrays that match the new
                // term type.
                mActionItems = null;
                refundTypeChange();
            }
        }

        @Override
        public void unSelect(TallyOptionLayout layout, View view, int index) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            ((TextView) view).setTextColor(0xff999999);
        }
    }

    //G-固定日期 按月 C-月还息到期还本 D-一次性还本付息
    void ensureActionItems() {
        // When limitOptionLayout.open() is true, the small arrays supply both labels and values;
        // the popup is created once and only its items are replaced.
        if (mActionItems == null) {
            Resources resources = getResources();
            mActionItems = ActionSheetPopup.createItemByArray("还款方式"
                    , resources
                            .getStringArray(limitOptionLayout.open()
                                    ? R.array.small_refund_way_keys
                                    : R.array.refund_way_keys
                            )
                    , resources
                            .getStringArray(limitOptionLayout.open()
                                    ? R.array.small_refund_way_values
                                    : R.array.refund_way_values
                            ));
            if (mSheetPopup == null) {
                mSheetPopup = new ActionSheetPopup(getActivity());
            }
            mSheetPopup.HandlerItem(mActionItems);
        }
    }

    private ValueAnimator mShowDayOtherLayoutAnim;
    private ValueAnimator mHideDayOtherLayoutAnim;
    /**
     * Method G grows the fixed-day row, which holds the refund day and end date, over 200 ms; any
     * other method hides it if it is showing. save requires those fields only for G.
     */
    private void refundTypeChange() {
        if(Refund_G.equals(mRefundType)) {
            // The show animator is built only while the row is hidden and no animator exists yet.
            if(vDayOtherLayout.getVisibility() == View.GONE && null == mShowDayOtherLayoutAnim) {
                mShowDayOtherLayoutAnim = ObjectAnimator.ofInt(
                        new int[] {0, ViewUtils.getViewHeight(vDayOtherLayout)})
                        .setDuration(200);
                mShowDayOtherLayoutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override public void onAnimationUpdate(ValueAnimator animation) {
                        vDayOtherLayout.getLayoutParams().height = (int)animation.getAnimatedValue();
                        vDayOtherLayout.requestLayout();
                    }
                });
            }
            vDayOtherLayout.setVisibility(View.VISIBLE);
            mShowDayOtherLayoutAnim.start();
        } else {
            // Hiding is a no-op when the row is already gone.
            if (vDayOtherLayout.getVisibility() == View.VISIBLE) {
                if(null == mHideDayOtherLayoutAnim) {
                    mHideDayOtherLayoutAnim = ObjectAnimator
                            .ofInt(new int[]{vDayOtherLayout.getMeasuredHeight(), 0})
                            .setDuration(200);
                    mHideDayOtherLayoutAnim
                            .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override public void onAnimationUpdate(ValueAnimator animation) {
                                    vDayOtherLayout.getLayoutParams().height = (int)animation.getAnimatedValue();
                                    vDayOtherLayout.requestLayout();
                                }
                            });

                    mHideDayOtherLayoutAnim.addListener(new Animator.AnimatorListener() {
                        @Override public void onAnimationStart(Animator animation) {    }
                        @Override public void onAnimationEnd(Animator animation) {
                            // GONE is applied after the height reaches 0, so the row collapses
                            // before it disappears.
                            vDayOtherLayout.setVisibility(View.GONE);
                        }
                        @Override public void onAnimationCancel(Animator animation) {   }
                        @Override public void onAnimationRepeat(Animator animation) {   }
                    });
                }

                mHideDayOtherLayoutAnim.start();
            }
        }

    }
}
