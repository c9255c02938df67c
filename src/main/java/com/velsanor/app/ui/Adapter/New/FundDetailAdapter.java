/*
 * Fills a RecyclerView with a fund's trade records, placed between a header view and a footer view
 * that the caller supplies. The constructor detaches both views from any parent and wraps each in
 * a holder once, and the header and footer callbacks hand back those same holders rather than
 * inflating new ones. The bind callback gives each ItemHolder the record from getItem(position),
 * and the holder fills and colours its row. A tap on a row goes to the public mItemClickListener,
 * so it has to be set before rows can be tapped.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.FundDetailResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;

public class FundDetailAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, FundDetailResult.FundTrade>
{
    public boolean showPercent;


    public FundDetailAdapter(Context context,View header,View foot)
    {
        super(context);
        // A view can have only one parent, so each supplied view is detached here before the list
        // hosts it.
        ViewUtils.removeSelfFromParent(header);
        mHeader = new HeaderFooterViewHolder(header);
        ViewUtils.removeSelfFromParent(foot);
        mFooter = new HeaderFooterViewHolder(foot);
        setHasFooter();
        setHasHeader();
    }
    public ClickItemListener mItemClickListener;
    private final HeaderFooterViewHolder mHeader;
    private final HeaderFooterViewHolder mFooter;

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder()
    {
        return mHeader;
    }

    @Override
    public HeaderFooterViewHolder onCreateFooterViewHolder()
    {
        return mFooter;
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        // With a null parent, the layout_* attributes on the root of the row layout are not
        // applied.
        return new ItemHolder(View.inflate(mContext, R.layout.home_fund_detail_item, null),this);
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position)
    {
        holder.bindData(getItem(position), position);
    }

    public static class ItemHolder extends RecycleViewHolder<FundDetailAdapter, FundDetailResult.FundTrade> implements View.OnClickListener
    {
        TextView date;
        TextView type;
        TextView totalMoney;
        TextView money;
        TextView count;

        private FundDetailResult.FundTrade entity;

        public ItemHolder(View itemView, FundDetailAdapter adapter)
        {
            super(itemView, adapter);
            itemView.setOnClickListener(this);
            date = findView(R.id.date);
            type = findView(R.id.type);
            totalMoney = findView(R.id.total_money);
            money = findView(R.id.value);
            count = findView(R.id.count);
        }

        @Override
        public void bindData(FundDetailResult.FundTrade entity, int position)
        {
            super.bindData(entity, position);

            // The holder is reused for other rows, so the record it last bound is kept here for
            // onClick to report.
            this.entity = entity;
            date.setText(entity.tradeTime);
            type.setText(entity.tradeType);
            money.setText(entity.status);
            totalMoney.setText(entity.tradeCost);

            // A status equal to this literal hides the share count and shows the status itself in
            // the yellow colour. Any other status shows the count, netWorth in black_text and
            // fundShare. Calling equals on the literal means a null status takes the else branch
            // instead of throwing.
            if ("确认中".equals(entity.status)) {
                count.setVisibility(View.GONE);
                money.setTextColor(mAdapter.mContext.getResources().getColor(R.color.yellow));
                money.setText(entity.status);
            }
            else
            {
                count.setVisibility(View.VISIBLE);
                money.setTextColor(mAdapter.mContext.getResources().getColor(R.color.black_text));
                money.setText(entity.netWorth);
                count.setText(entity.fundShare);
            }

            int color;
            // Two specific trade-type literals each get their own text colour, and every other
            // type falls through to the default colour.
            if (entity.tradeType.equals("分红"))
            {
                color = 0xFFFF5500;
            }
            else if (entity.tradeType.equals("拆分"))
            {
                color = 0xFFFFB12A;
            }
            else
            {
                color = 0xFF4F4F4F;
            }

            type.setTextColor(color);
        }

        @Override
        public void onClick(View v)
        {
            // The position argument is always 0, so a listener can tell rows apart only by the
            // record it receives.
            mAdapter.mItemClickListener.clickItem(entity,0);
        }
    }
}
