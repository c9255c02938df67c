/*
 * Lets the user edit one pending refund record. setViewData takes the record from EntityFactory,
 * fills the principal, interest, deduction, total, platform and date views, and listens to the two
 * editable amount fields. Every edit to those fields recomputes the total as principal plus
 * interest plus deduction. Submit writes the edited values back onto the same record, hands it to
 * EntityFactory again and finishes. If no record is found, a hint is shown and dismissing it
 * finishes the fragment. The date picker reports back through submit(), which can only run after a
 * date click has created mSelectDate.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.WaitRefundDetailResult;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.util.NumberFormatUtil;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ConvertUtils;
import com.zennolio.library.utils.ViewUtils;

import java.text.SimpleDateFormat;

public class ModifyRefundFragment extends SimpleFragment implements PopupListener ,TextWatcher ,View.OnFocusChangeListener ,PopupWindow.OnDismissListener{

    @Bind(R.id.principal)   EditText            tvPrincipal;
    @Bind(R.id.interest)    EditText            tvInterest;
    @Bind(R.id.money)       TextView            tvMoney;
    @Bind(R.id.moneyAward)  TextView            tvMoneyAward;
    @Bind(R.id.plat_name)   TextView            tvPlatName;
    @Bind(R.id.wait_refund_date)
    TextView            tvDate;

    /**
     * Created on the first date click and reused after that.
     */
    private SelectDateDialog mSelectDate;
    /**
     * Gives the day-level date text that submit() writes into tvDate.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private NewSelectPlatfromResult.AppPlatForm  mPlat;
    /**
     * The record being edited; it stays null when EntityFactory had none to give.
     */
    private WaitRefundDetailResult.WaitRefundDetailBean mModifyEntity;


    @Override
    public void setViewData() {
        // Takes the record out of EntityFactory; the submit branch of click puts it back with
        // AddEntity.
        mModifyEntity= EntityFactory.RemoveEntity(WaitRefundDetailResult.WaitRefundDetailBean.class);

        if (mModifyEntity == null){
            HintPopup.showHint(tvMoney,"内部错误,请退出再试");
            // Registers this fragment, so dismissing the hint calls onDismiss, which finishes the
            // fragment.
            HintPopup.setDimissListener(this);
        }else {
            // The listeners are attached before the setText calls below, so those calls already
            // trigger onTextChanged.
            tvPrincipal.addTextChangedListener(this);
            tvPrincipal.setOnFocusChangeListener(this);

            tvInterest.addTextChangedListener(this);
            tvInterest.setOnFocusChangeListener(this);

            tvPlatName.setText(mModifyEntity.platName);
            tvDate.setText(mModifyEntity.returnDate);

            String dueInterest=  mModifyEntity.dueInterest;
            // Commas are stripped so the value parses, e.g. "1,000.50" becomes "1000.50".
            String principal = mModifyEntity.principal.replace(",","");
            String interest;

            // 含括号时只取括号前的部分
            if(dueInterest.contains("(")){
                // For example, "1,234.50(x)" becomes "1234.50".
                interest=dueInterest.substring(0,dueInterest.indexOf("(")).replace(",","");
            }else {
                interest=dueInterest.replace(",","");
            }

            // 扣款金额为空时按0.00计算
            String deductCash = TextUtils.isEmpty(mModifyEntity.deductCash) ?"0.00":mModifyEntity.deductCash;
            deductCash = deductCash.replace(",","");

            double fPrincipal = ConvertUtils.ConvertDouble(principal);// 本金
            double fInterest  = ConvertUtils.ConvertDouble(interest);  // 利息
            double fDeductCash= ConvertUtils.ConvertDouble(deductCash);// 扣款金额

            // For example, principal 1000, interest 12.5 and deduction 0 give 1012.5.
            double fTotal = fPrincipal+fInterest+fDeductCash;         // 总金额

            // A total is computed only when the record has none; a zero total is stored as the
            // literal "0.00".
            if (TextUtils.isEmpty(mModifyEntity.totalRealMoney)){
                if(fTotal == 0.0f){
                    mModifyEntity.totalRealMoney = "0.00";
                }else {
                    mModifyEntity.totalRealMoney = NumberFormatUtil.format(fTotal);
                }
            }

            // The 元 suffix added here is stripped again by onTextChanged and by submit before
            // parsing.
            tvPrincipal.setText(principal+"元");
            tvInterest.setText(interest+"元");

            // This runs after the setText calls above, so the record's totalRealMoney overwrites
            // the total that onTextChanged just recomputed.
            tvMoney.setText(mModifyEntity.totalRealMoney+"元");
            tvMoneyAward.setText(deductCash+"元");
        }
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.modify_refund_layout);
    }
    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @OnClick({R.id.action_bar_back,R.id.wait_refund_date,R.id.submit})
    public void click(View v){
        // The soft keyboard is hidden before any click is handled.
        ViewUtils.hideInputMethod(getActivity());

        switch (v.getId()){
            case R.id.action_bar_back:
                finish();
                break;

            case R.id.wait_refund_date:
                if(mSelectDate==null){
                    // Passes this fragment as PopupListener, so the picker's confirm and cancel
                    // reach submit() and cancel().
                    mSelectDate = new SelectDateDialog(getActivity(),this);
                }
                mSelectDate.showPopup(v);

                break;

            case R.id.submit:

                // Strips the suffix and commas, for example "1,000.50元" becomes "1000.50".
                String[] params={tvPrincipal.getText().toString().replace("元","").replace(",",""),tvInterest.getText().toString().replace("元","").replace(",","")};
                String deductCash = tvMoneyAward.getText().toString().replace("元","").replace(",","");
                double deduct = ConvertUtils.ConvertDouble(deductCash);//扣款金额

                double money = ConvertUtils.ConvertDouble(params[0]);//本金
                double interest = ConvertUtils.ConvertDouble(params[1]);//利息

                mModifyEntity.principal = ""+ConvertUtils.get2Float(money);
                // The total is recomputed from the current field values and is not read from
                // tvMoney.
                mModifyEntity.totalRealMoney = NumberFormatUtil.format(money+ interest+deduct)+"";//总额
                mModifyEntity.interest = ConvertUtils.get2Float(interest);

                mModifyEntity.returnDate = tvDate.getText().toString();

                // Puts the edited record back so it can be fetched from EntityFactory after this
                // fragment finishes.
                EntityFactory.AddEntity(mModifyEntity);
                finish();
                break;
        }
    }

    @Override
    public void submit() {

        // mSelectDate is non-null here because the picker only opens after click has created it.
        String time = format.format(mSelectDate.getCalendarData().getTime());

        tvDate.setText(time);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Only the field that has focus is passed through limit2Number; a text change while
        // neither field has focus only recomputes the total.
        if(tvPrincipal.isFocused()){
            ViewUtils.limit2Number(tvPrincipal,'元',s);
        }else if(tvInterest.isFocused()){
            ViewUtils.limit2Number(tvInterest,'元',s);
        }

        String money       = tvPrincipal.getText().toString().replace("元","").replace(",","");
        String interest    = tvInterest.getText().toString().replace("元","").replace(",","");
        String deductCash  = tvMoneyAward.getText().toString().replace("元","").replace(",","");

        double fMoney      = ConvertUtils.ConvertDouble(money);
        // A lone "-" counts as 0 for interest and deduction, but principal has no such check.
        double fInterest   = "-".equals(interest) ? 0 : ConvertUtils.ConvertDouble(interest);
        double fDeductCash = "-".equals(deductCash) ? 0 : ConvertUtils.ConvertDouble(deductCash);

        double fTotal = fMoney+fInterest+fDeductCash;

        // For example, 100 + 0 + 0 shows the formatted 100 followed by 元, while a zero sum shows
        // "0.00元".
        if(fTotal == 0.0f){
            tvMoney.setText("0.00元");
        }else {
            tvMoney.setText(NumberFormatUtil.format(fTotal)+"元");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            final EditText view = (EditText) v;

            // The length includes the trailing 元, so for "100元" (length 4) the cursor goes to
            // index 3.
            final  int length = view.length();

            // 光标移到"元"字之前
            if(length > 1){
                // The selection is posted with a 100 ms delay, so it is applied after this focus
                // callback returns rather than inside it.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setSelection(length-1);
                    }
                },100);
            }
        }
    }

    @Override
    public void onDismiss () {
        // Only reached through the hint dismiss listener that setViewData sets when the record is
        // missing.
        finish();
    }
}
