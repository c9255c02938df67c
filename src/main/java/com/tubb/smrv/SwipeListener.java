package com.tubb.smrv;

/**
 * Interface definition for callbacks to be invoked when a swipe menu is swiped.
 */
public interface SwipeListener{
    /**
     * Called when the left menu view is completely closed.
     */
    public void leftMenuClosed();

    /**
     * Called when the left menu view is completely opened.
     */
    public void leftMenuOpened();

    /**
     * Called when the right menu view is completely closed.
     */
    public void rightMenuClosed();

    /**
     * Called when the right menu view is completely opened.
     */
    public void rightMenuOpened();

    /**
     * Called when left menu view is being swiped.
     * @param percentOpen Percentage of how open it is. 0f meaning closed, and 1f meaning open
     */
    public void leftMenuSwipeFraction(float percentOpen);

    /**
     * Called when right menu view is being swiped.
     * @param percentOpen Percentage of how open it is. 0f meaning closed, and 1f meaning open
     */
    public void rightMenuSwipeFraction(float percentOpen);
}
