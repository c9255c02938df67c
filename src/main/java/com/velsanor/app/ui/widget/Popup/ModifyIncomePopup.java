/*
 * Popup with a single amount field, used to edit an income or a total amount. The submit button
 * stays unclickable and gray until the field has text. Submit calls the listener's submit and then
 * dismisses. Cancel and the background dismiss without calling the listener. The caller reads the
 * entered text through getIncome, and setChangeMoneyStyle relabels the title and the field caption
 * for editing a total amount.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.popup.BasePopup;

public class ModifyIncomePopup extends BasePopup implements View.OnClickListener, TextWatcher {

    private final PopupListener mListener;
    EditText tvIncome;
    TextView vSubmit;

    public ModifyIncomePopup(Context context, PopupListener listener) {
        super(context);
        this.mListener = listener;
        tvIncome = findView(R.id.income);
        tvIncome.addTextChangedListener(this);
        getRootView().setOnClickListener(this);
        findView(R.id.popup_cancel).setOnClickListener(this);
        vSubmit = findView(R.id.popup_submit);
        vSubmit.setOnClickListener(this);
        // This must follow setOnClickListener, because Android makes a view clickable when it is
        // given a click listener.
        vSubmit.setClickable(false);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.modify_income_popup, null);
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
    }

    @Override
    public void onClick(View v) {
        // Only submit reaches the listener. Every other click just closes the popup.
        if (v.getId() == R.id.popup_submit) {
            mListener.submit();
        }
        dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        ViewUtils.limit2Number(tvIncome, s);
        // Checked on the field's current content, so deleting back to empty disables submit again.
        boolean hasIncome = s.length() > 0;
        vSubmit.setClickable(hasIncome);
        vSubmit.setTextColor(mContext.getResources().getColor(hasIncome ? R.color.blue_color : R.color.gray_text));
    }

    public String getIncome() {
        // The raw field text. It is empty if nothing was typed.
        return tvIncome.getText().toString();
    }

    public void setChangeMoneyStyle() {
        ((TextView) findView(R.id.popup_title)).setText("总金额修改");
        ((TextView) findView(R.id.operatorTimeTable)).setText("总金额");
    }
}
