/*
 * Binds the search screen's views from its layout to the SearchPlatfromFragment fields and routes
 * taps on the cancel button to the fragment's click method. unbind clears the same six fields, so
 * the fragment keeps no view references once its view is torn down.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;
import com.velsanor.app.R;

public class SearchPlatfromFragment$$ViewBinder<T extends SearchPlatfromFragment> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView uses the quoted field description in its error when the id is missing
		// from source, and castView checks the view's type before the field is assigned.
		view = (View) finder.findRequiredView(source, R.id.community_search_edit, "field 'vSearchEdit'");
		target.vSearchEdit = (EditText) finder.castView(view, R.id.community_search_edit, "field 'vSearchEdit'");
		view = (View) finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
		target.vRecycler = (RecyclerView) finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
		// cancel_search is stored as a plain View because it only needs a click listener.
		view = (View) finder.findRequiredView(source, R.id.cancel_search, "field 'vCancel' and method 'click'");
		target.vCancel = view;
		// The debouncing listener ignores extra taps until it re-enables itself, so rapid repeat
		// taps do not call click twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.click(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.category_name, "field 'vCategoryName'");
		target.vCategoryName = (TextView) finder.castView(view, R.id.category_name, "field 'vCategoryName'");
		view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'vEmptyLayout'");
		target.vEmptyLayout = view;
		// setViewData later reassigns mSidebar through findView with this same id.
		view = (View) finder.findRequiredView(source, R.id.section_sidebar, "field 'mSidebar'");
		target.mSidebar = (EasyRecyclerViewSidebar) finder.castView(view, R.id.section_sidebar, "field 'mSidebar'");
	}

	@Override
	public void unbind(T target)
	{
		// Nulling these fields is what lets the fragment's null checks on vSearchEdit and
		// vEmptyLayout skip work after unbinding.
		target.vSearchEdit = null;
		target.vRecycler = null;
		target.vCancel = null;
		target.vCategoryName = null;
		target.vEmptyLayout = null;
		target.mSidebar = null;
	}
}
