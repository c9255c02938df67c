/*
 * Routes RecyclerView adapter calls to delegates keyed by view type. getItemViewType asks each
 * registered delegate whether it handles a position. onCreateViewHolder and onBindViewHolder then
 * look the delegate up again by that view type. The delegates map is the only state; it is filled
 * through addDelegate and removeDelegate, which return this so calls can be chained.
 */
package com.zennolio.library.adapter.recyclerAdapterDelegate;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 功能：管理多个 AdapterDelegate，按 ViewType 把创建和绑定交给对应的 delegate
 */
public class AdapterDelegatesManager<T> {

    /**
     * SparseArrayCompat keeps keys sorted, so iteration runs in ascending view type, not in the
     * order delegates were added.
     */
    protected final SparseArrayCompat<AdapterDelegate<T>> delegates = new SparseArrayCompat<>();

    /**
     * 添加 delegate，同一 ViewType 已有时抛出异常
     */
    public AdapterDelegatesManager<T> addDelegate(@NonNull AdapterDelegate<T> delegate) {
        int viewType = delegate.getItemViewType();
        // The identity comparison lets the same instance be added twice without error; only a
        // different delegate with an already used view type is rejected.
        if (delegates.get(viewType) != null && delegates.get(viewType) != delegate) {
            throw new IllegalArgumentException("An AdapterDelegate is already registered for the viewType = " + viewType);
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public AdapterDelegatesManager<T> removeDelegate(@NonNull AdapterDelegate<T> delegate) {
        // Finds the delegate by value, not by its view type; a delegate that was never added
        // leaves the map unchanged.
        int index = delegates.indexOfValue(delegate);
        if (index >= 0) {
            delegates.removeAt(index);
        }
        return this;
    }

    /**
     * 默认返回第一个 isForViewType 为 true 的 delegate 的 ViewType，子类可按数据直接返回
     */
    public int getItemViewType(@NonNull T items, int position) {
        // Iteration is by ascending key, so if delegates for types 1 and 2 both accept a position,
        // type 1 wins; if none accepts it, an IllegalArgumentException is thrown.
        int count = delegates.size();
        for (int i = 0; i < count; i++) {
            AdapterDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(items, position)) {
                return delegate.getItemViewType();
            }
        }
        throw new IllegalArgumentException("No AdapterDelegate added that matches position=" + position + " in data source");
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate<T> delegate = getDelegate(viewType);
        return delegate.onCreateViewHolder(parent);
    }

    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The holder's own view type, fixed when it was created, picks the delegate, so binding
        // always goes to the delegate registered for the type the holder was created with.
        AdapterDelegate<T> delegate = getDelegate(holder.getItemViewType());
        delegate.onBindViewHolder(items, position, holder);
    }

    private AdapterDelegate<T> getDelegate(int viewType) {
        AdapterDelegate<T> delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
        }
        return delegate;
    }
}
