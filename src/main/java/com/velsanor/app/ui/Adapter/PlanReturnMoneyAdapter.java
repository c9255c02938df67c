/*
 * Shows planned repayment entries in a ListView with one entry per row. Each row's horizontal
 * scroll view is linked to a shared scroll view in InitView so that the columns stay aligned.
 * fillData writes six fields of the entity into the row. onClick passes the entity to the listener
 * given to setItemClickListener and records the row position on the adapter.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.PlanReturnMoneyEntity;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.adapter.BaseViewHolder;
import com.zennolio.library.adapter.ListAdapter;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.view.view.HListView.MyHScrollView;

public class PlanReturnMoneyAdapter extends ListAdapter<PlanReturnMoneyAdapter.ViewHolder,PlanReturnMoneyEntity> {
	public final MyHScrollView mSuperScrollView;
	private BaseLoadMoreRecyclerAdapter.clickListener mClickListener;

	public PlanReturnMoneyAdapter(final Context context, ListView lv, MyHScrollView superScrollView) {
		super(context, lv, null);
		mSuperScrollView = superScrollView;
	}


	public void setItemClickListener(BaseLoadMoreRecyclerAdapter.clickListener listener) {
		mClickListener = listener;
	}

	public static final class ViewHolder extends BaseViewHolder implements View.OnClickListener {
		@ViewInject(id = R.id.textView1)
		TextView view1;
		@ViewInject(id = R.id.textView2)
		TextView view2;
		@ViewInject(id = R.id.textView3)
		TextView view3;
		@ViewInject(id = R.id.textView4)
		TextView view4;
		@ViewInject(id = R.id.textView5)
		TextView view5;
		@ViewInject(id = R.id.textView6)
		TextView view6;

		@ViewInject(id = R.id.horizontalScrollView1)
		MyHScrollView scrollView;

		private PlanReturnMoneyEntity mEntity;

		@Override
		public void fillData(int position)
		{
			super.fillData(position);
			mEntity = (PlanReturnMoneyEntity) mAdapter.getItem(position);
			// week must be non-null. When it is non-empty it is appended straight after returnDate
			// with no separator. When it is empty, only the date is shown.
			if(mEntity.week.length() >0 )
			{
				view1.setText(mEntity.returnDate+mEntity.week);
			}else {
				view1.setText(mEntity.returnDate);
			}
			view2.setText(mEntity.currentTerm);
			view3.setText(mEntity.realTotalMoney);
			view4.setText(mEntity.principal);
			view5.setText(mEntity.dueInterest);
			view6.setText(mEntity.manageFee);
		}
		@Override
		public void loadImage(int position) {

		}

		@Override
		protected void InitView(View view) {
			// mAdapter is typed as the base adapter, so it is cast to reach this adapter's shared
			// scroll view.
			scrollView.setPrentView(((PlanReturnMoneyAdapter) mAdapter).mSuperScrollView);
			((PlanReturnMoneyAdapter) mAdapter).mSuperScrollView.addChildScrollView(scrollView);
		}

		@Override
		public void onClick(View v) {
			((PlanReturnMoneyAdapter) mAdapter).mClickListener.clickItem(mEntity);
			// The position is stored after the listener returns, so during the call the listener
			// still sees the previous clickItem value.
			mAdapter.clickItem = currPosition;
		}
	}

	@Override
	protected int getAdapterLayoutID() {
		return R.layout.plan_return_money_item;
	}
}
