/*
 * A ListView that only intercepts a move once it has travelled vertically at least mTouchSlop from
 * the last down point. It also lets code pass a point to simulate a row click. The hit row is
 * highlighted grey and the previous row gets its old background back. selectItem, together with
 * selectItemColor or selectItemBackground, holds the one highlighted row and its earlier look
 * between successive clickView calls.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolio.library.adapter.EditViewHolder;
import com.zennolio.library.utils.ViewUtils;

public class myListView extends ListView {
	
	protected float mLastMotionY;
	protected int mTouchSlop;
	protected View selectItem;
	protected int selectItemColor;
	private Drawable selectItemBackground;

	public myListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public myListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		// Only this constructor sets mTouchSlop, the platform slop plus ViewUtils.DIP2PX of 3; the
		// others leave it 0, so every move there passes the slop check.
		mTouchSlop = configuration.getScaledTouchSlop() + ViewUtils.DIP2PX(context, 3.0F);
	}

	public myListView(Context context) {
		super(context);
	}
	
	/**
	 * Adds a plain centred "暂无数据" text as the empty view.
	 */
	public void addEmptyView() {
		TextView emptyView = new TextView(getContext());
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setText("暂无数据");
		addEmptyView(emptyView);
	}

	/**
	 * The view is added to this list's parent, filling it, so the list must already be attached to
	 * a ViewGroup parent; it then becomes the empty view.
	 */
	public void addEmptyView(View emptyView) {
		((ViewGroup)getParent()).addView(emptyView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setEmptyView(emptyView);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isIntercept = false;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// ACTION_DOWN records y and is also passed to ListView's own interception.
				mLastMotionY = ev.getY();
				isIntercept = super.onInterceptTouchEvent(ev);
	            break;
			case MotionEvent.ACTION_MOVE:
				// A last y of exactly 0 counts as unset: the move just records y and is not
				// intercepted.
				if (mLastMotionY == 0) {
					mLastMotionY = ev.getY();
					break;
				}
				final float y = ev.getY();
		        final float yDiff = Math.abs(y - mLastMotionY);
		        // small vertical moves are not intercepted
		        if (!(mTouchSlop <= yDiff)) {
		        	break;
		        }
		    // Moves at or past the slop fall through here and defer to ListView, like all other
		    // actions; mLastMotionY is not updated on moves.
		    default:isIntercept = super.onInterceptTouchEvent(ev);break;
		}
		return isIntercept;
	}
	
	/**
	 * Subtracting getTop() makes y relative to this list, so the caller passes y in the parent's
	 * coordinates. The hit row is the one before the first child whose top is below that point; a
	 * point above child 0 looks up index -1, gets null and clicks nothing. Any exception is
	 * swallowed.
	 */
	public void callChildClick(int y, int x) {
		try {
			int childCount = getChildCount();
			int top = y - getTop();
			View view = null;
			for (int i = 0; i < childCount; i++) {
				view = getChildAt(i);
				if(top < view.getTop()){//如果如小于当前元素的头部估计子元素i-1是命中了
					if (null != (view = getChildAt(i - 1))) {
						clickView(view, x);
					}
					return;
				}
			}
			if (null != (view = getChildAt(childCount - 1))) {//如果到最后都没有发现比当前元素大的项，估计i就是命中项
				if (top < view.getBottom()) {
					clickView(view, x);
				}
			}
		} catch (Exception e) {}
	}
	
	protected void clickView(View view, int x) {
		Object tag = view.getTag();
		// Skipped when the row's tag is an EditViewHolder that reports x inside its checkbox area.
		if (null == tag || !(tag instanceof EditViewHolder) || !((EditViewHolder) tag).isClickCheckBoxRect(x)) {
			if (selectItem != null) {
				// The previous row gets its saved background or colour back.
				if (selectItemBackground != null) {
					selectItem.setBackgroundDrawable(selectItemBackground);
				} else {
					selectItem.setBackgroundColor(selectItemColor);
				}
				// Both saved fields are cleared so that only the one matching the new row's
				// background is set below.
				selectItemColor = 0;
				selectItemBackground = null;
			}
			selectItem = view;
			// A ColorDrawable background is saved as its colour, any other background as the drawable.
			if (view.getBackground() instanceof ColorDrawable) {
				selectItemColor = ((ColorDrawable)(view.getBackground())).getColor();
			} else {
				selectItemBackground = view.getBackground();
			}
			// The grey highlight replaces the background saved above, then the row's own click
			// listener runs.
			selectItem.setBackgroundColor(0xffe1e1e1);
			view.callOnClick();
		}
	}
	
}
