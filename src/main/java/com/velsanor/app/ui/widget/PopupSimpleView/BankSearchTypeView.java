/*
 * Shows a tappable list of bank search types over a root layout and broadcasts the chosen one. The
 * constructor loads two parallel string arrays and builds the view at once. The values array
 * supplies the row labels, and a tap posts the key and value found at the same index on the
 * default EventBus, then removes the popup. Tapping the gray background also dismisses it.
 */
package com.velsanor.app.ui.widget.PopupSimpleView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.EventParams;
import com.velsanor.app.ui.Adapter.SimpleTextAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

public class BankSearchTypeView
		extends SimpleView
		implements ClickItemListener<String>, View.OnClickListener
{
	/**
	 * Keys sent with a selection. They are read by row position, so this array needs at least as
	 * many entries as values.
	 */
	String[] types;
	String[] values;

	public BankSearchTypeView(Context context, RelativeLayout rootView)
	{
		super(context, rootView);
		types = context.getResources().getStringArray(R.array.BankSearchTypeKey);
		values = context.getResources().getStringArray(R.array.BankSearchTypeValue);
		CreateView();
	}

	RecyclerView vRecycler;
	View mView;
	private SimpleTextAdapter mAdapter;

	@Override public void CreateView()
	{
		mView = View.inflate(mContext, R.layout.bank_search_type_list_layout, null);
		mView.findViewById(R.id.gray_bg).setOnClickListener(this);
		vRecycler = mView.findViewById(R.id.list);
		mAdapter = new SimpleTextAdapter(mContext);
		mAdapter.append(Arrays.asList(values));
		// Overriding the default params makes every row span the list's full width with
		// wrap-content height.
		vRecycler.setLayoutManager(new LinearLayoutManager(mContext)
		{
			@Override public RecyclerView.LayoutParams generateDefaultLayoutParams()
			{
				return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		});
		vRecycler.addItemDecoration(new RecyclerDivider(mContext, 1).setBgColor(0x66CCCCCC)
				                            .filterTop());
		mAdapter.mItemClickListener = this;
		vRecycler.setAdapter(mAdapter);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mView.setLayoutParams(layoutParams);
	}

	/**
	 * position indexes both arrays: tapping row 2 posts types[2] as the key and values[2] as the
	 * value.
	 */
	@Override public void clickItem(String data, int position)
	{
		EventParams params = new EventParams();
		params.key = types[position];
		params.value = values[position];
		EventBus.getDefault().post(params);
		RemoveView();
	}

	@Override public void ShowView()
	{
		super.ShowView();
		if (mRootView != null)
		{
			// Detaching first lets ShowView run again while the view is still attached, because
			// addView throws for a child that already has a parent.
			ViewUtils.removeSelfFromParent(mView);
			mRootView.addView(mView);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override public void RemoveView()
	{
		super.RemoveView();
		if (mRootView != null) { ViewUtils.removeSelfFromParent(mView); }
	}

	@Override public void onClick(View v)
	{
		RemoveView();
	}
}
