/*
 * Replaces bracketed tokens in a text range with image spans sized from the view's text. Spans are
 * rebuilt from scratch on every pass.
 */
package com.velsanor.app.ui.widget.Emoticon;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把 DefEmoticons 中登记的 "[名称]" 显示为对应的表情图片; 未登记的方括号文字保持原样
 */
public class IconFilter extends EmoticonFilter {

    /**
     * Brackets around one or more non-bracket characters, so "[[a]]" matches only "[a]" and "[]"
     * never matches.
     */
    private static final Pattern EMOTICON = Pattern.compile("\\[[^\\[\\]]+\\]");

    @Override
    public void filter(TextView view, Spannable text, int start, int end) {
        // Old image spans in the range are removed first, so edited text is matched afresh.
        for (ImageSpan span : text.getSpans(start, end, ImageSpan.class)) {
            text.removeSpan(span);
        }
        // Icons are 1.2 times the text size, e.g. 14px text gives Math.round(16.8) = 17px squares.
        int size = Math.round(view.getTextSize() * 1.2f);
        Matcher matcher = EMOTICON.matcher(text);
        // Matching stays within start to end, the same range whose old spans were removed.
        matcher.region(start, end);
        while (matcher.find()) {
            int icon = DefEmoticons.getEmoticonIcon(matcher.group());
            if (icon == -1) continue;
            Drawable drawable = view.getResources().getDrawable(icon);
            if (drawable == null) continue;
            drawable.setBounds(0, 0, size, size);
            // With EXCLUSIVE_EXCLUSIVE, characters typed right at either edge of a token do not
            // join its image span.
            text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
