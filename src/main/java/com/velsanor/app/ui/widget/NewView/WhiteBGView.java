/*
 * Fills a white shape whose bottom edge slants up from the bottom-left corner to the right edge,
 * ending at the height minus the bottom padding. The path is built once, on the first draw where
 * the bottom padding is positive, and reused after that. Later size or padding changes do not
 * reshape it, and with zero padding nothing is drawn.
 */
package com.velsanor.app.ui.widget.NewView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WhiteBGView extends View {
    private Path bgPath;

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WhiteBGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public WhiteBGView(Context context) {
        this(context, null);
    }

    public WhiteBGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddB = getPaddingBottom();
        if (bgPath == null && paddB > 0) {
            bgPath = new Path();
            int height = getMeasuredHeight();
            int endY = height - getPaddingBottom();
            int width = getMeasuredWidth();
            // With width 300, height 100 and bottom padding 20, the corners are (0,0), (300,0),
            // (300,80) and (0,100).
            bgPath.moveTo(0, 0);
            bgPath.lineTo(width, 0);
            bgPath.lineTo(width, endY);
            bgPath.lineTo(0, height);
            bgPath.lineTo(0, 0);
        }
        if (bgPath != null) {
            canvas.drawPath(bgPath, paint);
        }
    }
}
