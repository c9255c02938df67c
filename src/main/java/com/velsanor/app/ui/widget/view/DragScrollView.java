/*
 * While scrolled to the very top, pulling down stretches a header view and shifts the first child
 * down, and pulling up shifts both up. On release both animate back, and a long enough downward
 * pull fires onRefresh. Short taps are matched against registered rectangles and reported by
 * index. setHeader captures the header's resting bounds later through a delayed Runnable; until
 * then mCurrentBottom is 0 and onTouchEvent skips all drag handling. mContentRect is filled on the
 * first drag move and emptied by the rollback, and while it is non-empty a drag is in progress.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：DragScrollView
 * 类描述：顶部拉伸查看更多信息ScrollView
 */
public class DragScrollView extends ScrollView {
	/**
	 * 拖动位移比例
	 */
	private static final float SCROLL_RATIO =0.5f;

	private static final int TURN_DISTANCE = 100;

	/**
	 * 内容布局实例对象
	 */
	private View mContentView;
	/**
	 * mHeader 头部的View,下拉时拉伸显示
	 */
	private View mHeader;
	/**
	 * 内容布局区域
	 */
	private Rect mContentRect = new Rect();


	/**
	 * 触摸后记下有效的Y点
	 */
	private float mPrevY;

	/**
	 * 刷新监听
	 */
	private OnRefreshListener mOnRefreshListener;
	/**
	 * 初始位置
	 */
	private int mInitTop;
	private int mInitBottom;
	private int mInitRight;
	/**
	 * 按下点的坐标
	 */
	private PointF mStartPoint = new PointF();   //记录按下时候的坐标
	/**
	 * 记录是否曾滚动到最顶端
	 */
	private boolean isTop = false;
	/**
	 * 记录是否是向下滑动的,用于缩放动画的缩放位置
	 */
	boolean isDownMoveing;
	private int dp3;
	private ClickChildView mClickChildListener;
	private int mCurrentTop;
	private int mCurrentBottom;
	private int mCurrentRight;
	/**
	 * 头部显示可见距离
	 */
	private int mHeaderVisibleHeight;
	/**
	 * Last downward offset, half the finger travel; the rollback uses it for the scale, the
	 * content's start translation and the refresh test.
	 */
	int contentTouchY;
	/**
	 * System touch slop plus 10 dp; smaller vertical moves stay with the children.
	 */
	private int mTouchSlop;

	private int refreshDistance;

	private List<Rect> mClickViewRects;
	private Point mClickPoint=new Point();

	public DragScrollView(Context context) {
		super(context);
		init(context,null);
	}

	public DragScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	public DragScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}

	/**
	 * Scans from the last added rect, so where rects overlap the later one wins: a point inside
	 * both rect 0 and rect 1 reports only 1. Needs AddClickRect and setClickListener to have been
	 * called.
	 */
	void verifyClick() {
		//验证点击
		for(int i=mClickViewRects.size()-1;i>=0;i--){
			if(mClickViewRects.get(i).contains(mClickPoint.x,mClickPoint.y)){
				mClickChildListener.clickChildView(i);
				break;
			}
		}
	}

	private void init(Context mContext, AttributeSet attrs) {
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop()+ViewUtils.DIP2PX(mContext,10f);
		dp3=ViewUtils.DIP2PX(mContext,3f);
		refreshDistance=ViewUtils.DIP2PX(mContext,40f);
	}
	public void AddClickRect(Rect rect){
		if(mClickViewRects==null){
			mClickViewRects=new ArrayList<>();
		}
		mClickViewRects.add(rect);
	}
	public void setHeader(View header) {
		this.mHeader = header;
		if(this.mHeader!=null){
			AndroidUtil.runDelayOperator(new Runnable() {
				@Override
				public void run() {
					//延时等待布局完成后记录头部初始位置
					mCurrentTop=mInitTop = mHeader.getTop();
					mCurrentBottom=mInitBottom = mHeader.getBottom();
					mInitRight = mHeader.getRight();
				}
			},1300);

		}
	}

	public void setOnRefreshListener(OnRefreshListener turnListener) {
		this.mOnRefreshListener = turnListener;
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			mContentView = getChildAt(0);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (getScrollY() == 0) {
			isTop = true;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(mClickViewRects!=null&&mClickViewRects.size()>0){
				mClickPoint.set(Math.round(ev.getX()),Math.round(ev.getY()));
			}
			// mPrevY is the base for the slop test on later moves; returning false leaves the
			// gesture with the children for now.
			mPrevY = ev.getY();
			return false;
		case MotionEvent.ACTION_MOVE:
			float eventY = ev.getY();
			float yDiff = eventY - mPrevY;
			// A larger move falls through to the up branch, runs the same tap check, and returns
			// true so this view takes over the gesture.
			if (mTouchSlop > Math.abs(yDiff)) {
				return false;
			}
			// 超出滑动阈值时继续执行点击校验
			case MotionEvent.ACTION_UP:
			int X=Math.round(ev.getX());
			int Y=Math.round(ev.getY());
				// The tap counts only if the point is within dp3 of the down point on both axes.
				if((mClickPoint.x+dp3>=X&&X>=mClickPoint.x-dp3)&&(mClickPoint.y+dp3>=Y&&Y>=mClickPoint.y-dp3)){
					//矫正点击时的误差
					verifyClick();
				}
			break;
		default:
			return true;
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mCurrentBottom != 0) {
			int action = ev.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				mPrevY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (getScrollY() != 0) {
					break;
				}
				// A start y of 0 means no drag origin yet: the first move at the top records it
				// and is consumed without reaching super, and the up case resets it.
				if (mStartPoint.y == 0) {
					mStartPoint.set(ev.getX(), ev.getY());
					return true;
				} else {
					mHeader.clearAnimation();
					mContentView.clearAnimation();
					doActionMove(ev);
				}
				break;


			case MotionEvent.ACTION_UP:
				// Only a move that reached doActionMove leaves mContentRect set, so plain taps and
				// normal scrolls get no rollback.
				if (isNeedAnimation()) {
					rollBackAnimation();
				}
				mStartPoint.y = 0;
				break;
			default:
				break;
			}
		}
		boolean handled = false;
		try {
			handled = super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return handled;
	}

	private void doActionMove(MotionEvent ev) {
		// Positions are set from the recorded start, not from the previous move: a finger 120 px
		// below the start gives cur 60.
		float deltaY = ev.getY() - mStartPoint.y;
		// 记录内容布局的原始位置,回弹时恢复
		if (mContentRect.isEmpty()) {
			mContentRect.set(mContentView.getLeft(), mContentView.getTop(), mContentView.getRight(),
							 mContentView.getBottom());
		}
		int cur = Math.round(SCROLL_RATIO * deltaY);
		if (deltaY > 0) {
			isDownMoveing=true;
			//向下移动
			mCurrentBottom = mInitBottom + cur;
			int top = mContentRect.top + cur;
			int bottom = mContentRect.bottom + cur;
			mContentView.layout(mContentRect.left,top,mContentRect.right,bottom);
			//头部放大,左边界向左扩展
			contentTouchY=Math.round(cur);
			mCurrentRight=mInitRight+cur;
			// With cur 60 the header spans -60 to mInitRight+60 across and mInitTop-60 to
			// mInitBottom+60 down, growing 120 px each way while the content moves 60 down.
			mHeader.layout(-contentTouchY, mInitTop - cur, mCurrentRight, mCurrentBottom);
		} else {
			//向上移动
			isDownMoveing=false;
			// 向上移动时偏移量为负数
			mCurrentTop = mInitTop + cur;
			mCurrentBottom = mInitBottom + cur;
			int top = mContentRect.top + cur;
			int bottom = mContentRect.bottom + cur;
			mContentView.layout(mContentRect.left,top,mContentRect.right,bottom);
			// An upward pull only shifts the header vertically, at its original width.
			mHeader.layout(0, mCurrentTop, mInitRight, mCurrentBottom);
		}
	}

	/**
	 * 回弹动画
	 */
	private void rollBackAnimation() {
		// isDownMoveing holds only the last move's direction, so a pull that ends above its start
		// takes the upward branch.
		if (isDownMoveing) {
			//宽度缩放比例
			float wScale=((float)mCurrentRight+contentTouchY)/mInitRight;
			//高度缩放比例
			float hScale=((float)mCurrentBottom+contentTouchY)/mInitBottom;
			// Each scale equals (resting edge + 2×contentTouchY) / resting edge; for example
			// mInitRight 1080 and contentTouchY 60 give 1200/1080 ≈ 1.11. Pivot type 1 at 0.5
			// scales about the header's own center back to 1, while its layout is reset at once
			// below.
			ScaleAnimation scaleAnimation = new ScaleAnimation(wScale, 1, hScale, 1, 1, 0.5f,
															   1, 0.5f);

			scaleAnimation.setDuration(280);
			TranslateAnimation innerAnim=new TranslateAnimation(0,0,contentTouchY,0);
			innerAnim.setDuration(280);
			mHeader.setAnimation(scaleAnimation);
			mContentView.startAnimation(innerAnim);
			mHeader.layout(0, mInitTop, mInitRight, mInitBottom);
			mContentView.layout(mContentRect.left,mContentRect.top,mContentRect.right,mContentRect.bottom);
			mContentRect.setEmpty();
			// onRefresh needs a final offset above refreshDistance, which means finger travel
			// above twice that distance.
			if (null != mOnRefreshListener && contentTouchY>refreshDistance) {
				mOnRefreshListener.onRefresh();
			}
		}else{
			//向上拉,返回原来的位置,向上动画
			int yDiff= mCurrentBottom-mInitBottom;
			TranslateAnimation tranAnim = new TranslateAnimation(0, 0, yDiff, 0);
			tranAnim.setDuration(300);
			mHeader.startAnimation(tranAnim);
			mHeader.layout(mHeader.getLeft(), mInitTop, mHeader.getRight(), mInitBottom);
			TranslateAnimation innerAnim=new TranslateAnimation(0,0,yDiff,0);
			innerAnim.setDuration(300);
			mContentView.startAnimation(innerAnim);
			mContentView.layout(mContentRect.left,mContentRect.top,mContentRect.right,mContentRect.bottom);
			mContentRect.setEmpty();
		}
	}

	/**
	 * 是否需要开启动画
	 */
	private boolean isNeedAnimation() {
		return !mContentRect.isEmpty();
	}
	public void setClickListener(ClickChildView  clickListener) {
		mClickChildListener = clickListener;
	}
	/**
	 * 类描述： 头布局点击回调接口
	 */
	public interface ClickChildView{
		void clickChildView(int clickId);
	}
	/**
	 * 刷新回调接口
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}
}
