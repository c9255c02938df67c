/*
 * Stock picker screen: setViewData wires the list, search box and animations, then requests the
 * stock list using the locally cached version number. loadSuccess fills the adapter, falling back
 * to the preference cache when the reply has no stocks, and then fires the search-enter animation
 * itself. Entering search slides the hint to the left and grows the search layout's right margin
 * by cancelSearchExtraMargin over 300 ms; after that the edit text becomes focusable and the
 * keyboard opens, and cancel runs the reverse. Typing filters a saved copy of the full list, and
 * tapping a row posts that stock on EventBus and closes the screen.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.velsanor.app.entity.SelectStockResult;
import com.velsanor.app.ui.Adapter.SelectStockAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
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

public class SelectStockFragment extends SimpleFragment implements ClickItemListener,
        Runnable, ValueAnimator.AnimatorUpdateListener, TextWatcher, Animator.AnimatorListener,
        NewBaseView {

    // 点击搜索后动态处理margin的空间
    @Bind(R.id.search_inside_layout)
    View vSearchInsideLayout;

    // 搜索编辑
    @Bind(R.id.search_edit)
    EditText etSearch;

    /**
     * Given the stock red background at the start of setViewData.
     */
    @Bind(R.id.action_bar_layout)
    View vActionBar;

    // 点击搜索后需要的偏移量
    int cancelSearchExtraMargin;
    /**
     * The live layout params of vSearchInsideLayout: onAnimationUpdate writes rightMargin into
     * this same object and then calls requestLayout to apply it.
     */
    ViewGroup.MarginLayoutParams searchInsideParams;

    // 动画是否在进行中
    private boolean isRunSearchAnim;
    // 总高度
    private int mStickyCategoryHeight;

    // 提示标签left位置
    private int left;
    // 提示字眼
    @Bind(R.id.search_hint)
    ImageTextView tvHint;

    // 用于搜索时, 临时保存
    private ArrayList<SelectStockResult.Stock> mDefaultSearch;

    // 页面数据适配器
    SelectStockAdapter mAdapter;

    // 全部索引
    private SparseArray<String> mAllGuide;
    // 索引
    private SparseArray<String> mGuide;

    /**
     * Also the anchor for failure hints in loadFaile, which null-checks it because unbind clears
     * it.
     */
    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;
    // 布局管理器
    private LinearLayoutManager manager;

    // 版本号
    private int currVersion;

    // 触摸事件, 用于处理搜索框触摸时出现让操作光标这一反人类设计
    private View.OnTouchListener searchTouch;

    @Override
    public void setViewData() {
        vActionBar.setBackgroundColor(
                getResources().getColor(R.color.stock_red)
        );
        Context ctx = getActivity();
        // 设置此界面为滑动键盘可以操作底部视图
        ViewUtils.softInputAdjustPan(((Activity) ctx));

        // 获取本地存储数据的版本号
        currVersion = UserSettingPreference.getStockCacheVersion(ctx);

        ButterKnife.bind(this, mRootView);
        mAdapter = new SelectStockAdapter((Activity) ctx);
        mAdapter.setItemClickListener(this);
        // 创建布局管理器
        manager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // 让子布局填充父控件
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                );
            }
        };
        vRecycler.setLayoutManager(manager);
        vRecycler.setAdapter(mAdapter);
        vRecycler.addItemDecoration(new RecycleViewDivider(
                ctx, LinearLayoutManager.HORIZONTAL, 1, Color.LTGRAY
        ));

        // 刚进来, 为防止出现反人类的搜索设计, 搜索框先不可用
        etSearch.setFocusable(false);

        // 处理搜索框触摸时出现让操作光标这一反人类设计
        searchTouch = new View.OnTouchListener() {
            // A null event counts as a tap, so loadSuccess can call onTouch(null, null) to enter
            // search mode. The animation runs only when no animation is in progress and the box is
            // still unfocusable, which means the screen is not already in search mode.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 执行搜索动画
                if ((event == null || event.getAction() == MotionEvent.ACTION_DOWN)
                        && (etSearch != null && !isRunSearchAnim && !etSearch.isFocusable())) {
                    // 创建动画
                    AnimatorSet set = new AnimatorSet();
                    // The listener sets isRunSearchAnim at start and clears it at end, blocking a
                    // second tap or a cancel during the 300 ms.
                    set.addListener(SelectStockFragment.this);
                    // The hint animates from left, its centred offset, to 0, and the margin grows
                    // by cancelSearchExtraMargin.
                    set.setDuration(300);

                    // 提示游标动画
                    ObjectAnimator hintAnim = ObjectAnimator.ofFloat(tvHint, "TranslationX", left, 0);
                    // 根控件改变大小动画
                    ValueAnimator intAnim = ObjectAnimator.ofInt(
                            searchInsideParams.rightMargin,
                            searchInsideParams.rightMargin + cancelSearchExtraMargin
                    );
                    // ofInt here is the inherited ValueAnimator factory, so it animates a bare int
                    // with no target property; each value reaches the layout through
                    // onAnimationUpdate.
                    intAnim.addUpdateListener(SelectStockFragment.this);
                    set.playTogether(hintAnim, intAnim);
                    set.start();

                    // run fires after the same 300 ms as the animation. Until then the box stays
                    // unfocusable, so the tap cannot place a cursor.
                    AndroidUtil.runDelayOperator(SelectStockFragment.this, 300);
                }
                // Returning false lets the EditText go on handling the touch itself.
                return false;
            }
        };
        etSearch.setOnTouchListener(searchTouch);

        tvHint.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself so the offset is computed once, after tvHint
                        // has been measured.
                        tvHint.getViewTreeObserver().removeOnPreDrawListener(this);
                        // 计算提示语left
                        left = (Constant.Setting.mScreenWidth -
                                tvHint.getMeasuredWidth()) / 2
                                - ViewUtils.DIP2PX(getActivity(), 24);
                        // Example: a screen 1080 px wide, a hint 300 px wide and 24 dp = 72 px
                        // give left = (1080 − 300) / 2 − 72 = 318. Returning false skips this
                        // frame, so the hint is first drawn at its shifted position.
                        tvHint.setTranslationX(left);
                        return false;
                    }
                }
        );

        // Each edit, including the clear done by cancel, reaches onTextChanged and reruns the
        // search.
        etSearch.addTextChangedListener(this);

        searchInsideParams = (ViewGroup.MarginLayoutParams) vSearchInsideLayout.getLayoutParams();
        final View cancelSearch = findView(R.id.cancel_plat_search);
        cancelSearch.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                cancelSearch.getViewTreeObserver().removeOnPreDrawListener(this);
                // 计算点击搜索移动的x位置
                cancelSearchExtraMargin = cancelSearch.getMeasuredWidth() - searchInsideParams.rightMargin;
                return false;
            }
        });

        // Sends the cached version and passes this fragment as the NewBaseView callback for the
        // reply.
        getNewApi().requestStock(getUser().getUuid(), currVersion, this);

        tvHint.setText("搜索股票");
        ((TextView)findView(R.id.action_bar_title)).setText("选择股票");
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.select_stock_layout, null);
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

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
        return Color.TRANSPARENT;
    }

    @OnClick({R.id.action_bar_back, R.id.cancel_plat_search})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.cancel_plat_search:
                // Ignored while an animation runs. Clearing the text first makes onTextChanged
                // restore the full list, and making the box unfocusable lets the next tap run the
                // enter animation again.
                if (invalidSelf() || isRunSearchAnim) return;
                // 清空搜索内容
                etSearch.setText("");
                etSearch.setFocusable(false);
                // 关闭键盘
                ViewUtils.hideInputMethod(getActivity(), etSearch);

                // 开启退出搜索动画
                AnimatorSet set = new AnimatorSet();
                set.setDuration(300);
                // The 260 ms delay gives the keyboard time to close before the hint slides back
                // and the margin shrinks by the same extra, for example from 120 to 16.
                set.setStartDelay(260);
                set.addListener(this);
                ObjectAnimator hintAnim = ObjectAnimator.ofFloat(tvHint, "TranslationX", 0, left);
                ValueAnimator intAnim = ObjectAnimator.ofInt(
                        searchInsideParams.rightMargin,
                        searchInsideParams.rightMargin - cancelSearchExtraMargin
                );
                intAnim.addUpdateListener(this);
                set.playTogether(hintAnim, intAnim);
                set.start();
                break;
            case R.id.action_bar_back: finish();
                break;
        }
    }

    @Override
    public void updateNetConnection(boolean isConnection) {
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // 转成股票实体
        SelectStockResult result = SelectStockResult.parseObject(msg, SelectStockResult.class);
        // An empty or missing stock list means the cached list is shown and the stored version is
        // kept. A non-empty list is saved with its version, and currVersion is updated.
        if (result.bizSuccess) {
            if (result.appStocks == null || result.appStocks.size() == 0) {
                // 从缓存中获取数据
                result.appStocks = (List<SelectStockResult.Stock>) UserSettingPreference.getStockCache(getActivity());
            } else {
                UserSettingPreference.setStockCacheVersion(getActivity(), result);
                currVersion = result.version;
            }
            // The casts assume that both the reply's list and the cached list are ArrayLists.
            mAdapter.mShowData = (ArrayList<SelectStockResult.Stock>) result.appStocks;
            mAdapter.notifyDataSetChanged();

            // 设置搜索框默认可用
            searchTouch.onTouch(null, null);

        } else {
            // A business failure shows the server's errorMsg through the same path as a network
            // failure.
            loadFaile(type, result.errorMsg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        loadFaile(msg);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Shows the message as a popup anchored to the list; it does nothing once the view is unbound.
     */
    public void loadFaile(String msg) {
        if (vRecycler != null)
        HintPopup.showHint(vRecycler, msg);
    }

    @Override
    public void clickItem(Object bean, int position) {
        // The clicked stock is posted as the event itself for any subscriber, and then the screen
        // closes.
        EventBus.getDefault().post(bean);
        finish();
    }

    @Override
    public void run() {
        // Called through runDelayOperator once the enter animation has had its 300 ms; the null
        // check covers a view unbound in the meantime.
        if (etSearch != null) {
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            ViewUtils.ShowInput(etSearch);
        }
    }

    // 改变动画值的时候
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Skipped after unbind, since an animation can still be ticking when the views are
        // released.
        if (vSearchInsideLayout != null) {
            searchInsideParams.rightMargin = (int) valueAnimator.getAnimatedValue();
            vSearchInsideLayout.requestLayout();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The hint is blanked while text is present and shows the longer prompt when the box is
        // empty. The null check also stops searches after unbind.
        if (tvHint != null) {
            tvHint.setText(charSequence.length() > 0 ? "" : "搜索股票名称/代码");
            searchPlatfrom(charSequence.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onAnimationStart(Animator animator) {
        // isRunSearchAnim is set here and cleared in onAnimationEnd; both click and the touch
        // listener check it.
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

    /**
     * 搜索
     * @param key
     */
    public void searchPlatfrom(String key) {
        // 异常处理, 或数据为空, 不执行搜索操作
        if (mAdapter == null
                || mDefaultSearch == null
                && mAdapter.getItemCount() == 0) return;

        // 临时保存数据
        if (mDefaultSearch == null) {
            // Nothing happens when there is no adapter, or when no snapshot exists yet and the
            // list is empty. The first search saves the full list and guide, and every later
            // search filters that snapshot instead of the previous results.
            mDefaultSearch = mAdapter.mShowData;
            mAllGuide = mGuide;
        }

        // 存在搜索内容
        if (key.length() > 0) {
            // Keeps the rows whose name, code, pinyin or pinyinHead starts with the key, matching
            // case exactly; for example, the key "60" keeps code "600000" and drops "000060".
            ArrayList<SelectStockResult.Stock> datas = mDefaultSearch;
            ArrayList<SelectStockResult.Stock> search = new ArrayList<>();
            SelectStockResult.Stock item;
            for (int i = 0, size = datas.size(); size > i; i++) {
                item = datas.get(i);
                if (item.name.startsWith(key) ||
                        item.code.startsWith(key) ||
                        item.pinyin.startsWith(key) ||
                        item.pinyinHead.startsWith(key)) {
                    search.add(item);
                }
            }
            // The matches go into a new list, so the snapshot is never changed by filtering.
            mAdapter.mShowData = search;
            mAdapter.notifyDataSetChanged();
        } else {
            // 没内容, 还原搜索数据
            mAdapter.setData(mDefaultSearch);
            mAdapter.notifyDataSetChanged();
            // An empty key puts back the full list and the full guide saved with it.
            mGuide = mAllGuide;
        }
    }
}
