/*
 * Hides the soft keyboard when a touch starts outside the focused text field. On each ACTION_DOWN,
 * while handlerSoftKey is set, dispatchTouchEvent compares the touch position with the visible
 * rectangle of the focused EditText. On a miss it hides the keyboard and clears focus, then passes
 * the event on as usual.
 */
package com.velsanor.app.ui.widget.root;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 页面根布局: handlerSoftKey 为 true 时, 点在正在输入的输入框之外会收起软键盘并清除其焦点.
 */
public class RootFrameLayout extends FrameLayout {

    /**
     * Public and read on every touch, so it can be switched off at any time.
     */
    public boolean handlerSoftKey = true;
    private final Rect mRect = new Rect();

    public RootFrameLayout(Context context) {
        super(context);
    }

    public RootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (handlerSoftKey && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = findFocus();
            if (focus instanceof EditText) {
                focus.getGlobalVisibleRect(mRect);
                if (!mRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                    focus.clearFocus();
                }
            }
        }
        // The event always continues to the children, so the tapped view still receives it.
        return super.dispatchTouchEvent(ev);
    }
}
