/*
 * Base for adapter delegates that fixes the view type at construction and returns it from
 * getItemViewType unchanged.
 */
package com.zennolio.library.adapter.recyclerAdapterDelegate;

/**
 * 功能：AdapterDelegate 的基类，保存该 delegate 负责的 ViewType
 */
public abstract class AbsAdapterDelegate<T> implements AdapterDelegate<T> {

    protected final int viewType;

    public AbsAdapterDelegate(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
