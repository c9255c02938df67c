/*
 * Catch-all delegate: isForViewType always returns true, and the constructor passes
 * Integer.MAX_VALUE - 1 to the superclass.
 */
package com.zennolio.library.adapter.recyclerAdapterDelegate;

import android.support.annotation.NonNull;

public abstract class AbsFallbackAdapterDelegate<T> extends AbsAdapterDelegate<T> {

    /**
     * Creates a AdapterDelegate.
     */
    public AbsFallbackAdapterDelegate() {
        super(Integer.MAX_VALUE - 1);
    }

    @Override public boolean isForViewType(@NonNull T items, int position) {
        return true;
    }

}
