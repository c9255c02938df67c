/*
 * Lets a RecyclerView show a growing list from mList, with an optional loading row after the data.
 * getItemCount, getItemViewType and onCreateViewHolder put that footer at position mList.size(),
 * and every other position goes to the subclass's create and bind methods. Binding the last data
 * row while hasMoreData is set asks mNextPageListener for the next page. The caller then appends
 * rows and updates the flags, which also refreshes the list.
 */
package com.zennolio.library.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 可以加载更多的 RecyclerView Adapter
 * <p>数据在 mList 中；setHasMoreDataAndFooter 控制是否还有下一页以及是否显示底部的加载圈，
 * 绑定到最后一条数据且还有下一页时通知 {@link onNextPageListener}
 *
 * @param <T>  数据类型
 * @param <VH> 数据项的 ViewHolder
 */
public abstract class BaseLoadMoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 底部加载圈的 ViewType，子类的 ViewType 需避开
     */
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    protected final List<T> mList = new ArrayList<>();
    protected clickListener<T> mClickListener;
    protected onNextPageListener mNextPageListener;
    /**
     * The two flags are independent: a page can be requested with no footer shown, and a footer
     * can show with no more pages.
     */
    private boolean hasMoreData;
    private boolean hasFooter;

    /**
     * 点击数据项
     */
    public interface clickListener<T> {
        void clickItem(T item);
    }

    /**
     * 需要加载下一页
     */
    public interface onNextPageListener {
        void onNextPage();
    }

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, int position);

    /**
     * 刷新（重新加载第一页）前调用，用于重置数据和状态
     */
    public abstract void onRefresh();

    /**
     * View type for data rows; overrides must not return TYPE_FOOTER.
     */
    protected int getItemViewTypeByPosition(int position) {
        return 0;
    }

    public void setItemClickListener(clickListener<T> listener) {
        mClickListener = listener;
    }

    public void setOnNextPageListener(onNextPageListener listener) {
        mNextPageListener = listener;
    }

    /**
     * @param hasMoreData 是否还有下一页
     * @param hasFooter   是否在列表底部显示加载圈
     */
    public void setHasMoreDataAndFooter(boolean hasMoreData, boolean hasFooter) {
        this.hasMoreData = hasMoreData;
        this.hasFooter = hasFooter;
        // Refreshes the whole list because the footer row may have appeared or gone.
        notifyDataSetChanged();
    }

    public boolean hasMoreData() {
        return hasMoreData;
    }

    public void appendToList(List<T> list) {
        if (list != null) {
            // Neither this method nor clear notifies the RecyclerView; a later
            // setHasMoreDataAndFooter or notify call shows the change.
            mList.addAll(list);
        }
    }

    public void clear() {
        mList.clear();
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * @return 对应位置的数据，越界时返回 null
     */
    public T getItem(int position) {
        if (position >= 0 && position < mList.size()) {
            return mList.get(position);
        }
        // Also null at the footer position.
        return null;
    }

    public int getBasicItemCount() {
        return mList.size();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: 20 items with a footer give 21.
        return mList.size() + (hasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer always sits just after the last data row.
        if (hasFooter && position == mList.size()) {
            return TYPE_FOOTER;
        }
        return getItemViewTypeByPosition(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ProgressBar progress = new ProgressBar(parent.getContext());
            int size = (int) (32 * parent.getResources().getDisplayMetrics().density);
            footer.addView(progress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            // The spinner is 32 density units, and the padding above and below is a third of that:
            // at density 2, 64 px and 21 px.
            int padding = size / 3;
            footer.setPadding(0, padding, 0, padding);
            return new FooterViewHolder(footer);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            return;
        }
        // Any holder that is not the footer was made by onCreateItemViewHolder, so the cast to VH
        // holds.
        onBindItemViewHolder((VH) holder, position);
        // 显示到最后一条时加载下一页
        if (hasMoreData && position == mList.size() - 1 && mNextPageListener != null) {
            // Fires on every bind of that row while hasMoreData stays true, such as after
            // scrolling away and back.
            mNextPageListener.onNextPage();
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }
}
