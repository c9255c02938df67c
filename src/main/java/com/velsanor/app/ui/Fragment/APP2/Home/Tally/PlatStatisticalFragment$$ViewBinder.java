/*
 * Connects the fragment's view fields and click handlers to views looked up by id in a source, and
 * clears those fields again. bind asks the Finder for each required id, casts the view to the
 * field's declared type, and stores it. Four ids also get a debouncing click listener, and all
 * four forward to the fragment's single click(View) method, which tells them apart by view id.
 * unbind nulls the same fields that bind assigned.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

/**
 * Both methods act on the fragment passed in as target, and bind must run before the fragment
 * reads any of these fields.
 */
public class PlatStatisticalFragment$$ViewBinder<T extends PlatStatisticalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // vActionBar is stored without castView because the field is declared as a plain View, so
        // no cast is needed.
        view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
        target.vActionBar = view;
		// findRequiredView throws with the given description when the id is absent, so a layout
		// missing any of these views fails here instead of leaving a null field.
		view = finder.findRequiredView(source, R.id.viewpager, "field 'vp'");
        target.vp = finder.castView(view, R.id.viewpager, "field 'vp'");
		view = finder.findRequiredView(source, R.id.coordinate_view, "field 'vCoordinateView'");
        target.vCoordinateView = finder.castView(view, R.id.coordinate_view, "field 'vCoordinateView'");
		view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.detail_view1, "field 'vDetailView1'");
        target.vDetailView1 = finder.castView(view, R.id.detail_view1, "field 'vDetailView1'");
		view = finder.findRequiredView(source, R.id.detail_view2, "field 'vDetailView2'");
        target.vDetailView2 = finder.castView(view, R.id.detail_view2, "field 'vDetailView2'");
		view = finder.findRequiredView(source, R.id.detail_view3, "field 'vDetailView3'");
        target.vDetailView3 = finder.castView(view, R.id.detail_view3, "field 'vDetailView3'");
		view = finder.findRequiredView(source, R.id.tabs, "field 'vTab'");
        target.vTab = finder.castView(view, R.id.tabs, "field 'vTab'");
		view = finder.findRequiredView(source, R.id.sticky_tab, "field 'vStickyTab'");
        target.vStickyTab = finder.castView(view, R.id.sticky_tab, "field 'vStickyTab'");
		view = finder.findRequiredView(source, R.id.wait_refund_layout, "field 'vWaitRefundLayout'");
        target.vWaitRefundLayout = finder.castView(view, R.id.wait_refund_layout, "field 'vWaitRefundLayout'");
		// refundLayoutHint is both a field and a click source, so the one view found here is cast
		// into the field and then given the listener; the description names both uses for the
		// error message.
		view = finder.findRequiredView(source, R.id.refundLayoutHint, "field 'tvRefundLayoutHint' and method 'click'");
        target.tvRefundLayoutHint = finder.castView(view, R.id.refundLayoutHint, "field 'tvRefundLayoutHint'");
        // DebouncingOnClickListener drops further clicks until it re-enables itself, so a fast
        // double tap on the hint opens the next screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
		view = finder.findRequiredView(source, R.id.wait_refund_total_money, "field 'tvTotalMoney'");
        target.tvTotalMoney = finder.castView(view, R.id.wait_refund_total_money, "field 'tvTotalMoney'");
		// action_bar_back, jump_note_book and recent_refund only receive click listeners and have
		// no field; each call reaches click(), which switches on getId().
		view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
		view = finder.findRequiredView(source, R.id.jump_note_book, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
		view = finder.findRequiredView(source, R.id.recent_refund, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // The argument order fixes the array indices: text1 is index 0 and text5 is index 4, and
        // setViewData writes the five column headers by these indices.
        target.tvWaitRefunds = ButterKnife.Finder.arrayOf(
                (TextView) finder.findRequiredView(source, R.id.text1, "field 'tvWaitRefunds'"),
                (TextView) finder.findRequiredView(source, R.id.text2, "field 'tvWaitRefunds'"),
                (TextView) finder.findRequiredView(source, R.id.text3, "field 'tvWaitRefunds'"),
                (TextView) finder.findRequiredView(source, R.id.text4, "field 'tvWaitRefunds'"),
                (TextView) finder.findRequiredView(source, R.id.text5, "field 'tvWaitRefunds'"));
    }

    @Override
    public void unbind(T target) {
        // unbind nulls every field that bind set, including the whole tvWaitRefunds array, so the
        // fragment keeps no view references after its views go away.
        target.vActionBar = null;
		target.vp = null;
		target.vCoordinateView = null;
		target.tvTitle = null;
		target.vDetailView1 = null;
		target.vDetailView2 = null;
		target.vDetailView3 = null;
		target.vTab = null;
		target.vStickyTab = null;
		target.vWaitRefundLayout = null;
		target.tvRefundLayoutHint = null;
		target.tvTotalMoney = null;
        target.tvWaitRefunds = null;

	}
}
