/*
 * Shows a fund ranking list of username and actual income, with a medal image for the first three
 * positions and a rank number for the rest. nos is filled in the constructor with three image
 * resources in rank order, and bindData reads it by position. A tap sends the last bound entry and
 * its adapter position to the ClickItemListener from setItemClickListener.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.FundRankingResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

import java.util.ArrayList;

public class FundRankingAdapter extends RecyclerHeaderFooterAdapter<FundRankingAdapter.itemViewHolder, FundRankingResult.Bean>
{
    private ClickItemListener mItemClickListener;
    public void setItemClickListener(ClickItemListener itemClickListener)
    {
        mItemClickListener = itemClickListener;
    }

    public FundRankingAdapter(Context context)
    {
        super(context);
        // Filled in rank order; bindData uses the position as the index, so no1 must come first.
        nos.add(R.mipmap.no1);
        nos.add(R.mipmap.no2);
        nos.add(R.mipmap.no3);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        return new itemViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position)
    {
        holder.bindData(getItem(position),position);
    }

    static class itemViewHolder extends RecycleViewHolder<FundRankingAdapter,FundRankingResult.Bean> implements View.OnClickListener
    {
        /**
         * These initializers run after the base constructor has received the view inflated in the
         * constructor below, so findView can find the children.
         */
        TextView text1 = findView(R.id.text1);
        TextView text2 = findView(R.id.text2);
        TextView text3 = findView(R.id.text3);
        ImageView ivNo = findView(R.id.ranking_no);

        public itemViewHolder(FundRankingAdapter adapter)
        {
            super(adapter.createView(R.layout.award_ranking_page1_item),adapter);
        }

        private FundRankingResult.Bean mEntity;
        @Override
        public void bindData(FundRankingResult.Bean entity, int position)
        {
            super.bindData(entity, position);
            mEntity = entity;
            // Only positions 0, 1 and 2 read nos, so the three-element list is never indexed past
            // its end. From position 3 on, the number is position + 1, e.g. 3 shows "4". Each
            // branch sets both views' visibility, so a reused row never shows both.
            if (3 > position )
            {
                ivNo.setVisibility(View.VISIBLE);
                text1.setVisibility(View.GONE);
                ivNo.setBackgroundResource(mAdapter.nos.get(position));
            }
            else
            {
                text1.setVisibility(View.VISIBLE);
                ivNo.setVisibility(View.GONE);
                text1.setText(""+(position+1));
            }
            text2.setText(entity.username);
            text3.setText(entity.actIncome);
        }

        @Override
        public void onClick(View v)
        {
            // Uses the entry and the adapter position at tap time, not the position from the last
            // bind.
            mAdapter.mItemClickListener.clickItem(mEntity,getAdapterPosition());
        }
    }

    /**
     * Three medal resources, indexed by position 0 to 2 in bindData.
     */
    ArrayList<Integer> nos = new ArrayList<>(3);
}
