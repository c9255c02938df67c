/*
 * Grouped bar chart that draws each Item as two vertical bars side by side, with the item's label
 * beneath them. Bar heights are scaled against the value given to setMaxValue. setItems appends
 * items. Each draw writes the pair's outer pixel edges back into the Item as left and right.
 */
package com.velsanor.app.ui.widget.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zennolio.library.utils.DrawUtils;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class InvestDetailView extends View {

    Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private List<Item> mItems = new ArrayList<>();
    private float barWidth, itemW;
    private final int barOffset;
    private int barBottomOffset;
    private int bottomOffset;
    private int textSize;
    private int hintWidth,hintHeight;
    private float itemMargin;
    private int viewHeight;
    private int viewWidth;
    private float maxValue;

    public InvestDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setStyle(Paint.Style.STROKE);
        // The gap is 3dp on each side of an item's centre. The bottom band is 30dp, and labels are
        // centred 15dp above the bottom, in the middle of that band.
        barOffset = ViewUtils.DIP2PX(context, 3);
        barBottomOffset = ViewUtils.DIP2PX(context, 30);
        bottomOffset = barBottomOffset / 2;
        textSize = ViewUtils.DIP2PX(context,11);
        hintWidth = ViewUtils.DIP2PX(context,80);
        hintHeight = ViewUtils.DIP2PX(context,50);
    }

    public InvestDetailView(Context context) {
        this(context, null);
    }

    public InvestDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTableSize(float size) {
        // Rounded for later use by onDraw, for example 12.6 becomes 13.
        textSize = Math.round(size);
        textPaint.setTextSize(size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemW = w * 0.2f;//每项间距为总宽度的1/5，柱宽为其0.3
        barWidth = itemW * 0.3f;
        barPaint.setStrokeWidth(barWidth);
        viewWidth = w;
        // Item centres fall at 0.2w, 0.4w, 0.6w and 0.8w. A fifth item (i = 4) would be centred on
        // the right edge.
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mItems.size();
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Every draw applies textSize, 11dp unless changed through setTableSize.
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xFFBBBBBB);
        int measuredHeight = viewHeight;
        float fontCenterH = DrawUtils.getFontCenter(textPaint);
        // getFontCenter shifts the baseline so that the text is vertically centred on the line
        // bottomOffset above the bottom.
        float fontBaseLine = measuredHeight - bottomOffset + fontCenterH;
        float itemBottom = measuredHeight - barBottomOffset;
        // Integer division happens first: h = 400 and a 90px band give 310 / 6 = 51, times 5 = 255
        // rather than 258.3.
        int itemMaxHeight = (measuredHeight - barBottomOffset) / 6 * 5;
        for (int i = 0; size > i; i++) {
            Item item = mItems.get(i);
            float centerX = itemW * (i + 1);
            drawItem(canvas, item, centerX, itemBottom, itemMaxHeight);
            canvas.drawText(item.table, centerX, fontBaseLine, textPaint);
        }
    }

    private void drawItem(Canvas canvas, Item item, float centerX, float itemBottom, int itemMaxHeight) {
        float barOffsetW = barWidth / 2;
        // Height is the maximum height times value over maxValue, so 255 × 50 / 100 = 127.5.
        // maxValue starts at 0 and must be set to a positive number before drawing for the heights
        // to be finite.
        float itemHeight = itemMaxHeight * item.value1 / maxValue;
        // The left bar's centre is half a bar width plus the gap to the left of the item centre.
        // The two bars therefore stand 6dp apart, edge to edge.
        float barX = centerX - barOffsetW - barOffset;
        float barTop = itemBottom - itemHeight;
        // left and right are written only while drawing, so they are meaningful only after the
        // first draw.
        item.left = barX - barOffsetW;
        barPaint.setColor(item.value1Color);
        canvas.drawLine(barX, barTop, barX, itemBottom, barPaint);
        itemHeight = itemMaxHeight * item.value2 / maxValue;
        barX = centerX + barOffset + barOffsetW;
        barTop = itemBottom - itemHeight;
        barPaint.setColor(item.value2Color);
        canvas.drawLine(barX, barTop, barX, itemBottom, barPaint);
        item.right = barX + barOffsetW;
    }

    /**
     * Returns the live list, so the caller can read left and right after drawing or change the
     * items.
     */
    public List<Item> getItems() {
        return mItems;
    }

    /**
     * Appends to the existing items without clearing or invalidating.
     */
    public void setItems(List<Item> list) {
        mItems.addAll(list);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * value1 and value1Color drive the left bar, and value2 and value2Color drive the right bar.
     */
    public static class Item {
        float value1;
        int value1Color;//left
        float value2;
        int  value2Color;//right
        String table;
        float left, right;

        public Item(int color1, int color2, String table) {
            this.value1Color = color1;
            this.value2Color = color2;
            this.table = table;
        }

        /**
         * Only stores the two values. The bars change on the next draw of the view.
         */
        public void updateValue(float a, float b) {
            value1 = a;
            value2 = b;
        }
    }
}
