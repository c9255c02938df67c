/*
 * Places the views inflated from refund_detail_top_layout side by side as equal-width columns. The
 * three label and three value TextViews are handed out as arrays for callers to fill. onMeasure
 * gives every child the same exact width share, and onLayout lines them up left to right at full
 * height. onDraw adds a bottom rule or vertical dividers once needDrawBootomLine or drawDividers
 * has created the matching Paint.
 */
package com.velsanor.app.ui.widget.NewView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;

public class RefundDetailTopLayout extends ViewGroup {
    private TextView table1, table2, table3, value1, value2, value3;
    Paint paint;
    Paint dividerPaint;

    public RefundDetailTopLayout(Context context) {
        this(context, null);
    }

    public RefundDetailTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundDetailTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the inflated views here, so the findViewById calls
        // below search them.
        View.inflate(context, R.layout.refund_detail_top_layout, this);
        table1 = findViewById(R.id.table1);
        table2 = findViewById(R.id.table2);
        table3 = findViewById(R.id.table3);
        value1 = findViewById(R.id.value1);
        value2 = findViewById(R.id.value2);
        value3 = findViewById(R.id.value3);
    }

    public TextView[] getTables() {
        return new TextView[]{
                table1, table2, table3
        };
    }

    public TextView[] getValues() {
        return new TextView[]{
                value1, value2, value3
        };
    }

    /**
     * Each call replaces the earlier bottom-line paint. setWillNotDraw(false) is needed because a
     * ViewGroup skips onDraw by default.
     */
    public void needDrawBootomLine(int color, int width) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
        invalidate();
    }

    public void drawDividers(int color, int width) {
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(width);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint != null) {
            // The line is raised by the stroke width so the stroke, which is centred on the line,
            // stays inside the view: height 120 and width 2 give y = 118.
            float y = getMeasuredHeight() - paint.getStrokeWidth();
            canvas.drawLine(0f, y, getMeasuredWidth(), y, paint);
        }
        if (dividerPaint != null) {
            int width = 0;
            float topY = getMeasuredHeight() * 0.25f;
            float bottomY = getMeasuredHeight() * 0.75f;
            // A divider goes at the right edge of every child but the last, from 25% to 75% of the
            // height. With three 100px children they land at x = 100 and x = 200.
            int size = getChildCount() - 1;
            for (int i = 0; size > i; i++) {
                View child = getChildAt(i);
                width += child.getMeasuredWidth();
                canvas.drawLine(width, topY, width, bottomY, dividerPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = getChildCount();
        if (size == 0) return;
        // Integer division drops the remainder, so 301px over three children gives each 100px and
        // leaves 1px unused. This view's own size comes from super.onMeasure, not from the
        // children.
        int measureSize = View.MeasureSpec.getSize(widthMeasureSpec) / size;
        int spec = View.MeasureSpec.makeMeasureSpec(measureSize, View.MeasureSpec.EXACTLY);
        for (int i = 0; size > i; i++) {
            getChildAt(i).measure(spec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int size = getChildCount();
        // Padding is ignored: each child spans from y 0 to this view's measured height and starts
        // where the previous one ends.
        int height = getMeasuredHeight();
        for (int i = 0; size > i; i++) {
            View child = getChildAt(i);
            int right = left + child.getMeasuredWidth();
            child.layout(left, 0, right, height);
            left = right;
        }
    }
}
