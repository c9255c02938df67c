/*
 * Shows a history list of national-debt records, one row per bean, with bank name, debt name,
 * principal and interest in four text views. No header or footer is set up here. A row tap hands
 * the bound bean to the listener from setItemClickListener.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.entity.NatDebtResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class NationalDebtHistoryAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, NatDebtResult.Bean>
{
	public ClickItemListener mItemClickListener;

	public NationalDebtHistoryAdapter(Context context)
	{
		super(context);
	}

	public void setItemClickListener(ClickItemListener clickitem)
	{
		mItemClickListener = clickitem;
	}

	@Override
	public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
	{
		return new ItemHolder(View.inflate(mContext, R.layout.national_debt_history_item, null), this);
	}

	@Override
	public void onBindItemViewHolder(RecycleViewHolder holder, int position)
	{
		holder.bindData(getItem(position), position);
	}

	public static class ItemHolder extends RecycleViewHolder<NationalDebtHistoryAdapter, NatDebtResult.Bean>
		implements View.OnClickListener
	{
		private NatDebtResult.Bean entity;
		TextView text1,text2,text3,text4;

		public ItemHolder(View itemView, NationalDebtHistoryAdapter adapter)
		{
			super(itemView, adapter);
			ButterKnife.bind(this,itemView);
			itemView.setOnClickListener(this);
			// The views are looked up once per holder and kept, so bindData only has to set text.
			text1 = (TextView) findView(R.id.value1);
			text2 = findView(R.id.value2);
			text3 = findView(R.id.value3);
			text4 = findView(R.id.value4);
		}

		@Override
		public void bindData(NatDebtResult.Bean entity, int position)
		{
			super.bindData(entity, position);
			this.entity = entity;
			text1.setText(entity.bankName);
			text2.setText(entity.natDebtName);
			text3.setText(entity.pricipal);
			text4.setText(entity.interest);
		}

		@Override
		public void onClick(View v)
		{
			// Passes the bean stored by the last bindData, with index 0; setItemClickListener must
			// have been called before any tap.
			mAdapter.mItemClickListener.clickItem(entity, 0);
		}
	} 
}
