/*
 * RecyclerView adapter that wraps a data list with an optional header at adapter position 0 and an
 * optional footer after the last item. getItemCount adds one for each enabled extra.
 * getItemViewType maps each position to TYPE_HEADER, TYPE_FOOTER or a subclass item type, and
 * onBindViewHolder shifts positions back to list indexes before calling onBindItemViewHolder. When
 * header or footer is enabled, subclasses must return holders from the matching create method
 * instead of the default null. The list-editing methods never notify the RecyclerView, so callers
 * must do that.
 */
package com.zennolio.library.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 可以添加header和footer的adapter
 */
public abstract class RecyclerHeaderFooterAdapter<VH extends RecycleViewHolder, Data> extends RecyclerView.Adapter {

	/**
	 * The extreme int values keep the header and footer types apart from item types; TYPE_ITEM is
	 * the default item type.
	 */
	public static final int TYPE_HEADER = Integer.MIN_VALUE;
	public static final int TYPE_FOOTER = Integer.MAX_VALUE;
	public static final int TYPE_ITEM = 0x7ffffffe;
	public boolean hasFooter;
	public boolean hasHeader;

	protected final List<Data> mList = new ArrayList<>();
	public final Context mContext;

	public RecyclerHeaderFooterAdapter(Context context) {
		mContext = context;
	}

	public void setHasHeader() {
		hasHeader = true;
	}

	protected boolean isHasHeader() {
		return hasHeader;
	}

	public void setHasFooter() {
		hasFooter = true;
	}

	public void setNoHeader() {
		hasHeader = false;
	}

	public void setNoFooter() {
		hasFooter = false;
	}

	public View createView(@LayoutRes int id) {
		// Inflated with no parent, so the root's layout_ attributes are not applied.
		return LayoutInflater.from(mContext).inflate(id, null);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
		case TYPE_HEADER:
			return onCreateHeaderViewHolder();

		case TYPE_FOOTER:
			return onCreateFooterViewHolder();

		default:
			// viewType here is whatever getViewTypeByPosition returned for the item.
			return onCreateItemViewHolder(parent, viewType);
		}

	}

	public HeaderFooterViewHolder onCreateHeaderViewHolder() {
		return null;
	}

	public HeaderFooterViewHolder onCreateFooterViewHolder() {
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Header and footer holders bind without a position and skip the index shift.
		if (holder instanceof HeaderFooterViewHolder) {
			((HeaderFooterViewHolder) holder).onBindViewHolder();
			return;
		}
		int pos = position;
		if (hasHeader) {
			// With a header, adapter position 1 is list index 0, so position 5 binds list index 4.
			pos = position - 1;
		}
		onBindItemViewHolder((VH) holder, pos);
	}

	public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

	public abstract void onBindItemViewHolder(VH holder, int position);

	@Override
	public final int getItemViewType(int position) {
		int viewType;
		if (position == 0 && hasHeader) {
			viewType = TYPE_HEADER;
		} else if (hasFooter && ((hasHeader && position + 1 == getItemCount()) || (!hasHeader && position == getBasicItemCount()))) {
			viewType = TYPE_FOOTER;
		} else {
			// Item types are computed from list indexes, not adapter positions.
			viewType = getViewTypeByPosition(hasHeader ? position - 1 : position);
		}
		return viewType;
	}

	protected int getViewTypeByPosition(int position) {
		return TYPE_ITEM;
	}

	public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

		public HeaderFooterViewHolder(View itemView) {
			super(itemView);
			// Not recyclable, so these rows are not put back in the pool for reuse.
			setIsRecyclable(false);
		}

		public void onBindViewHolder() {
		}
	}

	public List<Data> getList() {
		return mList;
	}

	public void appendList(List<Data> list) {
		if (list != null) {
			mList.addAll(list);
		}
	}

	public void append(List<Data> list) {
		if (list != null) {
			mList.addAll(list);
		}
	}

	public void appenEmpty() {
		// Adds a null item; getItem then returns null for that index, so binding code must handle
		// it.
		mList.add(null);
	}

	public void append(Data data) {
		// Null items are ignored here, unlike in appenEmpty.
		if (data != null) {
			mList.add(data);
		}
	}

	public void appendToTop(Data data) {
		if (data != null) {
			mList.add(0, data);
		}

	}

	public void appendFirst(Data data) {
		if (data != null) {
			mList.add(0, data);
		}

	}

	public void appendFirst(List<Data> list) {
		if (list != null) {
			mList.addAll(0, list);
		}
	}

	public int indexOf(Data data) {
		return mList.indexOf(data);
	}

	public void appendLast(List<Data> list) {
		if (list != null) {
			mList.addAll(list);
		}

	}

	public void remove(int position) {
		// Indexes out of range are ignored instead of throwing.
		if (position >= mList.size() || position < 0) {
			return;
		}
		mList.remove(position);
	}

	public void remove(Data data) {
		mList.remove(data);
	}

	public void clearData() {
		if (mList != null) {
			mList.clear();
		}

	}

	public void clearThenAppend(List<Data> list) {
		clearData();
		append(list);
	}

	public boolean existData() {
		return mList.size() > 0;
	}

	/**
	 * Optional; callItemClick does nothing while it is null.
	 */
	private RecycleItemClickListener mListener;

	public int getBasicItemCount() {
		return mList.size();
	}

	@Override
	public int getItemCount() {
		int count = getBasicItemCount();
		if (hasHeader) {
			count++;
		}
		if (hasFooter) {
			count++;
		}
		return count;
	}

	/**
	 * 注意，position是数据列表中的位置，不包含header
	 * 
	 * @param position
	 * @return 对应的数据，越界时返回null
	 */
	public Data getItem(int position) {
		// Only the upper bound is checked, so a negative position such as -1 still throws in
		// mList.get.
		if (mList.size() > position) {
			return mList.get(position);
		}
		return null;
	}

	public void setItemClickListener(RecycleItemClickListener listener) {
		mListener = listener;
	}

	public void callItemClick(int position) {
		if (mListener != null) {
			// Passes the position exactly as given, with no header adjustment.
			mListener.recycleItemClick(position);
		}
	}

	public interface RecycleItemClickListener {
		void recycleItemClick(int position);
	}
}
