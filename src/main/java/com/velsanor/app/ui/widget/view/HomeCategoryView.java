/*
 * A horizontal LinearLayout paged by its scroll offset, with four children per page and each page
 * as wide as the view. A mostly horizontal drag is intercepted and scrolls it directly within
 * 0..maxScrollX; on release it animates to a page edge, and prePage and nextPage animate by one
 * width. Its parent must be a HomeCategoryIndicatorView, which is told to lock its arrows when any
 * of these animations starts and to refresh them when it ends.
 */
package com.velsanor.app.ui.widget.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;

/**
 * 类名称：HomeCategoryView
 * 类描述：首页分类横向分页视图,每页4个
 */


public class HomeCategoryView extends LinearLayout implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
	boolean InterceptTouchEvent;
	private float mDownX;
	private float mTouchSlop;
	private int originalX;
	private int mWidth;
	private float mDownY;
	private int maxScrollX;

	public HomeCategoryView(Context context) {
		super(context);
	}

	public HomeCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		mTouchSlop = configuration.getScaledTouchSlop()*0.92f;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = false;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				InterceptTouchEvent = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Intercepts only when horizontal travel exceeds the slop while vertical travel
				// stays within it; the start scroll offset is then kept and ancestors are told not
				// to take the gesture.
				final boolean withinSlopY = mTouchSlop > Math.abs(mDownY - ev.getY());
				intercept = (Math.abs(mDownX - ev.getX()) > mTouchSlop&&withinSlopY);
				if (intercept) {
					InterceptTouchEvent = true;
					originalX = getScrollX();
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
		}
		super.onInterceptTouchEvent(ev);
		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		if (InterceptTouchEvent) {
			switch (event.getAction()) {

				case MotionEvent.ACTION_MOVE:
					// Scroll follows the finger from the offset at interception: with originalX 0,
					// mDownX 300 and the finger at 180 the offset is 120, then it is clamped to
					// 0..maxScrollX.
					int scrollX = (int) (originalX + mDownX - event.getX());
					if (scrollX < 0) {
						scrollX = 0;
					} else if (scrollX > maxScrollX) {
						scrollX = maxScrollX;
					}
					setScrollX(scrollX);

					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					scrollX = getScrollX();
					if (scrollX == 0 || scrollX == maxScrollX) {
						//位于两端, 不需要动画
						return result;
					}
					boolean swipedLeft = (mDownX - event.getX()) > 0;
					//向左滑动要切换到下一页,反之切换到上一页
					final int startX = scrollX;
					// Integer division finds the current page: with mWidth 400 and scrollX 520, a
					// left swipe ends at 800 and a right swipe at 400.
					final int endX = swipedLeft ? mWidth * ((scrollX / mWidth) + 1) : (scrollX / mWidth * mWidth);
					ValueAnimator anim = ObjectAnimator.ofInt(startX, endX).setDuration(200);
					anim.addUpdateListener(this);
					anim.addListener(this);
					anim.start();
					break;

				default:
					result = super.onTouchEvent(event);
					break;
			}
		} else {
			result = super.onTouchEvent(event);
		}
		return result;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;
		// Counts pages needed minus one: 10 children give 2 full pages plus a remainder, so
		// maxScrollX is 2w; 8 children give exactly 2 pages, so it is w.
		int mod = getChildCount() % 4;
		int page = getChildCount() / 4;
		if (mod == 0) {
			page--;
		}
		maxScrollX = page * w;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {

		setScrollX((Integer) animation.getAnimatedValue());
	}

	public void prePage() {
		final int scrollX = getScrollX();
		// Not clamped; the arrows that call this are hidden at either end by onAnimationEnd.
		ValueAnimator anim = ObjectAnimator.ofInt(scrollX, scrollX - mWidth).setDuration(360);
		anim.addUpdateListener(this);
		anim.addListener(this);
		anim.start();
	}

	public void nextPage() {
		final int scrollX = getScrollX();
		ValueAnimator anim = ObjectAnimator.ofInt(scrollX, scrollX + mWidth).setDuration(360);
		anim.addUpdateListener(this);
		anim.addListener(this);
		anim.start();
	}

	@Override
	public void onAnimationStart(Animator animation) {
		ViewParent parent = getParent();
		if (parent != null) {
			((HomeCategoryIndicatorView) parent).cancalControl();
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		ViewParent parent = getParent();
		if (parent != null) {
			final int scrollX = getScrollX();
			((HomeCategoryIndicatorView) parent).showPageControl(scrollX > 0, scrollX<maxScrollX);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}
