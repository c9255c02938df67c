/*
 * Shows a row of tabs in which each direct ViewGroup child is one tab. initView must run after the
 * children are added: it gives each child an equal share of the screen width, tags it with its
 * index and registers it for clicks, and it selects the first tab. Switching tabs by click or by
 * showContentByIndex happens only when the listener agrees. Selecting a tab marks its visible
 * children as selected and records its index in mSelectIndex. That index is saved with the
 * instance state and reapplied on restore.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Tab簇控件
 */
public class TabView extends LinearLayout implements View.OnClickListener {

    public TabView(Context context) {
        super(context);
        Init();
    }

    public TabView(Context context, AttributeSet attrs) {

        super(context, attrs);
        Init();
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Init();
    }

    private ViewGroup currView;
    /**
     * Views is indexed like the children and holds null for children that are not ViewGroups.
     * mSelectIndex stays −1 until a tab is selected.
     */
    private ViewGroup[] Views;
    private int mSelectIndex = -1;

    void Init() {
        // Every constructor calls this, so the tabs always line up side by side.
        setOrientation(HORIZONTAL);
    }

    // 各个Tab平均分配屏幕宽度
    public void initView() {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int count = getChildCount();
        // Uses the screen width, not the parent's width. For example, 1080 px and 4 children give
        // 270 px each. There must be at least one child.
        int itemW = dm.widthPixels / count;
        Views = new ViewGroup[count];
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof ViewGroup) {
                Views[i] = (ViewGroup) view;
                view.setSelected(false);
                view.setTag(i);
                view.setOnClickListener(this);
            }
            // The width is set on every child, including children that are not ViewGroups.
            getChildAt(i).getLayoutParams().width = itemW;
        }
        // The first tab is selected directly, without asking the listener.
        currView = Views[0];
        selectChildView(currView, true);
    }

    /**
     * Finds a tab by its Integer tag and returns null when none matches or initView has not run.
     */
    ViewGroup findViewGroupByTag(int index) {
        if (Views != null) {
            for (int i = Views.length - 1; i >= 0; i--) {
                ViewGroup view = Views[i];
                Object tag = view != null ? view.getTag() : null;
                if (tag instanceof Integer && (int) tag == index) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Selecting reads the tab's index from the tag that initView set. Deselecting leaves
     * mSelectIndex unchanged. Only visible children change state, and the tab ViewGroup itself is
     * not touched here.
     */
    void selectChildView(ViewGroup view, boolean select) {
        if (select) {
            Object tag = view.getTag();
            mSelectIndex = (int) tag;
        }
        for (int i = view.getChildCount() - 1; i >= 0; i--) {
            View v = view.getChildAt(i);
            if (v.getVisibility() != View.VISIBLE) {
                continue;
            }
            v.setSelected(select);
        }

    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        showContentByIndex(index);
    }

    /**
     * The index must be within the Views array. The current tab is ignored, and a refusal from the
     * listener keeps the current tab.
     */
    public void showContentByIndex(int index) {
        ViewGroup viewGroup = Views[index];
        if (viewGroup != currView) {
            if (canSwitchIndex(index)) {
                selectChildView(currView, false);
                currView.setSelected(false);
                currView = viewGroup;
                selectChildView(currView, true);
            }
        }
    }

    /**
     * Without a listener this returns false, so no tab switch ever happens.
     */
    protected boolean canSwitchIndex(int index) {
        boolean canSwitch = false;
        if (null != onCheckedChangeListener) {
            canSwitch = onCheckedChangeListener.onCheckedChanged(index);
        }
        return canSwitch;
    }

    //Tab当前选中的页面改变监听器
    public interface OnCheckedChangeListener {
        boolean onCheckedChanged(int index);
    }

    public OnCheckedChangeListener onCheckedChangeListener;

    /**
     * Stores the listener and calls it once with index 0, ignoring the result.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        canSwitchIndex(0);
    }

    /**
     * Returns null for an index out of range, or for a child that is not a ViewGroup. initView
     * must have run first.
     */
    public ViewGroup getViewByIndex(int index) {
        if (index > -1 && index < Views.length) {
            return Views[index];
        }
        return null;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        if (mSelectIndex > -1) {
            SavedState ss = new SavedState(superState);
            ss.selectIndex = mSelectIndex;
            return ss;
        }
        return superState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Restoring applies the saved tab without asking the listener.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        if (ss.selectIndex > -1) {
            // The saved tab becomes the current tab, and the previous one is cleared.
            ViewGroup viewGroup = findViewGroupByTag(ss.selectIndex);
            if (viewGroup != null) {
                if (currView != null) {
                    selectChildView(currView, false);
                    currView.setSelected(false);
                }
                currView = viewGroup;
                selectChildView(currView, true);
            }
        }
    }

    /**
     * Writes selectIndex after the parent state, and the Parcel constructor reads it back in the
     * same order.
     */
    public static class SavedState extends BaseSavedState {
        int selectIndex;

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectIndex);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);
            selectIndex = in.readInt();
        }
    }
}
