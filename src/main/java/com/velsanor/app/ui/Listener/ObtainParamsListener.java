/*
 * Callback contract that returns a parameter object of type T when asked.
 */
package com.velsanor.app.ui.Listener;

public interface ObtainParamsListener<T> {
    //返回目标参数对象
    T obtainParams();
}
