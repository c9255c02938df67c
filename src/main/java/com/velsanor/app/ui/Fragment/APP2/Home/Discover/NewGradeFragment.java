/*
 * Shows a list of platforms ranked by three sources, and lets the user reorder it by any one
 * source, filter it by name, pull to reload and share the screen. setViewData wires the sort
 * views, the list and the listeners, then asks TallyPresenterImpl for data. ObtainDataSuccess
 * fills the adapter and keeps the full result in mResuleData. Sort clicks go through onClick into
 * sortData, which reorders the adapter's list in place. Typing goes through onTextChanged into
 * search, which refills the adapter's list from mResuleData.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Discover;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.entity.RankingResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.IRefreshEnable;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.New.NewGradeAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.ProgressPopup;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.velsanor.app.ui.widget.view.VerticalSortView;
import com.velsanor.app.ui.widget.view.myRefreshLayout;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.platGradeAnalyzeView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;
import com.zennolio.library.view.view.ImageTextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewGradeFragment extends SimpleFragment implements platGradeAnalyzeView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IRefreshEnable, TextWatcher, SharedPopup.clickPosition, UMShareListener, NewBaseView {

    @Bind(R.id.gradle_search_layout)
    View vSearchLayout;

    @Bind(R.id.gradle_search)
    View vSearch;

    @Bind(R.id.gradle_search_edit)
    EditText etSearch;

    @Bind(R.id.recycler_id)
    RecyclerView rv;

    @Bind(R.id.grade_sort1)
    VerticalSortView vSort1;

    @Bind(R.id.grade_sort2)
    VerticalSortView vSort2;

    @Bind(R.id.grade_sort3)
    VerticalSortView vSort3;

    /**
     * The sort view whose source currently orders the list. It must match the one view marked
     * selected, since onClick deselects it when another is chosen and sortData picks its
     * comparator by identity against vSort1 to vSort3.
     */
    VerticalSortView currSortView;

    @Bind(R.id.refresh)
    myRefreshLayout vRefresh;

    @Bind(R.id.shared)
    View vShared;

    private NewGradeAdapter mAdapter;

    /**
     * The full last result from the presenter. search reads items from here and writes the matches
     * into the adapter's list.
     */
    private List<RankingResult.PlatGradeListEntity> mResuleData;

    @Override
    public void setViewData() {
        // vSort1 starts selected and currSortView is set to it below, so the first tap on vSort1
        // reverses the order instead of reselecting it.
        vSort1.title = "网贷之家";
        vSort1.setSelected(true);

        vSort2.title = "网贷天眼";

        vSort3.title = "融360";

        vSort1.setOnClickListener(this);
        vSort2.setOnClickListener(this);
        vSort3.setOnClickListener(this);

        currSortView = vSort1;

        // When no presenter instance exists, neither the request nor the list setup happens, and
        // mAdapter stays null.
        TallyPresenterImpl tallyPresenter = TallyPresenterImpl.getInstance();
        if (tallyPresenter != null) {
            tallyPresenter.platGradeAnalyze(this);

            // Overriding the default layout params makes each row fill the list's width and take
            // its content's height.
            rv.setLayoutManager(new LinearLayoutManager(getActivity()){
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            });

            rv.addItemDecoration(new RecyclerDivider(getActivity(), 1).setBgColor(0xffcccccc));


            rv.setHasFixedSize(true);

            mAdapter = new NewGradeAdapter(getActivity());
            rv.setAdapter(mAdapter);
        }

        vRefresh.setOnRefreshListener(this);

        etSearch.addTextChangedListener(this);
    }

    @Override
    public void loadSuccess(String typeId, String obj) {

    }

    @Override
    public void loadFaile(String typeName, String msg) {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.new_grade_layout, null);
    }

    /**
     * Replaces the shown rows with the new list in the order received; the current sort is applied
     * again only on the next sort-view click. Stopping the refresh indicator ends a pull started
     * in onRefresh.
     */
    @Override
    public void ObtainDataSuccess(RankingResult rankingResult) {
        mAdapter.clearData();
        mAdapter.append(rankingResult.platGradeList);
        mAdapter.notifyDataSetChanged();
        mResuleData = rankingResult.platGradeList;
        vRefresh.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        // Tapping the selected view flips its direction and redraws it. Tapping another view makes
        // it the only selected one, starting in the non-reversed direction. Either way the list is
        // re-sorted.
        if ( v instanceof VerticalSortView){
            VerticalSortView sortView = (VerticalSortView) v;
            if (sortView.isSelected()){
                sortView.sortReverse = !sortView.sortReverse;
                sortView.invalidate();
            } else{
                if (currSortView != null) currSortView.setSelected(false);
                sortView.sortReverse = false;
                sortView.setSelected(true);
                currSortView = sortView;
            }
            sortData();
        }
    }

    // Entries ranked "-" (unranked) always go to the end of the list
    private void sortData() {
         // Each branch compares the chosen source's rank as integers. result is rhs minus lhs, and
         // the non-reversed case returns its negation, so ranks ascend. For lhs "3" and rhs "7",
         // result is 4 and the comparator returns -4, so 3 comes first; with sortReverse it
         // returns 4, so 7 comes first.
         if (currSortView == vSort1){
             Collections.sort(mAdapter.getList(), new Comparator<RankingResult.PlatGradeListEntity>() {
                 @Override
                 public int compare(RankingResult.PlatGradeListEntity lhs, RankingResult.PlatGradeListEntity rhs) {
                     if (lhs.zjRankNo.equals("-")) {
                         if ("-".equals(rhs.zjRankNo)) {
                             return 0;
                         }
                         return 1;
                     } else if (rhs.zjRankNo.equals("-")) {
                         return -1;
                     } else {
                         int result = Integer.valueOf(rhs.zjRankNo) - Integer.valueOf(lhs.zjRankNo);
                         return currSortView.sortReverse ? result : -result;
                     }
                 }
             });
         } else if (currSortView == vSort2){
             Collections.sort(mAdapter.getList(), new Comparator<RankingResult.PlatGradeListEntity>() {
                 @Override
                 public int compare(RankingResult.PlatGradeListEntity lhs, RankingResult.PlatGradeListEntity rhs) {
                     if (lhs.tyRankNo.equals("-")) {
                         if ("-".equals(rhs.tyRankNo)) {
                             return 0;
                         }
                         return 1;
                     } else if (rhs.tyRankNo.equals("-")) {
                         return -1;
                     } else {
                         int result = Integer.valueOf(rhs.tyRankNo) - Integer.valueOf(lhs.tyRankNo);
                         return currSortView.sortReverse ? result : -result;
                     }
                 }
             });
         } else if (currSortView == vSort3) {
             Collections.sort(mAdapter.getList(), new Comparator<RankingResult.PlatGradeListEntity>() {
                 @Override
                 public int compare(RankingResult.PlatGradeListEntity lhs, RankingResult.PlatGradeListEntity rhs) {
                     if (lhs.rongRankNO.equals("-")) {
                         if ("-".equals(rhs.rongRankNO)) {
                             return 0;
                         }
                         return 1;
                     } else if (rhs.rongRankNO.equals("-")) {
                         return -1;
                     } else {
                         int result = Integer.valueOf(rhs.rongRankNO) - Integer.valueOf(lhs.rongRankNO);
                         return currSortView.sortReverse ? result : -result;
                     }
                 }
             });
         }
        // Sorting changed the adapter's list in place, so only a redraw is needed.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until data has arrived. Non-empty text keeps the items whose platName contains
     * it as a case-sensitive substring, in mResuleData's order. Empty text puts the whole result
     * back and hides the empty view.
     */
    public void search(String string){
        if (mResuleData != null){
            List<RankingResult.PlatGradeListEntity> list;
            if (string.length() > 0){
                List<RankingResult.PlatGradeListEntity> datas = mResuleData;
                int size = datas.size();
                list = mAdapter.getList();
                list.clear();
                for (int i = 0; size > i; i ++){
                    RankingResult.PlatGradeListEntity item = datas.get(i);
                    if (item.platName.contains(string)){
                        list.add(item);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // With no match, the empty view is shown and is created on first use. Otherwise an
                // existing empty view is hidden, and none is created.
                if (list.size() == 0){
                    showEmpty();
                } else if (mEmptyLayout != null){
                    mEmptyLayout.setVisibility(View.GONE);
                }
            } else {
                if (mEmptyLayout != null) {
                    mEmptyLayout.setVisibility(View.GONE);
                }
                mAdapter.clearData();
                mAdapter.append(mResuleData);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Created by showEmpty on first use and afterwards only toggled between visible and gone. It
     * stays null until a search first finds nothing.
     */
    private View mEmptyLayout;

    /**
     * On the first call, builds an image-and-text view from dp sizes converted to pixels: a 200 dp
     * top margin, a 100 by 82 dp image and a 10 dp gap, with 14 sp text. It adds the view centred
     * horizontally to mRootView, which must be a FrameLayout for the cast to succeed. Later calls
     * only make it visible again.
     */
    void showEmpty(){
        if (mEmptyLayout == null){
            FragmentActivity context = getActivity();
            int topMargin = ViewUtils.DIP2PX(context, 200.0F);
            int imageW = ViewUtils.DIP2PX(context, 100.0F);
            int imageH = ViewUtils.DIP2PX(context, 82.0F);
            int padding = ViewUtils.DIP2PX(context, 10.0F);
            int color = 0xff828282;
            int textSize = 14;
            Resources resources = context.getResources();

            ImageTextView imageTextView = new ImageTextView(context);
            imageTextView.setDrawableWidthHeight(imageW, imageH);
            imageTextView.setTopImageNoRounde(BitmapFactory.decodeResource(resources, R.mipmap.plat_statistical_empty_icon));
            imageTextView.setText("暂无相关内容");
            imageTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            imageTextView.setCompoundDrawablePadding(padding);
            imageTextView.setTextColor(color);
            imageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = topMargin;

            mEmptyLayout = imageTextView;

            lp.gravity = Gravity.CENTER_HORIZONTAL;
            ((FrameLayout) mRootView).addView(imageTextView, lp);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onRefresh() {
        // A pull is ignored while the search bar is shown, because a reload would replace the
        // filtered rows through ObtainDataSuccess. click also disables the refresh layout at that
        // time.
        if (vSearchLayout != null && vSearchLayout.getVisibility() != View.VISIBLE)
            TallyPresenterImpl.getInstance().platGradeAnalyze(this);
    }

    @Override
    public void setRefreshEnable(boolean canRefresh) {
        // vRefresh is null after the binder's unbind, so a late call is ignored.
        if (vRefresh != null){
            vRefresh.setEnabled(canRefresh);
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @OnClick({R.id.action_bar_back, R.id.cancel_search, R.id.gradle_search, R.id.shared})
    public void click(View view){
        // The keyboard is hidden before every action, including the search action, which then
        // shows it again.
        ViewUtils.hideInputMethod(getActivity());
        switch (view.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.cancel_search:
                ViewUtils.hideInputMethod(getActivity());
                // Hiding the search bar is delayed by 260 through runDelayOperator, and the null
                // check covers views that were unbound in the meantime. Clearing the text fires
                // onTextChanged, so search with empty text restores the full list.
                AndroidUtil.runDelayOperator(new Runnable() {
                    @Override
                    public void run() {
                        if (vSearchLayout != null) {
                            vSearchLayout.setVisibility(View.GONE);
                            vSearch.setVisibility(View.VISIBLE);
                            etSearch.setText("");
                        }
                    }
                }, 260);
                vRefresh.setEnabled(true);
                break;
            case R.id.gradle_search:

                // Refresh is disabled while searching, so a pull cannot reload data over the
                // filtered rows; cancel turns it back on.
                vSearchLayout.setVisibility(View.VISIBLE);
                etSearch.requestFocus();
                ViewUtils.ShowInput(etSearch);
                vRefresh.setEnabled(false);
                break;
            case R.id.shared:
                // Sharing needs a logged-in user; without one, the login screen opens and no popup
                // appears. This fragment, which implements SharedPopup.clickPosition, is passed to
                // showSharedPopup.
                User user = EntityFactory.getEntity(User.class);
                if (user == null) {
                    UserHelper.openLogin((BaseAppCompatActivity) getActivity());
                    return;
                }
                analyzeUtil.analyze(getActivity(), "42");
                ((myApplication)getActivity().getApplication()).showSharedPopup(getActivity(), view, this, true);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs a full search on every change to the text, including the clearing done by cancel.
        search(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void clickPosition(int position) {
        // The share button is hidden only for the duration of the sharedView call on the root view
        // and shown again straight after it. This fragment, which implements UMShareListener, is
        // passed along to that call.
        if (vShared != null){
            ProgressPopup.show(rv);
            vShared.setVisibility(View.GONE);
            ((myApplication)getActivity().getApplication()).sharedView(mRootView, position, getActivity(), this);
            vShared.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        ProgressPopup.show(rv);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // After a completed share, a logged-in user's uuid goes to the reward request with this
        // fragment as the callback, and its load callbacks here do nothing. The progress popup is
        // hidden on every outcome: result, error or cancel.
        User user = EntityFactory.getEntity(User.class);
        if (user != null) {
            getNewApi().addUserAwardBySharedSuccess(user.getUuid(), 4, this);
        }
        ProgressPopup.hide();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ProgressPopup.hide();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ProgressPopup.hide();
    }

}
