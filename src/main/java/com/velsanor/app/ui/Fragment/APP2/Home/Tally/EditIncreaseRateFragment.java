/*
 * Edits a list of numbered period rates plus a day count, laid out as a two-column grid of inputs
 * inside a FrameLayout. Each item is placed by explicit margins, and a one-pixel divider marks the
 * start of each row. The grid starts from the arguments built by edit(), or from two blank items.
 * It can also be replaced wholesale by an IncreaseRateModelResult.Model event. Saving checks every
 * input, posts an IncreaseRateResult on the default EventBus and closes the fragment.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.Event.IncreaseRateResult;
import com.velsanor.app.entity.IncreaseRateModelResult;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * @description 编辑增长利率
 */
public class EditIncreaseRateFragment extends SimpleFragment {

    /**
     * Items and dividers are added here with absolute margins rather than by a layout, so their
     * positions depend entirely on itemWidth, itemHeight and margin.
     */
    @Bind(R.id.rate_layout)
    FrameLayout vRateLayout;
    @Bind(R.id.days)
    EditText etDays;

    /**
     * Label format for each item, filled with the item's 1-based position.
     */
    String selectFormat = "第%d期";
    /**
     * Holds the divider views in the order they were added, so subMonthItem can drop the most
     * recent one when a row empties.
     */
    ArrayList<View> mDividerArray = new ArrayList<>();
    ArrayList<Holder> mRateArray = new ArrayList<>();
    /**
     * Pixel sizes set in setViewData; addMonthItem uses all three, so they must be computed before
     * any item is added.
     */
    int itemWidth, itemHeight, margin;
    private LayoutInflater mFactory;

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setViewData() {
        Context ctx = getActivity();
        mFactory = LayoutInflater.from(ctx);
        margin = ViewUtils.DIP2PX(ctx, 16);
        // Two columns with a margin on the left, between them and on the right. For example, a
        // 1080 px screen with a 48 px margin gives (1080 - 144) / 2 = 468 px per item.
        itemWidth = (Constant.Setting.mScreenWidth - margin * 3) / 2;
        itemHeight = ViewUtils.DIP2PX(ctx, 40);
        Bundle data = getArguments();
        if (data != null) {
            // Each saved rate becomes one item, in order, so the grid is rebuilt as it was when
            // edit() captured it.
            ArrayList<String> rates = data.getStringArrayList("rates");
            for (int i = 0, l = rates.size(); l > i; i++) {
                addMonthItem(rates.get(i));
            }
            etDays.setText(data.getString("days"));
        } else {
            // Without arguments the grid starts with two blank items, the minimum that
            // subMonthItem keeps.
            addMonthItem();
            addMonthItem();
        }

    }

    void addMonthItem() {
        addMonthItem(null);
    }

    /**
     * The position comes from the item count before adding: row = size / 2, and even sizes go in
     * the left column. For example, size 2 gives row 1, left column, top = itemHeight, and adds a
     * divider at that top. Size 3 gives row 1, right column, left = 2 * margin + itemWidth.
     */
    void addMonthItem(String rate) {
        Holder item = new Holder(mFactory.inflate(R.layout.increase_rate_item, null, false));
        int size = mRateArray.size();
        int top = (size / 2) * itemHeight;
        int left;
        if (size % 2 == 0) {
            left = margin;
            if (size > 0) addDivider(top);
        } else {
            left = margin * 2 + itemWidth;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        lp.leftMargin = left;
        lp.topMargin = top;
        vRateLayout.addView(item.view, lp);
        mRateArray.add(item);
        // size is still the count before this item, so size + 1 is its 1-based number.
        item.date.setText(String.format(selectFormat, size + 1));
        // A null or empty rate leaves the input blank for the user to fill.
        if (!TextUtils.isEmpty(rate)) item.rate.setText(rate);
    }

    /**
     * top 距顶部的距离
     * top = height * (size/2)
     */
    void addDivider(int top) {
        // The divider is full width and 1 px high, placed at the row's top margin, so it overlaps
        // the top edge of that row's items.
        View divier = createDividerItem();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1);
        lp.topMargin = top;
        vRateLayout.addView(divier, lp);
        mDividerArray.add(divier);
    }

    /**
     * Never goes below two items. The last item is removed, and if its index is even it was alone
     * in its row, so that row's divider goes too. For example, size 3 gives index 2 and removes a
     * divider; size 4 gives index 3 and keeps it.
     */
    void subMonthItem() {
        int size = mRateArray.size();
        if (size > 2) {
            int index = size - 1;
            vRateLayout.removeView(mRateArray.remove(index).view);
            if (index % 2 == 0)
                vRateLayout.removeView(mDividerArray.remove(mDividerArray.size() - 1));
        }
    }

    View createDividerItem() {
        View view = new View(getActivity());
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_edit_increase);
    }

    @OnClick({R.id.action_bar_back,
            R.id.save,
            R.id.add_month,
            R.id.sub_month,
            R.id.to_model})
    public void click(View btn) {
        // The keyboard is closed before any button's action runs.
        ViewUtils.hideInputMethod(getActivity());
        switch (btn.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.to_model:
                openFragmentLeft(new CurrIncreaseRateModelFragment());
                break;
            case R.id.save: {
                // Validation stops at the first empty field: the day count first, then each rate
                // in grid order. A hint names the item by its label, and nothing is posted until
                // every rate is filled.
                if (etDays.length() == 0) {
                    HintPopup.showHint(btn, "请输入增长周期");
                    return;
                }
                int size = mRateArray.size();
                ArrayList<String> rates = new ArrayList<>(size);
                for (int i = 0; size > i; i++) {
                    Holder item = mRateArray.get(i);
                    if (item.rate.length() <= 0) {
                        HintPopup.showHint(vRateLayout, "请输入" + item.date.getText().toString() + "利息");
                        return;
                    }
                    rates.add(item.rate.getText().toString());
                }
                IncreaseRateResult data = new IncreaseRateResult();
                data.rates = rates;
                data.days = etDays.getText().toString();
                // The result is delivered through the default EventBus rather than returned, then
                // the fragment closes.
                EventBus.getDefault().post(data);
                finish();
                break;
            }
            case R.id.add_month:
                addMonthItem();
                break;
            case R.id.sub_month:
                subMonthItem();
                break;
            default:
                break;
        }
    }

    /**
     * One grid item. It keeps its inflated view, its label and its rate input, and watches its own
     * input, passing each change to ViewUtils.limit2Number.
     */
    class Holder implements TextWatcher {

        View view;
        TextView date;
        EditText rate;

        Holder(View v) {
            view = v;
            rate = ((EditText) v.findViewById(R.id.rate));
            date = ((TextView) v.findViewById(R.id.date));
            rate.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ViewUtils.limit2Number(rate, s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Replaces the whole grid with a chosen model. Lists and views are cleared first, and a
     * divider is added at top 0, so this path keeps one more divider than the path through
     * setViewData. The rate set is split on "-" with "%" removed, and 天 is stripped from the term.
     * For example, "5%-6%" becomes two items, "5" and "6".
     */
    @Subscribe
    public void handlerMode(IncreaseRateModelResult.Model data) {
        mRateArray.clear();
        mDividerArray.clear();
        vRateLayout.removeAllViews();
        addDivider(0);
        String[] rates = data.rateSet.split("-");
        etDays.setText(data.termDays.replace("天", ""));
        for (int i = 0, l = rates == null ? 0 : rates.length; l > i; i++) {
            addMonthItem(rates[i].replace("%", ""));
        }
    }

    /**
     * Stores "days" and "rates" under the keys that setViewData reads back to rebuild the grid.
     */
    public static EditIncreaseRateFragment edit(IncreaseRateResult data) {
        EditIncreaseRateFragment f = new EditIncreaseRateFragment();
        Bundle d = new Bundle();
        d.putString("days", data.days);
        d.putStringArrayList("rates", data.rates);
        f.setArguments(d);
        return f;
    }

}
