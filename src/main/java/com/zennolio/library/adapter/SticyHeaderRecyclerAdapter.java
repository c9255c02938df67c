/*
 * Header/footer recycler adapter that attaches a StickyHeaderHelper to the given RecyclerView and
 * answers that helper's StickyHeader queries.
 */
package com.zennolio.library.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zennolio.library.R;

/**
 * Description: 吸顶ItemDecoration
 * @param <VH>
 * @param <Data> 用于分类的动态数据
 */
public abstract class SticyHeaderRecyclerAdapter<VH extends RecycleViewHolder, Data> extends RecyclerHeaderFooterAdapter<VH, Data>
		implements StickyHeader {

	public SticyHeaderRecyclerAdapter(Context context, RecyclerView recyclerView) {
		super(context);
		StickyHeaderHelper sticky = new StickyHeaderHelper(this);
		sticky.attachToRecyclerView(recyclerView);
	}

	@Override
	public ViewGroup getStickySectionHeadersHolder() {
		// mContext must be an Activity whose layout contains sticky_header_container, otherwise
		// the cast fails.
		return (ViewGroup) ((Activity) mContext).findViewById(R.id.sticky_header_container);
	}

	@Override
	public int getSectionHeaderPosition(int position) {
		// -1 for every position by default; subclasses override this to mark section headers.
		return -1;
	}

}
