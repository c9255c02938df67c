/*
 * Lists plain strings with one text view per row, on top of RecyclerHeaderFooterAdapter, which
 * holds the items and supplies getItem. A tap passes the row's string and adapter position to
 * mItemClickListener. That field is public, has no setter here, and must be assigned before a row
 * is tapped.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class SimpleTextAdapter extends RecyclerHeaderFooterAdapter<SimpleTextAdapter.TextViewHolder, String> {
    public ClickItemListener mItemClickListener;

    public SimpleTextAdapter(Context context) {
        super(context);
    }

    @Override
    public TextViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout parameters on the item layout's root are not applied.
        return new TextViewHolder(View.inflate(mContext, R.layout.simple_text_item, null), this);
    }

    @Override
    public void onBindItemViewHolder(TextViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class TextViewHolder extends RecycleViewHolder<SimpleTextAdapter, String> implements View.OnClickListener {
        TextView text;
        private String mEntity;

        public TextViewHolder(View view, SimpleTextAdapter adapter) {
            super(view, adapter);
            text = view.findViewById(R.id.text);
            view.setOnClickListener(this);
        }

        @Override
        public void bindData(String entity, int position) {
            // Kept so that onClick reports the string shown in this row.
            mEntity = entity;
            text.setText(entity);
        }

        @Override
        public void onClick(View v) {
            mAdapter.mItemClickListener.clickItem(mEntity,getAdapterPosition());
        }
    }
}
