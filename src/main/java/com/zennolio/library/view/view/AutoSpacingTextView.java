/*
 * Spreads the text's characters evenly across the view's inner width. The whole string is
 * measured, its average character width computed, and equal gaps placed between characters. The
 * first character starts at the left padding, and each one is drawn separately on one vertically
 * centred baseline. Single-character text falls back to the normal TextView drawing, and empty
 * text draws nothing.
 */
package com.zennolio.library.view.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zennolio.library.utils.DrawUtils;

/**
 * 自动调整字符间距,使字符与控件等宽排列
 */
public class AutoSpacingTextView extends TextView {


    public AutoSpacingTextView(Context context) {
        super(context);
    }

    public AutoSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AutoSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AutoSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        float measuredWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        String text = getText().toString();
        int size = text.length();

        // Only the default color of the color list is used, so state colors such as pressed are
        // not applied.
        getPaint().setColor(getTextColors().getDefaultColor());
        if (size > 0) {
            if (size == 1) {
                //不做处理
                super.onDraw(canvas);
            } else {
                Paint paint = getPaint();
                //转换成字符数组
                char[] words = text.toCharArray();
                float width = paint.measureText(words, 0, size);
                //平均字体大小
                float fontWidth = width / size;

                // The size - 1 divisor is safe because this branch requires at least two
                // characters. With an inner width of 100 and two characters measuring 40 together,
                // spacing is 60 and the average width is 20. The characters are then drawn at x =
                // pad and x = pad + 80. Text wider than the space gives negative spacing, which
                // makes the characters overlap.
                float spacing = (measuredWidth - width) / (size - 1); //每个字需要间隔多大
                //固定Y轴
                float y = getMeasuredHeight() / 2 + DrawUtils.getFontCenter(paint);
                //起始绘制位置
                float x = getPaddingLeft();
                for (int i = 0; size > i; i++) {
                    canvas.drawText(words[i] + "", x, y, paint);
                    // Each step advances by the average width, not the glyph's own width, so
                    // glyphs of unequal width show unequal visible gaps.
                    x = x + fontWidth + spacing;
                }
            }
        }
    }
}
