/*
 * Lists ReviewBean rows between a header and a footer whose views the caller builds and passes in.
 * Text sizes and a table color are worked out once from the Context in the constructor and copied
 * into each item holder's ReviewTallyView. Each holder sets up four columns once, when it is
 * created; bindData then only writes the entity's amounts into those columns by index, sets the
 * term and date texts, and asks the view to refresh. A tap posts the bound bean on the default
 * EventBus instead of calling a listener.
 */
package com.velsanor.app.ui.Adapter.New2.Home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.ReviewTallyResult;
import com.velsanor.app.ui.widget.view.ReviewTallyView;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReviewTallyAdapter extends RecyclerHeaderFooterAdapter<ReviewTallyAdapter.ItemViewHolder, ReviewTallyResult.ReviewBean> {
    private final HeaderFooterViewHolder mHeader;
    private final HeaderFooterViewHolder mFooter;
    /**
     * Pixel values converted from dip; valueSize reuses the 12dip table size.
     */
    float tableSize, titleSize, valueSize;
    /**
     * ARGB color handed to every ReviewTallyView as its table color.
     */
    int tableColor;

    public ReviewTallyAdapter(Context context, View reviewTally, View save) {
        super(context);
        tableSize = ViewUtils.DIP2PX(context, 12);
        titleSize = ViewUtils.DIP2PX(context, 11);
        valueSize = tableSize;
        tableColor = 0xff808080;

        // The header and footer only wrap views the caller already built, so their content is
        // managed outside this adapter.
        mHeader = new HeaderFooterViewHolder(reviewTally);
        mFooter = new HeaderFooterViewHolder(save);
        // Both calls are needed for the base adapter to ask for the header and footer holders
        // below.
        setHasHeader();
        setHasFooter();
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
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.review_item_layout), this, tableSize, valueSize, titleSize, tableColor);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }


    public static class ItemViewHolder extends RecycleViewHolder<ReviewTallyAdapter, ReviewTallyResult.ReviewBean> implements View.OnClickListener {
        private TextView month_info;
        private TextView week_info;
        TextView term;
        private ReviewTallyView review;

        private ReviewTallyResult.ReviewBean mEntity;

        public ItemViewHolder(View view, ReviewTallyAdapter adapter, float tableSize, float valueSize, float titleSize, int tableColor) {
            super(view, adapter);
            month_info = view.findViewById(R.id.month_info);
            week_info = view.findViewById(R.id.week_info);
            review = view.findViewById(R.id.review);
            term = view.findViewById(R.id.term);
            view.setOnClickListener(this);

            // Styling is applied per holder at creation, not per bind, because every row uses the
            // same values.
            review.setValueSize(valueSize);
            review.setTableSize(tableSize);
            review.setTitleSize(titleSize);
            review.setTableColor(tableColor);
            // Columns: title, color and width ratio
            List<ReviewTallyView.Item> items = new ArrayList<>(4);
            ReviewTallyView.Item item = new ReviewTallyView.Item("实收总额", 0xFFFF801A, 0.3f);
            items.add(item);
            item = new ReviewTallyView.Item("应收本金", 0xFF4F4F4F, 0.25f);
            items.add(item);
            item = new ReviewTallyView.Item("应收利息", 0xFF4F4F4F, 0.25f);
            items.add(item);
            item = new ReviewTallyView.Item("管理费", 0xFF4F4F4F, 0.2f);
            items.add(item);
            review.setItems(items);
        }

        @Override
        public void bindData(ReviewTallyResult.ReviewBean entity, int position) {
            mEntity = entity;
            term.setText("期数 " + entity.ctTerm);


            // Indexes 0 to 3 follow the column order set up in the constructor and receive
            // totalrefund, pricipal, interest and manageFee in that order; reordering the columns
            // in one place but not the other puts values under the wrong titles.
            List<ReviewTallyView.Item> items = review.getItems();
            ReviewTallyView.Item item = items.get(0);
            item.setValue(entity.totalrefund);
            item = items.get(1);
            item.setValue(entity.pricipal);
            item = items.get(2);
            item.setValue(entity.interest);
            item = items.get(3);
            item.setValue(entity.manageFee);
            // Called once, after all four values are in place.
            review.changeContent();

            // For day "12" and month "06" the text is "12 06" and the 1.6x span covers indexes 0
            // to 2, so only the day is enlarged.
            SpannableString sp = new SpannableString(entity.returnDateDay + " " + entity.returnDateMonth);
            sp.setSpan(new RelativeSizeSpan(1.6f), 0, entity.returnDateDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            month_info.setText(sp);
            week_info.setText(entity.weekName);
        }


        @Override
        public void onClick(View v) {
            // Posts the bound ReviewBean itself on the default EventBus, so any subscriber for
            // that type receives the tapped row.
            EventBus.getDefault().post(mEntity);
        }
    }
}
