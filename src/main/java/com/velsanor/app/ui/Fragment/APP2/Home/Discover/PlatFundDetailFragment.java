/*
 * Shows one platform's holdings within a fund. The screen has a header with a logo and three
 * summary figures, then a two-page ViewPager: the first page is a paged recycler list of
 * investment notes, and the second is a platform-detail panel. setViewData takes the platform
 * entity and fund id from EntityFactory, fills the header and starts the first load. It then moves
 * the recycler and the detail panel out of the inflated layout and into the pager through
 * myAdapter. Each successful load appends a page of notes, and only the first one also fills the
 * detail panel's text views.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Discover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.FundInvestNoteResult;
import com.velsanor.app.entity.PlansResult;
import com.velsanor.app.ui.Adapter.New2.Other.FundPlatInvestNoteAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.view.SimpleTabLayout;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ArraysUtils;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;
import com.zennolio.library.view.view.ImageTextView;

import java.util.ArrayList;
import java.util.List;

public class PlatFundDetailFragment extends RecyclerSimpleFragment<FundPlatInvestNoteAdapter> implements SimpleTabLayout.TabChangeListener, NewBaseView, ViewPager.OnPageChangeListener {

    @Bind(R.id.tabs)
    SimpleTabLayout vTab;
    @Bind(R.id.plat_fund_detail_viewpager)
    ViewPager vp;
    @Bind(R.id.plat_detail_layout)
    View vPlatDetail;
    @Bind(R.id.detail_view)
    InvestDetailView vDetailView;
    /**
     * Assigned in setViewData. loadListData reads its platName, so a load must not run while this
     * is still null.
     */
    private PlansResult.PlatBean platFund;
    @Bind(R.id.plat_img)
    ImageTextView platImg;

    @Bind(R.id.text1)    TextView tv1;
    @Bind(R.id.text2)    TextView tv2;
    @Bind(R.id.text3)    TextView tv3;
    @Bind(R.id.text4)    TextView tv4;
    @Bind(R.id.text5)    TextView tv5;
    @Bind(R.id.text6)    TextView tv6;
    @Bind(R.id.text7)    TextView tv7;
    @Bind(R.id.text8)    TextView tv8;
    @Bind(R.id.text9)    TextView tv9;
    @Bind(R.id.table1)    TextView table1;
    @Bind(R.id.table2)    TextView table2;
    @Bind(R.id.table3)    TextView table3;

    /**
     * A single grey span object, reused to color the appended value in each of the four builders
     * below.
     */
    ForegroundColorSpan blackColor = new ForegroundColorSpan(0xFF5E5E5E);

    /**
     * Each builder starts with a six-character label: four characters, a full-width colon and a
     * space. loadSuccess appends a value after it and colors from index 6 to the end, so only the
     * value turns grey.
     */
    SpannableStringBuilder sp2 = new SpannableStringBuilder("所在地区： ");
    SpannableStringBuilder sp3 = new SpannableStringBuilder("上线时间： ");
    SpannableStringBuilder sp4 = new SpannableStringBuilder("平均收益： ");
    SpannableStringBuilder sp9 = new SpannableStringBuilder("到账时间： ");

    /**
     * Guards the one-time fill of the detail panel. The builders keep their appended text, so a
     * second fill would add every value again.
     */
    private boolean firstRefresh = true;


    @Override
    public void loadListData() {
        // Requests one page of notes for this fund and platform, passing this fragment as the
        // callback that receives loadSuccess or loadFaile.
        getNewApi().getFundInvestNote(fundID, platFund.platName, getCurrPage(), this);
    }

    @Override
    public void setViewData() {
        super.setViewData();

        // If no platform entity is available, the method stops here and leaves the header, tabs,
        // list and pager unconfigured.
        platFund = EntityFactory.RemoveEntity(PlansResult.PlatBean.class);
        if (platFund == null) return;

        ((TextView) findView(R.id.action_bar_title)).setText(platFund.platName);

        // Without a logo URL, the platform name is drawn as text on a selector background.
        // Otherwise Glide loads the logo as a bitmap and sets it on platImg when it is ready.
        if (StringUtils.isEmptyLD(platFund.platLogo)) {
            platImg.removeCompundDrawables();
            platImg.setText(platFund.platName);
            platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
        } else {
            BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance).load(platFund.platLogo).asBitmap();
            bitmapRequest.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    platImg.setTopImageNoRounde(resource);
                }
            });
            // Opaque white behind the loaded logo.
            platImg.setBackgroundColor(Color.WHITE);
        }
        // fundID and the page size are set before onRefresh starts loading; loadListData sends
        // fundID with every request.
        fundID = EntityFactory.getEntity("FundID");
        setPageSize(10);
        onRefresh();


        final Context ctx = getActivity();

        vTab.setTabChangeListener(this);
        vTab.setTableSize(13);

        // The tab order matches the pages built below: index 0 is the notes list and index 1 is
        // the platform detail panel.
        String[] mTabs = new String[]{"投资日志", "平台介绍"};
        vTab.itemMargin = ViewUtils.DIP2PX(ctx, 20f);
        vTab.setTables(mTabs);
        vTab.setupWithViewPager(vp);

        mAdapter = new FundPlatInvestNoteAdapter(ctx);
        // Rows default to full parent width and wrap their content height.
        mLayoutManager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };

        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx, 1)
                .setBgColor(0xffcccccc)
                .marginLeft(ViewUtils.DIP2PX(ctx, 40f))
                .bottomSkipMargin());

        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.setAdapter(mAdapter);
        // Both views come from the inflated layout. Android refuses to add a view that still has a
        // parent, so they are detached before myAdapter hands them to the pager.
        ViewUtils.removeSelfFromParent(vRecyclerView);
        ViewUtils.removeSelfFromParent(vPlatDetail);
        // Constructing myAdapter also attaches it to vp as the pager's adapter.
        pageAdapter = new myAdapter(vp,vRecyclerView, vPlatDetail);
        vp.setOnPageChangeListener(this);


        int ds = ViewUtils.DIP2PX(ctx, 12f);
        vDetailView.setTableSize(ds);
        ds = ViewUtils.DIP2PX(ctx, 14f);
        vDetailView.setValueSize(ds);
        vDetailView.setTableColor(0xff808080);
        vDetailView.drawReverse();

        vDetailView.setHeight(1, 0.75f);
        vDetailView.drawCenterLine(1, 0xffcccccc);

        List<DetailItem> list = new ArrayList<>();
        DetailItem item;

        // The third arguments, 0.33, 0.34 and 0.33, add up to 1.0 across the three items.
        list.add(item = new DetailItem("待收总额", 0xff3a3a3a, 0.33f));
        item.setValue(platFund.investMoney);

        list.add(item = new DetailItem("已赚收益", 0xff3a3a3a, 0.34f));
        item.setValue(platFund.earnedIncome);

        list.add(item = new DetailItem("综合年化", 0xfff65e2f, 0.33f));
        item.setValue(platFund.yearRate);

        vDetailView.setItems(list);

        // Once tv2 is measured, align the label widths and show the spannable prefixes
        tv2.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the width and the text are applied once,
                // on the first draw pass after layout.
                tv2.getViewTreeObserver().removeOnPreDrawListener(this);
                // tv2's inner width is given to the three table labels. For example, a measured
                // width of 300 px with 10 px of padding on each side gives 280 px.
                ViewUtils.setWidth(tv2.getMeasuredWidth() - tv2.getPaddingLeft() - tv2.getPaddingRight(),
                        table1, table2, table3);
                tv2.setText(sp2);
                tv3.setText(sp3);
                tv4.setText(sp4);
                tv9.setText(sp9);
                // Returning false cancels this frame's draw, so the new widths and text are laid
                // out before anything is shown.
                return false;
            }
        });

    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.plat_fund_detail_layout);
    }

    private String fundID = "";

    myAdapter pageAdapter;

    @Override
    public void tabChange(SimpleTabLayout view, int oldPosition, int newPosition) {
        // Scrolls the pager smoothly to the page for the chosen tab.
        vp.setCurrentItem(newPosition, true);
    }

    @OnClick({R.id.action_bar_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void loadSuccess(String id, String json) {
        // Drops results that arrive after unbind has nulled vTab, or after the fragment reports
        // itself invalid.
        if (invalidSelf() || vTab == null) return;
        FundInvestNoteResult result = FundInvestNoteResult.parseObject(json, FundInvestNoteResult.class);
        // A null parse result or a false bizSuccess leaves both the list and the panel unchanged.
        if (result != null && result.bizSuccess) {

            // A refresh replaces the list contents, while later pages append to them.
            if (isRefresh()) mAdapter.clearData();
            if(firstRefresh){
                firstRefresh =false;
                FundInvestNoteResult.PlatDetailResultBean detail = result.platDetailResult;
                tv1.setText(detail.platBackground);

                sp2.append(detail.address );
                // Start index 6 skips the label, and the end follows the builder's new length, so
                // only the appended value is colored.
                sp2.setSpan(blackColor,6,sp2.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv2.setText(sp2);

                sp3.append(detail.onlineTime);
                sp3.setSpan(blackColor,6,sp3.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv3.setText(sp3);

                sp4.append(detail.averageRate);
                sp4.setSpan(blackColor,6,sp4.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv4.setText(sp4);

                tv5.setText(detail.fundTrustee);
                tv6.setText(detail.manageFee);
                tv7.setText(detail.transferFee);
                tv8.setText(detail.withdrawsFee);

                sp9.append(detail.withdrawArrivalTime);
                sp9.setSpan(blackColor,6,sp9.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv9.setText(sp9);
            }
            // The page's list is appended first, then passed as is to handlerHasMoreData.
            mAdapter.append(result.appNotebookList);
            handlerHasMoreData(result.appNotebookList);
            mAdapter.notifyDataSetChanged();
            setNomarlStatus();
        }
    }

    @Override
    public void loadFaile(String id, String errString) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Every page change is allowed.
     */
    @Override
    public boolean canChangePage(int targetPage) {
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A fixed adapter over ready-made views rather than fragments: page i is views.get(i).
     */
    static class myAdapter extends PagerAdapter {
        Context mCtx;
        List<View> views;

        public myAdapter(ViewPager pager, View v, View v2) {
            mCtx = pager.getContext();

            views = new ArrayList<>(2);
            views.add(v);
            views.add(v2);
            pager.setAdapter(this);
        }

        @Override
        public int getCount() {
            // This is two here, because the constructor always adds both views.
            return ArraysUtils.getSize(views);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are keyed by the view itself, so an identity comparison is enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view on destroy lets instantiateItem add the same instance again when
            // the page returns.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View v = views.get(position);

            // Any exception from addView is ignored, and the view is still returned as the page's
            // key.
            try {
                ((ViewPager) container).addView(v);
            }catch (Exception e){

            }
            return v;
        }


    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
