/*
 * Lists account books, each showing its name and a default cover image picked from its type
 * string. Each holder keeps the book it was last bound to and forwards taps to the listener set
 * with setItemClickListener, passing that book and a fixed 0. The listener has to be set before
 * the first tap.
 */
package com.velsanor.app.ui.Adapter.New2.Home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.HomeAccBookResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class TallyAccountAdapter extends RecyclerHeaderFooterAdapter<TallyAccountAdapter.ItemViewHolder, HomeAccBookResult.AppAccBookListBean> {

    private ClickItemListener mItemClickListener;


    public TallyAccountAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(ClickItemListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.tally_account_item), this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }


    /**
     * Holds the bound book so a tap reports the book currently shown, not the one from when the
     * holder was created.
     */
    public static class ItemViewHolder extends RecycleViewHolder<TallyAccountAdapter, HomeAccBookResult.AppAccBookListBean> implements View.OnClickListener {
        private ImageView img;
        private TextView title;
        private HomeAccBookResult.AppAccBookListBean mEntity;

        public ItemViewHolder(View view, TallyAccountAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            img = view.findViewById(R.id.img);
            title = view.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(HomeAccBookResult.AppAccBookListBean entity, int position) {
            mEntity = entity;
            title.setText(entity.accBookName);
            // Stays 0 when the type matches none of the five strings; setBackgroundResource(0)
            // then removes the background, so a recycled row does not keep the previous book's
            // cover.
            int icon = 0;
            // equals is called on the constant, so a null type falls through to 0 instead of
            // throwing.
            if ("P2P".equals(entity.type)) {//p2p
                icon = R.mipmap.tally_account_default_cover;
            } else if ("STOCK".equals(entity.type)) {//股票
                icon = R.mipmap.stock_account_default_cover;
            } else if ("FUND".equals(entity.type)) {//基金
                icon = R.mipmap.fund_account_default_cover;
            } else if ("BANK_ACCOUNT".equals(entity.type)) {//银行
                icon = R.mipmap.bank_account_default_cover;
            } else if ("NATIONAL_DEBT".equals(entity.type)) {//国债
                icon = R.mipmap.nat_debt_account_default_cover;
            }
            // Runs on every bind, including the unmatched case, so each row's background always
            // reflects its own type.
            this.img.setBackgroundResource(icon);
        }


        @Override
        public void onClick(View v) {
            // Sends the bound book with position 0; receivers identify the row by the book.
            mAdapter.mItemClickListener.clickItem(mEntity, 0);
        }
    }
}
