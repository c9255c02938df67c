/*
 * Adds no behaviour of its own. Each constructor passes straight through to EditText, so any focus
 * highlighting must come from the surrounding layout, which can recognise fields by this type.
 */
package com.velsanor.app.ui.widget.FocusHighlightLayout;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框基类; 放在 HighlightLineLayout 中时, 获得焦点会高亮所在的行
 */
public class CustomEditView extends EditText {

    public CustomEditView(Context context) {
        super(context);
    }

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only callable on API 21 and above, where EditText has this four-argument form.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
