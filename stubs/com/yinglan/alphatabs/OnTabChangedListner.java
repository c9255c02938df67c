package com.yinglan.alphatabs;

/**
 * Stand-in for AlphaTabs' OnTabChangedListner (the library is not served by any registry):
 * asked before a tapped tab becomes the current one, told after it has.
 */
public interface OnTabChangedListner {

    void onTabSelected(int tabNum);

    /** False keeps the current tab. */
    boolean canChangePage(int index);
}
