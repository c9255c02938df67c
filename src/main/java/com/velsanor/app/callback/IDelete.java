/*
 * Generic one-method callback, usable as a lambda, handing the chosen item of type T.
 */
package com.velsanor.app.callback;

/**
 * 删除某一项的回调
 */
public interface IDelete<T> {
    void delete(T t);
}
