/*
 * Base for dialogs whose content is one layout inflated during construction. Each constructor
 * calls init, which stores the context, inflates the id from getContextView and sets it as
 * content, so subclasses can use findView as soon as super returns.
 */
package com.velsanor.app.ui.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public abstract class BaseDialog extends Dialog
{
    private View mRoot;
    private Context mCtx;

    void init(Context context)
    {
        mCtx = context;
        // getContextView runs inside the base constructor, before subclass field initializers, so
        // its result must not depend on subclass instance state.
        mRoot = View.inflate(getContext(), getContextView(), null);

        setContentView(mRoot);
    }

    public BaseDialog(Context context)
    {
        super(context);
        init(context);
    }

    public BaseDialog(Context context, int themeResId)
    {
        super(context, themeResId);
        init(context);
    }

    public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public abstract int getContextView();


    protected Context getSelfContext()
    {
        return mCtx;
    }


    public View getRootView()
    {
        return mRoot;
    }

    public <V extends View> V findView(int id)
    {
        return (V) mRoot.findViewById(id);
    }
}
