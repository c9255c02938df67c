package com.tubb.smrv;

/**
 * A simple swipe listener implementation so that if you don't want to override all the
 * methods of the listener, then you can simple override the ones you need.
 */
public class SimpleSwipeListener implements SwipeListener{
    /**
     * Every callback is an empty no-op, so a subclass overrides only the events it cares about.
     */
    @Override public void leftMenuClosed(){}
    @Override public void leftMenuOpened(){}
    @Override public void rightMenuClosed(){}
    @Override public void rightMenuOpened(){}
    @Override public void leftMenuSwipeFraction(float percentOpen){}
    @Override public void rightMenuSwipeFraction(float percentOpen){}
}
