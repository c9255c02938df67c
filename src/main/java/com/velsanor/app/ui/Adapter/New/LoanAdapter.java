/*
 * Lists loan offers, each row showing a description and a background image that Picasso loads from
 * the item's imgUrl. onCreateItemViewHolder inflates load_item into an ItemHolder, and
 * onBindItemViewHolder hands it the item at that position. Taps go to mItemClickListener, which
 * setItemClickListener must set before the first tap.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.velsanor.app.R;
import com.velsanor.app.entity.LoanResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.DrawableUtils;

public class LoanAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, LoanResult.Loan> {
    /**
     * Public so the holder can call it through mAdapter.
     */
    public ClickItemListener mItemClickListener;

    public LoanAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(mContext, R.layout.load_item, null), this);
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemHolder extends RecycleViewHolder<LoanAdapter, LoanResult.Loan> implements View.OnClickListener {
        ImageView img;
        TextView text;

        private LoanResult.Loan entity;
        /**
         * Picasso holds Targets weakly, so this field keeps the current one reachable and lets the
         * next bind cancel it.
         */
        private Target target;

        public ItemHolder(View itemView, LoanAdapter adapter) {
            super(itemView, adapter);
            itemView.setOnClickListener(this);
            img = itemView.findViewById(R.id.img);
            text = itemView.findViewById(R.id.text);
        }

        @Override
        public void bindData(LoanResult.Loan entity, int position) {
            super.bindData(entity, position);
            this.entity = entity;
            // Replaces '#' with line breaks in the bean itself, so a later bind of the same bean
            // finds none left.
            if(entity.describe.contains("#"))
                entity.describe = entity.describe.replace("#","\n");
            text.setText(entity.describe);
            RequestCreator request = Picasso.with(mAdapter.mContext)
                    .load(entity.imgUrl);
            // Cancels the previous item's load so its bitmap does not arrive on this reused
            // holder.
            if (target != null)
                Picasso.with(mAdapter.mContext).cancelRequest(target);
            target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The bitmap becomes the view's background, not its image content.
                    DrawableUtils.setBackground(img,new BitmapDrawable(bitmap));
            }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            request.into(target);
        }

        @Override
        public void onClick(View v) {
            // Passes index 0 whatever the row's position.
            mAdapter.mItemClickListener.clickItem(entity, 0);
        }
    }
}
