/*
 * Hook that switches a refresh ability on or off by a flag.
 */
package com.velsanor.app.interfaces;

public interface IRefreshEnable {
    void setRefreshEnable(boolean isEnable);
}
