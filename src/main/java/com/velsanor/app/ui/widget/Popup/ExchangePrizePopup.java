/*
 * Popup for redeeming a store item. For a virtual good it collects text typed into an edit field;
 * for other goods it shows a delivery address parsed from a comma-separated string. setData
 * chooses the mode and should run before showing. The text watcher greys out and disables submit
 * while the field is empty, and onClick acts only on clickable views, dismissing and then
 * notifying the PopupListener. The caller reads the typed value through getInputContent.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.StoreInfo;
import com.zennolio.library.view.popup.BasePopup;

public class ExchangePrizePopup extends BasePopup implements View.OnClickListener, TextWatcher {

    private final TextView vTitle;
    private TextView vNumberEdit;
    private final Button vSubmit;
    private final Button vCancel;
    private final PopupListener mPopupListener;
    private View vReceiveLayout;
    private TextView vReceiveName;
    private TextView vReceiveMobile;
    private TextView vReceiveAddress;

    public ExchangePrizePopup(Context context, PopupListener listener) {
        super(context);

        // Resizes the popup when the soft keyboard opens so the input field stays reachable.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        findView(R.id.popup_root_layout).setOnClickListener(this);

        vTitle = findView(R.id.hint_popup_title);

        vNumberEdit = findView(R.id.number_edit);
        vReceiveLayout = findView(R.id.receive_info_layout);
        vReceiveName = findView(R.id.receive_name);
        vReceiveMobile = findView(R.id.receive_mobile);
        vReceiveAddress = findView(R.id.receive_address);

        vSubmit = findView(R.id.popup_submit);
        vSubmit.setOnClickListener(this);
        vCancel = findView(R.id.popup_cancel);
        vCancel.setOnClickListener(this);
        vNumberEdit.addTextChangedListener(this);
        mPopupListener = listener;
    }

    public void setData(StoreInfo storeInfo, String receiveInfo) {
        if (storeInfo.isVirtualGood()) {
            vTitle.setText("手机号");
            vNumberEdit.setVisibility(View.VISIBLE);
            // Clearing the text fires afterTextChanged with an empty string, which disables submit
            // until something is typed.
            vNumberEdit.setText("");
            vReceiveLayout.setVisibility(View.GONE);

            vNumberEdit.setHint(storeInfo.getTextField());
        } else {
            vTitle.setText("收货地址");

            // Address mode has no input to wait for, so submit is enabled here directly.
            vSubmit.setTextColor(0xFF109CF1);
            vSubmit.setClickable(true);

            vNumberEdit.setVisibility(View.GONE);
            vReceiveLayout.setVisibility(View.VISIBLE);

            // 格式: 地址,收件人,电话
            if (receiveInfo.contains(",")) {

                String[] valus = receiveInfo.split(",");
                // A string without a comma, or with other than three parts, leaves the three
                // fields showing their previous text.
                if ((valus == null ? 0 : valus.length) == 3) {
                    vReceiveName.setText(valus[1]);
                    vReceiveMobile.setText(valus[2]);
                    vReceiveAddress.setText(valus[0]);
                }
            }
        }
    }

    public String getInputContent() {
        return vNumberEdit.getText().toString();
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.exchange_prize_popup, null);
    }

    @Override
    public void onClick(View v) {
        // A disabled submit is not clickable, so taps on it are ignored; the root layout is
        // clickable through its listener and dismisses without notifying.
        if (v.isClickable()) {
            dismiss();
            if (v == vSubmit) {
                mPopupListener.submit();
            } else if (v == vCancel) {
                mPopupListener.cancel();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            vSubmit.setTextColor(0xFF109CF1);
            vSubmit.setClickable(true);
        } else {
            vSubmit.setTextColor(0xFF999999);
            vSubmit.setClickable(false);
        }
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
    }
}
