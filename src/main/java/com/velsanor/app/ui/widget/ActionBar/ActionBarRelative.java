/*
 * RelativeLayout subclass that adds no behaviour: each constructor passes its arguments unchanged
 * to the matching RelativeLayout constructor.
 */
package com.velsanor.app.ui.widget.ActionBar;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ActionBarRelative extends RelativeLayout{
    public ActionBarRelative(Context context) {
        super(context);
    }

    public ActionBarRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionBarRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The form with defStyleRes exists only from API 21, so callers on older versions must use one
     * of the other three constructors.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ActionBarRelative(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
