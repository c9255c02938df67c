/*
 * Shows a searchable fund list and hands the chosen fund to other screens over EventBus.
 * setViewData binds the views, requests the list with the cached version and prepares the
 * search-box animation. loadSuccess fills the adapter from the reply or the local cache, then
 * opens search. A tapped item is either posted at once, or in quick or timing mode first checked
 * with checkUserFund and posted only when the reply allows it. Opening and cancelling search slide
 * the hint and animate the inner layout's right margin, and isRunSearchAnim blocks overlapping
 * animations.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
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

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.SelectFundResult;
import com.velsanor.app.entity.SelectQuickFund;
import com.velsanor.app.ui.Adapter.SelectFundAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 功能描述: 选择基金
 */
public class SelectFundFragment extends SimpleFragment implements ClickItemListener<SelectFundResult.FundInfo>, Runnable, ValueAnimator.AnimatorUpdateListener, TextWatcher, Animator.AnimatorListener, NewBaseView {

    /**
     * searchPlatfrom swaps this adapter's mShowData to show filtered results.
     */
    SelectFundAdapter mAdapter;

    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;
    @Bind(R.id.search_edit)
    EditText etSearch;
    @Bind(R.id.search_hint)
    ImageTextView tvHint;
    @Bind(R.id.action_bar_layout)
    View vActionBar;
    @Bind(R.id.search_inside_layout)
    View vSearchInsideLayout;

    /**
     * Set from the "quick" argument; together with byTiming it decides whether a tap is checked
     * with the server before it is posted.
     */
    private boolean byQuick;

    private LinearLayoutManager manager;

    /**
     * Kept in a field so loadSuccess can call it with a null event and open search without a
     * touch.
     */
    private View.OnTouchListener searchTouchEvent;
    /**
     * Resting X translation of the hint, computed on its first pre-draw; the open animation slides
     * from here to 0 and cancel slides back.
     */
    private int left;
    /**
     * True from onAnimationStart to onAnimationEnd of either search animation; while it is set,
     * touches and cancel taps are ignored.
     */
    private boolean isRunSearchAnim;

    /**
     * The same params object vSearchInsideLayout uses, so onAnimationUpdate can write rightMargin
     * into it and then request a layout.
     */
    ViewGroup.MarginLayoutParams searchInsideParams;

    /**
     * Amount the right margin grows when search opens: cancel button width minus the starting
     * right margin.
     */
    int cancelSearchExtraMargin;

    /**
     * Full unfiltered list, captured on the first search; it stays null until then.
     */
    private ArrayList<SelectFundResult.FundInfo> mDefaultSearch;

    private SparseArray<String> mGuide;
    private SparseArray<String> mAllGuide;

    /**
     * Fund waiting for a checkUserFund reply; loadSuccess posts it once the server accepts it.
     */
    private SelectFundResult.FundInfo mSelectFund;
    private boolean byTiming;
    /**
     * Cache version sent with requeFunds; replaced whenever a reply brings a non-empty list.
     */
    private String currVersion;

    @Override
    public boolean isDarkStyle() {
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
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.select_fund_layout, null);
    }

    @Override
    public void setViewData() {
        vActionBar.setBackgroundColor(getResources().getColor(R.color.fund_blue));
        Bundle bundle = getArguments();
        // Arguments come from byQuickFund or byFundTiming; without them both flags stay false, so
        // a tap posts the fund directly.
        if (bundle != null) {
            byQuick = bundle.getBoolean("quick", false);
            byTiming = bundle.getBoolean("timing", false);
        }
        Context ctx = getActivity();
        ViewUtils.softInputAdjustPan((Activity) ctx);
        currVersion = UserSettingPreference.getFundCacheVersion(ctx);
        // Fills the @Bind fields and the @OnClick handler from mRootView through the generated
        // view binder.
        ButterKnife.bind(this, mRootView);
        mAdapter = new SelectFundAdapter((Activity) ctx);
        mAdapter.setItemClickListener(this);
        // Default params give each row the full parent width.
        manager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecycler.setLayoutManager(manager);
        vRecycler.setAdapter(mAdapter);
        vRecycler.addItemDecoration(new RecycleViewDivider(ctx, LinearLayoutManager.HORIZONTAL, 1, Color.LTGRAY));

        // The field stays non-focusable while search is closed. The touch listener treats
        // !isFocusable() as closed, run makes it focusable and cancel clears that again.
        etSearch.setFocusable(false);
        searchTouchEvent = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Opens search only on ACTION_DOWN or a null event from loadSuccess, only when no
                // animation is running, and only while search is closed. It returns false so the
                // EditText still handles the touch.
                if (etSearch != null && (event == null || event.getAction() == MotionEvent.ACTION_DOWN) && !isRunSearchAnim && !etSearch.isFocusable()) {

                    AnimatorSet set = new AnimatorSet();
                    set.addListener(SelectFundFragment.this);
                    set.setDuration(300);

                    ObjectAnimator hintAnim = ObjectAnimator.ofFloat(tvHint, "TranslationX", left, 0);
                    // Animates an int from the current right margin to that margin plus
                    // cancelSearchExtraMargin; onAnimationUpdate applies each value.
                    ValueAnimator anim = ObjectAnimator.ofInt(searchInsideParams.rightMargin, searchInsideParams.rightMargin + cancelSearchExtraMargin);
                    anim.addUpdateListener(SelectFundFragment.this);

                    set.playTogether(hintAnim, anim);
                    set.start();
                    // Calls run after 300 ms, the length of the set, to focus the field and show
                    // the keyboard.
                    AndroidUtil.runDelayOperator(SelectFundFragment.this, 300);
                }
                return false;
            }
        };
        etSearch.setOnTouchListener(searchTouchEvent);

        tvHint.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the offset is measured only once. Returning false skips this
                // frame, and the next frame draws with the translation set.
                tvHint.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: screen 1080 px, hint 300 px wide, 24 dp = 72 px at density 3, so left =
                // (1080 - 300) / 2 - 72 = 318.
                left = (Constant.Setting.mScreenWidth - tvHint.getMeasuredWidth()) / 2 - ViewUtils.DIP2PX(getActivity(), 24);
                tvHint.setTranslationX(left);
                return false;
            }
        });
        etSearch.addTextChangedListener(this);
        searchInsideParams = (ViewGroup.MarginLayoutParams) vSearchInsideLayout.getLayoutParams();
        final View cancelSearch = findView(R.id.cancel_plat_search);
        cancelSearch.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                cancelSearch.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: cancel button 150 px wide and right margin 30 give 120, so opening
                // moves the margin from 30 to 150.
                cancelSearchExtraMargin = cancelSearch.getMeasuredWidth() - searchInsideParams.rightMargin;
                return false;
            }
        });
        // The reply arrives in loadSuccess with type "requeFunds".
        getNewApi().requeFunds(getUser().getUuid(), currVersion, this);
        tvHint.setText("搜索基金");
        ((TextView) findView(R.id.action_bar_title)).setText("选择基金");
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public void loadSuccess(String type, String result) {
        // Replies are dropped once the views are unbound or invalidSelf reports true.
        if (vRecycler != null && !invalidSelf()) {
            if ("requeFunds".equals(type)) {
                SelectFundResult fundResult = HttpResult.parseObject(result, SelectFundResult.class);
                if (fundResult != null) {
                    if (fundResult.bizSuccess) {
                        // A successful reply with an empty list means the cached list is used. A
                        // non-empty list is stored together with its version.
                        if (fundResult.appFundInfoList == null || fundResult.appFundInfoList.size() == 0) {
                            fundResult.appFundInfoList = (List) UserSettingPreference.getFundCache(getActivity());
                        } else {
                            UserSettingPreference.setFundCacheVersion(getActivity(), fundResult);
                            currVersion = fundResult.version;
                        }
                        mAdapter.setDatas((ArrayList) fundResult.appFundInfoList);
                        mAdapter.notifyDataSetChanged();
                        // A null event opens search just as a touch would.
                        searchTouchEvent.onTouch(null, null);
                    } else {
                        loadFaile(type, fundResult.errorMsg);
                    }
                }
            }else {
                // Any other type is the checkUserFund reply for mSelectFund.
                HttpResult httpResult = HttpResult.parseObject(result,HttpResult.class);
                if (httpResult != null) {
                    if (httpResult.bizSuccess) {
                        // The server accepted the fund, so it is posted and the screen closes.
                        EventBus.getDefault().post(mSelectFund);
                        finish();
                    }else {
                        // An error starting with "已持有" asks for confirmation. Submit posts a
                        // SelectQuickFund and then the fund; cancel leaves the screen open. Any
                        // other error text is only shown.
                        if (httpResult.errorMsg.startsWith("已持有")) {
                            HintPopup.showHint(vRecycler, httpResult.errorMsg, new SubmitCancelListener() {
                                @Override
                                public void submitListener() {
                                    SelectQuickFund fund = new SelectQuickFund();
                                    EventBus.getDefault().post(fund);
                                    EventBus.getDefault().post(mSelectFund);
                                    finish();
                                }

                                @Override
                                public void cancelListener() {

                                }
                            });
                        } else {
                            loadFaile(type, httpResult.errorMsg);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (vRecycler != null && !invalidSelf()) {
            // Shows the message over the list unless the views are gone or the fragment is
            // invalid.
            HintPopup.showHint(vRecycler, msg);
        }
    }

    @Override
    public void showLoading() {

    }

    public void loadFaile(String msg) {
        if (vRecycler != null) {
            HintPopup.showHint(vRecycler, msg);
        }
    }

    @OnClick({R.id.action_bar_back, R.id.cancel_plat_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.cancel_plat_search:
                // Ignored while either search animation is still running, so the margin cannot be
                // shrunk twice.
                if (invalidSelf() || isRunSearchAnim) return;
                // Clearing the text calls onTextChanged, which restores the full list.
                etSearch.setText("");
                etSearch.setFocusable(false);
                ViewUtils.hideInputMethod(getActivity(), etSearch);

                AnimatorSet set = new AnimatorSet();
                set.setDuration(300);
                // Waits 260 ms, then reverses the open animation: the hint slides back from 0 to
                // left and the margin shrinks by the same extra amount.
                set.setStartDelay(260);
                set.addListener(this);

                ObjectAnimator hintAnim = ObjectAnimator.ofFloat(tvHint, "TranslationX", 0, left);
                ValueAnimator anim = ObjectAnimator.ofInt(searchInsideParams.rightMargin, searchInsideParams.rightMargin - cancelSearchExtraMargin);
                anim.addUpdateListener(this);

                set.playTogether(hintAnim, anim);
                set.start();
                break;
        }
    }

    @Override
    public void clickItem(SelectFundResult.FundInfo bean, int position) {
        // enable 0 means not yet open, 1 means selectable, and 2 gives the money-fund message. Any
        // other value does nothing.
        switch (bean.enable) {
            case 0:
                HintPopup.showHint(vRecycler, "该基金暂未开放购买");
                break;
            case 1:
                // Timing is checked before quick. The third argument is true for timing and false
                // for quick, and the reply comes back through loadSuccess.
                if (byTiming) {
                    mSelectFund = bean;
                    getNewApi().checkUserFund(getUser().getUuid(), bean.fundID, true, this);
                    return;
                }
                if (byQuick) {
                    mSelectFund = bean;
                    getNewApi().checkUserFund(getUser().getUuid(), bean.fundID, false, this);
                    return;
                }
                // Plain mode has no server check: the fund is posted and the screen closes.
                EventBus.getDefault().post(bean);
                finish();
                break;
            case 2:
                HintPopup.showHint(vRecycler, "暂不支持货币型基金记账");
                break;
        }
    }

    @Override
    public void run() {
        // Run by the delayed call after the open animation. It makes the field focusable, focuses
        // it and shows the keyboard.
        if (etSearch != null) {
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            ViewUtils.ShowInput(etSearch);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (vSearchInsideLayout != null) {
            // The animated int becomes the right margin; requestLayout makes the change visible.
            searchInsideParams.rightMargin = (int) valueAnimator.getAnimatedValue();
            vSearchInsideLayout.requestLayout();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (tvHint != null) {
            // The hint is blanked while text is present, and the list is filtered again on every
            // change.
            tvHint.setText(charSequence.length() > 0 ? "" : "搜索基金名称/代码");
            searchPlatfrom(charSequence.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Set by both search animation sets, which register this fragment as their listener.
        isRunSearchAnim = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        isRunSearchAnim = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    public void searchPlatfrom(String key) {
        // 如果列表适配器为空,则不处理
        if (mAdapter == null || (mDefaultSearch == null && mAdapter.getItemCount() == 0)) return;

        // The first call captures the full list, so later keys filter from all funds and not from
        // the last result.
        if (mDefaultSearch == null) {
            mDefaultSearch = mAdapter.mShowData;
            mAllGuide = mGuide;
        }

        if (key.length() > 0) {
            ArrayList<SelectFundResult.FundInfo> datas = mDefaultSearch;
            ArrayList<SelectFundResult.FundInfo> search = new ArrayList<>();
            for (int i = 0, size = datas.size(); size > i; i++) {
                SelectFundResult.FundInfo item = datas.get(i);
                // Case-sensitive prefix match on name, code, pinyin or pinyin first letters.
                // Example: key "00" keeps every fund whose code starts with "00".
                if (item.fundName.startsWith(key) || item.code.startsWith(key) || item.pinyin.startsWith(key) || item.pyFirLet.startsWith(key)) search.add(item);
            }
            mAdapter.mShowData = search;
            mAdapter.notifyDataSetChanged();
        }else {
            // An empty key puts the captured full list back.
            mAdapter.setData(mDefaultSearch);
            mAdapter.notifyDataSetChanged();
            mGuide = mAllGuide;
        }

    }


    /**
     * Makes a fragment that checks each pick with checkUserFund(..., false) before posting it.
     */
    public static SelectFundFragment byQuickFund() {
        Bundle args = new Bundle();
        SelectFundFragment fragment = new SelectFundFragment();
        args.putBoolean("quick", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes a fragment that checks each pick with checkUserFund(..., true) before posting it.
     */
    public static SelectFundFragment byFundTiming() {
        Bundle args = new Bundle();
        SelectFundFragment fragment = new SelectFundFragment();
        args.putBoolean("timing", true);
        fragment.setArguments(args);
        return fragment;
    }
}
