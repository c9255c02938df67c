/*
 * Immutable menu entry: a display title, a tag, and an id that MenuPopup hands to each row's
 * IconTextView.
 */
package com.velsanor.app.ui.widget.Popup;

public class MenuItem {
    public final int mID;
    public final String mTag;
    public final String mTilte;

    public MenuItem(String title, String tag, int id) {
        this.mTag = tag;
        this.mTilte = title;
        this.mID = id;
    }
}
