/*
 * Draws an optional icon at the left and right edges of a view, centred vertically, plus one-pixel
 * top and bottom dividers, all configured from the ImageLayout XML attributes. initAttribute reads
 * the attributes and calls handlerBound, which sets the icon bounds and widens the view's padding
 * so that content starts past the icons. The owning layout then calls onDraw after its own
 * drawing. The Divider exists only after initAttribute has run.
 */
package com.zennolio.library.view.view.ImageLayout;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zennolio.library.R;
import com.zennolio.library.utils.AndroidUtils;

public class ImageHelper {
	private Drawable mRightDrawable, mLeftDrawable;
	Divider mDivider;
	private int mLeftImgWidth, mLeftImgHeight, mLeftDrawablePadding, mRightImgWidth, mRightImgHeight,
			mRightDrawablePadding;
	// 让drawable落脚的点呼应原生padding属性
	private int originalPadingLeft = -1;
	private int originalPadingRight = -1;
	// 基于view定位
	private int mDrawLeft;
	private int mDrawRight;
	private View mView;

	public void initAttribute(AttributeSet attrs) {
		TypedArray att = mView.getContext().obtainStyledAttributes(attrs, R.styleable.ImageLayout);
		mLeftDrawable = att.getDrawable(R.styleable.ImageLayout_leftImageResID);
		mRightDrawable = att.getDrawable(R.styleable.ImageLayout_rightImageResID);
		mLeftImgWidth = att.getDimensionPixelOffset(R.styleable.ImageLayout_left_imageWidth, 0);
		mLeftImgHeight = att.getDimensionPixelOffset(R.styleable.ImageLayout_left_imageHeight, 0);
		mLeftDrawablePadding = att.getDimensionPixelOffset(R.styleable.ImageLayout_left_imagePadding, 0);

		mRightImgWidth = att.getDimensionPixelOffset(R.styleable.ImageLayout_right_imageWidth, 0);
		mRightImgHeight = att.getDimensionPixelOffset(R.styleable.ImageLayout_right_imageHeight, 0);
		mRightDrawablePadding = att.getDimensionPixelOffset(R.styleable.ImageLayout_right_imagePadding, 0);

		mDivider = new Divider(att);
		
		att.recycle();
		handlerBound();
	}

	public ImageHelper(View view) {
		mView = view;
	}

	public void handlerBound(){
		// The first padding read is kept, so later calls start from it rather than from padding
		// this method already enlarged.
		int paddingLeft = (originalPadingLeft < 0) ? (originalPadingLeft = mView.getPaddingLeft()) : originalPadingLeft;
		int paddingRight = (originalPadingRight < 0) ? (originalPadingRight = mView.getPaddingRight()) : originalPadingRight;
		// Example: with an original left padding of 10, an icon width of 24 and an icon padding of
		// 8, the icon is drawn at x 10 and the content padding becomes 42. An icon with zero width
		// or height gets no bounds and adds no padding.
		if (mLeftDrawable != null && mLeftImgWidth > 0 && mLeftImgHeight > 0) {
			mDrawLeft = paddingLeft;
			mLeftDrawable.setBounds(0, 0, mLeftImgWidth, mLeftImgHeight);
			paddingLeft += mLeftImgWidth + mLeftDrawablePadding;
		}
		if (mRightDrawable != null && mRightImgWidth > 0 && mRightImgHeight > 0) {
			mDrawRight = paddingRight;
			mRightDrawable.setBounds(0, 0, mRightImgWidth, mRightImgHeight);
			paddingRight += mRightImgWidth + mRightDrawablePadding;
		}
		mView.setPadding(paddingLeft, mView.getPaddingTop(), paddingRight, mView.getPaddingBottom());
	}
	
	public void setDrawableBound(){
		if (mLeftDrawable != null && mLeftImgWidth > 0 && mLeftImgHeight > 0) {
			mLeftDrawable.setBounds(0, 0, mLeftImgWidth, mLeftImgHeight);
		}
		if (mRightDrawable != null && mRightImgWidth > 0 && mRightImgHeight > 0) {
			mRightDrawable.setBounds(0, 0, mRightImgWidth, mRightImgHeight);
		}
	}

	public void setLeftImg(int bg) {
		// Only swaps the drawable; bounds and padding stay as they were until handlerBound or
		// setDrawableBound runs.
		mLeftDrawable = mView.getResources().getDrawable(bg);
	}

	public void setLeftImg(View view, int bg) {
		mLeftDrawable = view.getResources().getDrawable(bg);
		// Also rebinds the helper to the given view before recomputing bounds and padding against
		// it.
		this.mView = view;
		handlerBound();
	}

	public void setRightImg(int bg) {
		mRightDrawable = mView.getResources().getDrawable(bg);
	}

	class Divider {

		Drawable top = null, bottom = null;
		/**
		 * The default of -1 puts no margins on either divider.
		 */
		int startMargin=0, endMargin=0, marginOrientation=-1;// 1表示top带边距，2表示bottom带边距

		Divider(TypedArray att) {
			top = att.getDrawable(R.styleable.ImageLayout_topDividerImageResID);
			bottom = att.getDrawable(R.styleable.ImageLayout_bottomDividerImageResID);

			startMargin = att.getDimensionPixelOffset(R.styleable.ImageLayout_dividerStartMargin, 0);
			endMargin = att.getDimensionPixelOffset(R.styleable.ImageLayout_dividerEndMargin, 0);
			marginOrientation = att.getInt(R.styleable.ImageLayout_dividerMarginOrientation, -1);
		}

		public void onDraw(Canvas canvas) {

			View view = mView;

			// Nothing is drawn while the view's activity is being destroyed, as judged by
			// AndroidUtils.
			if(view == null || AndroidUtils.isActivityDestory(view.getContext())){
				return;
			}

			int w = view.getWidth(), h = view.getHeight();

			canvas.save();

			if (top != null) {
				if (marginOrientation == 1) {
					top.setBounds(startMargin, 0, w - endMargin, 1);
				} else {
					top.setBounds(0, 0, w, 1);
				}
				top.draw(canvas);
			}

			// The canvas moves to the last pixel row whether or not a bottom divider exists, and
			// the save and restore undo that move. Example: with marginOrientation 2, width 300
			// and margins of 16, the bottom divider spans x 16 to 284.
			canvas.translate(0, h - 1);
			if (bottom != null) {
				if (marginOrientation == 2) {
					bottom.setBounds(startMargin, 0, w - endMargin, 1);
				} else {
					bottom.setBounds(0, 0, w, 1);
				}
				bottom.draw(canvas);
			}

			canvas.restore();
		}

	}

	public void onDraw(Canvas canvas) {

		if (mLeftDrawable != null) {
			canvas.save();
			// Centres the icon vertically: a view height of 48 and an icon height of 24 give a top
			// of 12.
			canvas.translate(mDrawLeft, (mView.getHeight() - mLeftImgHeight) / 2);

			mLeftDrawable.draw(canvas);
			canvas.restore();
		}
		if (mRightDrawable != null) {
			canvas.save();
			// The right icon's left edge is the width minus the right offset minus the icon width,
			// for example 200 - 10 - 24 = 166.
			canvas.translate(mView.getWidth() - mDrawRight - mRightImgWidth,
					(mView.getHeight() - mRightImgHeight) / 2);
			mRightDrawable.draw(canvas);
			canvas.restore();
		}
		// 未调用initAttribute时没有divider
		if (mDivider != null) {
			mDivider.onDraw(canvas);
		}
	}

	public void onDetachedFromWindow(){
		// The view and drawables are kept: nothing would set them again when the layout is
		// reattached, as in a list, tab or pager.
	}
}
