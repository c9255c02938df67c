/*
 * Connects each view in the detail screen's layout to the matching field of a PlatDetailActivity
 * and routes its taps to the activity's click or onClick handler. bind looks up every id in the
 * given source through the Finder. Where the field's type is narrower than View it casts the view,
 * then stores it on the target, and for clickable ids it installs a debounced listener that
 * forwards the tapped view. unbind must come after bind; it clears the same fields so the activity
 * no longer holds its views, but it leaves the listeners on the views.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

// Generated code from Butter Knife. Do not modify!
public class PlatDetailActivity$$ViewBinder<T extends PlatDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound one after another, and the first id missing from source makes findRequiredView
   * throw with the quoted description. A layout lacking any of these ids therefore fails here, not
   * later as a null field. Each description names the field and methods that need the view, so the
   * error points at them. target is final because every listener below captures it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after each lookup it holds the view just found, which
    // is also the view the following listener is attached to.
    View view;
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'vCommentLayout' and method 'click'");
    // vCommentLayout is declared as a plain View, so it is stored without castView.
    target.vCommentLayout = view;
    // Taps on the open comment area go to click, whose comment_layout branch disables the edit
    // text, hides the keyboard and shows the compact comment bar again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_edit, "field 'vCommentEdit'");
    // castView checks the found view against the field type, EditText here, and throws with the
    // description if the view is of another class.
    target.vCommentEdit = finder.castView(view, R.id.comment_edit, "field 'vCommentEdit'");
    view = finder.findRequiredView(source, R.id.comment_view, "field 'vShowComment' and method 'click'");
    target.vShowComment = finder.castView(view, R.id.comment_view, "field 'vShowComment'");
    // comment_view opens the comment input through click, which first sends a user with no login
    // to the login screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_control_layout, "field 'vCommentControlLayout'");
    target.vCommentControlLayout = view;
    // vSendComment is a plain View field; it is also the anchor the activity uses for hint popups.
    view = finder.findRequiredView(source, R.id.comment_send, "field 'vSendComment' and method 'click'");
    target.vSendComment = view;
    // comment_send goes to click, which empties the edit text and then reuses the comment_layout
    // branch to close the input.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // The fields from here to actionBarTitle get no listener; the activity only writes text to
    // them or hands them to the keyboard and panel helpers.
    view = finder.findRequiredView(source, R.id.comment_count_text, "field 'vCommentCountText'");
    target.vCommentCountText = finder.castView(view, R.id.comment_count_text, "field 'vCommentCountText'");
    view = finder.findRequiredView(source, R.id.panel_root, "field 'mPanelRoot'");
    // The cast must yield a KPSwitchPanelLinearLayout, because onCreate passes mPanelRoot to
    // KeyboardUtil and KPSwitchConflictUtil.
    target.mPanelRoot = finder.castView(view, R.id.panel_root, "field 'mPanelRoot'");
    view = finder.findRequiredView(source, R.id.switch_emj, "field 'vSwitchEmj'");
    target.vSwitchEmj = finder.castView(view, R.id.switch_emj, "field 'vSwitchEmj'");
    view = finder.findRequiredView(source, R.id.emj_viewpager, "field 'vEmjPager'");
    target.vEmjPager = finder.castView(view, R.id.emj_viewpager, "field 'vEmjPager'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = finder.castView(view, R.id.action_bar_title, "field 'actionBarTitle'");
    view = finder.findRequiredView(source, R.id.plat_info1, "field 'platinfo1'");
    // platinfo1 to platinfo3 receive the average rate, limit time and attention count in
    // loadPlatDetailSuccess.
    target.platinfo1 = finder.castView(view, R.id.plat_info1, "field 'platinfo1'");
    // layout1 to layout3 route to onClick, not click. onClick shows a popup only for a view whose
    // tag is a String, and the activity sets tags only on the info fields.
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onClick'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plat_info2, "field 'platinfo2'");
    target.platinfo2 = finder.castView(view, R.id.plat_info2, "field 'platinfo2'");
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onClick'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plat_info3, "field 'platinfo3'");
    target.platinfo3 = finder.castView(view, R.id.plat_info3, "field 'platinfo3'");
    view = finder.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onClick'");
    target.layout3 = finder.castView(view, R.id.layout3, "field 'layout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Each info field is an EditTextExtension whose text and tag the activity sets to the same
    // value. A tap on one therefore shows that value in a popup through onClick.
    view = finder.findRequiredView(source, R.id._info1, "field 'info1' and method 'onClick'");
    target.info1 = finder.castView(view, R.id._info1, "field 'info1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info2, "field 'info2' and method 'onClick'");
    target.info2 = finder.castView(view, R.id._info2, "field 'info2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info3, "field 'info3' and method 'onClick'");
    target.info3 = finder.castView(view, R.id._info3, "field 'info3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info4, "field 'info4' and method 'onClick'");
    target.info4 = finder.castView(view, R.id._info4, "field 'info4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info5, "field 'info5' and method 'onClick'");
    target.info5 = finder.castView(view, R.id._info5, "field 'info5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The bindings go from info5 straight to info7, matching the fields the activity declares.
    view = finder.findRequiredView(source, R.id._info7, "field 'info7' and method 'onClick'");
    target.info7 = finder.castView(view, R.id._info7, "field 'info7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info8, "field 'info8' and method 'onClick'");
    target.info8 = finder.castView(view, R.id._info8, "field 'info8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info9, "field 'info9' and method 'onClick'");
    target.info9 = finder.castView(view, R.id._info9, "field 'info9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // info7 to info13 hold rate, investment and guarantee values, filled in that order by
    // loadPlatDetailSuccess.
    view = finder.findRequiredView(source, R.id._info10, "field 'info10' and method 'onClick'");
    target.info10 = finder.castView(view, R.id._info10, "field 'info10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info11, "field 'info11' and method 'onClick'");
    target.info11 = finder.castView(view, R.id._info11, "field 'info11'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info12, "field 'info12' and method 'onClick'");
    target.info12 = finder.castView(view, R.id._info12, "field 'info12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info13, "field 'info13' and method 'onClick'");
    target.info13 = finder.castView(view, R.id._info13, "field 'info13'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // info20 to info23 take the company name, corporate, company type and ICP record values.
    view = finder.findRequiredView(source, R.id._info20, "field 'info20' and method 'onClick'");
    target.info20 = finder.castView(view, R.id._info20, "field 'info20'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info21, "field 'info21' and method 'onClick'");
    target.info21 = finder.castView(view, R.id._info21, "field 'info21'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info22, "field 'info22' and method 'onClick'");
    target.info22 = finder.castView(view, R.id._info22, "field 'info22'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info23, "field 'info23' and method 'onClick'");
    target.info23 = finder.castView(view, R.id._info23, "field 'info23'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // info30 to info34 take the management, recharge, withdrawal, VIP and transfer fee values.
    view = finder.findRequiredView(source, R.id._info30, "field 'info30' and method 'onClick'");
    target.info30 = finder.castView(view, R.id._info30, "field 'info30'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info31, "field 'info31' and method 'onClick'");
    target.info31 = finder.castView(view, R.id._info31, "field 'info31'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info32, "field 'info32' and method 'onClick'");
    target.info32 = finder.castView(view, R.id._info32, "field 'info32'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info33, "field 'info33' and method 'onClick'");
    target.info33 = finder.castView(view, R.id._info33, "field 'info33'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info34, "field 'info34' and method 'onClick'");
    target.info34 = finder.castView(view, R.id._info34, "field 'info34'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // info40 to info44 take the address, 400 phone, company phone, fax and service email values.
    view = finder.findRequiredView(source, R.id._info40, "field 'info40' and method 'onClick'");
    target.info40 = finder.castView(view, R.id._info40, "field 'info40'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info41, "field 'info41' and method 'onClick'");
    target.info41 = finder.castView(view, R.id._info41, "field 'info41'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info42, "field 'info42' and method 'onClick'");
    target.info42 = finder.castView(view, R.id._info42, "field 'info42'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info43, "field 'info43' and method 'onClick'");
    target.info43 = finder.castView(view, R.id._info43, "field 'info43'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._info44, "field 'info44' and method 'onClick'");
    target.info44 = finder.castView(view, R.id._info44, "field 'info44'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The image grid and gallery get no click listener here; taps on a grid image reach the
    // adapter set in onCreate, which opens the gallery at that index.
    view = finder.findRequiredView(source, R.id.grid_image_layout, "field 'vGridImgLayout'");
    target.vGridImgLayout = finder.castView(view, R.id.grid_image_layout, "field 'vGridImgLayout'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'vGallery'");
    target.vGallery = finder.castView(view, R.id.gallery, "field 'vGallery'");
    // action_bar_back has no field, only a listener. One tap calls click and then onClick, in that
    // order, and the action_bar_back case in each of them calls finish.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click' and method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
        target.onClick(p0);
      }
    });
    // hot_comment has no field; click has no case for its id, so its tap passes through the switch
    // without effect.
    view = finder.findRequiredView(source, R.id.hot_comment, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // to_search has no field; click opens the community search with the platform name when a
    // platform was loaded.
    view = finder.findRequiredView(source, R.id.to_search, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned, in the same order. action_bar_back, hot_comment and
   * to_search had no field, so they have nothing to clear. After this, code that reads a field
   * sees null, which is what loadPlatDetailSuccess tests with vSendComment.
   */
  @Override public void unbind(T target) {
    target.vCommentLayout = null;
    target.vCommentEdit = null;
    target.vShowComment = null;
    target.vCommentControlLayout = null;
    target.vSendComment = null;
    target.vCommentCountText = null;
    target.mPanelRoot = null;
    target.vSwitchEmj = null;
    target.vEmjPager = null;
    target.actionBarTitle = null;
    target.platinfo1 = null;
    target.layout1 = null;
    target.platinfo2 = null;
    target.layout2 = null;
    target.platinfo3 = null;
    target.layout3 = null;
    target.info1 = null;
    target.info2 = null;
    target.info3 = null;
    target.info4 = null;
    target.info5 = null;
    target.info7 = null;
    target.info8 = null;
    target.info9 = null;
    target.info10 = null;
    target.info11 = null;
    target.info12 = null;
    target.info13 = null;
    target.info20 = null;
    target.info21 = null;
    target.info22 = null;
    target.info23 = null;
    target.info30 = null;
    target.info31 = null;
    target.info32 = null;
    target.info33 = null;
    target.info34 = null;
    target.info40 = null;
    target.info41 = null;
    target.info42 = null;
    target.info43 = null;
    target.info44 = null;
    target.vGridImgLayout = null;
    target.vGallery = null;
  }
}
