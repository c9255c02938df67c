package com.zennolio.library.adapter;

import android.view.ViewGroup;

/**
 * Passed to StickyHeaderHelper as the source of the sticky container and of the section position
 * for each row.
 */
public interface StickyHeader {
	
    /**
     * The location on which the sticky header will be drawn
     * @return
     */
    ViewGroup getStickySectionHeadersHolder();

    /**
     * Used to determine which position is header.
     * @param position
     * @return section header's position
     */
    int getSectionHeaderPosition(int position);
    
}
