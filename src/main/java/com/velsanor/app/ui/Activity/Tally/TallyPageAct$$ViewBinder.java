/*
 * Binds the views of TallyPageAct from a layout source. It looks up the back button, the action
 * bar frame and the history view by id and stores each in the activity's field. Clicks on the back
 * button and the history view are routed to the activity's single click method. unbind clears the
 * same three fields.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class TallyPageAct$$ViewBinder<T extends TallyPageAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the id is missing, so the layout must
        // contain all three ids. castView then checks that the view is the field's type.
        view = (View) finder.findRequiredView(source, R.id.action_bar_back, "field 'vBack' and method 'click'");
        target.vBack = (TextView) finder.castView(view, R.id.action_bar_back, "field 'vBack'");
        // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding the
        // view to click, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
        target.vActionBar = (FrameLayout) finder.castView(view, R.id.action_bar_layout, "field 'vActionBar'");
        view = (View) finder.findRequiredView(source, R.id.tally_history, "field 'vHistory' and method 'click'");
        target.vHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views, so they are not held
        // after unbinding.
        target.vBack = null;
        target.vActionBar = null;
        target.vHistory = null;
    }
}
