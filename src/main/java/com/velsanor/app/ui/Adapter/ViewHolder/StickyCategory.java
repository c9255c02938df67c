/*
 * Holds a category name together with the one before it, as two public mutable fields.
 */
package com.velsanor.app.ui.Adapter.ViewHolder;

public class StickyCategory {
    public StickyCategory(String preCategory, String category) {
        this.preCategory = preCategory;
        this.category = category;
    }

    public  String preCategory;
    public  String category;
}
