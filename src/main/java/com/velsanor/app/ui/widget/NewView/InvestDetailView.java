/*
 * Draws a single row of columns, each with a label line and a value line, optional drawables
 * beside them and optional divider lines. Column widths and the two baselines start as fractions.
 * On the first draw, calculatorSize turns them into pixels against the padded size and then
 * shrinks each value's text until it fits its column. Items, heights and rates must therefore be
 * set before that draw. Dividers appear only after drawCenterLine creates mLinePaint, and
 * isPassMode shows every value as asterisks.
 */
package com.velsanor.app.ui.widget.NewView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.zennolio.library.utils.DrawUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情界面的分组数据视图
 */
public class InvestDetailView extends View {
    private float tableSize;
    private float valueSize;
    private int   tableColor;
    Paint mLinePaint;
    private List<DetailItem> mItems         = new ArrayList<>(3);
    private boolean          isDrawReverse;
    private boolean          isDrawBottomLine;
    /**
     * Baselines of the two text rows, held as fractions of the padded height until calculatorSize
     * overwrites them with pixels.
     */
    private float[]          heights        = new float[]{0.4f, 0.7f};
    public  boolean          isPassMode;
    private float            titleSize;
    TextPaint mPaint = new TextPaint();

    public InvestDetailView(Context context) {
        super(context);
    }

    public InvestDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
    }

    public InvestDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies the text sizes, the label colour and the reverse and bottom-line flags. Items,
     * heights, the line paint and pass mode are not copied, and a flag that is false in base
     * leaves this view's flag as it was.
     */
    public void copy(InvestDetailView base) {
        setTableSize(base.tableSize);
        setValueSize(base.valueSize);
        setTableColor(base.tableColor);

        if(base.isDrawReverse)
            drawReverse();

        if(base.isDrawBottomLine)
            drawBottomLine();
    }

    public void drawCenterLine(int width, int color) {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(width);
        mLinePaint.setColor(color);
    }

    public void setTableSize(float size) {
        tableSize = size;
    }

    public void setTableColor(int color) {
        tableColor = color;
    }

    public void setValueSize(float valueSize) {
        this.valueSize = valueSize;
    }

    /**
     * Returns early while the first rate is below 1, that is, while rates are still fractions. For
     * each column it then lowers the size from valueSize one pixel at a time until the value plus
     * a trailing space fits the column width, and stores that size on the item.
     */
    private void handlerMinTextSize() {
        int size = mItems.size();
        if (size > 0) {
            DetailItem detailItem = mItems.get(0);
            if (1f > detailItem.getRate()) {
                return;
            }
        }

        for (int i = 0; size > i; i++) {
            DetailItem item = mItems.get(i);
            final float width = item.getRate();
            String value = item.getValue() + " ";
            mPaint.setTextSize(valueSize);

            while (mPaint.measureText(value) > width) {
                mPaint.setTextSize(mPaint.getTextSize() - 1);
            }
            item.setValueSize(mPaint.getTextSize());
        }
    }

    public void drawReverse() {
        isDrawReverse = true;
    }

    public void drawBottomLine() {
        isDrawBottomLine = true;
    }

    public void setHeight(int position, float percent) {
        heights[position] = percent;
    }

    /**
     * Nothing is drawn for an empty list. A height below 1 marks the baselines as still
     * fractional, and calculatorSize converts them and every rate in place. Columns are then drawn
     * from the left padding, each one advancing x by its pixel width.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mItems.size();

        if (size == 0)
            return;

        if (heights[0] < 1 || heights[1] < 1)
            calculatorSize();

        float currLeft = getPaddingLeft();
        int i = 0;
        for (; size > i; i++) {
            DetailItem item = mItems.get(i);
            drawCenterText(canvas, currLeft, item);
            currLeft += item.getRate();
        }

        // Draws one divider at each inner column boundary, from a quarter to three quarters of the
        // height; three columns give two dividers.
        if (mLinePaint != null) {
            currLeft = getPaddingLeft();
            final float startY = getMeasuredHeight() * .25f;
            final float stopY = getMeasuredHeight() * .75f;
            for (i = 0; size - 1 > i; i++) {
                DetailItem item = mItems.get(i);
                currLeft += item.getRate();
                canvas.drawLine(currLeft, startY, currLeft, stopY, mLinePaint);
            }

            if (isDrawBottomLine) {
                float y = getMeasuredHeight() - mLinePaint.getStrokeWidth();
                canvas.drawLine(0, y, getMeasuredWidth(), y, mLinePaint);
            }
        }
    }

    /**
     * Anchors the text at the column start for LEFT, its middle for CENTER and its end for RIGHT;
     * any other gravity leaves x at 0 with the previous alignment. Without isDrawReverse the value
     * goes on heights[0] and the label on heights[1], so with the defaults the value sits above
     * the label.
     */
    void drawCenterText(Canvas canvas, float leftSize, DetailItem item) {
        float height1 = 0f, height2 = 0f;
        if (isDrawReverse) {
            height1 = heights[0];
            height2 = heights[1];
        } else {
            height1 = heights[1];
            height2 = heights[0];
        }
        float left = 0f;
        switch (item.gravity) {
            case Gravity.LEFT:
                left = leftSize;
                mPaint.setTextAlign(Paint.Align.LEFT);
                break;

            case Gravity.CENTER:
                left = leftSize + item.getRate() * .5f;
                mPaint.setTextAlign(Paint.Align.CENTER);
                break;

            case Gravity.RIGHT:
                left = leftSize + item.getRate();
                mPaint.setTextAlign(Paint.Align.RIGHT);
                break;
        }

        mPaint.setTextSize(tableSize);
        mPaint.setColor(tableColor);
        canvas.drawText(item.getTable(), left, height1, mPaint);

        mPaint.setTextSize(item.getValueSize());
        mPaint.setColor(item.getValueColor());
        canvas.drawText(isPassMode ? "****":item.getValue(), left, height2, mPaint);

        if(item.tableBitmap != null) {
            // 抛除左右的偏移值
            mPaint.setTextSize(tableSize);
            // The drawable starts at the right end of centred label text, minus item.margin: a 100
            // px column with 40 px of text gives start + 70 - margin. It is raised from the label
            // baseline by DrawUtils.getFontCenter at the label size and by half its bounds height.
            // The value drawable below is placed the same way, using the value size and the masked
            // text.
            left = leftSize + ((item.getRate() + mPaint.measureText(item.getTable())) / 2) - item.margin;
            canvas.save();

            canvas.translate(left, height1 - DrawUtils.getFontCenter(mPaint) - item.tableBitmap.getBounds().height()/2);
            item.tableBitmap.draw(canvas);
            canvas.restore();
        }

        if(item.valueBitmap != null) {
            // 抛除左右的偏移值
            mPaint.setTextSize(item.getValueSize());
            left = leftSize + ((item.getRate() + mPaint.measureText(isPassMode ? "****" : item.getValue())) / 2) - item.margin;
            canvas.save();

            canvas.translate(left, height2 - DrawUtils.getFontCenter(mPaint) - item.valueBitmap.getBounds().height()/2);
            item.valueBitmap.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Appends the items. Each rate must be the item's share of the padded width, which
     * calculatorSize multiplies in place, so 0.25 of 300 px becomes 75 px.
     */
    public void setItems(List<DetailItem> items) {
        mItems.addAll(items);
    }

    /**
     * Returns the live list, whose rates are pixel widths after the first draw.
     */
    public List<DetailItem> getItems(){return mItems;}

    /**
     * A 100 px view with 10 px top and bottom padding turns 0.4 and 0.7 into 32 px and 56 px.
     * Those values are then used as canvas y positions without adding the top padding.
     */
    void calculatorSize() {
        int size = mItems.size();

        int ph = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; heights.length > i; i++) {
            heights[i] = ph * heights[i];
        }
        float width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; size > i; i++) {
            DetailItem item = mItems.get(i);
            item.setRate(item.getRate() * width);
        }

        if(mItems.size()>0){
            handlerMinTextSize();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }



}
