/*
 * Binds PlatFundDetailFragment's views with ButterKnife. bind looks up each id in the source,
 * casts the view to the field's declared type and stores it on the target. It then puts a
 * debounced click listener on the back button that forwards to the fragment's click method. unbind
 * clears the same seventeen view fields. The fragment relies on that: its network callback returns
 * early once vTab is null.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Discover;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.view.SimpleTabLayout;
import com.zennolio.library.view.view.ImageTextView;

public class PlatFundDetailFragment$$ViewBinder<T extends PlatFundDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'vTab'");
    target.vTab = (SimpleTabLayout) finder.castView(view, R.id.tabs, "field 'vTab'");
    view = finder.findRequiredView(source, R.id.plat_fund_detail_viewpager, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view, R.id.plat_fund_detail_viewpager, "field 'vp'");
    view = finder.findRequiredView(source, R.id.plat_detail_layout, "field 'vPlatDetail'");
    // vPlatDetail is declared as a plain View, so the found view is stored without a cast.
    target.vPlatDetail = view;
    view = finder.findRequiredView(source, R.id.detail_view, "field 'vDetailView'");
    target.vDetailView = (InvestDetailView) finder.castView(view, R.id.detail_view, "field 'vDetailView'");
    view = finder.findRequiredView(source, R.id.plat_img, "field 'platImg'");
    target.platImg = (ImageTextView) finder.castView(view, R.id.plat_img, "field 'platImg'");
    view = finder.findRequiredView(source, R.id.text1, "field 'tv1'");
    target.tv1 = (TextView) finder.castView(view, R.id.text1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'tv2'");
    target.tv2 = (TextView) finder.castView(view, R.id.text2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.text3, "field 'tv3'");
    target.tv3 = (TextView) finder.castView(view, R.id.text3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.text4, "field 'tv4'");
    target.tv4 = (TextView) finder.castView(view, R.id.text4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.text5, "field 'tv5'");
    target.tv5 = (TextView) finder.castView(view, R.id.text5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.text6, "field 'tv6'");
    target.tv6 = (TextView) finder.castView(view, R.id.text6, "field 'tv6'");
    view = finder.findRequiredView(source, R.id.text7, "field 'tv7'");
    target.tv7 = (TextView) finder.castView(view, R.id.text7, "field 'tv7'");
    view = finder.findRequiredView(source, R.id.text8, "field 'tv8'");
    target.tv8 = (TextView) finder.castView(view, R.id.text8, "field 'tv8'");
    view = finder.findRequiredView(source, R.id.text9, "field 'tv9'");
    target.tv9 = (TextView) finder.castView(view, R.id.text9, "field 'tv9'");
    view = finder.findRequiredView(source, R.id.table1, "field 'table1'");
    target.table1 = (TextView) finder.castView(view, R.id.table1, "field 'table1'");
    view = finder.findRequiredView(source, R.id.table2, "field 'table2'");
    target.table2 = (TextView) finder.castView(view, R.id.table2, "field 'table2'");
    view = finder.findRequiredView(source, R.id.table3, "field 'table3'");
    target.table3 = (TextView) finder.castView(view, R.id.table3, "field 'table3'");
    // The back button is looked up only to receive a listener and is never stored in a field.
    // DebouncingOnClickListener filters rapid repeat taps before they reach doClick.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.vTab = null;
    target.vp = null;
    target.vPlatDetail = null;
    target.vDetailView = null;
    target.platImg = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.table1 = null;
    target.table2 = null;
    target.table3 = null;
  }
}
