/*
 * Callbacks for page scrolling, with the offset given both in pixels and as a float, plus
 * scroll-state changes and page selection.
 */
package com.velsanor.app.ui.widget.view.indicator;

public interface OnPageScrollListener {
    void onPageScroll(int position, int positionOffsetPixels, float positionOffset);

    void onPageScrollStateChanged(int state);
    void onPageSelected(int position);

}
