/*
 * Data holder that works like an adapter but is not a BaseAdapter. Callers get a holder from
 * getViewHolder and then call bindData, which passes the item at that position to the holder. The
 * adapter keeps its own ArrayList, so the append methods copy items in instead of adopting the
 * caller's list, and nothing notifies views of changes.
 */
package com.zennolio.library.adapter;

import android.content.Context;

import com.zennolio.library.adapter.callback.LinearItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 不是继承自BaseAdapter的adapter,而是需要相应的viewholder
 * 
 * @param <VH>
 *            LinearAdapter对应的ViewHolder
 * @param <Data>
 *            数据类型
 */
abstract public class LinearAdapter<VH extends ViewHolder, Data> {
	public final Context mContext;
	public LinearItemClickListener mListener;

	public LinearAdapter(Context context) {
		mContext = context;
		mDatas = new ArrayList<>();
	}

	/**
	 * 子类需要负责，通过position和{@link #getViewHolderKey(int)}来区分返回对应的ViewHolder
	 * 
	 * @param position
	 * @return
	 */
	public abstract VH getViewHolder(int position);

	/**
	 * 需要返回可以区分viewholder的key，usally use viewType；
	 * 
	 * @param position
	 */
	public int getViewHolderKey(int position) {
		// -1 by default, so every position shares one key unless a subclass tells them apart.
		return -1;
	}

	/**
	 * @param holder
	 * @param position
	 */
	public void bindData(VH holder, int position) {
		holder.bindData(getItemData(position), position);
	}

	public int getCount() {
		return mDatas.size();
	}

	private List<Data> mDatas;

	protected Data getItemData(int position) {
		// Positions outside 0..getCount()-1 throw IndexOutOfBoundsException.
		return mDatas.get(position);
	}

	public void append(List<Data> list) {
		mDatas.addAll(list);
	}

	public void resetThenAppend(List<Data> list) {
		// Clearing first leaves exactly the given items; a null list throws only after the old
		// items are gone.
		mDatas.clear();
		mDatas.addAll(list);

	}

	public void append(Data data) {
		mDatas.add(data);
	}

	public boolean remove(Data data) {
		return mDatas.remove(data);
	}

	public void setItemClickListener(LinearItemClickListener listener) {
		mListener = listener;
	}
}
