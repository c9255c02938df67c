package com.tubb.smrv.listener;

import com.tubb.smrv.SwipeMenuLayout;

/**
 * Stand-in for SwipeMenuRecyclerView's SwipeSwitchListener (the library is not served by any
 * registry): told when a swipe menu starts and ends opening or closing.
 */
public interface SwipeSwitchListener {

    void beginMenuClosed(SwipeMenuLayout swipeMenuLayout);

    void beginMenuOpened(SwipeMenuLayout swipeMenuLayout);

    void endMenuClosed(SwipeMenuLayout swipeMenuLayout);

    void endMenuOpened(SwipeMenuLayout swipeMenuLayout);
}
