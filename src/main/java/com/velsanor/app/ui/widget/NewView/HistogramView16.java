/*
 * Draws one stacked vertical bar per month, with principal in blue under income in orange, month
 * labels beneath, and a detail box over a tapped bar. One bar width is a twenty-fifth of the
 * parent's measured width, and every size here comes from it. onDraw places the bars and writes
 * each item's top and hit box back into the item. onTouchEvent reads those boxes through
 * findPositionByEventX to pick the selection that the next onDraw shows. Items and a non-zero
 * maxValue are expected before the view is measured and drawn.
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
 * 按月绘制本金与收益的柱状图
 */
public class HistogramView16 extends View {
    private float maxValue;
    Paint             barPaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint             textPaint      = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint             configPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);
    ArrayList<MonthItem> mItems      = new ArrayList<>(32);
    public       int         textColor      = 0xffbbbbbb;
    private float       halfBarWidth;
    private int         mTouchSlop;
    private float       mLastMotionY;
    private float       mLastMotionX;
    /**
     * Index of the month whose detail box is shown, or -1 for none; a tap sets it and detaching
     * clears it.
     */
    private int         clickItemPosition = -1;
    private Path        configPath        = new Path();
    RectF configArea        = new RectF();
    private int monthBottomOffset;
    int             barBottomOffset;
    float monthTextSize;
    private int     hintWidth;
    private int     hintHeight;
    private int     configXRadius;
    private int     configYRadius;
    private final int configStrokeWidth;

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public HistogramView16(Context context) {
        this(context, null);
    }

    public HistogramView16(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramView16(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        barBottomOffset = ViewUtils.DIP2PX(context, 30);
        monthBottomOffset = barBottomOffset / 2;
        monthTextSize = ViewUtils.DIP2PX(context, 11);

        hintWidth = ViewUtils.DIP2PX(context, 80);
        hintHeight = ViewUtils.DIP2PX(context, 50);
        configXRadius = hintWidth / 2;
        configYRadius = hintHeight / 2;
        int round = ViewUtils.DIP2PX(context, 2);
        configStrokeWidth = ViewUtils.DIP2PX(context, 1);
        configPath.addRoundRect(new RectF(0, 0, hintWidth, hintHeight), round, round, Path.Direction.CCW);
    }

    /**
     * Bars and labels are drawn first, so every item's hit box and top are current before the
     * detail box goes over them. The paint is reset at the start because the box pass leaves its
     * size, colour and alignment changed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mItems.size();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(monthTextSize);
        textPaint.setColor(textColor);
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Offset from a text line's vertical centre to its baseline: ascent -10 and descent 3 give
        // -3 + 6.5 = 3.5, so text centred at y has its baseline at y + 3.5.
        float fontCenterY = -fm.descent + (fm.descent - fm.ascent) * .5f;
        float monthTextBottom = measuredHeight - monthBottomOffset + fontCenterY;
        float barBottom = measuredHeight - barBottomOffset;
        // Bar centres fall at 1.5, 3.5, 5.5 … bar widths, so within the (2n + 1)-width measured
        // size the strokes leave one bar width free on each side.
        float currLeft = barWidth + halfBarWidth;
        // Uses integer steps: 400 px above the labels gives 400 / 6 = 66, times 5 = 330.
        int barHeight = (measuredHeight - barBottomOffset) / 6 * 5;

        for (int i = 0; size > i; i++) {
            MonthItem item = mItems.get(i);
            if (i > 0) {
                currLeft += barWidth * 2;
            }
            drawItem(canvas, item, currLeft, barBottom, barHeight);
            canvas.drawText(item.month, currLeft, monthTextBottom, textPaint);
        }

        if (clickItemPosition != -1) {
            int textLeft = ViewUtils.DIP2PX(getContext(), 6);
            int dp10 = ViewUtils.DIP2PX(getContext(), 10);
            int dp14 = ViewUtils.DIP2PX(getContext(), 14);
            MonthItem item = mItems.get(clickItemPosition);
            canvas.save();
            float translateX = (item.left + item.right) * .5f - configXRadius;

            // The box is centred on the bar, then pulled back inside the view. With width 500, box
            // 160 and inset 12, a centre of 30 gives -50 and becomes 12, and a centre of 480 gives
            // 400 and becomes 328.
            if (0 > translateX) {
                translateX = textLeft;
            } else if (translateX > measuredWidth - hintWidth) {
                translateX = measuredWidth - hintWidth - textLeft;
            }

            // Places the box bottom 10 dp above the top of the stacked bar.
            float translateY = item.startY - configYRadius * 2 - dp10;

            canvas.translate(translateX, translateY);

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
            // Rows are 14 dp apart and reuse fontCenterY, which was measured at the full label
            // size. The month row and the principal label keep textColor from the label pass.
            float fontBottom = dp10 + fontCenterY;
            canvas.drawText("月份:" + item.configMonth, textLeft, fontBottom, textPaint);
            fontBottom += dp14;

            // Both amounts start after the principal label's width, so the two values line up.
            float textWidth = textPaint.measureText("本金:");
            canvas.drawText("本金:", textLeft, fontBottom, textPaint);
            textPaint.setColor(0xff54c7fc);
            canvas.drawText(item.showPrincipal, textLeft + textWidth, fontBottom, textPaint);
            fontBottom += dp14;
            textPaint.setColor(Color.BLACK);
            canvas.drawText("收益:", textLeft, fontBottom, textPaint);
            textPaint.setColor(0xfffc733d);
            canvas.drawText(item.showIncome, textLeft + textWidth, fontBottom, textPaint);
            textPaint.setColor(Color.BLACK);
            canvas.restore();
        }
    }

    /**
     * Draws two bar-wide line segments upward from y, principal first and then income, each value
     * / maxValue × totalHeight tall. For example, maxValue 1000 and totalHeight 330 with principal
     * 600 and income 200 give 198 px and 66 px. The recorded hit box spans one bar width on each
     * side of the centre, so the boxes of neighbouring months meet edge to edge.
     */
    private void drawItem(Canvas canvas, MonthItem item, float centerX, float y, int totalHeight) {
        // 绘制本金
        float sY = y;
        float eY = sY - (item.principal / maxValue * totalHeight);
        barPaint.setColor(0xff54c7fc);
        canvas.drawLine(centerX, eY, centerX, sY, barPaint);

        // 绘制收益
        sY = eY;
        eY = sY - (item.income / maxValue * totalHeight);
        barPaint.setColor(0xfffc733d);
        canvas.drawLine(centerX, eY, centerX, sY, barPaint);
        item.startY = (int) eY;
        item.left = centerX - barWidth;
        item.right = centerX + barWidth;

    }

    private float barWidth;

    /**
     * Uses the parent's width rather than w, matching onMeasure. The stroke width equals the bar
     * width, so each drawLine paints a full bar.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int width = ((View) getParent()).getMeasuredWidth();
        barWidth = width / 25f;
        halfBarWidth = barWidth * .5f;
        configArea.set(halfBarWidth, halfBarWidth, w - halfBarWidth, h - halfBarWidth);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Width is (2n + 1) twenty-fifths of the parent's width: a 500 px parent gives 20 px bars, 12
     * months fill it exactly, and more months make the view wider. Height is the spec's size in
     * any mode, and with no items the default measurement applies.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = mItems.size();
        if (size == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            float width = ((View) getParent()).getMeasuredWidth();
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension((int) ((mItems.size() * 2 + 1) * width / 25f), height);
        }
    }

    /**
     * Appends to the months already held and requests neither layout nor redraw.
     */
    public void setMonthItems(List<MonthItem> list) {
        mItems.addAll(list);
    }

    /**
     * Keeps the gesture while it stays within the touch slop on both axes. A release within the
     * slop of the press selects the month under the press point and redraws only if the selection
     * changed.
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
     * Starts one slot before the slot x falls in and returns the first item whose right edge is
     * past x, provided x is also past that item's left edge. With bar width 40, x = 130 starts at
     * (int)(1.625 - 1) = 0, skips item 0 (20 to 100) and returns 1 (100 to 180). A point exactly
     * on a shared edge gives -1, as does any point before the first draw, when all boxes are 0.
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

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clickItemPosition = -1;
    }

    /**
     * principal and income size the two segments. showPrincipal and showIncome are the tooltip
     * texts, configMonth is the tooltip's month and month is the axis label. drawItem writes
     * startY, left and right.
     */
    public static class MonthItem {
        private final String showIncome;
        public float       principal;
        public String      month;
        private float  income;
        private String showPrincipal;
        public MonthItem(String showPrincipal, float principal, String month,
                         String configMonth,
                         float income, String showIncome) {
            this.principal = principal;
            this.month = month;
            this.income = income;
            this.showPrincipal = showPrincipal;
            this.configMonth = configMonth;
            this.showIncome = showIncome;
        }

        public String configMonth;
        int startY;
        float left;
        float right;
    }
}
