/*
 * Shows a ranking list of username, invest total and income total. The first three positions get a
 * medal image and every later one a plain rank number. The constructor fills nos with the three
 * image resources in rank order, and bindData picks from it by position. A row tap sends the bound
 * entry and its adapter position to the ClickItemListener set with setItemClickListener.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.FetchShellRankingResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

import java.util.ArrayList;

public class FetchShellRankingAdapter
extends RecyclerHeaderFooterAdapter<FetchShellRankingAdapter.itemViewHolder, FetchShellRankingResult.Bean>
{
    private ClickItemListener mItemClickListener;
    public void setItemClickListener(ClickItemListener itemClickListener)
    {
        mItemClickListener = itemClickListener;
    }

    public FetchShellRankingAdapter(Context context)
    {
        super(context);
        // Order matters because bindData indexes nos by position: position 0 gets no1, 1 gets no2
        // and 2 gets no3.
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

    static class itemViewHolder extends RecycleViewHolder<FetchShellRankingAdapter,FetchShellRankingResult.Bean> implements View.OnClickListener
    {
        /**
         * Java runs field initializers after the super(...) call in the constructor, so these
         * lookups happen after the row view has been handed to the base class.
         */
        TextView text1 = findView(R.id.text1);
        TextView text2 = findView(R.id.text2);
        TextView text3 = findView(R.id.text3);
        TextView text4 = findView(R.id.text4);
        ImageView ivNo = findView(R.id.ranking_no);

        public itemViewHolder(FetchShellRankingAdapter adapter)
        {
            super(adapter.createView(R.layout.award_ranking_page2_item),adapter);
        }

        private FetchShellRankingResult.Bean mEntity;
        @Override
        public void bindData(FetchShellRankingResult.Bean entity, int position)
        {
            super.bindData(entity, position);
            // Stored for onClick, so a tap reports the entry bound most recently to this recycled
            // holder.
            mEntity = entity;
            text2.setText(entity.username);
            text3.setText(entity.investTotalMoney);
            text4.setText(entity.incomeTotalMoney);

            // Positions 0 to 2 show the medal from nos and hide the number, and from 3 on the
            // number shown is position + 1. For example, position 1 shows no2 and position 4 shows
            // "5". Both visibilities are set in each branch, so a recycled row switches cleanly
            // between the two forms.
            if (3 > position)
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
        }

        @Override
        public void onClick(View v)
        {
            // Reports the last bound entry with its current adapter position.
            mAdapter.mItemClickListener.clickItem(mEntity,getAdapterPosition());
        }
    }

    /**
     * Holds exactly three image resources, added in the constructor; bindData reads only indices 0
     * to 2.
     */
    ArrayList<Integer> nos = new ArrayList<>(3);
}
