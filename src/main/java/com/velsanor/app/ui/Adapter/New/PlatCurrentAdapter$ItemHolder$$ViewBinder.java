/*
 * Binds and releases the seven annotated view fields of a PlatCurrentAdapter.ItemHolder. bind
 * looks up each view by its id in the given source and casts it to the field's type. unbind clears
 * all seven fields again. ItemHolder's constructor starts the binding through ButterKnife.bind
 * with its itemView as source.
 */
package com.velsanor.app.ui.Adapter.New;

import android.view.View;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class PlatCurrentAdapter$ItemHolder$$ViewBinder<T extends PlatCurrentAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the description string when the id is
        // absent, so every id here has to exist in the row layout passed as source.
        view = finder.findRequiredView(source, R.id.plat_img, "field 'platImg'");
        target.platImg = finder.castView(view, R.id.plat_img, "field 'platImg'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.leanDate, "field 'leanDate'");
        target.leanDate = finder.castView(view, R.id.leanDate, "field 'leanDate'");
        view = finder.findRequiredView(source, R.id.refundType, "field 'refundType'");
        target.refundType = finder.castView(view, R.id.refundType, "field 'refundType'");
        view = finder.findRequiredView(source, R.id.yesterdayIncome, "field 'yesterdayIncome'");
        target.yesterdayIncome = finder.castView(view, R.id.yesterdayIncome, "field 'yesterdayIncome'");
        view = finder.findRequiredView(source, R.id.yearRate, "field 'yearRate'");
        target.yearRate = finder.castView(view, R.id.yearRate, "field 'yearRate'");
        view = finder.findRequiredView(source, R.id.already_refund_img, "field 'ivAlredayRefund'");
        target.ivAlredayRefund = finder.castView(view, R.id.already_refund_img, "field 'ivAlredayRefund'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the holder's references to the row's views after
        // unbinding.
        target.platImg = null;
        target.money = null;
        target.leanDate = null;
        target.refundType = null;
        target.yesterdayIncome = null;
        target.yearRate = null;
        target.ivAlredayRefund = null;
    }
}
