/*
 * Shows a searchable list of platforms grouped by category and hands the chosen one back to the
 * screen that opened it. setViewData reads the arguments and asks TallyPresenterImpl for the list.
 * It also wires the recycler, the side index bar, the sticky category header and the animated
 * search box. The presenter answers through loadNewPlatfromListSuccess, which parses off the main
 * thread and then fills the adapter, mGuide and the sidebar. Typing runs searchPlatfrom, which
 * filters a snapshot of the loaded rows and restores it when the text is cleared.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.PlatInvestHistoryResult;
import com.velsanor.app.entity.PlatfromEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.SelectPlatfromAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.PlatInvestHistoryFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.NewPlatfromView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectPlatfromFragment extends BaseFragment implements NewPlatfromView,
        ClickItemListener<NewSelectPlatfromResult.AppPlatForm>, EasyRecyclerViewSidebar.OnTouchSectionListener, Runnable,
        ValueAnimator.AnimatorUpdateListener, TextWatcher, Animator.AnimatorListener
{
    @Bind(R.id.recycler_id) RecyclerView vRecycler;
    @Bind(R.id.category_name) TextView vCategoryName;
    @Bind(R.id.search_edit) EditText etSearch;
    @Bind(R.id.search_hint) ImageTextView tvHint;

    @Bind(R.id.sticky_category) TextView tvStickyCategory;

    @Bind(R.id.search_inside_layout) View vSearchInsideLayout;
    /**
     * Layout params of the search container; onAnimationUpdate changes their right margin directly
     * to widen or narrow the box.
     */
    ViewGroup.MarginLayoutParams searchInsideParams;
    /**
     * Amount the right margin grows when search opens: the cancel button's measured width minus
     * the starting margin. For example, a 120px button and a 20px margin give 100, so the margin
     * animates from 20 to 120 and back.
     */
    int cancelSearchExtraMargin;

    /**
     * Measured once in a pre-draw listener and used to push the sticky header up as the next
     * category row reaches it.
     */
    private int mStickyCategoryHeight;

    /**
     * Maps the adapter position of each category row to its label. mGuide follows the list as
     * currently shown, which may be filtered, while mAllGuide keeps the unfiltered index for
     * restoring.
     */
    private SparseArray<String> mGuide, mAllGuide;
    /**
     * Copy of the sidebar sections taken before the first search, used to restore the full index
     * when the search is cleared.
     */
    private ArrayList<EasySection> mAllSections;
    private EasyRecyclerViewSidebar mSidebar;

    /**
     * Unfiltered adapter rows captured on the first search; null means no snapshot has been taken
     * yet.
     */
    private ArrayList mDefaultSearch;

    private boolean existBasicPlat;

    boolean isLoadSuccess;

    private LinearLayoutManager manager;

    SelectPlatfromAdapter mAdapter;

    /**
     * Cache version sent with each request and replaced by the server's version on success.
     */
    private int currVersion;

    TallyPresenterImpl mPresenter;
    User mUser;

    /**
     * Set from the "history" argument; passed to the adapter and checked by the invest-history
     * branch in clickItem.
     */
    private boolean showHistory;

    public static final String SEARCH_PLATFROM_DATA = "SEARCH_PLATFROM_DATA";

    boolean showMyPlat;//是否显示我的平台和使用最多的平台

    /**
     * Stays true unless the fragment has no arguments; it controls the sidebar, the full platform
     * list and the cache write.
     */
    private boolean showBasePlat = true;//是否显示基础平台的列表

    /**
     * When true, the title becomes the detail title and clickItem opens the detail screen instead
     * of returning the platform.
     */
    boolean isShowPlatDetail;//是否是展示平台详情数据

    @OnClick({R.id.action_bar_back, R.id.cancel_plat_search, R.id.custom_platfrom}) public void click(View v)
    {
        // Back closes the screen, custom_platfrom opens the add-platform activity, and cancel
        // collapses the search box.
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.custom_platfrom:
                ActivityManager.StartActivity(NewAddPlatfromActivity.class);
                break;
            case R.id.cancel_plat_search:
                // Ignored while an open or close animation runs, so two animations never drive the
                // margin and the hint offset at once.
                if (invalidSelf() || isRunSearchAnim) return;

                // Clearing the text fires onTextChanged with an empty key, which makes
                // searchPlatfrom restore the full list.
                etSearch.setText("");
                // Making the box non-focusable again re-arms the touch listener, which opens
                // search only while the box is not focusable.
                etSearch.setFocusable(false);
                ViewUtils.hideInputMethod(getActivity(), etSearch);

                AnimatorSet set = new AnimatorSet();
                set.setDuration(300);
                // The collapse starts 260 ms after the keyboard is told to hide and lasts 300 ms.
                set.setStartDelay(260);
                set.addListener(this);
                // Reverses the open animation: the hint slides from 0 back to the centred offset
                // left, and the margin shrinks by cancelSearchExtraMargin.
                ObjectAnimator hintAnim = ObjectAnimator.ofFloat(tvHint, "TranslationX", 0, left);
                // The int animation has no target object; onAnimationUpdate writes each of its
                // values into searchInsideParams.
                ValueAnimator anim = ObjectAnimator.ofInt(searchInsideParams.rightMargin, searchInsideParams.rightMargin - cancelSearchExtraMargin);
                anim.addUpdateListener(this);
                set.playTogether(hintAnim, anim);
                set.start();
                break;
        }
    }

    @Override public int getContentBackgrColor()
    {
        return 0;
    }

    @Override public boolean isInjectEntity()
    {
        return false;
    }

    @Override public void setViewData()
    {
        findView(R.id.action_bar_layout).setBackgroundColor(getResources().getColor(R.color.blue_color));
        ViewUtils.softInputAdjustPan(getActivity());

        // Without arguments the base list and sidebar are hidden and the my and recent platform
        // sections are kept.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("history")) showHistory = bundle.getBoolean("history", false);
            if (bundle.getBoolean("showAdd", false))
                findView(R.id.custom_platfrom).setVisibility(View.VISIBLE);
            if (bundle.containsKey("showMyPlat"))
                showMyPlat = bundle.getBoolean("showMyPlat");
        }
        else {
            showBasePlat = false;
            existBasicPlat = true;
            showMyPlat = true;
        }
        // The cached version read here goes into the request, so the server can reply against what
        // is already stored.
        currVersion = UserSettingPreference.getPlatCacheVersion(getActivity());

        requestNewPlatfrom();

        // Binds the annotated view fields; every step below this line uses them.
        ButterKnife.bind(this, mRootView);

        mAdapter = new SelectPlatfromAdapter(getActivity(), showHistory);

        mSidebar = findView(R.id.section_sidebar);
        mSidebar.setOnTouchSectionListener(this);
        // While a letter is touched, the sidebar shows it in vCategoryName as a floating label.
        mSidebar.setFloatView(vCategoryName);

        mAdapter.setItemClickListener(this);

        // Rows inflated without layout params get full width and wrap-content height.
        manager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams()
            {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecycler.setLayoutManager(manager);
        vRecycler.setAdapter(mAdapter);
        vRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, Color.LTGRAY));
        if (isShowPlatDetail)((TextView) findView(R.id.action_bar_title)).setText("平台档案");

        // The side index is only useful over the full base list, so it is hidden when that list is
        // off.
        if (!showBasePlat) mSidebar.setVisibility(View.GONE);

        // Starting non-focusable lets the first tap play the open animation instead of raising the
        // keyboard at once.
        etSearch.setFocusable(false);
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event)
            {
                // Acts only on a press while no animation runs and the box is still collapsed;
                // returning false lets the EditText handle the touch as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !isRunSearchAnim && !etSearch.isFocusable()) {
                    AnimatorSet set = new AnimatorSet();
                    set.addListener(SelectPlatfromFragment.this);
                    set.setDuration(300);
                    // The hint slides from the centred offset to 0 while the right margin grows by
                    // cancelSearchExtraMargin.
                    ObjectAnimator hintAnim = ObjectAnimator.ofFloat(tvHint, "TranslationX", left, 0);
                    ValueAnimator anim = ObjectAnimator.ofInt(searchInsideParams.rightMargin, searchInsideParams.rightMargin + cancelSearchExtraMargin);
                    anim.addUpdateListener(SelectPlatfromFragment.this);
                    set.playTogether(hintAnim, anim);
                    set.start();
                    // Passes this fragment as the Runnable, with 300 to match the animation
                    // length; run() then makes the box focusable and shows the keyboard.
                    AndroidUtil.runDelayOperator(SelectPlatfromFragment.this, 300);
                }
                return false;
            }
        });
        tvHint.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override public boolean onPreDraw()
            {
                // Removes itself so the offset is computed only once, on the first draw after
                // measuring.
                tvHint.getViewTreeObserver().removeOnPreDrawListener(this);
                // Offset that centres the hint on screen, less 24dp. For example, a 1080px screen,
                // a 300px hint and 24dp = 72px give (1080-300)/2-72 = 318; returning false skips
                // this frame, so the hint is never drawn unshifted.
                left = (Constant.Setting.mScreenWidth - tvHint.getMeasuredWidth()) / 2 - ViewUtils.DIP2PX(getActivity(), 24);
                tvHint.setTranslationX(left);
                return false;
            }
        });

        etSearch.addTextChangedListener(this);
        vRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Label the sticky header currently shows, remembered across scroll events.
            String currCategory;

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                if (tvStickyCategory == null) return;
                try {
                    int postion = manager.findFirstVisibleItemPosition();
                    // At the top of the list the header rests at 0 and shows the adapter's first
                    // item as a String.
                    if (postion == 0) {
                        if (currCategory == null) {
                            currCategory = (String) mAdapter.getItem(0);
                            if (currCategory == null) return;
                        }
                        tvStickyCategory.setTranslationY(0f);
                        if (currCategory == null || !currCategory.equals(mAdapter.getItem(0))) {
                            currCategory = (String) mAdapter.getItem(0);
                            tvStickyCategory.setText(currCategory);
                        }
                    }
                    else {
                        // Each row carries its category in its view tag, and the header text
                        // changes only when that tag differs.
                        View firstView = manager.findViewByPosition(postion);
                        if (firstView == null) return;
                        Object tag = firstView.getTag();
                        if (tag != null && !tag.equals(currCategory)) {
                            currCategory = (String) tag;
                            tvStickyCategory.setText(currCategory);
                        }

                        // When the next row is a category row, the header moves up by however far
                        // that row's top sits inside the header height. For example, with a 60px
                        // header, a next row at top 40 gives -20, while a row at 80 clamps to 0.
                        Object obj = mAdapter.getItem(postion + 1);
                        if (obj instanceof String) {
                            View item = manager.findViewByPosition(postion + 1);
                            int translationY = item.getTop() - mStickyCategoryHeight;
                            if (translationY > 0) translationY = 0;
                            tvStickyCategory.setTranslationY(translationY);
                        }
                        else {
                            tvStickyCategory.setTranslationY(0f);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        tvStickyCategory.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override public boolean onPreDraw()
            {
                tvStickyCategory.getViewTreeObserver().removeOnPreDrawListener(this);
                // Height of the sticky header, used in onScrolled to compute how far to push it
                // up.
                mStickyCategoryHeight = tvStickyCategory.getMeasuredHeight();
                return false;
            }
        });
        // This is the same params object the animators change, so each new margin takes effect on
        // requestLayout.
        searchInsideParams = (ViewGroup.MarginLayoutParams) vSearchInsideLayout.getLayoutParams();
        final View cancelSearch = findView(R.id.cancel_plat_search);
        cancelSearch.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override public boolean onPreDraw()
            {
                cancelSearch.getViewTreeObserver().removeOnPreDrawListener(this);
                // Measured once, on the first draw, while the margin still has its collapsed
                // value.
                cancelSearchExtraMargin = cancelSearch.getMeasuredWidth() - searchInsideParams.rightMargin;
                return false;
            }
        });
        tvHint.setText("搜索平台");
        if (!isShowPlatDetail) ((TextView) findView(R.id.action_bar_title)).setText("选择平台");
    }

    void requestNewPlatfrom()
    {
        // The user is looked up once and then kept; with no user a re-login message is shown and
        // no request is sent.
        if (mUser == null) {
            mUser = EntityFactory.getEntity(User.class);
            if (mUser == null) {
                ToastUtil.showMessage("请重新登录");
                return;
            }
        }
        mPresenter = TallyPresenterImpl.getInstance();
        // Sends the user's uuid and the cached version; the reply arrives in
        // loadNewPlatfromListSuccess.
        mPresenter.loadNewPlatfromList(mUser.getUuid(), true, currVersion, this);
    }

    @Override public void onDestroyView()
    {
        // Switches back to the resize input mode that setViewData changed to pan, and drops the
        // search data registered by loading.
        ViewUtils.softInputAdjustResize(getActivity());
        EntityFactory.RemoveEntity(SEARCH_PLATFROM_DATA);
        // Unbinding nulls the view fields, and later callbacks check vRecycler or tvStickyCategory
        // for null and return early.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override public void updateNetConnection(boolean isConnection)
    {

    }

    @Override public int getStatusBackgroundColor()
    {
        return 0;
    }

    @Override public View getContentView()
    {
        return View.inflate(getActivity(), R.layout.select_platfrom_layout, null);
    }

    @Override public void loadNewPlatfromListSuccess(final String resultStr)
    {
        // A reply that arrives after the views are unbound, or once the fragment is invalid, is
        // dropped.
        if (vRecycler == null || invalidSelf()) return;
        isLoadSuccess = true;

        // Parsing and the cache read or write run on the io scheduler; the result is applied on
        // the main thread.
        Observable.create(new Observable.OnSubscribe<NewSelectPlatfromResult>() {
            @Override public void call(Subscriber<? super NewSelectPlatfromResult> subscriber)
            {
                final NewSelectPlatfromResult result = NewSelectPlatfromResult.parseObject(resultStr, NewSelectPlatfromResult.class);
                if (result.bizSuccess) {
                    currVersion = result.version;
                    // Without showMyPlat the my and recent lists are emptied before they reach the
                    // adapter.
                    if (!showMyPlat) {
                        result.myPlatForm.clear();
                        result.recentPlatForm.clear();
                    }
                    // A non-empty full list is saved with its version; an empty or missing one is
                    // replaced by the cached map; with showBasePlat off the map is dropped
                    // altogether.
                    if (showBasePlat) {
                        if (result.allPlatForm != null && result.allPlatForm.size() > 0)
                            UserSettingPreference.setPlatCacheVersion(getActivity(), currVersion, result);
                        else result.allPlatForm = (HashMap) UserSettingPreference.getPlatCache(getActivity());
                    }
                    else result.allPlatForm = null;
                }
                // onNext applies the result to the views on the main thread; onCompleted then
                // refreshes them.
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewSelectPlatfromResult>() {
                    @Override public void onCompleted()
                    {
                        // The views may have been unbound while parsing ran, so the refresh
                        // happens only if they are still bound.
                        if (mSidebar != null && tvStickyCategory != null) {
                            mAdapter.notifyDataSetChanged();
                            mSidebar.invalidate();

                            Object obj = mAdapter.getItem(0);
                            // Seeds the sticky header with the first row when that row is a
                            // category label.
                            if (obj != null && obj instanceof String) tvStickyCategory.setText((String) obj);
                        }
                    }

                    @Override public void onError(Throwable e)
                    {
                        // Errors thrown while parsing or reading the cache end up here.
                        loadFaile("加载失败");
                    }

                    @Override public void onNext(NewSelectPlatfromResult result)
                    {
                        // A business failure shows the server's message, and the adapter keeps its
                        // old rows.
                        if (!result.bizSuccess) {
                            loadFaile(result.errorMsg);
                            return;
                        }
                        if (mSidebar == null || tvStickyCategory == null) return;
                        // The adapter builds its rows from the result and returns the category
                        // index; the index values, in position order, become the sidebar labels.
                        mGuide = mAdapter.setData(result);
                        // The search snapshot is taken again from the new data.
                        mDefaultSearch = null;
                        mAllSections = null;

                        int count = mGuide.size();
                        String[] mCategory = new String[count];
                        for (int i = 0; count > i; i++) {
                            mCategory[i] = mGuide.valueAt(i);
                        }
                        mSidebar.setSections(mCategory);
                        // Registers the adapter's rows under SEARCH_PLATFROM_DATA; onDestroyView
                        // and RemovePlatfromDatas remove them again.
                        EntityFactory.AddEntity(SEARCH_PLATFROM_DATA, mAdapter.getData());
                    }
                });
    }

    @Override public void showLoading()
    {

    }

    @Override public void loadFaile(String msg)
    {
        // The hint popup is anchored to the recycler, so nothing is shown once the views are
        // unbound.
        if (vRecycler != null)
            HintPopup.showHint(vRecycler, msg);
    }

    @Override public void clickItem(NewSelectPlatfromResult.AppPlatForm plat, int position)
    {
        // With showHistory, position 100000, or a platform flagged history while auto popup is on,
        // opens the invest history page. Otherwise detail mode registers the platform and opens
        // its screen, and the default case returns the platform.
        if (showHistory && (position == 100000 || (plat.history && UserSettingPreference.isAutoPopupTallyTemplate(getActivity())))) {
            openFragmentLeft(PlatInvestHistoryFragment.newInstance(false, plat));
        }
        else if (isShowPlatDetail) {
            EntityFactory.AddEntity(plat);
            ActivityManager.StartActivity(PlatDetailActivity.class);
        }
        else {
            // The choice goes to the EventBus subscribers for AppPlatForm, and this screen closes.
            EventBus.getDefault().post(plat);
            finish();
        }
    }


    @Override public boolean isBindEventBusHere()
    {
        return true;
    }

    @Override public boolean isDarkStyle()
    {
        return false;
    }

    @Subscribe
    public void addPlatfromSuccess(PlatfromEvent event)
    {
        // A newly added platform triggers a fresh request so that it appears in the list.
        requestNewPlatfrom();
    }

    @Subscribe
    public void handlerInvestHistory(PlatInvestHistoryResult.InvestHistoryEntity entity)
    {
        // Choosing an invest-history entry closes this screen as well.
        finish();
    }

    @Override public void onTouchImageSection(int position, EasyImageSection imageSection)
    {

    }

    @Override public void onTouchLetterSection(int position, EasySection letterSection)
    {
        // The sidebar position indexes mGuide in order; keyAt gives the adapter row of that
        // category, which is scrolled to the top.
        int index = mGuide.keyAt(position);
        manager.scrollToPositionWithOffset(index, 0);

        String category = mGuide.valueAt(position);
        vCategoryName.setText(category);

        // When the target row is already the first visible row, the header text is set directly
        // here.
        if (manager.findFirstVisibleItemPosition() == index) {
            Object sticky = mAdapter.getItem(index);
            if (sticky instanceof String) tvStickyCategory.setText((String) sticky);
        }
    }

    /**
     * Drops the platform list copy that loading registered for the search page.
     */
    public static void RemovePlatfromDatas()
    {
        EntityFactory.RemoveEntity(SEARCH_PLATFROM_DATA);
    }

    public static SelectPlatfromFragment showHistory(boolean history, boolean showAddPlat)
    {
        // Same as the three-argument form with showMyPlat set to true.
        return showHistory(history, true, showAddPlat);
    }

    public static SelectPlatfromFragment showHistory(boolean history, boolean showMyPlat, boolean showAddPlat)
    {
        // The argument keys set here are the ones setViewData reads.
        SelectPlatfromFragment fragment = new SelectPlatfromFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("history", history);
        bundle.putBoolean("showAdd", showAddPlat);
        bundle.putBoolean("showMyPlat", showMyPlat);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void searchPlatfrom(String key)
    {
        // Returns when there is no adapter yet, or when nothing has loaded and no snapshot exists.
        if (mAdapter == null || (mDefaultSearch == null && mAdapter.getItemCount() == 0)) return;

        // The first search stores the full rows, the full index and the full sidebar sections so
        // that clearing the text can bring them back.
        if (mDefaultSearch == null) {
            mDefaultSearch = mAdapter.getData();
            mAllGuide = mGuide;
            if (showBasePlat && mAllSections == null) {
                ArrayList<EasySection> sections = mSidebar.getSections();
                mAllSections = new ArrayList<EasySection>(sections);
            }
        }

        if (key.length() > 0) {
            ArrayList datas = mDefaultSearch;
            int i = 0, size = datas.size();
            String currCategory = "";
            boolean isAddCategory = false;//判断该品类是否被添加过
            ArrayList searchResult = new ArrayList<>();
            SparseArray<String> category = new SparseArray<>();
            for (; size > i; i++) {
                Object item = datas.get(i);
                if (item instanceof NewSelectPlatfromResult.AppPlatForm) {
                    NewSelectPlatfromResult.AppPlatForm plat = (NewSelectPlatfromResult.AppPlatForm) item;
                    if ((plat.pinYinHeader.contains(key) || plat.pinyin.contains(key) || plat.platName.contains(key))) {
                        // A matching platform counts only when its mCategoryName equals the last
                        // category label seen.
                        if (!currCategory.equals(plat.mCategoryName)) continue;
                        // A label is added before the first match in its category, so categories
                        // with no match disappear. For example, rows [A, a1, a2, B, b1] where only
                        // a2 and b1 match give [A, a2, B, b1] and the index {0:A, 2:B}.
                        if (!isAddCategory) {
                            isAddCategory = true;
                            searchResult.add(currCategory);
                            category.put(searchResult.size() - 1, currCategory);
                        }
                        searchResult.add(item);
                    }
                }
                else if (item instanceof String) {
                    currCategory = (String) item;
                    isAddCategory = false;
                }
                else if (item instanceof ArrayList) {
                    // A nested list row is always kept, preceded by its category label.
                    searchResult.add(currCategory);
                    category.put(searchResult.size() - 1, currCategory);
                    searchResult.add(item);
                }
            }
            mAdapter.setDatas(searchResult);
            mAdapter.notifyDataSetChanged();

            if (showBasePlat) {
                int size1 = category.size();
                String[] guide = new String[size1];
                mGuide = new SparseArray<>(size1);
                for (i = 0; size1 > i; i++) {
                    String value = category.valueAt(i);
                    // Sidebar labels are cut to at most two characters, so a label "Popular" shows
                    // as "Po".
                    String mCategory = value.length() > 2 ? value.substring(0, 2) : value;
                    mGuide.put(category.keyAt(i), mCategory);
                    guide[i] = mCategory;
                }

                mSidebar.setSections(guide);
                mSidebar.invalidate();
            }
        }
        else {
            // An empty key restores the snapshot, and mGuide goes back to the full index so
            // sidebar touches match the restored positions.
            mAdapter.setData(mDefaultSearch);
            mAdapter.notifyDataSetChanged();
            mGuide = mAllGuide;
            if (showBasePlat) {
                mSidebar.setSections(mAllSections);
                mSidebar.invalidate();
            }
        }
    }

    @Override public void run()
    {
        // Runs after the open animation: it makes the box focusable, focuses it and shows the
        // keyboard, unless the views are already unbound.
        if (etSearch != null) {
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            ViewUtils.ShowInput(etSearch);
        }
    }

    @Override public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        if (vSearchInsideLayout != null) {
            // Applies the animated margin; requestLayout makes the container lay out again with
            // the new value.
            searchInsideParams.rightMargin = (int) valueAnimator.getAnimatedValue();
            vSearchInsideLayout.requestLayout();
        }
    }

    @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {

    }

    @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
        // Each change hides the hint while there is text and filters the list again; changes after
        // unbinding are ignored.
        if (tvHint != null) {
            tvHint.setText(charSequence.length() > 0 ? "" : "搜索平台");
            searchPlatfrom(charSequence.toString());
        }
    }

    @Override public void afterTextChanged(Editable editable) {}

    /**
     * True from the start to the end of either search animation; while true, a second open or
     * close is blocked.
     */
    private boolean isRunSearchAnim;

    @Override public void onAnimationStart(Animator animator)
    {
        isRunSearchAnim = true;
    }

    @Override public void onAnimationEnd(Animator animator)
    {
        isRunSearchAnim = false;
    }

    @Override public void onAnimationCancel(Animator animator) {}

    @Override public void onAnimationRepeat(Animator animator) {}

    /**
     * Horizontal offset of the hint while search is collapsed; set on the hint's first pre-draw
     * and 0 until then.
     */
    private int left;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser &&  getActivity() != null) {
        }
    }
}
