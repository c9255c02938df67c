package com.zennolio.library.adapter.callback;

/**
 * 功能：修改数据状态
 */
public interface ChangeDataStatus<Data> {


    /**
     * 修改数据状态
     * @param data 修改状态的数据
     * @param oldStatus 旧状态
     * @param newStatus 新状态
     */
    void changeData(Data data, int oldStatus, int newStatus);
}
