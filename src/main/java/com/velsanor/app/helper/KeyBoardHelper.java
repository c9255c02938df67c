/*
 * Reports the soft keyboard being shown or hidden by watching the height of the activity's content
 * view on every global layout pass. The first nonzero height becomes the baseline; any other
 * height later counts as shown and a return to the baseline counts as hidden. The show flag makes
 * the listener fire only on a change of state, and removeListener detaches the helper from the
 * view tree.
 */
package com.velsanor.app.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.velsanor.app.helper.callback.KeyBoardListener;
import com.zennolio.library.utils.ViewUtils;

public class KeyBoardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View vContent;
    private final KeyBoardListener mListener;
    private int contentHeight;
    private boolean show;

    public KeyBoardHelper(Activity activity, KeyBoardListener listener) {
        // The input method is hidden first so that the baseline height is meant to be taken
        // without the keyboard.
        ViewUtils.hideInputMethod(activity);

        vContent = ((ViewGroup) activity.findViewById(android.R.id.content));
        vContent.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        if (vContent != null) {
            int height = vContent.getHeight();
            // A height of 0 leaves the baseline unset, so the next pass tries again.
            if (contentHeight == 0) {
                contentHeight = height;
            } else {
                // Example: a baseline of 1800 px followed by 1100 px calls show once; returning to
                // 1800 px calls hide once.
                if (height == contentHeight) {
                    if (show) {
                        mListener.hide();
                        show = false;
                    }
                } else {
                    if (!show) {
                        mListener.show();
                        show = true;
                    }
                }
            }
        }
    }

    public void removeListener() {
        if (vContent != null) {
            vContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

    }
}
