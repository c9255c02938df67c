/*
 * A splash page: its content is a single ImageView with the welcon drawable, and setViewData
 * schedules finish() 3000 ms later, so the page closes by itself.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velsanor.app.R;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.AndroidUtil;

public class WelcomeFragment extends BaseFragment  {

    @Override
    public int getContentBackgrColor() {
        return Color.WHITE;
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0xFF136FD4;
    }

    @Override
    public View getContentView() {
        ImageView imageView = new ImageView(getActivity());
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the image fills both width and height.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(- 1,- 1));
        imageView.setBackgroundResource(R.drawable.welcon);
        return imageView;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        // The delay is 3000 ms, so the splash stays up for three seconds whatever the user does.
        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    /**
     * Returning false here asks the base page to show no separate status bar view for this page.
     */
    @Override
    public boolean isShowStatusView() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }
}
