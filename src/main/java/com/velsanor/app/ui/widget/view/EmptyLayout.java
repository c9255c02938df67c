/*
 * Shows one centered line of grey 14sp hint text, built in the constructor with a default text;
 * setEmptyText is the only way to change that text afterwards.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表为空时显示的提示布局: 一行居中的灰色提示文字
 */
public class EmptyLayout extends LinearLayout {

    private TextView vEmptyText;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        vEmptyText = new TextView(context);
        vEmptyText.setTextColor(0xFF999999);
        vEmptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        vEmptyText.setGravity(Gravity.CENTER);
        vEmptyText.setText("暂无数据");
        // Wrap-content size lets the vertical layout's CENTER gravity place the text in the
        // middle.
        addView(vEmptyText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyText(String text) {
        vEmptyText.setText(text);
    }
}
