/*
 * Binds AccountSettingFragment's three switch fields to their views by id, and routes clicks on
 * the back button and the clear-cache view to the fragment's click(View). Each click goes through
 * DebouncingOnClickListener, which ignores further clicks that arrive in the same frame.
 */
package com.velsanor.app.ui.Fragment.AccountBook;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.SwitchTextView;

public class AccountSettingFragment$$ViewBinder<T extends AccountSettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_switch1, "field 'vSwitch1'");
        target.vSwitch1 = finder.castView(view, R.id.item_switch1, "field 'vSwitch1'");
        view = finder.findRequiredView(source, R.id.item_switch2, "field 'vSwitch2'");
        target.vSwitch2 = finder.castView(view, R.id.item_switch2, "field 'vSwitch2'");
        view = finder.findRequiredView(source, R.id.item_switch3, "field 'vSwitch3'");
        target.vSwitch3 = finder.castView(view, R.id.item_switch3, "field 'vSwitch3'");
        // The description names the method instead of a field, so a missing view is reported
        // against click.
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.clear_cache, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Only the switch fields are nulled; the click listeners set during bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.vSwitch1 = null;
        target.vSwitch2 = null;
        target.vSwitch3 = null;
    }
}
