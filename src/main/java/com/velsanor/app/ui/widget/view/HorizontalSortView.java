/*
 * Draws a text label followed by a pair of small vertical arrows, one pointing up and one pointing
 * down, that show a sort direction. The constructor builds a single arrow path centered on the
 * origin. onDraw paints the title at the left, moves the canvas just past the text, and draws that
 * path twice, the second time rotated 180 degrees. Which arrow gets the highlight color depends on
 * isSelected() and sortReverse, which callers set before the view redraws.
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

public class HorizontalSortView extends View {
	Paint text = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	Paint drawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int normalColor = 0xFFA3A3A3;
	private int pressColor = 0xFF4A99E6;

	private final int drawMargin;


	public String title = "";

	/**
	 * Built once. With stroke width s and height h, it is a short barb from (-s, 2s - h/2) up to
	 * (s, -h/2), then a shaft down to (s, h/2).
	 */
	Path indicatorPath;
	private final int indicatorHeight;


	/**
	 * While selected, false highlights the up arrow and true highlights the down arrow. When not
	 * selected, both arrows and the text use normalColor.
	 */
	public boolean sortReverse;

	public HorizontalSortView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		text.setTextSize(ViewUtils.SP2PX(context, 12));
		text.setTextAlign(Paint.Align.LEFT);

		indicatorPath = new Path();
		float indicatorStrokeWidth = ViewUtils.DIP2PX(context, 1.3f);

		drawablePaint.setStrokeWidth(indicatorStrokeWidth);
		drawablePaint.setStyle(Paint.Style.STROKE);

		drawMargin = ViewUtils.DIP2PX(context, 4);
		indicatorHeight = ViewUtils.DIP2PX(context, 8);

		float halfArrowWidth = indicatorStrokeWidth;
		float startX = -halfArrowWidth;
		float startY = indicatorStrokeWidth * 2 - indicatorHeight * 0.5f;

		float endX = halfArrowWidth;
		float endY = -indicatorHeight * 0.5f;

		// arrow head at the top, shaft down to the bottom
		indicatorPath.moveTo(startX, startY);
		indicatorPath.lineTo(endX, endY);
		indicatorPath.lineTo(endX, indicatorHeight * 0.5f);
	}

	public HorizontalSortView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalSortView(Context context) {
		this(context, null);
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Measured on every draw so the arrows always sit drawMargin to the right of the current
		// title.
		float textWidth = text.measureText(title);
		float offsetY = getMeasuredHeight() * 0.5f;
		float drawIndicatorCenterY = getMeasuredHeight() * 0.5f;

		int upDrawColor = normalColor;
		int downDrawColor = normalColor;
		if (isSelected()) {
			text.setColor(pressColor);

			if (!sortReverse) upDrawColor = pressColor;
			else downDrawColor = pressColor;
		} else {
			text.setColor(normalColor);
		}

		canvas.drawText(title, 0, offsetY + DrawUtils.getFontCenter(text), text);


		canvas.save();
		canvas.translate(drawMargin + textWidth, drawIndicatorCenterY);

		drawablePaint.setColor(upDrawColor);
		canvas.drawPath(indicatorPath, drawablePaint);

		// second arrow is the first one turned upside down
		canvas.rotate(180, drawMargin * 0.8f, 0);

		drawablePaint.setColor(downDrawColor);
		canvas.drawPath(indicatorPath, drawablePaint);


		canvas.restore();
	}
}
