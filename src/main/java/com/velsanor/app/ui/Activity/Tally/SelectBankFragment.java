/*
 * Shows a searchable, sectioned bank list for the user to pick from, with a sidebar of section
 * labels, a sticky category header and popups to add, edit or delete custom banks. setViewData
 * binds the views, wires the listeners and calls requestBanks. loadSuccess routes each reply by
 * its type string: it fills the adapter and rebuilds the sidebar, or reloads or trims the list
 * after a custom-bank change. mGuide maps the adapter positions of header strings to sidebar
 * labels, and both the sidebar touch handler and the search filter use it. Picking a bank posts
 * the bean on the EventBus and closes the screen.
 */
package com.velsanor.app.ui.Activity.Tally;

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
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.config.Constant;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.BaseBank;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.SelectBankResult;
import com.velsanor.app.ui.Adapter.SelectBankAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.NewPopup;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectBankFragment extends SimpleFragment implements ClickItemListener ,
        EasyRecyclerViewSidebar.OnTouchSectionListener ,
        Runnable ,
        ValueAnimator.AnimatorUpdateListener ,
        TextWatcher ,
        Animator.AnimatorListener,
        NewBaseView, PopupListener ,
        SubmitCancelListener
{
    SelectBankAdapter mAdapter;
    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;
    @Bind(R.id.category_name)
    TextView vCategoryName ;
    @Bind(R.id.search_edit)
    EditText etSearch ;
    @Bind(R.id.search_hint)
    ImageTextView tvHint ;
    @Bind(R.id.sticky_category)
    TextView tvStickyCategory ;

    private LinearLayoutManager manager;
    private EasyRecyclerViewSidebar mSidebar ;


    @Bind(R.id.search_inside_layout)
    View vSearchInsideLayout ;
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd. Both the open and close search
     * animations check it, so a tap during one cannot start the other.
     */
    private boolean isRunSearchAnim ;
    ViewGroup.MarginLayoutParams searchInsideParams ;
    /**
     * Width of the cancel button minus the search box's starting right margin, measured before the
     * first draw. Opening adds it to the margin and closing subtracts it.
     */
    int cancelSearchExtraMargin ;

    /**
     * Measured before the first draw. The scroll listener uses it to push the sticky header up as
     * the next header arrives.
     */
    private int mStickyCategoryHeight ;

    /**
     * Snapshot of the full unfiltered list, taken when the first search starts. Null means no
     * search is active, and each fresh bank load resets it.
     */
    private ArrayList mDefaultSearch ;
    /**
     * Keys are adapter positions of category header strings and values are sidebar labels.
     * mAllGuide keeps the unfiltered map while mGuide may hold the filtered one.
     */
    private SparseArray<String> mAllGuide ,mGuide ;
    private ArrayList<EasySection> mAllSections ;

    /**
     * Target of the pending edit or delete. It is null when the popup adds a new bank, so submit
     * then sends an empty bank id.
     */
    private SelectBankResult.CustomBank mCustomBank ;
    private NewPopup mPopup ;
    @OnClick({R.id.action_bar_back,R.id.cancel_plat_search, R.id.custom_platfrom })
    public void click(View view)
    {
        switch (view.getId())
        {
            case R.id.action_bar_back:
                finish();
                break;
            // Closing search clears the text, which through onTextChanged restores the full list,
            // and then animates the hint and margin back.
            case R.id.cancel_plat_search:
                if(invalidSelf() ) return;
                if(isRunSearchAnim)
                    return ;

                etSearch.setText("");
                // Turning focus off re-arms the touch listener, which only opens search when the
                // field is not focusable.
                etSearch.setFocusable(false);
                ViewUtils.hideInputMethod(getActivity(), etSearch);

                AnimatorSet set = new AnimatorSet();
                set.setDuration(300);
                set.setStartDelay(260);
                set.addListener(this);
                // Reverses the opening animation: the hint slides from 0 back to the offset left,
                // and the right margin shrinks by cancelSearchExtraMargin.
                ObjectAnimator hintAnim = ObjectAnimator.ofFloat(tvHint,"TranslationX",0,left);
                // Starts from the current margin. For example, with a 48 px cancel button and a 16
                // px base margin, the extra is 32, so this runs 48 to 16.
                ValueAnimator anim = ObjectAnimator.ofInt(searchInsideParams.rightMargin ,searchInsideParams.rightMargin - cancelSearchExtraMargin);
                anim.addUpdateListener(this);
                set.playTogether(hintAnim ,anim);
                set.start();
                break;
            case R.id.custom_platfrom:
                addCustomBank();
                break ;
        }
    }


    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void submit() {
        String[] params = mPopup.getParams() ;
        getNewApi().operatorCustomBank(getUser().uuid ,params[0] ,mCustomBank == null ? "" : mCustomBank.bankID ,this) ;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void submitListener() {
        getNewApi().delCustomBank(getUser().uuid,mCustomBank.bankID,this);
    }

    @Override
    public void cancelListener() {

    }

    /**
     * 供子类重写自行设置内容的背景样式
     */
    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    /**
     * 是否需要注入
     */
    @Override
    public boolean isInjectEntity() {
        return false;
    }

    private int currVersion ;
    private boolean byAddBankCard ;

    @Override
    public void setViewData()
    {
        findView(R.id.custom_platfrom).setVisibility(View.VISIBLE);
        Bundle bundle = getArguments() ;
        if(bundle != null && bundle.containsKey("byAddBankCard"))
        {
            // Set only through the byAddBankCard factory. When true, loadSuccess empties the
            // user's own card list before showing it.
            byAddBankCard = bundle.getBoolean("byAddBankCard");
        }
        ViewUtils.softInputAdjustPan(getActivity());
        currVersion = UserSettingPreference.getBankCacheVersion(getActivity());
        // The bound fields are null until this runs, so every view access below must follow it.
        ButterKnife.bind(this, mRootView);
        mAdapter = new SelectBankAdapter(getActivity());
        mSidebar = findView(R.id.section_sidebar);
        mSidebar.setOnTouchSectionListener(this);
        mSidebar.setFloatView(vCategoryName);
        mAdapter.setItemClickListener(this);

        // The override makes each row fill the list's width instead of wrapping its content.
        manager = new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams()
            {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecycler.setLayoutManager(manager);
        vRecycler.setAdapter(mAdapter);
        vRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, Color.LTGRAY));
        // Keeps the first tap from focusing the field, so the touch listener can animate the box
        // open first.
        etSearch.setFocusable(false);
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // Skips the tap while an animation runs or once search is already open, that
                    // is, focusable.
                    if(!isRunSearchAnim && !etSearch.isFocusable())
                        {

                        AnimatorSet set = new AnimatorSet();
                        set.addListener(SelectBankFragment.this);
                        set.setDuration(300);

                        ObjectAnimator hintAnim = ObjectAnimator.ofFloat(tvHint,"TranslationX",left,0);
                        ValueAnimator anim = ObjectAnimator.ofInt(searchInsideParams.rightMargin ,searchInsideParams.rightMargin + cancelSearchExtraMargin);
                        anim.addUpdateListener(SelectBankFragment.this);
                        set.playTogether(hintAnim ,anim);
                        set.start();

                        // The runnable is this fragment's run(), which focuses the field and shows
                        // the keyboard. The 300 delay equals the animation's duration.
                        AndroidUtil.runDelayOperator(SelectBankFragment.this,300);
                    }
                }
                // Returning false leaves the touch to the EditText's own handling.
                return false;
            }
        });

        tvHint.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the offset is computed a single time, once the hint has a
                // measured width.
                tvHint.getViewTreeObserver().removeOnPreDrawListener(this);
                // Resting offset of the hint. For example, a 1080 px screen, a 200 px hint and 24
                // dp = 72 px give (1080 - 200) / 2 - 72 = 368.
                left = (Constant.Setting.mScreenWidth - tvHint.getMeasuredWidth()) / 2 - ViewUtils.DIP2PX(getActivity(),24f) ;
                tvHint.setTranslationX(left);
                return false;
            }
        });

        etSearch.addTextChangedListener(this);

        vRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            // Header text currently shown in the sticky view, kept so setText runs only when it
            // changes.
            String currCategory ;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                if(tvStickyCategory != null)
                {
                    int postion = manager.findFirstVisibleItemPosition() ;
                    // At the top, item 0 is taken as the first header and the sticky view is reset
                    // to no offset.
                    if(postion == 0)
                    {
                        if(currCategory == null)
                        {
                            currCategory = (String) mAdapter.getItem(0);
                            if(currCategory == null)
                                return ;
                        }

                        tvStickyCategory.setTranslationY(0);
                        if(currCategory == null || !currCategory.equals(mAdapter.getItem(0)))
                        {
                            currCategory = (String) mAdapter.getItem(0) ;
                            tvStickyCategory.setText(currCategory);
                        }
                    }else
                    {

                        View firstView = manager.findViewByPosition(postion) ;
                        if(firstView != null)
                        {
                          // Rows carry their category as the view tag, so the first visible row
                          // decides the sticky text.
                          Object tag = firstView.getTag() ;
                          if(tag != null && !tag.equals(currCategory))
                          {
                              currCategory = (String) tag ;
                              tvStickyCategory.setText(currCategory);
                          }
                            // When the next row is a header string, the sticky view slides up with
                            // it. For example, with height 60 and the next header's top at 40,
                            // translationY is -20; a top at 100 gives 40, clamped to 0.
                            Object obj = mAdapter.getItem(postion + 1) ;
                            if(obj instanceof String)
                            {
                                View item = manager.findViewByPosition(postion + 1) ;
                                int translationY = item.getTop() - mStickyCategoryHeight ;
                                if(translationY > 0)
                                    translationY = 0 ;
                                tvStickyCategory.setTranslationY(translationY);
                            }else
                                tvStickyCategory.setTranslationY(0);
                        }
                    }
                }
            }
        });

        tvStickyCategory.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvStickyCategory.getViewTreeObserver().removeOnPreDrawListener(this);
                mStickyCategoryHeight = tvStickyCategory.getMeasuredHeight() ;
                return false;
            }
        });
        // This is the layout's own params object, so onAnimationUpdate can change rightMargin on
        // it and call requestLayout.
        searchInsideParams = (ViewGroup.MarginLayoutParams) vSearchInsideLayout.getLayoutParams();
        final View cancelSearch = findView(R.id.cancel_plat_search) ;
        cancelSearch.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                cancelSearch.getViewTreeObserver().removeOnPreDrawListener(this);
                // Measured before the first draw, while rightMargin still has its starting value.
                cancelSearchExtraMargin =cancelSearch.getMeasuredWidth()  - searchInsideParams.rightMargin ;
                return false;
            }
        });

        requestBanks();

        tvHint.setText("\u641c\u7d22\u94f6\u884c");

        ((TextView) findView(R.id.action_bar_title)).setText("\u9009\u62e9\u94f6\u884c") ;
    }


    void requestBanks()
    {
        // Sends the cached list version; loadSuccess keeps or replaces the cache depending on
        // whether the reply carries a map.
        getNewApi().requeBanks(getUser().getUuid(),currVersion,this);
    }


    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    /**
     * 内容视图
     */
    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.select_bank_layout, null);
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // A reply may arrive after the views are unbound or the fragment is gone, so it is dropped
        // then.
        if (vRecycler == null || invalidSelf())
            return;

        if("delCustomBank".equals(type))
        {
            HttpResult result = HttpResult.parseObject(msg,HttpResult.class);
            if(result != null)
            {
                if(result.bizSuccess)
                {
                    // The same bank is also removed from the search snapshot, so clearing the
                    // search does not bring it back.
                    mAdapter.mShowData.remove(mCustomBank);
                    if(mDefaultSearch != null)
                        mDefaultSearch.remove(mCustomBank);
                    mAdapter.notifyDataSetChanged();
                }else
                    loadFaile(type ,result.errorMsg);
            }
        }else if("operatorCustomBank".equals(type))
        {
            HttpResult result = HttpResult.parseObject(msg,HttpResult.class);
            if(result != null)
            {
                if(result.bizSuccess) requestBanks();else loadFaile(type ,result.errorMsg);
            }
        }else
        {
            SelectBankResult result = SelectBankResult.parseObject(msg, SelectBankResult.class);
            if (result == null)
                return;

            if (result.bizSuccess)
            {
                // A non-empty map is stored with its version as the new cache. An empty map falls
                // back to the cached one, so the list is still filled.
                if (result.mapParam != null && result.mapParam.size() != 0)
                {
                    UserSettingPreference.setBankCacheVersion(getActivity(), result);
                    currVersion = result.version;
                } else
                    {
                    result.mapParam = (HashMap) UserSettingPreference.getBankCache(getActivity());
                }

                if (byAddBankCard && result.myBankCardList != null)
                {
                    result.myBankCardList.clear();
                }

                // setData returns the header-position-to-label map for the new list. The search
                // snapshot and saved sections are reset because they describe the old list.
                mGuide = mAdapter.setData(result);
                mDefaultSearch = null ;
                mAllSections = null ;
                int count = mGuide.size();
                // Labels are copied in mGuide's index order, so a sidebar section index equals an
                // index into mGuide.
                String mCategory[] = new String[count];
                for (int i = 0; count > i; i++)
                    mCategory[i] = mGuide.valueAt(i);

                if(mAdapter.mShowData != null && mAdapter.mShowData.size() > 0)
                    tvStickyCategory.setText(mAdapter.mShowData.get(0).toString());

                mSidebar.setSections(mCategory);
                mSidebar.invalidate();

                mAdapter.notifyDataSetChanged();
            } else
            {
                loadFaile(type, result.errorMsg);
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (vRecycler == null || invalidSelf()) return;
        HintPopup.showHint(vRecycler, msg);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Single-argument variant that shows the message anchored to the list. It checks only that the
     * views are still bound.
     */
    public void loadFaile(String msg) {
        if (vRecycler == null)
            return;
        HintPopup.showHint(vRecycler, msg);
    }

    @Override
    public void clickItem(Object bean, int position)
    {
        // The position argument is used here as an action code, not as a list index.
        switch (position)
        {
            case -3://添加自定义银行
                addCustomBank();
                break ;
            case -2://修改自定义银行
                mCustomBank = (SelectBankResult.CustomBank) bean ;
                if(mPopup == null)
                    mPopup = new NewPopup(getActivity(), this);
                mPopup.modifyBankStyle(((SelectBankResult.CustomBank) bean).bankName);
                mPopup.showPopup(vRecycler);
                break ;
            case -1://删除自定义银行
                // The confirmation only records the bank. Deletion happens later in
                // submitListener, which reads mCustomBank.
                HintPopup.showHint(vRecycler, "\u786e\u8ba4\u5220\u9664\uff1f", this);
                mCustomBank  = (SelectBankResult.CustomBank) bean ;
                break ;
            case 0://选中银行
                    EventBus.getDefault().post(bean);
                    finish() ;
                break ;
            default:
                break ;
        }
    }

    @Override
    public void onTouchImageSection(int sectionIndex, EasyImageSection imageSection) {

    }

    /**
     * 滚动到触摸的分类
     */
    @Override public void onTouchLetterSection(int sectionIndex, EasySection letterSection) {
        // sectionIndex lines up with mGuide's order because the sidebar labels were built from it,
        // so keyAt gives the header's adapter position.
        int index = mGuide.keyAt(sectionIndex);

        manager.scrollToPositionWithOffset(index,0);
        String category = mGuide.valueAt(sectionIndex) ;
        vCategoryName.setText(category);
        // The sticky text is updated here only when the header really landed at the top. Otherwise
        // the scroll listener updates it.
        if(manager.findFirstVisibleItemPosition() == index)
        {
            Object sticky = mAdapter.getItem(index) ;
            if(sticky instanceof String)
                tvStickyCategory.setText((String) sticky);
        }
    }

    @Override
    public void run()
    {
        // It may run after the view is unbound, since it is posted with a delay.
        if(etSearch != null) {
             etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            ViewUtils.ShowInput(etSearch);
        }
    }

    private int left ;
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // Only the margin animator registers this listener. Its values are ints, so the cast is to
        // int.
        if(vSearchInsideLayout != null){
            searchInsideParams.rightMargin = (int) valueAnimator.getAnimatedValue();
            vSearchInsideLayout.requestLayout();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {

        if(tvHint != null)
        {
            // Empties the hint while text is present so it does not overlap the typed text.
            tvHint.setText(charSequence.length() > 0 ? "" : "\u641c\u7d22\u94f6\u884c");

            searchPlatfrom(charSequence.toString());

        }

    }

    @Override
    public void afterTextChanged(Editable editable)
    {

    }

    @Override
    public void onAnimationStart(Animator animator) {
        isRunSearchAnim = true ;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        isRunSearchAnim = false ;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * 按关键字搜索银行，关键字为空时恢复全部数据
     */
    public void searchPlatfrom(String key)
    {
        // Stops when no list has loaded yet. Once a snapshot exists, searching continues even if
        // the last filter matched nothing.
        if(mAdapter == null || (mDefaultSearch == null && mAdapter.getItemCount() == 0)) return ;


        if(mDefaultSearch == null)
        {
            // The first search saves the full list, guide and a copy of the sidebar sections so an
            // empty key can restore them.
            mDefaultSearch = mAdapter.mShowData ;
            mAllGuide = mGuide ;
            if(mAllSections == null)
            {
                ArrayList<EasySection> sections = mSidebar.getSections() ;
                mAllSections = new ArrayList<>(sections);
            }
        }

        if(key.length() > 0)
        {

            // Filters the snapshot, not the shown list, so each new key starts from the full data.
            ArrayList datas = mDefaultSearch ;
            String currCategory = "";
            boolean isAddCategory = false ;
            ArrayList searchResult = new ArrayList();
            SparseArray<String> category = new SparseArray<>();

            for(int i= 0,size = datas.size() ;size > i ;i++)
            {
                Object item = datas.get(i) ;
                if(item instanceof SelectBankResult.MyBankCard)
                {
                    SelectBankResult.MyBankCard bank = (SelectBankResult.MyBankCard) item ;
                    // A bank matches when the key is in its initials, pinyin or name and its
                    // category equals the last header seen. Its header is added once, before its
                    // first match.
                    if((bank.pyFirLet.contains(key)
                            || bank.pinyin.contains(key)
                            || bank.bankName.contains(key))
                            && currCategory.equals(bank.category))
                    {
                        if(!isAddCategory)
                        {
                            isAddCategory = true ;
                            searchResult.add(currCategory);
                            // Records the header's position in the filtered result, so the sidebar
                            // can scroll to it.
                            category.put(searchResult.size() - 1 , currCategory);
                        }
                        searchResult.add(item) ;
                    }

                }else if(item instanceof BaseBank)
                {
                    BaseBank bank = (BaseBank) item ;
                    if((bank.pyFirLet.contains(key)
                            || bank.pinyin.contains(key)
                            || bank.bankName.contains(key))
                            && currCategory.equals(bank.category))
                    {
                        if(!isAddCategory)
                        {
                            isAddCategory = true ;
                            searchResult.add(currCategory);
                            category.put(searchResult.size() - 1 , currCategory);
                        }
                        searchResult.add(item) ;
                    }

                }else if(item instanceof String)
                {
                    // Each header starts a new category and resets isAddCategory, so its header is
                    // written again only if one of its banks matches.
                    currCategory = (String) item ;
                    isAddCategory = false ;
                }
            }

            mAdapter.setDatas(searchResult);
            mAdapter.notifyDataSetChanged();

            int size = category.size() ;
            String guide[] = new String[size] ;
            mGuide = new SparseArray<>(size) ;
            for(int i = 0 ;size > i ;i++)
            {
                String value = category.valueAt(i)  ,mCategory ;
                // Sidebar labels keep at most the first two characters; for example, a
                // five-character header becomes its first two.
                if(value.length() > 2)
                    mCategory = value.substring(0 ,2);
                else
                    mCategory = value ;
                mGuide.put(category.keyAt(i),mCategory);
                guide[i] = mCategory ;
            }
            mSidebar.setSections(guide);
            mSidebar.invalidate();

        }else
            {
            // An empty key, including the one cancel sets, puts back the saved list, guide and
            // sections.
            mAdapter.setData(mDefaultSearch);
            mAdapter.notifyDataSetChanged();
            mGuide = mAllGuide ;
            mSidebar.setSections(mAllSections);
            mSidebar.invalidate();
        }
    }


    private void addCustomBank()
    {
        if(mPopup == null)
            mPopup = new NewPopup(getActivity(), this);
        mPopup.setAddBankStyle();
        mPopup.showPopup(vRecycler);
        // Cleared after the popup opens, so submit sends an empty id and the server treats it as
        // an add.
        mCustomBank = null ;
    }

    /**
     * Factory that sets the byAddBankCard flag, so the user's own cards are left out of the list.
     */
    public static SelectBankFragment byAddBankCard()
    {
        Bundle bundle = new Bundle() ;
        bundle.putBoolean("byAddBankCard",true);
        SelectBankFragment frgment = new SelectBankFragment() ;
        frgment.setArguments(bundle);
        return frgment ;
    }
}
