/*
 * Form screen that either creates a new bank card or edits one handed over through EntityFactory,
 * then submits it through the tally presenter. setViewData fetches the user and takes out any
 * pending card entity; a non-null entity puts the form in edit mode and fills it in. The card-type
 * action sheet calls clickOtherBtn, which fills the credit-only fields with a dash and disables
 * them for debit cards. saveRecord checks the input and calls addBankCard or modifyBankCard with
 * this fragment as the view. On success the matching callback posts an UpdateAdapterEvent and
 * closes the screen.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.BankHistory.BankCard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.BankCardResult;
import com.velsanor.app.entity.Event.UpdateAdapterEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.BankCardView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ConvertUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;

/**
 * 修改添加银行卡信息
 */
public class AddAndModifyBankCard extends SimpleFragment implements BankCardView, ActionSheetPopup.clickItemListener, View.OnFocusChangeListener, TextWatcher {
    @Bind(R.id.action_bar_title)
    TextView vTitle;
    //银行名称
    @Bind(R.id.bank_name)
    TextView vBankName;
    //卡类型
    @Bind(R.id.card_type)
    TextView tvCardType;
    //卡号4位
    @Bind(R.id.bank_card_last)
    TextView vBankCardLast4Number;
    //账单日
    @Bind(R.id.bill_day)
    TextView vBillDay;
    //最后还款日
    @Bind(R.id.last_refund_day)
    TextView vLastRefundDay;
    //卡片额度
    @Bind(R.id.max_money)
    EditText vMaxMoney;
    //备注
    @Bind(R.id.remark)
    TextView vRemark;

    @Bind(R.id.EditLayout)
    View vLayout;
    @Bind(R.id.EditLayout1)
    View vLayout1;
    @Bind(R.id.EditLayout2)
    View vLayout2;
    @Bind(R.id.EditLayout3)
    View vLayout3;

    private ActionSheetPopup mPopup;
    //储蓄卡，信用卡
    private ActionSheetPopup.ActionItem[] items;
    TallyPresenterImpl mPresenter;
    User mUser;
    BankCardResult.BankCardEntityy mEntity;
    private String mCardType;
    //判断是添加银行记录调用还是银行流水记录调用
    boolean isAddBankHistory;

    /**
     * Hides the soft keyboard before any of the three buttons is handled. The card-type sheet is
     * built on first use and then reused; it takes the items array built in setViewData, so that
     * must already have run.
     */
    @OnClick({R.id.action_bar_back, R.id.save, R.id.card_type})
    public void click(View v) {
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.card_type:
                if (mPopup == null) {
                    mPopup = new ActionSheetPopup(getActivity());
                    mPopup.HandlerItem(items);
                }
                mPopup.ShowPopup(v, this);
                break;
            case R.id.save:
                //提交修改信息
                saveRecord();
                break;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure. A card number shorter than
     * four characters, such as "123", is rejected. The card type is read from tvCardType's text
     * rather than mCardType. Debit cards send empty strings for bill day, repayment day and limit;
     * for example, name "X" with last four "1234" and no mEntity calls addBankCard(uuid, "X",
     * "DEBIT_CARD", "", "1234", "", remark, ""). Credit cards need all three extra fields, which
     * clickOtherBtn cleared to "", so fields left untouched fail the check.
     */
    public void saveRecord() {
        String bankName, bankCardLast4Number, remark;
        bankName = vBankName.getText().toString();
        bankCardLast4Number = vBankCardLast4Number.getText().toString();
        remark = vRemark.getText().toString();


        if (bankName.length() == 0) {
            HintPopup.showHint(mRootView, "银行名称不能为空");
        } else if (bankCardLast4Number.length() < 4) {
            HintPopup.showHint(mRootView, "卡片末四位不能为空");
        } else if (isDebitCard(tvCardType.getText().toString())) {
            //储蓄卡无账单日、最后还款日与卡片额度
            if (mEntity != null) {
                mPresenter.modifyBankCard(mUser.getUuid(), mEntity.getEntityID(), bankName, "DEBIT_CARD",
                        "", bankCardLast4Number, "", remark, "", this);
            } else {
                mPresenter.addBankCard(mUser.getUuid(), bankName, "DEBIT_CARD", "", bankCardLast4Number, "", remark, "", this);
            }
        } else {
            String billDay, lastRefundDay, maxMoney;
            billDay = vBillDay.getText().toString();
            lastRefundDay = vLastRefundDay.getText().toString();
            maxMoney = vMaxMoney.getText().toString();
            if (billDay.length() == 0) {
                HintPopup.showHint(mRootView, "账单日不能为空");
            } else if (lastRefundDay.length() == 0) {
                HintPopup.showHint(mRootView, "最后还款日不能为空");
            } else if (maxMoney.length() == 0) {
                HintPopup.showHint(mRootView, "卡片额度不能为空");
            } else {
                if (mEntity != null) {
                    mPresenter.modifyBankCard(mUser.getUuid(), mEntity.getEntityID(), bankName, "CREDIT_CARD", billDay, bankCardLast4Number
                            , lastRefundDay, remark, maxMoney, this);
                } else {
                    mPresenter.addBankCard(mUser.getUuid(), bankName, "CREDIT_CARD", billDay, bankCardLast4Number, lastRefundDay, remark, maxMoney, this);
                }
            }
        }
    }

    @Override
    protected void HandlerArgs(Bundle args) {
        if(args.containsKey("source")){
            // The flag is true only when the "source" value equals "AddBankHistory" exactly. If
            // the key is absent, the flag keeps its default of false.
            isAddBankHistory = args.getString("source").equals("AddBankHistory");
        }
    }

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    /**
     * Row highlight colours: selectBg marks the focused row and defaultBg restores the previous
     * one.
     */
    final int selectBg = 0xffe6f1ff, defaultBg = 0xffffffff;

    @Override
    public void setViewData() {
        // Lets the window resize for the soft keyboard so the lower fields stay reachable while
        // typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        vBankName.setOnFocusChangeListener(this);
        vBankCardLast4Number.setOnFocusChangeListener(this);
        vBillDay.setOnFocusChangeListener(this);
        vLastRefundDay.setOnFocusChangeListener(this);
        vMaxMoney.setOnFocusChangeListener(this);
        vMaxMoney.addTextChangedListener(this);
        mPresenter = TallyPresenterImpl.getInstance();
        mUser = EntityFactory.getEntity(User.class);
        //不为null为修改银行卡，为null为添加
        mEntity = EntityFactory.RemoveEntity(BankCardResult.BankCardEntityy.class);
        items = new ActionSheetPopup.ActionItem[2];
        final ActionSheetPopup.ActionItem debitItem;
        items[0] = debitItem = new ActionSheetPopup.ActionItem("储蓄卡", "DEBIT_CARD");
        final ActionSheetPopup.ActionItem creditItem;
        items[1] = creditItem = new ActionSheetPopup.ActionItem("信用卡", "CREDIT_CARD");
        if (mEntity != null) {
            vTitle.setText("修改银行卡");
            vBankCardLast4Number.setText(ConvertUtils.ConvertEmpty(mEntity.getCardNo()));
            vBankName.setText(ConvertUtils.ConvertEmpty(mEntity.getBankName()));
            vRemark.setText(ConvertUtils.ConvertEmpty(mEntity.getRemark()));
            // clickOtherBtn runs before the credit fields are filled because it resets them to "";
            // in the other order the loaded values would be wiped. Any card type other than
            // "CREDIT_CARD" is shown as a debit card.
            if (mEntity.getCardType().equals("CREDIT_CARD")) {
                clickOtherBtn(creditItem);
                vBillDay.setText(ConvertUtils.ConvertEmpty(mEntity.getBillDate()));
                vLastRefundDay.setText(ConvertUtils.ConvertEmpty(mEntity.getRepaymentDate()));
                vMaxMoney.setText(ConvertUtils.ConvertEmpty(mEntity.getCreditLimit()));
            } else {
                clickOtherBtn(debitItem);
            }
        } else {
            clickOtherBtn(debitItem);
            vTitle.setText("新增银行卡");
        }
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0xff136fd4;
    }

    @Override
    public int getContentBackgrColor() {
        return 0xffffffff;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.add_bank_card_layout, null);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }


    @Override
    public void delectBankCardSuccess() {
        ToastUtil.showMessage("银行卡删除成功");
    }

    @Override
    public void loadBankCardSuccess(BankCardResult entityList) {

    }


    @Override
    public void addBankCardSuccess() {
        ToastUtil.showMessage("银行卡添加成功");
        // The event carries addBankCardType only when the screen was opened from the
        // add-bank-history source, and 0 otherwise; myBankCardsFragment reloads on either value.
        EventBus.getDefault().post(new UpdateAdapterEvent(isAddBankHistory ? UpdateAdapterEvent.addBankCardType : 0));
        finish();
    }

    @Override
    public void modifyBankCardSuccess() {
        ToastUtil.showMessage("银行卡修改成功");
        EventBus.getDefault().post(new UpdateAdapterEvent(isAddBankHistory ? UpdateAdapterEvent.addBankCardType : 0));
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String message) {
        // Shows the presenter's failure message as a hint over the root view.
        HintPopup.showHint(mRootView, message);
    }

    @Override
    public void onDestroyView() {
        // Drops the user and presenter references once the base class has torn down the view.
        super.onDestroyView();
        mUser = null;
        mPresenter = null;
    }


    @Override
    public void clickCancenBtn() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }

    /**
     * Matches the display title given to items[0], so the text that clickOtherBtn writes into
     * tvCardType decides which branch saveRecord takes.
     */
    boolean isDebitCard(String m) {
        return "储蓄卡".equals(m);
    }

    /**
     * Also called from setViewData to set the starting type. For debit, the three credit fields
     * show "-" and are disabled; for credit, they are emptied and enabled. clickCancenBtn does
     * nothing while mPopup is still null, as it is during setViewData.
     */
    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        tvCardType.setText(item.mTitle);
        mCardType = item.mTag;
        if (isDebitCard(item.mTitle)) {
            vBillDay.setText("-");
            vBillDay.setEnabled(false);
            vLastRefundDay.setText("-");
            vLastRefundDay.setEnabled(false);
            vMaxMoney.setText("-");
            vMaxMoney.setEnabled(false);
        } else {
            vBillDay.setText("");
            vBillDay.setEnabled(true);
            vLastRefundDay.setText("");
            vLastRefundDay.setEnabled(true);
            vMaxMoney.setText("");
            vMaxMoney.setEnabled(true);
        }
        clickCancenBtn();
    }

    private View currFocus;

    /**
     * Maps each input field to the row layout that contains it; vBankName has no mapping, so its
     * own view is highlighted. hasFocus is not checked, so the highlight goes to whichever view
     * reported last. currFocus remembers the highlighted view so only the old and new rows are
     * repainted.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 输入框获得焦点时高亮其所在的行
        if (v == vBillDay) {
            v = vLayout1;
        } else if (v == vLastRefundDay) {
            v = vLayout2;
        } else if (v == vMaxMoney) {
            v = vLayout3;
        } else if (v == vBankCardLast4Number) {
            v = vLayout;
        }
        if (currFocus != v) {
            if (currFocus != null) {
                currFocus.setBackgroundColor(defaultBg);
            }
            (currFocus = v).setBackgroundColor(selectBg);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs only while vMaxMoney has focus, so the values that clickOtherBtn and setViewData
        // set in code are not passed through ViewUtils.limit2Number.
        if (vMaxMoney.isFocused()) {
            ViewUtils.limit2Number(vMaxMoney, s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
