/*
 * Shows a success popup whose three buttons and background route to an optional
 * AddInvestRecordListener. A click calls the listener method that matches the button id, if a
 * listener is set, and then always dismisses. A background click only dismisses. The constructor
 * looks up the buttons with findView right after super, so the layout from getContextView must
 * already be in place by then.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.velsanor.app.R;
import com.zennolio.library.view.popup.BasePopup;

public class AddInvestRecordPopup extends BasePopup implements View.OnClickListener {
    public interface AddInvestRecordListener {
        void returnMain();

        void showInvestRecord();

        void hidePopup();
    }

    private AddInvestRecordListener mListener;

    public AddInvestRecordPopup(Context mContext) {
        super(mContext);
        ImageButton hideBtn = findView(R.id.hide_popup_btn);
        hideBtn.setOnClickListener(this);
        Button return_main = findView(R.id.return_main_btn);
        return_main.setOnClickListener(this);
        Button showInvestReocrd = findView(R.id.show_invest_record);
        showInvestReocrd.setOnClickListener(this);
        getRootView().setOnClickListener(this);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.add_invest_record_success_layout, null);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            switch (v.getId()) {
                case R.id.return_main_btn:
                    mListener.returnMain();
                    break;
                case R.id.show_invest_record:
                    mListener.showInvestRecord();
                    break;
                case R.id.hide_popup_btn:
                    mListener.hidePopup();
                    break;
            }
        }
        // Dismissal happens whether or not a listener is set and whether or not the id matched a
        // case.
        dismiss();
    }

    public void setListener(AddInvestRecordListener listener) {
        mListener = listener;
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
    }
}
