/*
 * Slim notice bar that inflates message_view_layout (left icon, text, right icon) and starts
 * hidden. showAnim and hideAnim expand or collapse it by animating the layout-params height
 * between 0 and 30dp, writing each frame and requesting layout. Only the hide animation registers
 * the end listener that sets GONE. Clicks on the text or the right icon go to a clickDelegate, and
 * setMsgScroll starts or clears a text marquee.
 */
package com.velsanor.app.ui.widget.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.NoticeResult;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;

public class MessageView extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, View.OnClickListener, Runnable {

	private final ImageView ivLeft;
	private final ImageView ivRight;
	private final TextView tvContent;

	private ViewGroup.LayoutParams mLayoutParams;
	/**
	 * Expanded height in pixels, equal to 30dp.
	 */
	private int realHeight;

	public MessageView(Context context) {
		this(context, null);
	}

	public MessageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.message_view_layout, this);
		setBackgroundColor(0xFFFCFDEA);
		ivLeft = findViewById(R.id.left_img);
		ivRight = findViewById(R.id.right_img);
		tvContent = findViewById(R.id.content_text);

		ivLeft.setOnClickListener(this);
		ivRight.setOnClickListener(this);
		tvContent.setOnClickListener(this);

		setVisibility(View.GONE);
		realHeight = ViewUtils.DIP2PX(context, 30);
	}

	public void setMessage(String msg, String url, String right) {
		ivLeft.setVisibility(View.VISIBLE);
		ivRight.setVisibility(View.VISIBLE);
		tvContent.setText(msg);
	}

	/**
	 * For true, this view is passed as the Runnable with 200, and run() then turns on the marquee.
	 */
	public void setMsgScroll(boolean isScroll) {
		if (isScroll)
			AndroidUtil.runDelayOperator(this, 200);
		else
			ViewUtils.clearTextMarquee(tvContent);
	}

	public void setMessage(String msg) {
		tvContent.setText(msg);
	}

	/**
	 * Needs layout params, so call it after the view has been added to a parent. The height
	 * animates only when it is not already realHeight. A finished hide leaves the height at 0, so
	 * the next show animates again after its 300ms delay.
	 */
	public void showAnim() {
		if (getVisibility() != VISIBLE) {

			if (mLayoutParams == null) {
				mLayoutParams = getLayoutParams();
			}

			setVisibility(View.VISIBLE);
			if (mLayoutParams.height != realHeight) {
				ValueAnimator v = ObjectAnimator.ofInt(0, realHeight).setDuration(200);
				v.addUpdateListener(this);
				v.setStartDelay(300);
				v.start();
			}
		}
	}

	public void hideAnim() {
		if (getVisibility() != View.GONE) {
			if (mLayoutParams == null) {
				mLayoutParams = getLayoutParams();
			}

			ValueAnimator v = ObjectAnimator.ofInt(realHeight, 0).setDuration(200);
			v.addListener(this);
			v.addUpdateListener(this);
			v.start();
		}
	}


	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Writes straight into the cached params object, so requestLayout is what makes the new
		// height take effect. This runs for both the show and the hide animation.
		mLayoutParams.height = (int) animation.getAnimatedValue();
		requestLayout();
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Only the hide animator has this listener, so collapsing to 0 ends with the view GONE.
		setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	public interface clickDelegate {
		void clickMsg();

		void clickClose();

		void clickHorn();
	}

	@Override
	public void onClick(View v) {
		// Clicks on the left icon produce no callback, and neither does any click when no delegate
		// is set.
		if (mClickDelegate != null) {
			if (tvContent == v) {
				mClickDelegate.clickMsg();
			} else if (ivRight == v) {
				mClickDelegate.clickClose();
			}
		}
	}

	private clickDelegate mClickDelegate;

	public void setClickDelegate(clickDelegate mClickDelegate) {
		this.mClickDelegate = mClickDelegate;
	}

	public void setClose(NoticeResult.NoticeBean notice) {
		if (notice == null) {
			return;
		}
		// openable wins over closeable. If neither is set, the right icon keeps its current image.
		if (notice.openable) {
			ivRight.setImageResource(R.mipmap.notice_arrows);
		}else if (notice.closeable){
			ivRight.setImageResource(R.mipmap.notice_close_icon);
		}
	}

	@Override
	public void run() {
		ViewUtils.setTextMarquee(tvContent);
	}
}
