/*
 * Shows the installed app version and sends five tappable rows through one click handler. The
 * binder fills tvVersion from the layout returned by getContentView, and setViewData then writes
 * the version into it. Each click first hides the soft keyboard. Every row except back then calls
 * analyzeUtil.analyze with a fixed code before acting.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Other;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.helper.PermissionHelper;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.feedbackFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.util.analyzeUtil;
import com.zennolio.library.utils.AndroidUtils;
import com.zennolio.library.utils.ViewUtils;

public class OtherFragment extends SimpleFragment {
    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void setViewData() {
        // For a version name of 2.3 the label reads "v 2.3".
        tvVersion.setText("v "+ AndroidUtils.getAppVersionName(getActivity()));
    }

    @Bind(R.id.app_version)
    TextView tvVersion;

    @Override
    public View getContentView() {
        return inflateView(R.layout.other_layout);
    }

    @OnClick({R.id.action_bar_back,R.id.check_version_layout,R.id.synch_tally_layout,R.id.comment_layout,R.id.feedback_layout})
    public void click(View v) {
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.comment_layout:
                analyzeUtil.analyze(getActivity(),"179");
                ViewUtils.commentApp(getActivity());
                break;
            case R.id.feedback_layout:
                analyzeUtil.analyze(getActivity(),"178");
                openFragmentLeft(new feedbackFragment());
                break;
            case R.id.check_version_layout:
                analyzeUtil.analyze(getActivity(),"180");
                ((MainActivity)getActivity()).checkAppAndHint();
                break;
            // The braces scope ctx to this case. No break is needed because this case is last.
            case R.id.synch_tally_layout:{
                analyzeUtil.analyze(getActivity(),"181");
                Activity ctx = getActivity();
                // The sync screen opens only when requestImportDataPermissions returns true;
                // otherwise the click does nothing more.
                if (PermissionHelper.requestImportDataPermissions(ctx)){
                    openFragmentLeft(new SynchTallyFragment());
                }
            }
        }
    }
}
