/*
 * Shows a platform grade ranking list under a header with two news rows and three platform
 * shortcuts. setViewData inflates the header and asks TallyPresenterImpl for data with this
 * fragment as the callback; ObtainDataSuccess receives the RankingResult, inserts a blank leading
 * entry, builds the adapter and fills the news rows. Tapping a news row starts NewsDetailActivity
 * with that news id, and tapping a platform row opens PlatGradeFragment with index 1, 2 or 3. It
 * extends BaseFragment directly and relies on the library's ViewInject annotation rather than
 * ButterKnife.
 */
package com.velsanor.app.ui.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.RankingResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.gradeAdapter;
import com.velsanor.app.ui.Fragment.News.NewsDetailActivity;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.platGradeAnalyzeView;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.view.view.PinnedSectionListView;

import java.util.List;

public class gradeFragment extends BaseFragment implements platGradeAnalyzeView, View.OnClickListener {

    /**
     * Filled by the library's annotation injection before setViewData runs.
     */
    @ViewInject(id = R.id.listview_id)
    ListView vListView;

    private TallyPresenterImpl mPresenter;
    private gradeAdapter mAdapter;
    private RankingResult mGradeResult;

    /**
     * Platform shortcut rows; onClick maps them in order to PlatIndex 1, 2 and 3.
     */
    View vPlatLayout1, vPlatLayout2, vPlatLayout3;

    /**
     * News rows and their labels; each row's tag later holds its news id.
     */
    private View layout1, layout2;
    private TextView tag1, tag2, title1, title2;

    @Override
    public int getContentBackgrColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        ((PinnedSectionListView) vListView).initShadow(false);
        mPresenter = TallyPresenterImpl.getInstance();
        // When the presenter is missing, no header is built and no request is sent; instead a hint
        // is shown on mRootView after 500 ms.
        if (mPresenter != null) {
            mPresenter.platGradeAnalyze(this);
            //添加头部
            View listViewHeader = View.inflate(getActivity(), R.layout.grade_listview_header_layout, null);
            layout1 = listViewHeader.findViewById(R.id.news_layout1);
            layout1.setOnClickListener(this);

            tag1 = layout1.findViewById(R.id.tag1);
            title1 = layout1.findViewById(R.id.news_title1);

            layout2 = listViewHeader.findViewById(R.id.news_layout2);
            layout2.setOnClickListener(this);

            tag2 = layout2.findViewById(R.id.tag2);
            title2 = layout2.findViewById(R.id.news_title2);

            vPlatLayout1 = listViewHeader.findViewById(R.id.plat_layout1);
            vPlatLayout1.setOnClickListener(this);

            vPlatLayout2 = listViewHeader.findViewById(R.id.plat_layout2);
            vPlatLayout2.setOnClickListener(this);

            vPlatLayout3 = listViewHeader.findViewById(R.id.plat_layout3);
            vPlatLayout3.setOnClickListener(this);

            // Once the header is added it takes the list's leading position, ahead of the
            // adapter's rows.
            vListView.addHeaderView(listViewHeader);
        } else {
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    HintPopup.showHint(mRootView, "内部数据错误,请重启客户端再试");
                }
            }, 500);
        }
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.grade_layout, null);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void loadFaile(String msg) {
    }

    @Override
    public void ObtainDataSuccess(RankingResult result) {
        mGradeResult = result;
        // The result's own list is changed in place: a blank entry goes to index 0, so three
        // ranked platforms become four items, with the real ones at indexes 1 to 3.
        List<RankingResult.PlatGradeListEntity> list = result.platGradeList;
        list.add(0, new RankingResult.PlatGradeListEntity());
        // The adapter is given the list view itself; the result is kept in mGradeResult.
        mAdapter = new gradeAdapter(getActivity(), vListView, list);
        setNewsData(result.platGradeNewList);
    }

    private void setNewsData(List<RankingResult.PlatGradeNewListEntity> platGradeNewList) {
        // Only the first two news entries are shown; each newsID is stored as an Integer tag that
        // onClick reads back.
        RankingResult.PlatGradeNewListEntity entity = platGradeNewList.get(0);

        tag1.setText(entity.tagName);
        title1.setText(entity.title);
        layout1.setTag(Integer.valueOf(entity.newsID));

        RankingResult.PlatGradeNewListEntity entity2 = platGradeNewList.get(1);
        tag2.setText(entity2.tagName);
        title2.setText(entity2.title);
        layout2.setTag(Integer.valueOf(entity2.newsID));
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Tags are set only in setNewsData. Before data arrives the tag is null, and the tap is
        // ignored.
        if ((v == layout1 || v == layout2) && v.getTag() != null) {
            Bundle data = new Bundle();
            // The tag was stored as an Integer, so the cast and unboxing match what setNewsData
            // put there.
            data.putInt("Bnewid", (Integer) v.getTag());
            ActivityManager.StartActivity(NewsDetailActivity.class, data);
        } else if (v == vPlatLayout1) {
            // All three platform branches differ only in the PlatIndex value passed to the new
            // fragment.
            PlatGradeFragment apply = new PlatGradeFragment();
            Bundle data = new Bundle();
            data.putInt("PlatIndex", 1);
            apply.setArguments(data);
            openFragmentLeft(apply);
        } else if (v == vPlatLayout2) {
            PlatGradeFragment apply = new PlatGradeFragment();
            Bundle data = new Bundle();
            data.putInt("PlatIndex", 2);
            apply.setArguments(data);
            openFragmentLeft(apply);
        } else if (v == vPlatLayout3) {
            PlatGradeFragment apply = new PlatGradeFragment();
            Bundle data = new Bundle();
            data.putInt("PlatIndex", 3);
            apply.setArguments(data);
            openFragmentLeft(apply);
        }
    }
}
