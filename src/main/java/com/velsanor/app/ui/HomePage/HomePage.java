/*
 * Base FrameLayout for account-book home tabs. The constructor inflates the layout named by
 * getContentID into itself and binds the annotated fields. setArgs then supplies the account name,
 * ID and type, and init must follow. init runs the subclass's setViewData, wires the optional
 * settings and add-tally buttons, loads the header background for mAccID and mType, and sets the
 * title from mName. setUserVisibleHint marks this page's account as selected, while the cached
 * user and the last applied background (topBg) persist across calls.
 */
package com.velsanor.app.ui.HomePage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.core.MaskTransformation;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.helper.SkipHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.velsanor.app.ui.Fragment.AccountBook.myAccountFragment;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.GlideUtils;
import com.zennolio.library.utils.ViewUtils;

public abstract class HomePage extends FrameLayout {

    public HomePage(Context context) {
        this(context, null);
    }

    public HomePage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getContentID is called before the subclass constructor body runs, so it must not read
     * subclass state.
     */
    public HomePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, getContentID(), this);
        ButterKnife.bind(this);
    }

    /**
     * Unlike the other constructors, this one neither inflates nor binds.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomePage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * setViewData runs first so that the subclass's header view exists when setTopBg reads
     * getHeaderBg.
     */
    public void init() {
        setViewData();
        // Both buttons are optional; a layout without the ID simply gets no listener.
        View menu = findView(R.id.setting_menu);
        if (menu != null)
            menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (requestUserOrLogin() != null) {
                        // The account fragment opens only after the account is made current and
                        // the pages are flagged for reloading.
                        AccountBookHelper.getInstance().needLoadPages = true;
                        AccountBookHelper.setCurrAccBookID(mAccID);
                        ActivityManager.OpenFragmentUp(getActivity(), new myAccountFragment());
                    }
                }
            });
        menu = findView(R.id.add_tally);
        if (menu != null)
            menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (requestUserOrLogin() != null) {
                        AccountBookHelper.getInstance().selectAccountId = mAccID;
                        jumpAddTally();
                    }
                }
            });
        setTopBg();
        // The title view is found only here, so calling updateName before init changes nothing.
        tvTitle = findViewById(R.id.action_bar_title);
        updateName(mName);
    }

    public abstract int getContentID();

    protected abstract void setViewData();

    protected void jumpAddTally(){

    }

    /**
     * Casts the context, so the page must be created inside a BaseAppCompatActivity or this throws
     * ClassCastException.
     */
    public BaseAppCompatActivity getActivity() {
        return (BaseAppCompatActivity) getContext();
    }

    protected void openFragmentUp(BaseFragment fragment) {
        ActivityManager.OpenFragmentUp(getActivity(), fragment);
    }

    protected void openFragmentLeft(BaseFragment fragment) {
        ActivityManager.OpenFragmentLeft(getActivity(), fragment);
    }

    private User myUser;

    /**
     * Caches the first user found. A null lookup is not cached and is retried on the next call,
     * and updateUser forces a fresh read.
     */
    protected User getUser() {
        if (myUser == null)
            myUser = EntityFactory.getEntity(User.class);
        return myUser;
    }

    protected void updateUser() {
        myUser = EntityFactory.getEntity(User.class);
    }

    protected <T extends View> T findView(@IdRes int id) {
        return (T) findViewById(id);
    }

    public int mAccID;
    public String mType;
    protected String mName;
    public void setArgs(String name, int accID, String type) {
        mName = name;
        mAccID = accID;
        mType = type;
    }

    protected NewApiPresenterImpl getNewApi() {
        return NewApiPresenterImpl.getInstance();
    }

    protected boolean invalidSelf(){
        return false;
    }

    /**
     * Returns null and opens the login screen when nobody is logged in; callers act only on a
     * non-null user.
     */
    protected User requestUserOrLogin() {
        User user = EntityFactory.getEntity(User.class);
        if (user == null) {
            UserHelper.openLogin(getActivity());
        }
        return user;
    }

    protected String topBg;
    /**
     * Does nothing without a header view. With no background set for the account, the type's
     * bundled image is applied once, keyed by topBg; a failure is swallowed and not retried. A
     * background equal to topBg is skipped. Any other background is loaded either remotely or from
     * assets as a screen-wide bitmap 258dp tall.
     */
    public void setTopBg(){
        View v = getHeaderBg();
        if (v != null) {
            String bg = AccountBookHelper.getInstance().getAccountBgByID(mAccID);
            if (bg == null) {
                if (topBg != null) {
                    return;
                }
                try {
                    topBg = SkipHelper.getBgByType(mType);
                    Bitmap result = DrawableUtils.createBitmap(getActivity(), DrawableUtils.loadAssertImg(getActivity(), topBg), Constant.Setting.mScreenWidth, ViewUtils.DIP2PX(getActivity(), 258));
                    DrawableUtils.setBackground(v, new BitmapDrawable(result));
                } catch (Exception e) {

                }
                return;
            } else if (bg.equals(topBg)) {
                return;
            }
            topBg = bg;
            // Longer values are remote image addresses, shorter ones name bundled assets
            if (bg.length() > 15) {
                GlideUtils.setLimitDrawable(getHeaderBg(), bg, true);
            } else {
                try {
                    Bitmap result = DrawableUtils.createBitmap(getActivity(), DrawableUtils.loadAssertImg(getActivity(), topBg), Constant.Setting.mScreenWidth, ViewUtils.DIP2PX(getActivity(), 258));
                    DrawableUtils.setBackground(v, new BitmapDrawable(result));
                } catch (Exception e) {

                }
            }
        }
    }
    /**
     * Static, so one mask, built at the first caller's screen width and 258dp height, is shared by
     * every page.
     */
    private static MaskTransformation mTransformation;
    void initTransformation() {
        if (mTransformation == null) {
            mTransformation = new MaskTransformation(getActivity(), Constant.Setting.mScreenWidth, ViewUtils.DIP2PX(getActivity(), 258));
        }
    }

    protected View getHeaderBg(){
        return null;
    }
    /**
     * Subclasses call super so that this page's account becomes the selected one before they
     * refresh.
     */
    public void setUserVisibleHint(){
        updateAccID();
    }
    void updateAccID() {
        AccountBookHelper.getInstance().selectAccountId = mAccID;
    }


    public void updateName(String newName){
        if(tvTitle!=null)tvTitle.setText(newName);
    }
    protected TextView tvTitle;

    public boolean handlerBackKey() {
        return false;
    }
}
