/*
 * Static helpers for views and windows: unit conversion, soft keyboard and focus, visibility,
 * moving views between parents, measuring, bar and soft key checks, and a numeric input filter.
 * Every limit2Number and limitNumber overload ends in one private limitNumber that rewrites the
 * EditText's text; the overloads only choose the prefix, the number of decimals and the
 * empty-prefix rule.
 */
package com.zennolio.library.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：View 的常用操作
 * <br>尺寸换算、软键盘、显示隐藏、输入限制等<br>
 */
public class ViewUtils {

    /**
     * 不带前缀符号时传入的字符
     */
    public static final char NO_PREFIX = (char) 65535;

    //dip 转 px（四舍五入）
    public static int DIP2PX(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10 dip at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dip * scale + 0.5f);
    }

    //sp 转 px（四舍五入）
    public static int SP2PX(Context context, float sp) {
        // scaledDensity includes the user's font size setting, so sp values follow it; rounding
        // works as in DIP2PX.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    //弹出软键盘，并让输入框获得焦点
    public static void ShowInput(EditText editText) {
        // Making the view focusable in touch mode first lets requestFocus succeed even on a view
        // that was not focusable before.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not made explicitly by the user.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    //隐藏输入框对应的软键盘
    public static void hideInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    //隐藏当前页面的软键盘（当前焦点所在的 View）
    public static void hideInputMethod(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window's token, so the keyboard
        // for that window is still hidden.
        if (focus == null) focus = activity.getWindow().getDecorView();
        hideInputMethod(activity, focus);
    }

    //隐藏指定 View 对应的软键盘
    public static void hideInputMethod(Activity activity, View view) {
        if (activity == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //取消焦点
    public static void clearFocus(EditText editText) {
        editText.clearFocus();
    }

    //获取焦点
    public static void requestFocus(TextView view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    //View 是否还能向上滚动（即内容未在顶部）
    public static boolean canChildScrollUp(View view) {
        // Direction -1 checks upward, so false means the content is already at its top.
        return ViewCompat.canScrollVertically(view, -1);
    }

    //文字跑马灯
    public static void setTextMarquee(TextView textView) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end; the marquee only runs while the view is selected,
        // hence setSelected(true).
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
    }

    //取消跑马灯
    public static void clearTextMarquee(TextView textView) {
        // END ellipsizing replaces the marquee, and deselecting stops it from running.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSelected(false);
    }

    //去应用市场评价本应用
    public static void commentApp(Activity activity) {
        // The market scheme is handled by whatever store app is installed; with none installed,
        // startActivity throws and a toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    //状态栏高度
    public static int getStatusBarHeight(Activity activity) {
        // Reads the platform dimen resource by name; 0 is returned when the resource id is not
        // found.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 测量 View 展开后的高度（GONE 或高度为 0 时也可用，用于展开动画）
     * 宽度按已有的宽度或父容器的宽度测量
     */
    public static int getViewHeight(View view) {
        int width = view.getWidth();
        // An unmeasured or GONE view may report width 0, so the parent's width minus its
        // horizontal padding is used instead.
        if (width <= 0 && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        }
        // Measuring with an exact width and an unspecified height gives the full wrapped height,
        // such as text wrapped to three lines at 300 px; when no width is known at all, the width
        // is left unspecified too.
        int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * 是否有虚拟按键：屏幕的真实高度（或宽度）大于应用可用的高度（或宽度）
     */
    public static boolean hasSoftKeys(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Real metrics cover the whole screen, while normal metrics leave out system areas such as
        // a navigation bar, so any positive difference on either axis counts as soft keys.
        return (realMetrics.widthPixels - displayMetrics.widthPixels) > 0
                || (realMetrics.heightPixels - displayMetrics.heightPixels) > 0;
    }

    //hide 为 true 时隐藏（GONE），否则显示
    public static void hideView(View view, boolean hide) {
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    //show 为 true 时显示，否则隐藏（GONE）
    public static void showView(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static boolean isShow(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    //显示与隐藏之间切换
    public static void switchViewVisibleStatue(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    //从父容器中移除自己
    public static void removeSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    //先从原来的父容器移除，再添加，避免 "The specified child already has a parent"
    public static void safeAddView(ViewGroup parent, View child) {
        // A child that is already in this parent is left where it is; otherwise it is detached
        // first so addView does not throw.
        if (child.getParent() == parent) return;
        removeSelfFromParent(child);
        parent.addView(child);
    }

    /**
     * 把几个 View 的宽度设为它们之中最宽的那个，用于对齐表头
     */
    public static void setSameWidth(View... views) {
        int max = 0;
        // UNSPECIFIED on both axes gives each view its natural width, whatever its current layout
        // params say.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (View view : views) {
            view.measure(spec, spec);
            max = Math.max(max, view.getMeasuredWidth());
        }
        // Every view gets the widest measured width; for example, widths 80, 120 and 95 all become
        // 120.
        setWidth(max, views);
    }

    //设置宽度
    public static void setWidth(int width, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                // A view that has not been added yet has no layout params, so new ones are created
                // with wrap-content height.
                params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params.width = width;
            }
            view.setLayoutParams(params);
        }
    }

    public static void softInputAdjustPan(Activity activity) {
        // ADJUST_PAN moves the window so the focused field stays visible, without resizing the
        // layout.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void softInputAdjustResize(Activity activity) {
        // ADJUST_RESIZE shrinks the window's content area to make room for the keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 金额输入：最多两位小数；调用方已加上的 ¥ 前缀保留
     */
    public static void limit2Number(EditText editText, CharSequence s) {
        // Detects the prefix from the current first character, so text starting with ¥ keeps it
        // and any other text is filtered with no prefix.
        limitNumber(editText, s.length() > 0 && s.charAt(0) == '¥' ? '¥' : NO_PREFIX, s, 2, true);
    }

    /**
     * 金额输入：最多两位小数，prefix 为固定的前缀符号（如 ¥），NO_PREFIX 表示没有前缀
     */
    public static void limit2Number(EditText editText, char prefix, CharSequence s) {
        limitNumber(editText, prefix, s, 2, true);
    }

    /**
     * @param showPrefixWhenEmpty 内容被删空时是否仍保留前缀符号
     */
    public static void limit2Number(EditText editText, char prefix, CharSequence s, boolean showPrefixWhenEmpty) {
        limitNumber(editText, prefix, s, 2, showPrefixWhenEmpty);
    }

    /**
     * 数字输入：最多 digits 位小数
     */
    public static void limitNumber(EditText editText, CharSequence s, int digits) {
        limitNumber(editText, NO_PREFIX, s, digits, true);
    }

    /**
     * 过滤输入：去掉前缀后只保留数字和一个小数点，小数不超过 digits 位，
     * 以小数点开头时补 0，整数部分去掉多余的前导 0；内容有变化时写回并把光标放到末尾
     */
    private static void limitNumber(EditText editText, char prefix, CharSequence s, int digits, boolean showPrefixWhenEmpty) {
        String text = s.toString();
        // NO_PREFIX is the marker for no prefix: it switches off both the prefix removal and the
        // prefix re-adding below.
        boolean hasPrefix = prefix != NO_PREFIX;
        // Removes every occurrence of the prefix, not only a leading one, so a pasted second ¥
        // disappears too.
        String body = hasPrefix ? text.replace(String.valueOf(prefix), "") : text;
        StringBuilder sb = new StringBuilder();
        int dot = -1;
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (c >= '0' && c <= '9') {
                // sb.length() - dot counts the dot plus the decimals already kept, so a digit is
                // kept only while fewer than digits decimals exist; extra digits typed later are
                // dropped, and the earlier ones stay.
                if (dot >= 0 && sb.length() - dot > digits) continue;
                sb.append(c);
            } else if (c == '.' && dot < 0) {
                // Only the first dot is kept and later dots are skipped like any other non-digit;
                // a leading dot gets a 0 in front, so ".5" becomes "0.5".
                if (sb.length() == 0) sb.append('0');
                dot = sb.length();
                sb.append(c);
            }
        }
        //整数部分去掉多余的前导0，如 "007" -> "7"
        int intEnd = dot >= 0 ? dot : sb.length();
        // intEnd > 1 keeps one zero before the dot. For example, "¥00.123" with 2 decimals filters
        // to "00.12", then trims to "0.12", and becomes "¥0.12" once the prefix is added back.
        while (intEnd > 1 && sb.charAt(0) == '0') {
            sb.deleteCharAt(0);
            intEnd--;
        }
        String result = sb.toString();
        // With showPrefixWhenEmpty false, deleting every digit leaves an empty field instead of a
        // lone prefix.
        if (hasPrefix && (result.length() > 0 || showPrefixWhenEmpty)) {
            result = prefix + result;
        }
        // Writing back only when something changed means a second pass over already filtered text
        // does nothing, so a TextWatcher that calls this does not keep re-entering it; the cursor
        // then moves to the end.
        if (!result.equals(text)) {
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }
}
