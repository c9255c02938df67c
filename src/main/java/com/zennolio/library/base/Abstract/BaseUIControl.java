/*
 * Gives IBaseUIControl default answers: no event-bus binding, no injection, and an empty
 * setViewData hook that subclasses may override.
 */
package com.zennolio.library.base.Abstract;

import com.zennolio.library.base.Interface.IBaseUIControl;

public abstract class BaseUIControl implements IBaseUIControl {


    @Override
    public boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public boolean isInjectHere() {
        return false;
    }

    @Override
    public void setViewData() {

    }


}
