/*
 * Connects a StockPage to its inflated layout. bind looks up each required view by id, stores it
 * in the matching package-visible field of the page, and routes five of those views to the page's
 * single click method through debounced listeners. unbind clears the eight stored view fields.
 * bind must run after the layout exists and before the page uses any of these fields, because
 * StockPage reads them without looking them up itself.
 */
package com.velsanor.app.ui.HomePage;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.view.ScaleHeaderRecyclerView;
import com.velsanor.app.ui.widget.view.SortView;

public class StockPage$$ViewBinder<T extends StockPage> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted description names the field
        // or method in that failure message.
        view = finder.findRequiredView(source, R.id.total_money, "field 'tvTotalMoney'");
        target.tvTotalMoney = finder.castView(view, R.id.total_money, "field 'tvTotalMoney'");
        view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
        target.vActionBar = view;
        // This view is both stored in a field and clickable, so its description names the field
        // and the method together.
        view = finder.findRequiredView(source, R.id.detail_view, "field 'vDetail' and method 'click'");
        target.vDetail = finder.castView(view, R.id.detail_view, "field 'vDetail'");
        // DebouncingOnClickListener drops taps that arrive before it re-enables, so a rapid double
        // tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.switch_pass_mode, "field 'vSwitchShowMode' and method 'click'");
        target.vSwitchShowMode = finder.castView(view, R.id.switch_pass_mode, "field 'vSwitchShowMode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_layout, "field 'vTopLayout'");
        target.vTopLayout = view;
        view = finder.findRequiredView(source, R.id.internal_progress, "field 'vRefreshIndicator'");
        target.vRefreshIndicator = finder.castView(view, R.id.internal_progress, "field 'vRefreshIndicator'");
        view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecyclerView'");
        target.vRecyclerView = finder.castView(view, R.id.recycler_id, "field 'vRecyclerView'");
        view = finder.findRequiredView(source, R.id.sort, "field 'vSort'");
        target.vSort = finder.castView(view, R.id.sort, "field 'vSort'");
        // add_stock, soft_layout and to_history only need the click handler, so no field is
        // assigned for them.
        view = finder.findRequiredView(source, R.id.add_stock, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.soft_layout, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.to_history, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Nulls each field set in bind; StockPage's loadSuccess and onAnimationUpdate check for these
     * nulls before touching views.
     */
    @Override public void unbind(T target) {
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
