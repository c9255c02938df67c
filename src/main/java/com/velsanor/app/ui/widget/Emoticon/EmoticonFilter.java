package com.velsanor.app.ui.widget.Emoticon;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * 表情过滤器: 把文本中的表情文字替换为图片显示
 */
public abstract class EmoticonFilter {

    /**
     * 设置 view 的内容, 并把其中的表情文字显示为图片
     */
    public void setEmoticonContent(TextView view, String body) {
        SpannableStringBuilder builder = new SpannableStringBuilder(body == null ? "" : body);
        filter(view, builder, 0, builder.length());
        view.setText(builder);
    }

    /**
     * 把 text 中 start 到 end 之间的表情文字替换为图片, 大小与 view 的文字一致
     */
    public abstract void filter(TextView view, Spannable text, int start, int end);
}
