/*
 * Binds the views of ReviewTallyFragment's layout to its fields and sends clicks on the back, save
 * and save-menu views to its click method. unbind later clears only the view fields.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.ReviewTopView;

public class ReviewTallyFragment$$ViewBinder<T extends ReviewTallyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the layout, so
    // every id below must exist in the inflated view.
    view = (View) finder.findRequiredView(source, R.id.review_tally, "field 'vReviewTally'");
    // castView checks that the found view has the field's type before the assignment.
    target.vReviewTally = (ReviewTopView) finder.castView(view, R.id.review_tally, "field 'vReviewTally'");
    view = (View) finder.findRequiredView(source, R.id.review_tally_parent, "field 'vReviewTallyParent'");
    // Plain View fields take the found view directly, with no cast.
    target.vReviewTallyParent = view;
    view = (View) finder.findRequiredView(source, R.id.save_parent, "field 'vSaveParent'");
    target.vSaveParent = view;
    view = (View) finder.findRequiredView(source, R.id.recycler_id, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler_id, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.limit, "field 'tvLimit'");
    target.tvLimit = (TextView) finder.castView(view, R.id.limit, "field 'tvLimit'");
    view = (View) finder.findRequiredView(source, R.id.refund_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.refund_status, "field 'tvStatus'");
    view = (View) finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    // All three listeners call the same click method, which tells the sources apart by view id;
    // the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.save, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.save_tally_menu, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on the views; only the fragment's references are dropped, so later
    // code must check these fields for null.
    target.vReviewTally = null;
    target.vReviewTallyParent = null;
    target.vSaveParent = null;
    target.recycler = null;
    target.tvLimit = null;
    target.tvStatus = null;
  }
}
