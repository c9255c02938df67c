/*
 * Shows account book covers in a RecyclerView with a checkbox on each row. Checked books are
 * collected in mSelect, and removeSelect drops all of them from the list in one step. Each holder
 * keeps mSelect in step with its checkbox through onCheckedChanged, and bindData restores the
 * checkbox from mSelect when a holder is reused. Covers are built asynchronously: a saved
 * background longer than 15 characters goes through Glide, and anything else goes to the asset
 * loader. When no background is saved, an asset name is chosen from the book type.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.HomeAccBookResult;
import com.velsanor.app.helper.AccountBookHelper;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;

public class myHideAccountAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder,HomeAccBookResult.AppAccBookListBean>
{
    int w;
    int leftW;
    int textPadding;
    int textSize;

    public myHideAccountAdapter(Context context, int w)
    {
        super(context);
        this.w = w;
        this.leftW = ViewUtils.DIP2PX(context,5);
        this.textPadding = ViewUtils.DIP2PX(context,10);
        this.textSize = ViewUtils.SP2PX(context,14);
    }

    /**
     * Checked books, shared by all holders; membership is tested with the bean's equals, and
     * onCheckedChanged never adds an entry twice.
     */
    public ArrayList<HomeAccBookResult.AppAccBookListBean> mSelect = new ArrayList<>();

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        return new ItemHolder(View.inflate(mContext, R.layout.my_hide_account_item,null),this);
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position)
    {
        holder.bindData(getItem(position),position);
    }

    /**
     * Removes every list item equal to a selected book, then rebinds all rows.
     */
    public void removeSelect()
    {
        getList().removeAll(mSelect);
        notifyDataSetChanged();
    }

    public static class ItemHolder extends RecycleViewHolder<myHideAccountAdapter,HomeAccBookResult.AppAccBookListBean> implements CompoundButton.OnCheckedChangeListener
    {
        CheckBox check;
        ImageView cover;

        public ItemHolder(View itemView,myHideAccountAdapter adapter)
        {
            super(itemView,adapter);
            check = findView(R.id.check);
            cover = findView(R.id.cover);

            check.setOnCheckedChangeListener(this);
        }

        private HomeAccBookResult.AppAccBookListBean entity;

        @Override
        public void bindData(HomeAccBookResult.AppAccBookListBean entity, int position)
        {
            super.bindData(entity,position);
            // entity must be set before setChecked below, because setChecked can fire
            // onCheckedChanged, which adds or removes this field.
            this.entity = entity;

            // Restores the checkbox from mSelect so a reused holder doesn't show the previous
            // row's state; the listener then finds mSelect already matching.
            check.setChecked(mAdapter.mSelect.contains(entity));

            String icon = AccountBookHelper.getAccountBgByID(entity.entityID);

            // With no saved background, four known book types map to fixed asset names; any other
            // type leaves icon empty for the asset loader.
            if (TextUtils.isEmpty(icon))
            {
                if ("P2P".equals(entity.type))
                {
                    icon = "skip_bg1";
                }
                else if ("STOCK".equals(entity.type))
                {
                    icon = "skip_bg10";
                }
                else if ("FUND".equals(entity.type))
                {
                    icon = "skip_bg9";
                }
                else if ("BANK_ACCOUNT".equals(entity.type))
                {
                    icon = "skip_bg8";
                }
            }
            else if (icon.length() > 15)
            {
                // Values longer than 15 characters are loaded through Glide, and the return below
                // skips the asset loader.
                BitmapTypeRequest<String> request =  Glide.with(mAdapter.mContext).load(icon).asBitmap();

                request.into(new SimpleTarget<Bitmap>()
                {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
                    {
                        Bitmap bit = DrawableUtils.createBookCover(true,resource,mAdapter.w,mAdapter.leftW,mAdapter.textPadding,mAdapter.textSize,entity.accBookName);
                        // Drops the bitmap if the holder was rebound to another book while the
                        // image was loading.
                        if (cover != null && bit != null && ItemHolder.this.entity == entity)
                        {
                            cover.setBackgroundDrawable(new BitmapDrawable(bit));
                        }
                    }
                });
                return;
            }

            DrawableUtils.loadAssertImg(mAdapter.mContext,icon,new SimpleTarget<Bitmap>()
            {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
                {
                    Bitmap bit = DrawableUtils.createBookCover(true,resource,mAdapter.w,mAdapter.leftW,mAdapter.textPadding,mAdapter.textSize,entity.accBookName);
                    if (cover != null && bit != null && ItemHolder.this.entity == entity)
                    {
                        cover.setBackgroundDrawable(new BitmapDrawable(bit));
                    }
                }
            });
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // The contains checks keep mSelect free of duplicates and make a repeated call with
            // the same state do nothing.
            if (isChecked)
            {
                if (!mAdapter.mSelect.contains(entity))
                {
                    mAdapter.mSelect.add(entity);
                }
            }
            else
            {
                if (mAdapter.mSelect.contains(entity))
                {
                    mAdapter.mSelect.remove(entity);
                }
            }
        }
    }
}
