/*
 * Turns the back key into a two-press action. The first press shows a toast and opens a 2-second
 * window. A second press inside that window either moves the task to the background or ends the
 * process, depending on the flag given to the constructor.
 */
package com.zennolio.library.helper;

import android.view.KeyEvent;
import android.widget.Toast;

import com.zennolio.library.R;
import com.zennolio.library.base.BaseAppCompatActivity;

public class DoubleClickExitHelper {
    private final BaseAppCompatActivity mActivity;
    private boolean MoveBackground = false;//try移动后台
    private Toast mBackToast;
    private long backTime;
    private boolean isOnKeyBacking;

    public DoubleClickExitHelper(BaseAppCompatActivity activity) {
        this(activity, false);
    }

    public DoubleClickExitHelper(BaseAppCompatActivity activity, boolean MoveBackground) {
        mActivity = activity;
        this.MoveBackground = MoveBackground;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currTime = System.currentTimeMillis();
            // Example: a press at t = 10,000 sets backTime to 12,000. A press at 11,500 then acts,
            // while a press at 12,500 only reopens the window until 14,500.
            if (isOnKeyBacking && backTime > currTime) {
                if (MoveBackground) {
                    mActivity.moveTaskToBack(true);
                } else {
                    if (mBackToast != null)
                        mBackToast.cancel();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);

                }
            } else {
                backTime = 2000 + currTime;
                isOnKeyBacking = true;
                if (mBackToast == null) {
                    // The toast is created once and then reused; MoveBackground, which is fixed at
                    // construction, chooses its text.
                    int msg = MoveBackground ? R.string.activity_back_click_hide : R.string.activity_back_click_exit;
                    mBackToast = Toast.makeText(mActivity, msg, Toast.LENGTH_LONG);
                }
                mBackToast.show();
            }
            // Every back press is reported as handled. Other keys return false, so the caller can
            // still process them.
            handled = true;
        }
        return handled;
    }
}
