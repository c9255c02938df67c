/*
 * Binds the platform detail layout's views into the fragment's fields and sends clicks on five
 * views to the fragment's single click method. bind must run after the content view exists, and
 * unbind reverses only the field assignments. Each lookup uses findRequiredView, which fails at
 * bind time when an id is absent from source. Every click goes through a
 * DebouncingOnClickListener, so rapid repeated taps are collapsed before they reach the fragment.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Platfrom;

import android.view.View;

import butterknife.ButterKnife;

import com.velsanor.app.R;

/**
 * T is bounded to the fragment type so bind can assign its package-private fields directly.
 */
public class PlatfromDetailFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Platfrom.PlatfromDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text describes the binding and is used in the error message when the id
        // cannot be found in source.
        view = finder.findRequiredView(source, R.id.plat_img, "field 'vPlatImg'");
        target.vPlatImg = finder.castView(view, R.id.plat_img, "field 'vPlatImg'");
        view = finder.findRequiredView(source, R.id.table1, "field 'vTable1'");
        // The two table views are stored without castView because their fields are declared as
        // plain View.
        target.vTable1 = view;
        view = finder.findRequiredView(source, R.id.table4, "field 'vTable4'");
        target.vTable4 = view;
        view = finder.findRequiredView(source, R.id.value1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.value1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.value2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.value2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.value3, "field 'tv3'");
        target.tv3 = finder.castView(view, R.id.value3, "field 'tv3'");
        view = finder.findRequiredView(source, R.id.value4, "field 'tv4'");
        target.tv4 = finder.castView(view, R.id.value4, "field 'tv4'");
        // This view is both a field and a click target, so the listener is attached through the
        // same local before view is reassigned to the next lookup.
        view = finder.findRequiredView(source, R.id.relevance_plat, "field 'tvRelevancePlat' and method 'click'");
        target.tvRelevancePlat = finder.castView(view, R.id.relevance_plat, "field 'tvRelevancePlat'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.click(view);
                }
            });
        view = finder.findRequiredView(source, R.id.value5, "field 'tv5'");
        target.tv5 = finder.castView(view, R.id.value5, "field 'tv5'");
        view = finder.findRequiredView(source, R.id.value6, "field 'tv6'");
        target.tv6 = finder.castView(view, R.id.value6, "field 'tv6'");
        view = finder.findRequiredView(source, R.id.value7, "field 'tv7'");
        target.tv7 = finder.castView(view, R.id.value7, "field 'tv7'");
        // value8 is the show/hide toggle; it is bound as a field and also forwards its clicks to
        // click.
        view = finder.findRequiredView(source, R.id.value8, "field 'tv8' and method 'click'");
        target.tv8 = finder.castView(view, R.id.value8, "field 'tv8'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.click(view);
                }
            });
        // The three action bar views get no field, only a listener, so unbind has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.click(view);
                }
            });
        view = finder.findRequiredView(source, R.id.action_bar_edit, "method 'click'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.click(view);
                }
            });
        view = finder.findRequiredView(source, R.id.action_bar_delete, "method 'click'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.click(view);
                }
            });
    }

    /**
     * Only fields are nulled and listeners stay attached; the fragment tests these fields for null
     * to detect that late callbacks arrived after unbinding.
     */
    @Override public void unbind(T target) {
        target.vPlatImg = null;
        target.vTable1 = null;
        target.vTable4 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tvRelevancePlat = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
    }
}
