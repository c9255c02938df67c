package com.zennolio.library.adapter.recyclerAdapterDelegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 功能：RecyclerView 避免使用Switch来实现ViewType
 */
public interface AdapterDelegate<T> {


    /**
     * 判断是否为
     *
     * @param items
     *            数据源
     * @param position
     *            当前位置
     * @return
     */
    boolean isForViewType(@NonNull T items, int position);


    /**
     * 创建 ViewHolder
     *
     * @param parent
     *            父容器
     * @return
     */
    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);


    /**
     * 绑定 ViewHolder
     *
     * @param items
     *            数据源
     * @param position
     *            当前位置
     * @param holder
     *            当前位置的holder
     */
    void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder);

    /**
     * 获取 ItemViewType
     *
     * @return item的ViewType
     */
    int getItemViewType();

}
