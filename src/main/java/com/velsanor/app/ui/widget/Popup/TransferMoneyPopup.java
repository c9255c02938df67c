/*
 * Shows a transfer confirmation with the recipient's mobile number and name, the amount and the
 * fee, and reports the user's answer through a SubmitCancelListener. The values are filled in by
 * showPopup before the popup is displayed.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.zennolio.library.view.popup.BasePopup;

public class TransferMoneyPopup extends BasePopup implements View.OnClickListener {
    private SubmitCancelListener mListener;
    private Button vCancelBtn;
    private Button vSubmitBtn;
    private final TextView vMobile;
    private final TextView vName;
    private final TextView vFee;
    private final TextView vMoney;

    public TransferMoneyPopup(Context mContext, SubmitCancelListener listener) {
        super(mContext);
        this.mListener = listener;
        findView(R.id.popup_root_layout).setOnClickListener(this);
        vCancelBtn = findView(R.id.hint_popup_cancel);
        vCancelBtn.setOnClickListener(this);

        vSubmitBtn = findView(R.id.hint_popup_submit);
        vSubmitBtn.setOnClickListener(this);

        vMobile = findView(R.id.mobile);
        vName = findView(R.id.name);
        vFee = findView(R.id.fee);
        vMoney = findView(R.id.money);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.transfer_popup_layout, null);
    }

    public void showPopup(View view,String mobile,String name, String money, String fee) {
        vName.setText(name);
        vMobile.setText(mobile);

        vMoney.setText(money);
        vFee.setText(fee);
        super.showPopup(view);
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses first; the submit and cancel buttons then notify the listener,
        // while a tap on the root layout matches neither case. The listener is dropped after the
        // first click of any kind, so it fires at most once for this instance and later shows
        // report nothing.
        dismiss();
        if (mListener != null) {
            switch (v.getId()) {
                case R.id.hint_popup_submit:
                    mListener.submitListener();
                    break;
                case R.id.hint_popup_cancel:
                    mListener.cancelListener();
                    break;
            }
            mListener = null;
        }
    }
}
