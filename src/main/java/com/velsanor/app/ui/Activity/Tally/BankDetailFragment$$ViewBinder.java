/*
 * Connects BankDetailFragment's fields and its single click handler to the views of its layout.
 * bind looks up each required view by id in the source and casts it into the matching field. For
 * clickable ids it also attaches a debouncing listener that passes the tapped view to
 * target.click, which tells the views apart by id. unbind later clears the field references. bind
 * needs the layout to exist already.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;

public class BankDetailFragment$$ViewBinder<T extends BankDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field in
        // that error. A layout missing any of these ids therefore fails at bind time, not later
        // through a null field.
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.my_bank_detail_view, "field 'vDetail'");
        target.vDetail = finder.castView(view, R.id.my_bank_detail_view, "field 'vDetail'");
        // interest and count are stored as fields and are also clickable; the listener goes on the
        // same view object that was just cast, so the field and the click target are the same
        // view.
        view = finder.findRequiredView(source, R.id.interest, "field 'tvInterest' and method 'click'");
        target.tvInterest = finder.castView(view, R.id.interest, "field 'tvInterest'");
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a double tap does not open two popups or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.count, "field 'tvCount' and method 'click'");
        target.tvCount = finder.castView(view, R.id.count, "field 'tvCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fixed_count, "field 'tvFixedCount'");
        target.tvFixedCount = finder.castView(view, R.id.fixed_count, "field 'tvFixedCount'");
        view = finder.findRequiredView(source, R.id.deposit_count, "field 'tvDepositCount'");
        target.tvDepositCount = finder.castView(view, R.id.deposit_count, "field 'tvDepositCount'");
        view = finder.findRequiredView(source, R.id.bank_detail_top_layout, "field 'vTopLayout'");
        // These three are kept as plain View, so no cast is needed; the fragment only toggles
        // their visibility, sets a background or hands them to the header scaling.
        target.vTopLayout = view;
        view = finder.findRequiredView(source, R.id.NetProgress, "field 'vProgress'");
        target.vProgress = view;
        view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
        target.vActionBar = view;
        // The remaining seven ids are bound for clicks only, with no field. All nine listeners in
        // bind route to the same click method, which dispatches on getId().
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.to_history1, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.to_history2, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_bank_deposit_tally, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.roll_in, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.roll_out, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.conver_type, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls the nine fields set in bind but leaves the click listeners on the views.
        target.tvTitle = null;
        target.vDetail = null;
        target.tvInterest = null;
        target.tvCount = null;
        target.tvFixedCount = null;
        target.tvDepositCount = null;
        target.vTopLayout = null;
        target.vProgress = null;
        target.vActionBar = null;
    }
}
