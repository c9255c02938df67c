/*
 * Two-choice dialog: a click asks the host MainActivity for a user, stores the chosen destination
 * in jumpActivity and runs the animated dismiss. The dismiss animation's end callback closes the
 * window and then starts the matching activity. Showing and hiding both animate the root view over
 * 200 ms, entering from half its measured width to the right while scaling up from zero, and
 * leaving the reverse way. The context passed in must be a MainActivity, since clicks and the end
 * callback cast to it.
 */
package com.velsanor.app.ui.widget.Dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.velsanor.app.R;
import com.velsanor.app.ui.Activity.App2.CurrentTallyActivity;
import com.velsanor.app.ui.Activity.App2.P2PTallyActivity;
import com.velsanor.app.ui.Activity.MainActivity;

public class TallyDialog extends BaseDialog implements View.OnClickListener
{
    /**
     * Destination codes stored in jumpActivity; 0 means nothing to open after closing.
     */
    private final int jumpCurrentTally = 1;
    private final int jumpP2PTally = 2;
    

    public TallyDialog(Context context)
    {
        super(context, R.style.CustomDialog);

        // The base constructor has already inflated and set the layout, so both buttons can be
        // found here.
        findView(R.id.jump_p2p_tally).setOnClickListener(this);
        findView(R.id.jump_current_tally).setOnClickListener(this);
    }

    @Override
    public int getContextView()
    {
        return R.layout.tally_dialog_layout;
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Measured width is only known after layout, so the entry animation is built in the first
        // pre-draw pass rather than on attach.
        getRootView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                // Removed first so the entry animation starts once, not again on every later
                // frame.
                getRootView().getViewTreeObserver().removeOnPreDrawListener(this);

                View view = getRootView();

                ObjectAnimator translationX = ObjectAnimator.ofFloat(view,
                        "translationX", view.getMeasuredWidth() * 0.5f, 0f);

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);

                AnimatorSet set = new AnimatorSet();
                set.playTogether(translationX, scaleX, scaleY);
                set.setDuration(200);
                set.start();
                // Returning false cancels this frame, so the dialog is not drawn at full size
                // before the animation's first frame.
                return false;
            }
        });
    }

    /**
     * Replaces the immediate close with a 200 ms exit animation; the window is only removed
     * through super.dismiss in onAnimationEnd.
     */
    @Override
    public void dismiss()
    {
        AnimatorSet set = new AnimatorSet();
        View view = getRootView();
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view,
                "translationX", 0f, view.getMeasuredWidth() * 0.5f);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);

        set.playTogether(translationX, scaleX, scaleY);
        set.setDuration(200);
        set.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {
            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                // The window closes before navigation; jumpActivity is reset to 0 after starting
                // an activity, so a later dismiss with no click only closes.
                TallyDialog.super.dismiss();
                if (jumpActivity == jumpP2PTally)
                {
                    ((MainActivity) getSelfContext()).startActivity(P2PTallyActivity.class);
                    jumpActivity = 0;
                }
                else if (jumpActivity == jumpCurrentTally)
                {
                    ((MainActivity) getSelfContext()).startActivity(CurrentTallyActivity.class);
                    jumpActivity = 0;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {
            }
        });
        set.start();
    }

    /**
     * Pending destination set by onClick and read when the exit animation ends; with 0 the
     * animation just closes the dialog.
     */
    int jumpActivity;

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.jump_p2p_tally:
            {
                // On a null result the dialog closes through the base dismiss, skipping both the
                // exit animation and any navigation.
                if (((MainActivity) getSelfContext()).requestUserOrLogin() != null)
                {
                    jumpActivity = jumpP2PTally;
                    dismiss();
                }
                else
                {
                    super.dismiss();
                }
            }
            break;
            case R.id.jump_current_tally:
            {
                if (((MainActivity) getSelfContext()).requestUserOrLogin() != null)
                {
                    jumpActivity = jumpCurrentTally;
                    dismiss();
                }
                else
                {
                    super.dismiss();
                }
            }
            break;
            default:
                break;
        }
    }
}
