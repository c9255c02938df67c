/*
 * Looks up this fragment's views in the source by resource id, stores four of them in the target's
 * fields (the avatar image and the name, mobile and email inputs), and attaches a debounced click
 * listener to nine views. Every listener forwards to target.onClick, which chooses the action by
 * view id, so binding and behaviour meet only there. unbind clears the four stored fields; the
 * listeners set here are left on the views.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.EditTextExtension;

/**
 * Has one binder per fragment class and acts on the target instance passed in.
 */
public class UserDetailManagerFragment$$ViewBinder<T extends UserDetailManagerFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for each lookup, so each block must cast or wire the view it just
    // found before the next lookup replaces it.
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.user_image, "field 'vUserImage'");
    target.vUserImage = finder.castView(view, R.id.user_image, "field 'vUserImage'");
    // The name, mobile and email views are both stored as fields and made clickable, so they need
    // a cast and a listener.
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName' and method 'onClick'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_mobile, "field 'userMobile' and method 'onClick'");
    target.userMobile = finder.castView(view, R.id.user_mobile, "field 'userMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_email, "field 'userEmail' and method 'onClick'");
    target.userEmail = finder.castView(view, R.id.user_email, "field 'userEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views are only found to attach listeners and are not kept in fields.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_image_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_pass, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_receive_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields set in bind, so the fragment holds no views after its view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.vUserImage = null;
    target.userName = null;
    target.userMobile = null;
    target.userEmail = null;
  }
}
