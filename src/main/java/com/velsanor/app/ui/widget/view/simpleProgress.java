/*
 * A horizontal progress bar drawn as rounded rectangles. setProgress stores the current and
 * maximum values and invalidates. onDraw then fills the whole view when the two are equal;
 * otherwise it draws a track and a bar in proportion to curr/max.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class simpleProgress extends View {
    private int currProgress;
    private int max;

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF bgRect = new RectF();
    RectF progressRect = new RectF();

    public simpleProgress(Context context) {
        super(context);
    }

    public simpleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public simpleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int curr, int max) {
        this.max = max;
        this.currProgress = curr;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With max 0 nothing is drawn, which also keeps the division below from dividing by zero.
        if (max == 0) return;
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        bgRect.set(0, 0, width, height);
        if (currProgress == max) {
            paint.setColor(0xFFF0892A);
            // The view height is used for both corner radii here and in the other branch.
            canvas.drawRoundRect(bgRect, height, height, paint);
        } else {
            paint.setColor(0xFFDFDFDF);
            canvas.drawRoundRect(bgRect, height, height, paint);
            // The float cast avoids integer division. For example, curr 3, max 4 and width 200
            // give a bar 150 px wide.
            progressRect.set(0, 0, (float) currProgress / max * width, height);
            paint.setColor(0xFFF0892A);
            canvas.drawRoundRect(progressRect, height, height, paint);

        }
    }
}
