/*
 * Looks up each view the activity needs by id, casts it to the field's widget type and stores it
 * on the target. It also gives the risk level, online date, back and save views a debouncing click
 * listener that forwards to the target's click method. unbind clears the same eight view fields so
 * the activity no longer holds them after teardown. bind must run before the target touches any of
 * these fields.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class NewAddPlatfromActivity$$ViewBinder<T extends NewAddPlatfromActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView takes a description string that ButterKnife uses in its error when the
        // id is missing, so every view looked up here must exist in the layout.
        view = finder.findRequiredView(source, R.id.platfrom_name, "field 'vPlatName'");
        target.vPlatName = (EditText) finder.castView(view, R.id.platfrom_name, "field 'vPlatName'");
        view = finder.findRequiredView(source, R.id.platfrom_risk_level, "field 'vRiskLevle' and method 'click'");
        target.vRiskLevle = (TextView) finder.castView(view, R.id.platfrom_risk_level, "field 'vRiskLevle'");
        // The same view is both stored in a field and made clickable; the listener routes through
        // click, which switches on the view id to pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // The two table views are kept as plain View with no cast, since the activity only passes
        // them to a width-matching helper.
        target.vTable1 = finder.findRequiredView(source, R.id.table1, "field 'vTable1'");
        target.vTable2 = finder.findRequiredView(source, R.id.table2, "field 'vTable2'");
        view = finder.findRequiredView(source, R.id.platfrom_address, "field 'vPlatAddress'");
        target.vPlatAddress = (EditText) finder.castView(view, R.id.platfrom_address, "field 'vPlatAddress'");
        view = finder.findRequiredView(source, R.id.remark, "field 'vRemark'");
        target.vRemark = (EditText) finder.castView(view, R.id.remark, "field 'vRemark'");
        view = finder.findRequiredView(source, R.id.platfrom_manage_fee, "field 'vPlatManageFee'");
        target.vPlatManageFee = (EditText) finder.castView(view, R.id.platfrom_manage_fee, "field 'vPlatManageFee'");
        view = finder.findRequiredView(source, R.id.platfrom_online_time, "field 'vPlatOnlineDate' and method 'click'");
        target.vPlatOnlineDate = (TextView) finder.castView(view, R.id.platfrom_online_time, "field 'vPlatOnlineDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // The back and save views get a listener but no field, so click tells them apart only by
        // their id.
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.save, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    /**
     * Only the field references are nulled here; the listeners set in bind are not removed from
     * the views.
     */
    @Override
    public void unbind(T target) {
        target.vPlatName = null;
        target.vRiskLevle = null;
        target.vTable1 = null;
        target.vTable2 = null;
        target.vPlatAddress = null;
        target.vRemark = null;
        target.vPlatManageFee = null;
        target.vPlatOnlineDate = null;
    }
}
