/*
 * Shows the user's hidden account books in a three-column grid and restores the ones the user
 * selects. setViewData requests the list with type 0, where the main books screen passes 1, and
 * builds the grid. loadSuccess sorts the reply by orderIndex and fills the adapter. The restore
 * entry sends the adapter's selected ids to AccBookOperator, and a successful reply removes those
 * selected items from the adapter. Replies that arrive after the view is unbound or the fragment
 * becomes invalid are ignored.
 */
package com.velsanor.app.ui.Fragment.AccountBook;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.HomeAccBookResult;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Adapter.New.myHideAccountAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.ViewUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class myHideAccountFragment extends SimpleFragment implements NewBaseView {

    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;
    myHideAccountAdapter mAdapter;

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setViewData() {
        User user = getUser();
        if (user != null) {
            getNewApi().getAccBookList(user.getUuid(),0, this);
        }
        Context ctx = getActivity();
        // Each cell has a 12 dp margin on its left and right, so a row of three uses six margins.
        // The item width is the remaining width over three, e.g. (1080 - 6*36) / 3 = 288 px.
        final int margin = ViewUtils.DIP2PX(ctx, 12);
        vRecycler.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(ctx, 3) {
            public LayoutParams generateDefaultLayoutParams() {
                GridLayoutManager.LayoutParams params = new GridLayoutManager.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                params.leftMargin = margin;
                params.rightMargin = margin;
                params.topMargin = margin;
                return params;
            }
        };
        vRecycler.setLayoutManager(layoutManager);
        mAdapter = new myHideAccountAdapter(ctx, (Constant.Setting.mScreenWidth - margin * 6) / 3);
        vRecycler.setAdapter(mAdapter);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_my_hide_account);
    }

    @OnClick({R.id.action_bar_back, R.id.restore_account})
    public void click(View v) {
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.restore_account:
                List<HomeAccBookResult.AppAccBookListBean> list = mAdapter.mSelect;
                StringBuilder sb = new StringBuilder();
                // Joins the selected ids with commas and then strips the final one, so ids 5 and 9
                // give "5,9". With nothing selected the string stays empty and is still sent.
                for (int i = 0, size = list.size(); size > i; i++) {
                    sb.append(list.get(i).entityID).append(",");
                }
                if (sb.toString().endsWith(",")) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                // The reply comes back to loadSuccess as "AccBookOperator"; on success the
                // selected items leave the grid.
                getNewApi().AccBookOperator(getUser().uuid, sb.toString(), 0, this);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadSuccess(String type, String result) {
        // vRecycler is null once the binder has unbound the view, so late replies stop here.
        if (vRecycler == null || invalidSelf()) return;
        if ("getAccBookList".equals(type)) {
            HomeAccBookResult re = HttpResult.parseObject(result, HomeAccBookResult.class);
            // If the reply cannot be parsed nothing is shown; only a parsed reply with bizSuccess
            // false reaches the hint popup.
            if (re != null) {
                if (re.bizSuccess) {
                    List<HomeAccBookResult.AppAccBookListBean> list = re.appAccBookList;
                    // Sorts the reply's list in place, ascending by orderIndex. Equal keys compare
                    // as 0 and keep their received order because Collections.sort is stable.
                    Collections.sort(list, new Comparator<HomeAccBookResult.AppAccBookListBean>() {
                        @Override
                        public int compare(HomeAccBookResult.AppAccBookListBean lhs, HomeAccBookResult.AppAccBookListBean rhs) {
                            return lhs.orderIndex == rhs.orderIndex ? 0 : lhs.orderIndex > rhs.orderIndex ? 1 : -1;
                        }
                    });
                    mAdapter.clearData();
                    mAdapter.append(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    loadFaile(type, re.errorMsg);
                }
            }
        } else if ("AccBookOperator".equals(type)) {
            HttpResult r = HttpResult.parseObject(result, HttpResult.class);
            if (r != null) {
                if (r.bizSuccess) {
                    mAdapter.removeSelect();
                } else {
                    loadFaile(type, r.errorMsg);
                }
            }
        }
    }

    @Override
    public void loadFaile(String type, String result) {
        if (vRecycler == null || invalidSelf()) return;
        // Anchors the message to the recycler, for both failed list loads and failed restores.
        HintPopup.showHint(vRecycler, result);
    }

}
