/*
 * Lets the user edit one refund entry's principal, interest and date, and posts the edited bean
 * over the event bus. toModify serializes the bean with LoganSquare into the arguments.
 * setViewData parses it back, strips separators and fills the fields, or shows a hint that closes
 * the screen when no bean was parsed. Typing in either amount recomputes the total in
 * onTextChanged, the date dialog writes back through submit, and the submit button copies the
 * field text into the bean, posts it and finishes.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.NatDebtDetailResult;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.util.NumberFormatUtil;
import com.zennolio.library.utils.ConvertUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ModifyNatDebtRefundFragment extends SimpleFragment implements PopupListener, TextWatcher, View.OnFocusChangeListener, PopupWindow.OnDismissListener {

    @Bind(R.id.principal)
    EditText tvPrincipal;    //本金
    @Bind(R.id.interest)
    EditText tvInterest;     //利息
    @Bind(R.id.money)
    TextView tvMoney;        //总额
    @Bind(R.id.plat_name)
    TextView tvPlatName;     //平台名
    @Bind(R.id.wait_refund_date)
    TextView tvDate;         //到账日期

    /**
     * Same dashed pattern that setViewData produces from the stored date, so both sources display
     * alike.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Stays null when the argument is missing or fails to parse; in that case only the error hint
     * is shown.
     */
    private NatDebtDetailResult.Bean mModify;
    private NewSelectPlatfromResult.AppPlatForm mPlat;
    /**
     * Created on the first date tap and reused afterwards; submit reads its calendar.
     */
    private SelectDateDialog mSelectDate;
    private String mBankID;

    @Override
    public void setViewData() {


        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("modify")){

            try {
                // A parse failure is only printed, leaving mModify null, which leads to the hint
                // branch below.
                mModify = LoganSquare.parse(bundle.getString("modify"),NatDebtDetailResult.Bean.class);
            } catch (IOException e) {
                e.printStackTrace();
            }

            tvPlatName.setText(bundle.getString("bankName",""));
            mBankID = bundle.getString("bankID","");
        }


        if (mModify == null){
            HintPopup.showHint(tvMoney,"内部错误,请退出再试");
            // Dismissing the hint calls onDismiss, which finishes this fragment.
            HintPopup.setDimissListener(this);
        } else {

            // Both amount fields share this watcher and focus listener; onTextChanged tells them
            // apart by focus.
            tvPrincipal.addTextChangedListener(this);
            tvPrincipal.setOnFocusChangeListener(this);
            tvInterest.addTextChangedListener(this);
            tvInterest.setOnFocusChangeListener(this);
            // A dotted date becomes a dashed one, matching the format used by submit.
            tvDate.setText(mModify.returnDate.replace(".","-"));

            String dueInterest = mModify.interest;
            String principalS = mModify.pricipal.replace(",","");
            String interestS;

            // Everything from the first "(" onward is dropped and commas are removed; for example
            // "1,200.50(...)" becomes "1200.50".
            if (dueInterest.contains("(")){
                interestS = dueInterest.substring(0,dueInterest.indexOf("(")).replace(",","");
            } else {
                interestS = dueInterest.replace(",","");
            }

            double money = ConvertUtils.ConvertDouble(principalS);
            double interest = ConvertUtils.ConvertDouble(interestS);
            // Example: principal "10,000" and interest "350.5" give 10350.5, which
            // NumberFormatUtil formats before the unit is added.
            double count = money + interest;

            // The watcher is already attached, so each of these setText calls also runs
            // onTextChanged.
            tvPrincipal.setText(principalS + "元");
            tvInterest.setText(interestS + "元");
            tvMoney.setText(NumberFormatUtil.format(count) + "元");

        }
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.modify_nat_debt_refund_layout);
    }

    @OnClick({R.id.action_bar_back,R.id.wait_refund_date,R.id.submit})
    public void click(View view){

        // The keyboard is hidden before any of the three actions.
        ViewUtils.hideInputMethod(getActivity());
        switch (view.getId()){
            case R.id.action_bar_back:   //返回
                finish();
                break;
            case R.id.submit:   //提交

                // The unit suffix and commas are stripped, so the bean holds plain number strings;
                // the date is stored exactly as displayed.
                mModify.pricipal = tvPrincipal.getText().toString().replace("元","").replace(",","");
                mModify.interest = tvInterest.getText().toString().replace("元","").replace(",","");
                mModify.returnDate = tvDate.getText().toString();
                // The bean itself is the event, so subscribers receive a NatDebtDetailResult.Bean.
                EventBus.getDefault().post(mModify);
                finish();
                break;
            case R.id.wait_refund_date:   //日期选择
                if (mSelectDate == null){
                    mSelectDate = new SelectDateDialog(getActivity(),this);
                }
                mSelectDate.showPopup(view);
                break;
        }
    }

    @Override
    public void submit() {
        // mSelectDate exists here because click creates the dialog before showing it.
        Calendar calendar = mSelectDate.getCalendarData();
        String time = format.format(calendar.getTime());
        tvDate.setText(time);
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    public static ModifyNatDebtRefundFragment toModify(String bankName,String bankID,NatDebtDetailResult.Bean detailBean) {

        ModifyNatDebtRefundFragment f = new ModifyNatDebtRefundFragment();
        Bundle bundle = new Bundle();
        try {
            // If serialization throws, none of the three keys are stored, and setViewData then
            // falls into the error hint.
            bundle.putString("modify",LoganSquare.serialize(detailBean));
            bundle.putString("bankName",bankName);
            bundle.putString("bankID",bankID);
        } catch (IOException e) {
            e.printStackTrace();
        }
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Only the focused field is passed to limit2Number; while setViewData fills the fields
        // neither may be focused, so only the total is recomputed.
        if (tvPrincipal.isFocused()){
            ViewUtils.limit2Number(tvPrincipal,'元',s);
        } else if (tvInterest.isFocused()){
            ViewUtils.limit2Number(tvInterest,'元',s);
        }
        String moneyStr = tvPrincipal.getText().toString().replace("元","").replace(",","");
        String interestStr = tvInterest.getText().toString().replace("元","").replace(",","");
        double money = ConvertUtils.ConvertDouble(moneyStr);

        // A lone "-" counts as zero while a negative interest is still being typed.
        double interest = "-".equals(interestStr) ? 0 : ConvertUtils.ConvertDouble(interestStr);
        double max = money + interest;

        // A zero sum shows the fixed "0.00元" text instead of the formatter's output.
        if (max == 0.00f){
            tvMoney.setText("0.00元");
        } else {
            tvMoney.setText(NumberFormatUtil.format(max) + "元");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // place the cursor before the trailing unit character
        if (hasFocus){
            final EditText view = (EditText) v;
            final int length = view.length();
            // The length is taken at focus time; "500元" has length 4, so the cursor goes to index
            // 3. Text of length 1 or less is left alone.
            if (length > 1){
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setSelection(length - 1);
                    }
                },100);
            }
        }
    }

    @Override
    public void onDismiss() {
        finish();
    }

}
