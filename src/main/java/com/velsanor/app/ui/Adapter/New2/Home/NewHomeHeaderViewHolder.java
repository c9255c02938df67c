/*
 * Header holder wrapping a blank View made from the given context, giving a header slot with no
 * content.
 */
package com.velsanor.app.ui.Adapter.New2.Home;

import android.content.Context;
import android.view.View;

import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;

public class NewHomeHeaderViewHolder extends  RecyclerHeaderFooterAdapter.HeaderFooterViewHolder {
    public NewHomeHeaderViewHolder(Context ctx) {
        super(new View(ctx));
    }

}
