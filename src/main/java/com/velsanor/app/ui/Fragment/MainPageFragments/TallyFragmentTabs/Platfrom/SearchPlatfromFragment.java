/*
 * Filters a platform list, handed over through EntityFactory under "SEARCH_PLATFROM_DATA", as the
 * user types in the search box. Each text change rebuilds a result list in which a null slot marks
 * a header before each run of one category. The list goes to the adapter together with a
 * position-to-category SparseArray, and the sidebar is filled with two-character labels whose
 * touches scroll to those header positions. Picking a result opens the invest history, opens the
 * platform detail activity, or posts the platform on the EventBus and pops back, depending on the
 * arguments. The fragment closes on cancel, when the missing-data hint is dismissed, or when an
 * InvestHistoryEntity event arrives.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.PlatInvestHistoryResult;
import com.velsanor.app.ui.Adapter.SearchPlatfromAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.PlatInvestHistoryFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SearchPlatfromFragment extends BaseFragment implements TextWatcher, ClickItemListener<NewSelectPlatfromResult.AppPlatForm>, EasyRecyclerViewSidebar.OnTouchSectionListener, PopupWindow.OnDismissListener
{

	/**
	 * showDetail is read back in HandlerArgs, while showHistory is read in setViewData.
	 */
	public static SearchPlatfromFragment newFragment(boolean isShowPlatDetail, boolean showHistory)
	{
		SearchPlatfromFragment fragment = new SearchPlatfromFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("showDetail", isShowPlatDetail);
		bundle.putBoolean("showHistory", showHistory);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Bind(R.id.community_search_edit)
	EditText vSearchEdit;
	@Bind(R.id.recycler_id)
	RecyclerView vRecycler;
	@Bind(R.id.cancel_search)
	View vCancel;
	@Bind(R.id.category_name)
	TextView vCategoryName;
	@Bind(R.id.empty_layout)
	View vEmptyLayout;
	@Bind(R.id.section_sidebar)
	EasyRecyclerViewSidebar mSidebar;

	@Override
	protected void HandlerArgs(Bundle bundle)
	{
		// A missing key leaves isShowPlatDetail at its default of false.
		if (bundle.containsKey("showDetail"))
			this.isShowPlatDetail = bundle.getBoolean("showDetail");
	}

	@OnClick(R.id.cancel_search)
	public void click(View v)
	{
		// The keyboard is hidden first so it does not stay open over the screen underneath.
		ViewUtils.hideInputMethod(getActivity());
		finish();
	}

	@Override
	public boolean isBindEventBusHere()
	{
		return true;
	}

	@Subscribe
	public void handlerInvestHistory(PlatInvestHistoryResult.InvestHistoryEntity entity)
	{
		finish();
	}

	private boolean isShowPlatDetail;
	private boolean showHistory;
	/**
	 * Set in setViewData. It stays null when no data was handed over, and searchPlatfrom then
	 * returns at once.
	 */
	List<NewSelectPlatfromResult.AppPlatForm> mData;
	private SearchPlatfromAdapter mAdapter;
	private LinearLayoutManager manager;
	/**
	 * A null element marks a header position, and mCategory holds that position's category name.
	 */
	private ArrayList<NewSelectPlatfromResult.AppPlatForm> mSearchResult;
	/**
	 * Maps each header position to its label cut to two characters; index i here matches sidebar
	 * section i.
	 */
	private SparseArray<String> mGuide;

	@Override
	public boolean isDarkStyle()
	{
		return false;
	}

	@Override
	public int getStatusBackgroundColor()
	{
		return Color.TRANSPARENT;
	}

	@Override
	public int getContentBackgrColor()
	{
		return Color.TRANSPARENT;
	}

	@Override
	public boolean isInjectHere()
	{
		return false;
	}

	@Override
	public boolean isInjectEntity()
	{
		return false;
	}

	@Override
	public View getContentView()
	{
		return View.inflate(getActivity(), R.layout.platfrom_search_layout, null);
	}

	@Override
	public void setViewData()
	{
		// Views must be bound before any of them is used below.
		ButterKnife.bind(this, mRootView);
		vSearchEdit.addTextChangedListener(this);
		// When the entity is missing, setup stops after the hint, so mAdapter stays null and
		// afterTextChanged does nothing.
		mData = (List<NewSelectPlatfromResult.AppPlatForm>) EntityFactory.getEntity("SEARCH_PLATFROM_DATA");
		if ( mData == null )
		{
			HintPopup.showHint(vSearchEdit, "内部错误,请退出再试!");
			// Dismissing the hint reaches onDismiss, which finishes the fragment.
			HintPopup.setDimissListener(this);
			return;
		}

		Bundle bundle = getArguments();
		// With no arguments, showHistory is false.
		showHistory = (bundle != null && bundle.getBoolean("showHistory"));

		mAdapter = new SearchPlatfromAdapter(showHistory);
		mAdapter.setItemClickListener(this);
		// Overriding the default layout params gives each row full width and wrapped height.
		manager = new LinearLayoutManager(getActivity())
		{
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams()
			{
				return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			}
		};
		vRecycler.setLayoutManager(manager);
		vRecycler.setAdapter(mAdapter);
		StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
		vRecycler.addItemDecoration(headersDecor);
		vRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, 0xffcccccc));
		// The field was already bound by ButterKnife, and this lookup replaces it with the view
		// found by the same id.
		mSidebar = findView(R.id.section_sidebar);
		mSidebar.setOnTouchSectionListener(this);
		mSidebar.setFloatView(vCategoryName);
		vSearchEdit.setHint("平台名称");
	}

	@Override
	public void updateNetConnection(boolean isConnection)
	{

	}

	@Override
	public void onDestroyView()
	{
		ButterKnife.unbind(this);
		super.onDestroyView();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void finish()
	{
		// vSearchEdit is null after unbinding, which clickItem and onDestroyView do. Removing the
		// watcher stops afterTextChanged from running during teardown.
		if ( vSearchEdit != null )
			vSearchEdit.removeTextChangedListener(this);
		super.finish();
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// mAdapter is null when the data was missing, and vEmptyLayout is null after unbinding;
		// either way nothing is updated.
		if ( vEmptyLayout == null || mAdapter == null ) return;

		// Non-empty text runs a search and hides the empty layout. Empty text shows the empty
		// layout and clears both the sidebar and the list.
		if ( s.length() > 0 )
		{
			searchPlatfrom(s.toString());
			vEmptyLayout.setVisibility(View.GONE);
		}
		else
		{
			vEmptyLayout.setVisibility(View.VISIBLE);
			mSidebar.clearSections();
			mAdapter.clearData();
			mAdapter.notifyDataSetChanged();
		}
	}

	private SparseArray<String> mCategory;

	/**
	 * Substring matching is case-sensitive against pinYinHeader, pinyin and platName. A header
	 * slot is inserted whenever a match's category differs from the previous match's. For example,
	 * matches a1 and a2 in category A and b1 in B give [null, a1, a2, null, b1] with mCategory
	 * {0:A, 3:B}. A category that reappears after another one gets a second header.
	 */
	public void searchPlatfrom(String key)
	{
		if ( mData == null ) return;
		String currCategory = "";
		mSearchResult = new ArrayList<>();
		mCategory = new SparseArray<String>();
		NewSelectPlatfromResult.AppPlatForm item;
		for (int i = 0, size = mData.size(); size > i; i++)
		{
			item = mData.get(i);
			// Null items are skipped, but all three text fields of a non-null item are
			// dereferenced, so they must be non-null.
			if ( item != null && (item.pinYinHeader.contains(key) || item.pinyin.contains(key) || item.platName.contains(key)) )
			{
				if ( currCategory.equals(item.mCategoryName) )
				{
					mSearchResult.add(item);
				}
				else
				{
					currCategory = item.mCategoryName;
					mSearchResult.add(null);
					// The key is the index of the null placeholder just added.
					mCategory.put(mSearchResult.size() - 1, currCategory);
					mSearchResult.add(item);
				}
			}
		}
		mAdapter.setData(mSearchResult, mCategory);
		mAdapter.notifyDataSetChanged();
		// SparseArray keeps its keys in ascending order, so valueAt(i) follows list order and
		// guide[i] lines up with mGuide index i.
		int size = mCategory.size();
		String[] guide = new String[size];
		mGuide = new SparseArray<String>(size);
		String category;
		for (int i = 0; size > i; i++)
		{
			category = mCategory.valueAt(i);
			// Longer names are cut to their first two characters, for example "ABCD" becomes "AB".
			if ( category.length() > 2 )
				category = category.substring(0, 2);
			mGuide.put(mCategory.keyAt(i), category);
			guide[i] = category;
		}
		mSidebar.setSections(guide);

	}

	@Override
	public void onTouchImageSection(int sectionIndex, EasyImageSection imageSection)
	{

	}

	@Override
	public void onTouchLetterSection(int sectionIndex, EasySection letterSection)
	{
		// sectionIndex is used as the index into mGuide, so the matching header scrolls to the top
		// with no offset, and its label fills the floating view.
		manager.scrollToPositionWithOffset(mGuide.keyAt(sectionIndex), 0);
		String category = mGuide.valueAt(sectionIndex);
		vCategoryName.setText(category);
	}

	@Override
	public void clickItem(NewSelectPlatfromResult.AppPlatForm data, int position)
	{
		// The history screen opens only when showHistory is set and either the position is 100000
		// or the item has history and the auto-popup preference is on. Otherwise isShowPlatDetail
		// chooses between the detail activity and returning the pick.
		if ( showHistory && ( position == 100000 || (data.history && UserSettingPreference.isAutoPopupTallyTemplate(getActivity())) ) )
		{
			openFragmentLeft(PlatInvestHistoryFragment.newInstance(false, data));
		}
		else if ( isShowPlatDetail )
		{
			// The item is handed to the detail activity through EntityFactory.
			EntityFactory.AddEntity(data);
			ActivityManager.StartActivity(PlatDetailActivity.class);
		}
		else
		{
			EventBus.getDefault().post(data);
			// After this unbind the view fields are null, so later calls to finish and
			// afterTextChanged skip their view work.
			ButterKnife.unbind(this);
			ActivityManager.popFragment(getActivity().getSupportFragmentManager(), SelectPlatfromFragment.class.getSimpleName(), 2);
		}
	}

	@Override
	public void onDismiss()
	{
		// Also reached when the missing-data hint is dismissed, closing the screen.
		finish();
	}
}
