/*
 * Wraps one GestureDrawline in a square box. The grid is measured as a square no wider than the
 * offered width, centred horizontally, and cleared with a fixed half-second delay. The constructor
 * builds the grid with the mode, stored code and callback it receives.
 */
package com.velsanor.app.ui.widget.GestureLockView;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 手势密码区域: 一个正方形的九宫格(GestureDrawline). isVerify 为 true 时绘制结果与 passWord 比较,
 * 否则把绘制结果交给 callBack.onGestureCodeInput. 用 setParentView 放进页面中的容器.
 */
public class GestureContentView extends ViewGroup {

    /**
     * Milliseconds a finished drawing stays visible before clearDrawlineState wipes it.
     */
    private static final long CLEAR_DELAY = 500;

    private final GestureDrawline mDrawline;

    public GestureContentView(Context context, boolean isVerify, String passWord, GestureDrawline.GestureCallBack callBack) {
        super(context);
        mDrawline = new GestureDrawline(context, isVerify, passWord, callBack);
        addView(mDrawline);
    }

    /**
     * 加入 parent, 宽度填满, 高度与宽度相同
     */
    public void setParentView(ViewGroup parent) {
        // WRAP_CONTENT height lets onMeasure pick a square height equal to the chosen size.
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int size = width;
        // A height limit applies only when the parent gives a real one. For example, width 1080
        // with AT_MOST 800 gives an 800px square.
        if (heightMode != MeasureSpec.UNSPECIFIED && MeasureSpec.getSize(heightMeasureSpec) > 0) {
            size = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        }
        if (size == 0) {
            // If no width is known either, the square falls back to 300dp.
            size = Math.round(300 * getResources().getDisplayMetrics().density);
        }
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        mDrawline.measure(spec, spec);
        // The width is resolved against the parent's spec. The height is always the square's side.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = mDrawline.getMeasuredWidth();
        // Centres the square; for example, a 1080px-wide box with an 800px grid puts it at left
        // 140.
        int left = (r - l - size) / 2;
        mDrawline.layout(left, 0, left + size, size);
    }

    /**
     * 清除已画的手势(稍作停留后), 以便重新绘制
     */
    public void clearDrawlineState() {
        mDrawline.clearDrawlineState(CLEAR_DELAY);
    }
}
