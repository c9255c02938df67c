/*
 * Drives a store list that mixes three kinds of row in one list of plain Objects, below a fixed
 * header. getViewTypeByPosition maps each item's class to a view type, onCreateItemViewHolder maps
 * that type to a layout and holder, and onBindItemViewHolder hands the item to that holder's
 * bindData. Prize and prop rows report taps, with their bound item and position, to
 * mItemClickListener; category rows show a String and handle no taps. The header holder is made
 * once in the constructor and exposed through getHeaderView.
 */
package com.velsanor.app.ui.Adapter.Store;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.PropListResult;
import com.velsanor.app.entity.StoreResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.GlideUtils;

public class StoreAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, Object> {

    public StoreAdapter(Context context) {
        super(context);
        // The header is inflated once here and kept. Every call to onCreateHeaderViewHolder
        // returns this same holder, so anything a caller put into getHeaderView's view stays in
        // place.
        mHeaderViewHolder= new RecyclerHeaderFooterAdapter.HeaderFooterViewHolder(View.inflate(context,R.layout.store_layout_recycle_header,null));
        setHasHeader();
    }
    public void setItemClickListener(ClickItemListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public ClickItemListener mItemClickListener;

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecycleViewHolder holder = null;
        // Types come from getViewTypeByPosition: 1 builds a prize row, 2 a prop row, and any other
        // value a category row.
        if (viewType == 1) {
            holder =  new ItemViewHolder(createView(R.layout.store_recycle_item), this);
        }else if(viewType == 2){
            holder = new propViewHolder(createView(R.layout.store_prop_recycle_item),this);
        }else {
            holder = new categoryViewHolder(createView(R.layout.store_category_item),null);
        }
        return holder;
    }

    private final HeaderFooterViewHolder mHeaderViewHolder;
    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return mHeaderViewHolder;
    }
    public View getHeaderView(){
        return mHeaderViewHolder.itemView;
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position) {
        holder.bindData(getItem(position),position);
    }
    @Override
    protected int getViewTypeByPosition(int position) {
        Object item = getItem(position);
        // An item of neither class falls to type 0 and is bound by categoryViewHolder, whose
        // bindData takes a String, so such items must be Strings or binding fails with
        // ClassCastException. For example, a list holding "Props", then a PropsBean, then a
        // PrizeEntity gives types 0, 2 and 1.
        if (item instanceof StoreResult.PrizeEntity) {
            return 1;
        }else if (item instanceof PropListResult.PropsBean){
            return 2;
        }else {
            return 0;
        }
    }


    public static class HeaderViewHolder extends HeaderFooterViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class ItemViewHolder extends RecycleViewHolder<StoreAdapter,StoreResult.PrizeEntity> implements View.OnClickListener{
        private StoreResult.PrizeEntity mEntity;
        ImageView cover;
        TextView title;
        TextView integral;

        public ItemViewHolder(View itemView, StoreAdapter adapter) {
            super(itemView, adapter);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            integral = itemView.findViewById(R.id.integral_code);
            itemView.setOnClickListener(this);
        }

        /**
         * Position as passed in at bind time. The click reports this value, not
         * getAdapterPosition(), so it stays as bound until the holder is bound again.
         */
        private int mPosition;

        @Override
        public void bindData(StoreResult.PrizeEntity entity, int position) {
            mEntity =entity;
            mPosition = position;
            GlideUtils.setNetBackground(mAdapter.mContext,entity.imgUrl, cover);
            title.setText(entity.shortName);
            // Joining with an empty string passes a String, so setText treats the value as text
            // rather than, for a numeric value, as a resource id.
            integral.setText(entity.exchangeCoin+"");
        }

        @Override
        public void onClick(View v) {
            mAdapter.mItemClickListener.clickItem(mEntity,mPosition);
        }
    }
    public static class propViewHolder extends RecycleViewHolder<StoreAdapter,PropListResult.PropsBean> implements View.OnClickListener{
        private PropListResult.PropsBean mEntity;
        ImageView cover;
        TextView title;
        TextView integral;
        TextView realIntegral;
        public propViewHolder(View itemView, StoreAdapter adapter) {
            super(itemView, adapter);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            integral = itemView.findViewById(R.id.integral_code);
            realIntegral = itemView.findViewById(R.id.real_integral_code);
            itemView.setOnClickListener(this);
        }
        private int mPosition;

        @Override
        public void bindData(PropListResult.PropsBean entity, int position) {
            mEntity =entity;
            mPosition = position;
            GlideUtils.setNetBackground(mAdapter.mContext,entity.getLogoUrl(), cover);
            title.setText(entity.getPropName());
            // With an empty or null discount, the plain price is shown in 0xFFF65E2F and the
            // discount field is cleared. Otherwise the discount goes into realIntegral and the
            // price is struck through in 0xFF6A6A6A; with price 100 and discount "80",
            // realIntegral reads 80 and integral shows 100 crossed out.
            if (TextUtils.isEmpty(entity.getDiscountPrice())) {
                integral.setText(""+entity.getPrice());
                integral.setTextColor(0xFFF65E2F);
                // Both branches set the text and colour of integral and realIntegral, because a
                // recycled holder may still carry the strikethrough and colour of a discounted
                // prop.
                realIntegral.setText("");
            }else {
                realIntegral.setText(entity.getDiscountPrice());
                String text = ""+entity.getPrice();
                SpannableString spannableString = new SpannableString(text);
                StrikethroughSpan span = new StrikethroughSpan();//设置删除线
                // The span covers the whole string, from 0 to its length; SPAN_EXCLUSIVE_EXCLUSIVE
                // stops it from spreading to text inserted at either end.
                spannableString.setSpan(span,0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                integral.setText(spannableString);
                integral.setTextColor(0xFF6A6A6A);
            }
        }
        @Override
        public void onClick(View v) {
            mAdapter.mItemClickListener.clickItem(mEntity,mPosition);
        }
    }

    public static class categoryViewHolder extends RecycleViewHolder<StoreAdapter,String>{
        private final TextView category;

        public categoryViewHolder(View itemView, StoreAdapter adapter) {
            super(itemView, adapter);
            category = itemView.findViewById(R.id.category_name);
        }
        @Override
        public void bindData(String s, int position) {
            // Category rows show the item String as it is and attach no click listener.
            category.setText(s);
        }
    }
}
