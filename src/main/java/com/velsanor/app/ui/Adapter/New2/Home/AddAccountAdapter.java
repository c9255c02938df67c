/*
 * Shows a list of account types. Each row has a title, a description and an image loaded from
 * assets, then reshaped by DrawableUtils.createBookCover using the width given to the constructor
 * and a 5 dp left width. Holders are built from add_account_item and filled from AddAccountType. A
 * row tap goes to the listener from setItemClickListener, with the bound entity and 0. onClick
 * calls that listener without a null check, so set it before rows can be tapped.
 */
package com.velsanor.app.ui.Adapter.New2.Home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.UIEntity.AddAccountType;
import com.velsanor.app.helper.SkipHelper;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;

public class AddAccountAdapter extends RecyclerHeaderFooterAdapter<AddAccountAdapter.ItemViewHolder, AddAccountType> {
    /**
     * Width passed to createBookCover for every row image. It is package-private so the static
     * holder can read it through mAdapter.
     */
    int w;
    private final int leftW;

    public AddAccountAdapter(Context context, int w) {
        super(context);
        this.w = w;
        // 5 dp converted to pixels once here, then reused for every row's cover.
        leftW = ViewUtils.DIP2PX(context, 5);
    }

    //子条目点击监听
    private ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public AddAccountAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.add_account_item), this);
    }

    @Override
    public void onBindItemViewHolder(AddAccountAdapter.ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemViewHolder extends RecycleViewHolder<AddAccountAdapter, AddAccountType> implements View.OnClickListener {
        private TextView title;
        private TextView desrc;
        private ImageView img;
        private AddAccountType mEntity;

        public ItemViewHolder(View view, AddAccountAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            img = view.findViewById(R.id.img);
            title = view.findViewById(R.id.title);
            desrc = view.findViewById(R.id.desrc);
            itemView.setOnClickListener(this);

        }

        @Override
        public void bindData(AddAccountType entity, int position) {
            mEntity = entity;
            title.setText(entity.title);
            desrc.setText(entity.desrc);
            // SkipHelper picks the asset name from the entity type. The image then loads
            // asynchronously into the target below.
            final String icon = SkipHelper.getBgByType(entity.type);
            DrawableUtils.loadAssertImg(mAdapter.mContext, icon, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Builds the cover from the loaded bitmap with the adapter's width and left
                    // width. The result is set as the background only when both the image view and
                    // the built bitmap are non-null.
                    Bitmap bit = DrawableUtils.createBookCover(false, resource, mAdapter.w, mAdapter.leftW,0, 0,"");
                    if (img != null && bit!=null) {
                        img.setBackgroundDrawable(new BitmapDrawable(bit));
                    }
                }
            });

        }

        @Override
        public void onClick(View v) {
            // Reports the last bound entity with a fixed index of 0, not the row position.
            mAdapter.mItemClickListener.clickItem(mEntity, 0);
        }
    }
}
