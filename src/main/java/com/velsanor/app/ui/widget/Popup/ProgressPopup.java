/*
 * Keeps one shared progress popup for the whole app. show creates it on first use from
 * myApplication.Instance and displays it over the given view, and hide dismisses it, doing nothing
 * if show was never called.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.view.View;

import com.velsanor.app.R;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.view.popup.BasePopup;

public class ProgressPopup extends BasePopup {

    /**
     * Created lazily and never reset, so every later show reuses the same popup.
     */
    private static ProgressPopup Instance;

    static void initInstance() {
        if (Instance == null)
            Instance = new ProgressPopup(myApplication.Instance);
    }

    public ProgressPopup(Context mContext) {
        super(mContext);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.progress_popup_layout, null);
    }

    public static void show(View view) {
        initInstance();
        Instance.showPopup(view);
    }

    public static void hide() {
        if (Instance == null)
            return;
        Instance.dismiss();
    }
}
