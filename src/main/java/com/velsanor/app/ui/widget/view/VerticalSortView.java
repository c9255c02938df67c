/*
 * Draws a title followed by a pair of triangles, one pointing down and one pointing up, as a sort
 * indicator. When the view is selected, the text takes the press colour and one triangle is
 * highlighted: the downward one if sortReverse is set, otherwise the upward one. isCenterX and
 * isRight choose the horizontal placement, using the width recorded in onSizeChanged. Public
 * fields can change without a redraw, so callers must invalidate themselves.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zennolio.library.utils.DrawUtils;
import com.zennolio.library.utils.ViewUtils;

/**
 * 带上下箭头排序指示的标题控件
 */
public class VerticalSortView extends View {

    public boolean sortReverse;

    public boolean isCenterX;
    /**
     * isCenterX takes precedence over isRight; with neither flag set, the text starts at x=0.
     */
    public boolean isRight;


    /**
     * Only used when isRight is set.
     */
    public int rightMargin;


    private final float drawMargin;
    private final float indicatorWidth;

    private int width;


    Paint text = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    Paint drawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int normalColor = 0xffc6c6c6,
            normalTextColor = 0xff999999,
            pressColor = 0xffff620c,
            pressTextColor = 0xff2a9ae9;
    public String title = "";

    Path indicatorPath;

    public VerticalSortView(Context context) {
        this(context, null);
    }

    public VerticalSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        text.setTextSize(ViewUtils.SP2PX(context, 12));
        text.setTextAlign(Paint.Align.LEFT);
        indicatorPath = new Path();
        // density is 1 dp in pixels. The triangle half-width is 4 dp, the gap after the text is 8
        // dp, and 12 dp is reserved for the indicator when aligning. At density 2 these are 8, 16
        // and 24 px.
        float density = ViewUtils.DIP2PX(context, 1);
        float indicatorH = 4 * density;
        drawablePaint.setStyle(Paint.Style.FILL);
        drawMargin = 2 * indicatorH;
        indicatorWidth = 3 * indicatorH;
        // The triangle's base lies at y=density, spanning x from -h to h, with its apex h further
        // down, so it points down. Its copy rotated by 180 degrees points up, leaving a gap of
        // 2×density around the centre line.
        indicatorPath.moveTo(0, density + indicatorH);
        indicatorPath.lineTo(-indicatorH, density);
        indicatorPath.lineTo(indicatorH, density);
        indicatorPath.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Measured on every draw; title must not be null.
        float textWidth = text.measureText(title);
        float centerY;
        float x = 0;
        centerY = 0.5f * getMeasuredHeight();
        int downColor = normalColor, upColor = normalColor;
        if (isSelected()) {
            text.setColor(pressTextColor);
            if (sortReverse) {
                downColor = pressColor;
            } else {
                upColor = pressColor;
            }
        } else {
            text.setColor(normalTextColor);
        }
        if (isCenterX) {
            // Example: width 200, text 60 and indicator 24 give x=(200-84)/2=58. The sum is cast
            // to int and then divided as an integer.
            x = (width - (int) (indicatorWidth + textWidth)) / 2;
        } else if (isRight) {
            x = (int) (width - textWidth - indicatorWidth - rightMargin);
        }
        canvas.drawText(title, x, centerY + DrawUtils.getFontCenter(text), text);
        canvas.save();
        // Moves the origin to the right of the text, past drawMargin, at the vertical centre, so
        // both triangles share one centre point.
        canvas.translate(x + textWidth + drawMargin, centerY);
        drawablePaint.setColor(downColor);
        canvas.drawPath(indicatorPath, drawablePaint);
        // Rotating about the translated origin flips the path so the second triangle points up.
        canvas.rotate(180);
        drawablePaint.setColor(upColor);
        canvas.drawPath(indicatorPath, drawablePaint);
        canvas.restore();
    }
}
