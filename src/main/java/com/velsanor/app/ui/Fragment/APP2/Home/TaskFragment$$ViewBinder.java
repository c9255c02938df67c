/*
 * Wires TaskFragment's views and click handling to its layout: bind looks up each id in the
 * source, stores the view in the matching field of the target, and attaches a click listener that
 * forwards to target.click. Twelve status ids are looked up twice, once for a listener and once to
 * fill the vTasks array in status1 to status12 order. unbind clears every stored field, so code in
 * TaskFragment that checks those fields for null can tell the views are gone.
 */
package com.velsanor.app.ui.Fragment.APP2.Home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

/**
 * Binder that ButterKnife calls for TaskFragment; the type bound T lets it write the fragment's
 * package-private view fields directly.
 */
public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails the whole bind if the id is absent from the layout; its
   * description string names the field or method that needed it, for the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // info1 is both a stored field and a click source, so one lookup serves the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.info1, "field 'tvInfo1' and method 'click'");
    target.tvInfo1 = finder.castView(view, R.id.info1, "field 'tvInfo1'");
    // DebouncingOnClickListener collapses rapid repeated taps, so click runs once per burst; every
    // clickable id shares the same target.click entry point, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info2, "field 'tvInfo2' and method 'click'");
    target.tvInfo2 = finder.castView(view, R.id.info2, "field 'tvInfo2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // vActionBar is kept as a plain View, so no cast is needed; TaskFragment uses it as a null
    // check and as the anchor for hint popups.
    view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
    target.vActionBar = view;
    view = finder.findRequiredView(source, R.id.task_page, "field 'vpBanner'");
    target.vpBanner = finder.castView(view, R.id.task_page, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.task_page_layout, "field 'vBannerPoint'");
    target.vBannerPoint = finder.castView(view, R.id.task_page_layout, "field 'vBannerPoint'");
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'vScroll'");
    target.vScroll = finder.castView(view, R.id.scroll_layout, "field 'vScroll'");
    // The ids from here on are click sources only and have no field in TaskFragment.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jump_store, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info3, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inviteFriends, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status1, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status2, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status3, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status4, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status5, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status6, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status7, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status8, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status9, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status10, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status11, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status12, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // vTasks index i holds the view for status(i+1), and TaskFragment.loadSuccess relies on this
    // order to map each task result to its row. Listeners are already attached above, so this only
    // collects the views.
    target.vTasks = ButterKnife.Finder.arrayOf(
        finder.<View>findRequiredView(source, R.id.status1, "field 'vTasks'"),
        finder.<View>findRequiredView(source, R.id.status2, "field 'vTasks'"),
        finder.<View>findRequiredView(source, R.id.status3, "field 'vTasks'"),
        finder.<View>findRequiredView(source, R.id.status4, "field 'vTasks'"),
        finder.<View>findRequiredView(source, R.id.status5, "field 'vTasks'"),
        finder.<View>findRequiredView(source, R.id.status6, "field 'vTasks'"),
        finder.<View>findRequiredView(source, R.id.status7, "field 'vTasks'"),
        finder.<View>findRequiredView(source, R.id.status8, "field 'vTasks'"),
        finder.<View>findRequiredView(source, R.id.status9, "field 'vTasks'"),
        finder.<View>findRequiredView(source, R.id.status10, "field 'vTasks'"),
        finder.<View>findRequiredView(source, R.id.status11, "field 'vTasks'"),
        finder.<View>findRequiredView(source, R.id.status12, "field 'vTasks'"));
  }

  /**
   * Clears exactly the fields bind set. Listeners stay on the views, and vTasks is replaced by
   * null rather than emptied.
   */
  @Override public void unbind(T target) {
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.vActionBar = null;
    target.vpBanner = null;
    target.vBannerPoint = null;
    target.vScroll = null;
    target.vTasks = null;
  }
}
