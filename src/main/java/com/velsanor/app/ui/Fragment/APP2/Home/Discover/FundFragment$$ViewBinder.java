/*
 * Binds FundFragment's list, hint text and refresh layout from the fund list layout, using
 * required lookups that fail binding when an id is absent, and nulls the three fields on unbind so
 * the fragment does not keep its old views.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.myRefreshLayout;

public class FundFragment$$ViewBinder<T extends FundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.recycler_id, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.fund_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.fund_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.fund_refresh, "field 'vRefresh'");
    target.vRefresh = finder.castView(view, R.id.fund_refresh, "field 'vRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.vRecyclerView = null;
    target.tvHint = null;
    target.vRefresh = null;
  }
}
