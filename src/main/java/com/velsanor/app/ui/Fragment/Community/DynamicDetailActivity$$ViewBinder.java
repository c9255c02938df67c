/*
 * Binds the views of DynamicDetailActivity's layout to its fields and routes their clicks to its
 * click method, the way ButterKnife does for @Bind and @OnClick. bind looks up each view by id in
 * the source, casts it to the field's declared type, and sets a debouncing listener on every view
 * that takes part in click. unbind later nulls the same fields. The activity depends on that
 * nulling: its asynchronous callbacks test a bound field for null to tell whether the screen is
 * still alive.
 */
package com.velsanor.app.ui.Fragment.Community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class DynamicDetailActivity$$ViewBinder<T extends com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout without one of these ids makes bind throw.
     * The quoted description names the field or method involved, so the error points at it. The
     * order of lookups only matters for which missing id gets reported first.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.comment_layout, "field 'vCommentLayout' and method 'click'");
    target.vCommentLayout = finder.castView(view, R.id.comment_layout, "field 'vCommentLayout'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another one
    // before it reaches doClick. Each listener in this method forwards the view to target.click,
    // which chooses the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_edit, "field 'vCommentEdit'");
    target.vCommentEdit = finder.castView(view, R.id.comment_edit, "field 'vCommentEdit'");
    view = finder.findRequiredView(source, R.id.comment_view, "field 'vShowComment' and method 'click'");
    target.vShowComment = finder.castView(view, R.id.comment_view, "field 'vShowComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_control_layout, "field 'vCommentControlLayout'");
    // vCommentControlLayout and vSendComment are declared as plain View, so the found view is
    // stored without a castView call.
    target.vCommentControlLayout = view;
    view = finder.findRequiredView(source, R.id.comment_send, "field 'vSendComment' and method 'click'");
    target.vSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_count_text, "field 'vCommentCountText'");
    target.vCommentCountText = finder.castView(view, R.id.comment_count_text, "field 'vCommentCountText'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.community_detail_ding, "field 'vDing'");
    target.vDing = finder.castView(view, R.id.community_detail_ding, "field 'vDing'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'vGallery'");
    target.vGallery = finder.castView(view, R.id.gallery, "field 'vGallery'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.switch_emj, "field 'vSwitchEmj'");
    target.vSwitchEmj = finder.castView(view, R.id.switch_emj, "field 'vSwitchEmj'");
    view = finder.findRequiredView(source, R.id.emj_viewpager, "field 'vEmjPager'");
    target.vEmjPager = finder.castView(view, R.id.emj_viewpager, "field 'vEmjPager'");
    view = finder.findRequiredView(source, R.id.collect_dynamic_image, "field 'vCollectDynamic' and method 'click'");
    target.vCollectDynamic = finder.castView(view, R.id.collect_dynamic_image, "field 'vCollectDynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // The back button, share menu, praise layout and comment-count image only get a listener. They
    // have no field in the activity, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shared_menu, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.community_detail_ding_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_count_image, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the thirteen fields are nulled. The click listeners stay on the views and still point at
   * the target. Once this has run, the activity's guards such as vCommentEdit == null treat the
   * screen as gone.
   */
  @Override public void unbind(T target) {
    target.vCommentLayout = null;
    target.vCommentEdit = null;
    target.vShowComment = null;
    target.vCommentControlLayout = null;
    target.vSendComment = null;
    target.vCommentCountText = null;
    target.tvTitle = null;
    target.vDing = null;
    target.vGallery = null;
    target.mWebView = null;
    target.vSwitchEmj = null;
    target.vEmjPager = null;
    target.vCollectDynamic = null;
  }
}
