/*
 * Wires the search fragment's views and click handlers. bind looks up each required view in
 * source, casts it to the type of the matching field and stores it on target. Five of the views
 * also get a debouncing listener that forwards the click to target.click, which tells them apart
 * by view id. unbind clears the same fields so the fragment holds no view references once its view
 * is gone.
 */
package com.velsanor.app.ui.Fragment.Community.Search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class CommunitySearchFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.Community.Search.CommunitySearchFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted field or method when the id is
     * absent, so every id here must exist in the inflated layout. The quoted strings only feed
     * that message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_user_layout, "field 'vUserLayout'");
        target.vUserLayout = finder.castView(view, R.id.search_user_layout, "field 'vUserLayout'");
        view = finder.findRequiredView(source, R.id.search_news_layout, "field 'vNewsLayout'");
        target.vNewsLayout = finder.castView(view, R.id.search_news_layout, "field 'vNewsLayout'");
        view = finder.findRequiredView(source, R.id.search_tiezi_layout, "field 'vDynamicLayout'");
        target.vDynamicLayout = finder.castView(view, R.id.search_tiezi_layout, "field 'vDynamicLayout'");
        view = finder.findRequiredView(source, R.id.search_invest_group_layout, "field 'vInvestGroupLayout'");
        target.vInvestGroupLayout = finder.castView(view, R.id.search_invest_group_layout, "field 'vInvestGroupLayout'");
        // This view carries both a field and a click handler, so the message names both. The same
        // view object is cast for the field and given the listener.
        view = finder.findRequiredView(source, R.id.see_other_users, "field 'vSeeOtherUser' and method 'click'");
        target.vSeeOtherUser = finder.castView(view, R.id.see_other_users, "field 'vSeeOtherUser'");
        // DebouncingOnClickListener ignores further clicks until a re-enable step, posted to the
        // view, has run, so a fast double tap does not call click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.see_other_news, "field 'vSeeOtherNews' and method 'click'");
        target.vSeeOtherNews = finder.castView(view, R.id.see_other_news, "field 'vSeeOtherNews'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.see_other_invest_group, "field 'vSeeOtherInvestGroup' and method 'click'");
        target.vSeeOtherInvestGroup = finder.castView(view, R.id.see_other_invest_group, "field 'vSeeOtherInvestGroup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.see_other_tiezi, "field 'vSeeOtherDynamic' and method 'click'");
        target.vSeeOtherDynamic = finder.castView(view, R.id.see_other_tiezi, "field 'vSeeOtherDynamic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.community_search_edit, "field 'vSearchEdit'");
        target.vSearchEdit = finder.castView(view, R.id.community_search_edit, "field 'vSearchEdit'");
        // The two layout fields are declared as plain View, so the found view is stored without a
        // cast.
        view = finder.findRequiredView(source, R.id.search_result_layout, "field 'vSearchResultLayout'");
        target.vSearchResultLayout = view;
        view = finder.findRequiredView(source, R.id.search_guide_layout, "field 'vSearchGuideLayout'");
        target.vSearchGuideLayout = view;
        view = finder.findRequiredView(source, R.id.search_scroll_layout, "field 'vScrollView'");
        target.vScrollView = finder.castView(view, R.id.search_scroll_layout, "field 'vScrollView'");
        // The cancel button has a click handler but no field, which is why unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.cancel_search, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Nulls exactly the twelve fields bind assigned; the listeners set in bind stay on their
     * views.
     */
    @Override public void unbind(T target) {
        target.vUserLayout = null;
        target.vNewsLayout = null;
        target.vDynamicLayout = null;
        target.vInvestGroupLayout = null;
        target.vSeeOtherUser = null;
        target.vSeeOtherNews = null;
        target.vSeeOtherInvestGroup = null;
        target.vSeeOtherDynamic = null;
        target.vSearchEdit = null;
        target.vSearchResultLayout = null;
        target.vSearchGuideLayout = null;
        target.vScrollView = null;
    }
}
