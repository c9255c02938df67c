/*
 * Shows account books as cover cards in a RecyclerView. Every row shows an edit badge when edit
 * mode is on, and switchEditMode toggles it for all rows at once. Rows can be reordered by
 * dragging through an ItemTouchHelper: initDrag attaches the helper, and a long press on a row
 * starts the drag. onItemMove shifts the backing list and sets orderOperator, while the holder's
 * selection callbacks forward to mTouchHelper and flip isDrag. A null entry is drawn as an
 * add-book card; any other entry gets a cover built asynchronously from its background image and
 * name.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.HomeAccBookResult;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.helper.SkipHelper;
import com.velsanor.app.ui.Adapter.TallySetting.helper.ItemTouchHelperAdapter;
import com.velsanor.app.ui.Adapter.TallySetting.helper.ItemTouchHelperViewHolder;
import com.velsanor.app.ui.Adapter.TallySetting.helper.SimpleItemTouchHelperCallback;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;

import java.util.Collections;

public class myAccountAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder,HomeAccBookResult.AppAccBookListBean> implements ItemTouchHelperAdapter
{
    public boolean isEditMode;

    public boolean isDrag;

    /**
     * Set true by onItemMove once any row has moved; nothing in this class sets it back to false.
     */
    public boolean orderOperator;

    /**
     * Receives row taps from ItemHolder.onClick, so it must be set through setItemClickListener
     * before a row can be tapped.
     */
    public ClickItemListener mItemClickListener;

    /**
     * Receives the drag selected and cleared callbacks that ItemHolder forwards; it must be
     * assigned before a drag starts.
     */
    public ItemTouchHelperViewHolder mTouchHelper;

    /**
     * A full rebind is needed because each holder reads isEditMode only inside bindData.
     */
    public void switchEditMode()
    {
        isEditMode = !isEditMode;
        notifyDataSetChanged();
    }

    /**
     * Card width in pixels as given by the caller; the sizes below are converted from dip or sp
     * once here and passed to DrawableUtils when covers are drawn.
     */
    int w;
    int leftW;
    int textPadding;
    int textSize;

    /**
     * Sizes used only for the add-book cover drawn for a null entry.
     */
    int addW;
    int addStockW;
    int addMT;

    public myAccountAdapter(Context context,int w)
    {
        super(context);
        this.w = w;
        this.leftW = ViewUtils.DIP2PX(context,5);
        this.textPadding = ViewUtils.DIP2PX(context,10);
        this.textSize = ViewUtils.SP2PX(context,14);

        addW = ViewUtils.DIP2PX(context,28);
        addStockW = ViewUtils.DIP2PX(context,1.8f);
        addMT = ViewUtils.DIP2PX(context,40);
    }

    /**
     * Must run before any row is long-pressed, since the long-click handler calls startDrag on the
     * helper created here. Returns this so it can be chained after construction.
     */
    public myAccountAdapter initDrag(RecyclerView v)
    {
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(this,mContext);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(v);
        return this;
    }

    private ItemTouchHelper mItemTouchHelper;

    @Override
    public void onItemMove(int fromPosition,int toPosition)
    {
        // Moves one item by swapping neighbours step by step, so the rows in between each shift by
        // one. For example, moving 1 to 3 swaps (1,2) then (2,3): the item ends at index 3 and the
        // old items at 2 and 3 move to 1 and 2.
        if (fromPosition < toPosition)
        {
            for (int i = fromPosition; i < toPosition; i++)
            {
                Collections.swap(mList, i, i + 1);

            }
        } else
        {
            for (int i = fromPosition; i > toPosition; i--)
            {
                Collections.swap(mList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition,toPosition);
        orderOperator = true;
    }

    @Override
    public void onItemDismiss(int position)
    {
    }

    public void setItemClickListener(ClickItemListener listener)
    {
        mItemClickListener = listener;
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        // viewType is not read here, so every row, the last included, gets the same layout and
        // holder.
        return new ItemHolder(View.inflate(mContext, R.layout.my_account_item,null),this);
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position)
    {
        holder.bindData(getItem(position),position);
    }

    @Override
    protected int getViewTypeByPosition(int position)
    {
        // The last position reports type 1 and all others type 2.
        return position == getItemCount() - 1 ?  1 :  2 ;
    }

    public static class ItemHolder extends RecycleViewHolder<myAccountAdapter,HomeAccBookResult.AppAccBookListBean> implements View.OnClickListener ,ItemTouchHelperViewHolder
    {
        ImageView edit;
        ImageView cover;

        public ItemHolder(View itemView,final myAccountAdapter adapter)
        {
            super(itemView,adapter);
            itemView.setOnClickListener(this);

            edit = findView(R.id.edit);
            cover = findView(R.id.cover);

            itemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    // Hands this holder to the adapter's ItemTouchHelper; returning true consumes
                    // the press so no click follows it.
                    adapter.mItemTouchHelper.startDrag(ItemHolder.this);
                    return true;
                }
            });
        }

        private HomeAccBookResult.AppAccBookListBean entity;

        @Override
        public void bindData(HomeAccBookResult.AppAccBookListBean entity, int position)
        {
            super.bindData(entity,position);
            // A null entry renders the add-book card, a generated cover with a fixed label and no
            // edit badge. Clearing this.entity makes any cover load still pending from an earlier
            // bind discard its result.
            if (entity == null)
            {
                Bitmap bit = DrawableUtils.createAddAccountCover(mAdapter.addW,mAdapter.addStockW,mAdapter.addMT,mAdapter.w,mAdapter.textPadding,mAdapter.textSize,"添加账本");
                if (cover != null && bit != null)
                {
                    cover.setBackgroundDrawable(new BitmapDrawable(bit));
                }
                edit.setVisibility(View.GONE);
                this.entity = null;
            }
            else
            {
                if (mAdapter.isEditMode)
                {
                    edit.setVisibility(View.VISIBLE);
                }
                else
                {
                    edit.setVisibility(View.GONE);
                }

                this.entity = entity;

                // The cover source is the saved background for this book; when none is saved, a
                // name chosen from the book's type is used instead.
                String icon = AccountBookHelper.getAccountBgByID(entity.entityID);

                if (TextUtils.isEmpty(icon))
                {
                    icon = SkipHelper.getBgByType(entity.type);
                }
                else if (icon.length() > 15)
                {
                    // Backgrounds longer than 15 characters are loaded with Glide as a bitmap and
                    // then drawn into a cover with the book name; shorter values fall through to
                    // the asset loader below.
                    BitmapTypeRequest<String> request =  Glide.with(mAdapter.mContext).load(icon).asBitmap();

                    request.into(new SimpleTarget<Bitmap>()
                    {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
                        {
                            Bitmap bit = DrawableUtils.createBookCover(true,resource,mAdapter.w,mAdapter.leftW,mAdapter.textPadding,mAdapter.textSize,entity.accBookName);
                            // The holder may be rebound before the load finishes; comparing its
                            // current entity with the one captured for this load keeps a late
                            // result from overwriting another book's cover.
                            if (cover != null && bit != null && ItemHolder.this.entity == entity)
                            {
                                cover.setBackgroundDrawable(new BitmapDrawable(bit));
                            }
                        }
                    });
                    // Returning here keeps the asset loader below from also running for the same
                    // row.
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
        }

        @Override
        public void onClick(View v)
        {
            // Passes the bound entity, which is null for the add-book card, with a fixed index of
            // 0 rather than the row position.
            mAdapter.mItemClickListener.clickItem(entity,0);
        }

        @Override
        public void onItemSelected(Context context)
        {
            // Forwards to the shared mTouchHelper, then sets isDrag and asks for the last position
            // to be rebound.
            mAdapter.mTouchHelper.onItemSelected(context);
            mAdapter.isDrag = true;
            mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
        }

        @Override
        public void onItemClear(Context context)
        {
            // Mirrors onItemSelected once the drag ends: clears isDrag and rebinds the last
            // position again.
            mAdapter.mTouchHelper.onItemClear(context);
            mAdapter.isDrag = false;
            mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
        }
    }
}
