/*
 * Screen that adds a new bank history record or edits an existing one, depending on whether an
 * entity is waiting in EntityFactory when setViewData runs. Choosing an operation type in an
 * action sheet calls clickOtherBtn, which relabels the date, time and fund fields and shows or
 * hides the fee and status rows. The two option layouts then set mMoneyStatus. Bank cards load
 * asynchronously through TallyPresenterImpl, and the platform arrives as an event-bus post to
 * receivePlat. saveRecord checks the inputs and calls the presenter's add or modify method, whose
 * success callbacks show a toast and close the screen. The window's soft-input mode is switched on
 * setup and put back in onDestroyView.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.BankHistory;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.BankCardResult;
import com.velsanor.app.entity.BankHistoryResult;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.SelectPlatfromFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.ui.widget.Popup.SelectTimeDialog;
import com.velsanor.app.ui.widget.view.TallyOptionLayout;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.BankCardView;
import com.velsanor.app.view.BankView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ConvertUtils;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.TitleEditText;

import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class AddAndModifyBankHistoryFragment extends SimpleFragment implements ActionSheetPopup.clickItemListener, TextWatcher, View.OnFocusChangeListener, BankCardView, PopupListener, BankView {
    @Bind(R.id.action_bar_title)
    TextView tvTitle;

    @Bind(R.id.operator_type)
    TextView tvOperatorType;
    @Bind(R.id.plat_name)
    TextView tvPlatName;
    @Bind(R.id.plat_account)
    TextView tvPlatAccount;
    @Bind(R.id.date)
    TitleEditText tvDate;
    @Bind(R.id.time)
    TitleEditText tvTime;
    @Bind(R.id.manager_fee)
    EditText tvManagerFee;
    @Bind(R.id.money)
    EditText tvMoney;

    @Bind(R.id.money_layout)
    View vMoneyLayout;

    @Bind(R.id.money_source)
    TitleEditText tvMoneySource;
    @Bind(R.id.remark)
    TextView tvRemark;
    @Bind(R.id.status_layout)
    View vStatusLayout;
    @Bind(R.id.manager_fee_layout)
    View vManagerFeeLayout;
    @Bind(R.id.refund_status_option_layout)
    TallyOptionLayout vRefundStatusOption;
    @Bind(R.id.manager_fee_option_layout)
    TallyOptionLayout vManagerFeeOption;
    @Bind(R.id.refund_status_option1)
    TextView tvRefundStatusOption1;
    @Bind(R.id.refund_status_option2)
    TextView tvRefundStatusOption2;
    @Bind(R.id.manager_fee_unit)
    TextView tvManagerFeeUnit;
    /**
     * The row currently highlighted with selectBg. It is tracked so that the previous row can be
     * reset to defaultBg when focus moves.
     */
    View currFocus;
    final int selectBg = 0xffe6f1ff;
    final int defaultBg = 0xffffffff;

    /**
     * Both dialogs are created on first tap and then reused, so their state carries over between
     * openings.
     */
    private SelectDateDialog mSelectDate;
    private SelectTimeDialog mSelectTime;
    /**
     * Set only by receivePlat. While it stays null, a modify save falls back to the entity's
     * platID.
     */
    private NewSelectPlatfromResult.AppPlatForm mSelectPlatfrom;//选择的平台
    private BankCardResult mBankResult;//用来存储用户银行卡以供选择 资金划入选项
    /**
     * Set only from the money-source popup. While it stays null, a modify save falls back to the
     * entity's jzBankCardID.
     */
    private BankCardResult.BankCardEntityy mSelectMoneySource;//选择的充值资金来源项

    /**
     * Operation-type sheet, created on first tap from mItems.
     */
    private ActionSheetPopup mPopup;
    /**
     * Holds three items in fixed order: DEPOSIT, WITHDRAW, CONSUME. setViewData selects by
     * position, so reordering the items changes which layout a modified record gets.
     */
    private ActionSheetPopup.ActionItem[] mItems;
    /**
     * Built on first open from the card list loaded at that moment, then reused on every later
     * open.
     */
    private ActionSheetPopup mMoneySource;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Saved window soft-input mode, restored in onDestroyView.
     */
    private int mPrevSoftInputMode;
    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.add_bank_history_layout);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void setViewData() {
        // The previous mode is read before it is overwritten; otherwise onDestroyView would
        // restore ADJUST_RESIZE instead of the original mode.
        mPrevSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A single listener instance handles both option layouts and tells them apart by comparing
        // layouts.
        myOptionSelectListener optionListener = new myOptionSelectListener();
        ColorDrawable color = new ColorDrawable(Color.LTGRAY);
        vManagerFeeOption.setMiddleDrawable(color);
        vManagerFeeOption.setSelectListener(optionListener);

        vRefundStatusOption.setMiddleDrawable(color);
        vRefundStatusOption.setSelectListener(optionListener);

        tvManagerFee.addTextChangedListener(this);
        tvMoney.addTextChangedListener(this);

        tvPlatAccount.setOnFocusChangeListener(this);
        tvManagerFee.setOnFocusChangeListener(this);
        tvMoney.setOnFocusChangeListener(this);

        // The result lands in loadBankCardSuccess. Until it does, tapping the money source does
        // nothing.
        TallyPresenterImpl.getInstance().loadBankCardList(getUser().getUuid(), this);


            // A non-null entity puts the screen into modify mode and pre-fills every field from
            // it.
            mModifyEntity = (BankHistoryResult.BankHistoryDetailEntity) EntityFactory.RemoveEntity(BankHistoryResult.BankHistoryDetailEntity.class);
            mItems = new ActionSheetPopup.ActionItem[3];
            ActionSheetPopup.ActionItem depositItem = new ActionSheetPopup.ActionItem("充值", "DEPOSIT");
            mItems[0] = depositItem;
            ActionSheetPopup.ActionItem withdrawItem = new ActionSheetPopup.ActionItem("提现", "WITHDRAW");
            mItems[1] = withdrawItem;
            ActionSheetPopup.ActionItem consumeItem = new ActionSheetPopup.ActionItem("消费", "CONSUME");
            mItems[2] = consumeItem;
            if (mModifyEntity != null) {//--为修改
                tvTitle.setText("修改流水");
                tvOperatorType.setText(ConvertUtils.ConvertEmpty(mModifyEntity.getOperatorTypeDesc()));
                if ("DEPOSIT".equals(mModifyEntity.operateType)) {
                    // clickOtherBtn resets the status option to index 0, so the saved status is
                    // applied after it, not before.
                    clickOtherBtn(mItems[0]);
                    if ("INVESTED".equals(mModifyEntity.status))
                        vRefundStatusOption.setSelectIndex(1);
                } else if ("WITHDRAW".equals(mModifyEntity.operateType)) {
                    clickOtherBtn(mItems[1]);
                    if ("RECEIVED".equals(mModifyEntity.status))
                        vRefundStatusOption.setSelectIndex(1);
                } else if ("CONSUME".equals(mModifyEntity.operateType)) {
                    clickOtherBtn(mItems[2]);
                } else
                    clickOtherBtn(mItems[2]);
                tvPlatAccount.setText(mModifyEntity.platAccount);
                String time = ConvertUtils.ConvertEmpty(mModifyEntity.operateTime);
                // The time is split only when it is longer than 10 characters and contains a
                // space. For example, a value in yyyy-MM-dd HH:mm form splits into the date and
                // time fields; any other value leaves both fields as they are.
                if (time.length() > 10 && time.contains(" ")) {
                    String[] times = time.split(" ");
                    if (times.length > 0)
                        tvDate.setText(times[0]);
                    if (times.length > 1)
                        tvTime.setText(times[1]);
                }
                tvMoney.setText(ConvertUtils.ConvertEmpty(mModifyEntity.money));
                tvRemark.setText(ConvertUtils.ConvertEmpty(mModifyEntity.remark));
                // Overrides the tag that clickOtherBtn set. An unknown operateType is therefore
                // saved back unchanged rather than as CONSUME.
                mOperatorType = mModifyEntity.operateType;
                tvPlatName.setText(ConvertUtils.ConvertEmpty(mModifyEntity.platName));
                tvMoneySource.setText(ConvertUtils.ConvertEmpty(mModifyEntity.bankCardName));
                tvManagerFee.setText(mModifyEntity.fee);

            } else {//--为添加
                // This sets the deposit layout; the next two lines repeat the type and label that
                // clickOtherBtn has already written.
                clickOtherBtn(mItems[0]);
                mOperatorType = "DEPOSIT";
                tvOperatorType.setText("充值");
                tvTitle.setText("新增流水");
                String time = TimeUtils.formatDateYYYY_MM_DD(null);
                tvDate.setText(time);
                // The add form starts at the current clock time, in HH:mm form.
                tvTime.setText(timeFormat.format(Calendar.getInstance().getTime()));
            }

    }

    @Override
    public void onDestroyView() {
        // Restored before super.onDestroyView, while getActivity() still returns the host.
        getActivity().getWindow().setSoftInputMode(mPrevSoftInputMode);
        super.onDestroyView();
    }

    @OnClick({R.id.action_bar_back, R.id.operator_type, R.id.plat_name, R.id.date, R.id.time, R.id.money_source,R.id.save})
    public void click(View v) {
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.save://保存
                saveRecord();
                break;
            case R.id.action_bar_back://返回
                finish();
                break;
            case R.id.operator_type:
                if (mPopup == null) {
                    mPopup = new ActionSheetPopup(getActivity());
                    mPopup.HandlerItem(mItems);
                }
                mPopup.ShowPopup(v, this);
                break;
            case R.id.plat_name:
                // The chosen platform comes back asynchronously through receivePlat, not as a
                // return value.
                openFragmentLeft(SelectPlatfromFragment.showHistory(false,true,false));
                break;
            case R.id.date:
                if (mSelectDate == null)
                    mSelectDate = new SelectDateDialog(getActivity(), this);
                mSelectDate.showPopup(v);
                break;
            case R.id.time:
                if (mSelectTime == null) {
                    mSelectTime = new SelectTimeDialog(getActivity(), new com.velsanor.app.callback.PopupListener() {
                        @Override
                        public void submit() {
                            int[] time = mSelectTime.getHourMinute();
                            // Zero-pads both parts; for example, hour 9 and minute 5 become 09:05.
                            tvTime.setText(String.format("%02d:%02d", time[0], time[1]));
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    // Runs once, at creation, so a reopened dialog keeps the time picked last
                    // instead of the current time.
                    mSelectTime.initToCurr();
                }

                mSelectTime.showPopup(v);
                break;
            case R.id.money_source://资金去向
                // If the cards have not loaded yet, the tap is ignored without feedback.
                if (mBankResult != null) {
                    if (mMoneySource == null) {
                        mMoneySource = new ActionSheetPopup(getActivity());
                        List<BankCardResult.BankCardEntityy> list = mBankResult.getMyJzBankCardList();
                        int size = list.size();
                        ActionSheetPopup.ActionItem[] items = new ActionSheetPopup.ActionItem[size];
                        // Each item's tag is its list index as a string; for example, the third
                        // card gets tag "2", which is parsed back in clickOtherBtn below.
                        for (int i = 0; size > i; i++) {
                            BankCardResult.BankCardEntityy bean = list.get(i);
                            ActionSheetPopup.ActionItem item = new ActionSheetPopup.ActionItem(bean.getBankName() + "-"
                                    + bean.getCarInfo(), i + "");
                            items[i] = item;
                        }
                        mMoneySource.HandlerItem(items);
                    }
                    mMoneySource.ShowPopup(tvTitle, new ActionSheetPopup.clickItemListener() {
                        @Override
                        public void clickCancenBtn() {
                            if (mMoneySource != null)
                                mMoneySource.dismiss();
                        }

                        @Override
                        public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
                            tvMoneySource.setText(item.mTitle);
                            if (mBankResult != null) {
                                // Converts the tag back to an index into the card list, which
                                // selects the card behind the tapped title.
                                mSelectMoneySource = mBankResult.getMyJzBankCardList().get(Integer.valueOf(item.mTag));
                            }
                            clickCancenBtn();
                        }
                    });
                }
                break;
        }
    }


    @Override
    public void clickCancenBtn() {
        if (mPopup != null)
            mPopup.dismiss();
    }


    String mOperatorType;
    private String mMoneyStatus = "UN_INVESTED";

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        String title = item.mTitle;//充值 提现 消费

        if ("充值".equals(title)) {
            tvDate.setLeftTitle("充值日期");
            tvTime.setLeftTitle("充值时间");
            vManagerFeeLayout.setVisibility(View.GONE);
            vStatusLayout.setVisibility(View.VISIBLE);
            tvRefundStatusOption1.setText("未投资");
            tvRefundStatusOption2.setText("已投资");
            tvMoneySource.setLeftTitle("资金来源");
            tvMoneySource.setHint("选择来源");
            vRefundStatusOption.setSelectIndex(0);
        } else if ("提现".equals(title)) {
            tvDate.setLeftTitle("提现日期");
            tvTime.setLeftTitle("提现时间");
            vManagerFeeLayout.setVisibility(View.VISIBLE);
            vStatusLayout.setVisibility(View.VISIBLE);
            tvRefundStatusOption1.setText("未到账");
            tvRefundStatusOption2.setText("已到账");
            tvMoneySource.setLeftTitle("资金去向");
            tvMoneySource.setHint("选择去向");
            vRefundStatusOption.setSelectIndex(0);
        } else if ("消费".equals(title)) {
            tvDate.setLeftTitle("消费日期");
            tvTime.setLeftTitle("消费时间");
            vManagerFeeLayout.setVisibility(View.GONE);
            vStatusLayout.setVisibility(View.GONE);
            tvMoneySource.setLeftTitle("资金来源");
            tvMoneySource.setHint("选择来源");
            mMoneyStatus = "-";
        }
        tvOperatorType.setText(item.mTitle);
        // The tag, not the title, is the type value sent on save.
        mOperatorType = item.mTag;
        clickCancenBtn();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (tvMoney.isFocused()) {
            ViewUtils.limit2Number(tvMoney, s);
        } else if (tvManagerFee.isFocused()) {
            ViewUtils.limit2Number(tvManagerFee, s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        View temp = v;
        if (tvManagerFee == v) {
            temp = vManagerFeeLayout;
        } else if (tvMoney == v)
            temp = vMoneyLayout;

        if (temp != currFocus) {
            if (currFocus != null)
                currFocus.setBackgroundColor(defaultBg);
            currFocus = temp;
            currFocus.setBackgroundColor(selectBg);
        }
    }

    @Override

    public void delectBankCardSuccess() {

    }

    @Override
    public void loadBankCardSuccess(BankCardResult result) {
        mBankResult = result;
    }

    @Override
    public void addBankCardSuccess() {

    }

    @Override
    public void modifyBankCardSuccess() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public void submit() {
        tvDate.setText(dateFormat.format(mSelectDate.getCalendarData().getTime()));
    }

    @Override
    public void cancel() {

    }

    @Override
    public void addBankHistorySuccess() {
        // Toasts and closes only when invalidSelf() returns false.
        if (!invalidSelf()) {
            ToastUtil.showMessage("银行流水添加成功");
            finish();
        }
    }

    @Override
    public void modifyBankHistorySuccess() {
        if (!invalidSelf()) {
            ToastUtil.showMessage("银行流水修改成功");
            finish();
        }
    }

    @Override
    public void loadBankHistoryList(BankHistoryResult result) {

    }

    @Override
    public void deleteBankHistorySuccess() {

    }

    /**
     * Delivered over the event bus, which this fragment joins because isBindEventBusHere returns
     * true.
     */
    @Subscribe
    public void receivePlat(NewSelectPlatfromResult.AppPlatForm plat) {
        tvPlatName.setText(plat.platName);
        mSelectPlatfrom = plat;
    }

    private BankHistoryResult.BankHistoryDetailEntity mModifyEntity;//要修改的对象
    /**
     * The checks run in a fixed order and stop at the first failure with a hint: type, platform,
     * time, amount, money source. The platform and money-source checks apply only when adding,
     * because a modify save falls back to the entity's values.
     */
    public void saveRecord() {
        if (tvPlatAccount != null && !invalidSelf()) {
            String account = tvPlatAccount.getText().toString();
            String money = tvMoney.getText().toString();
            String remark = tvRemark.getText().toString();
            String managerFee = tvManagerFee.getText().toString();
            String managerFeeType;
            // Sends "0" when the fee option's open() returns true and "1" otherwise.
            if (vManagerFeeOption.open())
                managerFeeType = "0";
            else managerFeeType = "1";
            String time = tvDate.getText().toString() + " " + tvTime.getText().toString();
            if (mOperatorType == null || mOperatorType.length() == 0) {
                HintPopup.showHint(mRootView, "请选择操作类型");
                return;
            }
            if (mModifyEntity == null && mSelectPlatfrom == null) {
                HintPopup.showHint(mRootView, "请选择平台");
                return;
            }
            // The date and time are joined with a space, so with both empty the string is just "
            // ". Its length of 1 is below 10, which triggers the hint.
            if (time.length() < 10) {
                HintPopup.showHint(mRootView, "请选择时间");
                return;
            }
            if (money.length() == 0) {
                HintPopup.showHint(mRootView, "请选择输入金额");
                return;
            }
            if (mModifyEntity == null && mSelectMoneySource == null) {
                HintPopup.showHint(mRootView, "请选择资金来源");
                return;
            }
            if (mModifyEntity == null) {//--新增
                    TallyPresenterImpl.getInstance().addBankHistory(getUser().getUuid(),mMoneyStatus,mSelectPlatfrom.platID + "", money, account, mOperatorType, time, mSelectMoneySource.getEntityID() + "", remark, managerFee, managerFeeType, this);
            } else {//--修改
                // Values the user did not change come from the original entity, so a modify save
                // can send them untouched.
                int moneySourceID;
                if (mSelectMoneySource == null)
                    moneySourceID = mModifyEntity.jzBankCardID;
                else
                    moneySourceID=mSelectMoneySource.getEntityID();
                String platfromID;
                if (mSelectPlatfrom == null) {
                    platfromID = mModifyEntity.platID;
                }else
                    platfromID = mSelectPlatfrom.platID;
                TallyPresenterImpl.getInstance().ModifyBankHistory(getUser().getUuid(),mMoneyStatus,mModifyEntity.platFundsDetailID+"", platfromID, money, account, mOperatorType, time, moneySourceID+"", remark, managerFee, managerFeeType, this);
            }
        }
    }

    /**
     * Styles the chosen option at 16sp dark and the others at 12sp grey. Every selection on either
     * layout recomputes mMoneyStatus from the refund option and the operation-type label.
     */
    public class myOptionSelectListener extends TallyOptionLayout.SelectListener {

        @Override
        public void select(TallyOptionLayout layout, View view, int index) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setTextColor(0xff4f4f4f);
            if (vManagerFeeOption == layout) {
                // Index 0 shows the currency unit; any other index shows a percent sign.
                tvManagerFeeUnit.setText(index == 0 ? "元" : "%");
            }
            String title = tvOperatorType.getText().toString();
            if ("充值".equals(title)) {
                mMoneyStatus = vRefundStatusOption.open() ? "INVESTED" : "UN_INVESTED" ;
            } else if ("提现".equals(title)) {
                mMoneyStatus = vRefundStatusOption.open() ? "RECEIVED" : "UN_RECEIVED" ;
            } else if ("消费".equals(title)) {
                mMoneyStatus = "-";
            }
        }

        @Override
        public void unSelect(TallyOptionLayout layout, View view, int index) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setTextColor(0xff999999);
        }
    }
}
