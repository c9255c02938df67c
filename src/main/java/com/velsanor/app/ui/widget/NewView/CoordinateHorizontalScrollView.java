/*
 * Draws a white background shape under the scrolled content, then a six-line value grid with
 * labels on the left and, once setMaxPercent has run, percent labels on the right. setMaxValue and
 * setMaxPercent build the label arrays. onDraw draws nothing until setMaxValue has filled items.
 * Labels are drawn into the left and right padding, outside the grid.
 */
package com.velsanor.app.ui.widget.NewView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.zennolio.library.utils.DrawUtils;
import com.zennolio.library.utils.ViewUtils;

import java.text.DecimalFormat;

/**
 * 自适应坐标图
 *
 */
public class CoordinateHorizontalScrollView extends HorizontalScrollView {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    String[] items;
    private String[] percents;

    Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path bgPath;
    private final int paddingB;

    public CoordinateHorizontalScrollView(Context context) {
        this(context, null);
    }

    public CoordinateHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    int tableSize;
    int tagWidth;
    private int textMargin;

    public CoordinateHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tableSize = ViewUtils.DIP2PX(context, 11);
        tagWidth = ViewUtils.DIP2PX(context, 12);
        textMargin = ViewUtils.DIP2PX(context, 7);
        // Fixed distance from the bottom edge to the lowest grid line, used instead of the bottom
        // padding.
        paddingB = ViewUtils.DIP2PX(context, 60);
        bgPaint.setColor(Color.WHITE);
        bgPaint.setStyle(Paint.Style.FILL);
        // A ViewGroup skips onDraw until this flag is cleared, so no grid would show without it.
        setWillNotDraw(false);

        //不去裁剪子类
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setTableSize(int size) {
        this.tableSize = size;
    }

    public void setMaxValue(int maxValue) {
        // Five equal integer steps with the top label taken from maxValue itself: 50000 gives 0,
        // 1.0万 to 4.0万 and 5.0万, values over 9999 divided by 10000; 5000 gives 1,000 to 4,000
        // after .0 is stripped, and a plain 5000 on top.
        int step = maxValue / 5;
        DecimalFormat df = new DecimalFormat("#,###.0");
        // Index 0 is written only when the array is first made; later calls rewrite indices 1 to
        // 5.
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
                items[i + 1] = df.format(value).replace(".0", "");
            }
        }
        if (maxValue > 9999) {
            items[5] = df.format(maxValue / 10000f) + "万";
        } else {
            items[5] = "" + maxValue;
        }
    }

    public void setMaxPercent(int maxPercent, String percentSuffix) {
        // Same five steps without formatting: 12 gives step 2 and labels 0, 2, 4, 6, 8, 12, each
        // with the suffix.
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
        textPaint.setColor(0xffbbbbbb);
        //绘制字
        textPaint.setTextSize(tableSize);
        float _offY = DrawUtils.getFontCenter(textPaint);
        int paddingTop = getPaddingTop(),
                paddingLeft = getPaddingLeft(),
                paddingRight = getPaddingRight();
        paint.setStrokeWidth(tagWidth);
        //绘制表格
        if (items != null) {
            // The white background goes first, under the grid lines and labels. The path is built
            // once from the size at the first draw; later size changes do not rebuild it.
            if (bgPath == null && paddingB > 0) {
                bgPath = new Path();
                int temp = getMeasuredHeight();
                int buttom = temp - this.getPaddingBottom();
                int right = getMeasuredWidth();
                // Full width along the top, down the right side to the bottom padding, then across
                // to the left side at full height, so the lower edge slants.
                bgPath.moveTo(0, 0);
                bgPath.lineTo(right, 0);
                bgPath.lineTo(right, buttom);
                bgPath.lineTo(0, temp);
                bgPath.lineTo(0, 0);
            }

            if (bgPath != null) {
                canvas.drawPath(bgPath, bgPaint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99ff0000);
            // Rows are a sixth of the padded height, but the lowest line starts paddingB above the
            // bottom and the other five step up from it.
            int height = (viewHeight - paddingTop - getPaddingBottom()) / 6;
            textPaint.setTextAlign(Paint.Align.RIGHT);
            float top = viewHeight - paddingB;
            textPaint.setTextSize(tableSize);
            //获取每行文字的中心点，并加上文字的中心点与文字底部的距离
            float offsetY;
            int tableStart = paddingLeft;
            // Left labels are right-aligned textMargin short of the grid's left edge; right labels
            // start textMargin past the right padding edge.
            int numberRTableStart = tableStart - textMargin;
            int numberLTableStart = 0;
            // Without percents the grid lines run to the view's right edge.
            int numberTableEnd = viewWidth;
            boolean drawRiget = percents != null;
            if (drawRiget) {
                numberTableEnd = viewWidth - paddingRight;
                numberLTableStart = numberTableEnd + textMargin;
            }
            paint.setStrokeWidth(1);
            paint.setColor(0xffcccccc);
            //绘制Y轴
            canvas.drawLine(tableStart, paddingTop, tableStart, top, paint);
            for (int i = 0; 6 > i; i++) {
                if (i > 0) {
                    top -= height;
                }
                offsetY = top + _offY;
                //绘制表格横线
                canvas.drawLine(tableStart, top, numberTableEnd, top, paint);
                //绘制左侧数字说明
                textPaint.setTextAlign(Paint.Align.RIGHT);
                // Label i belongs to line i counted from the bottom, so items[0] sits on the
                // lowest line.
                canvas.drawText(items[i], numberRTableStart, offsetY, textPaint);
                if (drawRiget) {
                    //绘制右侧百分比
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(percents[i], numberLTableStart, offsetY, textPaint);
                }


            }
        }

    }

}
