/*
 * Lays out its one child inside the padding and draws around it: legend markers with captions
 * centred in the top padding, and a six-line grid with value labels on the left and optional
 * percent labels on the right. The child is measured and placed in the same padded rectangle that
 * the grid frames. addConfigs supplies the legend, and setMaxValue and setMaxPercent the labels.
 * drawLine and drawTick turn lines and labels off separately.
 */
package com.velsanor.app.ui.widget.NewView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zennolio.library.utils.DrawUtils;
import com.zennolio.library.utils.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CoordinateView extends ViewGroup {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int configMargin;
    public int configWidth;
    String[] items;
    private String[] percents;
    /**
     * Legend entries, drawn left to right in list order.
     */
    private ArrayList<ItemConfig> configs = new ArrayList<>(2);
    public boolean drawLine = true;
    public boolean drawTick = true;

    public CoordinateView(Context context) {
        this(context, null);
    }

    public CoordinateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    int tableSize;
    int tagWidth;
    private int textMargin;

    public CoordinateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tableSize = ViewUtils.DIP2PX(getContext(), 11);
        tagWidth = ViewUtils.DIP2PX(getContext(), 12);
        configWidth = ViewUtils.DIP2PX(getContext(), 62);
        configMargin = ViewUtils.DIP2PX(getContext(), 26);
        textMargin = ViewUtils.DIP2PX(getContext(), 7);
        // Legend markers are this tall, centred in the top padding.
        hintHeight = textMargin;
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        barRadius = ViewUtils.DIP2PX(context, 2.3f);
        lineWidth = ViewUtils.DIP2PX(context, 1);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are taken as they are, whatever the mode.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Only the first child is measured and placed.
        if (getChildCount() > 0) {
            int childW = width - getPaddingLeft() - getPaddingRight();
            // The child's height leaves out the top and bottom padding.
            int childH = height - getPaddingTop() - getPaddingBottom();
            getChildAt(0).measure(View.MeasureSpec.makeMeasureSpec(childW, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(childH, View.MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            int childL = getPaddingLeft();
            int childT = getPaddingTop();
            int childR = getWidth() - getPaddingRight();
            int childB = getHeight() - getPaddingBottom();
            // Same padded rectangle as in onMeasure, so measured size and layout agree.
            getChildAt(0).layout(childL, childT, childR, childB);
        }
    }

    private int hintHeight;
    private int barRadius;
    int lineWidth;

    /**
     * 设置提示项的宽度及margin
     */
    public void setConfigWidthAndMargin(int width, int margin) {
        // Nothing is redrawn here; the new spacing applies on the next draw.
        this.configWidth = width;
        configMargin = margin;
    }

    public void setTableSize(int size) {
        this.tableSize = size;
    }

    public void setMaxValue(int maxValue) {
        int step = maxValue / 5;
        DecimalFormat df = new DecimalFormat("#,###.0");
        if (items == null) {
            items = new String[6];
            items[0] = "0";
        }
        int value;
        for (int i = 0; 4 > i; i++) {
            value = step * (i + 1);
            if (value > 9999) {
                items[i + 1] = df.format(value / 10000f) + "万";
            } else {
                // Below 10000 the label is grouped with .0 stripped, so step 1000 reads 1,000; a
                // zero step, as when maxValue is under 5, gives "0" directly.
                items[i + 1] = value == 0 ? "0" : df.format(value).replace(".0", "");
            }
        }
        if (maxValue > 9999) {
            items[5] = df.format(maxValue / 10000f) + "万";
        } else {
            items[5] = "" + maxValue;
        }
    }

    public void setMaxPercent(int maxPercent, String percentSuffix) {
        int step = maxPercent / 5;
        if (percents == null) {
            percents = new String[6];
            percents[0] = "0" + percentSuffix;
        }
        int value;
        for (int i = 0; 4 > i; i++) {
            value = step * (i + 1);
            percents[i + 1] = value + percentSuffix;
        }
        percents[5] = maxPercent + percentSuffix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getMeasuredWidth(), viewHeight = getMeasuredHeight();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xff989898);
        //绘制字
        textPaint.setTextSize(tableSize);
        float _offY = DrawUtils.getFontCenter(textPaint);
        int size = configs.size();
        int paddingTop = getPaddingTop(),
                paddingLeft = getPaddingLeft(),
                paddingRight = getPaddingRight(),
                paddingBot = getPaddingBottom();
        // Centres the captions: width 1000, configWidth 200, two entries and configMargin 80 give
        // 400 + 40 = 440, so captions centre at 440 and 640 with markers 80 to their left, at 360
        // and 560.
        int start = (viewWidth - (configWidth * (size - 1))) / 2;
        start += (configMargin / 2);
        int offsetY = paddingTop;
        float offsetL;
        // 提示项在上边距内垂直居中
        float buttom = (offsetY - hintHeight) * 0.5f;
        // With paddingTop 60 and hintHeight 20, buttom is 20 and top 40, so buttom holds the
        // smaller y and captions centre at y 30.
        float top = buttom + hintHeight;
        float numberTop = (buttom + top) * .5f + _offY;

        offsetL = start - configMargin;
        paint.setStrokeWidth(tagWidth);
        //绘制提示点
        if (size > 0) {
            for (int i = 0; size > i; i++) {
                ItemConfig config = configs.get(i);
                paint.setColor(config.color);
                // Paint stroke is tagWidth wide, so a line entry becomes a short dash lineWidth
                // tall through a dot; other entries become a block tagWidth wide spanning the
                // marker height.
                if (config.isLine) {
                    float offsetLine = (top + buttom) * .5f;
                    canvas.drawLine(offsetL, offsetLine, offsetL, offsetLine + lineWidth, paint);
                    canvas.drawCircle(offsetL, offsetLine + lineWidth * .5f, barRadius, paint);
                } else {
                    canvas.drawLine(offsetL, buttom, offsetL, top, paint);
                }
                canvas.drawText(config.text, start, numberTop, textPaint);
                start += configWidth;
                offsetL += configWidth;
            }
        }
        //绘制表格
        if (items != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99ff0000);
            int height = (viewHeight - offsetY - getPaddingBottom()) / 6;
            textPaint.setTextAlign(Paint.Align.RIGHT);
            top = viewHeight - paddingBot;
            textPaint.setTextSize(tableSize);
            _offY = DrawUtils.getFontCenter(textPaint);
            //获取每行文字的中心点，并加上文字的中心点与文字底部的距离
            int tableStart = paddingLeft;
            int numberRTableStart = tableStart - textMargin;
            int numberLTableStart = 0;
            int numberTableEnd = viewWidth;
            // Percent labels, and the stop of grid lines at the right padding, apply only after
            // setMaxPercent.
            boolean drawRiget = percents != null;
            if (drawRiget) {
                numberTableEnd = viewWidth - paddingRight;
                numberLTableStart = numberTableEnd + textMargin;
            }
            paint.setStrokeWidth(1);
            paint.setColor(0xffcccccc);
            //绘制Y轴
            if (drawLine)
                canvas.drawLine(tableStart, offsetY, tableStart, top, paint);
            for (int i = 0; 6 > i; i++) {
                if (i > 0) {
                    top -= height;
                }
                numberTop = top + _offY;
                if (drawLine)
                    //绘制表格横线
                    canvas.drawLine(tableStart, top, numberTableEnd, top, paint);
                // drawTick hides both label columns but keeps the lines; drawLine hides lines and
                // axis but keeps the labels.
                if (drawTick) {
                    //绘制左侧数字说明
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(items[i], numberRTableStart, numberTop, textPaint);
                    if (drawRiget) {
                        //绘制右侧百分比
                        textPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(percents[i], numberLTableStart, numberTop, textPaint);
                    }
                }
            }
        }

    }


    /**
     * One legend entry: caption, marker colour, and isLine to pick the dash-and-dot marker over
     * the block.
     */
    public static class ItemConfig {
        private String text;
        private int color;
        public boolean isLine;

        public ItemConfig(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }

    /**
     * Appends, keeping earlier entries; no redraw is requested.
     */
    public void addConfigs(List<ItemConfig> items) {
        configs.addAll(items);
    }
}
