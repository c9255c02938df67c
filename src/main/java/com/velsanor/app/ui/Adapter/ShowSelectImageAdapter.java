/*
 * Shows up to six selected-image entries as tiles. Each tile is either an image loaded from its
 * string through Glide or, for an empty string, a placeholder picture. The base
 * RecyclerHeaderFooterAdapter holds the entries in mList and supplies getItem and createView. Taps
 * on a tile's delete view go to mDeleteClickListener and other taps go to mItemClickListener, each
 * with the entry and its adapter position, so both listeners must be set before a tile is tapped.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.view.selectImage.CustomSquareImageView;

public class ShowSelectImageAdapter extends RecyclerHeaderFooterAdapter<ShowSelectImageAdapter.itemViewHolder, String> {

    public ClickItemListener mItemClickListener;
    public ClickItemListener mDeleteClickListener;

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }
    public void setDeleteClickListener(ClickItemListener listener) {
        mDeleteClickListener = listener;
    }

    public ShowSelectImageAdapter(Context context) {
        super(context);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new itemViewHolder(createView(R.layout.publish_select_image_item), this);
    }

    @Override
    public int getBasicItemCount() {
        // Caps the tile count at six: with seven or more entries, only the first six are shown.
        return mList.size() <= 6 ? mList.size() : 6;
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static final class itemViewHolder extends RecycleViewHolder<ShowSelectImageAdapter, String> implements View.OnClickListener {
        CustomSquareImageView image;
        View vDelete;
        String currEntity;
        boolean isSelected;

        public itemViewHolder(View itemView, ShowSelectImageAdapter adapter) {
            super(itemView, adapter);
            image = itemView.findViewById(R.id.selected_image);
            vDelete = itemView.findViewById(R.id.delete_image);
            vDelete.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(String entity, int position) {
            super.bindData(entity, position);
            currEntity = entity;

            // An empty string marks the add-image slot, which gets the fixed picture and no delete
            // control; entity must be non-null.
            if (entity.length() == 0){
                vDelete.setVisibility(View.GONE);
                image.setImageResource(R.mipmap.select_publish_image);
            }else{
                vDelete.setVisibility(View.VISIBLE);
                // thumbnail(0.1f) shows a tenth-size version while the full image loads,
                // dontAnimate skips Glide's transition, and centerCrop fills the square view.
                Glide.with(myApplication.Instance).load(currEntity.toString()).thumbnail(0.1f).dontAnimate().centerCrop().into(image);
            }
        }

        @Override
        public void onClick(View v) {
            // The delete view has its own click registration, so a tap on it reaches
            // mDeleteClickListener instead of the tile's listener.
            if (v == vDelete){
                mAdapter.mDeleteClickListener.clickItem(this.currEntity, this.getAdapterPosition());
            }else{
                mAdapter.mItemClickListener.clickItem(this.currEntity, this.getAdapterPosition());
            }
        }
    }
}
