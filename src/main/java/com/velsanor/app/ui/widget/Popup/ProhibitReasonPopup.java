/*
 * Popup that asks for a reason text. Taps on the backdrop, cancel or submit all go to onClick. A
 * submit with non-empty text calls the listener's submit and then closes, and the caller reads the
 * text through getProhibitReason.
 */
package com.velsanor.app.ui.widget.Popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.popup.BasePopup;

public class ProhibitReasonPopup extends BasePopup implements View.OnClickListener {

    private final PopupListener mListener;
    TextView etReason;

    public ProhibitReasonPopup(Context context, PopupListener listener) {
        super(context);
        mListener = listener;
        etReason = findView(R.id.reason);
        getRootView().setOnClickListener(this);
        findView(R.id.popup_cancel).setOnClickListener(this);
        findView(R.id.popup_submit).setOnClickListener(this);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.prohibit_reason_layout, null);
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
        // Cleared after showing, so each opening starts empty; the text from the last submit stays
        // readable until then.
        etReason.setText("");
    }

    @Override
    public void onClick(View v) {
        // Root and cancel taps fall to default and close the popup without calling the listener.
        switch (v.getId()) {
            default:
                break;
            case R.id.popup_submit:
                // an empty reason keeps the popup open
                if (etReason.length() != 0)
                    mListener.submit();
                else
                    return;
                break;
        }
        dismiss();
    }

    public String getProhibitReason() {
        return etReason.getText().toString();
    }

    @Override
    public void dismiss() {
        // mContext is cast to Activity, so this popup must be built with an Activity context.
        ViewUtils.hideInputMethod((Activity)mContext, etReason);
        super.dismiss();
    }
}
