/*
 * Single callback, with no arguments, for asking an implementer to refresh.
 */
package com.velsanor.app.interfaces;

public interface RecyclerRefreshCallback {
    void refreshRecycler();
}
