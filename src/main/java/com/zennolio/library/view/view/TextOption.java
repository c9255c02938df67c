/*
 * Draws a row of text options in equal-width slots, with the option at selectPosition at 16 sp and
 * the others at 10 sp. setOption stores the strings and requests a layout. onDraw divides the
 * width inside the padding by the number of options and passes each slot to drawText.
 */
package com.zennolio.library.view.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.zennolio.library.utils.ArraysUtils;
import com.zennolio.library.utils.ViewUtils;

/**
 * 点击选项
 *
 */

public class TextOption extends View {
    public TextOption(Context context) {
        this(context, null);
    }

    /**
     * The paint and both text sizes are created here. The one-argument constructor reaches them
     * through this one.
     */
    public TextOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        selectSize = ViewUtils.SP2PX(context, 16);
        defaultSize = ViewUtils.SP2PX(context, 10);
    }

    public TextOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextOption(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public String[] infos;
    /**
     * Starts at 0, so the first option gets the larger size.
     */
    private int selectPosition;
    private int selectSize;
    private int defaultSize;
    Paint paint;

    public void setOption(String[] infos) {
        this.infos = infos;
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = ArraysUtils.getSize(infos);
        if (size == 0) {
            return;
        }
        int position = 0;
        // For example, a width of 300 px inside the padding with 3 options gives 100 px slots,
        // whose left edges start at 0, 100 and 200.
        int width = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / size;
        for (int i = 0; i < size; i++) {
            drawText(canvas, infos[i], position, width, i);
            position += width;
        }
    }

    void drawText(Canvas canvas, String text, int left, int width, int position) {
        // The size is chosen by comparing the slot index with selectPosition.
        paint.setTextSize(position == selectPosition ? selectSize : defaultSize);
    }
}
