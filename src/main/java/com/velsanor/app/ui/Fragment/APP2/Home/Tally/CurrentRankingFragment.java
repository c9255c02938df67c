/*
 * Shows a ranking list that the user can order by grade or by rate through two sort headers, plus
 * a share button. changeSort is the one path to the list: it fills the adapter from the cached
 * result for the selected header, or asks the API for that order when nothing is cached. Replies
 * arrive in loadSuccess or loadFaile. These file the result into gradeCache or rateCache according
 * to the header recorded in loadingSort, and call changeSort again if the user switched headers
 * meanwhile. Sharing runs through a popup, the share listener callbacks and an award request,
 * whose reply is told apart by its method name.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.entity.CurrentRankingResult;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.ui.Adapter.New2.Home.CurrentRankingAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Fragment.Store.WebViewFragment;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.ProgressPopup;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.velsanor.app.ui.widget.view.VerticalSortView;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentRankingFragment extends SimpleFragment implements NewBaseView, ClickItemListener<CurrentRankingResult.Bean>, SharedPopup.clickPosition, UMShareListener {

    /**
     * Builds an instance whose arguments carry the boolean "shared" set to true; setViewData shows
     * the share button either way.
     */
    public static CurrentRankingFragment getSharedInstance(){
        Bundle data = new Bundle();
        data.putBoolean("shared", true);
        CurrentRankingFragment view = new CurrentRankingFragment();
        view.setArguments(data);
        return view;
    }

    @Bind(R.id.current_ranking_recycler)
    RecyclerView rv;
    @Bind(R.id.orderByGrade)
    VerticalSortView vSort1;
    @Bind(R.id.orderByRate)
    VerticalSortView vSort2;
    @Bind(R.id.current_ranking_time)
    TextView tvUpdateTime;
    @Bind(R.id.shared)
    View vShared;
    private CurrentRankingAdapter mAdapter;

    @Override
    public void setViewData() {

        findView(R.id.shared).setVisibility(View.VISIBLE);


        // Rate is the initial order. changeSort runs here before mAdapter is created; on the first
        // call rateCache is null, so it takes the request path and never touches the adapter.
        currSortView = vSort2;
        loadingSort = null;
        changeSort();
        vSort1.isCenterX = true;
        vSort1.title = "评级";
        vSort2.isCenterX = true;
        vSort2.title = "收益";
        currSortView.setSelected(true);
        mAdapter = new CurrentRankingAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        // Rows created without explicit params fill the list width and wrap their height.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        rv.addItemDecoration(new RecyclerDivider(getActivity(), 1).setBgColor(0x88CCCCCC));
        rv.setAdapter(mAdapter);

    }
    /**
     * The selected header; it decides which cache changeSort reads and which order it requests.
     */
    VerticalSortView currSortView;
    /**
     * With a cached result for the selected header, rebuilds the adapter from it and returns
     * without a request. The caches read sortReverse in opposite senses. Grade is shown as
     * received unless sortReverse is set, while rate is shown reversed unless it is set. Example:
     * rateCache holds A, B, C; with vSort2.sortReverse false the list shows C, B, A, and after
     * another tap on the rate header it shows A, B, C.
     */
    void changeSort(){
        String orderBy = null;
        if (vSort1 == currSortView){
            if (gradeCache != null){
                mAdapter.clearData();
                if (vSort1.sortReverse){
                    // Reversing a copy keeps the cached list in received order for later toggles.
                    List<CurrentRankingResult.Bean> beans = new ArrayList<>(gradeCache.currentRanking.size());
                    beans.addAll(gradeCache.currentRanking);
                    Collections.reverse(beans);
                    mAdapter.append(beans);
                    mAdapter.notifyDataSetChanged();
                }else{
                    mAdapter.append(gradeCache.currentRanking);
                    mAdapter.notifyDataSetChanged();
                }
                tvUpdateTime.setText(gradeCache.updateTime);
                return;
            }
            orderBy = "GRADE";
        }else{
            if (rateCache != null){
                mAdapter.clearData();
                if (!vSort2.sortReverse){
                    List<CurrentRankingResult.Bean> beans = new ArrayList<>(rateCache.currentRanking.size());
                    beans.addAll(rateCache.currentRanking);
                    Collections.reverse(beans);
                    mAdapter.append(beans);
                    mAdapter.notifyDataSetChanged();
                }else{
                    mAdapter.append(rateCache.currentRanking);
                    mAdapter.notifyDataSetChanged();
                }
                tvUpdateTime.setText(rateCache.updateTime);
                return;
            }
            orderBy = "RATE";
        }

        // One ranking request at a time; the other order is fetched once this one replies.
        if (loadingSort != null){
            return;
        }
        // Records which header asked, so the reply is filed into the right cache even if the user
        // switches headers first.
        loadingSort = currSortView;
        getNewApi().currentRanking(orderBy, true, CurrentRankingFragment.this);

    }

    /**
     * One cached reply per order; once both are filled, switching or toggling headers needs no
     * network call.
     */
    private CurrentRankingResult gradeCache;
    private CurrentRankingResult rateCache;
    /**
     * Header whose request is in flight, or null when none is.
     */
    private VerticalSortView loadingSort;

    @Override
    public void showLoading() {

    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.current_ranking_layout, null);
    }

    @Override
    public void loadSuccess(String method, String json) {
        if (invalidSelf() || vSort1 == null){
            return;
        }else{
            // Reply to the share award request sent in onResult; it only shows a toast when
            // bizSuccess is true.
            if ("addUserAwardBySharedSuccess".equals(method)){
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("bizSuccess")){
                        ToastUtil.showMessage("分享成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                CurrentRankingResult result = HttpResult.parseObject(json, CurrentRankingResult.class);
                if (result.bizSuccess) {
                    // Example: the rate request is in flight and the user taps grade. changeSort
                    // finds no grade cache but loadingSort is set, so it returns. The rate reply
                    // then has loaded == vSort2 while currSortView == vSort1, so it goes into
                    // rateCache and changeSort sends the GRADE request.
                    VerticalSortView loaded = loadingSort;
                    loadingSort = null;
                    if (loaded != null && loaded != currSortView) {
                        if (loaded == vSort1) {
                            gradeCache = result;
                        } else {
                            rateCache = result;
                        }
                        changeSort();
                        return;
                    }
                    mAdapter.clearData();
                    tvUpdateTime.setText(result.updateTime);
                    if (currSortView == vSort1) {
                        gradeCache = result;
                        mAdapter.append(result.currentRanking);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A fresh rate result resets the toggle, and changeSort then shows
                        // rateCache reversed.
                        currSortView.sortReverse = false;
                        rateCache = result;
                        changeSort();
                    }
                } else {
                    // A reply with bizSuccess false is handled like a transport failure, under the
                    // same method name.
                    loadFaile(method, result.errorMsg);
                }
            }
        }
    }

    @Override
    public void loadFaile(String method, String msg) {
        HintPopup.showHint(vSort1, msg);
        // Share-award failures only show the hint. Ranking failures free loadingSort so that a
        // later request can go out.
        if (!"addUserAwardBySharedSuccess".equals(method) && loadingSort != null){
            VerticalSortView failed = loadingSort;
            loadingSort = null;
            // If the failed order is still selected, nothing is retried; tapping its header again
            // calls changeSort, which requests it anew.
            if (failed != currSortView && vSort1 != null){
                changeSort();
            }
        }
    }

    @OnClick({R.id.action_bar_back, R.id.orderByRate, R.id.orderByGrade, R.id.shared})
    public void click(View v){
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()){
            case R.id.shared:{
                User user = EntityFactory.getEntity(User.class);
                // Sharing needs a logged-in user; without one the login screen opens instead.
                if (user == null) {
                    UserHelper.openLogin(((BaseAppCompatActivity) getActivity()));
                    return;
                }
                ((myApplication) getActivity().getApplication()).showSharedPopup(getActivity(), v, this, true);
                break;}
            case R.id.orderByRate:
            case R.id.orderByGrade:{
                VerticalSortView sort = (VerticalSortView) v;
                // A tap on the selected header flips its direction, and a tap on the other header
                // selects it with the default direction. Both end in changeSort, which uses the
                // cache when it has one.
                if (sort.isSelected()){
                    sort.sortReverse = !sort.sortReverse;
                    sort.invalidate();
                }else{
                    if (currSortView != null){
                        currSortView.setSelected(false);
                    }
                    sort.sortReverse = false;
                    sort.setSelected(true);
                    currSortView = sort;
                }

                changeSort();
                break;}
            case R.id.action_bar_back:{
                finish();
                break;}
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void clickItem(CurrentRankingResult.Bean bean, int adapterPosition) {
        // Opens the item's detail page, addressed by its currentRkID and titled with platName.
        openFragmentLeft(WebViewFragment.newInstance(bean.platName, "https://www.ranking.example/currentPlatDetail/" + bean.currentRkID, true));
    }

    @Override
    public void clickPosition(int index) {
        ProgressPopup.show(rv);
        // The share button is hidden only while sharedView runs on the root view, and shown again
        // as soon as it returns.
        vShared.setVisibility(View.GONE);
        ((myApplication) getActivity().getApplication()).sharedView(mRootView, index, getActivity(), this);
        vShared.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {
        // The progress popup shown here is hidden by whichever of onResult, onError or onCancel
        // follows.
        ProgressPopup.show(rv);
    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        User user = EntityFactory.getEntity(User.class);
        // Reports the finished share. loadSuccess and loadFaile recognise its reply by the method
        // name addUserAwardBySharedSuccess.
        getNewApi().addUserAwardBySharedSuccess(user.getUuid(), 3, this);
        ProgressPopup.hide();
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        UmengHelper.checkSharedRequestError(getActivity(), shareMedia);
        ProgressPopup.hide();
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
        ProgressPopup.hide();
    }
}
