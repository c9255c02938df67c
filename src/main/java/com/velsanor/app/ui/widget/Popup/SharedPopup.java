/*
 * Bottom sheet of four share targets. Showing pins the popup to the bottom and slides the content
 * up from below by its own height; closing slides it back down and only then dismisses. A tap on a
 * target closes the sheet and sends a fixed position code to the clickPosition listener, while a
 * backdrop tap only closes it.
 */
package com.velsanor.app.ui.widget.Popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.velsanor.app.R;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.popup.BasePopup;

public class SharedPopup extends BasePopup implements android.view.View.OnClickListener {
    private final View vQQShared;
    private final View vQQZoneShared;
    private final View vWechatShared;
    private final View vWechatFriendShared;
    private View vContentLayout;
    private ObjectAnimator showAnim;
    private ObjectAnimator hideAnim;
    private clickPosition mClickListener;

    public SharedPopup(Context mContext, clickPosition listener) {
        super(mContext);
        vQQShared = findView(R.id.qq_shared_layout);
        vQQShared.setOnClickListener(this);
        vQQZoneShared = findView(R.id.qqzone_shared_layout);
        vQQZoneShared.setOnClickListener(this);
        vWechatShared = findView(R.id.wechat_shared_layout);
        vWechatShared.setOnClickListener(this);
        vWechatFriendShared = findView(R.id.wechat_friend_shared_layout);
        vWechatFriendShared.setOnClickListener(this);
        vContentLayout = findView(R.id.content_layout);
        getRootView().setOnClickListener(this);
        setClickPositionListener(listener);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.shared_popup_layout, null);
    }

    @Override
    public void onClick(View v) {
        // dismiss starts first, so the slide-out is already running when the listener is called.
        // The backdrop matches none of the four views and reports nothing.
        dismiss();
        if (mClickListener != null) {
            // Codes: vQQShared 0, vWechatShared 1, vWechatFriendShared 2, vQQZoneShared 3,
            // matching the interface's documented values.
            if (v == vQQShared)
                mClickListener.clickPosition(0);
            else if (v == vWechatShared)
                mClickListener.clickPosition(1);
            else if (v == vWechatFriendShared)
                mClickListener.clickPosition(2);
            else if (v == vQQZoneShared)
                mClickListener.clickPosition(3);
        }
    }

    @Override
    public void showPopup(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // On the first show the content has no measured height yet, so the animator is built in a
        // one-shot pre-draw callback. Later shows replay that animator with the height it captured
        // then.
        if (showAnim == null) {
            vContentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed at once so that the animator is built only for this first frame.
                    vContentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    showAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", ViewUtils.getViewHeight(vContentLayout), 0).setDuration(300);
                    showAnim.start();
                    // Returning false skips this frame, so the content is never drawn at its final
                    // place before sliding. A layout 400 px high, for example, starts at
                    // translationY 400 and reaches 0 in 300 ms.
                    return false;
                }
            });
        } else showAnim.start();
    }

    @Override
    public void dismiss() {
        // Built on the first dismiss from the height measured then, and reused afterwards. Its end
        // listener performs the real dismiss, so the popup stays until the slide-down finishes.
        if (hideAnim == null) {
            hideAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", 0, vContentLayout.getMeasuredHeight()).setDuration(300);
            hideAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    SharedPopup.super.dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        hideAnim.start();
    }

    public void setClickPositionListener(clickPosition listener) {
        mClickListener = listener;
    }

    public void changeQQZoneVisible(boolean hideQQZone) {
        if (vQQShared != null) {
            // Hides or shows the zone target and its divider together.
            int visibility = hideQQZone ? View.GONE : View.VISIBLE;
            vQQZoneShared.setVisibility(visibility);
            findView(R.id.qqzone_divider).setVisibility(visibility);
        }
    }

    public interface clickPosition {
        /**
         * @param type 0:qq分享，1:微信分享，2：微信朋友圈分享, 3:qq空间
         */
        void clickPosition(int type);
    }
}
