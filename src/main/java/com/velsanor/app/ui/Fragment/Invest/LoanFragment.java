/*
 * Shows a list of loans under a banner carousel and sends taps to detail or web screens.
 * setViewData asks the API for loans, then builds the list's layout manager, adapter and divider,
 * the banner adapter and the banner height. loadSuccess relies on mAdapter and bannerAdapter,
 * which setViewData creates only after it issues the request; it refills the list and the banners
 * from the parsed response. Banner taps are routed by their target type. Loan taps open a web page
 * whose URL has the presenter's query suffix appended.
 */
package com.velsanor.app.ui.Fragment.Invest;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.LoanResult;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.velsanor.app.ui.Adapter.New.LoanAdapter;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.Fragment.Store.WebViewFragment;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.ViewPagerAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.adapter.callback.PagerAdapterCallback;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

public class LoanFragment extends RecyclerSimpleFragment<LoanAdapter>
        implements NewBaseView, PagerAdapterCallback<LoanResult.Banners>, ClickItemListener<LoanResult.Loan> {

    @Bind(R.id.indication_layout)
    LinearLayout vPointLayout;
    @Bind(R.id.home_page)
    ViewPager vPager;
    /**
     * Built in setViewData around vPager, with this fragment as the callback that supplies item
     * views and indicator dots and receives banner clicks.
     */
    private ViewPagerAdapter bannerAdapter;


    @Override
    public boolean isDarkStyle() {
        return true;
    }


    @Override
    public View getContentView() {
        return inflateView(R.layout.loan_layout);
    }

    @Override
    public void loadListData() {
        // The response comes back through loadSuccess or loadFaile, because this fragment is
        // passed as the NewBaseView.
        getNewApi().getLoans(this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        loadListData();
        Context ctx = getActivity();
        // Overrides the default params so each row fills the list's width and wraps its own
        // height.
        mLayoutManager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new LoanAdapter(ctx);
        mAdapter.mItemClickListener = this;
        // The divider is 1 wide, inset 12dp from the left, on a grey background.
        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx, 1).marginLeft(ViewUtils.DIP2PX(ctx, 12.0F)).setBgColor(0xFFCCCCCC));
        vRecyclerView.setAdapter(mAdapter);

        bannerAdapter = new ViewPagerAdapter(vPager, this);
        View layout = findView(R.id.vp_layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Banner height follows a fixed ratio of the screen width
        params.height = (int) (Constant.Setting.mScreenWidth * 0.4533F);
        // For example, a 1080 px wide screen gives 1080 * 0.4533 = 489.56, truncated to 489 px;
        // requestLayout applies the new height.
        layout.requestLayout();
    }

    @Override
    public void loadSuccess(String reqType, String result) {
        // Drops the response if the views are gone or the fragment is no longer valid by the time
        // it arrives.
        if (vRecyclerView == null || invalidSelf())
            return;
        LoanResult loanResult = LoanResult.parseObject(result, LoanResult.class);
        // A parse failure or bizSuccess false leaves the current list and banners as they are.
        if (loanResult != null && loanResult.bizSuccess) {
            // Clearing first makes a reload replace the rows instead of appending duplicates.
            mAdapter.clearData();
            mAdapter.append(loanResult.licaiLoanList);
            mAdapter.notifyDataSetChanged();
            setNomarlStatus();

            // With 0 or 1 banner the indicator dots are hidden and paging stops. With 2 or more,
            // autoChangePage is started instead.
            boolean need = loanResult.licaiLoanBannersList.size() < 2;
            if (need) vPointLayout.setVisibility(View.GONE);
            bannerAdapter.setData(loanResult.licaiLoanBannersList, vPointLayout);
            if (!need)
                bannerAdapter.autoChangePage();
            else
                bannerAdapter.stopChangePage();
            bannerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFaile(String reqType, String errorText) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public View createIndicatorView() {
        // Each indicator dot is a 6dp square view, converted to pixels for the current density.
        int size = ViewUtils.DIP2PX(getActivity(), 6.0F);
        View view = new View(getActivity());
        view.setBackgroundResource(R.drawable.home_banner_point_bg);
        view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return view;
    }

    @Override
    public View createItemView(LoanResult.Banners item) {
        // The ImageView is returned empty straight away, and Glide sets its background once the
        // image loads. Glide.with(this) ties the request to this fragment's lifecycle.
        final ImageView image = new ImageView(getActivity());
        DrawableTypeRequest<String> request = Glide.with(this)
                .load(item.imgUrl);
        request.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                image.setBackgroundDrawable(resource);
            }
        });
        return image;
    }

    @Override
    public void clickPager(LoanResult.Banners o) {
        // A banner with an empty gotoUrl does nothing, and neither does a target other than
        // DYNAMIC or BROWSER. For DYNAMIC, gotoUrl is read as an integer id, so non-numeric text
        // throws NumberFormatException.
        if (!TextUtils.isEmpty(o.gotoUrl)) {
            String type = o.target;
            if ("DYNAMIC".equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putInt("DynamicID", Integer.valueOf(o.gotoUrl));
                ActivityManager.StartActivity(DynamicDetailActivity.class, bundle);
            } else if ("BROWSER".equals(type)) {
                openFragmentLeft(WebViewFragment.byHomeBanner(o.title, o.gotoUrl, true));
            }
        }
    }

    @Override
    public void pageChange(int p) {

    }

    @Override
    public void clickItem(LoanResult.Loan pos, int position) {
        // Despite its name, pos is the tapped loan item; its title and gotoUrl go to the web page.
        jumpWebFramgment(pos.title, pos.gotoUrl);
    }


    @Override
    public boolean autoSwitch() {
        return false;
    }


    void jumpWebFramgment(String title, String url) {
        String goUrl;
        // With a suffix such as "&k=v", "page?a=1" becomes "page?a=1&k=v". Without a "?", the
        // suffix's first character is replaced by "?", giving "page?k=v".
        if (url.contains("?")) {
            goUrl = NewApiPresenterImpl.getInstance().createUrlSuffix().insert(0, url).toString();
        } else {
            goUrl = NewApiPresenterImpl.getInstance().createUrlSuffix().deleteCharAt(0).insert(0, "?").insert(0, url).toString();
        }
        openFragmentLeft(WebViewFragment.newPlatActivity(title, goUrl, true));
    }

    @OnClick(R.id.action_bar_back)
    public void click(View view) {
        // Hides the keyboard before leaving. Only the back button is handled, and it closes this
        // screen.
        ViewUtils.hideInputMethod(getActivity());
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }
}
