/*
 * Connects the fragment's fields and click handlers to the views of its inflated layout. bind
 * looks up each view by id through the Finder, casts it and stores it on the target, then attaches
 * click listeners that forward to the target's click and setSelectTypeView methods. unbind clears
 * the stored references, so the fields are only usable between the two calls.
 */
package com.velsanor.app.ui.Fragment.Community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.velsanor.app.R;

public class PublishDynamicActivity$$ViewBinder<T extends PublishDynamicActivity> implements ButterKnife.ViewBinder<T>{

    /**
     * Every lookup is required: ButterKnife's findRequiredView throws if the id is absent, and the
     * quoted text names the field or method in that error, so a layout missing any of these ids
     * fails during bind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
        target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
        view = (View) finder.findRequiredView(source, R.id.invest_group_image, "field 'vImage'");
        target.vImage = finder.castView(view, R.id.invest_group_image, "field 'vImage'");

        view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");

        view = (View) finder.findRequiredView(source, R.id.publish_title, "field 'vTitle'");
        target.vTitle = finder.castView(view, R.id.publish_title, "field 'vTitle'");
        view = (View) finder.findRequiredView(source, R.id.publish_content, "field 'vContent'");
        target.vContent = finder.castView(view, R.id.publish_content, "field 'vContent'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'vPager'");
        target.vPager = finder.castView(view, R.id.viewpager, "field 'vPager'");
        view = (View) finder.findRequiredView(source, R.id.image_info, "field 'vImageInfo'");
        target.vImageInfo = finder.castView(view, R.id.image_info, "field 'vImageInfo'");
        target.imagesLayout = (View) finder.findRequiredView(source, R.id.news_images_root, "field 'imagesLayout'");

        // This view is both stored and given a listener, so the field and the click handler share
        // one lookup. DebouncingOnClickListener drops a click that arrives while another debounced
        // click is being handled in the same frame, so a double tap does not submit twice.
        target.vPublishDynamic = (View) finder.findRequiredView(source, R.id.publish_dynamic, "field 'vPublishDynamic' and method 'click'");
        target.vPublishDynamic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.publish_dynamic_view, "field 'vPublishDynamicView'");
        target.vPublishDynamicView = finder.castView(view, R.id.publish_dynamic_view, "field 'vPublishDynamicView'");

        // Both type tabs route to setSelectTypeView. castParam casts the clicked View to
        // RoundTextView because that is the type the target method takes.
        view = (View) finder.findRequiredView(source, R.id.invest_group_type, "method 'setSelectTypeView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSelectTypeView(finder.<RoundTextView>castParam(v, "doClick", 0, "setSelectTypeView", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.exchange_type, "method 'setSelectTypeView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSelectTypeView(finder.<RoundTextView>castParam(v, "doClick", 0, "setSelectTypeView", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // The array order matters to the fragment: index 0 is the invest-group tab and index 1 the
        // exchange tab, and getSelectPosition and the draft cache store that index.
        target.mTypes = ButterKnife.Finder.arrayOf((RoundTextView) finder.findRequiredView(source, R.id.invest_group_type, "field 'mTypes'"),
                (RoundTextView) finder.findRequiredView(source, R.id.exchange_type, "field 'mTypes'"));
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.vRecycler = null;
        target.vImage = null;
        target.mWebView = null;
        target.vTitle = null;
        target.vContent = null;
        target.vPager = null;
        target.vImageInfo = null;
        target.imagesLayout = null;
        target.vPublishDynamic = null;
        target.vPublishDynamicView = null;
        target.mTypes = null;
    }
}
