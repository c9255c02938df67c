/*
 * Looks up the tab strip and banner views for AwardRankingFragment in the source, casts them to
 * its field types and stores them. Clicks on the back view go to its click method through a
 * debouncing listener. unbind clears both stored fields.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.AwardRanking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class AwardRankingFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.AwardRanking.AwardRankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.award_ranking_tabs, "field 'vTab'");
    target.vTab = finder.castView(view, R.id.award_ranking_tabs, "field 'vTab'");
    view = finder.findRequiredView(source, R.id.banner, "field 'vBanner'");
    target.vBanner = finder.castView(view, R.id.banner, "field 'vBanner'");
    // The back view is never stored, only given a listener, which is why unbind leaves it out.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.vTab = null;
    target.vBanner = null;
  }
}
