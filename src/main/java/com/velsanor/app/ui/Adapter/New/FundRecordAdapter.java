/*
 * Shows the funds a user holds, one row per fund with the name, a count message and an
 * InvestDetailView of three labelled columns. The header and footer views come from the caller and
 * are detached and wrapped once, in the same way as the fund-detail list. Text sizes and colours
 * are worked out once in the adapter and read by each ItemHolder when it sets up its detail view.
 * Each holder builds its three DetailItems once, and later binds change only their values, value
 * colours and the third label.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.entity.HomeFundResult;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FundRecordAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, HomeFundResult.Fund>
{
    /**
     * grayColor is the label colour of the detail view, and blackColor is the starting colour of
     * every item value.
     */
    int grayColor = 0xFF999999;
    int blackColor = 0xFF3A3A3A;
    private final int tableSize;
    private final int valueSize;

    public FundRecordAdapter(Context context,View header,View footer)
    {
        super(context);
        ViewUtils.removeSelfFromParent(header);
        mHeaderHolder = new HeaderFooterViewHolder(header);

        ViewUtils.removeSelfFromParent(footer);
        mFooter = new HeaderFooterViewHolder(footer);

        setHasHeader();
        setHasFooter();
        // The sizes are converted from dp to pixels once and shared by every holder, with labels
        // at 12dp and values at 14dp.
        tableSize = ViewUtils.DIP2PX(context,12);
        valueSize = ViewUtils.DIP2PX(context,14);
    }

    /**
     * This field is initialised to true.
     */
    private boolean showPercent = true;
    public ClickItemListener mItemClickListener;
    private final HeaderFooterViewHolder mHeaderHolder;
    private HeaderFooterViewHolder mFooter;

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder()
    {
        return mHeaderHolder;
    }

    public void setItemClickListener(ClickItemListener listener)
    {
        mItemClickListener = listener;
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        return new ItemHolder(View.inflate(mContext, R.layout.home_fund_item, null), this);
    }

    @Override
    public HeaderFooterViewHolder onCreateFooterViewHolder()
    {
        return mFooter;
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position)
    {
        holder.bindData(getItem(position), position);
    }

    public static class ItemHolder extends RecycleViewHolder<FundRecordAdapter, HomeFundResult.Fund> implements View.OnClickListener
    {
        TextView name;
        TextView count;
        InvestDetailView detail;
        private HomeFundResult.Fund entity;

        public ItemHolder(View itemView, FundRecordAdapter mAdapter)
        {
            super(itemView, mAdapter);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            name = findView(R.id.name);
            count = findView(R.id.count);

            detail = findView(R.id.detail);
            // The holder reads the adapter's fields here, so the adapter constructor has to have
            // set them before any holder is created.
            detail.setTableSize(mAdapter.tableSize);
            detail.setValueSize(mAdapter.valueSize);
            detail.setTableColor(mAdapter.grayColor);

            // The three items take the fractions 0.33, 0.34 and 0.33, which sum to 1.0, and they
            // are built in the order the bind code indexes them.
            List<DetailItem> items = new ArrayList<>();
            DetailItem _detail =new DetailItem("市值",mAdapter.blackColor,0.33f,3);
            items.add(_detail);
            _detail =new DetailItem("持仓盈亏",mAdapter.blackColor,0.34f); items.add(_detail);
            _detail =new DetailItem("昨日盈亏",mAdapter.blackColor,0.33f,5);
            items.add(_detail);

            detail.setItems(items);
            detail.drawReverse();
            detail.setHeight(0, 0.38f);
            detail.setHeight(1, 0.82f);

        }

        @Override
        public void bindData(HomeFundResult.Fund entity, int position)
        {
            super.bindData(entity, position);
           this.entity = entity;
            name.setText(entity.fundName);
            count.setText(entity.countMsg);
            // Index 0, 1 and 2 refer to the items added in the constructor, in that order.
            List<DetailItem> items = detail.getItems();
            items.get(0).setValue(entity.cost);
            // The profit value takes its sign colour from getColor, and any value without a sign
            // gets the neutral colour.
            DetailItem _detail2 = items.get(1);_detail2.setValue(entity.profitAndLoss); _detail2.setValueColor(getColor(entity.profitAndLoss));
            DetailItem _detail3 = items.get(2);
            String value;
            // If todayProfit is empty by isEmptyLD, yestdayProfit is shown under the yesterday
            // label. Otherwise todayProfit is shown under the today label. The label is set in
            // both branches because the holder is recycled, so a row that once showed the today
            // label must not keep it.
            if (StringUtils.isEmptyLD(entity.todayProfit))
            {
                value = entity.yestdayProfit;
                _detail3.setTable("昨日盈亏");
            }
            else
            {
                _detail3.setTable("今日盈亏");
                value = entity.todayProfit;
            }

            _detail3.setValue(value); _detail3.setValueColor(getColor(value));

            // The items were changed in place, so the detail view is asked to redraw.
            detail.invalidate();
        }

        @Override
        public void onClick(View v)
        {
            mAdapter.mItemClickListener.clickItem(entity,0);
        }

        int getColor(String text)
        {
            // A leading "+" or "-" picks the first or second colour, and anything else gets the
            // third.
            return text.startsWith("+")? 0xFFD0402D : text.startsWith("-")? 0xFF17B03E : 0xFF5C6369;
        }
    }
}
