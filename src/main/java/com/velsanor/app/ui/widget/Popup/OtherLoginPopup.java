/*
 * Bottom-anchored popup that inflates other_login_popup and shows it pinned to the bottom edge of
 * the window that holds the given view.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.velsanor.app.R;
import com.zennolio.library.view.popup.BasePopup;

public class OtherLoginPopup extends BasePopup {

    public OtherLoginPopup(Context mContext) {
        super(mContext);
        // The height wraps the inflated content instead of filling the screen.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.other_login_popup, null);
    }

    @Override
    public void showPopup(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
