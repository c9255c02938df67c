/*
 * Copies the views of the stock fragment's layout into its fields and wires their clicks, after
 * the parent binder has done the same for the inherited fields. Five views, four of them also
 * stored in fields, get a debouncing listener that forwards the tapped view to the fragment's
 * click(View), which tells them apart by id. The unbind method clears the fields set here after
 * clearing the inherited ones.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.Fragment.AccountFragment$$ViewBinder;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.view.ScaleHeaderRecyclerView;
import com.velsanor.app.ui.widget.view.SortView;

public class StockFragment$$ViewBinder<T extends StockFragment> extends AccountFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields inherited from the account fragment are set before
    // this class fills its own.
    super.bind(finder, target, source);

    View view;
    // ButterKnife's findRequiredView throws if the id is missing from the layout. The quoted text
    // names the field and only goes into that error message.
    view = finder.findRequiredView(source, R.id.total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) finder.castView(view, R.id.total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
    target.vActionBar = view;
    view = finder.findRequiredView(source, R.id.detail_view, "field 'vDetail' and method 'click'");
    target.vDetail = (InvestDetailView) finder.castView(view, R.id.detail_view, "field 'vDetail'");
    // DebouncingOnClickListener drops taps that come right after an earlier one, so quick double
    // taps do not run click twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.switch_pass_mode, "field 'vSwitchShowMode' and method 'click'");
    target.vSwitchShowMode = (TextView) finder.castView(view, R.id.switch_pass_mode, "field 'vSwitchShowMode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'vTopLayout'");
    target.vTopLayout = view;
    view = finder.findRequiredView(source, R.id.internal_progress, "field 'vRefreshIndicator'");
    target.vRefreshIndicator = (ProgressBar) finder.castView(view, R.id.internal_progress, "field 'vRefreshIndicator'");
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecyclerView'");
    target.vRecyclerView = (ScaleHeaderRecyclerView) finder.castView(view, R.id.recycler_id, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.sort, "field 'vSort'");
    target.vSort = (SortView) finder.castView(view, R.id.sort, "field 'vSort'");
    // Only a click method is bound for this id. No field holds the view.
    view = finder.findRequiredView(source, R.id.add_stock, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.soft_layout, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the fields set in bind are cleared here. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTotalMoney = null;
    target.vActionBar = null;
    target.vDetail = null;
    target.vSwitchShowMode = null;
    target.vTopLayout = null;
    target.vRefreshIndicator = null;
    target.vRecyclerView = null;
    target.vSort = null;
  }
}
