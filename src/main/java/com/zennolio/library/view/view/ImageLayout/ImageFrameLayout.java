/*
 * A FrameLayout that hands attribute parsing, padding changes and the drawing of side icons and
 * top/bottom dividers to one ImageHelper created with the layout.
 */
package com.zennolio.library.view.view.ImageLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 绘制了左、右侧图标和top与bottom divider 
 * 图标可相对于layout定位显示距离
 */
public class ImageFrameLayout extends FrameLayout {

	private ImageHelper mImageHelper = new ImageHelper(this);

	public ImageFrameLayout(Context context) {
		super(context);
		// ViewGroups skip onDraw by default, so this is needed for the helper to draw. This
		// constructor reads no attributes, so no divider is drawn.
		setWillNotDraw(false);
	}
	
	public ImageFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	
	public ImageFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setWillNotDraw(false);
		mImageHelper.initAttribute(attrs);
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mImageHelper.onDraw(canvas);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mImageHelper.onDetachedFromWindow();
	}
	
	public ImageHelper getHelper(){
		return mImageHelper;
	}
	
}
