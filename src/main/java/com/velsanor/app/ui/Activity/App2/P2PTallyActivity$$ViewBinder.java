/*
 * Connects the tally screen's fields and click handlers to the views of its layout. bind runs once
 * per layout: for each resource id it looks the view up in the source, casts it to the field's
 * declared type and stores it on the target. For twelve ids it also attaches a click listener, and
 * every one of these forwards to the same target.click method, which then branches on the view id.
 * unbind reverses only the field half: it clears the stored references, and the listeners stay on
 * the views.
 */
package com.velsanor.app.ui.Activity.App2;

import android.view.View;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class P2PTallyActivity$$ViewBinder<T extends com.velsanor.app.ui.Activity.App2.P2PTallyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each lookup is used right away to fill
        // a field, attach a listener, or both.
        View view;
        // findRequiredView fails with an error when the id is absent from the layout. The quoted
        // text names the field, or the field and method, so that error says which binding broke.
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'vTitle'");
        target.vTitle = finder.castView(view, R.id.action_bar_title, "field 'vTitle'");
        view = finder.findRequiredView(source, R.id.rate_option_layout, "field 'rateOptionLayout'");
        target.rateOptionLayout = finder.castView(view, R.id.rate_option_layout, "field 'rateOptionLayout'");
        view = finder.findRequiredView(source, R.id.refund_status_option_layout, "field 'refundStatusLayout'");
        target.refundStatusLayout = finder.castView(view, R.id.refund_status_option_layout, "field 'refundStatusLayout'");
        view = finder.findRequiredView(source, R.id.limit_option_layout, "field 'limitOptionLayout'");
        target.limitOptionLayout = finder.castView(view, R.id.limit_option_layout, "field 'limitOptionLayout'");
        view = finder.findRequiredView(source, R.id.money_edit, "field 'etMoney'");
        target.etMoney = finder.castView(view, R.id.money_edit, "field 'etMoney'");
        view = finder.findRequiredView(source, R.id.rate_edit, "field 'etRate'");
        target.etRate = finder.castView(view, R.id.rate_edit, "field 'etRate'");
        view = finder.findRequiredView(source, R.id.invest_award_edit, "field 'etInvestAward'");
        target.etInvestAward = finder.castView(view, R.id.invest_award_edit, "field 'etInvestAward'");
        view = finder.findRequiredView(source, R.id.invest_manager_fee, "field 'etInvestManagerFee'");
        target.etInvestManagerFee = finder.castView(view, R.id.invest_manager_fee, "field 'etInvestManagerFee'");
        view = finder.findRequiredView(source, R.id.cashBack, "field 'etCashBack'");
        target.etCashBack = finder.castView(view, R.id.cashBack, "field 'etCashBack'");
        view = finder.findRequiredView(source, R.id.deductCash, "field 'etDeductCash'");
        target.etDeductCash = finder.castView(view, R.id.deductCash, "field 'etDeductCash'");
        view = finder.findRequiredView(source, R.id.invest_user_name, "field 'etInvestUserName'");
        target.etInvestUserName = finder.castView(view, R.id.invest_user_name, "field 'etInvestUserName'");
        view = finder.findRequiredView(source, R.id.limit_date, "field 'etLimitDate'");
        target.etLimitDate = finder.castView(view, R.id.limit_date, "field 'etLimitDate'");
        // For this id the description covers a field and the click method, because the view is
        // both stored and made clickable.
        view = finder.findRequiredView(source, R.id.tally_date, "field 'tvTallyDate' and method 'click'");
        target.tvTallyDate = finder.castView(view, R.id.tally_date, "field 'tvTallyDate'");
        // DebouncingOnClickListener drops clicks that come in right after an earlier one. This
        // keeps quick double taps from opening the date dialog twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.refund_type, "field 'tvRefundType' and method 'click'");
        target.tvRefundType = finder.castView(view, R.id.refund_type, "field 'tvRefundType'");
        // Refund type uses the same debounced forwarding. The activity opens its action sheet from
        // click.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        // The three switch views keep their own selected state. Only their parent rows
        // (is360Layout, is30Layot, addStartInterestLayout) get click listeners below.
        view = finder.findRequiredView(source, R.id.is360, "field 'vYear360'");
        target.vYear360 = finder.castView(view, R.id.is360, "field 'vYear360'");
        view = finder.findRequiredView(source, R.id.is30, "field 'vMonth30'");
        target.vMonth30 = finder.castView(view, R.id.is30, "field 'vMonth30'");
        view = finder.findRequiredView(source, R.id.add_start_interest_day, "field 'vAddInterestDay'");
        target.vAddInterestDay = finder.castView(view, R.id.add_start_interest_day, "field 'vAddInterestDay'");
        view = finder.findRequiredView(source, R.id.remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.select_platfrom, "field 'tvPlatName' and method 'click'");
        target.tvPlatName = finder.castView(view, R.id.select_platfrom, "field 'tvPlatName'");
        // The platform selector is debounced like the others. Without that, a double tap could
        // open the selection fragment twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.interest_date_layout, "field 'vInterestDateLayout'");
        // The field's type is plain View, so the found view is assigned directly with no cast.
        target.vInterestDateLayout = view;
        view = finder.findRequiredView(source, R.id.interest_date, "field 'tvInterestDate' and method 'click'");
        target.tvInterestDate = finder.castView(view, R.id.interest_date, "field 'tvInterestDate'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        // Like the interest date layout, this container is a plain View. The activity animates its
        // height.
        view = finder.findRequiredView(source, R.id.day_other_layout, "field 'vDayOtherLayout'");
        target.vDayOtherLayout = view;
        view = finder.findRequiredView(source, R.id.month_refund_day, "field 'etMonthRefundDay'");
        target.etMonthRefundDay = finder.castView(view, R.id.month_refund_day, "field 'etMonthRefundDay'");
        view = finder.findRequiredView(source, R.id.end_date, "field 'tvEndDate' and method 'click'");
        target.tvEndDate = finder.castView(view, R.id.end_date, "field 'tvEndDate'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        // This and the ids after it have no field. They are looked up only to attach the click
        // forwarder, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.is360Layout, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.is30Layot, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        // Review and save share one handler in the activity. It tells them apart by id to decide
        // whether the request previews or stores the record.
        view = finder.findRequiredView(source, R.id.review, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.save, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.addStartInterestLayout, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        // The history row's click is refused by the activity until a platform has been chosen.
        view = finder.findRequiredView(source, R.id.show_history, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
    }

    /**
     * Clears each of the 24 bound fields. The activity's loadSuccess checks vYear360 for null to
     * notice that a late network reply came after this ran.
     */
    @Override
    public void unbind(T target) {
        target.vTitle = null;
        target.rateOptionLayout = null;
        target.refundStatusLayout = null;
        target.limitOptionLayout = null;
        target.etMoney = null;
        target.etRate = null;
        target.etInvestAward = null;
        target.etInvestManagerFee = null;
        target.etCashBack = null;
        target.etDeductCash = null;
        target.etInvestUserName = null;
        target.etLimitDate = null;
        target.tvTallyDate = null;
        target.tvRefundType = null;
        target.vYear360 = null;
        target.vMonth30 = null;
        target.vAddInterestDay = null;
        target.etRemark = null;
        target.tvPlatName = null;
        target.vInterestDateLayout = null;
        target.tvInterestDate = null;
        target.vDayOtherLayout = null;
        target.etMonthRefundDay = null;
        target.tvEndDate = null;
    }
}
