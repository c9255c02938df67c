/*
 * Connects a CommunityAdapter.HeaderViewHolder to its header layout. bind looks up each view by id
 * in source, stores it in the holder's field, and attaches click handlers that call the holder's
 * click method. unbind clears the same fields. findRequiredView fails with the quoted description
 * when a view is missing, so the layout must contain every id used here.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.LinearListView;

public class CommunityAdapter$HeaderViewHolder$$ViewBinder<T extends CommunityAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.active_user_layout, "field 'vActiveUserLayout' and method 'click'");
    target.vActiveUserLayout = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another. The user layout
    // and the search layout both route to the same click method, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.community_news, "field 'vLinearListView'");
    target.vLinearListView = (LinearListView) finder.castView(view, R.id.community_news, "field 'vLinearListView'");
    view = finder.findRequiredView(source, R.id.community_news_divider, "field 'vDivider'");
    target.vDivider = view;
    // The search layout gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.community_search_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The arrays are filled in id order 1 to 5, so index i of the names matches index i of the
    // images; the header's bindData relies on that pairing.
    target.vActiveUserNames = ButterKnife.Finder.arrayOf((TextView) finder.findRequiredView(source, R.id.active_user_name1, "field 'vActiveUserNames'"), (TextView) finder.findRequiredView(source, R.id.active_user_name2, "field 'vActiveUserNames'"), (TextView) finder.findRequiredView(source, R.id.active_user_name3, "field 'vActiveUserNames'"), (TextView) finder.findRequiredView(source, R.id.active_user_name4, "field 'vActiveUserNames'"), (TextView) finder.findRequiredView(source, R.id.active_user_name5, "field 'vActiveUserNames'"));
    target.vActiveUserImages = ButterKnife.Finder.arrayOf((ImageView) finder.findRequiredView(source, R.id.active_user_image1, "field 'vActiveUserImages'"), (ImageView) finder.findRequiredView(source, R.id.active_user_image2, "field 'vActiveUserImages'"), (ImageView) finder.findRequiredView(source, R.id.active_user_image3, "field 'vActiveUserImages'"), (ImageView) finder.findRequiredView(source, R.id.active_user_image4, "field 'vActiveUserImages'"), (ImageView) finder.findRequiredView(source, R.id.active_user_image5, "field 'vActiveUserImages'"));
  }

  @Override
  public void unbind(T target) {
    target.vActiveUserLayout = null;
    target.vLinearListView = null;
    target.vDivider = null;
    target.vActiveUserNames = null;
    target.vActiveUserImages = null;
  }
}
