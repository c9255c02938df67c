/*
 * Connects the fragment's view fields to views in an inflated layout and routes their clicks to
 * it. bind looks up each id in source through the finder, which fails when a required view is
 * missing. Where needed it casts the view to the field's type, stores it on target, and for five
 * ids attaches a listener that passes the tapped view to target.click, which then switches on the
 * view id. unbind clears the same ten fields and leaves the listeners on the views.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Old;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class OldWaitRefundFragment$$ViewBinder<T extends OldWaitRefundFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.arrowImage, "field 'ivArrow'");
        target.ivArrow = (ImageView) finder.castView(view, R.id.arrowImage, "field 'ivArrow'");
        // The dimmed parent of the menu is both stored and clickable, so a tap outside the menu
        // reaches click and closes it.
        view = (View) finder.findRequiredView(source, R.id.menu_parent_layout, "field 'vMenuParent' and method 'click'");
        target.vMenuParent = view;
        // ButterKnife's debouncing listener ignores further clicks until it is re-enabled on the
        // next main-thread pass, so a fast double tap leads to one click call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.menu_layout, "field 'vMenu'");
        target.vMenu = view;
        view = (View) finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle' and method 'click'");
        target.tvTitle = (TextView) finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.menu1, "field 'tvMenu1' and method 'click'");
        target.tvMenu1 = (TextView) finder.castView(view, R.id.menu1, "field 'tvMenu1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.menu2, "field 'tvMenu2' and method 'click'");
        target.tvMenu2 = (TextView) finder.castView(view, R.id.menu2, "field 'tvMenu2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.select_flag1, "field 'vSelectFlag1'");
        target.vSelectFlag1 = view;
        view = (View) finder.findRequiredView(source, R.id.select_flag2, "field 'vSelectFlag2'");
        target.vSelectFlag2 = view;
        view = (View) finder.findRequiredView(source, R.id.empty_image, "field 'vEmptyImg'");
        target.vEmptyImg = (ImageView) finder.castView(view, R.id.empty_image, "field 'vEmptyImg'");
        view = (View) finder.findRequiredView(source, R.id.empty_text, "field 'vEmptyText'");
        target.vEmptyText = (TextView) finder.castView(view, R.id.empty_text, "field 'vEmptyText'");
        // The back button gets only a listener; no field holds it, so unbind has nothing to clear
        // for it.
        view = (View) finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, in the same order; the listeners stay attached
        // to their views.
        target.ivArrow = null;
        target.vMenuParent = null;
        target.vMenu = null;
        target.tvTitle = null;
        target.tvMenu1 = null;
        target.tvMenu2 = null;
        target.vSelectFlag1 = null;
        target.vSelectFlag2 = null;
        target.vEmptyImg = null;
        target.vEmptyText = null;
    }
}
