/*
 * Binds the association screen's three text views and sends clicks on the chosen-platform name,
 * back and save to the fragment's click method. Each lookup fails at bind time if the id is
 * missing, and repeated taps are collapsed by the debouncing listener. unbind clears the three
 * fields and leaves the listeners attached.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Platfrom;

import android.view.View;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class RelevancePlatFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Platfrom.RelevancePlatFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.relevance_plat_desrc, "field 'tvDesrc'");
        target.tvDesrc = finder.castView(view, R.id.relevance_plat_desrc, "field 'tvDesrc'");
        view = finder.findRequiredView(source, R.id.platfrom_name, "field 'tvPlatName'");
        target.tvPlatName = finder.castView(view, R.id.platfrom_name, "field 'tvPlatName'");
        // This view is both a field and a click target, so its listener is attached before view is
        // reused.
        view = finder.findRequiredView(source, R.id.relevance_platfrom_name, "field 'tvRelevancePlatName' and method 'click'");
        target.tvRelevancePlatName = finder.castView(view, R.id.relevance_platfrom_name, "field 'tvRelevancePlatName'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.click(view);
                }
            });
        // Back and save are bound for clicks only and need no field.
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.click(view);
                }
            });
        view = finder.findRequiredView(source, R.id.action_bar_save_menu, "method 'click'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.click(view);
                }
            });
    }

    /**
     * Nulled fields let the fragment's null check detect replies that arrive after unbinding.
     */
    @Override public void unbind(T target) {
        target.tvDesrc = null;
        target.tvPlatName = null;
        target.tvRelevancePlatName = null;
    }
}
