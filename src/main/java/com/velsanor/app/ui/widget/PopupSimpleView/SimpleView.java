/*
 * Base for popup panels that attach to a shared RelativeLayout root. It records whether the panel
 * is shown: ShowView sets the flag, RemoveView clears it, and subclasses must call both through
 * super, as @CallSuper marks. setViewData takes the panel's Data type and does nothing by default.
 */
package com.velsanor.app.ui.widget.PopupSimpleView;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.widget.RelativeLayout;

import com.velsanor.app.config.Constant;

public abstract class SimpleView<Data> {
    public boolean removeSelfHideRoot;
    protected final Context mContext;
    protected RelativeLayout mRootView;
    protected Data mEntity;
    private boolean isShow;

    public SimpleView(Context context, RelativeLayout rootView) {
        mContext = context;
        mRootView = rootView;
    }

    public abstract void CreateView();

    @CallSuper
    public void ShowView() {
        isShow = true;
    }

    @CallSuper
    public void RemoveView() {
        isShow = false;
    }

    public void setViewData(Data entity) {

    }

    /**
     * Rounds a fraction of the stored screen width to pixels: 0.8 of 1080 is 864, and 0.6 of 1080
     * is 648.
     */
    protected int getWidth(float value) {
        return Math.round(Constant.Setting.mScreenWidth * value);
    }

    /**
     * Reflects only the flag set by ShowView and RemoveView, not whether the view is really
     * attached.
     */
    public boolean isShow() {
        return isShow;
    }

}
