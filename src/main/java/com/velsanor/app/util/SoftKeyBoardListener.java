/*
 * Holds only the callback for keyboard show and hide, each given a height.
 */
package com.velsanor.app.util;

/**
 * 软键盘弹出和收起的监听
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
