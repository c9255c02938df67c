package com.camnter.easyrecyclerviewsidebar.sections;

/**
 * Stand-in for EasyRecyclerViewSidebar's EasySection (the library is not served by any
 * registry): one label of the sidebar.
 */
public class EasySection {

    public final String letter;

    public EasySection(String letter) {
        this.letter = letter;
    }
}
