/*
 * Lets a drag helper report row moves and swipe dismissals back to the adapter that owns the data.
 */
package com.velsanor.app.ui.Adapter.TallySetting.helper;

public interface ItemTouchHelperAdapter {

    //数据交换
    public void onItemMove(int fromPosition, int toPosition);
    //可以考虑滑动删除
    public void onItemDismiss(int position);
}
