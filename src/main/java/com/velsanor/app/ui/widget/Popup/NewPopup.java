/*
 * One reusable input popup that switches among numbered modes (mStyle 1 to 12) for entering an
 * amount with a date, a date only, a share count, a remark, or a bank name. Each mode setter first
 * applies its per-call values, then returns early when the popup is already in that mode, so
 * titles, hints and row visibility change only on a mode switch. handlerEdit shows either the
 * remark field or the money field. onTextChanged, shared by both fields, enables submit and keeps
 * a leading ¥ on money. The date row opens a SelectDateDialog that reports back through this
 * class's own PopupListener methods. The caller reads getParams after its submit callback.
 */
package com.velsanor.app.ui.widget.Popup;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.popup.BasePopup;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;

public class NewPopup extends BasePopup implements TextWatcher, View.OnClickListener, PopupListener {
    /**
     * Formats the date chosen in SelectDateDialog into tvDate as year-month-day.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private final PopupListener mListener;
    EditText etMoney;
    EditText etRemark;
    View close;
    View vSubmit;
    TextView tvDate;
    View vMoneyLayout;
    private SelectDateDialog mSelectDate;
    private final TextView tvTitle;
    private final TextView tvDateSrc;
    private final View vDateLayout;
    private final View vDivider;
    /**
     * Current mode: 0 until a setter runs. Modes 8, 10 and 11 edit the remark field, and mode 4 is
     * date only.
     */
    public int mStyle;
    /**
     * Anchor from the last showPopup. It is reused to anchor the date dialog and held weakly so
     * the popup does not keep the view alive.
     */
    private WeakReference<View> mAttentView;

    public NewPopup(Context context, PopupListener listener) {
        super(context);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.mListener = listener;
        etMoney = findView(R.id.money);
        etRemark = findView(R.id.remark);
        etMoney.addTextChangedListener(this);
        etRemark.addTextChangedListener(this);
        close = findView(R.id.clear);
        close.setOnClickListener(this);
        getRootView().setOnClickListener(this);
        findView(R.id.popup_cancel).setOnClickListener(this);
        vSubmit = findView(R.id.popup_submit);
        vSubmit.setOnClickListener(this);
        // tvDate below is this same select_date view.
        findView(R.id.select_date).setOnClickListener(this);
        tvDate = findView(R.id.select_date);
        tvTitle = findView(R.id.title);
        tvDateSrc = findView(R.id.date_desrc);
        vMoneyLayout = findView(R.id.money_layout);
        vDateLayout = findView(R.id.date_layout);
        vDivider = findView(R.id.divider);
    }

    /**
     * The hint is reset on every call. Title, labels and visibility are set only when switching
     * into mode 1.
     */
    public void setInStyle() {
        etMoney.setHint("金额");
        if (mStyle == 1) {
            return;
        }
        mStyle = 1;
        handlerEdit();
        tvTitle.setText("请输入转入金额");
        tvDateSrc.setText("转入时间");
        // Makes the date and money rows visible again if an earlier mode hid them.
        if (vDateLayout.getVisibility() == View.GONE) {
            vDateLayout.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
        }
        if (vMoneyLayout.getVisibility() == View.GONE) {
            vMoneyLayout.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
        }
    }

    public void setOutStyle(String hint) {
        etMoney.setHint(hint);
        if (mStyle == 2) {
            return;
        }
        mStyle = 2;
        handlerEdit();
        tvTitle.setText("请输出转出金额");
        tvDateSrc.setText("转出时间");
        if (vDateLayout.getVisibility() == View.GONE) {
            vDateLayout.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
        }
        if (vMoneyLayout.getVisibility() == View.GONE) {
            vMoneyLayout.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
        }
    }

    public void setModifyInterest(String hint, String interest) {
        // Setting the text fires onTextChanged, which applies the ¥ and number-limit handling to
        // the new value.
        etMoney.setText(StringUtils.filterMoney(interest));
        tvTitle.setText(hint);
        if (mStyle == 3) {
            return;
        }
        mStyle = 3;
        handlerEdit();
        if (vDateLayout.getVisibility() == View.VISIBLE) {
            vDateLayout.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }
        if (vMoneyLayout.getVisibility() == View.GONE) {
            vMoneyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Date-only mode: the money row is hidden. onTextChanged keeps submit enabled on an empty
     * amount only in this mode.
     */
    public void setBankTakeOut() {
        if (mStyle == 4) {
            return;
        }
        mStyle = 4;
        handlerEdit();
        tvTitle.setText("请选择取出时间");
        tvDateSrc.setText("取出时间");
        if (vDateLayout.getVisibility() == View.GONE) {
            vDateLayout.setVisibility(View.VISIBLE);
        }
        if (vMoneyLayout.getVisibility() == View.VISIBLE) {
            vMoneyLayout.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }
    }

    public void setModifyCurrent(String money) {
        etMoney.setText(money);
        etMoney.setHint("金额");
        if (mStyle == 5) {
            return;
        }
        mStyle = 5;
        handlerEdit();
        tvTitle.setText("修改银行活期");
        if (vDateLayout.getVisibility() == View.VISIBLE) {
            vDateLayout.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }
        if (vMoneyLayout.getVisibility() == View.GONE) {
            vMoneyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setStockPrice(String price) {
        etMoney.setText(price);
        etMoney.setHint("股票成本");
        if (mStyle == 6) {
            return;
        }
        mStyle = 6;
        handlerEdit();
        tvTitle.setText("修改成本");
        if (vDateLayout.getVisibility() == View.VISIBLE) {
            vDateLayout.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }
        if (vMoneyLayout.getVisibility() == View.GONE) {
            vMoneyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setModifyManagerFee(String fee) {
        // "0.00" becomes an empty field, so the hint shows. Any other fee is given the ¥ up front,
        // for example "12.5" becomes "¥12.5", so onTextChanged does not add a second one.
        etMoney.setText("0.00".equals(fee) ? "" : "¥" + fee);
        etMoney.setHint("手续费");
        if (mStyle == 7) {
            return;
        }
        mStyle = 7;
        handlerEdit();
        tvTitle.setText("修改手续费");
        if (vDateLayout.getVisibility() == View.VISIBLE) {
            vDateLayout.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }
        if (vMoneyLayout.getVisibility() == View.GONE) {
            vMoneyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setModifyRemark(String reremak) {
        // "-" means there is no remark, and the field keeps whatever text it already had.
        if (!"-".equals(reremak)) {
            etRemark.setText(reremak);
        }
        // Hides the clear button, which applies only to the money field.
        close.setVisibility(View.GONE);
        if (mStyle == 8) {
            return;
        }
        mStyle = 8;
        handlerEdit();
        tvTitle.setText("修改备注");
        if (vDateLayout.getVisibility() == View.VISIBLE) {
            vDateLayout.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }
        if (vMoneyLayout.getVisibility() == View.GONE) {
            vMoneyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after mStyle is updated. Remark modes 8, 10 and 11 show etRemark and hide etMoney
     * and its clear button. All other modes show etMoney.
     */
    void handlerEdit() {
        if (mStyle == 8 || mStyle == 10 || mStyle == 11) {
            etRemark.setVisibility(View.VISIBLE);
            etMoney.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
        } else {
            etRemark.setVisibility(View.GONE);
            etMoney.setVisibility(View.VISIBLE);
        }
    }


    public void setModifyCount(String count) {
        etMoney.setText(count);
        etMoney.setHint("份额");
        // Mode 9 holds a share count. onTextChanged returns before its ¥ handling in this mode.
        if (mStyle == 9) {
            return;
        }
        mStyle = 9;
        handlerEdit();
        tvTitle.setText("修改申购份额");
        if (vDateLayout.getVisibility() == View.VISIBLE) {
            vDateLayout.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }
        if (vMoneyLayout.getVisibility() == View.GONE) {
            vMoneyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.bank_operator_layout, null);
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
        // Stored for the date dialog, which is opened against the same anchor.
        mAttentView = new WeakReference<View>(view);
        // Runs the clear button's handler, which empties the money field. The remark field is not
        // reset here.
        close.callOnClick();
        tvDate.setText(TimeUtils.formatDateYYYY_MM_DD(null));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While the remark field has focus, only its length matters: submit is enabled when it is
        // non-empty, and none of the money formatting runs.
        if (etRemark.isFocused()) {
            vSubmit.setEnabled(etRemark.length() > 0);
            return;
        }
        // Non-empty money is shown larger and blue with the clear button visible. Empty money
        // reverts to 13 sp gray, and submit stays enabled only in the date-only mode 4.
        if (s.length() > 0) {
            etMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            etMoney.setTextColor(0xff337eee);
            close.setVisibility(View.VISIBLE);
            vSubmit.setEnabled(true);
        } else {
            etMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            etMoney.setTextColor(0xff3a3a3a);
            close.setVisibility(View.GONE);
            vSubmit.setEnabled(mStyle == 4);
        }
        if (mStyle == 9) {
            //份额
            return;
        }
        // Example: typing "5" into an empty field becomes "¥5" with the cursor at the end. That
        // setText re-enters here with length 2 and goes to the limit branch. Deleting back to a
        // lone "¥" clears the field, so a bare symbol never stays.
        if (s.length() == 1) {
            if ('¥' == s.charAt(0)) {
                etMoney.setText("");
            } else {
                StringBuilder builder = new StringBuilder(2);
                builder.append('¥').append(s);
                etMoney.setText(builder.toString());
                etMoney.setSelection(builder.length());
            }
        } else if (s.length() > 0) {
            // Mode 6, the stock cost, uses limitNumber with 4. Every other mode uses limit2Number.
            if (mStyle == 6) {
                ViewUtils.limitNumber(etMoney, s, 4);
            } else {
                ViewUtils.limit2Number(etMoney, s);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onClick(View v) {
        // The clear button's id matches no case below, so emptying the field is all it does.
        if (v == close) {
            etMoney.setText("");
        }
        switch (v.getId()) {
            case R.id.popup_cancel: {
                mListener.cancel();
                dismiss();
                break;
            }
            case R.id.select_date: {
                // Nothing happens if the anchor view has already been collected.
                View tView = mAttentView.get();
                if (tView != null) {
                    // The cast requires the popup to be built with an Activity context.
                    ViewUtils.hideInputMethod((Activity) mContext, etMoney);
                    // Created once and reused, with this popup as its listener, so the chosen date
                    // comes back through submit().
                    if (mSelectDate == null) {
                        mSelectDate = new SelectDateDialog(mContext, this);
                    }
                    mSelectDate.showPopup(tView);
                }
                break;
            }
            case R.id.popup_submit: {
                // The listener is notified before the dismiss.
                mListener.submit();
                dismiss();
                break;
            }
        }
    }

    //获取参数  输入框  选择时间
    public String[] getParams() {
        // Returns {value, date}. Remark modes return the remark text. Other modes return the money
        // text with ¥ removed, for example "¥12.50" becomes "12.50". The date text is included
        // even in modes that hide the date row.
        return new String[]{(mStyle == 8 || mStyle == 10 || mStyle == 11) ?
                etRemark.getText().toString()
                : etMoney.getText().toString().replace("¥", ""),
                tvDate.getText().toString()};
    }


    @Override
    public void submit() {
        // Called only by the SelectDateDialog created in onClick, so mSelectDate is set by the
        // time this runs.
        tvDate.setText(format.format(mSelectDate.getCalendarData().getTime()));
    }

    @Override
    public void cancel() {

    }

    public boolean isModifyInterestStyle() {
        return mStyle == 3;
    }

    public boolean isModifyCurrentStyle() {
        return mStyle == 5;
    }

    public boolean isInStyle() {
        return mStyle == 1;
    }

    public void setAddBankStyle() {
        close.setVisibility(View.GONE);
        // The bank name field is cleared on every call, not only on a mode switch.
        etRemark.setText("");
        if (mStyle == 10) {
            return;
        }
        mStyle = 10;
        handlerEdit();
        etRemark.setHint("请输入银行名称");
        tvTitle.setText("自定义银行");
        if (vDateLayout.getVisibility() == View.VISIBLE) {
            vDateLayout.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }
        if (vMoneyLayout.getVisibility() == View.GONE) {
            vMoneyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void modifyBankStyle(String name) {
        close.setVisibility(View.GONE);
        // name must be non-null, because its length places the cursor at the end.
        etRemark.setText(name);
        etRemark.setSelection(name.length());
        if (mStyle == 11) {
            return;
        }
        mStyle = 11;
        handlerEdit();
        etRemark.setHint("请输入银行名称");
        tvTitle.setText("修改自定义银行");
        if (vDateLayout.getVisibility() == View.VISIBLE) {
            vDateLayout.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }
        if (vMoneyLayout.getVisibility() == View.GONE) {
            vMoneyLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Like the transfer-in mode it shows both the amount and date rows, but here the hint is set
     * only when switching into the mode.
     */
    public void setNetDabtAheadRefundStyle() {
        if (mStyle == 12) {
            return;
        }
        mStyle = 12;
        handlerEdit();
        tvTitle.setText("提前赎回");
        etMoney.setHint("赎回金额");
        tvDateSrc.setText("赎回日期");
        if (vDateLayout.getVisibility() == View.GONE) {
            vDateLayout.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
        }
        if (vMoneyLayout.getVisibility() == View.GONE) {
            vMoneyLayout.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
        }
    }
}
