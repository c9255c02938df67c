/*
 * Callback whose single create method is handed a SwipeMenu.
 */
package com.zennolio.library.view.view.swipeListView;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
