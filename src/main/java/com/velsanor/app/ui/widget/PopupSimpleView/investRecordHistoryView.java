/*
 * Side panel listing earlier invest records, built in steps. The constructor only stores the list,
 * platform and listener. CreateView inflates the layout, styles the title bar, wires the listener
 * and builds the adapter over the stored list. ShowView attaches the panel to the shared root
 * layout and RemoveView detaches it. Until CreateView runs, data lives only in mEntity. After it,
 * setViewData also pushes the list into the adapter. Title text follows the current platform's
 * name.
 */
package com.velsanor.app.ui.widget.PopupSimpleView;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.PlatInvestHistoryResult;
import com.velsanor.app.ui.Adapter.simpleinvestRecordHistoryAdapter;
import com.zennolio.library.utils.ViewUtils;

import java.util.List;

/**
 * Right-aligned list of the user's earlier invest records on a platform, used to fill the add
 * form from one of them. Row clicks go straight to the listener given to the constructor.
 */
public class investRecordHistoryView extends SimpleView<List<PlatInvestHistoryResult.InvestHistoryEntity>> {

    private final AdapterView.OnItemClickListener mItemListener;
    private NewSelectPlatfromResult.AppPlatForm mPlatfrom;
    /**
     * Null until CreateView, which is why setViewData checks it.
     */
    private simpleinvestRecordHistoryAdapter mAdapter;
    private View mView;
    private TextView vTitleView;

    public investRecordHistoryView(Context context, List<PlatInvestHistoryResult.InvestHistoryEntity> data,
                                   RelativeLayout rootView, NewSelectPlatfromResult.AppPlatForm platfrom,
                                   AdapterView.OnItemClickListener listener) {
        super(context, rootView);
        mItemListener = listener;
        mPlatfrom = platfrom;
        // The adapter does not exist yet, so this only stores the list; CreateView builds the
        // adapter from mEntity.
        setViewData(data);
    }

    @Override
    public void setViewData(List<PlatInvestHistoryResult.InvestHistoryEntity> data) {
        // Always kept in mEntity, so a later CreateView builds the adapter from the newest list.
        mEntity = data;
        if (mAdapter != null) {
            mAdapter.ResetData(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows another platform's records in the same panel.
     */
    public void resetData(List<PlatInvestHistoryResult.InvestHistoryEntity> data, NewSelectPlatfromResult.AppPlatForm platfrom) {
        mPlatfrom = platfrom;
        setViewData(data);
        // Before CreateView the title view is null, and CreateView applies the title itself.
        updateTitle();
    }

    @Override
    public void CreateView() {
        mView = View.inflate(mContext, R.layout.refund_pay_layout, null);
        vTitleView = mView.findViewById(R.id.title);
        vTitleView.setTextColor(0xff3a3a3a);
        mView.findViewById(R.id.menu_title_layout).setBackgroundColor(Color.WHITE);
        mView.findViewById(R.id.menu_right).setVisibility(View.GONE);
        updateTitle();
        // Pinned to the root's right edge, with full height and a width from getWidth(0.8f).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(0.8f), ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mView.setLayoutParams(params);
        ListView listView = mView.findViewById(R.id.refund_pay_listview);
        listView.setBackgroundColor(Color.WHITE);
        // Clicks go straight to the caller's listener, so positions refer to the list passed in.
        listView.setOnItemClickListener(mItemListener);
        mAdapter = new simpleinvestRecordHistoryAdapter(mContext, listView, mEntity);
    }

    void updateTitle() {
        if (vTitleView == null) return;
        vTitleView.setText(mPlatfrom != null && mPlatfrom.platName != null
                ? mPlatfrom.platName + "的投资记录" : "投资记录");
    }

    @Override
    public void ShowView() {
        super.ShowView();
        // The root is made visible first, since RemoveView may have hidden it.
        mRootView.setVisibility(View.VISIBLE);
        ViewUtils.safeAddView(mRootView, mView);
    }

    @Override
    public void RemoveView() {
        super.RemoveView();
        mRootView.removeView(mView);
        // The root is hidden only when the inherited removeSelfHideRoot flag is set.
        if (removeSelfHideRoot) mRootView.setVisibility(View.GONE);
    }
}
