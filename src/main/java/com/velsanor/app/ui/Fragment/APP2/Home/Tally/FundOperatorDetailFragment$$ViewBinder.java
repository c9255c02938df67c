/*
 * Connects the detail fragment's fields to views in the bound source and routes clicks from six
 * views to the fragment's single click(View) handler. bind looks up each view by id, casts it to
 * the field's declared type and, for clickable views, attaches a debouncing listener that forwards
 * to target.click. unbind nulls all seventeen fields that bind filled, so the fragment keeps no
 * view references once its layout is gone. The ids, field names and click set have to match the
 * @Bind and @OnClick annotations on the fragment, or the wrong view lands in a field.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.velsanor.app.R;

public class FundOperatorDetailFragment$$ViewBinder<T extends FundOperatorDetailFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
        // castView casts to the type of the field being assigned, so tvType gets a RoundTextView
        // and vFlowLayout a LinearLayout, while the other TextView fields stay plain TextViews.
        target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.code, "field 'tvCode'");
        target.tvCode = finder.castView(view, R.id.code, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.text1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.text1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.text2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.text2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.text3, "field 'tv3'");
        target.tv3 = finder.castView(view, R.id.text3, "field 'tv3'");
        view = finder.findRequiredView(source, R.id.text4, "field 'tv4'");
        target.tv4 = finder.castView(view, R.id.text4, "field 'tv4'");
        view = finder.findRequiredView(source, R.id.text5, "field 'tv5'");
        target.tv5 = finder.castView(view, R.id.text5, "field 'tv5'");
        view = finder.findRequiredView(source, R.id.text6, "field 'tv6'");
        target.tv6 = finder.castView(view, R.id.text6, "field 'tv6'");
        // The description names both a field and a method because this one view fills tv7 and also
        // triggers click.
        view = finder.findRequiredView(source, R.id.text7, "field 'tv7' and method 'click'");
        target.tv7 = finder.castView(view, R.id.text7, "field 'tv7'");
        // The debouncing listener suppresses a rapid repeat click, so a double tap cannot open the
        // same popup twice or send a request twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.modify_type, "field 'vModifyType' and method 'click'");
        // vModifyType, vModifyCount and vModifyFee are declared as plain View, so they are
        // assigned without a cast.
        target.vModifyType = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.flow_layout, "field 'vFlowLayout'");
        target.vFlowLayout = finder.castView(view, R.id.flow_layout, "field 'vFlowLayout'");
        view = finder.findRequiredView(source, R.id.submit_time, "field 'tvSubmitTime'");
        target.tvSubmitTime = finder.castView(view, R.id.submit_time, "field 'tvSubmitTime'");
        view = finder.findRequiredView(source, R.id.modify_count, "field 'vModifyCount' and method 'click'");
        target.vModifyCount = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.modify_fee, "field 'vModifyFee' and method 'click'");
        target.vModifyFee = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.click(view);
            }
        });
        // The back and delete buttons only get a click listener, with no field, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_delete, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.click(view);
            }
        });
    }

    /**
     * Only fields are nulled here; listeners already attached stay on their views and still hold
     * the target until those views are dropped.
     */
    @Override
    public void unbind(T target)
    {
        target.tvTitle = null;
        target.tvName = null;
        target.tvMoney = null;
        target.tvCode = null;
        target.tvType = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.vModifyType = null;
        target.vFlowLayout = null;
        target.tvSubmitTime = null;
        target.vModifyCount = null;
        target.vModifyFee = null;
    }
}
