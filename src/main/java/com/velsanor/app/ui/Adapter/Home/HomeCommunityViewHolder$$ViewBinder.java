/*
 * Wires the views shared by every community row to the holder's fields and routes taps to its
 * handlers. Each view is looked up by id and the lookup fails when the layout lacks it, so every
 * row layout must contain all of these ids. Taps go through debouncing listeners, which drop
 * repeat taps that arrive in quick succession. unbind only clears the fields; the listeners stay
 * on the views.
 */
package com.velsanor.app.ui.Adapter.Home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class HomeCommunityViewHolder$$ViewBinder<T extends HomeCommunityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The avatar gets both a field and a listener, so the same view reference is reused for
        // setOnClickListener right after the cast.
        view = finder.findRequiredView(source, R.id.user_image, "field 'vImage' and method 'clickUserImage'");
        target.vImage = finder.castView(view, R.id.user_image, "field 'vImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUserImage(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_name, "field 'vName'");
        target.vName = finder.castView(view, R.id.user_name, "field 'vName'");
        view = finder.findRequiredView(source, R.id.tiezi_time, "field 'vTime'");
        target.vTime = finder.castView(view, R.id.tiezi_time, "field 'vTime'");
        view = finder.findRequiredView(source, R.id.user_level_img, "field 'vLevel'");
        target.vLevel = finder.castView(view, R.id.user_level_img, "field 'vLevel'");
        view = finder.findRequiredView(source, R.id.user_year_rote, "field 'vYearRote'");
        target.vYearRote = finder.castView(view, R.id.user_year_rote, "field 'vYearRote'");
        view = finder.findRequiredView(source, R.id.tiezi_title, "field 'vTitle'");
        target.vTitle = finder.castView(view, R.id.tiezi_title, "field 'vTitle'");
        view = finder.findRequiredView(source, R.id.tiezi_content, "field 'vContent'");
        target.vContent = finder.castView(view, R.id.tiezi_content, "field 'vContent'");
        // The share and comment counters both call clickBottomTool, which tells them apart by view
        // id.
        view = finder.findRequiredView(source, R.id.community_item_shared_view, "field 'vSharedView' and method 'clickBottomTool'");
        target.vSharedView = finder.castView(view, R.id.community_item_shared_view, "field 'vSharedView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBottomTool(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.community_item_comment_view, "field 'vCommentView' and method 'clickBottomTool'");
        target.vCommentView = finder.castView(view, R.id.community_item_comment_view, "field 'vCommentView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBottomTool(p0);
            }
        });
        // The ding counter is only a field. Its taps are taken by the surrounding ding layout
        // bound below, since the holder disables the counter itself.
        view = finder.findRequiredView(source, R.id.community_item_ding_view, "field 'vDingView'");
        target.vDingView = finder.castView(view, R.id.community_item_ding_view, "field 'vDingView'");
        // The root layout has no field. A tap runs clickItem and then clickBottomTool, whose
        // switch has no case for this id, so only the item listener reacts.
        view = finder.findRequiredView(source, R.id.dynamic_root_layout, "method 'clickItem' and method 'clickBottomTool'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem(p0);
                target.clickBottomTool(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.community_item_ding_layout, "method 'clickBottomTool'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBottomTool(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Subclass binders call this through super.unbind before clearing their own image fields.
        target.vImage = null;
        target.vName = null;
        target.vTime = null;
        target.vLevel = null;
        target.vYearRote = null;
        target.vTitle = null;
        target.vContent = null;
        target.vSharedView = null;
        target.vCommentView = null;
        target.vDingView = null;
    }
}
