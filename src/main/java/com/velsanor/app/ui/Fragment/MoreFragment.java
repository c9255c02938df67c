/*
 * Builds the "more" menu screen and sends each tapped row either to the host activity or to a new
 * fragment opened with openFragmentLeft. The layout is inflated from more_layout, and setViewData
 * fills the version label, the sign-in red dot and the mall row from the host. A
 * SigninStatueChange event received over the event bus updates the red dot again later. The code
 * casts getActivity() to MainActivity in several places, so this fragment must be hosted by
 * MainActivity.
 */
package com.velsanor.app.ui.Fragment;

import android.view.View;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.SigninStatueChange;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.BID.BidFragment;
import com.velsanor.app.ui.Fragment.BaseFragment.BaseFragment_;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.SharedFriendFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.feedbackFragment;
import com.velsanor.app.ui.Fragment.Store.StoreFragment;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.utils.AndroidUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.Subscribe;

public class MoreFragment extends BaseFragment_ implements View.OnClickListener {
    /**
     * Each field marked with ClickParams "onClick" is one of the views that onClick below compares
     * by identity to choose an action.
     */
    @ViewInject(id = R.id.app_version_name)
    TextView vVersionName;
    @ViewInject(ClickParams = "onClick", id = R.id.check_version_layout)
    View vCheckVersion;
    @ViewInject(ClickParams = "onClick", id = R.id.comment_layout)
    View vCommentLayout;
    @ViewInject(ClickParams = "onClick", id = R.id.shared_layout)
    View vSharedFriend;
    @ViewInject(ClickParams = "onClick", id = R.id.synch_tally_layout)
    View vSynchTally;
    @ViewInject(ClickParams = "onClick", id = R.id.money_calculator_layout)
    View vCalculatorLayout;
    @ViewInject(ClickParams = "onClick", id = R.id.feedback_layout)
    View vFeedBackLayout;
    @ViewInject(ClickParams = "onClick", id = R.id.mall_layout)
    View vMallLayout;
    @ViewInject(ClickParams = "onClick", id = R.id.store_layout)
    View vStoreLayout;
    /**
     * The sign-in red dot; the same hideView call with a sign-in flag drives it here and in
     * userSigninSuccess.
     */
    @ViewInject(id = R.id.red_point)
    View vSigninPoint;


    @ViewInject(ClickParams = "onClick", id = R.id.bid_layout)
    View vBidLayout;


    User mUser;

    @Override
    protected boolean useOldFeature() {
        return true;
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.more_layout, null);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    @Override
    public void setViewData() {
        // The version name gets a "v " prefix, so a version name of 1.2 shows as "v 1.2".
        vVersionName.setText("v " + AndroidUtils.getAppVersionName(getActivity()));
        // The dot's initial state comes from the host's current sign-in status, because an event
        // posted before this view existed would not reach it.
        ViewUtils.hideView(vSigninPoint, ((MainActivity) getActivity()).getSigninStatus());
        // The mall row appears only when the host reports that the mall can be shown.
        ViewUtils.showView(vMallLayout, ((MainActivity) getActivity()).canShowMall());
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void userLoginSuccess(User mEntity) {

    }

    @Override
    public void userLogout() {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public void updateNetConnection(boolean NetStatue) {

    }

    /**
     * Applies the sign-in state carried by the event to the red dot, keeping it in step with the
     * status read in setViewData.
     */
    @Subscribe
    public void userSigninSuccess(SigninStatueChange obj) {
        ViewUtils.hideView(vSigninPoint, obj.mSinginStatue);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the injected fields, and a view matching none of
        // them does nothing; the sync row's branch is empty.
        if (v == vCheckVersion)
            ((MainActivity) getActivity()).checkAppAndHint();
        else if (v == vSharedFriend)
            openFragmentLeft(new SharedFriendFragment());
        else if (v == vSynchTally) {

        } else if (v == vCommentLayout)
            ViewUtils.commentApp(getActivity());
        else if (v == vCalculatorLayout) {
            openFragmentLeft(new MoneyCalculatorFragment());
        } else if (v == vStoreLayout || v == vMallLayout){
            // The store and mall rows open the same StoreFragment, built from the sign-in status
            // read at the moment of the tap.
            openFragmentLeft(StoreFragment.getFragment(((MainActivity) getActivity()).getSigninStatus()));
        }else if (v == vFeedBackLayout) {
            openFragmentLeft(new feedbackFragment());
        }
        else if (v == vBidLayout)
            openFragmentLeft(new BidFragment());
    }
}
