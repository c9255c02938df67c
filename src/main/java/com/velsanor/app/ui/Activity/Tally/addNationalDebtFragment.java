/*
 * A form for adding or editing a national debt record. setViewData pre-fills the form from its
 * arguments: a serialized NatDebtDetailResult under "modify" for edit mode, or a bank name and id
 * for add mode. Bank choices arrive through the EventBus receiveBank handlers, and the date and
 * repayment type come from popup callbacks. save validates the fields, raises requestNet and calls
 * addNationalDebt with this fragment as the view. loadSuccess and loadFaile then either finish the
 * fragment or show the error and allow another save.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.BaseBank;
import com.velsanor.app.entity.Event.ModifyInvestEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.NatDebtDetailResult;
import com.velsanor.app.entity.SelectBankResult;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.util.EditViewUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The interfaces let this fragment receive network results, date-dialog submit and cancel, focus
 * and text changes for the amount and rate fields, and repayment-type selections.
 */
public class addNationalDebtFragment extends SimpleFragment
        implements NewBaseView, PopupListener, View.OnFocusChangeListener, TextWatcher
        , ActionSheetPopup.clickItemListener {
    @Bind(R.id.buy_channel)
    TextView tvChannel;
    @Bind(R.id.remark)
    EditText etRemark;
    @Bind(R.id.name)
    TextView tvName;
    @Bind(R.id.money)
    EditText tvMoney;
    @Bind(R.id.rate)
    EditText tvRate;
    @Bind(R.id.date)
    TextView tvDate;
    @Bind(R.id.refund_type)
    TextView tvRefundType;
    @Bind(R.id.limit_date)
    TextView tvLimitTime;

    /**
     * Set to true once a save request is sent and reset only in loadFaile. While true, further
     * save clicks are ignored.
     */
    boolean requestNet;
    /**
     * Gives the default date text as four-digit year, month and day joined by hyphens, the same
     * shape edit mode produces from investDate.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private SelectDateDialog mSelectDate;
    /**
     * Holds the repayment-type key sent to the server. Edit data or a selection from the action
     * sheet replaces it.
     */
    private String mRefundType ="EVERY_YEAR_PAY_INTEREST";
    private SelectBankResult.CustomBank mCustomBank;
    private BaseBank mBank;
    private String mBankID;
    /**
     * Non-null means edit mode. It changes the title, the post-save behaviour and the id sent with
     * the request.
     */
    private NatDebtDetailResult mModify;

    @Override
    public View getContentView() {
        return View.inflate(getActivity(),R.layout.fragment_add_national_debt,null);
    }

    @Override
    public void setViewData() {
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            try {
                // If parsing fails, the error is only printed and mModify stays null. Without a
                // "bankID" key the form then gets no prefill and no default date.
                if(bundle.containsKey("modify")) {
                    mModify = LoganSquare.parse(bundle.getString("modify"), NatDebtDetailResult.class);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(mModify != null)
            {
                ((TextView)findView(R.id.action_bar_title)).setText("修改国债");
                tvChannel.setText(mModify.bankName);
                tvName.setText(mModify.natDebtName);
                // The amount gets the ¥ prefix that onTextChanged maintains and loses its
                // thousands separators, so "12,000.00" becomes "¥12000.00".
                tvMoney.setText("¥"+mModify.pricipal.replace(",",""));
                tvDate.setText(mModify.investDate.replace(".","-"));
                tvLimitTime.setText(mModify.limitTime);
                // The percent sign and commas are stripped, so "4.5%" becomes "4.5".
                tvRate.setText(mModify.yearRate.replace("%","").replace(",",""));
                mRefundType = mModify.repaymentType;
                tvRefundType.setText(mModify.repaymentTypeName);
                etRemark.setText(mModify.remark);

            }
            else if(bundle.containsKey("bankID")){
                tvChannel.setText(bundle.getString("bankName"));
                mBankID = bundle.getString("bankID");
                tvDate.setText(format.format(Calendar.getInstance().getTime()));
            }
        }
        else {
            tvDate.setText(format.format(Calendar.getInstance().getTime()));
        }

        // Listeners are attached after the prefill, so the setText calls above do not run the
        // formatting in onTextChanged.
        tvMoney.setOnFocusChangeListener(this);
        tvRate.setOnFocusChangeListener(this);
        tvMoney.addTextChangedListener(this);
        tvRate.addTextChangedListener(this);
    }

    @OnClick({R.id.action_bar_back,R.id.save,R.id.date,R.id.refund_type,R.id.buy_channel})
    public void click(View view)
    {
        ViewUtils.hideInputMethod(getActivity());
        switch (view.getId())
        {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.save:
                // save sets requestNet only after validation passes, so a failed validation leaves
                // the button usable for another try.
                synchronized (this)
                {
                    if(!requestNet)save();
                }
                break;
            case R.id.date:
                // The dialog is created lazily and reused; submit later reads its calendar.
                if(mSelectDate == null)mSelectDate = new SelectDateDialog(getActivity(),this);
                mSelectDate.showPopup(view);
                break;
            case R.id.refund_type:
                // The sheet is built once from two parallel string arrays: display titles and
                // their keys. clickOtherBtn stores the chosen key.
                if(mSheetPopup == null)
                {
                    mSheetPopup = new ActionSheetPopup(getActivity());
                    mSheetPopup.HandlerItem(ActionSheetPopup.createItemByArray("还款方式",
                            getResources().getStringArray(R.array.NationalDebtType),
                            getResources().getStringArray(R.array.NationalDebtTypeKey)));
                }
                mSheetPopup.ShowPopup(view,this);
                break;
            case R.id.buy_channel:
                // The chosen bank comes back through one of the receiveBank subscribers, not as a
                // return value.
                openFragmentLeft(new SelectBankFragment());
                break;
            default:
                break;
        }
    }

    private void save()
    {
        if(mRootView == null)return;
        // The bank requirement is met by any of four sources: a picked bank, a custom bank, the
        // record being edited, or an id passed to toAdd.
        if(mCustomBank == null && mBank == null && mModify ==null&& TextUtils.isEmpty(mBankID))
        {
            HintPopup.showHint(mRootView,"请选择银行");
            return;
        }
        // The text is sent unchanged, so it carries any ¥ prefix added by onTextChanged or by the
        // edit prefill.
        String money = tvMoney.getText().toString();
        if(money.length() == 0)
        {
            HintPopup.showHint(mRootView,"请输入金额");
            return;
        }

        if(tvName.getText().length() == 0)
        {
            HintPopup.showHint(mRootView,"请输入国债名称");
            return;
        }
        String limit = tvLimitTime.getText().toString();
        if(limit.length() == 0)
        {
            HintPopup.showHint(mRootView,"请输入期限");
            return;
        }

        if(tvRate.getText().length() ==0)
        {
            HintPopup.showHint(mRootView,"请输入年利率");
            return;
        }

        // requestNet is raised before the request so that a second tap during the call is ignored.
        requestNet = true;
        String bankID ="";
        // Bank id precedence: a picked bank, then a custom bank, then the edited record's bank,
        // then the id passed to toAdd.
        if(mBank != null)bankID = mBank.bankID;
        else if(mCustomBank != null)bankID = mCustomBank.bankID;
        else if(mModify != null)bankID = mModify.bankID;
        else if(!TextUtils.isEmpty(mBankID))bankID = mBankID;
        // An empty record id is sent when adding; the existing nationalDebtID is sent when
        // modifying.
        getNewApi().addNationalDebt(getUser().getUuid(),tvName.getText().toString(),money
                ,mRefundType,"Y",limit,tvRate.getText().toString(),bankID
                ,tvDate.getText().toString(),etRemark.getText().toString()
                , mModify ==null?"":mModify.nationalDebtID,this);

        analyzeUtil.analyze(getActivity(),"198");
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Results that arrive after the view is gone, or when invalidSelf reports true, are
        // dropped.
        if(mRootView == null||invalidSelf())return;
        HttpResult result = HttpResult.parseObject(msg,HttpResult.class);

        // A business failure is routed to loadFaile with the server's errorMsg, which also clears
        // requestNet.
        if(result.bizSuccess)
        {
            // In edit mode the fragment finishes and posts ModifyInvestEvent. In add mode it
            // notifies AccountBookHelper instead. requestNet is not reset on success because the
            // fragment closes.
            if(mModify != null)
            {
                finish();
                EventBus.getDefault().post(new ModifyInvestEvent());
            }
            else
            {
                AccountBookHelper.getInstance().addTallySuccess();
                finish();
            }
        }
        else
        {
            loadFaile(type,result.errorMsg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if(mRootView == null||invalidSelf())return;
        HintPopup.showHint(mRootView,msg);
        requestNet = false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void submit() {
        // Only the date dialog calls submit, and it is created in click before it is shown, so
        // mSelectDate is set here.
        Calendar calendar = mSelectDate.getCalendarData();
        tvDate.setText(TimeUtils.formatCalendar2(calendar));
    }

    @Override
    public void cancel() {

    }

    private EditText currFocus;
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only tvMoney and tvRate register this listener, so the EditText casts hold. currFocus
        // records the last field to gain focus.
        if (hasFocus) {
            if (currFocus != null) {
                EditViewUtil.handlerFocus((EditText) v, false);
            }
            currFocus = (EditText) v;
            EditViewUtil.handlerFocus(currFocus, true);
        } else {
            EditViewUtil.handlerFocus((EditText) v, false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText editText = null;
        // For the amount field, take an empty field where "5" is typed: s has length 1, so the
        // field becomes "¥5" with the cursor at the end. That setText fires this method again with
        // length 2, which reaches limit2Number. Deleting back to a lone "¥" clears the field.
        if(tvMoney.isFocused())
        {
            if(s.length() ==1)
            {
                if('¥' == s.charAt(0))
                {
                    tvMoney.setText("");
                }
                else {
                    StringBuilder builder = new StringBuilder(2);
                    builder.append('¥').append(s);
                    tvMoney.setText(builder.toString());
                    tvMoney.setSelection(builder.length());
                }
                return;
            }
            else if(s.length()>1)
            {
                editText = tvMoney;
            }
        }
        else if(tvRate.isFocused())
        {
            // The rate field gets no prefix and always goes to limit2Number when it is non-empty.
            editText = tvRate;
        }

        // Empty fields are skipped, so clearing a field causes no further edits.
        if (editText != null && editText.getText().length() > 0) {
            ViewUtils.limit2Number(editText, s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    protected void handlerStatusBarFont() {
    }

    private ActionSheetPopup mSheetPopup;

    @Override
    public void clickCancenBtn() {
        // The sheet is reused, so it is only dismissed here, not discarded.
        mSheetPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        // The item's title is shown to the user, and its tag becomes the key sent on save.
        tvRefundType.setText(item.mTitle);
        mRefundType = item.mTag;
        clickCancenBtn();
    }

    /**
     * Builds an edit-mode fragment by serializing the record into the "modify" argument. If
     * serialization fails, the bundle has no keys that setViewData recognises.
     */
    public static addNationalDebtFragment toModify(NatDebtDetailResult entity)
    {
        addNationalDebtFragment fragment = new addNationalDebtFragment();
        Bundle bundle = new Bundle();
        try {
            bundle.putString("modify",LoganSquare.serialize(entity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds an add-mode fragment with a preselected bank. setViewData shows bankName and keeps
     * bankID as the last-resort bank source in save.
     */
    public static addNationalDebtFragment toAdd(String bankName,String bankID){
        addNationalDebtFragment fragment = new addNationalDebtFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bankName",bankName);
        bundle.putString("bankID",bankID);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Returning true opts this fragment into EventBus binding, which the two receiveBank
     * subscribers depend on.
     */
    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * A picked bank does not clear mCustomBank, but save prefers mBank when both are set.
     */
    @Subscribe
    public void receiveBank(BaseBank bank)
    {
        mBank = bank;
        tvChannel.setText(bank.bankName);
    }

    /**
     * A custom bank is used in save only when no bank from the list has been picked.
     */
    @Subscribe
    public void receiveBank(SelectBankResult.CustomBank bank)
    {
        mCustomBank = bank;
        tvChannel.setText(bank.bankName);
    }
}
