/*
 * Shows each string of a list as one text row in a ListView. A recycled row view is reused when
 * the list passes one in.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.zennolio.library.adapter.AbsBaseAdapter;

import java.util.List;

/**
 * One text row per choice of the side list panel (refund ways, operator types, cards, platforms).
 */
public class simpleRefundPayAdapter extends AbsBaseAdapter<String> {

    public simpleRefundPayAdapter(Context context, ListView lv, List<String> data) {
        super(context, lv, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given. The text view is looked up on
            // every call, so a reused row always gets the string for its new position.
            convertView = View.inflate(mContext, R.layout.simple_text_item, null);
        }
        ((TextView) convertView.findViewById(R.id.text)).setText(getItem(position));
        return convertView;
    }
}
