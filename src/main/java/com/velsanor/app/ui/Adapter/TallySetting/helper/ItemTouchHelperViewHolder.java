/*
 * Lets a row change its look while it is dragged or swiped, and restore it afterwards.
 */
package com.velsanor.app.ui.Adapter.TallySetting.helper;

import android.content.Context;

public interface ItemTouchHelperViewHolder {

    //在拖动和滑动的时候改变背景颜色，完成后变回原来的
    public void onItemSelected(Context mContext);
    public void onItemClear(Context mContext);
}
