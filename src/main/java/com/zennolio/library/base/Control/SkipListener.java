/*
 * Declares four no-argument callbacks for activity start and finish and fragment open and close.
 */
package com.zennolio.library.base.Control;

/**
 * description : 页面跳转监听器
 */
public interface SkipListener {

    public void startActvityListener();


    public void finishActivityListener();



    public void openFragmentListener();


    public void closeFragmentListener();


}
