/*
 * Lists fund entries as rows showing a code and a name, and passes the tapped entry to
 * mItemClickListener with code 0. The list is held by reference through setDatas or setData, and
 * neither method notifies the view. A name is shown in grey when its entry's enable field is not
 * 1.
 */
package com.velsanor.app.ui.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.SelectFundResult;
import com.zennolio.library.adapter.callback.ClickItemListener;

import java.util.ArrayList;

public class SelectFundAdapter extends RecyclerView.Adapter<SelectFundAdapter.BaseHolder> {
    private final LayoutInflater mFactory;
    public ArrayList<SelectFundResult.FundInfo> mShowData;
    public ClickItemListener mItemClickListener;


    public SelectFundAdapter(Activity context) {
        mFactory = LayoutInflater.from(context);
    }

    public void setItemClickListener(ClickItemListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setDatas(ArrayList<SelectFundResult.FundInfo> urls) {
        this.mShowData = urls;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new BaseHolder(mFactory.inflate(R.layout.select_stock_item, null), this);

    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {

        holder.bindData(mShowData.get(position));
    }

    @Override
    public int getItemCount() {
        return mShowData == null ? 0 : mShowData.size();
    }


    public void setData(ArrayList<SelectFundResult.FundInfo> shows) {
        mShowData = shows;
    }

    static public class BaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SelectFundAdapter mAdapter;

        public BaseHolder(View root, SelectFundAdapter adapter) {
            super(root);
            root.setOnClickListener(this);
            mAdapter = adapter;
            code = root.findViewById(R.id.code);
            name = root.findViewById(R.id.name);
        }

        SelectFundResult.FundInfo mData;

        public void bindData(SelectFundResult.FundInfo data) {
            mData = data;
            code.setText(data.code);
            name.setText(data.fundName);
            // enable equal to 1 gives dark text and any other value gives light grey; greyed
            // entries still report taps.
            name.setTextColor(data.enable == 1 ? 0xff3a3a3a : 0xff999999);
        }

        TextView code;
        TextView name;

        @Override
        public void onClick(View v) {
            mAdapter.mItemClickListener.clickItem(mData, 0);
        }
    }

}
