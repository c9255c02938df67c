/*
 * Lists account choices, each row a text and an image resource taken from AccountBean and built
 * from home_select_account_item. A tap calls the listener from setItemClickListener with the bound
 * bean and 0. onClick uses that listener unchecked, so it must be set before rows are clickable.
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

public class HomeSelectAccountAdapter extends RecyclerHeaderFooterAdapter<HomeSelectAccountAdapter.ItemViewHolder, AccountBean> {
    //子条目点击监听
    private ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public HomeSelectAccountAdapter(Context context) {
        super(context);
    }

    @Override
    public HomeSelectAccountAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.home_select_account_item), this);
    }

    @Override
    public void onBindItemViewHolder(HomeSelectAccountAdapter.ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemViewHolder extends RecycleViewHolder<HomeSelectAccountAdapter, AccountBean> implements View.OnClickListener {
        private TextView text;
        private ImageView img;
        private AccountBean mEntity;

        public ItemViewHolder(View view, HomeSelectAccountAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            text = view.findViewById(R.id.text);
            img = view.findViewById(R.id.img);

        }

        @Override
        public void bindData(AccountBean entity, int position) {
            mEntity = entity;
            text.setText(entity.text);
            // entity.img is read as a drawable resource id. A value of 0 clears the background,
            // and an unknown id throws Resources.NotFoundException.
            img.setBackgroundResource(entity.img);

        }

        @Override
        public void onClick(View v) {
            // Reports the entity from the latest bind, not the adapter position.
            mAdapter.mItemClickListener.clickItem(mEntity, 0);
        }
    }
}
