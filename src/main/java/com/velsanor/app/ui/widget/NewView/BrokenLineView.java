/*
 * Draws three line series, one column per MonthItem, and a detail box over a tapped column.
 * onSizeChanged derives the column width from the view width. onDraw then places each item's
 * points and month label, and writes the item's hit range and top point back into it. onTouchEvent
 * turns a tap into an index through findPositionByEventX, which reads those stored ranges, so taps
 * only hit after a draw. The two maxima set from outside scale every point's height.
 */
package com.velsanor.app.ui.widget.NewView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BrokenLineView extends View {

    Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint configPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int textColor = 0xFFBBBBBB;
    /**
     * Chart data in drawing order; onDraw writes each item's hit range and top point back into
     * these objects.
     */
    ArrayList<MonthItem> mItems = new ArrayList<>(12);
    /**
     * Set in onSizeChanged; points are two barWidths apart, and each item's hit range spans one
     * barWidth either side of its point.
     */
    private float barWidth, halfBarWidth;
    /**
     * Space kept under the chart's baseline; month labels are centred at half of it,
     * monthBottomOffset.
     */
    int barBottomOffset;
    private int monthBottomOffset;
    float monthTextSize;
    private int hintWidth;
    private int hintHeight;
    private int configXRadius;
    private int configYRadius;
    /**
     * Rounded box hintWidth by hintHeight at the origin, built once here; onDraw translates the
     * canvas to place it.
     */
    private Path configPath;
    private final int configStrokeWidth;
    /**
     * Index of the item whose detail box is shown, or -1 for none.
     */
    private int clickItemPosition = -1;
    private int mTouchSlop;
    private float mLastMotionY, mLastMotionX;
    private int pointRadius;

    public BrokenLineView(Context context) {
        this(context, null);
    }

    public BrokenLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrokenLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configPath = new Path();
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        barBottomOffset = ViewUtils.DIP2PX(context, 30);
        monthBottomOffset = barBottomOffset / 2;
        monthTextSize = ViewUtils.DIP2PX(context, 11);
        hintWidth = ViewUtils.DIP2PX(context, 100);
        hintHeight = ViewUtils.DIP2PX(context, 64);
        // Half the box size: onDraw centres the box with the x half and uses twice the y half as
        // its height.
        configXRadius = hintWidth / 2;
        configYRadius = hintHeight / 2;
        int radius = ViewUtils.DIP2PX(context, 2);
        configStrokeWidth = ViewUtils.DIP2PX(context, 1);
        configPath.addRoundRect(new RectF(0, 0, hintWidth, hintHeight), radius, radius, Path.Direction.CCW);
        pointRadius = ViewUtils.DIP2PX(context, 3);

        barPaint.setStrokeWidth(ViewUtils.DIP2PX(context, 1));
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    private float maxValue;

    /**
     * Scale top for the income and principal series; nothing is redrawn here.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    private float maxRate;

    /**
     * Scale top for the monthRate series; it also clears the selection, so the detail box is gone
     * on the next draw.
     */
    public void setMaxRate(float maxRage) {
        clickItemPosition = -1;
        this.maxRate = maxRage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mItems.size();
        final int lastIndex = size - 1;
        // The text paint is reset on every draw because the detail box below shrinks, recolours
        // and left-aligns this same paint.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(monthTextSize);
        final int viewHeight = getMeasuredHeight(), viewWidth = getMeasuredWidth();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Baseline offset that centres text on a y: ascent -10 and descent 3 give -3 + 6.5 = 3.5,
        // so text drawn at y + 3.5 is centred on y.
        final float fontCenterY = -fm.descent + (fm.descent - fm.ascent) * 0.5f;
        final float monthTextBottom = viewHeight - monthBottomOffset + fontCenterY;
        final float barBottom = viewHeight - barBottomOffset;
        // First point's x; with barWidth 40 the points fall at 60, 140, 220 and on, since each
        // later item adds two barWidths.
        float currLeft = barWidth + halfBarWidth;
        float prevLeftX = 0;
        float prevLeftY = 0,
                prevLeftY2 = 0,
                prevLeftY3 = 0;
        // Plot height is five sixths of the space above the baseline, with integer rounding first:
        // 305 px gives 305 / 6 = 50, times 5 = 250.
        final int barHeight = (viewHeight - barBottomOffset) / 6 * 5;
        for (int i = 0; size > i; i++) {
            MonthItem item = mItems.get(i);
            // Each value is scaled by its maximum onto the plot height, upward from the baseline:
            // with barHeight 250 and income at half of maxValue, that point sits 125 px above
            // barBottom.
            float currY = barBottom - barHeight * item.monthRate / maxRate;
            float currY2 = barBottom - barHeight * item.income / maxValue;
            float currY3 = barBottom - barHeight * item.principal / maxValue;
            if (i > 0) {
                currLeft += barWidth * 2;
                barPaint.setColor(0xFF42CC67);
                // From the second item on, each series draws the segment from the previous point
                // to this one and then the previous point's dot, so the dot covers the segment's
                // end.
                canvas.drawLine(prevLeftX, prevLeftY, currLeft, currY, barPaint);
                canvas.drawCircle(prevLeftX, prevLeftY, pointRadius, barPaint);

                barPaint.setColor(0xFFFC733D);
                canvas.drawLine(prevLeftX, prevLeftY2, currLeft, currY2, barPaint);
                canvas.drawCircle(prevLeftX, prevLeftY2, pointRadius, barPaint);

                barPaint.setColor(0xFF54C7FC);
                canvas.drawLine(prevLeftX, prevLeftY3, currLeft, currY3, barPaint);
                canvas.drawCircle(prevLeftX, prevLeftY3, pointRadius, barPaint);

                //设置最前一条线的点
                prevLeftX = currLeft;
                prevLeftY = currY;
                prevLeftY2 = currY2;
                prevLeftY3 = currY3;
                // A point is dotted only when the next item joins it, so the last point gets its
                // dots here; a single item is dotted by the first-item branch instead.
                if (i == lastIndex) {
                    //最后一条要补圆点
                    barPaint.setColor(0xFF42CC67);
                    canvas.drawCircle(prevLeftX, prevLeftY, pointRadius, barPaint);
                    barPaint.setColor(0xFFFC733D);
                    canvas.drawCircle(prevLeftX, prevLeftY2, pointRadius, barPaint);
                    barPaint.setColor(0xFF54C7FC);
                    canvas.drawCircle(prevLeftX, prevLeftY3, pointRadius, barPaint);
                }
            } else {
                // The first item has no segment, only its three dots.
                prevLeftX = currLeft;
                prevLeftY = currY;
                prevLeftY2 = currY2;
                prevLeftY3 = currY3;

                barPaint.setColor(0xFF42CC67);
                canvas.drawCircle(prevLeftX, prevLeftY, pointRadius, barPaint);
                barPaint.setColor(0xFFFC733D);
                canvas.drawCircle(prevLeftX, prevLeftY2, pointRadius, barPaint);
                barPaint.setColor(0xFF54C7FC);
                canvas.drawCircle(prevLeftX, prevLeftY3, pointRadius, barPaint);
            }
            //找到Y最小的为点击按钮初始Y
            float startY = prevLeftY < prevLeftY2 ? prevLeftY : prevLeftY2;
            if (startY > prevLeftY3) {
                startY = prevLeftY3;
            }
            // startY keeps the smallest y, the topmost of the three points, so the detail box
            // clears all of them.
            item.startY = (int) startY;
            // Hit range for findPositionByEventX; neighbouring ranges meet end to end because
            // points are two barWidths apart.
            item.left = prevLeftX - barWidth;
            item.right = prevLeftX + barWidth;
            //画月份
            canvas.drawText(item.month,
                    currLeft,
                    monthTextBottom, textPaint);
        }
        // The detail box is drawn after the whole chart so it lies on top.
        if (clickItemPosition != -1) {
            final int config = ViewUtils.DIP2PX(getContext(), 6);
            final int configMarginL = ViewUtils.DIP2PX(getContext(), 10);
            final int configMargin = ViewUtils.DIP2PX(getContext(), 14);
            MonthItem item = mItems.get(clickItemPosition);
            canvas.save();
            // Centre the box over the point, then keep it inside the view: a negative left snaps
            // to a small gap, and a left past viewWidth - hintWidth is pulled back to that edge
            // minus the gap.
            float left = (item.left + item.right) * 0.5f - configXRadius;
            if (0 > left) {
                left = config;
            } else if (left > viewWidth - hintWidth) {
                left = (viewWidth - hintWidth) - config;
            }
            // The box's bottom edge sits configMarginL above the item's topmost point.
            int top = item.startY - configYRadius * 2 - configMarginL;
            // After the translate, configPath and the text rows use box coordinates; save and
            // restore undo it.
            canvas.translate(left, top);
            textPaint.setTextSize(monthTextSize * 0.8f);
            configPaint.setColor(Color.WHITE);
            configPaint.setStyle(Paint.Style.FILL);
            // Filled first, then stroked with the same path so the outline lies over the fill.
            canvas.drawPath(configPath, configPaint);
            configPaint.setColor(0xFF54C7FC);
            configPaint.setStyle(Paint.Style.STROKE);
            configPaint.setStrokeWidth(configStrokeWidth);
            canvas.drawPath(configPath, configPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(0xFF000000);
            // Four text rows, the first configMarginL below the box top, each next one
            // configMargin lower.
            float workTop = fontCenterY + configMarginL;
            canvas.drawText("月份:" + item.configMonth, config, workTop, textPaint);
            workTop += configMargin;
            canvas.drawText("投标本金:" + item.showPrincipal, config, workTop, textPaint);
            workTop += configMargin;
            canvas.drawText("当月已赚:" + item.incomeShow, config, workTop, textPaint);
            workTop += configMargin;
            canvas.drawText("加权年化:" + item.monthRate + "%", config, workTop, textPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - ViewUtils.DIP2PX(getContext(), 32);
        // If the width left after the inset is 1000 px, barWidth is 40 and halfBarWidth 20; twelve
        // points 80 apart then leave 1.5 widths at each side.
        barWidth = width / 25f;
        halfBarWidth = barWidth * 0.5f;
        configArea.set(halfBarWidth, halfBarWidth, w - halfBarWidth, h - halfBarWidth);
    }

    RectF configArea = new RectF();

    /**
     * Appends to the list, keeping earlier items; no redraw is requested.
     */
    public void setMonthItems(List<MonthItem> items) {
        mItems.addAll(items);
    }

    public List<MonthItem> getItems() {
        return mItems;
    }



    /**
     * Returning true keeps the rest of the gesture coming here. Moving past the touch slop hands
     * the gesture back to the parent. An up inside the slop square around the down point
     * counts as a tap at the down x, and tapping the selected item again keeps it shown.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the reference both for the slop check on move and for the tap
                // test on up.
                mLastMotionY = ev.getY();
                mLastMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = ev.getY();
                final float diffEndY = Math.abs(endY - mLastMotionY);
                final float diffEndX = Math.abs(ev.getX() - mLastMotionX);

                if (diffEndY > mTouchSlop || diffEndX > mTouchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                int x = Math.round(ev.getX());
                int y = Math.round(ev.getY());
                if (mLastMotionX + mTouchSlop >= x && x >= mLastMotionX - mTouchSlop && mLastMotionY + mTouchSlop >= y && y >= mLastMotionY - mTouchSlop) {
                    int position = findPositionByEventX(mLastMotionX);

                    // Only a new valid index redraws; a miss gives -1 and leaves the current box,
                    // which only setMaxRate clears.
                    if (position != -1 && position != clickItemPosition) {
                        clickItemPosition = position;
                        invalidate();
                    }

                }
                break;
        }
        return true;
    }

    private int findPositionByEventX(float x) {
        // Point i sits at 1.5 + 2i barWidths and its range starts at 0.5 + 2i, so this start never
        // passes the answer; with barWidth 40, x = 150 gives 0.875, the scan starts at 0, skips
        // item 0 (right 100) and returns 1 (range 100 to 180).
        int i = Math.max(0, (int) ((x / barWidth / 2) - 1));
        int size = mItems.size();
        while (size > i) {
            MonthItem item = mItems.get(i);
            // The first range whose right edge passes x is the only candidate, and x on or left of
            // its left edge is a miss; before any draw every right is 0, so a positive x finds
            // nothing.
            if (item.right > x) {
                return x > item.left ? i : -1;
            }
            i++;
        }
        return -1;
    }

    /**
     * One month of chart data, plus the layout values that onDraw stores for hit tests and the
     * detail box.
     */
    public static class MonthItem {
        public String month = "";
        public float principal;
        private float income;
        private float monthRate;
        public String configMonth;
        private String showPrincipal = "";
        private String incomeShow;

        /**
         * left, right and startY are written by onDraw, not by callers.
         */
        private float left;
        private float right;
        int startY;

        /**
         * Sets the displayed fields together: the show strings go into the box as given,
         * principal, income and monthRate place the points, and monthRate is also shown with a
         * percent sign.
         */
        public void setConfig(String principalShow, float principal, String month, String monthShow, float income,
                              String incomeShow, float monthRate) {
            this.principal = principal;
            this.month = month;
            this.income = income;
            this.showPrincipal = principalShow;
            this.monthRate = monthRate;
            this.configMonth = monthShow;
            this.incomeShow = incomeShow;
        }
    }
}
