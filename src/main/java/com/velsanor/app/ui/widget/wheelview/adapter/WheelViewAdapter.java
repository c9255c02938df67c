package com.velsanor.app.ui.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface.
 **/

public interface WheelViewAdapter {

    /**
     * 为指定索引处的条目创建view。
     * @param position ：条目的索引
     * @param convertView ：View 会被回收
     * @param parent ：父容器
     * @return View
     */
    View getItem(int position, View convertView, ViewGroup parent);

    /**
     * 获取条目的个数
     * @return ：条目的个数
     */
    int getItemsCount();

    /**
     * 创建一个空条目。
     * @param convertView ：回收的View 
     * @param parent ：父容器
     * @return ：空条目view.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册一个observer到adapter，Observer在adapter变化的时候执行对应的回调。
     * @param observer ：新observer.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister不能再进行观察者通知。
     * @param observer ：先前注册observer.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
