/*
 * Draws a row of centred label/value text columns straight onto the canvas from a list of Item
 * objects. Each Item's rate starts as a fraction of the content width. On the first draw it is
 * turned into pixels in place, and the row heights are scaled at the same time. A first rate below
 * 1 is what marks that conversion as still pending. Value text sizes are found by shrinking from
 * maxSize until the value fits its column, either on that first draw or on the next draw after
 * valueChange.
 */
package com.velsanor.app.ui.widget.NewView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ReviewTopView extends View {
    /**
     * rate is a width fraction before the first draw and a pixel width after it; valueSize holds
     * the fitted value text size.
     */
    public static class Item {
        private float valueSize;
        private float rate, maxSize;
        private String table, value;

        public Item(String t, String v, float rate, float max) {
            value = v;
            table = t;
            this.rate = rate;
            maxSize = max;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    private float tableSize;
    private List<Item> mItems = new ArrayList<>(4);
    private boolean mValueChange;
    /**
     * These are the baselines of the label and value lines as fractions of the content height;
     * changeContent overwrites them with pixel values.
     */
    private float[] heights = new float[]{0.36f, 0.78f};
    TextPaint mPaint = new TextPaint();

    {
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.WHITE);
    }

    public ReviewTopView(Context context) {
        super(context);
    }

    public ReviewTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReviewTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ReviewTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The converted size is later passed to setTextSize, which takes pixels, for every label.
     */
    public void setTableSize(float size) {
        tableSize= ViewUtils.DIP2PX(getContext(),size);
    }

    private void handlerMinTextSize() {
        int size = mItems.size();
        if (size <= 0)
            return;
        //没有缩放值内容
        if (1f > mItems.get(0).rate) {
            return;
        }
        String value;
        float width;
        Item item;
        float textSize;
        for (int i = 0; size > i; i++) {
            item = mItems.get(i);
            width = item.rate;
            // The trailing space keeps a small gap so the value does not touch the column edges.
            value = item.value + " ";
            mPaint.setTextSize(item.maxSize);
            // The size drops one pixel at a time. A 100px column starting at maxSize 40 stops at
            // the first size whose text measures 100px or less.
            while (mPaint.measureText(value) > width) {
                mPaint.setTextSize(mPaint.getTextSize() - 1);
            }
            item.valueSize = mPaint.getTextSize();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mItems.size();
        if (size == 0)
            return;
        // Conversion runs only while the first rate is still a fraction, so later draws skip it.
        // Otherwise a pending valueChange refits the text sizes once.
        if (1f > mItems.get(0).rate) {
            changeContent();
        } else if (mValueChange) {
            mValueChange = false;
            handlerMinTextSize();
        }
        float columnLeft = getPaddingLeft();
        float columnWidth;
        Item item;
        for (int i = 0; size > i; i++) {
            item = mItems.get(i);
            columnWidth = item.rate;
            // With centre alignment, x is the middle of the column. Each column starts at the left
            // padding plus the widths of the earlier columns.
            drawCenterText(canvas, columnLeft + 0.5f * columnWidth, item);
            columnLeft += columnWidth;
        }
    }

    void drawCenterText(Canvas canvas, float x, Item item) {
        float y = heights[0];
        mPaint.setTextSize(tableSize);
        canvas.drawText(item.table, x, y, mPaint);
        y = heights[1];
        mPaint.setTextSize(item.valueSize);
        canvas.drawText(item.value, x, y, mPaint);
    }

    /**
     * Appends rather than replaces, so calling it twice keeps the earlier items.
     */
    public void setItems(List<Item> items) {
        mItems.addAll(items);
    }

    /**
     * Returns the live list. Callers can change values through it, then call valueChange to refit
     * the sizes on the next draw.
     */
    public List<Item> getItems() {
        return mItems;
    }

    public void valueChange() {
        mValueChange = true;
    }

    void changeContent() {
        int i, size = mItems.size();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (i = 0; heights.length > i; i++) {
            // The heights are scaled from the content height but are used as y values from the
            // view's top edge. A height of 200 turns 0.36 into 72.
            heights[i] = height * heights[i];
        }
        float width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        for (i = 0; size > i; i++) {
            Item item = mItems.get(i);
            // A rate of 0.25 across a 400px content width becomes a 100px column.
            item.rate = width * item.rate;
        }
        handlerMinTextSize();
    }

}
