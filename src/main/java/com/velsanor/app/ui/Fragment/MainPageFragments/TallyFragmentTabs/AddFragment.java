/*
 * A page that inflates add_fragment_layout under the shared action bar, hides its back button and
 * sets the title from R.string.add_title.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseFragment;

public class AddFragment extends BaseFragment{

    @ViewInject(id = R.id.action_bar_layout, BackgroundID = R.color.action_bar_color)
    RelativeLayout vActionLayout;
    @ViewInject(id = R.id.action_bar_back,Click = "backClick")
    View vBack;

    @ViewInject(id = R.id.action_bar_title)
    TextView vTitle;

    @Override
    public int getContentBackgrColor() {
        // Zero as an Android colour int is fully transparent, unlike the white used by the main
        // and trends pages.
        return 0;
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0xFF136FD4;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.add_fragment_layout, null);
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        vBack.setVisibility(View.GONE);
        vTitle.setText(R.string.add_title);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    /**
     * Bound by name through the Click attribute on vBack, so renaming it breaks that binding; the
     * button is hidden in setViewData.
     */
    public void backClick(){
        finish();
    }


}
