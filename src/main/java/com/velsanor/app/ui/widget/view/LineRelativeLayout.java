/*
 * RelativeLayout that draws a top line, a bottom line, or both, using a paint configured from the
 * LineLayout styleable or setLineConfig. The bottom line is pulled inside the view's bounds.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.velsanor.app.R;

public class LineRelativeLayout extends RelativeLayout {

	Paint mPaint;


	boolean isLeft;
	boolean isTop;
	boolean isRight;
	boolean isBottom;

	public LineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Without this the ViewGroup would skip onDraw and no line would appear.
		setWillNotDraw(false);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.LineLayout);

			// Read by position: 0 is width (default 1px), 1 is color, 2 is bottom, 3 is top, 4 is
			// left and 5 is right. Left and right are read but never draw a line.
			int width = typedArray.getDimensionPixelSize(0, 1);
			int color = typedArray.getColor(1, 0xFFCCCCCC);

			isLeft = typedArray.getBoolean(4, false);
			isTop = typedArray.getBoolean(3, false);
			isRight = typedArray.getBoolean(5, false);
			isBottom = typedArray.getBoolean(2, false);
			setLineConfig(width, color);
			typedArray.recycle();

		}

	}

	public LineRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public LineRelativeLayout(Context context) {
		this(context, null);
	}

	/**
	 * Only reconfigures the paint. The view needs a redraw before the change shows.
	 */
	public void setLineConfig(int width, int color) {
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(width);
		mPaint.setColor(color);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isLeft || isRight || isTop || isBottom) {
			int startX = 0;
			int endX = getMeasuredWidth();
			int startY = 0;
			int endY = getMeasuredHeight();
			if (isTop) {
				canvas.drawLine(startX, startY, endX, startY, mPaint);
			}
			if (isBottom) {
				// Moved up by the stroke width. For a 48px-tall view with a 2px stroke, the line
				// is centered at y = 46 and covers 45 to 47, fully inside the bounds.
				canvas.drawLine(startX, endY - mPaint.getStrokeWidth(), endX, endY - mPaint.getStrokeWidth(), mPaint);
			}
		}
	}
}
