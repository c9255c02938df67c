/*
 * Nine-point gesture grid that turns a finger stroke into a digit string. Touches select points
 * into mSelected, and onDraw draws connecting lines and rings from that list. On lift, finishInput
 * builds the code and either compares it with passWord or hands it to the callback. The grid then
 * locks, so the owner must call clearDrawlineState before another stroke is accepted.
 */
package com.velsanor.app.ui.widget.GestureLockView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的九宫格: 画出 3x3 的点, 手指经过的点依次连线. 抬起时把经过的点序号(1-9)连成的字符串交给回调;
 * 验证模式下直接与保存的密码比较, 回调 checkedSuccess 或 checkedFail.
 */
public class GestureDrawline extends View {

    public interface GestureCallBack {
        /**
         * 设置模式下, 一次绘制结束, inputCode 为经过的点序号, 如 "1235789"
         */
        void onGestureCodeInput(String inputCode);

        /**
         * 验证模式下与保存的密码一致
         */
        void checkedSuccess();

        /**
         * 验证模式下与保存的密码不一致
         */
        void checkedFail();
    }

    private static final int NORMAL_COLOR = 0xFFCCCCCC;
    private static final int SELECT_COLOR = 0xFF337EEE;
    private static final int ERROR_COLOR = 0xFFFF1E23;

    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Point centres in view coordinates, index 0 is point "1".
    private final float[] mPointX = new float[9];
    private final float[] mPointY = new float[9];
    /**
     * Ring radius, also the hit radius used by findPoint.
     */
    private float mRadius;
    /**
     * Point indices in the order visited, each at most once, so it never holds more than nine.
     */
    private final List<Integer> mSelected = new ArrayList<>(9);
    /**
     * Latest finger position, used for the trailing line while drawing.
     */
    private float mMoveX, mMoveY;
    private boolean isDrawing;
    private boolean isError;
    /**
     * While a finished drawing is on show, touches are ignored until clearDrawlineState.
     */
    private boolean isLocked;
    /**
     * Clearing also drops the error colour and the lock, so the next touch starts a fresh stroke.
     */
    private final Runnable mClearTask = new Runnable() {
        @Override
        public void run() {
            mSelected.clear();
            isError = false;
            isLocked = false;
            invalidate();
        }
    };

    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The grid is a square of three equal cells centred in the view. For example, 900x1200
        // gives cell 300, top 150, centres at x 150, 450, 750, and radius 84.
        float cell = Math.min(w, h) / 3f;
        float left = (w - cell * 3) / 2;
        float top = (h - cell * 3) / 2;
        for (int i = 0; i < 9; i++) {
            mPointX[i] = left + cell * (i % 3) + cell / 2;
            mPointY[i] = top + cell * (i / 3) + cell / 2;
        }
        mRadius = cell * 0.28f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // A failed check turns lines and selected rings red until the grid is cleared.
        int activeColor = isError ? ERROR_COLOR : SELECT_COLOR;
        // Lines between the selected points, then to the finger.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * density);
        mPaint.setColor(activeColor);
        for (int i = 1; i < mSelected.size(); i++) {
            int a = mSelected.get(i - 1), b = mSelected.get(i);
            canvas.drawLine(mPointX[a], mPointY[a], mPointX[b], mPointY[b], mPaint);
        }
        // The line to the finger is only drawn during a stroke and once a point has been hit.
        if (isDrawing && !mSelected.isEmpty()) {
            int last = mSelected.get(mSelected.size() - 1);
            canvas.drawLine(mPointX[last], mPointY[last], mMoveX, mMoveY, mPaint);
        }
        // The nine points: a ring, filled in the middle once selected.
        for (int i = 0; i < 9; i++) {
            boolean selected = mSelected.contains(i);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2 * density);
            mPaint.setColor(selected ? activeColor : NORMAL_COLOR);
            canvas.drawCircle(mPointX[i], mPointY[i], mRadius, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            // Selected points get a larger filled centre, 0.35 of the radius instead of 0.15.
            canvas.drawCircle(mPointX[i], mPointY[i], selected ? mRadius * 0.35f : mRadius * 0.15f, mPaint);
        }
    }

    private int findPoint(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - mPointX[i], dy = y - mPointY[i];
            // Only touches inside a ring count; the gaps between rings select nothing.
            if (dx * dx + dy * dy <= mRadius * mRadius) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the point under the finger; a point skipped over on a straight line (such as 2 between
     * 1 and 3) is added first.
     */
    private void selectPoint(float x, float y) {
        int index = findPoint(x, y);
        // Touches outside any ring, or over a point already used, add nothing.
        if (index == -1 || mSelected.contains(index)) return;
        if (!mSelected.isEmpty()) {
            int last = mSelected.get(mSelected.size() - 1);
            int r1 = last / 3, c1 = last % 3, r2 = index / 3, c2 = index % 3;
            // A midpoint exists only when both the row sums and the column sums are even. From 0
            // to 2, (0+0)/2*3+(0+2)/2 = 1, i.e. point "2". From 0 to 8 it is 4. Adjacent points,
            // such as 0 and 1, have an odd column sum and get none.
            if ((r1 + r2) % 2 == 0 && (c1 + c2) % 2 == 0) {
                int middle = (r1 + r2) / 2 * 3 + (c1 + c2) / 2;
                if (!mSelected.contains(middle)) {
                    mSelected.add(middle);
                }
            }
        }
        mSelected.add(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, touches are consumed but ignored. Only mClearTask lifts the lock.
        if (isLocked) return true;
        mMoveX = event.getX();
        mMoveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mClearTask);
                mSelected.clear();
                isError = false;
                isDrawing = true;
                selectPoint(mMoveX, mMoveY);
                break;
            case MotionEvent.ACTION_MOVE:
                selectPoint(mMoveX, mMoveY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDrawing = false;
                // A stroke that touched no point ends without a callback or lock.
                if (!mSelected.isEmpty()) {
                    isLocked = true;
                    finishInput();
                }
                break;
        }
        invalidate();
        return true;
    }

    private void finishInput() {
        StringBuilder code = new StringBuilder(mSelected.size());
        for (int index : mSelected) {
            // Indices 0 to 8 become digits 1 to 9, e.g. [0, 4, 8] gives "159".
            code.append(index + 1);
        }
        String inputCode = code.toString();
        if (isVerify) {
            // A null stored password never matches, so verification then always fails.
            if (inputCode.equals(passWord)) {
                callBack.checkedSuccess();
            } else {
                isError = true;
                callBack.checkedFail();
            }
        } else {
            callBack.onGestureCodeInput(inputCode);
        }
    }

    /**
     * Shows the finished drawing for a moment, then clears it and accepts a new one.
     */
    public void clearDrawlineState(long delayTime) {
        // Repeated calls restart the delay rather than queueing several clears.
        removeCallbacks(mClearTask);
        if (delayTime > 0) {
            postDelayed(mClearTask, delayTime);
        } else {
            // A delay of zero or less clears at once, on the calling thread.
            mClearTask.run();
        }
    }
}
