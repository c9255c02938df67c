/*
 * Binds refund detail records to the rows of a ListView through an edit-mode base adapter, and
 * ties each row's horizontal scroll section to one shared scroll view so the columns of all rows
 * scroll together. InitView links the row to that shared view and loads four string arrays from
 * resources. fillData then fetches the entity for the position, and setViewData writes the text
 * columns and picks the text colors, the status label and the left stripe drawable. Status and
 * refund-type codes become labels by index lookups in those parallel arrays. A tap records the row
 * position on the adapter and passes the row's entity to the listener given to
 * setItemClickListener.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.NoReceiveDetailResult;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.adapter.EditModeAdapter;
import com.zennolio.library.adapter.EditViewHolder;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.view.view.HListView.MyHScrollView;

public class NoReceiveDetailAdapter extends EditModeAdapter<NoReceiveDetailAdapter.ViewHolder, NoReceiveDetailResult.RefundRecordDetailListEntity> {
	/**
	 * Shared horizontal scroll view. It is public so each ViewHolder can register its own row
	 * scroll view with it in InitView.
	 */
	public final MyHScrollView mSuperScrollView;
	/**
	 * onClick calls this with no null check, so it must be set through setItemClickListener before
	 * any row can be tapped.
	 */
	private BaseLoadMoreRecyclerAdapter.clickListener mClickListener;

	public NoReceiveDetailAdapter(final Context context, ListView lv, MyHScrollView superScrollView) {
		super(context, lv, null);
		mSuperScrollView = superScrollView;
	}

	public void setItemClickListener(BaseLoadMoreRecyclerAdapter.clickListener listener) {
		mClickListener = listener;
	}

	public static final class ViewHolder extends EditViewHolder<NoReceiveDetailResult.RefundRecordDetailListEntity, NoReceiveDetailAdapter> implements View.OnClickListener {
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
		@ViewInject(id = R.id.view_left_layout)
		View viewLeftLayout;
		@ViewInject(id = R.id.view11)
		TextView view11;
		@ViewInject(id = R.id.view9)
		TextView view9;
		@ViewInject(id = R.id.horizontalScrollView1)
		MyHScrollView scrollView;
		String[] keys;
		String[] values;
		String[] wayKeys;
		String[] wayValues;
		@Override
		public void fillData(int position)
		{
			// The base fillData runs first, then the entity is looked up by the same position and
			// bound.
			super.fillData(position);
			NoReceiveDetailResult.RefundRecordDetailListEntity entity = mAdapter.getItem(position);
			setViewData(entity);
		}
		@Override
		public void loadImage(int position) {

		}

		@Override
		 protected void InitView(View view) {
			super.InitView(view);
			// The row's scroll view is given the shared view as its parent and added to the shared
			// view's children, so scrolling either one moves them together.
			scrollView.setPrentView(mAdapter.mSuperScrollView);
			mAdapter.mSuperScrollView.addChildScrollView(scrollView);
			view.setOnClickListener(this);
			// keys/values and wayKeys/wayValues are parallel arrays: an index found in one is used to
			// read the other. Each pair must have the same length and order in resources.
			if (keys == null) {
				Resources resources = view.getContext().getResources();
				keys = resources.getStringArray(R.array.small_refund_status_keys);
				values = resources.getStringArray(R.array.refund_status_values);
				wayKeys = resources.getStringArray(R.array.refund_way_keys);
				wayValues = resources.getStringArray(R.array.refund_way_values);
			}
		}

		@Override
		public void onClick(View v) {
			// The position is stored on the adapter before the listener runs, so the listener can
			// read which row was tapped.
			mAdapter.clickItem = currPosition;
			mAdapter.mClickListener.clickItem(currEntity);
		}

		@Override
		public void setViewData(NoReceiveDetailResult.RefundRecordDetailListEntity entity) {
			super.setViewData(entity);
			// A platform account of exactly "-" hides the account line, and any other value is
			// shown.
			if ("-".equals(entity.getPlatAccount())) {
				view11.setVisibility(View.GONE);
			} else {
				view11.setVisibility(View.VISIBLE);
				view11.setText(entity.getPlatAccount());
			}
			view1.setText(entity.getPlatName());
			view2.setText(entity.getReturnDate());
			view3.setText(entity.getRefundTotalMoney());
			view4.setText(entity.getPricipal());
			view5.setText(entity.getInterest());
			view6.setText(getRefundTypeDesc());
			view9.setText(entity.getRemark());

			// Terms of "0/0" put a fixed label in view7. Unless the status is "UN_BACKED", the
			// whole row is then drawn gray with a fixed view8 label and a blue stripe, and the
			// method returns before the current and status branches below. An "UN_BACKED" entry
			// falls through to those branches.
			if ("0/0".equals(currEntity.getTerms())) {
				view7.setText("活期");
				if (!"UN_BACKED".equals(entity.getStatus())) {
					view1.setTextColor(0xff999999);
					view2.setTextColor(0xff999999);
					view3.setTextColor(0xff999999);
					view4.setTextColor(0xff999999);
					view5.setTextColor(0xff999999);
					view6.setTextColor(0xff999999);
					view7.setTextColor(0xff999999);
					view8.setBackgroundResource(R.drawable.backed_status_btn_10dp_bg);
					view8.setTextColor(0xff999999);
					view11.setTextColor(0xff999999);
					viewLeftLayout.setBackgroundResource(R.drawable.blue_transparency_line);
					view8.setText("已还");
					viewLeftLayout.setPadding(Constant.Setting.PaddingLeft12dp, viewLeftLayout.getPaddingTop(), viewLeftLayout.getPaddingRight(), viewLeftLayout.getPaddingBottom());
					return;
				}
			} else {
				view7.setText(entity.getTerms());
			}
			// Current entries get a fixed view8 label, dark text and the accent color 0xfff65e2f
			// on the total amount, whatever their status.
			if (entity.isCurrent()) {
				view8.setText("提现");
				view8.setTextColor(0xfff65e2f);
				view8.setBackgroundResource(R.drawable.current_btn_10dp_bg);
				view1.setTextColor(0xff3a3a3a);
				view2.setTextColor(0xff3a3a3a);
				view3.setTextColor(0xfff65e2f);
				view4.setTextColor(0xff3a3a3a);
				view5.setTextColor(0xff3a3a3a);
				view6.setTextColor(0xff3a3a3a);
				view7.setTextColor(0xff3a3a3a);
				view11.setTextColor(0xff3a3a3a);
				viewLeftLayout.setBackgroundResource(R.drawable.orange_transparency_line);
				viewLeftLayout.setPadding(Constant.Setting.PaddingLeft12dp, viewLeftLayout.getPaddingTop(), viewLeftLayout.getPaddingRight(), viewLeftLayout.getPaddingBottom());
			} else {
				// The status index points into keys and values. An unmatched status gives -1 and
				// an empty label. An early-refund entry shows a fixed label instead, but its
				// colors still follow the index.
				int status = getStatus(entity.getStatus());
				if(currEntity.isAheadRefund())
				{
					view8.setText("提前");
				}else {
					view8.setText(status >= 0 ? keys[status] : "");
				}
				// Index 0 gets dark text and the orange stripe. Every other index, -1 included,
				// gets gray text, with a blue stripe only for index 1 and a purple one otherwise.
				// For example, an unknown status (-1) shows gray text, an empty label and a purple
				// stripe.
				if (status == 0) {
					view1.setTextColor(0xff3a3a3a);
					view2.setTextColor(0xff3a3a3a);
					view3.setTextColor(0xfff65e2f);
					view4.setTextColor(0xff3a3a3a);
					view5.setTextColor(0xff3a3a3a);
					view6.setTextColor(0xff3a3a3a);
					view7.setTextColor(0xff3a3a3a);
					view11.setTextColor(0xff3a3a3a);
					view8.setTextColor(0xff2883e9);
					viewLeftLayout.setBackgroundResource(R.drawable.orange_transparency_line);
					view8.setBackgroundResource(R.drawable.un_backed_status_btn_10dp_bg);
				} else {
					view1.setTextColor(0xff999999);
					view2.setTextColor(0xff999999);
					view3.setTextColor(0xff999999);
					view4.setTextColor(0xff999999);
					view5.setTextColor(0xff999999);
					view6.setTextColor(0xff999999);
					view7.setTextColor(0xff999999);
					view11.setTextColor(0xff999999);
					view8.setBackgroundResource(R.drawable.backed_status_btn_10dp_bg);
					view8.setTextColor(0xff999999);
					if (status == 1) {
						viewLeftLayout.setBackgroundResource(R.drawable.blue_transparency_line);
					} else {
						viewLeftLayout.setBackgroundResource(R.drawable.purple_transparency_line);
					}

				}
				// Left padding is set after the background drawable is chosen, so the 12dp value
				// is the last one written, while the other three sides keep their current values.
				viewLeftLayout.setPadding(Constant.Setting.PaddingLeft12dp, viewLeftLayout.getPaddingTop(), viewLeftLayout.getPaddingRight(), viewLeftLayout.getPaddingBottom());
			}
		}

		/**
		 * Scans values from the end and returns the last matching index, or -1 when none matches
		 * or the status is null. For example, if the status equals values[1], the result is 1 and
		 * keys[1] becomes the label.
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

		/**
		 * Non-current entries map the refund type through wayValues to its wayKeys label, and get ""
		 * if nothing matches. Current entries show the raw refund type.
		 */
		String getRefundTypeDesc() {
			if (!currEntity.isCurrent()) {
				String type = currEntity.getRefundType();
				int i;
				// The scan runs from the end, so if a code appears twice the label at the later
				// index is used.
				for (i = wayValues.length - 1; i >= 0; i--) {
					if (wayValues[i].equals(type)) {
						return wayKeys[i];
					}
				}
				return "";
			}
			return currEntity.getRefundType();

		}
	}

	@Override
	protected int getAdapterLayoutID() {
		// Row layout that is inflated for each item. It must contain every id injected into
		// ViewHolder.
		return R.layout.no_receive_detail_item;
	}
}
