/*
 * Shows fund plans in a RecyclerView below a single header view that the caller supplies. Each row
 * sets three detail labels once, when its holder is built, and fills only their values on each
 * bind, together with a Glide-loaded icon, a pie background and a type tag. Row clicks and
 * refresh-button clicks both go to mItemClickListener with the bound entity; the second argument
 * tells them apart. isManager is read on every bind, so changing it only affects rows bound after
 * the change.
 */
package com.velsanor.app.ui.Adapter.New2.Other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.roundview.RoundTextView;
import com.velsanor.app.R;
import com.velsanor.app.entity.FundResult;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

import java.util.ArrayList;
import java.util.List;

public class FundAdapter extends RecyclerHeaderFooterAdapter<FundAdapter.ItemViewHolder, FundResult.AppFundsBean> {
    /**
     * Controls whether the refresh button is visible; rows already on screen keep the old state
     * until they are bound again.
     */
    public boolean isManager;
    /**
     * Must be assigned before any row or refresh button is clicked, because onClick calls it
     * directly.
     */
    public ClickItemListener mItemClickListener;
    /**
     * Pixel sizes converted once from 12dp and 14dp, so every holder reuses them without
     * converting again.
     */
    private final int tableSize;
    private final int valueSize;
    /**
     * The same holder instance is returned each time the header is requested.
     */
    private final HeaderFooterViewHolder mHeader;

    public FundAdapter(Context context, View view) {
        super(context);
        // A View that still has a parent cannot be added to another one (Android throws
        // IllegalStateException), so the header is detached first.
        ViewUtils.removeSelfFromParent(view);
        mHeader = new HeaderFooterViewHolder(view);
        setHasHeader();

        tableSize = ViewUtils.DIP2PX(context, 12);
        valueSize = ViewUtils.DIP2PX(context, 14);
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return mHeader;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        return new ItemViewHolder(this.<View>createView(R.layout.fund_item), this);
    }


    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemViewHolder extends RecycleViewHolder<FundAdapter, FundResult.AppFundsBean> implements View.OnClickListener {
        ImageTextView planName;
        InvestDetailView detail;
        RoundTextView tag;
        ImageView pie;
        View refreshPie;
        private FundResult.AppFundsBean mEntity;
        // One target per holder, so a new load into it clears the request still pending on it.
        private final SimpleTarget<Bitmap> mIconTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                planName.setLeftImage(resource);
            }
        };

        public ItemViewHolder(View view, FundAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            planName = findView(R.id.planName);
            detail = findView(R.id.detail_view);
            tag = findView(R.id.fund_tag);
            pie = findView(R.id.fund_pie);
            refreshPie = findView(R.id.refresh_pie);
            refreshPie.setOnClickListener(this);

            // The detail view is styled and its labels are built once per holder; bindData only
            // writes values into these items by index.
            detail.setTableSize(mAdapter.tableSize);
            detail.setValueSize(mAdapter.valueSize);
            detail.setTableColor(0XFF808080);
            detail.drawReverse();
            detail.setHeight(1, 0.74f);
            detail.drawCenterLine(1, Color.LTGRAY);
            // The order of this list fixes the columns: bindData writes count into index 0,
            // totalRefund into index 1 and totalYearRate into index 2.
            List<DetailItem> list = new ArrayList<>();


            // The fractions 0.33, 0.34 and 0.33 add up to exactly 1.0 across the three items.
            DetailItem detailItem = new DetailItem("在投平台数", 0xFF3A3A3A, 0.33f);
            list.add(detailItem);
            detailItem = new DetailItem("待收总金额", 0xFF3A3A3A, 0.34f);
            list.add(detailItem);
            detailItem = new DetailItem("综合收益率", 0xFFF65E2F, 0.33f);
            list.add(detailItem);
            detail.setItems(list);
        }

        @Override
        public void bindData(final FundResult.AppFundsBean entity, int position) {
            mEntity = entity;
            // Reusing mIconTarget for every bind on this holder means a recycled row does not
            // receive a late icon from the entity it showed before.
            BitmapTypeRequest<String> request = Glide.with(mAdapter.mContext).load(entity.planIco).asBitmap();
            request.into(mIconTarget);
            // The refresh button is hidden for rows bound while isManager is false.
            ViewUtils.showView(refreshPie, mAdapter.isManager);
            DrawableUtils.setBackground(pie, entity.piePic);
            planName.setText(entity.planName);
            // The literal is on the left, so a null type uses the else color instead of throwing.
            if ("成长型".equals(entity.type))
                tag.getDelegate().setBackgroundColor(0XFF27BD31);
            else
                tag.getDelegate().setBackgroundColor(0XFFFF612F);
            tag.setText(entity.type);
            // The values change in place on the items created in the constructor, so invalidate()
            // is called afterwards to redraw the view with them.
            List<DetailItem> list = detail.getItems();
            DetailItem detailItem = list.get(0);
            detailItem.setValue(entity.count);
            detailItem = list.get(1);
            detailItem.setValue(entity.totalRefund);
            detailItem = list.get(2);
            detailItem.setValue(entity.totalYearRate);
            detail.invalidate();
        }

        @Override
        public void onClick(View v) {
            // Views are compared by identity. The refresh button sends RefreshPiePosition (127)
            // and any other click sends 0, so the listener must branch on that value.
            if (refreshPie == v) {
                mAdapter.mItemClickListener.clickItem(mEntity, RefreshPiePosition);
            } else
                mAdapter.mItemClickListener.clickItem(mEntity, 0);
        }
    }

    /**
     * Sent to clickItem in place of a position for refresh-button clicks; it differs from the 0
     * used for row clicks.
     */
    public static final int RefreshPiePosition = 127;
}
