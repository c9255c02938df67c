/*
 * A LinearLayout that hands icon, padding and divider drawing to an ImageHelper, which draws in
 * onDraw after the layout's own drawing.
 */
package com.zennolio.library.view.view.ImageLayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ImageLinearLayout extends LinearLayout {

	/**
	 * Created in each constructor after super returns, because the helper needs this view.
	 */
	private ImageHelper mImageHelper;

	public ImageLinearLayout(Context context) {
		super(context);
		mImageHelper = new ImageHelper(this);

		// Needed so that onDraw runs for this ViewGroup; without attributes, no icons or dividers
		// are set up.
		setWillNotDraw(false);
	}
	
	public ImageLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
	}

	public ImageLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		mImageHelper = new ImageHelper(this);
		mImageHelper.initAttribute(attrs);
	}
	
	/**
	 * The four-argument LinearLayout constructor exists only from API 21.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ImageLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		super(context, attrs, defStyleAttr, defStyleRes);
		setWillNotDraw(false);
		mImageHelper = new ImageHelper(this);
		mImageHelper.initAttribute(attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mImageHelper.onDraw(canvas);
	}
	
	public ImageHelper getImageHelper(){
		return mImageHelper;
	}
}
