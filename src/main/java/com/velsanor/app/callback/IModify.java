/*
 * Generic one-method callback, usable as a lambda, passing the item of type T to the listener.
 */
package com.velsanor.app.callback;

/**
 * 修改某一项的回调
 */
public interface IModify<T> {
    void modify(T t);
}
