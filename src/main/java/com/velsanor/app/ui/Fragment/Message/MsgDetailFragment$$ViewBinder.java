/*
 * ButterKnife binder that looks up the three TextViews of MsgDetailFragment by id and assigns them
 * to its fields. It sends back-button clicks through a debouncing listener to the fragment's click
 * method. unbind clears the three fields and leaves the listener in place.
 */
package com.velsanor.app.ui.Fragment.Message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class MsgDetailFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.Message.MsgDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id. The quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.message_time, "field 'msgTime'");
    target.msgTime = (TextView) finder.castView(view, R.id.message_time, "field 'msgTime'");
    view = finder.findRequiredView(source, R.id.message_title, "field 'msgTitle'");
    target.msgTitle = (TextView) finder.castView(view, R.id.message_title, "field 'msgTitle'");
    view = finder.findRequiredView(source, R.id.message_content, "field 'msgContent'");
    target.msgContent = (TextView) finder.castView(view, R.id.message_content, "field 'msgContent'");
    // The back button has no field, so this lookup only serves to attach the click handler.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulling the fields stops the fragment from keeping views after they are destroyed.
   */
  @Override public void unbind(T target) {
    target.msgTime = null;
    target.msgTitle = null;
    target.msgContent = null;
  }
}
