/*
 * Shows the same refund detail rows in a RecyclerView with load-more support, and links each row's
 * horizontal scroll view to one shared scroll view. The adapter field mRun holds the holder
 * runnable that is currently scheduled. Pressing a row's scroll view schedules that holder's
 * runnable to fire after 300 ms and report the entity to the click listener. Moving the finger
 * cancels it, and so does any touch on the RecyclerView. onBindItemViewHolder re-registers the row
 * scroll view with the shared view before filling the row, and onRefresh resets the shared view
 * and clears the items and its list of child views.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.NoReceiveDetailResult;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.view.view.HListView.MyHScrollView;

public class NoReceiveDetailRecycleAdapter extends BaseLoadMoreRecyclerAdapter<NoReceiveDetailResult.RefundRecordDetailListEntity, NoReceiveDetailRecycleAdapter.viewHolder> {
	public final MyHScrollView mSuperScrollView;
	private final Context mContext;

	/**
	 * The delayed click task that is currently scheduled, or null. Keeping it here means a press
	 * on one row can cancel a task that another row left pending.
	 */
	Runnable mRun;

	public static final class viewHolder extends RecyclerView.ViewHolder {
		@ViewInject(id = R.id.view1)
		TextView view1;
		@ViewInject(id = R.id.view2)
		TextView view2;
		@ViewInject(id = R.id.view3)
		TextView view3;
		@ViewInject(id = R.id.view4)
		TextView view4;
		@ViewInject(id = R.id.view5)
		TextView view5;
		@ViewInject(id = R.id.view6)
		TextView view6;
		@ViewInject(id = R.id.view7)
		TextView view7;
		@ViewInject(id = R.id.view8)
		TextView view8;
		@ViewInject(id = R.id.horizontalScrollView1)
		MyHScrollView scrollView;
		NoReceiveDetailRecycleAdapter mAdapter;
		Runnable mRun;
		String[] keys;
		String[] values;
		String[] wayKeys;
		String[] wayValues;
		private NoReceiveDetailResult.RefundRecordDetailListEntity mEntity;
		private ColorStateList mAmountColors;

		public viewHolder(View itemView,NoReceiveDetailRecycleAdapter adapter) {
			super(itemView);
			mAdapter = adapter;
			// The four arrays are loaded from resources for each new holder. keys/values and
			// wayKeys/wayValues are read as parallel pairs by index.
			if(keys == null)
			{
				Resources resources = itemView.getContext().getResources();
				keys = resources.getStringArray(R.array.small_refund_status_keys);
				values = resources.getStringArray(R.array.refund_status_values);
				wayKeys = resources.getStringArray(R.array.refund_way_keys);
				wayValues = resources.getStringArray(R.array.refund_way_values);
			}
			view1 = itemView.findViewById(R.id.view1);
			view2 = itemView.findViewById(R.id.view2);
			view3 = itemView.findViewById(R.id.view3);
			// Keeps view3's text colors from the layout so that current entries can restore them
			// after the holder was earlier bound to a status row that changed them.
			mAmountColors = view3.getTextColors();
			view4 = itemView.findViewById(R.id.view4);
			view5 = itemView.findViewById(R.id.view5);
			view6 = itemView.findViewById(R.id.view6);
			view7 = itemView.findViewById(R.id.view7);
			view8 = itemView.findViewById(R.id.view8);
			scrollView = itemView.findViewById(R.id.horizontalScrollView1);
			// The runnable reads mEntity when it runs, so it reports whichever entity the holder
			// holds at that moment.
			mRun = new Runnable() {
				@Override
				public void run() {
					if (mAdapter.mClickListener != null)
						mAdapter.mClickListener.clickItem(mEntity);
				}
			};
		}

		public void setViewData(NoReceiveDetailResult.RefundRecordDetailListEntity entity) {
			mEntity = entity;
			view1.setText(entity.getPlatName());
			view2.setText(entity.getReturnDate());
			view3.setText(entity.getRefundTotalMoney());
			view4.setText(entity.getPricipal());
			view5.setText(entity.getInterest());
			view6.setText(getRefundTypeDesc());
			view7.setText(entity.getTerms());
			if (entity.isCurrent()) {
				view8.setText("提现");
				view3.setTextColor(mAmountColors);
				view8.setBackgroundResource(R.drawable.current_btn_10dp_bg);
			} else {
				// An unmatched status (-1) gives an empty label and skips the color and background
				// changes. Index 1 gets dark text and the backed background, and every other index
				// gets 0xffea6128 text and the un-backed background.
				int status = getStatus(entity.getStatus());
				view8.setText(status != -1 ? keys[status] : "");
				if (status != -1) {
					if (status == 1) {
						view3.setTextColor(0xff3a3a3a);
						view8.setBackgroundResource(R.drawable.backed_status_btn_10dp_bg);
					} else {
						view3.setTextColor(0xffea6128);
						view8.setBackgroundResource(R.drawable.un_backed_status_btn_10dp_bg);
					}
				}
			}
		}

		/**
		 * Scans values from the end and returns the last matching index, or -1 when none matches
		 * or the status is null.
		 */
		int getStatus(String status) {
			int i;
			for (i = values.length - 1; i >= 0; i--) {
				if (values[i].equals(status)) {
					return i;
				}
			}
			return -1;
		}

		String getRefundTypeDesc() {
			if (!mEntity.isCurrent()) {
				String type = mEntity.getRefundType();
				int i;
				for (i = wayValues.length - 1; i >= 0; i--) {
					if (wayValues[i].equals(type)) {
						return wayKeys[i];
					}
				}
				return "";
			}
			return mEntity.getRefundType();

		}
	}

	public NoReceiveDetailRecycleAdapter(final Context context, RecyclerView refreshView, MyHScrollView superScrollView) {
		mSuperScrollView = superScrollView;
		mContext = context;
		// Any touch on the list cancels the pending delayed click. Returning false leaves the
		// event to normal scrolling.
		refreshView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mRun != null) {
					AndroidUtil.cancelTask(mRun);
					mRun = null;
				}
				return false;
			}
		});
	}

	@Override
	public viewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.no_receive_detail_item, null);
		final viewHolder holder = new viewHolder(view,this);
		holder.scrollView.setPrentView(mSuperScrollView);
		holder.scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A task that belongs to a different row is cancelled first, so at most one
				// delayed click is scheduled at a time.
				if (mRun != holder.mRun && mRun != null) {
					AndroidUtil.cancelTask(mRun);
					mRun = null;
				}
				// a press held for 300 ms without moving counts as a click on the item
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mRun = holder.mRun;
					AndroidUtil.runDelayOperator(holder.mRun, 300);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// A move cancels this row's task, so a horizontal drag is not taken as a
					// press.
					AndroidUtil.cancelTask(holder.mRun);
				}
				return false;
			}
		});
		// A plain tap on the row also reports the holder's current entity, and does nothing while
		// no listener is set.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mClickListener != null)
					mClickListener.clickItem(holder.mEntity);
			}
		});
		return holder;
	}

	@Override
	public void onRefresh() {
		// The shared scroll position is reset before the items are cleared, and the child scroll
		// views are dropped last.
		mSuperScrollView.initScrollPoint();
		clear();
		mSuperScrollView.clearChildView();
	}

	@Override
	public void onBindItemViewHolder(viewHolder holder, int position) {
		// Rows are recycled, so each bind updates the row scroll view and then registers it with
		// the shared view again before the text is set.
		holder.scrollView.updateScroll();
		mSuperScrollView.addChildScrollView(holder.scrollView);
		holder.setViewData(getItem(position));
	}
}
