/*
 * Draws a row of columns, each a grey title over a colored value, with widths taken from the
 * items' ratio shares. Callers update Item values and call changeContent to redraw, or replace the
 * list with setItems, which also remeasures. onDraw walks the items left to right. It shrinks a
 * value's text size step by step before falling back to ellipsizing.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款核对的一行: 每个 Item 占一列(宽度按 ratio 分配), 上面是灰色标题, 下面是该列颜色的数值.
 * 数值放不下时从 valueSize 逐步缩小到 titleSize, 仍放不下则以省略号结尾.
 */
public class ReviewTallyView extends View {

    /**
     * ratio is a relative weight, not a fraction: a column's share is its ratio divided by the sum
     * of all ratios.
     */
    public static class Item {
        private final String title;
        private final int color;
        private final float ratio;
        private String value;

        public Item(String title, int color, float ratio) {
            this.title = title;
            this.color = color;
            this.ratio = ratio;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    private final List<Item> mItems = new ArrayList<>(4);
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float tableSize, titleSize, valueSize;
    private int tableColor = 0xff808080;

    public ReviewTallyView(Context context) {
        this(context, null);
    }

    public ReviewTallyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        tableSize = valueSize = 12 * density;
        titleSize = 11 * density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** 标题文字大小(px) */
    public void setTableSize(float tableSize) {
        this.tableSize = tableSize;
    }

    /** 数值缩小时的最小文字大小(px) */
    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    /** 数值文字大小(px) */
    public void setValueSize(float valueSize) {
        this.valueSize = valueSize;
    }

    public void setTableColor(int tableColor) {
        this.tableColor = tableColor;
    }

    /** 替换全部列 */
    public void setItems(List<Item> items) {
        mItems.clear();
        // The list is copied, so later changes to the caller's list are not seen. The Item objects
        // are shared, which is what makes setValue followed by changeContent work.
        mItems.addAll(items);
        requestLayout();
        invalidate();
    }

    public List<Item> getItems() {
        return mItems;
    }

    /** 各列数值修改后调用, 重新绘制 */
    public void changeContent() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Height is title size plus value size plus 16dp plus padding. At density 2 with the
        // defaults that is 24 + 24 + 32 = 80px. Width takes the parent's spec size unless it is
        // unspecified.
        int h = (int) (tableSize + valueSize + 16 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mItems.size();
        if (size == 0) return;
        float totalRatio = 0;
        for (Item item : mItems) totalRatio += item.ratio;
        // This guards the division below: an all-zero or negative total draws nothing.
        if (totalRatio <= 0) return;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Title baseline in the upper half, value baseline in the lower half.
        float titleY = getPaddingTop() + height * 0.42f;
        // With the 80px height above and 24px sizes, titleY is 33.6 and valueY is 33.6 + 24 + (80
        // - 48) * 0.2 = 64.
        float valueY = getPaddingTop() + height * 0.42f + valueSize + (height - tableSize - valueSize) * 0.2f;
        float x = getPaddingLeft();
        for (int i = 0; size > i; i++) {
            Item item = mItems.get(i);
            // For a 300px width and ratios 1, 1 and 2, the columns are 75, 75 and 150px wide.
            float columnW = width * item.ratio / totalRatio;
            float cx = x + columnW / 2;

            mPaint.setColor(tableColor);
            mPaint.setTextSize(tableSize);
            canvas.drawText(fit(item.title, columnW), cx, titleY, mPaint);

            String value = TextUtils.isEmpty(item.value) ? "--" : item.value;
            mPaint.setColor(item.color);
            float textSize = valueSize;
            mPaint.setTextSize(textSize);
            // The size shrinks 1px per step but never below titleSize. With valueSize 24 and
            // titleSize 22, at most two steps run, and text that is still too wide is ellipsized
            // by fit.
            while (mPaint.measureText(value) > columnW && textSize - 1 >= titleSize) {
                textSize -= 1;
                mPaint.setTextSize(textSize);
            }
            canvas.drawText(fit(value, columnW), cx, valueY, mPaint);
            x += columnW;
        }
    }

    private String fit(String text, float width) {
        if (text == null) return "";
        return TextUtils.ellipsize(text, mPaint, width, TextUtils.TruncateAt.END).toString();
    }
}
