/*
 * A top-level tab page that inflates main_fragment_layout under a shared action bar, then hides
 * the back button and sets the title from R.string.main_title.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Fragment.BaseFragment.BaseFragment_;
import com.zennolio.library.annotation.ViewInject;

public class MainFragment extends BaseFragment_ {

    /**
     * BackgroundID applies R.color.action_bar_color to the bar, so the same colour is used in
     * every page with this annotation.
     */
    @ViewInject(id = R.id.action_bar_layout, BackgroundID = R.color.action_bar_color)
    RelativeLayout vActionLayout;

    @ViewInject(id = R.id.action_bar_back,Click = "backClick")
    View vBack;

    @ViewInject(id = R.id.action_bar_title)
    TextView vTitle;

    @Override
    public int getContentBackgrColor() {
        return Color.WHITE;
    }

    @Override
    public int getStatusBackgroundColor() {
        // ARGB colour with full alpha; the Add, Trends, Welcome and refund detail pages return the
        // same value.
        return 0xFF136FD4;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.main_fragment_layout, null);
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        // GONE removes the button from the bar's layout, so the backClick binding on vBack has
        // nothing visible to tap.
        vBack.setVisibility(View.GONE);
        vTitle.setText(R.string.main_title);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public void userLoginSuccess(User user) {

    }
}
