/*
 * Makes a full-screen focusable popup whose content view comes from the subclass's getContextView,
 * over a translucent background from getBgColor. The constructor calls both overridable methods,
 * so they run before any subclass field initializers. showPopup pins the window to the top-left of
 * the parent's window only when the parent is attached and its context is not reported destroyed.
 */
package com.zennolio.library.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zennolio.library.utils.AndroidUtils;

public abstract class BasePopup extends PopupWindow {

    private View mRoot;
    protected Context mContext;

    public BasePopup(Context context) {
        mContext = context;
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(getBgColor()));
        mRoot = getContextView();
        setContentView(mRoot);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }

    public int getBgColor() {
        // This is an ARGB value: alpha 0x44 (68 of 255) over black.
        return 0x44000000;
    }

    public abstract View getContextView();

    protected void showPopup(View parent) {
        // The window token stays null until the parent is attached to a window, and showAtLocation
        // needs that token.
        if (parent == null || parent.getWindowToken() == null || parent.getContext() == null) {
            return;
        }
        Context context = parent.getContext();
        boolean alive = !AndroidUtils.isActivityDestory(context);
        if (alive) {
            try {
                // Any exception from showing is caught and dropped, so on failure the popup simply
                // stays hidden.
                showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
            } catch (Exception e) {
            }
        }
    }

    public View getRootView() {
        return mRoot;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException at
     * the caller's assignment.
     */
    public <V extends View> V findView(int id) {
        return (V) mRoot.findViewById(id);
    }
}
