/*
 * Fragment UI contract that adds a content background colour and a hook for reloading data.
 */
package com.zennolio.library.base.Interface;

public interface IFragmentUIControl extends IBaseUIControl {
    int getContentBackgrColor();
    void ReLoadData();
}
