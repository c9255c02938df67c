/*
 * A full-width action bar that builds its child views from an ActionBarListener while it is being
 * constructed. The title is always added, centered; the back and search buttons are added only
 * when the listener's flags ask for them, and their taps call back into the listener. After
 * construction, callers can restyle the title and background, add extra views pinned to the left
 * or right edge, or replace every child with an inflated layout.
 */
package com.zennolio.library.view.view.actionBar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolio.library.R;
import com.zennolio.library.utils.ViewUtils;

public class BaseActionBar extends RelativeLayout {

    private final ActionBarListener mListener;

    public BaseActionBar(Context context, ActionBarListener listener) {
        super(context);
        mListener = listener;
        // mListener must be assigned before these calls because InitView reads it. Both methods
        // are overridable, so a subclass override runs before that subclass's own fields are
        // initialized.
        InitLayoutParams();
        InitView();
    }

    protected void InitLayoutParams() {
        // The bar fills its parent's width, and its height is ViewUtils.DIP2PX of 48.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.DIP2PX(getContext(), 48.0F));
        setLayoutParams(params);
    }

    protected TextView vTitle;

    protected ImageButton vBack;
    protected ImageButton vSearch;

    /**
     * 初始化子视图
     */
    public void InitView() {
        //--1、设置默认布局
        setFitsSystemWindows(false);
        // Only the search button uses this offset, as its right margin.
        int Margin = ViewUtils.DIP2PX(getContext(), 5.0F);
        //--2、设置title
        vTitle = new TextView(getContext());
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        vTitle.setText(mListener.getActionBarTitle());
        addView(vTitle, titleParams);

        //--3、设置返回键
        if (mListener.showBack()) {
            vBack = new ImageButton(getContext());
            vBack.setImageResource(R.drawable.actionbar_back_icon_normal);
            vBack.setBackgroundColor(Color.TRANSPARENT);
            // With no alignment rule, RelativeLayout puts the back button at the top-left,
            // stretched to the bar's full height.
            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            vBack.setLayoutParams(backParams);
            vBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.clickBack();
                }
            });
            addView(vBack);
        }

        //--4、设置搜索按钮
        if (mListener.showSearch()) {
            vSearch = new ImageButton(getContext());
            vSearch.setImageResource(R.drawable.actionbar_search_icon);
            vSearch.setBackgroundColor(Color.TRANSPARENT);
            RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            searchParams.rightMargin = Margin;
            vSearch.setLayoutParams(searchParams);
            // addView below attaches the button with these params, which replace searchParams, so
            // the button is aligned right and inset by Margin.
            RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            parentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            parentParams.rightMargin = Margin;
            vSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.clickSearch();
                }
            });
            addView(vSearch, parentParams);
        }
    }

    /**
     * 设置标题文字大小
     *
     * @param ResID 文字大小id
     */
    public void setTitleFontSizeID(int ResID) {
        // getDimension returns pixels
        vTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(ResID));
    }

    /**
     * 设置标题文字颜色
     *
     * @param ResID 文字颜色id
     */
    public void setTitleFontColorID(int ResID) {
        // Resolves the color resource id to an ARGB value, unlike setTitleFontColor, which takes
        // the value directly.
        vTitle.setTextColor(getContext().getResources().getColor(ResID));
    }

    /**
     * 设置标题文字为
     */
    public void setTitleText(String title) {
        vTitle.setText(title);
    }

    /**
     * Margins are passed straight into LayoutParams, so they are in pixels; the view is vertically
     * centered against the left edge.
     */
    public void addActionLeftView(View view, int MarginLeft) {
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.leftMargin = MarginLeft;
        addView(view, leftParams);
    }

    /**
     * There is no CENTER_VERTICAL rule here, so the view hangs from the top, offset by MarginTop
     * pixels.
     */
    public void addActionLeftView(View view, int MarginLeft, int MarginTop) {
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.leftMargin = MarginLeft;
        leftParams.topMargin = MarginTop;
        addView(view, leftParams);
    }

    public void addActionRightView(View view, int MarginRight) {
        LayoutParams RightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RightParams.rightMargin = MarginRight;
        RightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        RightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(view, RightParams);
    }

    /**
     * Like the overload above, but top-anchored and offset by Margintop instead of vertically
     * centered.
     */
    public void addActionRightView(View view, int MarginRight, int Margintop) {
        LayoutParams RightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RightParams.rightMargin = MarginRight;
        RightParams.topMargin = Margintop;
        RightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(view, RightParams);
    }

    /**
     * 调用布局文件设置自定义布局
     *
     * @param ResID 资源布局文件id
     */
    public void setCustomLayout(int ResID) {
        // This drops the title and both buttons. vTitle still points to the detached TextView, so
        // the title setters afterward change a view that is no longer shown.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(ResID, this, true);
    }

    /**
     * 设置actionBar背景，调用系统api
     *
     * @param colorID 颜色文件
     */
    public void setBackgroundColorID(int colorID) {
        // Accepts any drawable resource id, not only a color.
        setBackgroundResource(colorID);
    }

    /**
     * 调用系统RelativeLayout Api setBackground
     */
    @Override
    @SuppressLint("NewApi")
    public void setBackgroundColor(int color) {
        // Wraps the raw color in a ColorDrawable so that it replaces the whole background
        // drawable.
        ColorDrawable background =
                new ColorDrawable(color);
        setBackground(background);
    }

    public void setTitleSize(float size) {
        // TextView.setTextSize(float) treats the value as scaled pixels (sp), whereas
        // setTitleFontSizeID passes raw pixels.
        vTitle.setTextSize(size);
    }

    public void setTitleFontColor(int color) {
        vTitle.setTextColor(color);
    }
}
