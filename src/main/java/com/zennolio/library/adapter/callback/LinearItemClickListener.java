/*
 * Callback that receives the LinearAdapter and the clicked item's position.
 */
package com.zennolio.library.adapter.callback;

import com.zennolio.library.adapter.LinearAdapter;

public interface LinearItemClickListener<Adapter extends LinearAdapter> {

    void clickItem(Adapter adapter, int position);
}
