/*
 * Lists the fund plans. setViewData builds the adapter with the current user's manager flag and
 * requests the plans. loadSuccess fills the list, splits the three detail texts, builds the hint
 * text and stores the FundResult in EntityFactory for FundDetailFragment. Tapping a row opens that
 * detail screen. Tapping the pie position instead loads a page in a hidden WebView, and that page
 * reports an image URL by going to an "android:getPieUrl:" address, which is written into the
 * tapped bean. setUserVisibleHint keeps the adapter's manager flag in step with the user.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Discover;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.velsanor.app.R;
import com.velsanor.app.entity.FundResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.interfaces.IRefreshEnable;
import com.velsanor.app.ui.Adapter.New2.Other.FundAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.myRefreshLayout;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

/**
 * Plat Fund List
 */
public class FundFragment extends SimpleFragment implements NewBaseView, ClickItemListener<FundResult.AppFundsBean>, SwipeRefreshLayout.OnRefreshListener, IRefreshEnable
{
    FundAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    @Bind(R.id.recycler_id)
    RecyclerView vRecyclerView;
    @Bind(R.id.fund_hint)
    TextView tvHint;
    @Bind(R.id.fund_refresh)
    myRefreshLayout vRefresh;

    WebView vWeb;

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.fund_layout, null);
    }

    @Override
    public void setViewData() {
        Context ctx = getActivity();
        mAdapter = new FundAdapter(ctx, tvHint);
        User user = getUser();
        // A null user counts as not a manager.
        mAdapter.isManager = user != null && user.isManager();
        mAdapter.mItemClickListener = this;
        mLayoutManager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx, ViewUtils.DIP2PX(ctx, 6)).setBgColor(0xFFF5F5F5).filterTop());
        vRecyclerView.setAdapter(mAdapter);
        getNewApi().loadFlanList(this);
        // Pull-to-refresh calls onRefresh, which sends the same loadFlanList request.
        vRefresh.setOnRefreshListener(this);
        onRefresh();
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Only "loadFlanList" replies are handled; other types are ignored.
        if ("loadFlanList".equals(type)) {
            if (tvHint == null || getActivity() == null) return;
            FundResult result = FundResult.parseObject(msg, FundResult.class);
            if (result.bizSuccess) {
                mAdapter.clearData();
                mAdapter.append(result.appFunds);
                mAdapter.notifyDataSetChanged();

                // In Java source the pattern "\\\\n" is the regex \\n, which matches a backslash
                // followed by the letter n, not a newline. So the text "a\nb", with a literal
                // backslash, splits into {"a","b"}.
                result.fundDetails = result.fundDetail.split("\\\\n");
                // The caibei and jinbei lines are split here so that FundDetailFragment can read
                // them directly from the stored result.
                result.caibeiDetails = result.caibeiFundDetail.split("\\\\n");
                result.jinbeiDetails = result.jinbeiFundDetail.split("\\\\n");

                ForegroundColorSpan grayColor = new ForegroundColorSpan(getResources().getColor(R.color.gray_text));
                AbsoluteSizeSpan sp12 = new AbsoluteSizeSpan(ViewUtils.SP2PX(getActivity(), 12));
                SpannableStringBuilder sp = new SpannableStringBuilder(result.fundTitle);
                sp.append("\n");
                // start marks the first detail character, so the gray 12sp spans cover only the
                // detail lines and not the title.
                int start = sp.length();
                int size = result.fundDetails == null ? 0 : result.fundDetails.length;
                for (int i = 0; size > i; i++) {
                    sp.append(result.fundDetails[i]);
                    if (i != size - 1) sp.append("\n");
                }
                sp.setSpan(grayColor, start, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(sp12, start, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvHint.setText(sp);

                // Stored for FundDetailFragment, which reads it with getEntity.
                EntityFactory.AddEntity(result); //Add Other Data
                // The refresh spinner is stopped on both the success and the failure paths.
                vRefresh.setRefreshing(false);
            } else {
                vRefresh.setRefreshing(false);
                loadFaile(type, result.errorMsg);
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (vRecyclerView == null) return;
        HintPopup.showHint(vRecyclerView, msg);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the superclass tears down the views, and the field is
        // cleared so inflatWeb would build a new one.
        if (vWeb != null) {
            vWeb.destroy();
            vWeb = null;
        }
        super.onDestroyView();
    }

    /**
     * The stub is inflated only once, on the first pie tap. The WebView stays hidden; it only runs
     * the page's script, and JavaScript must be on for that.
     */
    void inflatWeb() {
        if (vWeb == null) {
            ViewStub webStub = findView(R.id.web_stub);
            if (webStub != null) {
                webStub.inflate();
                vWeb = findView(R.id.refresh_pie_web);
                vWeb.setVisibility(View.GONE);

                WebSettings settings = vWeb.getSettings();
                settings.setJavaScriptEnabled(true);

                WebViewClient client = new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // The page signals its result by going to "android:getPieUrl:" followed by
                        // a URL. The prefix is removed and a non-empty rest is stored as piePic on
                        // the last tapped bean. Returning true cancels that navigation.
                        if (url.startsWith("android:getPieUrl:")) {
                            if (mRefreshAppFund != null && vRecyclerView != null) {
                                url = url.replace("android:getPieUrl:", "");
                                if (!StringUtils.isEmptyLD(url)) {
                                    mRefreshAppFund.piePic = url;
                                    // The list is redrawn through post, so notifyDataSetChanged
                                    // runs on the main thread.
                                    vRecyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                };

                vWeb.setWebViewClient(client);
            }
        }
    }

    /**
     * The bean from the last pie tap; the URL reported by the web page is written into it.
     */
    private FundResult.AppFundsBean mRefreshAppFund;

    @Override
    public void clickItem(FundResult.AppFundsBean bean, int position) {
        // RefreshPiePosition loads the pie page for this fund; every other position opens its
        // detail screen.
        if (FundAdapter.RefreshPiePosition == position) {
            mRefreshAppFund = bean;
            inflatWeb();
            // The page address carries the tapped fund's username, plus fixed client parameters.
            String url = String.format("%sinvest/fundWaitRecordPie?username=%s&source=ANDROID&user.os=IOS&user.os.version=7.1&client.version=1.0.0", "https://www.fund-app.example/", bean.username);
            vWeb.loadUrl(url);
        } else {
            // The bean is picked up by FundDetailFragment's setViewData.
            EntityFactory.AddEntity(bean);
            openFragmentLeft(new FundDetailFragment());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Update User Info
        if (isVisibleToUser && getActivity() != null) {
            updateUser();
            User user = getUser();
            // The adapter is redrawn only when the manager flag changes. It is cleared when
            // no manager user remains, and set only when a manager user appears.
            if (mAdapter.isManager) {
                if (user == null || !user.isManager()) {
                    mAdapter.isManager = false;
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                if (user != null && user.isManager()) {
                    mAdapter.isManager = true;
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Asks for the whole plan list again; loadSuccess clears the adapter before adding the new
        // plans.
        getNewApi().loadFlanList(this);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        if (vRefresh != null) vRefresh.setEnabled(enable);
    }
}
