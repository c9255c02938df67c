/*
 * A full-page view of a remark: HandlerArgs keeps the "remark" argument, which
 * RefundDetailFragment sets for remarks over 10 characters, and setViewData shows it in
 * remark_edit.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velsanor.app.R;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseFragment;

public class showRemarkFragment extends BaseFragment{

    @ViewInject(id = R.id.remark_edit)
    TextView vEdit;
    private String mRemark;

    @Override
    public int getContentBackgrColor() {
        // Zero is a transparent colour int; the status background below is transparent as well.
        return 0;
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(),R.layout.remark_layout,null);
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        vEdit.setText(mRemark);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    protected void HandlerArgs(Bundle bundle) {
        // getString gives null when the key is missing, and a TextView shows null as empty text.
        mRemark = bundle.getString("remark");
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }
    @ViewInject(id = R.id.action_bar_back,Click = "clickBack")
    View vBack;

    /**
     * Found by name through the Click attribute on vBack, which is declared just above.
     */
    public void clickBack(){
        finish();
    }
}
