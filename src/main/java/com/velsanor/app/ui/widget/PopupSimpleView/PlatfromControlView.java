/*
 * Right-hand side panel listing platform entries in a pinned-section list, with a title and a
 * header button that starts adding a platform. The constructor stores the data before the view
 * exists. CreateView later builds the adapter from that stored list and wires the caller's
 * item-click listener to the list. Later setViewData calls reset the adapter's data and refresh
 * it.
 */
package com.velsanor.app.ui.widget.PopupSimpleView;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.PlatfromCategory;
import com.velsanor.app.ui.Adapter.simplePlatfromAdapter;
import com.velsanor.app.ui.Listener.AddPlatfromListener;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.PinnedSectionListView;

import java.util.List;

public class PlatfromControlView extends SimpleView<List<PlatfromCategory.PlatfromEntity>>
{
	public PlatfromControlView(Context context, List<PlatfromCategory.PlatfromEntity> data, RelativeLayout rootView, AdapterView.OnItemClickListener listener)
	{
		super(context, rootView);
		// The context must be a BaseAppCompatActivity, or this cast throws ClassCastException. The
		// activity is later handed to AddPlatfromListener.
		activity = (BaseAppCompatActivity)context;
		mItemListener = listener;
		setViewData(data);
	}

	private final AdapterView.OnItemClickListener mItemListener;
	private simplePlatfromAdapter platfromAdapter;

	@Override public void setViewData(List<PlatfromCategory.PlatfromEntity> platfromEntities)
	{
		mEntity = platfromEntities;
		// Before CreateView the adapter is null, so the data is only stored and picked up when the
		// adapter is built.
		if (platfromAdapter != null)
		{
			platfromAdapter.ResetData(platfromEntities);
			platfromAdapter.notifyDataSetChanged();
		}
	}

	View mView;

	@Override public void CreateView()
	{
		mView = View.inflate(mContext, R.layout.platfrom_title_header, null);
		((TextView) mView.findViewById(R.id.title)).setText("选择平台");
		ListView platfromListView = mView.findViewById(R.id.listview_id);
		((PinnedSectionListView) platfromListView).initShadow(false);
		mView.findViewById(R.id.menu_right).setOnClickListener(new AddPlatfromListener(activity));
		platfromListView.setDividerHeight(0);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getWidth(0.8f), ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mView.setLayoutParams(layoutParams);
		platfromAdapter = new simplePlatfromAdapter(mContext, platfromListView, mEntity);
		platfromListView.setBackgroundColor(Color.WHITE);
		platfromListView.setOnItemClickListener(mItemListener);
	}

	BaseAppCompatActivity activity;

	@Override public void ShowView()
	{
		super.ShowView();
		mRootView.setVisibility(View.VISIBLE);
		ViewUtils.safeAddView(mRootView, mView);
	}

	@Override public void RemoveView()
	{
		super.RemoveView();
		mRootView.removeView(mView);
		// The root is hidden only when removeSelfHideRoot is set; otherwise it stays visible after
		// this panel is removed.
		if (removeSelfHideRoot) mRootView.setVisibility(View.GONE);
	}
}
