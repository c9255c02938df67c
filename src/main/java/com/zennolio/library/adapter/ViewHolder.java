/*
 * Holder for LinearAdapter rows: it tags its view with itself and keeps the last bound item and
 * position so bindData() can redraw them.
 */
package com.zennolio.library.adapter;

import android.support.annotation.CallSuper;
import android.view.View;

public class ViewHolder<Adapter extends LinearAdapter,Data> {
	public final View itemView;
	public Data mData;
	public int mPosition;
	
	protected final Adapter mAdapter;

	public ViewHolder(View v,Adapter adapter) {
		v.setTag(this);
		itemView = v;
		mAdapter=adapter;
	}

	@CallSuper
	public void bindData(Data data, int position) {
		mPosition = position;
		mData = data;
	}
	public final void bindData(){
		bindData(mData,mPosition);
	}
}
