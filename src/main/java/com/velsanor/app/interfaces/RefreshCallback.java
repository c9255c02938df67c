/*
 * Single callback, with no arguments, through which a caller requests a refresh.
 */
package com.velsanor.app.interfaces;

public interface RefreshCallback {
    void requestRefresh();
}
