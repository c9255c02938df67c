/*
 * TextView whose setEmoticonText passes the text to a static filter that turns emoticon tags into
 * images. mFilter is one instance for every view of this class, so any state it holds is shared
 * across them.
 */
package com.velsanor.app.ui.widget.Emoticon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可以显示表情符号的 TextView
 */
public class EmoticonTextView extends TextView
{
    final static EmoticonFilter mFilter = new IconFilter();

    public EmoticonTextView(Context context)
    {
        super(context);
    }

    public EmoticonTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EmoticonTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置真实内容，并且转换原文本内容中模式相同的表情文字为图片
     *
     * @param body 原文本内容
     */
    public void setEmoticonText(String body)
    {
        // Goes through the filter instead of setText so that tags in body are converted.
        mFilter.setEmoticonContent(this, body);
    }
}
