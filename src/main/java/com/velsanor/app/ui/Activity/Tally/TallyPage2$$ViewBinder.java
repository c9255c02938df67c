/*
 * Connects TallyPage2's annotated fields and its click handler to the views of an inflated layout.
 * bind looks up each ID in source through the finder, casts the view to the field's declared type
 * and stores it on target. It then gives every clickable ID a debouncing listener that forwards to
 * target.click. unbind clears the same sixteen fields afterwards, so bind must have run first, and
 * the fragment must not read these fields once unbind has run.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

/**
 * Generic over T so that a subclass of TallyPage2 can reuse the same binding. Fields are written
 * directly on the target, so they must be non-private in the fragment.
 */
public class TallyPage2$$ViewBinder<T extends com.velsanor.app.ui.Activity.Tally.TallyPage2>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout lacking any of these IDs makes binding fail
     * with an exception instead of leaving a field null. The quoted description only feeds that
     * error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.increase_rate_option, "field 'vIncreaseRateOption'");
        target.vIncreaseRateOption = finder.castView(view, R.id.increase_rate_option, "field 'vIncreaseRateOption'");
        view = finder.findRequiredView(source, R.id.money_edit, "field 'etMoney'");
        target.etMoney = finder.castView(view, R.id.money_edit, "field 'etMoney'");
        view = finder.findRequiredView(source, R.id.rate_edit, "field 'etRate'");
        target.etRate = finder.castView(view, R.id.rate_edit, "field 'etRate'");
        view = finder.findRequiredView(source, R.id.invest_user_name, "field 'etInvestUserName'");
        target.etInvestUserName = finder.castView(view, R.id.invest_user_name, "field 'etInvestUserName'");
        // One view can be both a field and a click source: the same View reference is cast for the
        // field and then given a listener.
        view = finder.findRequiredView(source, R.id.tally_date, "field 'tvDate' and method 'click'");
        target.tvDate = finder.castView(view, R.id.tally_date, "field 'tvDate'");
        // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap on this
        // view reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.income_type, "field 'tvIncomeType' and method 'click'");
        target.tvIncomeType = finder.castView(view, R.id.income_type, "field 'tvIncomeType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.rate_layout, "field 'vRateLayout'");
        // The field is declared as plain View, so the found view is stored as is, without
        // castView.
        target.vRateLayout = view;
        view = finder.findRequiredView(source, R.id.is360, "field 'vYear360' and method 'click'");
        target.vYear360 = finder.castView(view, R.id.is360, "field 'vYear360'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.select_platfrom, "field 'tvPlatName' and method 'click'");
        target.tvPlatName = finder.castView(view, R.id.select_platfrom, "field 'tvPlatName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.interest_date_layout, "field 'vInterestDateLayout'");
        target.vInterestDateLayout = view;
        view = finder.findRequiredView(source, R.id.add_start_interest_day, "field 'vAddInterestDay'");
        target.vAddInterestDay = finder.castView(view, R.id.add_start_interest_day, "field 'vAddInterestDay'");
        view = finder.findRequiredView(source, R.id.interest_date, "field 'tvInterestDate' and method 'click'");
        target.tvInterestDate = finder.castView(view, R.id.interest_date, "field 'tvInterestDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.increase_rate, "field 'vIncreaseRate'");
        target.vIncreaseRate = finder.castView(view, R.id.increase_rate, "field 'vIncreaseRate'");
        view = finder.findRequiredView(source, R.id.base_rate_layout, "field 'vBaseRateLayout'");
        target.vBaseRateLayout = view;
        view = finder.findRequiredView(source, R.id.increase_rate_layout, "field 'vIncreaseRateLayout' and method 'click'");
        target.vIncreaseRateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // This view is bound only for its click. No field holds it, which is why unbind does not
        // mention it.
        view = finder.findRequiredView(source, R.id.addStartInterestLayout, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The save button is likewise click-only. Its taps pass through the debouncing listener
        // first, and TallyPage2 adds its own sendRequest guard on top of that.
        view = finder.findRequiredView(source, R.id.save, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Only the field references are cleared, while the listeners set in bind stay on the views.
     * Code that runs after unbind, such as a late network callback, sees these fields as null.
     */
    @Override public void unbind(T target) {
        target.vIncreaseRateOption = null;
        target.etMoney = null;
        target.etRate = null;
        target.etInvestUserName = null;
        target.tvDate = null;
        target.tvIncomeType = null;
        target.etRemark = null;
        target.vRateLayout = null;
        target.vYear360 = null;
        target.tvPlatName = null;
        target.vInterestDateLayout = null;
        target.vAddInterestDay = null;
        target.tvInterestDate = null;
        target.vIncreaseRate = null;
        target.vBaseRateLayout = null;
        target.vIncreaseRateLayout = null;
    }
}
