/*
 * Draws a month-by-month line chart: a dot per month joined by straight segments, month names
 * underneath, and a box with the month and its value over a tapped point. onSizeChanged derives
 * the slot width and plot height from the view's own size. onDraw positions each point from them
 * and maxValue, then writes the point's hit box and y back into its item. onTouchEvent finds the
 * tapped box through findPositionByEventX and sets the selection that the next draw shows. Every
 * height is divided by maxValue, so a non-zero value is expected before drawing.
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

/**
 * 按月绘制流动分值的折线图
 */
public class MoneyBrokenLineView extends View {

    private float         maxValue;
    Paint             barPaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint             textPaint      = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint             configPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);
    ArrayList<MonthItem> mItems         = new ArrayList<>(12);
    private int             clickItemPosition = -1;
    private Path            configPath        = new Path();
    RectF configArea        = new RectF();
    int             barBottomOffset;
    float monthTextSize;
    private int     hintWidth;
    private int hintHeight;
    private int     configXRadius;
    private int     configYRadius;
    private float barWidth;
    /**
     * Plot height: five sixths, in integer steps, of the height above the label strip.
     */
    private int       barHeight;
    private int     pointRadius;
    private int     mTouchSlop;
    private float   mLastMotionY;
    private float   mLastMotionX;
    private int     monthBottomOffset;
    private float       halfBarWidth;
    private final int configStrokeWidth;
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public MoneyBrokenLineView(Context context) {
        this(context, null);
    }

    public MoneyBrokenLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * FILL_AND_STROKE with a 1 dp stroke lets this one paint draw both the thin segments and the
     * filled dots.
     */
    public MoneyBrokenLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        barBottomOffset = ViewUtils.DIP2PX(context, 30);
        monthBottomOffset = barBottomOffset / 2;
        monthTextSize = ViewUtils.DIP2PX(context, 12);

        hintWidth = ViewUtils.DIP2PX(context, 80);
        hintHeight = ViewUtils.DIP2PX(context, 36);
        configXRadius = hintWidth / 2;
        configYRadius = hintHeight / 2;
        int round = ViewUtils.DIP2PX(context, 2);
        configStrokeWidth = ViewUtils.DIP2PX(context, 1);
        configPath.addRoundRect(new RectF(0, 0, hintWidth, hintHeight), round, round, Path.Direction.CCW);
        pointRadius = ViewUtils.DIP2PX(context, 3);

        barPaint.setStrokeWidth(ViewUtils.DIP2PX(context, 1));
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Each point sits at x = 1.5, 3.5, 5.5 … slot widths and y = baseline − barHeight × value /
     * maxValue. With barHeight 330 and maxValue 100, a value of 40 sits 132 px above the baseline.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mItems.size();
        int maxPosition = size - 1;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(monthTextSize);
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float fontCenterY = -fm.descent + (fm.descent - fm.ascent) * .5f;
        float monthTextBottom = measuredHeight - monthBottomOffset + fontCenterY;
        float barBottom = measuredHeight - barBottomOffset;
        float currLeft = barWidth + halfBarWidth;

        float lastX = 0, lastY = 0;
        for (int i = 0; size > i; i++) {
            MonthItem item = mItems.get(i);
            float endY = barBottom - (barHeight * item.value / maxValue);
            if (i > 0) {
                currLeft += barWidth * 2;

                // 绘制折线
                barPaint.setColor(0xff42cc67);
                // The segment is drawn before the dot on the previous point, so the dot covers the
                // segment's start. The last point gets its dot when i reaches maxPosition, and a
                // single item gets its dot from the else branch.
                canvas.drawLine(lastX, lastY, currLeft, endY, barPaint);

                canvas.drawCircle(lastX, lastY, pointRadius, barPaint);
                lastX = currLeft;
                lastY = endY;
                if (maxPosition == i) {
                    canvas.drawCircle(lastX, lastY, pointRadius, barPaint);
                }
            } else {
                lastX = currLeft;
                lastY = endY;
                barPaint.setColor(0xff42cc67);
                canvas.drawCircle(lastX, lastY, pointRadius, barPaint);
            }

            // The hit box spans one slot width on each side of the point, so neighbouring boxes
            // meet edge to edge. startY is the point's y truncated to an int.
            item.left = lastX - barWidth;
            item.right = lastX + barWidth;
            item.startY = (int) lastY;

            canvas.drawText(item.month, currLeft, monthTextBottom, textPaint);

        }

        if (clickItemPosition != -1) {
            int textLeft = ViewUtils.DIP2PX(getContext(), 6);
            int dp10 = ViewUtils.DIP2PX(getContext(), 10);
            int dp14 = ViewUtils.DIP2PX(getContext(), 14);
            MonthItem item = mItems.get(clickItemPosition);
            canvas.save();
            // The box is centred on the point and pulled back inside the view with a 6 dp inset if
            // it would cross either edge. It is raised so that its bottom sits 10 dp above the
            // point.
            float translateX = (item.left + item.right) * .5f - configXRadius;

            if (0 > translateX) {
                translateX = textLeft;
            } else if (translateX > measuredWidth - hintWidth) {
                translateX = measuredWidth - hintWidth - textLeft;
            }

            float translateY = item.startY - configYRadius * 2 - dp10;

            canvas.translate(translateX, translateY);

            // Rows use 80% of the label size and are 14 dp apart. The first row's baseline uses
            // fontCenterY measured at the full size.
            textPaint.setTextSize(monthTextSize * 0.8f);

            // 绘制背景
            configPaint.setColor(Color.WHITE);
            configPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(configPath, configPaint);

            configPaint.setColor(0xff54c7fc);
            configPaint.setStyle(Paint.Style.STROKE);
            configPaint.setStrokeWidth(configStrokeWidth);
            canvas.drawPath(configPath, configPaint);

            textPaint.setTextAlign(Paint.Align.LEFT);
            float fontBottom = dp10 + fontCenterY;
            canvas.drawText("月份:" + item.configMonth, textLeft, fontBottom, textPaint);

            fontBottom += dp14;
            // Prints the value in Java float form, so 40 shows as 40.0.
            canvas.drawText("流动分值:" + item.value, textLeft, fontBottom, textPaint);
            canvas.restore();
        }
    }

    /**
     * Slot width is a twenty-fifth of this view's own width. Plot height is five sixths of the
     * height above the label strip: h 430 with a 60 px strip gives 370 / 6 = 61, times 5 = 305.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barWidth = w / 25f;
        halfBarWidth = barWidth * .5f;
        configArea.set(halfBarWidth, halfBarWidth, w - halfBarWidth, h - halfBarWidth);
        barHeight = (h - barBottomOffset) / 6 * 5;
    }

    /**
     * Appends and requests neither layout nor redraw.
     */
    public void setMonthItems(List<MonthItem> list) {
        mItems.addAll(list);
    }

    public List<MonthItem> getItems(){return mItems;}

    /**
     * Keeps the gesture until it moves past the touch slop on either axis, then returns false. A
     * release within the slop of the press selects the point under the press x and redraws only if
     * the selection changed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mLastMotionX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final float y = event.getY();
                final float yDiff = Math.abs(y - mLastMotionY);

                final float xDiff = Math.abs(event.getX() - mLastMotionX);
                if (yDiff > mTouchSlop || xDiff > mTouchSlop) {
                    // 超出滑动阈值时不再消费事件，交由父视图处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                break;

            case MotionEvent.ACTION_UP:
                final int X = Math.round(event.getX());
                final int Y = Math.round(event.getY());
                if ((mLastMotionX + mTouchSlop >= X && X >= mLastMotionX - mTouchSlop) && (mLastMotionY + mTouchSlop >= Y && Y >= mLastMotionY - mTouchSlop)) {
                    int position = findPositionByEventX(mLastMotionX);
                    if (position != -1 && position != clickItemPosition) {
                        clickItemPosition = position;
                        invalidate();
                    }
                }
                break;
        }

        return true;
    }

    /**
     * Starts about one slot before the slot x falls in and returns the first item whose box
     * reaches past x, or -1 if x is not also past that box's left edge. With slot width 40, x =
     * 210 starts at (int)(2.625 − 1) = 1, skips item 1 (100 to 180) and returns 2 (180 to 260).
     * Before the first draw all boxes are 0, so nothing matches.
     */
    private int findPositionByEventX(float x) {
        int i = Math.max(0, (int) ((x / barWidth / 2f) - 1));
        int size = mItems.size();
        for (; size > i; i++) {
            MonthItem item = mItems.get(i);
            if (item.right > x) {
                if (x > item.left) {
                    return i;
                } else {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * value sets the point's height and appears in the tooltip. month is the axis label and
     * configMonth the tooltip's month text. onDraw fills in left, right and startY.
     */
    public static class MonthItem {
        public String configMonth;
        private float  value;

        float left;
        float right;
        int startY;
        public String month;

        /**
         * Stores income as the plotted value, together with both labels.
         */
        public void setConfig(float income,String month, String configMonth){
            this.value = income;
            this.month = month;
            this.configMonth = configMonth;
        }
    }
}
