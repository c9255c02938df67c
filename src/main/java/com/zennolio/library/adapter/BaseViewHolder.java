/*
 * Per-row holder for ListAdapter. InitView(view, adapter) stores the row and the adapter, tags the
 * view with the holder so recycled rows find it again, runs LayoutInject and then the subclass
 * InitView. fillData records the position and lets the adapter color the row.
 */
package com.zennolio.library.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import com.zennolio.library.annotation.LayoutInject;

/**
 * Description: ViewHolder基类
 */
public abstract class BaseViewHolder<Data, Adapter extends AbsBaseAdapter> {
	protected View mItemView;
	protected Adapter mAdapter;
	protected int currPosition;

	protected abstract void InitView(View this_convertView);

	public void InitView(View this_convertView, Adapter adapter) {
		mItemView = this_convertView;
		mAdapter = adapter;
		this_convertView.setTag(this);
		new LayoutInject(this, this_convertView);
		InitView(this_convertView);
	}

	/**
	 * 显示与赋值都写在这里，自动调用
	 */
	@CallSuper
	public void fillData(int position) {
		currPosition = position;
		mAdapter.setItemColor(position, mItemView);
	}

	protected void showImage(ImageView img, String imgUrl) {
	}

	/**
	 * 异步加载图片
	 * 
	 * @param position
	 */
	public abstract void loadImage(int position);

}
