/*
 * A FrameLayout that clips each child to its own bounds with the two right-hand corners rounded by
 * 30 px. It draws the child into an offscreen layer and then masks it with a DST_IN path built
 * whenever the size changes.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 类名称：EdgeTransparentView
 * 类描述：边缘透明FrameLayout,右侧两角为圆角
 */
public class EdgeTransparentView extends FrameLayout {
	Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
	Path path=new Path();
	RectF rect=new RectF();
	final int radius=30;
	public EdgeTransparentView(Context context) {
		this(context,null);
	}

	public EdgeTransparentView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public EdgeTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		paint.setColor(Color.WHITE);
		rect.set(0,0,w,h);
		path.reset();
		// The radii array runs top-left, top-right, bottom-right, bottom-left as x,y pairs, so
		// only the right corners are rounded; 30 is raw pixels, not scaled by density.
		path.addRoundRect(rect,new float[]{0,0,radius,radius,radius,radius,0,0},Path.Direction.CCW);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// Each child gets its own layer, so the DST_IN mask clears only that child's pixels
		// outside the path and leaves what is already on the canvas.
		int save=canvas.saveLayer(0,0,getWidth(),getHeight(),null,Canvas.ALL_SAVE_FLAG);
		boolean draw=super.drawChild(canvas, child, drawingTime);
		canvas.drawPath(path, paint);
		canvas.restoreToCount(save);
		return draw;
	}
}
