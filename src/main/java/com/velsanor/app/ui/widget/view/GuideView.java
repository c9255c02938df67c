/*
 * An ImageView that shows one of several ready-made guide bubbles, each built as a bitmap by a
 * DrawableUtils factory from dp-scaled sizes, an sp-scaled font size and a label. It can also
 * pulse its alpha in an endless loop. Each create method replaces the current image, and
 * createLicaiGuide also moves the view by setting its left margin. startAlphaAnim and endAlphaAnim
 * share the animator field, with onAnimationUpdate applying each value as alpha.
 */
package com.velsanor.app.ui.widget.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velsanor.app.config.Constant;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;

/**
 * 类名称：GuideView
 * 类描述：引导
 */
@SuppressLint("AppCompatCustomView")
public class GuideView extends ImageView implements ValueAnimator.AnimatorUpdateListener {
	private ValueAnimator animator;
	private OnClickListener mListener;

	public GuideView(Context context) {
		super(context);
	}

	public GuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * r, lineLength, w and h go through DIP2PX and the font size through SP2PX before reaching
	 * createIndicator; the other create methods vary only these numbers, the label and the
	 * factory.
	 */
	public void createAddAccountBg() {
		final Context context = getContext();
		int r = ViewUtils.DIP2PX(context, 3f);
		int lineLength = ViewUtils.DIP2PX(context, 50f);
		int w = ViewUtils.DIP2PX(context, 110f);
		int h = ViewUtils.DIP2PX(context, 36f);
		float fontSize = ViewUtils.SP2PX(context, 14f);
		final Bitmap bitmap = DrawableUtils.createIndicator(r, lineLength, w, h, fontSize, "新建账本");
		setImageBitmap(bitmap);
	}

	/**
	 * 类描述：创建p2p引导图片
	 */
	public void createP2PGuide() {
		final Context context = getContext();
		int r = ViewUtils.DIP2PX(context, 3f);
		int lineLength = ViewUtils.DIP2PX(context, 32f);
		int w = ViewUtils.DIP2PX(context, 120f);
		int h = ViewUtils.DIP2PX(context, 30f);
		float fontSize = ViewUtils.SP2PX(context, 14f);
		final Bitmap bitmap = DrawableUtils.createIndicator(r, lineLength, w, h, fontSize, "查看 数据分析");
		setImageBitmap(bitmap);

	}

	/**
	 * 类描述：记一笔+ 引导图片
	 */
	public void createAddTallyBg() {
		final Context context = getContext();
		int r = ViewUtils.DIP2PX(context, 3f);
		int lineLength = ViewUtils.DIP2PX(context, 24f);
		int w = ViewUtils.DIP2PX(context, 72f);
		int h = ViewUtils.DIP2PX(context, 30f);
		int fontSize = ViewUtils.SP2PX(context, 11f);
		final Bitmap bitmap = DrawableUtils.createIndicator(r, lineLength, w, h, fontSize, "点击记一笔");
		setImageBitmap(bitmap);
	}

	/**
	 * 类描述：图表星级引导图片
	 */
	public void createStarGuide() {
		final Context context = getContext();
		int r = ViewUtils.DIP2PX(context, 3f);
		int lineLength = ViewUtils.DIP2PX(context, 16f);
		int w = ViewUtils.DIP2PX(context, 120f);
		int h = ViewUtils.DIP2PX(context, 30f);
		int fontSize = ViewUtils.SP2PX(context, 12f);
		final Bitmap bitmap = DrawableUtils.createStarIndicator(r, lineLength, w, h, fontSize, "点击置顶该条记录");
		setImageBitmap(bitmap);

	}

	/**
	 * 类描述：p2p活期引导图片
	 */
	public void createP2PCurrGuide() {
		final Context context = getContext();
		int r = ViewUtils.DIP2PX(context, 3f);
		int lineLength = ViewUtils.DIP2PX(context, 32f);
		int w = ViewUtils.DIP2PX(context, 70f);
		int h = ViewUtils.DIP2PX(context, 26f);
		int fontSize = ViewUtils.SP2PX(context, 12f);
		final Bitmap bitmap = DrawableUtils.createP2PCurrIndicator(r, lineLength, w, h, fontSize, "活期资产");
		setImageBitmap(bitmap);

	}

	/**
	 * 类描述：发现->理财 理财活动点这里
	 */
	public void createDiscoverLicaiGuide() {
		final Context context = getContext();
		int r = ViewUtils.DIP2PX(context, 3f);
		int lineLength = ViewUtils.DIP2PX(context, 60f);
		int w = ViewUtils.DIP2PX(context, 120f);
		int h = ViewUtils.DIP2PX(context, 26f);
		int fontSize = ViewUtils.SP2PX(context, 14f);
		final Bitmap bitmap = DrawableUtils.createP2PCurrIndicator(r, lineLength, w, h, fontSize, "理财活动点这里");
		setImageBitmap(bitmap);

	}

	/**
	 * 类描述：理财引导图片
	 */
	public void createLicaiGuide() {
		final Context context = getContext();
		int r = ViewUtils.DIP2PX(context, 3f);
		int lineLength = ViewUtils.DIP2PX(context, 36f);
		int w = ViewUtils.DIP2PX(context, 120f);
		int h = ViewUtils.DIP2PX(context, 36f);
		final float fontSize = ViewUtils.SP2PX(context, 14f);
		final Bitmap bitmap = DrawableUtils.createLiCaiIndicator(r, lineLength, w, h, fontSize, "理财活动点这里");
		setImageBitmap(bitmap);
		// Centers the bubble over the second of four equal screen columns: a 1080 px screen gives
		// 270 px columns, and with w 360 the margin is 135 + 270 - 180 = 225.
		final float width = Constant.Setting.mScreenWidth / 4f;
		// 屏幕四等分,对齐第二个控件的中心
		final float half = width * 0.5f + width - w * 0.5f;
		// Requires layout params that are MarginLayoutParams, or the cast fails; requestLayout
		// makes the new margin take effect.
		final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
		layoutParams.leftMargin = (int) half;
		requestLayout();

	}

	public void setClickListener(OnClickListener  clickListener) {
		mListener = clickListener;
	}

	public void startAlphaAnim() {
		// A target-less animator running 1 → 0.4 → 1 over 2600 ms and restarting forever; it
		// affects the view only through onAnimationUpdate.
		animator = ObjectAnimator.ofFloat(1, 0.4f, 1).setDuration(2600);
		animator.addUpdateListener(this);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.start();
	}

	/**
	 * 类描述：关闭动画
	 */
	public void endAlphaAnim() {
		// Only a running animator is ended and dropped; a stopped one stays referenced.
		if (animator != null && animator.isRunning()) {
			animator.end();
			animator = null;
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animated value is a Float because the animator was built with ofFloat.
		setAlpha((float) animation.getAnimatedValue());

	}
}
