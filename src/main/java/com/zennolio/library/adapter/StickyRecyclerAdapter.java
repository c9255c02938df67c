/*
 * Header/footer recycler adapter that also implements the timehop StickyRecyclerHeadersAdapter and
 * forwards its header id, creation and binding calls to the abstract sticky hooks. Before a
 * non-empty batch is appended, the batch goes to handlerAppendSticky, so subclasses can record
 * section titles in the shared SparseArray. clearData empties that array together with the list.
 */
package com.zennolio.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

/**
 * 吸顶ItemDecoration ，结构正式RecyclerView + ItemDecoration
 * 
 * @param <VH>
 * @param <Data>
 *            用于分类的动态数据
 */
public abstract class StickyRecyclerAdapter<VH extends RecycleViewHolder, Data> extends RecyclerHeaderFooterAdapter<VH, Data>
		 implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
	/**
	 * Int keys mapped to section titles; only subclasses fill it, through getStickyCategroy.
	 */
	private final SparseArray<String> categroys = new SparseArray<>();

	public StickyRecyclerAdapter(Context context) {
		super(context);
	}

	@Override
	public void append(List<Data> list) {
		if (list != null && list.size() != 0) {
			// 当次筛选
			handlerAppendSticky(list);
			super.append(list);
		}
	}

	/**
	 * 处理吸顶header的note获取
	 */
	protected abstract void handlerAppendSticky(List<Data> list);

	@Override
	public void clearData() {
		super.clearData();
		categroys.clear();
	}

	protected SparseArray<String> getStickyCategroy() {
		return categroys;
	}

	/**
	 * 返回吸顶header的id
	 * 
	 * @param position
	 */
	protected abstract long getStickyId(int position);

	protected abstract RecyclerView.ViewHolder onCreateStickyViewHolder(ViewGroup parent);

	protected abstract void onBindStickyViewHolder(RecyclerView.ViewHolder holder, int position);

	@Override
	public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

		return onCreateStickyViewHolder(parent);
	}

	@Override
	public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
		onBindStickyViewHolder(holder, position);

	}

	@Override
	public final long getHeaderId(int position) {

		// The sticky decoration groups items that share this id under one header.
		return getStickyId(position);
	}
}
