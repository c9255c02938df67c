/*
 * Shows a list of SelectStockResult.Stock rows, each with its code and name. The list is set by
 * reference through setDatas or setData, and neither call notifies the RecyclerView. A tap on a
 * row passes that row's stock to mItemClickListener, which must be set before any row is tapped.
 */
package com.velsanor.app.ui.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.SelectStockResult;
import com.zennolio.library.adapter.callback.ClickItemListener;

import java.util.ArrayList;

public class SelectStockAdapter extends RecyclerView.Adapter<SelectStockAdapter.BaseHolder> {

    public ClickItemListener mItemClickListener;
    /**
     * Held by reference and public; a null list means zero rows.
     */
    public ArrayList<SelectStockResult.Stock> mShowData;

    private final LayoutInflater mFactory;

    public SelectStockAdapter(Activity context) {
        mFactory = LayoutInflater.from(context);
    }

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Has the same effect as setData, but its raw ArrayList parameter accepts any list.
     */
    public void setDatas(ArrayList data) {
        mShowData = data;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the root's layout_ attributes from the item layout.
        return new BaseHolder(mFactory.inflate(R.layout.select_stock_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Binding is reached only while getItemCount is positive, so mShowData is non-null here.
        holder.bindData(mShowData.get(position));
    }

    @Override
    public int getItemCount() {
        return mShowData == null ? 0 : mShowData.size();
    }

    public void setData(ArrayList<SelectStockResult.Stock> platForms) {
        mShowData = platForms;
    }

    public static class BaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SelectStockResult.Stock mData;
        TextView code, name;
        private final SelectStockAdapter mAdapter;

        public BaseHolder(View itemView, SelectStockAdapter adapter) {
            super(itemView);
            itemView.setOnClickListener(this);
            mAdapter = adapter;
            code = itemView.findViewById(R.id.code);
            name = (TextView) itemView.findViewById(R.id.name);
        }

        /**
         * Kept so onClick reports the stock shown in this row; code and name go straight to
         * setText.
         */
        public void bindData(SelectStockResult.Stock data) {
            mData = data;

            code.setText(data.code);
            name.setText(data.name);
        }

        @Override
        public void onClick(View v) {

            // The position argument is always 0, so the listener can identify the row only by the
            // stock object.
            mAdapter.mItemClickListener.clickItem(mData, 0);
        }
    }
}
