/*
 * Base ListView adapter built around a data list supplied by the caller. The constructor attaches
 * the adapter to the list view and fetches an inflater; subclasses build the item views. The
 * mutators either change the list in place or replace it, and none of them calls
 * notifyDataSetChanged, so callers must refresh the view themselves. clickItem marks one
 * highlighted position for the background helpers.
 */
package com.zennolio.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * adapter基类
 * 
 * @param <Data>
 */
public abstract class AbsBaseAdapter<Data> extends BaseAdapter {
	protected LayoutInflater mLayoutInflater;
	protected List<Data> mData;
	protected ListView mLV;
	public Context mContext;
	/**
	 * -1 means no row is highlighted, since positions start at 0.
	 */
	public int clickItem = -1;

	public AbsBaseAdapter(Context context, ListView listView, List<Data> data) {
		mContext = context;
		mLV = listView;
		mData = data;
		if (listView != null) listView.setAdapter(this);
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	protected void setItemColor(int position, View view) {
		if (clickItem == position) {
			view.setBackgroundColor(0xffe1e1e1);
		} else {
			// Rows that are not highlighted alternate by parity: even positions are white and odd
			// ones faint grey, so position 3 gets 0xfffafafa.
			if (position % 2 == 0) {
				view.setBackgroundColor(0xffffffff);
			} else {
				view.setBackgroundColor(0xfffafafa);
			}
		}
	}

	/**
	 * 设置item的选中背景，和不选中的背景值。
	 * 
	 * @param position
	 * @param this_convertView
	 */
	public void handlerItemBg(int position, View this_convertView) {
		if (position == clickItem) {
			this_convertView.setBackgroundColor(0xffe1e1e1);
		} else {
			this_convertView.setBackgroundColor(0xffffffff);
		}
	}

	protected Class<ListAdapter> getChildClass() {
		return null;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	public void AddFirstData(List<Data> data) {
		if (mData == null) {
			mData = data;
		} else {
			// Prepends by copying the current items after the new ones, and the passed list then
			// becomes mData, so it must be mutable.
			data.addAll(mData);
			mData = data;
		}
	}

	public void append(Data data) {
		// With no list set yet, the item is silently dropped.
		if (mData != null) {
			mData.add(data);
		}
	}

	public void CloseData() {
		if (mData != null) {
			mData.clear();
		}
	}

	public void append(List<Data> data) {
		if (mData == null) {
			// With no list yet, the given list is adopted as it is rather than copied.
			mData = data;
		} else {
			mData.addAll(data);
		}
	}

	public boolean deleteData(Data deleteData) {
		if (deleteData != null && mData != null) {
			return mData.remove(deleteData);
		} else {
			return false;
		}
	}

	public void ResetData(List<Data> data) {
		mData = data;
	}

	@Override
	public Data getItem(int position) {
		// A null mData or a position out of range throws here.
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public List<Data> getDatas() {
		return mData;
	}
}
