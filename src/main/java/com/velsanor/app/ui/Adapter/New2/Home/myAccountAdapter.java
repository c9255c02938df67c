/*
 * Lists AccountBean entries, each shown as a text label and an image whose drawable resource id
 * comes straight from the bean. Taps call the listener from setItemClickListener with the bound
 * bean and a fixed 0, so that listener has to be set before the first tap.
 */
package com.velsanor.app.ui.Adapter.New2.Home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.AccountBean;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class myAccountAdapter extends RecyclerHeaderFooterAdapter<myAccountAdapter.ItemViewHolder, AccountBean> {

    private ClickItemListener mItemClickListener;


    public myAccountAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(ClickItemListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.home_select_account_item), this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }


    public static class ItemViewHolder extends RecycleViewHolder<myAccountAdapter, AccountBean> implements View.OnClickListener {
        private TextView text;
        private ImageView img;
        private ImageView tag;

        /**
         * Updated on each bind so a tap reports the bean the row shows now.
         */
        private AccountBean mEntity;
        public ItemViewHolder(View view, myAccountAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            text = view.findViewById(R.id.text);
            img = view.findViewById(R.id.img);
            tag = view.findViewById(R.id.tag);
        }

        @Override
        public void bindData(AccountBean entity, int position) {
            mEntity = entity;
            text.setText(entity.text);
            // entity.img is used directly as a resource id, so it must be a drawable id, or 0 to
            // clear the background.
            img.setBackgroundResource(entity.img);
        }

        @Override
        public void onClick(View v) {
            // Passes the bound bean with position 0; receivers tell rows apart by the bean.
            mAdapter.mItemClickListener.clickItem(mEntity, 0);
        }
    }
}
