package com.camnter.easyrecyclerviewsidebar.sections;

/**
 * Stand-in for EasyRecyclerViewSidebar's EasyImageSection: a section shown by a picture;
 * the sidebar stand-in draws its label.
 */
public class EasyImageSection extends EasySection {

    public EasyImageSection(String letter) {
        super(letter);
    }
}
