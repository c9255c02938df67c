/*
 * Lists investment projects, one row per project with a bank icon loaded through Glide, the bank
 * name, a type badge and an InvestDetailView with three columns for principal, interest and end
 * date. The badge's text and its stroke colour come from the entity. Each holder builds its three
 * DetailItems once and keeps them in list. Every bind writes the new values into those items and
 * starts a new image load after clearing the holder's previous one. Row taps go to the listener
 * set through setItemClickListener.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.flyco.roundview.RoundTextView;
import com.velsanor.app.R;
import com.velsanor.app.entity.BankDepositCardResult;
import com.velsanor.app.helper.ColorHelper;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;

public class InvestProAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, BankDepositCardResult.InvestProject>
{
    int tableSize;
    int valueSize;
    public InvestProAdapter(Context context)
    {
        super(context);
        tableSize = ViewUtils.DIP2PX(context,12);
        // Labels and values use the same 12dp pixel size.
        valueSize = tableSize;
    }
    public ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener listener)
    {
        mItemClickListener = listener;
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        return new ItemHolder(View.inflate(mContext, R.layout.invest_pro_item, null),this);
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position)
    {
        holder.bindData(getItem(position), position);
    }

    public static class ItemHolder extends RecycleViewHolder<InvestProAdapter, BankDepositCardResult.InvestProject> implements View.OnClickListener, RequestListener<String, Bitmap>
    {
        ImageView bankIcon;
        TextView name;
        RoundTextView type;
        InvestDetailView detail;

        /**
         * The holder keeps its own reference to the items, so a bind can update their values
         * directly.
         */
        ArrayList<DetailItem> list;

        private BankDepositCardResult.InvestProject entity;

        private SimpleTarget<GlideDrawable> iconTarget;

        public ItemHolder(View itemView, InvestProAdapter mAdapter)
        {
            super(itemView, mAdapter);
            itemView.setOnClickListener(this);
            bankIcon = findView(R.id.bank_img);
            name = findView(R.id.bank_name);
            type = findView(R.id.type);
            detail = findView(R.id.detail);

            detail.setTableSize(mAdapter.tableSize);
            detail.setValueSize(mAdapter.valueSize);
            // These three calls match the setup in the fund record list, apart from the fixed
            // label colour and the heights.
            detail.setTableColor(0xFF999999);
            detail.drawReverse();
            detail.setHeight(0,0.36f);
            detail.setHeight(1,0.9f);

            list = new ArrayList<>(3);
            DetailItem _detail =new DetailItem("本金",0xFF3A3A3A,0.33f,3);
            list.add(_detail);
            _detail =new DetailItem("利息",0xFF3A3A3A,0.34f); list.add(_detail);
            _detail =new DetailItem("到期日",0xFF3A3A3A,0.33f,5);
            list.add(_detail);

            detail.setItems(list);
        }

        @Override
        public void bindData(BankDepositCardResult.InvestProject entity, int position)
        {
            super.bindData(entity, position);

            this.entity = entity;
            this.name.setText(entity.bankName);

            // A single colour parsed from typeColor is used for both the badge outline and the
            // badge text.
            int color = ColorHelper.getColorByString(entity.typeColor);
            type.getDelegate().setStrokeColor(color);
            type.setTextColor(color);
            type.setText(entity.projectTypeShow);

            DrawableTypeRequest<String> request = Glide.with(mAdapter.mContext).load(entity.bankPic);
            // Clearing the previous target cancels its pending load, so a slow image for an
            // earlier item cannot land on this recycled row.
            if (iconTarget != null)
            {
                Glide.clear(iconTarget);
            }
            // A new target is created on each bind and kept so that the next bind can clear it.
            // The loaded drawable becomes the background of the ImageView, not its image content.
            iconTarget = request.into(new SimpleTarget<GlideDrawable>()
            {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation)
                {
                    DrawableUtils.setBackground(bankIcon,resource);
                }
            });

            // The items are indexed in the order the constructor added them: principal, interest,
            // then end date.
            list.get(0).setValue(entity.principal);
            list.get(1).setValue(entity.interest);
            list.get(2).setValue(entity.endDate);

            detail.invalidate();
        }

        @Override
        public void onClick(View v)
        {
            // The bound project is reported with a fixed position of 0.
            mAdapter.mItemClickListener.clickItem(entity,0);
        }

        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource)
        {
            // Returning false leaves Glide to do its default handling of the failure.
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource)
        {
            // Returning false leaves Glide to deliver the loaded resource to its target as usual.
            return false;
        }
    }
}
