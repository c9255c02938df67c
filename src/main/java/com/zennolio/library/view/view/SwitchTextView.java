/*
 * Shows one of two strings depending on the selected state; every setSelected, switchSelected
 * included, rewrites the text from the pair given to setTexts.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 选中/未选中显示不同文字的 TextView（如 "√360天计" / "360天计"），点击所在行时用 switchSelected 切换
 */
public class SwitchTextView extends TextView {

    private String mSelectText;
    private String mNormalText;

    public SwitchTextView(Context context) {
        super(context);
    }

    public SwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param selectText 选中时的文字
     * @param normalText 未选中时的文字
     */
    public void setTexts(String selectText, String normalText) {
        // The text updates at once to match the current selected state.
        mSelectText = selectText;
        mNormalText = normalText;
        updateText();
    }

    //切换选中状态
    public void switchSelected() {
        setSelected(!isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Every selection change, including ones made by the platform, passes here and refreshes
        // the text.
        updateText();
    }

    private void updateText() {
        // 父类构造时也会调用 setSelected，此时文字还没设置
        if (mSelectText == null && mNormalText == null) return;
        setText(isSelected() ? mSelectText : mNormalText);
    }
}
