/*
 * Looks up each view of the fund-trade form by id from the source, casts it into the matching
 * field of a BuyFundFragment, and wires the fund picker, date field and save button to the
 * target's click method through debounced listeners. bind must run after the layout exists,
 * because every lookup is required and the finder fails on a missing id. unbind clears the nine
 * view fields so the fragment no longer holds the views.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class BuyFundFragment$$ViewBinder<T extends BuyFundFragment> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = (View) finder.findRequiredView(source, R.id.remark, "field 'etRemark'");
		target.etRemark = finder.castView(view, R.id.remark, "field 'etRemark'");
		view = (View) finder.findRequiredView(source, R.id.fund_code, "field 'tvCode'");
		target.tvCode = finder.castView(view, R.id.fund_code, "field 'tvCode'");
		// This view is both a field and a click source, so its listener is set before the variable
		// is reused for the next lookup.
		view = (View) finder.findRequiredView(source, R.id.select_fund, "field 'tvFund' and method 'click'");
		target.tvFund = finder.castView(view, R.id.select_fund, "field 'tvFund'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.click(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
		target.tvMoney = finder.castView(view, R.id.money, "field 'tvMoney'");
		view = (View) finder.findRequiredView(source, R.id.rate, "field 'tvRate'");
		target.tvRate = finder.castView(view, R.id.rate, "field 'tvRate'");
		view = (View) finder.findRequiredView(source, R.id.date, "field 'tvDate' and method 'click'");
		target.tvDate = finder.castView(view, R.id.date, "field 'tvDate'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.click(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.value, "field 'tvValue'");
		target.tvValue = finder.castView(view, R.id.value, "field 'tvValue'");
		view = (View) finder.findRequiredView(source, R.id.result_date, "field 'tvResultDate'");
		target.tvResultDate = finder.castView(view, R.id.result_date, "field 'tvResultDate'");
		view = (View) finder.findRequiredView(source, R.id.rate_type_layout, "field 'vLimitTypelayout'");
		target.vLimitTypelayout = finder.castView(view, R.id.rate_type_layout, "field 'vLimitTypelayout'");
		// The save button is not kept in a field; only its click is wired.
		view = (View) finder.findRequiredView(source, R.id.save, "method 'click'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.click(p0);
			}
		});
	}

	/**
	 * Only the fields are nulled; the listeners set in bind are not removed from the views.
	 */
	@Override
	public void unbind(T target)
	{
		target.etRemark = null;
		target.tvCode = null;
		target.tvFund = null;
		target.tvMoney = null;
		target.tvRate = null;
		target.tvDate = null;
		target.tvValue = null;
		target.tvResultDate = null;
		target.vLimitTypelayout = null;
	}
}
