/*
 * Binds the fund screen's views into a FundFragment after the parent account binder has bound its
 * own. Each required view is looked up by resource id, cast to the field's type and stored on the
 * target. The detail view, the display-mode switch and the add button get debounced click
 * listeners, and all three forward to the same click method, which tells them apart by view id.
 * unbind first calls the parent's unbind and then clears every field this class set.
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
import com.velsanor.app.ui.widget.view.BaseScaleHeaderRecyclerView;

public class FundFragment$$ViewBinder<T extends FundFragment> extends AccountFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so that inherited fields are set before this class's own
        // fields; unbind follows the same order.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.total_money, "field 'tvTotalMoney'");
        target.tvTotalMoney = finder.castView(view, R.id.total_money, "field 'tvTotalMoney'");
        view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
        target.vActionBar = view;
        // The description names both the field and the click method, and findRequiredView uses it
        // in the error it raises when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.detail_view, "field 'vDetail' and method 'click'");
        target.vDetail = finder.castView(view, R.id.detail_view, "field 'vDetail'");
        // DebouncingOnClickListener ignores further taps until the main thread has handled the
        // current one, so a rapid double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = finder.findRequiredView(source, R.id.switch_pass_mode, "field 'vSwitchShowMode' and method 'click'");
        target.vSwitchShowMode = finder.castView(view, R.id.switch_pass_mode, "field 'vSwitchShowMode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = finder.findRequiredView(source, R.id.top_layout, "field 'vTopLayout'");
        target.vTopLayout = view;
        view = finder.findRequiredView(source, R.id.internal_progress, "field 'vRefreshIndicator'");
        target.vRefreshIndicator = finder.castView(view, R.id.internal_progress, "field 'vRefreshIndicator'");
        view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecyclerView'");
        target.vRecyclerView = finder.castView(view, R.id.recycler_id, "field 'vRecyclerView'");
        // add_stock is bound only for its click, so no field holds it and unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.add_stock, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvTotalMoney = null;
        target.vActionBar = null;
        target.vDetail = null;
        target.vSwitchShowMode = null;
        target.vTopLayout = null;
        target.vRefreshIndicator = null;
        target.vRecyclerView = null;
    }
}
