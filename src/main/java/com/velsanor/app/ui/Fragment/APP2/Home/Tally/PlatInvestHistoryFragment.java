/*
 * Lists a platform's past investment records so the user can pick one, and holds a switch for the
 * auto-popup tally template preference. newInstance serializes the platform with LoganSquare into
 * the arguments. setViewData parses the platform back, sets the title, requests the history, and
 * prepares the list and its empty state. loadSuccess appends the records and shows the empty
 * layout when none come back. Picking a record closes the screen and posts the platform and the
 * record, tagged with the platform's id and name, on EventBus.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.PlatInvestHistoryResult;
import com.velsanor.app.ui.Adapter.New2.Tally.PlatInvestHistoryAdapter;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.SelectPlatfromFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;
import com.zennolio.library.view.view.SwitchTextView;

import de.greenrobot.event.EventBus;

import java.io.IOException;

/**
 * 平台模板Fragment
 */
public class PlatInvestHistoryFragment extends SimpleFragment implements NewBaseView, ClickItemListener<PlatInvestHistoryResult.InvestHistoryEntity> {
    //region ui
    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.recycler_id)
    RecyclerView rv;
    @Bind(R.id.empty_layout)
    View vEmptyLayout;
    @Bind(R.id.empty_image)
    ImageView ivEmpty;
    @Bind(R.id.empty_text)
    TextView tvEmpty;
    @Bind(R.id.auto_popup_template)
    SwitchTextView autoPopupTemplate;
    //endregion

    //region fields
    private NewSelectPlatfromResult.AppPlatForm mPlat;
    /**
     * Decides how the back button leaves this screen. When true it simply finishes; when false it
     * posts the platform and pops the back stack relative to SelectPlatfromFragment.
     */
    boolean byP2PTally;
    PlatInvestHistoryAdapter mAdapter;
    //endregion

    @Override
    public void setViewData() {
        Bundle data = getArguments();
        if (data != null) {
            try {
                // byP2PTally is read only if parsing succeeds; otherwise it keeps its default of
                // false.
                mPlat = LoganSquare.parse(data.getString("plat"), NewSelectPlatfromResult.AppPlatForm.class);
                byP2PTally = data.getBoolean("byP2PTally");
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Without a parsed platform, the title, request, adapter and empty state are all
            // skipped.
            if (mPlat == null) return;

            tvTitle.setText("平台模版-" + mPlat.platName);

            getNewApi().loadPlatfromInvestHistory(mPlat.platID, getUser().getUuid(), this);

            mAdapter = new PlatInvestHistoryAdapter(getActivity());
            mAdapter.setItemClickListener(this);
            rv.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            });
            rv.addItemDecoration(new RecyclerDivider(getActivity(), 1).setBgColor(0x88CCCCCC));
            rv.setAdapter(mAdapter);


            // The empty-state image is resized to 60 by 60 dp, and requestLayout makes the changed
            // params take effect.
            ivEmpty.setBackgroundResource(R.mipmap.empty_search_platfrom_icon);
            ViewGroup.LayoutParams layoutParams = ivEmpty.getLayoutParams();
            layoutParams.width = ViewUtils.DIP2PX(getActivity(), 60);
            layoutParams.height = ViewUtils.DIP2PX(getActivity(), 60);
            ivEmpty.requestLayout();
            tvEmpty.setText("该平台还没有历史记录!");
        }

        // This sits outside the arguments block, so the switch is set up even without arguments.
        // Its initial state comes from the stored preference.
        autoPopupTemplate.setTexts("已开启", "已关闭");
        autoPopupTemplate.setSelected(UserSettingPreference.isAutoPopupTallyTemplate(getActivity()));
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.plat_invest_history_layout);
    }

    @OnClick({R.id.action_bar_back, R.id.auto_popup_template})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                if (byP2PTally) {
                    finish();
                } else {
                    // mPlat is posted before the back stack is popped relative to
                    // SelectPlatfromFragment's simple name, which is used as the tag.
                    EventBus.getDefault().post(mPlat);
                    ActivityManager.popFragment(getActivity().getSupportFragmentManager(), SelectPlatfromFragment.class.getSimpleName(), 2);
                }
                break;
            case R.id.auto_popup_template:
                // The switch flips its selection and saves the new state immediately, so the
                // preference matches what the switch shows.
                autoPopupTemplate.setSelected(!autoPopupTemplate.isSelected());
                UserSettingPreference.setAutoPopupTallyTemplate(getActivity(), autoPopupTemplate.isSelected());
                break;
        }
    }

    /**
     * Returns null when serialization throws, so callers receive no fragment in that case.
     */
    public static PlatInvestHistoryFragment newInstance(boolean byP2PTally, NewSelectPlatfromResult.AppPlatForm plat) {
        PlatInvestHistoryFragment fragment = null;
        try {
            fragment = new PlatInvestHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("plat", LoganSquare.serialize(plat));
            bundle.putBoolean("byP2PTally", byP2PTally);
            fragment.setArguments(bundle);
        } catch (IOException e) {
            e.printStackTrace();
            fragment = null;
        }

        return fragment;
    }

    @Override
    public void loadSuccess(String type, String data) {
        // Returns early once views are unbound or the fragment is no longer valid.
        if (rv == null || invalidSelf()) return;
        PlatInvestHistoryResult result = PlatInvestHistoryResult.parseObject(data, PlatInvestHistoryResult.class);
        // Records are appended to whatever the adapter already holds, not replaced.
        mAdapter.append(result.investRecordListHistory);
        mAdapter.notifyDataSetChanged();
        //显示空布局
        boolean empty = result.investRecordListHistory.size() == 0;
        // Example: a response with zero records gives empty = true, so the empty layout is shown.
        ViewUtils.showView(vEmptyLayout, empty);
    }

    @Override
    public void loadFaile(String type, String msg) {
        HintPopup.showHint(rv, msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void clickItem(PlatInvestHistoryResult.InvestHistoryEntity item, int position) {
        // The item is tagged with the current platform's id and name before posting. The platform
        // is posted before the record, so subscribers receive them in that order.
        finish();

        item.myPlatID = mPlat.platID;
        item.myPlatName = mPlat.platName;

        EventBus.getDefault().post(mPlat);
        EventBus.getDefault().post(item);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
