/*
 * Binds the views and click handlers that UserDetailFragment declares with @Bind and @OnClick, so
 * the fragment can use its view fields and get taps. ButterKnife.bind(this, mRootView) in the
 * fragment's setViewData runs bind, which fills twelve view fields from the inflated layout. It
 * then attaches a listener to thirteen clickable ids, and each listener forwards to the fragment's
 * single click(View) method. ButterKnife.unbind(this) in onDestroyView runs unbind, which clears
 * those twelve fields.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.MessageView;
import com.zennolio.library.view.view.EditTextExtension;
import com.zennolio.library.view.view.ImageTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound T extends UserDetailFragment, so this binder also serves subclasses and can write the
 * fragment's package-private fields directly.
 */
public class UserDetailFragment$$ViewBinder<T extends UserDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each assignment below must read view before the
    // next findRequiredView overwrites it.
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted string names
    // the member in that error. castView then casts to the field's declared type, so a layout view
    // of the wrong class fails here at bind time rather than on later use.
    view = finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_integral, "field 'userIntegral'");
    target.userIntegral = finder.castView(view, R.id.user_integral, "field 'userIntegral'");
    view = finder.findRequiredView(source, R.id.user_grow_value, "field 'userGrowValue'");
    target.userGrowValue = finder.castView(view, R.id.user_grow_value, "field 'userGrowValue'");
    view = finder.findRequiredView(source, R.id.user_signin_info, "field 'vSigninInfo'");
    target.vSigninInfo = finder.castView(view, R.id.user_signin_info, "field 'vSigninInfo'");
    view = finder.findRequiredView(source, R.id.attention_info, "field 'vAttentionView'");
    target.vAttentionView = finder.castView(view, R.id.attention_info, "field 'vAttentionView'");
    view = finder.findRequiredView(source, R.id.fans_info, "field 'vFansView'");
    target.vFansView = finder.castView(view, R.id.fans_info, "field 'vFansView'");
    view = finder.findRequiredView(source, R.id.collect_info, "field 'vCollectView'");
    target.vCollectView = finder.castView(view, R.id.collect_info, "field 'vCollectView'");
    view = finder.findRequiredView(source, R.id.new_attention_hint, "field 'vNewAttentionHint'");
    target.vNewAttentionHint = finder.castView(view, R.id.new_attention_hint, "field 'vNewAttentionHint'");
    view = finder.findRequiredView(source, R.id.new_fans_hint, "field 'vNewFansHint'");
    target.vNewFansHint = finder.castView(view, R.id.new_fans_hint, "field 'vNewFansHint'");
    view = finder.findRequiredView(source, R.id.new_collect_hint, "field 'vNewCollectHint'");
    // vNewCollectHint is declared as a plain View in the fragment, so the found view is assigned
    // without a castView call.
    target.vNewCollectHint = view;
    view = finder.findRequiredView(source, R.id.message_view, "field 'vMsg'");
    target.vMsg = finder.castView(view, R.id.message_view, "field 'vMsg'");
    // The remaining ids all route to the same target.click, which tells them apart by switching on
    // p0.getId(). Adding a clickable id means listing it in the fragment's @OnClick and giving it
    // a case there.
    view = finder.findRequiredView(source, R.id.user_detail, "method 'click'");
    // DebouncingOnClickListener calls doClick only when the tap is not a rapid repeat, so a double
    // tap does not open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.prop_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.signin_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_detail_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attention_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fans_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shared_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Every one of these lookups is required, so a layout without setting_layout or any other
    // listed id makes bind throw before the fragment finishes setup.
    view = finder.findRequiredView(source, R.id.setting_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listeners set in bind stay on their views, which
   * still hold a reference to target through the anonymous classes.
   */
  @Override
  public void unbind(T target) {
    // After these nulls, the fragment's callbacks see userIntegral or vSigninInfo as null and
    // return early instead of touching detached views.
    target.userImage = null;
    target.userName = null;
    target.userIntegral = null;
    target.userGrowValue = null;
    target.vSigninInfo = null;
    target.vAttentionView = null;
    target.vFansView = null;
    target.vCollectView = null;
    target.vNewAttentionHint = null;
    target.vNewFansHint = null;
    target.vNewCollectHint = null;
    target.vMsg = null;
  }
}
