/*
 * Binds a P2PPage's annotated fields to the views found by ID in the given source, and sends each
 * listed clickable view to the page's single click(View) handler through a debouncing listener.
 * bind looks up each ID as required, casts the view to the field's declared type and assigns it.
 * unbind sets the same fields back to null. bind has to run before the page touches any bound
 * field, and once unbind runs those fields read null.
 */
package com.velsanor.app.ui.HomePage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.view.GuideView;
import com.velsanor.app.ui.widget.view.HomeCategoryView;
import com.velsanor.app.ui.widget.view.MessageView;
import com.velsanor.app.ui.widget.view.ScaleHeaderRecyclerView;

/**
 * Because of the type parameter T, the same binder can serve P2PPage or any subclass, since each
 * assignment writes the target's package-visible fields directly.
 */
public class P2PPage$$ViewBinder<T extends P2PPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each lookup is followed at once by the cast or
        // the listener that belongs to the same ID.
        View view;
        // The text passed with each lookup describes the binding for the finder's failure message,
        // so a missing or wrongly typed view stops binding at that ID.
        view = (View) finder.findRequiredView(source, R.id.tally_home_recycler_id, "field 'recycler'");
        target.recycler = (ScaleHeaderRecyclerView) finder.castView(view, R.id.tally_home_recycler_id, "field 'recycler'");
        // For IDs bound both as a field and as a click, one lookup serves both, so the listener
        // sits on exactly the view that was cast into the field.
        view = (View) finder.findRequiredView(source, R.id.tally_home_total_money, "field 'tvTotalMonty' and method 'click'");
        target.tvTotalMonty = (TextView) finder.castView(view, R.id.tally_home_total_money, "field 'tvTotalMonty'");
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap reaches target.click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tally_home_detail_view, "field 'vDetail'");
        target.vDetail = (InvestDetailView) finder.castView(view, R.id.tally_home_detail_view, "field 'vDetail'");
        view = (View) finder.findRequiredView(source, R.id.curr_detail_view, "field 'vCurrDetail' and method 'click'");
        target.vCurrDetail = (InvestDetailView) finder.castView(view, R.id.curr_detail_view, "field 'vCurrDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.invest_plat_count, "field 'tvInvestPlatCount'");
        target.tvInvestPlatCount = (TextView) finder.castView(view, R.id.invest_plat_count, "field 'tvInvestPlatCount'");
        view = (View) finder.findRequiredView(source, R.id.categoryLayout, "field 'vCategoryLayout'");
        target.vCategoryLayout = (HomeCategoryView) finder.castView(view, R.id.categoryLayout, "field 'vCategoryLayout'");
        view = (View) finder.findRequiredView(source, R.id.p2p_curr_guide, "field 'vP2PCurrGuide' and method 'click'");
        target.vP2PCurrGuide = (GuideView) finder.castView(view, R.id.p2p_curr_guide, "field 'vP2PCurrGuide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.p2p_guide, "field 'vP2PGuide' and method 'click'");
        target.vP2PGuide = (GuideView) finder.castView(view, R.id.p2p_guide, "field 'vP2PGuide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // A field declared as plain View needs no cast, so the found view is assigned as it is.
        view = (View) finder.findRequiredView(source, R.id.tally_home_top_layout, "field 'vTopLayout'");
        target.vTopLayout = view;
        view = (View) finder.findRequiredView(source, R.id.curr_info_layout, "field 'vCurrInfoLayout'");
        target.vCurrInfoLayout = view;
        view = (View) finder.findRequiredView(source, R.id.tally_home_action_bar_layout, "field 'vActionBar' and method 'click'");
        target.vActionBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.home_search_edit, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.home_search_edit, "field 'etSearch'");
        view = (View) finder.findRequiredView(source, R.id.home_search_layout, "field 'vSearchLayout'");
        target.vSearchLayout = view;
        view = (View) finder.findRequiredView(source, R.id.switch_content_pass_mode, "field 'vSwitchShowMode' and method 'click'");
        target.vSwitchShowMode = (TextView) finder.castView(view, R.id.switch_content_pass_mode, "field 'vSwitchShowMode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tally_home_header_bg, "field 'ivHeaderBg'");
        target.ivHeaderBg = (ImageView) finder.castView(view, R.id.tally_home_header_bg, "field 'ivHeaderBg'");
        view = (View) finder.findRequiredView(source, R.id.tally_home_internal_progress, "field 'vRefreshIndicator'");
        target.vRefreshIndicator = (ProgressBar) finder.castView(view, R.id.tally_home_internal_progress, "field 'vRefreshIndicator'");
        view = (View) finder.findRequiredView(source, R.id.home_request_search, "field 'vRequestSearch' and method 'click'");
        target.vRequestSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.message_view, "field 'vMsg'");
        target.vMsg = (MessageView) finder.castView(view, R.id.message_view, "field 'vMsg'");
        // This ID has no field and only its click is bound, which is why unbind has nothing to
        // clear for it; to_curr below is handled the same way.
        view = (View) finder.findRequiredView(source, R.id.home_cancel_search, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Both this view and curr_detail_view call the same click method, and the page treats the
        // two IDs as one case.
        view = (View) finder.findRequiredView(source, R.id.to_curr, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
        target.tvTotalMonty = null;
        target.vDetail = null;
        target.vCurrDetail = null;
        target.tvInvestPlatCount = null;
        target.vCategoryLayout = null;
        target.vP2PCurrGuide = null;
        target.vP2PGuide = null;
        target.vTopLayout = null;
        target.vCurrInfoLayout = null;
        target.vActionBar = null;
        target.etSearch = null;
        target.vSearchLayout = null;
        target.vSwitchShowMode = null;
        target.ivHeaderBg = null;
        target.vRefreshIndicator = null;
        target.vRequestSearch = null;
        target.vMsg = null;
    }
}
