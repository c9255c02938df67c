/*
 * Runs the community search screen: each edit of the search box cancels the pending request and
 * asks the presenter to search again, and the result callback refills four sections for users,
 * news, investment groups and dynamic entries. The link under each section opens a search limited
 * to that type with the current text. Tapping an entry opens its detail screen, looked up by
 * position in the last stored result. User cells are pooled in mUserViewCache and reused across
 * searches, while the three list adapters are created on first use and then kept. setViewData must
 * run first, since it binds the views, gets the presenter and computes the pixel sizes the other
 * methods use.
 */
package com.velsanor.app.ui.Fragment.Community.Search;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.CommunitySearchResult;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.ui.Adapter.CommunitySearch.LinearAdapter.DynamicLinearAdapter;
import com.velsanor.app.ui.Adapter.CommunitySearch.LinearAdapter.InvestGroupLinearAdapter;
import com.velsanor.app.ui.Adapter.CommunitySearch.LinearAdapter.NewsLinearAdapter;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.ui.Fragment.Community.UserDynamicDetailFragment;
import com.velsanor.app.ui.Fragment.News.NewsDetailActivity;
import com.velsanor.app.view.CommunitySearchView;
import com.zennolio.library.adapter.LinearAdapter;
import com.zennolio.library.adapter.callback.LinearItemClickListener;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ArraysUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ClearEditText;
import com.zennolio.library.view.view.ImageTextView;
import com.zennolio.library.view.view.LinearListView;
import com.zennolio.library.view.view.WeightGroup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CommunitySearchFragment extends BaseFragment implements CommunitySearchView, TextWatcher, LinearItemClickListener {

    /**
     * Shared instance from CommunityPresenterImpl.getInstance, set in setViewData before any
     * search can start.
     */
    CommunityPresenterImpl mPresenter;
    @Bind(R.id.search_user_layout)
    WeightGroup vUserLayout;
    @Bind(R.id.search_news_layout)
    LinearListView vNewsLayout;
    @Bind(R.id.search_tiezi_layout)
    LinearListView vDynamicLayout;
    @Bind(R.id.search_invest_group_layout)
    LinearListView vInvestGroupLayout;
    @Bind(R.id.see_other_users)
    TextView vSeeOtherUser;
    @Bind(R.id.see_other_news)
    TextView vSeeOtherNews;
    @Bind(R.id.see_other_invest_group)
    TextView vSeeOtherInvestGroup;
    @Bind(R.id.see_other_tiezi)
    TextView vSeeOtherDynamic;
    @Bind(R.id.community_search_edit)
    ClearEditText vSearchEdit;
    @Bind(R.id.search_result_layout)
    View vSearchResultLayout;
    @Bind(R.id.search_guide_layout)
    View vSearchGuideLayout;
    @Bind(R.id.search_scroll_layout)
    ScrollView vScrollView;

    /**
     * Cell width (66 dp), avatar side (56 dp) and avatar-to-text gap (3 dp), converted to pixels
     * in setViewData; all three are zero until then.
     */
    private int mUserLayoutWidth;
    private int mUserImageWidth;
    private int mImageTextPadding;
    /**
     * One listener instance shared by every user cell. It is attached only when getUserViewByCache
     * builds a new cell, and pooled cells keep it.
     */
    private UserLayoutClickListener mUserItemClickListener;
    /**
     * Request for the latest search. afterTextChanged keeps it so it can cancel it before starting
     * another search or when the box is cleared.
     */
    private Call<String> mSearchCall;
    /**
     * Result last shown. clickItem maps a tapped position back to its entity through it, so it
     * must hold the same data the adapters were filled with.
     */
    private CommunitySearchResult mSearchResult;
    /**
     * Pool of user cells, created lazily in getUserViewByCache. It also holds cells that are on
     * screen; see AddUser.
     */
    private List<ImageTextView> mUserViewCache;
    /**
     * Each adapter is built on the first non-empty result of its type and reused after that.
     * clickItem tells the sections apart by comparing against these references.
     */
    private InvestGroupLinearAdapter mInvestGroupAdapter;
    private NewsLinearAdapter mNewsAdapter;
    private DynamicLinearAdapter mDynamicAdapter;

    @Override
    public boolean isInjectHere() {
        return false;
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean connectionEable) {

    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.community_search_layout, null);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setViewData() {
        mPresenter = CommunityPresenterImpl.getInstance();
        ButterKnife.bind(this, mRootView);

        mUserLayoutWidth = ViewUtils.DIP2PX(getActivity(), 66.0F);
        mUserImageWidth = ViewUtils.DIP2PX(getActivity(), 56.0F);
        mImageTextPadding = ViewUtils.DIP2PX(getActivity(), 3.0F);

        vSearchEdit.addTextChangedListenerProxy(this);
        // Any touch on the results hides the keyboard. Returning false leaves the event to the
        // ScrollView, so scrolling still works.
        vScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ViewUtils.hideInputMethod(getActivity());
                return false;
            }
        });
        mUserItemClickListener = new UserLayoutClickListener();
        Bundle b = getArguments();
        // With no arguments or no searchKey entry, the box stays empty and no search is started.
        if (b != null && b.containsKey("searchKey"))
            vSearchEdit.setText(b.getString("searchKey"));
    }

    @Override
    public void onDestroyView() {
        // unbind sets the view fields to null. searchSuccess checks vSearchGuideLayout for null,
        // so a result arriving after this point is ignored.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * The keyboard is hidden first for every button. Each link passes the box's current text and a
     * type tag (NEWS, DYNAMIC, COMBINATION or USERS) to CommunitySearchByTypeFragment, and cancel
     * closes this screen.
     */
    @OnClick({R.id.cancel_search, R.id.see_other_users, R.id.see_other_news, R.id.see_other_invest_group, R.id.see_other_tiezi})
    public void click(View v) {
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.cancel_search:
                finish();
                break;
            case R.id.see_other_news:
                openFragmentLeft(CommunitySearchByTypeFragment.newFragment(vSearchEdit.getText().toString(), "NEWS"));
                break;
            case R.id.see_other_tiezi:
                openFragmentLeft(CommunitySearchByTypeFragment.newFragment(vSearchEdit.getText().toString(), "DYNAMIC"));
                break;
            case R.id.see_other_invest_group:
                openFragmentLeft(CommunitySearchByTypeFragment.newFragment(vSearchEdit.getText().toString(), "COMBINATION"));
                break;
            case R.id.see_other_users:
                openFragmentLeft(CommunitySearchByTypeFragment.newFragment(vSearchEdit.getText().toString(), "USERS"));
                break;
        }
    }

    /**
     * The key is stored under searchKey, the entry that setViewData reads back to pre-fill the
     * box.
     */
    public static CommunitySearchFragment newInstance(String whenOpenSearchKey) {
        CommunitySearchFragment f = new CommunitySearchFragment();
        Bundle b = new Bundle();
        b.putString("searchKey", whenOpenSearchKey);
        f.setArguments(b);
        return f;
    }

    /**
     * Acts only while the view is bound and the activity is not finishing. The guide is swapped
     * for the result area and each section is refilled. The result is stored last, for clickItem.
     */
    @Override
    public void searchSuccess(CommunitySearchResult result) {
        if (vSearchGuideLayout != null && getActivity() != null && !getActivity().isFinishing()) {
            vSearchGuideLayout.setVisibility(View.GONE);
            vSearchResultLayout.setVisibility(View.VISIBLE);

            AddUser(result);
            AddNews(result);
            AddInvestGroup(result);
            AddDynamic(result);
            mSearchResult = result;
        }
    }

    /**
     * A non-empty list turns the link blue, shows the list and refills the adapter. An empty one
     * turns the link black with the not-found text and hides the list, though the link stays
     * clickable. getDynamicList must be non-null here.
     */
    private void AddDynamic(CommunitySearchResult result) {
        if (result.getDynamicList().size() > 0) {
            vSeeOtherDynamic.setText("查看更多相关帖子");
            vSeeOtherDynamic.setTextColor(0xff2fb2f6);
            vDynamicLayout.setVisibility(View.VISIBLE);
            if (mDynamicAdapter == null) {
                mDynamicAdapter = new DynamicLinearAdapter(getActivity());
                mDynamicAdapter.setItemClickListener(this);
            }
            mDynamicAdapter.resetThenAppend(result.getDynamicList());
            vDynamicLayout.setAdapter(mDynamicAdapter);
        } else {
            vSeeOtherDynamic.setText("未找到相关帖子");
            vSeeOtherDynamic.setTextColor(Color.BLACK);
            vDynamicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as AddDynamic, except that a null list counts as empty.
     */
    private void AddInvestGroup(CommunitySearchResult result) {
        if (result.getInvestCombinationList() != null && result.getInvestCombinationList().size() > 0) {
            vSeeOtherInvestGroup.setText("查看更多相关投资组合");
            vSeeOtherInvestGroup.setTextColor(0xff2fb2f6);
            vInvestGroupLayout.setVisibility(View.VISIBLE);
            if (mInvestGroupAdapter == null) {
                mInvestGroupAdapter = new InvestGroupLinearAdapter(getActivity());
                mInvestGroupAdapter.setItemClickListener(this);
            }
            mInvestGroupAdapter.resetThenAppend(result.getInvestCombinationList());
            vInvestGroupLayout.setAdapter(mInvestGroupAdapter);
        } else {
            vSeeOtherInvestGroup.setTextColor(Color.BLACK);
            vSeeOtherInvestGroup.setText("未找到相关投资组合");
            vInvestGroupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as AddDynamic; the news list must be non-null.
     */
    private void AddNews(CommunitySearchResult result) {
        if (result.getNewsList().size() > 0) {
            vSeeOtherNews.setText("查看更多相关资讯");
            vSeeOtherNews.setTextColor(0xff2fb2f6);
            vNewsLayout.setVisibility(View.VISIBLE);
            if (mNewsAdapter == null) {
                mNewsAdapter = new NewsLinearAdapter(getActivity());
                mNewsAdapter.setItemClickListener(this);
            }
            mNewsAdapter.resetThenAppend(result.getNewsList());
            vNewsLayout.setAdapter(mNewsAdapter);
        } else {
            vSeeOtherNews.setText("未找到相关资讯");
            vSeeOtherNews.setTextColor(Color.BLACK);
            vNewsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * All cells are removed from the row first, so nothing from the previous search stays on
     * screen. For a non-empty list, each user gets a cell from the pool, and after the loop every
     * cell now in the row is appended to the pool again. Example: a first search with 3 users
     * finds the pool empty, builds 3 cells and then pools 3. A second search with 2 users takes 2
     * (1 left) and pools them again, leaving 3. With no users, the removed cells simply stay
     * pooled.
     */
    private void AddUser(CommunitySearchResult result) {
        vUserLayout.removeAllViews();
        List<CommunitySearchResult.UserInfoEntity> list = result.getUserInfoList();
        if (list.size() > 0) {
            vUserLayout.setVisibility(View.VISIBLE);
            vSeeOtherUser.setText("查看更多相关用户");
            vSeeOtherUser.setTextColor(0xff2fb2f6);
            for (int i = 0, count = list.size(); count > i; i++) {
                CommunitySearchResult.UserInfoEntity user = list.get(i);
                final ImageTextView item = getUserViewByCache();
                item.setText(user.getUserName());
                // The cell's id is the user id; UserLayoutClickListener turns it back into the
                // string it passes on.
                item.setId(user.getUserID());
                BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(getActivity())
                        .load(user.getUserHeader())
                        .asBitmap();
                // The avatar loads asynchronously. The cell shows its name first and gets the
                // image when it is ready. A reused cell's earlier load and avatar are cleared first.
                Object previousTarget = item.getTag();
                if (previousTarget instanceof SimpleTarget)
                    Glide.clear((SimpleTarget<?>) previousTarget);
                item.removeCompundDrawables();
                SimpleTarget<Bitmap> avatarTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Shows the bitmap above the text, sized mUserImageWidth on both sides.
                        item.setTopImage(resource, mUserImageWidth, mUserImageWidth);
                    }
                };
                // Storing the target in the tag is what lets the next reuse of this cell find this
                // load and clear it.
                item.setTag(avatarTarget);
                bitmapTypeRequest.into(avatarTarget);
                // Each cell is a fixed 66 dp wide, and its height wraps the avatar and the single
                // line of text.
                item.setLayoutParams(new LinearLayout.LayoutParams(mUserLayoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                vUserLayout.addView(item);
            }
            vUserLayout.requestLayout();
            // the displayed views stay in the cache so the next search can reuse them
            for (int i = 0, count = vUserLayout.getChildCount(); count > i; i++) {
                mUserViewCache.add((ImageTextView) vUserLayout.getChildAt(i));
            }
        } else {
            vUserLayout.setVisibility(View.GONE);
            vSeeOtherUser.setText("未找到相关用户");
            vSeeOtherUser.setTextColor(Color.BLACK);
        }
    }

    /**
     * Takes the first pooled cell and detaches it from any parent, since a view can have only one.
     * When the pool is empty, it builds a new cell and styles it with the shared click listener.
     * Style and listener are set only at creation, so callers must reset text, id and avatar.
     */
    ImageTextView getUserViewByCache() {
        if (mUserViewCache == null) mUserViewCache = new ArrayList<>(5);
        ImageTextView item;
        if (mUserViewCache.size() == 0) {
            item = new ImageTextView(getActivity());
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setTextColor(0xff999999);
            item.setSingleLine();
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setCompoundDrawablePadding(mImageTextPadding);
            item.setOnClickListener(mUserItemClickListener);
        } else {
            item = mUserViewCache.remove(0);
            ViewUtils.removeSelfFromParent(item);
        }
        return item;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs on every edit. The pending request is cancelled first so only the newest text is
     * searched. An empty box shows the guide again and starts no search. Otherwise the whole text
     * is sent with two empty extra arguments and this fragment as the callback view.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (mSearchCall != null)
            mSearchCall.cancel();
        if (s.length() == 0) {
            vSearchGuideLayout.setVisibility(View.VISIBLE);
            vSearchResultLayout.setVisibility(View.GONE);
        } else {
            mSearchCall = mPresenter.communitySearch(s.toString(), "", "", this);
        }
    }

    /**
     * The adapter reference picks the list in mSearchResult, and position indexes into it; an
     * entry that comes back null is skipped. News opens NewsDetailActivity under the key Bnewid,
     * while dynamic entries and investment groups both open DynamicDetailActivity with the entry's
     * DynamicID. Nothing happens before the first result is stored.
     */
    @Override
    public void clickItem(LinearAdapter adapter, int position) {
        ViewUtils.hideInputMethod(getActivity());
        if (mSearchResult != null) {
            if (adapter == mDynamicAdapter) {
                CommunitySearchResult.DynamicEntity item = (CommunitySearchResult.DynamicEntity) ArraysUtils.get(mSearchResult.getDynamicList(), position);
                if (item != null) {
                    Bundle b = new Bundle();
                    b.putInt("DynamicID", item.getDynamicID());
                    ActivityManager.StartActivity(DynamicDetailActivity.class, b);
                }
            } else if (adapter == mNewsAdapter) {
                CommunitySearchResult.NewsEntity item = (CommunitySearchResult.NewsEntity) ArraysUtils.get(mSearchResult.getNewsList(), position);
                if (item != null) {
                    Bundle b = new Bundle();
                    b.putInt("Bnewid", item.getNewsID());
                    ActivityManager.StartActivity(NewsDetailActivity.class, b);
                }
            } else if (adapter == mInvestGroupAdapter) {
                CommunitySearchResult.InvestCombinationEntity item = (CommunitySearchResult.InvestCombinationEntity) ArraysUtils.get(mSearchResult.getInvestCombinationList(), position);
                if (item != null) {
                    Bundle b = new Bundle();
                    b.putInt("DynamicID", item.getDynamicID());
                    ActivityManager.StartActivity(DynamicDetailActivity.class, b);
                }
            }
        }

    }


    /**
     * Opens the user's detail fragment, passing the clicked cell's id, which AddUser set to the
     * user id, as a string.
     */
    class UserLayoutClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            ViewUtils.hideInputMethod(getActivity());
            openFragmentLeft(UserDynamicDetailFragment.newFragment(view.getId() + ""));
        }
    }
}
