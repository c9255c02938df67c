/*
 * Supplies item and indicator views, and receives the data item of a clicked page.
 */
package com.zennolio.library.adapter.callback;

import android.view.View;

public interface PagerAdapterCallback<Data> {
    // 自动
    boolean autoSwitch();


    void pageChange(int index);

    View createIndicatorView();

    View createItemView(Data data);

    void clickPager(Data data);
}
