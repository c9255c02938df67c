/*
 * RecyclerView holder base that keeps its adapter and offers a bindData hook plus findView, which
 * is findViewById without a cast.
 */
package com.zennolio.library.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recycleviewHolder 常用功能添加
 * 
 */
public class RecycleViewHolder<Adapter extends RecyclerView.Adapter, Data> extends RecyclerView.ViewHolder {

	protected Adapter mAdapter;

	public RecycleViewHolder(View itemView, Adapter adapter) {
		super(itemView);
		mAdapter = adapter;
	}

	public void bindData(Data entity, int position) {
	}

	/**
	 * 便利方法
	 * 
	 * @param id
	 */
	protected <T extends View> T findView(@IdRes int id) {
		// Unchecked cast: a wrong target type fails with ClassCastException where the caller
		// assigns the result.
		return (T) itemView.findViewById(id);
	}
}
