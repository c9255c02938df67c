/*
 * Shows one fund plan. It takes the fund bean and the FundResult that the list screen left in
 * EntityFactory, and builds the title and hint text and a three-item summary header from them. It
 * then asks the API for the plan's platforms, sorted by whichever sort header is selected. Tapping
 * a sort header flips the order or changes the selected column, then asks again. loadSuccess fills
 * the summary values and the list, and fills the added and removed platform logo strip once.
 * Tapping a row or a logo stores its PlatBean and opens PlatFundDetailFragment, and finish removes
 * that bean and the "FundID" key again.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Discover;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.FundResult;
import com.velsanor.app.entity.PlansResult;
import com.velsanor.app.ui.Adapter.New2.Other.FundDetailAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.VerticalSortView;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ArraysUtils;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Plat Fund Detail
 */
public class FundDetailFragment extends SimpleFragment implements View.OnClickListener, ClickItemListener<PlansResult.PlatBean>, NewBaseView
{
    private FundDetailAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set at the start of setViewData; sortData reads fund.planName, so no sort request may run
     * before it is assigned.
     */
    private FundResult.AppFundsBean fund;
    /**
     * The selected sort header; it starts as vSort2 and decides both the sort field and the order
     * sent by sortData.
     */
    private VerticalSortView currSortView;
    @Bind(R.id.detail_view)
    InvestDetailView vDetailView;
    @Bind(R.id.fund_sort1)
    VerticalSortView vSort1;
    @Bind(R.id.fund_sort2)
    VerticalSortView vSort2;
    @Bind(R.id.fund_sort3)
    VerticalSortView vSort3;
    @Bind(R.id.recycler_id)
    RecyclerView vRecyclerView;
    @Bind(R.id.operator_plat_layout)
    LinearLayout vPlatLayout;

    @Override
    public View getContentView() {
        return inflateView(R.layout.fund_detail_layout);
    }

    @Override
    public void setViewData() {
        // The bean is taken with RemoveEntity while FundResult is only read with getEntity, so the
        // list screen's FundResult stays available after this screen opens.
        fund = EntityFactory.RemoveEntity(FundResult.AppFundsBean.class);
        FundResult fundResult = EntityFactory.getEntity(FundResult.class);
        // If either object is missing, the hint is shown and the screen closes when it is
        // dismissed; the early return skips all setup, so sortData never runs with a null fund.
        if (fund == null || fundResult == null) {
            HintPopup.showHint(vRecyclerView, "内部异常,退出App再试!");
            HintPopup.setDimissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    finish();
                }
            });
            return;
        }
        // The fund's username is stored under the key "FundID" for later screens; finish removes
        // that key.
        EntityFactory.AddEntity("FundID", fund.username);
        String platName = fund.planName;

        ((TextView) findView(R.id.action_bar_title)).setText(platName);

        Context ctx = getActivity();
        vSort1.title = "在投期限";
        vSort1.isCenterX = true;

        vSort2.title = "收益率";
        vSort2.isCenterX = true;
        // The yield column starts selected and reversed, and currSortView is set to vSort2 below,
        // so the first request uses field 2 with sortReverse true.
        vSort2.sortReverse = true;
        vSort2.setSelected(true);

        vSort3.title = "待收金额";
        vSort3.isRight = true;
        vSort3.rightMargin = ViewUtils.DIP2PX(ctx, 6);

        vSort1.setOnClickListener(this);
        vSort2.setOnClickListener(this);
        vSort3.setOnClickListener(this);

        currSortView = vSort2;

        ForegroundColorSpan grayColor = new ForegroundColorSpan(getResources().getColor(R.color.gray_text));
        AbsoluteSizeSpan sp12 = new AbsoluteSizeSpan(ViewUtils.SP2PX(ctx, 12));
        TextView fundHint = findView(R.id.fund_hint);
        String title;
        String[] details;
        // The plan name picks which of the two title and detail pairs held in FundResult is shown;
        // any other name falls back to the caibei pair.
        if ("金贝计划".equals(fund.planName)) {
            title = fundResult.jinbeiFundTitle;
            details = fundResult.jinbeiDetails;
        } else {
            title = fundResult.caibeiFundTitle;
            details = fundResult.caibeiDetails;
        }

        SpannableStringBuilder sp = new SpannableStringBuilder(title);
        sp.append("\n");
        // start marks where the detail lines begin, so the gray 12sp spans skip the title. For
        // example, title "AB" gives "AB\n" with start 3, and details {"x","y"} give "AB\nx\ny", so
        // both spans cover 3 to 6.
        int start = sp.length();
        // Null details count as zero lines, which leaves only the title and a newline and gives
        // both spans an empty range.
        int size = details == null ? 0 : details.length;
        for (int i = 0; size > i; i++) {
            sp.append(details[i]);
            if (i != size - 1) sp.append("\n");
        }
        sp.setSpan(grayColor, start, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(sp12, start, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        fundHint.setText(sp);

        // Detail View
        int tableSize = ViewUtils.DIP2PX(ctx, 12);
        vDetailView.setTableSize(tableSize);
        int valueSize = ViewUtils.DIP2PX(ctx, 14);
        vDetailView.setValueSize(valueSize);
        vDetailView.setTableColor(0xFF808080);

        vDetailView.drawReverse();

        vDetailView.setHeight(1, 0.75F);
        vDetailView.drawCenterLine(1, Color.LTGRAY);

        List<DetailItem> list = new ArrayList<>();
        DetailItem item;

        // The three items are in a fixed order because loadSuccess writes values by index 0, 1 and
        // 2. Their widths add up to 1.0.
        item = new DetailItem("在投平台数", 0xFF3A3A3A, 0.33F);
        list.add(item);

        item = new DetailItem("待收总金额", 0xFF3A3A3A, 0.34F);
        list.add(item);

        item = new DetailItem("综合收益率", 0xFFF65E2F, 0.33F);
        list.add(item);

        vDetailView.setItems(list);

        // Detail RecyclerView
        mAdapter = new FundDetailAdapter(ctx);
        mAdapter.mItemClickListener = this;
        // The override makes every row fill the list's width and wrap its content height.
        mLayoutManager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx, LinearLayoutManager.VERTICAL).setBgColor(0xAACCCCCC));
        vRecyclerView.setAdapter(mAdapter);

        // Sends the first request, using the yield column selected above.
        sortData();
    }

    /**
     * Handles two kinds of view: the sort headers, and the platform logos added to vPlatLayout,
     * whose tag holds a PlatBean.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof VerticalSortView) {
            VerticalSortView sortView = (VerticalSortView) v;
            // Tapping the selected header flips its order and redraws it. Tapping another header
            // deselects the old one and selects the new one in normal order. Both cases then
            // request the list again.
            if (sortView.isSelected()) {
                sortView.sortReverse = !sortView.sortReverse;
                v.invalidate();
            } else {
                if (currSortView != null) currSortView.setSelected(false);
                sortView.sortReverse = false;
                sortView.setSelected(true);
                currSortView = sortView;
            }

            sortData();
        } else {
            Object obj = v.getTag();
            if (obj != null && obj instanceof PlansResult.PlatBean) {
                PlansResult.PlatBean bean = (PlansResult.PlatBean) obj;
                // A logo has no list position, so 0 is passed; clickItem ignores the position.
                clickItem(bean, 0);
            }
        }
    }

    private void sortData() {
        int paramsPosition = 1; //排序字段：1-在投期限 2-预期收益率 3- 待收金额（默认 2）
        // Maps the selected header to the server field: vSort1 gives 1, vSort2 gives 2 and vSort3
        // gives 3.
        if (currSortView == vSort2) paramsPosition = 2;
        else if (currSortView == vSort3) paramsPosition = 3;
        getNewApi().loadFundList(fund.planName, paramsPosition, currSortView.sortReverse, this);
    }

    @Override
    public void clickItem(PlansResult.PlatBean bean, int position) {
        // The bean is handed to PlatFundDetailFragment through EntityFactory; finish removes it
        // again.
        EntityFactory.AddEntity(bean);
        openFragmentLeft(new PlatFundDetailFragment());
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @OnClick({R.id.action_bar_back})
    public void click(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Callbacks can arrive after the views are unbound, so nothing is touched once the
        // fragment is no longer valid.
        if (invalidSelf() || vDetailView == null) return;
        PlansResult result = PlansResult.parseObject(msg, PlansResult.class);
        if (result == null) return;
        if (result.bizSuccess) {
            // Depends on the three items created in setViewData, in the same order.
            List<DetailItem> list = vDetailView.getItems();
            DetailItem item;

            item = list.get(0);
            item.setValue(result.investingPlatCount);

            item = list.get(1);
            item.setValue(result.totalMoney);

            item = list.get(2);
            item.setValue(result.rate);

            vDetailView.invalidate();

            // Each load replaces the whole list, so a re-sort shows only the new order.
            mAdapter.clearThenAppend(result.appInvestRecordList);
            mAdapter.notifyDataSetChanged();

            // The logo strip is built only while it is empty, so later sort requests do not add
            // duplicates; it keeps the data from the first successful load.
            if (vPlatLayout.getChildCount() <= 0) {
                Context ctx = getActivity();
                int dp1 = ViewUtils.DIP2PX(ctx, 1);
                // Sizes are multiples of 1dp. At density 2, dp1 is 2, so logos are 72px square,
                // the label margins are 32px and the gaps between logos are 20px.
                int wAndH = dp1 * 36;
                int textM = dp1 * 16;
                int imgM = dp1 * 10;
                LinearLayout.LayoutParams params;
                ImageView image;
                TextView text;
                int size = ArraysUtils.getSize(result.platAddList);
                if (size > 0) {
                    text = new TextView(ctx);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    text.setTextColor(0xFFFA612F);
                    text.setText("新增");

                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = textM;
                    params.rightMargin = textM;
                    vPlatLayout.addView(text, params);

                    for (int i = 0; size > i; i++) {
                        image = new ImageView(ctx);
                        params = new LinearLayout.LayoutParams(wAndH, wAndH);
                        PlansResult.PlatBean plat = result.platAddList.get(i);
                        // Only the last added logo has no right margin; every removed logo below
                        // keeps its margin.
                        if (i != size - 1) params.rightMargin = imgM;
                        image.setLayoutParams(params);
                        image.setTag(plat);
                        image.setOnClickListener(this);
                        vPlatLayout.addView(image);
                        DrawableUtils.setBackground(image, plat.platLogoXml);
                    }
                }

                size = ArraysUtils.getSize(result.platRemoveList);
                if (size > 0) {
                    text = new TextView(ctx);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    text.setTextColor(0xFF77DFDF);
                    text.setText("撤资");

                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = textM;
                    params.rightMargin = textM;
                    vPlatLayout.addView(text, params);

                    for (int i = 0; size > i; i++) {
                        image = new ImageView(ctx);
                        params = new LinearLayout.LayoutParams(wAndH, wAndH);
                        params.rightMargin = imgM;
                        image.setLayoutParams(params);
                        PlansResult.PlatBean plat = result.platRemoveList.get(i);
                        image.setTag(plat);
                        image.setOnClickListener(this);
                        vPlatLayout.addView(image);
                        DrawableUtils.setBackground(image, plat.platLogoXml);
                    }
                }
            }
        } else {
            // A reply that parses but has bizSuccess false is shown through loadFaile with the raw
            // message text.
            loadFaile(type, msg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        // Shows the message as a hint only while the list view is still bound.
        if (invalidSelf() || vRecyclerView == null) return;
        HintPopup.showHint(vRecyclerView, msg);
    }

    @Override
    public void showLoading() {}

    @Override
    public void finish() {
        // After closing, the PlatBean and the "FundID" key are removed so they do not outlive this
        // screen.
        super.finish();
        EntityFactory.RemoveEntity(PlansResult.PlatBean.class);
        EntityFactory.RemoveEntity("FundID");
    }
}
