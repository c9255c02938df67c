/*
 * Keeps a group of horizontal scroll views at the same horizontal offset, such as columns that
 * scroll together across list rows. A view made the master by setSuperScrollView holds weak
 * references to its member views. When any view scrolls, onScrollChanged does one of two things: a
 * recycled row linked with setPrentView forwards the offset to its master, and any other view
 * records it in the static ScrollX and pushes it to its own members through NotifyChildScroll.
 * Rows being rebound can catch up with updateScroll. onInterceptTouchEvent also turns a tap that
 * barely moved into a callChildClick on the attached list.
 */
package com.zennolio.library.view.view.HListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.myListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyHScrollView extends HorizontalScrollView {

	/**
	 * 所有成员view共享的横向滚动位置
	 * */
	public static int ScrollX = 0;
	/**
	 * 主视图
	 * */
	private MyHScrollView mPrentScrollView;
	/**
	 * mChildViews中放了弱引用
	 * */
	private List<WeakReference<MyHScrollView>> mChildViews;
	
	public boolean isRecyclerChildView; // 是否在ListView中回收
	
	/**
	 * 第一次触摸的x坐标，防止横向滑动的时候误点击到
	 * */
	private float mLastMotionX ;
	/**
	 * 第一次触摸的y坐标，防止横向滑动的时候误点击到
	 * */
	private float mLastMotionY ;
	private int mTouchSlop;
	myListView mListView;
	
	int dp3;
	 
	public MyHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dp3 = ViewUtils.DIP2PX(context, 3);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() + dp3;
	}
	public MyHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		dp3 = ViewUtils.DIP2PX(context, 3);
		// The system touch slop is widened by 3dp. dp3 and mTouchSlop are set the same way in
		// every constructor.
		mTouchSlop = configuration.getScaledTouchSlop() + dp3;
		setStaticTransformationsEnabled(true);
	}

	public MyHScrollView(Context context) {
		super(context);
		dp3 = ViewUtils.DIP2PX(context, 3);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() + dp3;
	}
	
	public void setPrentView(MyHScrollView prent) {
		this.mPrentScrollView = prent;
	}
	
	/**设置为父view*/
	public void setSuperScrollView() {
		mChildViews = new ArrayList<WeakReference<MyHScrollView>>();
	}
	
	/**设置为子view,在ListView中的适配器中才有用
	 * 当前view不在ListView中的时候需要同步与主view的滑动
	 * */
	public void setRecyclerChildView() {
		isRecyclerChildView = true;
	}

	/**添加成员view**/
	public void addChildScrollView(MyHScrollView mv) {
		if(mChildViews != null){ // 只有主view才会去add
			final int size = mChildViews.size();
			// A view that is already held is not added twice; cleared references are passed over
			// here rather than pruned.
			for(int i = size-1;i >= 0;i--){
				WeakReference<MyHScrollView> mwf= mChildViews.get(i);
				MyHScrollView m = mwf.get();
				if(m!=null && mv == m) return;
			}
			mChildViews.add(new WeakReference<MyHScrollView>(mv));
		}
	
	}
	/**删除众成员view中的一个**/
	public void removeChildScrollView(MyHScrollView mv) {
		if(mChildViews != null){
			for (int i = mChildViews.size() - 1; i >= 0; i--) {
				if (mChildViews.get(i).get() == mv) {
					mChildViews.remove(i);
				}
			}
		}
	}
	
	/**清除所有的子view**/
	public void clearChildView() {
		mChildViews.clear();
	}
	
	/**设置listview，抬起时在点击位置调用其callChildClick**/
	public void setListView(myListView mListView) {
		this.mListView = mListView;
	}
	
	// 监听滑动与成员view进行同步
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// A recycled child does not scroll its siblings itself: it moves the master and has the
		// master notify the other members, passing this so that it is skipped.
		if(isRecyclerChildView && mPrentScrollView != null){
			mPrentScrollView.smoothScrollTo(l, t);
			mPrentScrollView.NotifyChildScroll(this,l, t);
		}else{
			ScrollX = l;
			NotifyChildScroll(this,l, t);
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	// 当主view在滚动的时候会通知所有的成员view进行滑动
	public void NotifyChildScroll(MyHScrollView mv,int x, int y) {
		int size = mChildViews==null ? 0 : mChildViews.size();
		if(size != 0)
			for (int i = size-1; i >=0; i--) {
				WeakReference<MyHScrollView> mwf = mChildViews.get(i);
				MyHScrollView mView = mwf.get();
				// The view that started the scroll is left out, so it is not asked to scroll to
				// the offset it already reported.
				if (mView != null && mView != mv) {
					mView.smoothScrollTo(x, y);
				}
			}
	}
	
	public void removeInvalidView() {
		// Walks a snapshot array so that removals from the list cannot shift the indices still to
		// be visited.
		Object[] wfs = mChildViews.toArray();
		for (int i = wfs.length-1; i >= 0; i--) {
			@SuppressWarnings("unchecked")
			WeakReference<MyHScrollView> mwf = (WeakReference<MyHScrollView>) wfs[i];
			MyHScrollView mview = mwf.get();
			if (mview == null) {
				mChildViews.remove(mwf);
			}
		}
	}
	
	// 平滑滚动至记录的位置
	public void updateScroll(){
		this.smoothScrollTo(ScrollX, 0);
	}
	
	// 抬起或取消时重置触摸起点
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
			mLastMotionX = 0;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = event.getY();
			mLastMotionX = event.getX();
			return false;

		case MotionEvent.ACTION_MOVE:
			final float yDiff = Math.abs(event.getY() - mLastMotionY);
			// Vertical movement smaller than the slop is not intercepted; once it reaches the
			// slop, super decides. Example: a system slop of 8px plus a dp3 of 6px at density 2
			// gives 14px.
			if (mTouchSlop > yDiff) {
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if(mListView != null){
				int y = Math.round(event.getX());
				int x = Math.round(event.getY());
				// A release within dp3 of the down point on both axes counts as a tap and is
				// passed to the list with the rounded coordinates.
				if(mLastMotionX + dp3 >= y && y >= mLastMotionX - dp3 
						&& mLastMotionY + dp3 >= x && x >= mLastMotionY - dp3){
					mListView.callChildClick(x,y);
				}
			}
			break;
		default:
			break;
		}
		
		return super.onInterceptTouchEvent(event);
	}
	
	
	/**重置共享的滚动位置**/
	public void initScrollPoint() {
		ScrollX = 0;
	}
	
	public void finish(){
		if(mChildViews != null){
			mChildViews.clear();
			mChildViews = null;
			mListView = null;
		}
		initScrollPoint();
	}
	
	

}
