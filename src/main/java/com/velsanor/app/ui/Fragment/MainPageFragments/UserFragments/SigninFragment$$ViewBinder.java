/*
 * Binds SigninFragment's views and clicks. bind looks up each id in source, stores three of the
 * views in the target's fields and attaches click listeners. The back button and the success
 * overlay send taps to onClick, and the ranking view sends them to toUserRanking. unbind clears
 * the same three fields.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class SigninFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.SigninFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from source, so the
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.action_bar_back, "field 'vBack' and method 'onClick'");
    target.vBack = view;
    // DebouncingOnClickListener filters out rapid repeated taps before it calls the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.signin_success_layout, "field 'vSigninSuccessLayout' and method 'onClick'");
    target.vSigninSuccessLayout = finder.castView(view, R.id.signin_success_layout, "field 'vSigninSuccessLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ranking view only gets a listener and is never kept in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.user_ranking, "method 'toUserRanking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserRanking(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.vBack = null;
    target.vRecycler = null;
    target.vSigninSuccessLayout = null;
  }
}
