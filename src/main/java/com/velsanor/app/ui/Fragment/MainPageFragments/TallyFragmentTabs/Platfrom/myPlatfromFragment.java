/*
 * Shows the user's platforms under three filters, shown ("1"), hidden ("0") and investing
 * ("INVESTING"), each with its own PlatfromAdapter in one shared list view. Tapping a filter sets
 * selectStatus and calls AutoRefresh. onLoadData swaps the list's adapter and requests data from
 * TallyPresenterImpl only when that adapter has no data yet or its need-load flag is set;
 * otherwise it just ends the loading state. The reply arrives in myPlatfromList, which updates all
 * three counts and resets the current adapter. Pull-to-refresh, becoming visible and a
 * successful-add PlatfromEvent set the need-load flags.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom;

import android.view.View;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.PlatfromEvent;
import com.velsanor.app.entity.PlatfromResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.PlatfromAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.Platfrom.PlatfromDetailFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Platfrom.myRiskFragment;
import com.velsanor.app.ui.Fragment.BaseFragment.ListFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.LinkedViewPager.NoTouchLinearLayout;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.MenuItem;
import com.velsanor.app.ui.widget.Popup.MenuPopup;
import com.velsanor.app.ui.widget.Popup.SimpleMenuPopup;
import com.velsanor.app.ui.widget.view.EmptyLayout;
import com.velsanor.app.view.myPlatfromView;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.view.view.HListView.MyHScrollView;
import com.zennolio.library.view.view.myListView;

import de.greenrobot.event.Subscribe;

import java.util.List;

public class myPlatfromFragment extends ListFragment implements myPlatfromView, BaseLoadMoreRecyclerAdapter.clickListener<PlatfromResult.PlatformEntity>,
		View.OnClickListener, MenuPopup.MenuItemClickListener, SubmitCancelListener, SimpleMenuPopup.MenuItemClickListener
{
	/**
	 * The singleton is fetched in setViewData, before the first AutoRefresh.
	 */
	TallyPresenterImpl mPresenter;
	@injectEntity
	User mUser;

	@ViewInject(id = R.id.show_platfrom_count)
	TextView vShowPlatfromCount;
	@ViewInject(id = R.id.hide_platfrom_count)
	TextView vHidePlatfromCount;
	@ViewInject(id = R.id.all_platfrom_count)
	TextView vAllPlatfromCount;

	/**
	 * Shared by all three adapters and linked to the list, so the header row and the data rows
	 * scroll sideways together.
	 */
	@ViewInject(id = R.id.title_layout_hsv)
	MyHScrollView mSuperScrollView;
	@ViewInject(id = R.id.listview_super_id)
	NoTouchLinearLayout touchControlLayout;

	protected PlatfromAdapter hideAdapter;
	protected PlatfromAdapter allAdapter;
	protected PlatfromAdapter showAdapter;

	@ViewInject(id = R.id.action_bar_title)
	TextView vTitle;
	@ViewInject(ClickParams = "onClick", id = R.id.menu_platfrom_layout)
	View vMenu;
	@ViewInject(ClickParams = "onClick", id = R.id.show_platfrom_layout)
	View vShowLayout;
	@ViewInject(ClickParams = "onClick", id = R.id.hide_platfrom_layout)
	View vHideLayout;
	@ViewInject(ClickParams = "onClick", id = R.id.all_platfrom_layout)
	View vAllLayout;

	@ViewInject(Click = "clickBack", id = R.id.action_bar_back)
	View vBack;

	private SimpleMenuPopup mMenuPopup;
	/**
	 * Always one of the three status constants, set to the shown filter in setViewData. onLoadData
	 * calls equals on it, so it must be set before any load.
	 */
	private String selectStatus;

	private final String showPlatfromStatus = "1";
	private final String hidePlatfromStatus = "0";
	private final String allPlatfromStatus = "INVESTING";

	@Override
	public void onClick(View v)
	{
		if ( v == vMenu )
		{
			// The popup is built on the first menu tap and reused after that; its two labels match
			// positions 0 and 1 in clickMenuItem(int).
			if ( mMenuPopup == null )
			{
				mMenuPopup = new SimpleMenuPopup(getActivity());
				mMenuPopup.setMenuItemClickListener(this);
				mMenuPopup.showPopup(vBack);
				mMenuPopup.setInfos(115F, 95.445F, new float[]{0.541F, 0.459F}, "添加平台", "风险等级");
				mMenuPopup.setBackgroundId(R.mipmap.my_platfrom_menu_bg);
			}
			else
			{
				mMenuPopup.showPopup(vBack);
			}
		}
		else if ( v == vShowLayout )
		{
			selectStatus = showPlatfromStatus;
			AutoRefresh();
		}
		else if ( v == vHideLayout )
		{
			selectStatus = hidePlatfromStatus;
			AutoRefresh();
		}
		else if ( v == vAllLayout )
		{
			selectStatus = allPlatfromStatus;
			AutoRefresh();
		}
	}

	@Override
	public void onLoadData()
	{
		// On first showing a filter, its adapter has no data, so a request is made. Returning to
		// it later with data and a cleared flag just ends the loading state without a network
		// call. Each flag is cleared before its request, so one refresh causes one reload.
		if ( selectStatus.equals(showPlatfromStatus) )
		{
			mAdapter = showAdapter;
			mListView.setAdapter(mAdapter);
			if ( showAdapter.getDatas() == null || mNeedLoadShowPlatfrom )
				mNeedLoadShowPlatfrom = false;
			else
			{
				setNomarlStatus();
				return;
			}
		}
		else if ( selectStatus.equals(hidePlatfromStatus) )
		{
			mAdapter = hideAdapter;
			mListView.setAdapter(mAdapter);
			if ( hideAdapter.getDatas() == null || mNeedLoadHidePlatfrom )
				mNeedLoadHidePlatfrom = false;
			else
			{
				setNomarlStatus();
				return;
			}
		}
		else if ( selectStatus.equals(allPlatfromStatus) )
		{
			mAdapter = allAdapter;
			mListView.setAdapter(mAdapter);
			if ( allAdapter.getDatas() == null || mNeedLoadAllPlatfrom )
				mNeedLoadAllPlatfrom = false;
			else
			{
				setNomarlStatus();
				return;
			}
		}
		// The result comes back through myPlatfromList, or loadFaile on error.
		mPresenter.myPlatfromList(mUser.getUuid(), selectStatus, this);
	}

	@Override
	public boolean isBindEventBusHere()
	{
		return true;
	}

	@Override
	protected boolean UseSwipeRefreshView()
	{
		return true;
	}

	@Override
	public void setViewData()
	{
		super.setViewData();
		mPresenter = TallyPresenterImpl.getInstance();

		setSinglePage();
		mSuperScrollView.setSuperScrollView();
		mSuperScrollView.setListView((myListView) mListView);
		// Both views are registered with the touch control layout, the scroll view with 2 and the
		// list with 1.
		touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mSuperScrollView, 2));
		touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mListView, 1));

		// The filter must be chosen before AutoRefresh, since onLoadData reads it.
		selectStatus = showPlatfromStatus;
		// Separate adapters let each filter keep its last loaded data when the user switches
		// between them.
		hideAdapter = new PlatfromAdapter(getActivity(), mSuperScrollView);
		hideAdapter.setItemClickListener(this);
		allAdapter = new PlatfromAdapter(getActivity(), mSuperScrollView);
		allAdapter.setItemClickListener(this);
		showAdapter = new PlatfromAdapter(getActivity(), mSuperScrollView);
		showAdapter.setItemClickListener(this);
		AutoRefresh();

		((myListView) mListView).addEmptyView(new EmptyLayout(getActivity()));
	}

	public void clickBack()
	{
		finish();
	}

	@Override
	public boolean isInjectEntity()
	{
		return true;
	}

	@Override
	public void updateNetConnection(boolean isConnection)
	{

	}

	@Override
	public int getStatusBackgroundColor()
	{
		return 0xff136fd4;
	}

	@Override
	public int getContentBackgrColor()
	{
		return 0xffffffff;
	}

	@Override
	public View getContentView()
	{
		return View.inflate(getActivity(), R.layout.platfrom_layout, null);
	}

	@Override
	public void showLoading()
	{

	}

	@Override
	public void loadFaile(String msg)
	{
		HintPopup.showHint(mRootView, msg);
	}

	@Override
	public void myPlatfromList(PlatfromResult result)
	{
		// The counts from any reply update all three labels, whichever filter was requested.
		vShowPlatfromCount.setText("" + result.showPlatSum);
		vHidePlatfromCount.setText("" + result.hidePlatSum);
		vAllPlatfromCount.setText("" + result.investPlatSum);

		List<PlatfromResult.PlatformEntity> list = result.myPlatformList;
		// The rows go into whichever adapter onLoadData last set as mAdapter.
		mAdapter.ResetData(list);
		delayAdapterDataChange();
		setNomarlStatus();
	}

	@Override
	public void deletePlatfromSuccess()
	{

	}

	@Override
	public void modifyPlatfromSuccess()
	{

	}

	@Override
	public void hidePlatSuccess()
	{

	}

	@Override
	public void showPlatSuccess()
	{

	}

	@Override
	protected boolean useFooterView()
	{
		return false;
	}

	@Override
	public void clickItem(PlatfromResult.PlatformEntity data)
	{
		openFragmentLeft(PlatfromDetailFragment.getInstance(data.myPlatID, data.myPlatName));
	}

	private boolean mNeedLoadHidePlatfrom;
	private boolean mNeedLoadShowPlatfrom;
	private boolean mNeedLoadAllPlatfrom;

	@Override
	public void onRefresh()
	{
		// Marks the current filter stale so onLoadData fetches it again instead of reusing cached
		// rows. The last branch also covers mAdapter still being null.
		if ( mAdapter == allAdapter )
			mNeedLoadAllPlatfrom = true;
		else if ( mAdapter == showAdapter )
			mNeedLoadShowPlatfrom = true;
		else mNeedLoadHidePlatfrom = true;
		super.onRefresh();
	}

	@Subscribe
	public void PostThread(PlatfromEvent event)
	{
		// A successful add makes all three lists stale. Any other event only redraws the current
		// adapter.
		if ( event.isAddSuccess() )
		{
			mNeedLoadShowPlatfrom = true;
			mNeedLoadHidePlatfrom = true;
			mNeedLoadAllPlatfrom = true;
			AutoRefresh();
		}
		else
			mAdapter.notifyDataSetChanged();
	}

	@Override
	public void clickOnther()
	{
		// This assumes the menu popup has already been created by a menu tap.
		mMenuPopup.dismiss();
	}

	@Override
	public void clickMenuItem(int position)
	{
		// Position 0 opens the add-platform activity and 1 opens the risk screen. Any other
		// position only dismisses the popup.
		switch (position)
		{
			case 0:
				ActivityManager.StartActivity(NewAddPlatfromActivity.class);
				break;

			case 1:
				openFragmentLeft(new myRiskFragment());
				break;
		}
		mMenuPopup.dismiss();
	}

	@Override
	public void clickMenuItem(MenuItem item)
	{
		// The tag is compared with "addPlatfrom" and "showPlatfrom"; any other tag selects the
		// hidden filter. The tag must be non-null.
		if ( item.mTag.equals("addPlatfrom") )
			ActivityManager.StartActivity(NewAddPlatfromActivity.class);
		else if ( item.mTag.equals("showPlatfrom") )
		{
			selectStatus = showPlatfromStatus;
			AutoRefresh();
		}
		else
		{
			selectStatus = hidePlatfromStatus;
			AutoRefresh();
		}
		clickOnther();
	}

	@Override
	public void submitListener()
	{

	}

	@Override
	public void cancelListener()
	{

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// The visibility hint can arrive before the fragment is attached, hence the activity
		// check. Becoming visible marks all three lists stale and refreshes.
		if ( isVisibleToUser && getActivity() != null )
		{
			mNeedLoadShowPlatfrom = true;
			mNeedLoadHidePlatfrom = true;
			mNeedLoadAllPlatfrom = true;
			onRefresh();
		}
	}

	@Override
	public boolean isDarkStyle()
	{
		return false;
	}
}
