/*
 * Finds the view with id recycler_id in the source, casts it to the type of AwardRankingPage2's rv
 * field and stores it there. unbind sets rv back to null.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.AwardRanking;

import android.view.View;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class AwardRankingPage2$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.AwardRanking.AwardRankingPage2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'rv'");
    target.rv = finder.castView(view, R.id.recycler_id, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
  }
}
