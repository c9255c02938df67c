/*
 * A TextView that draws its text top to bottom as rows. onMeasure calls calculTextHeight, which
 * fills mStrings and returns the total height. Each run of digits stays together on one row, and
 * every other character gets a row of its own. onDraw draws the rows centred without calling
 * TextView's own drawing, so nothing appears until a measure pass has filled mStrings.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class verticalTextView extends TextView {
    public verticalTextView(Context context) {
        super(context);
    }

    public verticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public verticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width becomes the height that TextView measured for its normal layout. The height is
        // the row count times the row height, plus vertical padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //必须设置为accurancy
        this.setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(calculTextHeight() + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY)
        );
    }

    //将原始字符排列组合
    private String[] mStrings;

    int calculTextHeight() {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) return 0;
        char[] texts = text.toString().toCharArray();
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        mStrings = new String[texts.length];
        int position = 0;
        char value;
        String number;
        boolean isExistNumber = false;
        // For example, "A12B3" gives the rows "A", "12", "B" and "3", with position ending at 4.
        // The array is sized to the character count, so its tail slot stays null.
        for (int i = 0; i < texts.length; i++) {
            value = texts[i];
            if (isNumber(value)) {
                number = mStrings[position];
                if (number == null) {
                    mStrings[position] = String.valueOf(value);
                } else {
                    mStrings[position] = number + value;
                }
                isExistNumber = true;
            } else {
                if (isExistNumber) {
                    position++;
                    isExistNumber = false;
                }
                mStrings[position] = String.valueOf(value);
                position++;
            }
        }
        // a trailing group of digits also takes a row
        if (isExistNumber) {
            position++;
        }
        // ascent is negative, so the row height is the ascent's size plus half of leading and
        // descent. onDraw uses the same formula.
        float height = (fm.leading + fm.descent) * 0.5f - fm.ascent;
        return (int) (position * height);
    }

    boolean isNumber(char value) {
        return value >= '0' && value <= '9';
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStrings == null) return;
        int size = mStrings.length;
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float height = (fm.leading + fm.descent) * 0.5f - fm.ascent;
        // The first baseline sits one ascent below the top padding, so the first row's top touches
        // the padding.
        float y = getPaddingTop() - fm.ascent;
        float width = getMeasuredWidth();
        for (int i = 0; size > i; i++) {
            String text = mStrings[i];
            // Slots after the last row are null, so drawing stops at the first empty slot.
            if (TextUtils.isEmpty(text)) return;
            canvas.drawText(text, (width - getPaddingLeft() - getPaddingRight()) * 0.5f + getPaddingLeft(), y, paint);
            y += height;
        }
    }
}
