/*
 * Binds the fragment's title for ButterKnife: bind finds the required action_bar_title view in the
 * source and casts it into tvTitle, and unbind clears that reference again.
 */
package com.velsanor.app.ui.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
    }
}
