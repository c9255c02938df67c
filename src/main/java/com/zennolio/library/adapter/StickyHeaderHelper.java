/*
 * Keeps a copy of the current section's header pinned in a container supplied by StickyHeader
 * while a RecyclerView with a LinearLayoutManager scrolls. On each scroll it asks which header
 * position belongs to the first visible row. It binds that row into its own ViewHolder, made by
 * the list's adapter, and places the view in the container. It rebinds only when that position
 * changes or the adapter reported a full data change, and it shifts the container up as the next
 * section's header reaches it.
 */
package com.zennolio.library.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description: 吸顶帮助类
 * <p>列表滚动时，把第一个可见项所属分组的 header 复制一份放到 {@link StickyHeader#getStickySectionHeadersHolder()} 中；
 * 下一个分组的 header 顶上来时把吸顶的 header 往上推
 */
public class StickyHeaderHelper extends RecyclerView.OnScrollListener {

    private final StickyHeader mStickyHeader;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mStickyHolder;
    /**
     * Header position shown now, or NO_POSITION when the container is cleared.
     */
    private int mStickyPosition = RecyclerView.NO_POSITION;
    private int mStickyViewType;
    private RecyclerView.Adapter mAdapter;
    private boolean mDataChanged;

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        // Only whole-set notifications reach this method; range notifications such as inserts do
        // not mark the header stale.
        @Override
        public void onChanged() {
            // 数据变了：即使吸顶 header 还是同一个位置，下一次滚动回调也按新数据重新绑定
            mDataChanged = true;
        }
    };

    public StickyHeaderHelper(StickyHeader stickyHeader) {
        mStickyHeader = stickyHeader;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Attaching the same view again does nothing, and null only detaches.
        if (mRecyclerView == recyclerView) return;
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(this);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(this);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The header changes only from scroll callbacks.
        updateHeader();
    }

    private void updateHeader() {
        ViewGroup holder = mStickyHeader.getStickySectionHeadersHolder();
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (holder == null || adapter == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // Follows adapter swaps, so the change flag listens to the adapter now in use.
        if (adapter != mAdapter) {
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mDataObserver);
            }
            adapter.registerAdapterDataObserver(mDataObserver);
            mAdapter = adapter;
        }
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        // A negative result, or one past the end, means no header applies and the container is
        // emptied.
        int headerPosition = first == RecyclerView.NO_POSITION ? -1 : mStickyHeader.getSectionHeaderPosition(first);
        if (headerPosition < 0 || headerPosition >= adapter.getItemCount()) {
            clearHeader(holder);
            return;
        }
        if (headerPosition != mStickyPosition || mDataChanged) {
            mDataChanged = false;
            int viewType = adapter.getItemViewType(headerPosition);
            // The holder is reused across sections and recreated only when the header's view type
            // differs.
            if (mStickyHolder == null || viewType != mStickyViewType) {
                mStickyHolder = adapter.createViewHolder(holder, viewType);
                mStickyViewType = viewType;
            }
            adapter.bindViewHolder(mStickyHolder, headerPosition);
            mStickyPosition = headerPosition;
            View view = mStickyHolder.itemView;
            // The view is added to the container once, and later rebinds update it in place.
            if (view.getParent() != holder) {
                holder.removeAllViews();
                // A view still inside another parent must leave it before addView.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                holder.addView(view);
            }
        }
        holder.setVisibility(View.VISIBLE);
        // 下一个分组的 header 顶到吸顶 header 时往上推
        float translation = 0;
        int next = first + 1;
        View nextView = manager.findViewByPosition(next);
        // Pushes only when the row right after the first visible one starts a section.
        if (nextView != null && next < adapter.getItemCount() && mStickyHeader.getSectionHeaderPosition(next) == next) {
            int height = holder.getHeight();
            if (nextView.getTop() < height) {
                // With the container 60 px tall and the next header's top at 40, the shift is 20
                // px up, so the new header seems to push the old one out.
                translation = nextView.getTop() - height;
            }
        }
        // Zero otherwise, which undoes any earlier push.
        holder.setTranslationY(translation);
    }

    private void clearHeader(ViewGroup holder) {
        if (mStickyPosition != RecyclerView.NO_POSITION) {
            // Clearing also drops the push offset, and the container stays visible.
            holder.removeAllViews();
            holder.setTranslationY(0);
            mStickyPosition = RecyclerView.NO_POSITION;
        }
    }
}
