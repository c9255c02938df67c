/*
 * Shows the daily sign-in screen for the User held by EntityFactory. Setup asks the presenter to
 * sign in and to load this month's sign-in detail, and the callbacks feed the results into a
 * SigninBannerAdapter list. A new sign-in shows a success overlay that mDimissTask hides after
 * three seconds. EventBus events ask for other months or start a mend sign-in, which runs in this
 * order: checkSignInOption, a confirm popup, submitListener, then addSignIn. With no user, only a
 * hint is shown, and dismissing it closes the screen.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.CheckMendSigninView;
import com.velsanor.app.entity.Event.RequestUserSigninEvent;
import com.velsanor.app.entity.Event.SigninStatueChange;
import com.velsanor.app.entity.RequestAddSigninEvent;
import com.velsanor.app.entity.SigninResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.UserSigninDetailResult;
import com.velsanor.app.entity.UserSigninDetailView;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Adapter.SigninBannerAdapter;
import com.velsanor.app.ui.Fragment.Community.UserRankingFragment;
import com.velsanor.app.ui.Fragment.Store.PropDetailFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.view.AddSigninResultView;
import com.velsanor.app.view.SignInView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SigninFragment extends BaseFragment implements View.OnClickListener ,SignInView,UserSigninDetailView , CheckMendSigninView , SubmitCancelListener,AddSigninResultView,PopupWindow.OnDismissListener{

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }


    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.signin_layout,null);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Bind(R.id.action_bar_back)
    View vBack ;
    @Bind(R.id.recycler_id)
    RecyclerView vRecycler ;
    @Bind(R.id.signin_success_layout)
    FrameLayout vSigninSuccessLayout;

    User mUser;
    @Override
    public void setViewData() {
        // Must run before anything below reads vBack, vRecycler or vSigninSuccessLayout, because
        // it fills those fields.
        ButterKnife.bind(this, mRootView);
        mUser = EntityFactory.getEntity(User.class);

        // In this branch the presenter, adapter and dismiss task stay unset. The hint's dismiss
        // listener is this fragment, so onDismiss finishes it.
        if (mUser == null) {
            HintPopup.showHint(vBack,"内部错误,请退出再试!");
            HintPopup.setDimissListener(this);
        } else {
            mPresenter = UserPresenterImpl.getInstance();
            mPresenter.userSignIn(mUser.getUuid(), this);
            // Asks for the current month, keyed as getformatDate gives it. The sign-in and detail
            // requests are sent together, so their answers may arrive in either order.
            mPresenter.userSignInDetail(mUser.getUuid(), getformatDate(Calendar.getInstance().getTime()), this);
            mDimissTask = new Runnable() {
                @Override
                public void run() {
                    // The task may run after onDestroyView has unbound the views, so it checks for
                    // the null field.
                    if (vSigninSuccessLayout != null) {
                        vSigninSuccessLayout.setVisibility(View.GONE);
                    }
                }
            };

            // Children with no layout params of their own get full width and wrapped height,
            // instead of the manager's default.
            vRecycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            });
            mAdapter = new SigninBannerAdapter(getActivity());
            vRecycler.setAdapter(mAdapter);
            // Puts a 10dp gap in an opaque ARGB colour between items, using ViewUtils.DIP2PX for
            // the pixel conversion.
            vRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, ViewUtils.DIP2PX(getActivity(), 10), 0xfff5f5f5));
        }
    }

    /**
     * Gives a two-digit year, a dash and a two-digit month, so every day of one month maps to the
     * same key.
     */
    String getformatDate(Date date){
        SimpleDateFormat fmt = new SimpleDateFormat("yy-MM");
        return fmt.format(date);
    }

    @Override
    public void onDestroyView() {
        // The views are unbound and the pending hide is cancelled before the base teardown, so no
        // delayed hide touches this view afterwards.
        ButterKnife.unbind(this);
        AndroidUtil.cancelTask(mDimissTask);
        mDimissTask = null;
        super.onDestroyView();
    }

    @OnClick({R.id.signin_success_layout,R.id.action_bar_back})
    @Override
    public void onClick(View v) {
        // Tells the two bound views apart by identity. Tapping the overlay hides it early and
        // cancels the timed hide, so that hide does not run later.
        if(v==vBack){
            finish();
        }else if(v==vSigninSuccessLayout){
            vSigninSuccessLayout.setVisibility(View.GONE);
            AndroidUtil.cancelTask(mDimissTask);
        }
    }

    public static SigninFragment getFragment(){
        return new SigninFragment();
    }



    private SigninBannerAdapter mAdapter ;
    UserPresenterImpl mPresenter;
    @Override
    public void singinSuccess(SigninResult result) {
        // The presenter can answer after the view is unbound or the activity is closing, and then
        // the whole result is ignored.
        if(vSigninSuccessLayout!=null&&getActivity()!=null&&!getActivity().isFinishing()){
            mEntity = result;
            mAdapter.setHeaderData(result);
            // This code means the user has already signed in today. The header still updates, but
            // the overlay, the status event and the detail reload are skipped.
            if(!"TODAY_SIGNIN_EXSIT".equals(result.getSuccessCode())) {
                vSigninSuccessLayout.setVisibility(View.VISIBLE);
                // The overlay's first child must be an ImageView, or this cast throws.
                final ImageView image = (ImageView) vSigninSuccessLayout.getChildAt(0);
                // The success image loads with no memory or disk cache and is set as the child's
                // background once it is ready.
                DrawableRequestBuilder<Integer> request = Glide.with(getActivity())
                        .load(R.mipmap.signin_success_img)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                request.into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        image.setBackgroundDrawable(resource);
                    }
                });

                // Hides the overlay after 3000 ms unless onClick or onDestroyView cancels the task
                // first.
                AndroidUtil.runDelayOperator(mDimissTask, 3000);
                EventBus.getDefault().post(new SigninStatueChange(true));
                // The month's detail asked for on open may have been answered before this sign-in
                // was recorded, so it is asked for again to mark today.
                mPresenter.userSignInDetail(mUser.getUuid(), getformatDate(Calendar.getInstance().getTime()), this);
            }


            // Banners are appended, so each sign-in answer that has banners adds them after those
            // already in the adapter.
            if (result.getSignInAdBannerList() != null && result.getSignInAdBannerList().size() > 0) {
                mAdapter.append(result.getSignInAdBannerList());
                mAdapter.notifyDataSetChanged();
            }

        }
    }



    @OnClick(R.id.user_ranking)
    public void toUserRanking(View view) {
        openFragmentLeft(new UserRankingFragment());
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(mRootView, msg);
    }

    @Override
    public void getUserSigninDetailSuccess(UserSigninDetailResult result) {
        mAdapter.addUserSigninDetail(result);
    }




    /**
     * Loads the month of event.mDate. When isRefreshSignin is set, it also runs the sign-in again,
     * which calls singinSuccess once more.
     */
    @Subscribe
    public void requestUserSigninData(RequestUserSigninEvent event){
        mPresenter.userSignInDetail(mUser.getUuid(), getformatDate(event.mDate),this);
        if(event.isRefreshSignin){
            mPresenter.userSignIn(mUser.getUuid(),this);
        }
    }

    @Subscribe
    public void requestAddSingin(RequestAddSigninEvent event){
        // Asks what a mend sign-in would fill and cost; checkMendSigninSuccess then asks the user.
        mPresenter.checkSignInOption(mUser.getUuid(), this);
    }

    /**
     * The popup has confirm and cancel buttons, with this fragment as listener, so confirming
     * reaches submitListener and cancelling does nothing.
     */
    @Override
    public void checkMendSigninSuccess(String hint) {
        HintPopup.showHint(mRootView,hint,"确定","取消",this);
    }

    Runnable mDimissTask;
    private SigninResult mEntity;

    /**
     * Records the mend sign-in. The presenter answers with addSigninSuccess or loadFaile.
     */
    @Override
    public void submitListener() {
        mPresenter.addSignIn(mUser.getUuid(),this);

    }

    @Override
    public void cancelListener() {

    }

    @Override
    public void addSigninSuccess(String hint) {
        // Clears the adapter's sign-in history so that old marks are not shown beside the new
        // result.
        mAdapter.clearSigninHistory();
        HintPopup.showHint(mRootView,hint);
    }

    /**
     * The only dismiss listener set in this code is the one for the missing-user hint in
     * setViewData, and closing that hint closes the screen.
     */
    @Override
    public void onDismiss() {
        finish();
    }
}
