/*
 * Shows a user's bank cards between a header and a footer and lets the user reorder them by
 * dragging and edit them. switchEditMode flips isEditMode and rebinds every row, which switches
 * each row between showing amounts and showing a delete button plus a drag handle. initDrag
 * attaches an ItemTouchHelper whose callback drives onItemMove, which reorders mList and raises
 * mChangeOrder; initDrag must run before a drag handle is touched, since the handle's touch
 * listener calls the helper directly. Taps reach the shared ClickItemListener with an action code
 * that says whether to delete the card, modify it or just open it.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.velsanor.app.R;
import com.velsanor.app.entity.BankDepositCardResult.BankCard;
import com.velsanor.app.ui.Adapter.TallySetting.helper.ItemTouchHelperAdapter;
import com.velsanor.app.ui.Adapter.TallySetting.helper.ItemTouchHelperViewHolder;
import com.velsanor.app.ui.Adapter.TallySetting.helper.SimpleItemTouchHelperCallback;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.ViewUtils;

import java.util.Collections;

public class BankDepositAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, BankCard>
        implements ItemTouchHelperAdapter {
    public ClickItemListener mItemClickListener;
    /**
     * Action codes sent as the second argument of clickItem, not list positions: one for a tap on
     * the delete button, one for a row tap in edit mode.
     */
    public static final int DeletePosition = 1000;
    public static final int ModifyBankPosition = 1001;
    public boolean isEditMode;

    /**
     * notifyDataSetChanged makes every visible row re-run bindData so the new mode's visibilities
     * are applied.
     */
    public void switchEditMode() {
        isEditMode = !isEditMode;
        notifyDataSetChanged();
    }

    public BankDepositAdapter(Context context, View header, View footer) {
        super(context);
        ViewUtils.removeSelfFromParent(header);
        ViewUtils.removeSelfFromParent(footer);
        mHeader = new HeaderFooterViewHolder(header);
        mFooter = new HeaderFooterViewHolder(footer);
        setHasHeader();
        setHasFooter();
    }

    private final HeaderFooterViewHolder mHeader;
    private final HeaderFooterViewHolder mFooter;

    private ItemTouchHelper mItemTouchHelper;

    /**
     * Returns this so the call can be chained after construction; the helper is stored so item
     * holders can start drags from their handle.
     */
    public BankDepositAdapter initDrag(RecyclerView recyclerView) {
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(this,mContext);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        return this;
    }


    // List indices are one less than adapter positions because of the header.
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moving one step at a time keeps the other cards in order: a move from adapter position 1
        // to 3 swaps list indices 0,1 and then 1,2, so the card ends at index 2; a move from 3 to
        // 1 swaps 2,1 and then 1,0.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i - 1, i);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i - 1, i - 2);
            }
        }
        // The notification uses adapter positions, header included, while the swaps above used
        // list indices.
        notifyItemMoved(fromPosition, toPosition);
        // Set on every move and never cleared in this class, so callers can read it to tell
        // whether the order was changed.
        mChangeOrder = true;
    }

    /**
     * Dismissal leaves the list unchanged.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    public boolean mChangeOrder;

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public HeaderFooterViewHolder onCreateFooterViewHolder() {
        return mFooter;
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return mHeader;
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(mContext, R.layout.bank_deposit_item, null), this);
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position) {
        BankCard entity = getItem(position);
        holder.bindData(entity, position);
    }

    public static class ItemHolder extends RecycleViewHolder<BankDepositAdapter, BankCard>
            implements View.OnClickListener, ItemTouchHelperViewHolder, RequestListener<String, GlideDrawable> {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        ImageView vPlat;
        View delete;
        View dragView;

        public ItemHolder(View itemView, final BankDepositAdapter adapter) {
            super(itemView, adapter);
            itemView.setOnClickListener(this);
            tv1 = findView(R.id.text1);
            tv2 = findView(R.id.text2);
            tv3 = findView(R.id.text3);
            tv4 = findView(R.id.text4);
            vPlat = findView(R.id.plat_img);
            delete = findView(R.id.delete);
            delete.setOnClickListener(this);
            dragView = findView(R.id.dragImg);
            // The drag starts on the first finger-down on the handle, with no long press needed;
            // returning false leaves the event unconsumed.
            touch = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) ==
                            MotionEvent.ACTION_DOWN) {
                        adapter.mItemTouchHelper.startDrag(ItemHolder.this);
                    }
                    return false;
                }
            };
            dragView.setOnTouchListener(touch);
        }

        SpannableStringBuilder platSb = new SpannableStringBuilder();
        SpannableStringBuilder infoSb = new SpannableStringBuilder();
        private BankCard entity;
        private Target<GlideDrawable> platTarget;

        View.OnTouchListener touch;

        @Override
        public void bindData(BankCard entity, int position) {
            super.bindData(entity, position);
            // Edit mode swaps the amount texts for the delete button and drag handle; both
            // branches set every one of these views because holders are reused.
            if (mAdapter.isEditMode) {
                delete.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                dragView.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                dragView.setVisibility(View.GONE);
            }
            this.entity = entity;
            // This holder is the request listener, so a failed load reaches onException, which
            // shows the default card background.
            DrawableTypeRequest<String> request = Glide.with(myApplication.Instance).load(entity.bankPic);
            request.listener(this);
            // Clearing the previous target stops an older load for a reused holder from later
            // painting another card's image onto vPlat.
            if (platTarget != null) {
                Glide.clear(platTarget);
            }
            platTarget = request.into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    DrawableUtils.setBackground(vPlat, resource);
                }
            });
            platSb.delete(0, platSb.length());
            infoSb.delete(0, infoSb.length());
            StringBuilder title = new StringBuilder();
            StringBuilder buff = new StringBuilder();
            // The second line is a fixed prefix followed by the card's tailNum.
            buff.append("尾号 ");
            // Names longer than 20 characters are cut to their first 20 plus "...", so a
            // 25-character name shows 20 characters and then three dots; the alias follows after a
            // dash, and jzCount is appended with no separator.
            if (entity.bankName.length() > 20) {
                title.append(entity.bankName.substring(0, 20)).append("...");
            } else {
                title.append(entity.bankName);
            }
            if (!StringUtils.isEmptyLD(entity.alias)) {
                title.append("-").append(entity.alias);
            }
            if(!StringUtils.isEmptyLD(entity.jzCount)){
                title.append(entity.jzCount);
            }
            buff.append(entity.tailNum);
            tv1.setText(title.toString());
            tv2.setText(buff.toString());

            tv4.setText(entity.totalMoney);
        }

        @Override
        public void onClick(View v) {
            // A tap on delete sends DeletePosition; a tap elsewhere sends ModifyBankPosition in
            // edit mode and 0 otherwise.
            int position = 0;
            if (delete == v) {
                position = DeletePosition;
            } else {
                if (mAdapter.isEditMode) {
                    position = ModifyBankPosition;
                }
            }
            mAdapter.mItemClickListener.clickItem(entity, position);
        }

        /**
         * The row shows no visual change while it is dragged or after it is released.
         */
        @Override
        public void onItemSelected(Context context) {

        }

        @Override
        public void onItemClear(Context context) {

        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            // Returning false leaves Glide's own failure handling in place after the default
            // background is set.
            if (vPlat != null)
                vPlat.setBackgroundResource(R.mipmap.bank_deposit_default_bg);
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // Returning false lets Glide deliver the drawable to the SimpleTarget, which sets it
            // as vPlat's background.
            return false;
        }
    }
}
