package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

/**
 * Stand-in for KPSwitch's KeyboardUtil (the library is not served by any registry): watches
 * the window's visible frame to tell when the soft keyboard shows or hides, and shows or
 * hides the keyboard for a view.
 */
public class KeyboardUtil {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /**
     * The keyboard counts as shown while the window's visible frame is at least a quarter of
     * the screen shorter than the screen. Each change is told to the panel and the listener.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(final Activity activity,
                                                                 final KPSwitchPanelLinearLayout panel,
                                                                 final OnKeyboardShowingListener listener) {
        final View decor = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean mShowing;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                decor.getWindowVisibleDisplayFrame(frame);
                int screenHeight = decor.getRootView().getHeight();
                int keyboardHeight = screenHeight - frame.bottom;
                boolean showing = screenHeight > 0 && keyboardHeight > screenHeight / 4;
                if (showing != mShowing) {
                    mShowing = showing;
                    if (panel != null) {
                        panel.onKeyboardShowing(showing, keyboardHeight);
                    }
                    if (listener != null) {
                        listener.onKeyboardShowing(showing);
                    }
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }
}
