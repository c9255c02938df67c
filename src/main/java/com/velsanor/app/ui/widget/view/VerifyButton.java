/*
 * A text button that counts down before a verification code can be requested again. startCountdown
 * shows a hint, disables clicks, greys the button out, and starts a run loop that reposts itself
 * every second. When the count reaches zero, or endCountdown is called, the blue style, label and
 * clickability are restored. timeCount holds the state, and zero means no countdown is running.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.Popup.HintPopup;

public class VerifyButton extends TextView implements Runnable {

    private int timeCount;

    public VerifyButton(Context context) {
        super(context);
    }

    public VerifyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, the one used when inflating from layout, applies the default
        // background and gravity.
        setBackgroundResource(R.drawable.verify_blue_bg);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public VerifyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始倒计时，按钮背景切换到灰色
     *
     * @param sms true 显示短信提示 false 显示语音来电
     */
    public void startCountdown(boolean sms) {
        HintPopup.showHint(this, sms ? "请留意您的短信" : "请留意您的电话");
        setClickable(false);
        // run decrements before displaying, so 61 shows 60 first. The label then counts down to 1
        // in one-second steps, and the 61st call restores the button.
        timeCount = 61;
        setBackgroundResource(R.drawable.verify_gray_bg);
        setTextColor(0xff999999);
        // The direct call shows the first label immediately; every later tick comes from
        // postDelayed.
        run();
    }

    /**
     * 结束倒计时
     */
    public void endCountdown() {
        //已经结束
        if (timeCount == 0) return;
        timeCount = 0;
        setClickable(true);
        // Removes the pending tick so run cannot overwrite the restored label.
        removeCallbacks(this);
        setTextColor(getResources().getColor(R.color.text_blue));
        setBackgroundResource(R.drawable.verify_blue_bg);
        setText("发送验证码");
    }

    @Override
    public void run() {
        --timeCount;
        if (timeCount >= 1) {
            setText(timeCount + "秒后获取");
            postDelayed(this, 1000);
        } else {
            setTextColor(getResources().getColor(R.color.text_blue));
            setBackgroundResource(R.drawable.verify_blue_bg);
            setText("发送验证码");
            setClickable(true);
        }
    }
}
