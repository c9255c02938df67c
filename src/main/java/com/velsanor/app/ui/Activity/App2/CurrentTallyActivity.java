/*
 * Form screen that records a demand-deposit investment, or edits one when started with a record
 * id. It gathers platform, account name, date, amount, a fixed annual rate or a stepped-rate
 * schedule, income type, remark, a 360-day-year flag and an optional interest start date, then
 * posts them through getNewApi().saveCurrentInvest. In edit mode setViewData requests the record's
 * detail, and loadSuccess fills the form from its JSON. Platform and stepped-rate choices come
 * back from child fragments over EventBus into the two @Subscribe methods. Server replies arrive
 * in loadSuccess or loadFaile keyed by request type, and the sendRequest flag blocks a second save
 * until a failure clears it.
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
import com.velsanor.app.entity.Event.IncreaseRateResult;
import com.velsanor.app.entity.Event.ModifyInvestEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.EditIncreaseRateFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.SelectPlatfromFragment;
import com.velsanor.app.ui.widget.KeyBoard.AndroidBug;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.ui.widget.view.TallyOptionLayout;
import com.velsanor.app.util.EditViewUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.SwitchTextView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentTallyActivity extends SimpleActivity implements TextWatcher, View.OnFocusChangeListener, ActionSheetPopup.clickItemListener, PopupListener, NewBaseView, PopupWindow.OnDismissListener {

    /**
     * The edit field most recently given focus styling by onFocusChange.
     */
    private EditText currFocus;

    @Bind(R.id.tally_date)
    TextView tvDate;

    @Bind(R.id.money_edit)
    EditText etMoney;

    @Bind(R.id.rate_edit)
    EditText etRate;

    @Bind(R.id.invest_user_name)
    EditText etInvestUserName;

    @Bind(R.id.income_type)
    TextView tvIncomeType;

    @Bind(R.id.increase_rate_option)
    TallyOptionLayout vIncreaseRateOption;

    @Bind(R.id.remark)
    EditText etRemark;

    @Bind(R.id.rate_layout)
    View vRateLayout;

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
     * Supplies the uuid sent with both the detail request and the save request; fetched in
     * setViewData before either can run.
     */
    User mUser;

    /**
     * Set just before the save request goes out; only loadFaile sets it back, so after success the
     * form cannot save again before it closes.
     */
    boolean sendRequest;

    /**
     * Action sheet items and popups are built lazily on first use and then reused.
     */
    private ActionSheetPopup.ActionItem[] mActionItems;
    private ActionSheetPopup mSheetPopup;
    private SelectDateDialog mSelectDate;

    /**
     * Created on the first toggle and reused, so each keeps the height it captured then.
     */
    private ValueAnimator mInterestShowAnim;
    private ValueAnimator mInterestHideAnim;

    /**
     * Set by the platform-picker event. In edit mode it stays null unless the user picks again,
     * and the loaded platform id lives in tvPlatName's tag instead.
     */
    private NewSelectPlatfromResult.AppPlatForm mPlat;


    /**
     * Stepped-rate schedule from the edit fragment or the loaded record; required for saving in
     * stepped mode.
     */
    private IncreaseRateResult mIncreaseRateResult;


    /**
     * Key of the chosen income type, sent unless stepped mode overrides it with
     * "INTEREST_INCREASE".
     */
    private String mIncomeType = "DAY_DAY_REINVEST";

    /**
     * Positive only in edit mode; it selects the edit branch in saveTally and loadSuccess.
     */
    private int modifyInvestID;

    /**
     * Which of the two date texts the shared date dialog writes into when submit is called.
     */
    private TextView requestDateView;

    /**
     * Inflating the header stub here makes the action bar views exist before ButterKnife binds and
     * looks up action_bar_back.
     */
    @Override
    public View getContentView() {
        View view = View.inflate(this, R.layout.current_tally_layout, null);
        view.setId(R.id.all_screen_fragment_content);

        ViewStub stub = view.findViewById(R.id.header_stub);
        stub.inflate();

        return view;
    }


    /**
     * Binding must precede initView, which uses the bound fields. Any extras bundle switches the
     * screen to edit mode, retitles it, and requests the record detail, whose reply fills the form
     * in loadSuccess.
     */
    @Override
    public void setViewData() {
        super.setViewData();
        AndroidBug.assistActivity(this);
        ButterKnife.bind(this);
        initView();
        mUser = EntityFactory.getEntity(User.class);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            modifyInvestID = bundle.getInt("recordID");

            ((TextView) findViewById(R.id.action_bar_title)).setText("修改活期");

            getNewApi()
                    .loadCurrentModifyDetail(mUser.getUuid(), modifyInvestID, this);
        }

    }

    /**
     * One handler for all bound click targets; the keyboard is hidden first so popups and
     * fragments open over an unobstructed screen.
     */
    @OnClick({R.id.action_bar_back, R.id.tally_date, R.id.interest_date, R.id.select_platfrom
            , R.id.addStartInterestLayout, R.id.save, R.id.income_type, R.id.is360
            , R.id.increase_rate_layout})
    public void click(View view) {
        ViewUtils.hideInputMethod(this);
        switch (view.getId()) {
            case R.id.select_platfrom: {
                openFragmentLeft(SelectPlatfromFragment.showHistory(false, true));
            }
            break;
            case R.id.is360: {
                vYear360.switchSelected();
            }
            break;
            case R.id.income_type: {
                ensureActionItems();
                mSheetPopup.ShowPopup(view, this);
            }
            break;

            case R.id.interest_date:
            case R.id.tally_date: {
                // A single dialog serves both date fields; requestDateView records which one
                // opened it, so submit writes the picked date into that field.
                if (mSelectDate == null)
                    mSelectDate = new SelectDateDialog(this, this);
                mSelectDate.showPopup(view);
                requestDateView = (TextView) view;
            }
            break;

            case R.id.action_bar_back: {
                finish();
            }
            break;

            case R.id.addStartInterestLayout: {
                switchInterestLayoutVisible();
            }
            break;
            case R.id.save: {
                // The flag stops a second saveTally while a request is pending; validation
                // failures return before setting it, so they never lock the button.
                synchronized (this) {
                    if (!sendRequest)
                        saveTally();
                }
            }
            break;
            case R.id.increase_rate_layout: {
                // Reopens the editor prefilled with the current schedule when one exists,
                // otherwise starts it empty.
                if (mIncreaseRateResult == null)
                    openFragmentLeft(new EditIncreaseRateFragment());
                else
                    openFragmentLeft(EditIncreaseRateFragment.edit(mIncreaseRateResult));
            }
            break;
        }
    }

    /**
     * Toggles the interest-date row by animating its layout height over 200 ms. Showing sets
     * VISIBLE first and grows from 0 to the height from ViewUtils.getViewHeight; hiding shrinks
     * from the measured height to 0 and sets GONE only when the animation ends, which the next
     * toggle reads to choose a direction.
     */
    private void switchInterestLayoutVisible() {
        if (vInterestDateLayout.getVisibility() == View.GONE) {
            if (mInterestShowAnim == null) {
                mInterestShowAnim = ObjectAnimator.ofInt(0, ViewUtils.getViewHeight(vInterestDateLayout)).setDuration(200);
                mInterestShowAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        vInterestDateLayout.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                        vInterestDateLayout.requestLayout();
                    }
                });
            }
            vInterestDateLayout.setVisibility(View.VISIBLE);
            mInterestShowAnim.start();

            // Keeps the switch's selected state in step with the row: selected while shown,
            // cleared while hidden.
            vAddInterestDay.setSelected(true);
        } else {
            if (mInterestHideAnim == null) {
                mInterestHideAnim = ObjectAnimator.ofInt(vInterestDateLayout.getMeasuredHeight(), 0).setDuration(200);
                mInterestHideAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        vInterestDateLayout.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                        vInterestDateLayout.requestLayout();
                    }
                });
                mInterestHideAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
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

    /**
     * Validation runs in a fixed order, and each failure shows one hint anchored to the account
     * field and stops. Platform is required only when adding. A money length of 1 means only the
     * "¥" prefix is present. Stepped mode needs a schedule, fixed mode needs a rate, and an income
     * type must be chosen. For "¥12.5" the value sent is "12.5"; for "¥1.2.3" parsing fails and
     * the amount hint shows.
     */
    private void saveTally() {
        boolean modify = modifyInvestID > 0;

        if(!modify&&mPlat == null) {
            HintPopup.showHint(etInvestUserName, "请选择平台");
        }else if (etMoney.length() == 0 || etMoney.length() == 1) {
            HintPopup.showHint(etInvestUserName, "请输入金额");
        } else {
            final String money = etMoney.getText().toString().replace("¥", "");

            try {
                Double.parseDouble(money);
            } catch (NumberFormatException e) {
                HintPopup.showHint(etInvestUserName, "您输入的金额有误");
                return;
            }

            if (vIncreaseRateOption.open()) {//递增
                if (mIncreaseRateResult == null) {
                    HintPopup.showHint(etInvestUserName, "请输入递增利息");
                    return;
                }
            } else
                if (etRate.length() == 0) {
                HintPopup.showHint(etInvestUserName, "请输入年利率");
                return;
            }

            if (tvIncomeType.length() == 0) {
                HintPopup.showHint(etInvestUserName, "请选择收益方式");
            } else {
                sendRequest = true;
                String platID;
                // In edit mode without a new pick, the platform id comes from the tag loadSuccess
                // stored.
                if(mPlat== null)
                    platID = (String) tvPlatName.getTag();
                else
                    platID = mPlat.platID;
                // mPlat.isMyPlat is evaluated only when adding, where mPlat was already checked
                // non-null. The rates list is sent only in stepped mode, where the schedule was
                // already checked. The rate text has "%" stripped, so "8.5%" is sent as "8.5".
                getNewApi()
                        .saveCurrentInvest(mUser.getUuid(), platID
                                , etInvestUserName.getText().toString()
                                , tvDate.getText().toString()
                                , money
                                , etRate.getText().toString().replace("%", "")
                                , etRemark.getText().toString()
                                , vIncreaseRateOption.open() ? "INTEREST_INCREASE" : mIncomeType
                                , tvInterestDate.getText().toString()
                                , vYear360.isSelected()
                                , modify||mPlat.isMyPlat
                                , modify
                                , modifyInvestID
                                , this.mIncreaseRateResult == null ? "" : mIncreaseRateResult.days
                                , vIncreaseRateOption.open() ? this.mIncreaseRateResult.rates : null
                                , this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the bound fields before the superclass teardown; late server replies then see
        // null views and are dropped in loadSuccess.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Money and rate share this activity as their text watcher, and five fields share it as focus
     * listener. The date defaults to today, and the rate option layout gets the listener that
     * switches between fixed and stepped rates.
     */
    private void initView() {
        vYear360.setTexts("√360天计", "360天计");
        vAddInterestDay.setTexts("-起息日", "+起息日");
        etMoney.addTextChangedListener(this);
        etRate.addTextChangedListener(this);
        etMoney.setOnFocusChangeListener(this);
        etRate.setOnFocusChangeListener(this);
        etInvestUserName.setOnFocusChangeListener(this);
        tvDate.setOnFocusChangeListener(this);
        etRemark.setOnFocusChangeListener(this);
        etInvestUserName.requestFocus();
        tvDate.setText(TimeUtils.formatCalendar2(Calendar.getInstance()));
        myOptionSelectListener listener = new myOptionSelectListener();
        ColorDrawable drawable = new ColorDrawable(0xffcccccc);
        vIncreaseRateOption.setMiddleDrawable(drawable);
        vIncreaseRateOption.setSelectListener(listener);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Shared by both watched fields; which one is focused tells them apart. The rate field is
     * reformatted only on insertions (before is 0), so deleting characters never triggers a
     * rewrite.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (etMoney.isFocused()) {

            // Keeps the "¥" prefix: typing "5" into an empty field rewrites it to "¥5" with the
            // cursor at the end. Deleting the last digit leaves "¥", which is cleared to "". Each
            // setText fires this method again, but "¥5" goes to limit2F with no dot and "" matches
            // neither branch, so the recursion stops.
            if (s.length() == 1) {
                if ('¥' == s.charAt(0)) {
                    etMoney.setText("");
                } else {
                    StringBuilder builder = new StringBuilder(2);
                    builder.append('¥');
                    builder.append(s);
                    etMoney.setText(builder.toString());
                    etMoney.setSelection(builder.length());
                }
            } else if (s.length() > 1) {
                limit2F(etMoney, s);
            }

        } else if (before==0 && etRate.isFocused()) {
            handlerTextChange(etRate, s);
        }
    }

    /**
     * Keeps at most two digits after the last dot, wherever the cursor is. For "¥1.234" the dot
     * is at 2 and its digits run to 6, 6 - 2 = 4, so the '4' at index 5 is removed, giving
     * "¥1.23". A leading dot gets a "0": ".5" becomes "0.5". The money field always starts with
     * "¥", so a leading dot can occur only in the rate field.
     */
    void limit2F(EditText view, CharSequence text) {
        String str = text.toString();
        int dot = str.lastIndexOf('.');
        if (dot != -1) {
            if (dot == 0) {
                view.setText("0" + str);
                view.setSelection(view.length());
            } else {
                int selectEnd = view.getSelectionEnd();
                int end = dot + 1;
                while (end < str.length() && Character.isDigit(str.charAt(end))) end++;
                if (end - dot >= 4) {
                    StringBuilder builder = new StringBuilder(str);
                    builder.delete(dot + 3, end);
                    view.setText(builder.toString());
                    view.setSelection(Math.min(selectEnd, dot + 3));
                }
            }
        }
    }

    void handlerTextChange(EditText view, CharSequence s) {
        limit2F(view, s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The remark field only mirrors focus in its selected state; the other fields get EditViewUtil
     * focus styling switched on and off, and currFocus records the latest one.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == etRemark) {
            etRemark.setSelected(hasFocus);
        } else if (hasFocus) {
            if (currFocus != null) {
                EditViewUtil.handlerFocus((EditText) v, false);
            }
            currFocus= (EditText) v;
            EditViewUtil.handlerFocus(currFocus, true);
        } else {
            EditViewUtil.handlerFocus((EditText) v, false);
        }
    }

    @Override
    public void clickCancenBtn() {
        mSheetPopup.dismiss();
    }

    /**
     * Items with an empty tag are ignored and leave the sheet open. Otherwise the title is shown
     * and the tag becomes the income type key sent on save.
     */
    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        if (!TextUtils.isEmpty(item.mTag)) {
            tvIncomeType.setText(item.mTitle);
            mIncomeType = item.mTag;
            mSheetPopup.dismiss();
        }
    }


    /**
     * Titles and keys come from two parallel string arrays, so index i of one matches index i of
     * the other; loadSuccess relies on the same pairing to map a stored key back to its title.
     */
    void ensureActionItems() {
        if (mActionItems == null) {
            Resources resources = getResources();
            mActionItems = ActionSheetPopup.createItemByArray("更改收益状态"
                    , resources.getStringArray(R.array.income_type_values)
                    , resources.getStringArray(R.array.income_type_key));
        }
        if (mSheetPopup == null) {
            mSheetPopup = new ActionSheetPopup(this);
            mSheetPopup.HandlerItem(mActionItems);
        }
    }

    /**
     * Called by the date dialog on confirm; by then click has set requestDateView, so the date
     * lands in whichever field opened the dialog.
     */
    @Override
    public void submit() {
        Calendar calendar = mSelectDate.getCalendarData();
        requestDateView.setText(TimeUtils.formatCalendar2(calendar));
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Reached both from the schedule editor over EventBus and directly from loadSuccess; the field
     * shows the first period's rate, e.g. rates ["5","6"] gives "第1期利率5%".
     */
    @Subscribe
    public void handlerIncreaseRate(IncreaseRateResult result) {
        mIncreaseRateResult = result;
        vIncreaseRate.setText("第1期利率" + result.rates.get(0) + "%");
    }

    /**
     * The picked platform is later used for its id and isMyPlat flag when saving a new record.
     */
    @Subscribe
    public void selectPlatfromSuccess(NewSelectPlatfromResult.AppPlatForm plat) {
        mPlat = plat;
        tvPlatName.setText(plat.platName);
    }

    /**
     * Dispatches on the request type string. A null tvIncomeType means the views were already
     * unbound, and the reply is dropped.
     */
    @Override
    public void loadSuccess(String type, String msg) {
        if(tvIncomeType == null)
            return;

        if("saveCurrentInvest".equals(type))
        {
            HttpResult result = HttpResult.parseObject(msg, HttpResult.class);
            if(result.bizSuccess)
            {
                // Edit mode closes at once, then posts ModifyInvestEvent 100 ms later.
                if(modifyInvestID > 0)
                {
                    finish();

                    AndroidUtil.runDelayOperator(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new ModifyInvestEvent());
                        }
                    }, 100);
                }
                else {
                    // Add mode shows a success hint whose dismissal reaches onDismiss and closes
                    // the screen; sendRequest stays true until then.
                    HintPopup.showHint(etInvestUserName, "保存成功");
                    HintPopup.setDimissListener(this);
                }
            }
            else {
                // A business failure goes through loadFaile so the flag is reset and the server's
                // message is shown.
                loadFaile(type, result.errorMsg);
            }
        }else if("loadCurrentModifyDetail".equals(type))
        {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                // A yearRateType of "1" turns on the 360-day-year switch.
                if("1".equals(jsonObject.getString("yearRateType"))) {
                    vYear360.setSelected(true);
                }

                tvDate.setText(jsonObject.getString("investDate"));
                tvPlatName.setText(jsonObject.getString("platName"));
                tvPlatName.setTag(jsonObject.getString("myPlatID"));
                etInvestUserName.setText(jsonObject.getString("platAccount"));
                etRemark.setText(jsonObject.getString("remark"));
                etMoney.setText("¥"+jsonObject.getString("investMoney"));
                etRate.setText(jsonObject.getString("yearRate"));

                // The interest start date is shown only when it is present and differs from the
                // invest date: valueDate "2-10" with investDate "2-01" opens the row, while an
                // equal or empty value keeps it hidden.
                if(jsonObject.has("valueDate"))
                {
                    String date = jsonObject.getString("valueDate");
                    if(!TextUtils.isEmpty(date)
                            &&!date.equals(tvDate.getText().toString()))
                    {
                        vAddInterestDay.setSelected(true);
                        tvInterestDate.setText(date);
                        switchInterestLayoutVisible();
                    }
                }

                Resources resources = getResources();
                String[] keys = resources.getStringArray(R.array.income_type_key);
                String repayT = jsonObject.getString("repaymentType");
                // A stepped record selects option index 1 and rebuilds the schedule from rateSet
                // split on "-": "5-6-7" becomes ["5","6","7"], and the first rate is displayed via
                // handlerIncreaseRate.
                if("INTEREST_INCREASE".equals(jsonObject.getString("repaymentType"))) {
                    vIncreaseRateOption.setOnlySelectIndex(1);
                    IncreaseRateResult result = new IncreaseRateResult();
                    result.isMonth = "MONTH".equals(jsonObject.getString("termType"));
                    result.days = jsonObject.getString("termDays");
                    String sets[] = jsonObject.getString("rateSet").split("-");
                    int len = (sets == null ? 0 : sets.length);
                    ArrayList<String> rates = new ArrayList<String>(len);
                    for(int i = 0;len>i;i++)
                        rates.add(sets[i]);
                    result.rates = rates;
                    handlerIncreaseRate(result);
                }else {
                    // Otherwise the stored key is looked up in the key array and its matching
                    // title shown; an unknown key keeps the default income type and leaves the
                    // text empty.
                    int count = keys.length;
                    for(int i = 0;count>i;i++)
                    {
                        if(repayT.equals(keys[i]))
                        {
                            mIncomeType = repayT;
                            tvIncomeType.setText(resources.getStringArray(R.array.income_type_values)[i]);
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Builds the extras that put the screen in edit mode; setViewData reads "recordID" back.
     */
    public static Bundle newBundle(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("recordID", id);
        return bundle;
    }

    /**
     * Index 1 is stepped-rate mode and any other index is fixed-rate mode. The chosen option is
     * drawn at 16sp in dark grey and the others at 12sp in light grey.
     */
    public class myOptionSelectListener extends TallyOptionLayout.SelectListener {

        @Override
        public void select(TallyOptionLayout vTallyOptionLayout, View vChild, int index) {
            TextView vText = (TextView) vChild;
            vText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            vText.setTextColor(0xff4f4f4f);
            boolean isIncrease = index == 1;
            // The base rate is cleared on every switch, in either direction; the first layout's
            // select of 固定利率 is no switch and keeps a rate the record has already filled in.
            if (etRate.isEnabled() == isIncrease) etRate.setText("");

            // In stepped mode the rate field is disabled and unfocusable with its keyboard hidden;
            // fixed mode restores touch focus so it can be typed into again.
            if(isIncrease) {
                etRate.setEnabled(false);
                etRate.setFocusable(false);
                ViewUtils.hideInput(etRate);
            }else {
                etRate.setEnabled(true);
                etRate.setFocusable(true);
                etRate.setFocusableInTouchMode(true);
            }
            // Exactly one of the two rows is visible: the schedule row in stepped mode, the base
            // rate row in fixed mode.
            ViewUtils.showView(vIncreaseRateLayout, isIncrease);
            ViewUtils.showView(vBaseRateLayout, !isIncrease);
        }

        @Override
        public void unSelect(TallyOptionLayout vTallyOptionLayout, View vChild, int index) {
            TextView vText = (TextView) vChild;
            vText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            vText.setTextColor(0xff999999);
        }
    }

    /**
     * Clearing the flag lets the user tap save again after a failed request.
     */
    @Override
    public void loadFaile(String type, String msg) {
        sendRequest = false;
        HintPopup.showHint(etInvestUserName, msg);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Fired when the post-save success hint is dismissed, which ends the add flow.
     */
    @Override
    public void onDismiss() {
        finish();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
