/*
 * Binds FundPage's view fields and click handlers from a layout source. bind looks up each
 * required view by resource ID, casts it to the field's type where needed, and attaches a
 * debounced listener to the four clickable IDs that forwards to target.click. unbind clears only
 * the seven view fields; the click listeners stay attached to their views.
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

public class FundPage$$ViewBinder<T extends FundPage> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if an ID is missing from the source, and the quoted description goes
     * into its message, so every ID here must exist in the layout FundPage inflates.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.total_money, "field 'tvTotalMoney'");
        target.tvTotalMoney = finder.castView(view, R.id.total_money, "field 'tvTotalMoney'");
        view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
        target.vActionBar = view;
        view = finder.findRequiredView(source, R.id.detail_view, "field 'vDetail' and method 'click'");
        target.vDetail = finder.castView(view, R.id.detail_view, "field 'vDetail'");
        // Each listener captures target, which is why the parameter is final.
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled, so a quick double tap reaches click only once.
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
        // add_stock and to_history have no field; they are looked up only so the click forwarder
        // can be attached.
        view = finder.findRequiredView(source, R.id.add_stock, "method 'click'");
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
     * Nulling the fields lets FundPage's null checks on vRecyclerView and tvTotalMoney tell that
     * the views are gone.
     */
    @Override public void unbind(T target) {
        target.tvTotalMoney = null;
        target.vActionBar = null;
        target.vDetail = null;
        target.vSwitchShowMode = null;
        target.vTopLayout = null;
        target.vRefreshIndicator = null;
        target.vRecyclerView = null;
    }
}
