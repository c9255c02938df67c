/*
 * Row container that tints its own background while a direct CustomEditView child holds focus.
 * After inflation it registers itself as the focus listener of each such child, and every focus
 * change sets the background to focusColor on gain or defaultColor on loss.
 */
package com.velsanor.app.ui.widget.FocusHighlightLayout;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class HighlightLineLayout extends LinearLayout implements View.OnFocusChangeListener{
    public HighlightLineLayout(Context context) {
        super(context);
    }

    public HighlightLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighlightLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HighlightLineLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count=getChildCount();
        // Only direct children are scanned. Registering replaces any focus listener a child
        // already had, and children added after inflation are not registered.
        for(int i=0;count>i;i++){
            View v=getChildAt(i);
            if (v instanceof CustomEditView){
                v.setOnFocusChangeListener(this);
            }
        }
    }

    final static int defaultColor=0xFFFFFFFF;
    final static int focusColor=0xFFE6F1FF;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // The same two ARGB constants are used for every child, so the row shows no difference
        // between children.
        setBackgroundColor(hasFocus?focusColor:defaultColor);

    }
}
