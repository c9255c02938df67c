/*
 * Shared, lazily created message popup driven through static showHint methods. initInstance builds
 * one instance on the application context. Each showHint call restyles it into a single-button or
 * submit-and-cancel form, fills in the texts, and installs or clears the SubmitCancelListener. A
 * click dismisses it, restores the default title visibility and button labels, runs the matching
 * listener method with exceptions swallowed, and drops the listener. clearInstance releases the
 * views, and the next showHint builds a new instance.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.view.popup.BasePopup;

public class HintPopup extends BasePopup implements View.OnClickListener {

    /**
     * Singleton used by every static method; the style helpers and clearListener dereference it
     * without creating it, so initInstance must have run first.
     */
    private static HintPopup Instance;
    public static final int LOADFAIL = 1;

    private final int SubmitStyle = 1;
    private final int SubmitAndCancelStyle = 2;

    private TextView vTitleView;
    private TextView vMessageView;
    private Button vSubmitBtn, vCancelBtn;
    private View vDivider;
    /**
     * Last applied style; it starts at 0, which matches neither style, so the first InitStyle
     * always sets visibility.
     */
    private int mStyle;

    private SubmitCancelListener mListener;

    public HintPopup(Context context) {
        super(context);

        findView(R.id.popup_root_layout).setOnClickListener(this);

        vCancelBtn = findView(R.id.hint_popup_cancel);
        vCancelBtn.setOnClickListener(this);

        vSubmitBtn = findView(R.id.hint_popup_submit);
        vSubmitBtn.setOnClickListener(this);

        vDivider = findView(R.id.hint_popup_divider);

        vTitleView = findView(R.id.hint_popup_title);
        vMessageView = findView(R.id.hint_popup_message);
    }


    /**
     * Built on the application context, so the instance is not tied to any one activity.
     */
    static void initInstance() {
        if (Instance == null)
            Instance = new HintPopup(myApplication.Instance);
    }

    /**
     * Nulls the view fields before dropping the reference; a later showHint builds a fresh
     * instance through initInstance.
     */
    public static void clearInstance() {
        if (Instance != null) {
            Instance.vCancelBtn = null;
            Instance.vSubmitBtn = null;
            Instance.vDivider = null;
            Instance.vTitleView = null;
            Instance.vMessageView = null;
            Instance = null;
        }
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.hint_popup_layout, null);
    }



    static void setSubmitStyle(String message) {
        InitStyle(Instance.SubmitStyle);
        Instance.vMessageView.setText(message);
    }

    static void setSubmitStyle(String message, String submitText) {
        InitStyle(Instance.SubmitStyle);
        Instance.vMessageView.setText(message);
        Instance.vSubmitBtn.setText(submitText);
    }

    /**
     * Visibility changes only when the style differs from the last one, so two single-button hints
     * in a row skip the updates.
     */
    private static void InitStyle(int style) {
        if (Instance.mStyle != style) {
            Instance.mStyle = style;
            if (Instance.mStyle == Instance.SubmitStyle) {
                Instance.vDivider.setVisibility(View.GONE);
                Instance.vCancelBtn.setVisibility(View.GONE);
            } else {
                Instance.vDivider.setVisibility(View.VISIBLE);
                Instance.vCancelBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    static void setSubmitAndCancelStyle(String message) {
        InitStyle(Instance.SubmitAndCancelStyle);
        Instance.vMessageView.setText(message);
    }

    /**
     * 显示提交的提示框
     *
     * @param hint
     */
    public static void showHint(View view, String hint) {
        if (hint == null)
            return;
        initInstance();
        setSubmitStyle(hint);
        // Single-button hints clear any earlier listener, so a tap only dismisses.
        Instance.mListener = null;
        Instance.showPopup(view);
    }

    /**
     * 显示提交的提示框 和提交的文本
     *
     * @param hint
     */
    public static void showHint(View view, String hint, String submitText) {
        if (hint == null)
            return;
        initInstance();
        setSubmitStyle(hint, submitText);
        Instance.mListener = null;
        Instance.showPopup(view);
    }

    /**
     * 设置消失的监听器
     *
     * @param dismissListener
     */
    public static void setDimissListener(PopupWindow.OnDismissListener dismissListener) {
        initInstance();
        Instance.setOnDismissListener(dismissListener);
    }

    /**
     * 显示提交和取消的提示框
     *
     * @param hint          内容
     * @param submitContent 确定按钮的文字
     * @param cancelContent 取消的文字
     * @param listener      监听
     */
    public static void showHint(View view, String hint, String submitContent, String cancelContent,
                                SubmitCancelListener listener) {
        if (hint == null)
            return;
        initInstance();
        setSubmitAndCancelStyle(hint);
        // Shown before the button texts and listener are set; onClick later restores the default
        // labels.
        Instance.showPopup(view);
        Instance.vSubmitBtn.setText(submitContent);
        Instance.vCancelBtn.setText(cancelContent);
        Instance.mListener = listener;
    }

    /**
     * 显示提交和取消的提示框
     *
     * @param title  标题
     * @param hint          内容
     * @param submitContent 确定按钮的文字
     * @param cancelContent 取消的文字
     * @param listener      监听
     */
    public static void showHint(View view, String title, String hint, String submitContent, String cancelContent,
                                SubmitCancelListener listener) {
        if (hint == null)
            return;
        initInstance();
        setSubmitAndCancelStyle(hint);
        Instance.showPopup(view);
        // Only this overload makes the title visible; onClick hides it again.
        Instance.vTitleView.setVisibility(View.VISIBLE);
        Instance.vTitleView.setText(title);
        Instance.vSubmitBtn.setText(submitContent);
        Instance.vCancelBtn.setText(cancelContent);
        Instance.mListener = listener;
    }


    /**
     * 显示提交和取消的提示框
     *
     * @param hint     内容
     * @param listener 监听
     */
    public static void showHint(View view, String hint, SubmitCancelListener listener) {
        if (hint == null)
            return;
        initInstance();
        setSubmitAndCancelStyle(hint);
        Instance.showPopup(view);
        Instance.mListener = listener;
    }

    /**
     * Requires the instance to exist already.
     */
    public static void clearListener() {
        Instance.mListener = null;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then resets the title and labels so the shared instance is ready for
        // the next caller.
        dismiss();
        if (vTitleView.getVisibility() == View.VISIBLE)
            vTitleView.setVisibility(View.GONE);
        // Restores the default submit label "确定".
        if (!vSubmitBtn.getText().equals("确定")) {
            vSubmitBtn.setText("确定");
        }
        // Restores the default cancel label "取消".
        if (!vSubmitBtn.getText().equals("取消")) {
            vCancelBtn.setText("取消");
        }
        // Exceptions from either callback are caught and ignored, and the listener is then
        // dropped, so it runs at most once per showHint.
        if (mListener != null) {
            switch (v.getId()) {
                case R.id.hint_popup_submit:
                    try {
                        mListener.submitListener();
                    } catch (Exception e) {
                    }
                    break;
                case R.id.hint_popup_cancel:
                    try {
                        mListener.cancelListener();
                    } catch (Exception e) {
                    }
                    break;
            }
            mListener = null;
        }
    }
}
