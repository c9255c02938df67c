/*
 * RecyclerView adapter over a List-typed data source that forwards view type lookup, holder
 * creation and binding to one AdapterDelegatesManager, passing the whole list plus the position on
 * each call.
 */
package com.zennolio.library.adapter.recyclerAdapterDelegate;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 功能：数据源为 List 的 RecyclerView Adapter，ViewType 的判断、创建和绑定都交给 delegatesManager
 */
public class ListDelegationAdapter<T extends List<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final AdapterDelegatesManager<T> delegatesManager;
    protected T items;

    public ListDelegationAdapter(AdapterDelegatesManager<T> delegatesManager) {
        if (delegatesManager == null) {
            throw new NullPointerException("AdapterDelegatesManager is null");
        }
        this.delegatesManager = delegatesManager;
    }

    public T getItems() {
        return items;
    }

    public void setItems(T items) {
        // Only stores the reference; RecyclerView sees the new contents after a notify call on
        // this adapter.
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so before setItems RecyclerView asks for no view types and
        // binds nothing.
        return items == null ? 0 : items.size();
    }
}
