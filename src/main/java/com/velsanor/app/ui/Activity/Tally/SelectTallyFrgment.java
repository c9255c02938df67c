/*
 * Menu screen for choosing the kind of entry to add. setViewData reads an optional page number,
 * and click either starts a page activity or opens the stock or fund fragment. Any TallyEvent
 * received through EventBus closes the menu.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.TallyEvent;
import com.velsanor.app.ui.Fragment.SimpleFragment;

import de.greenrobot.event.Subscribe;

public class SelectTallyFrgment extends SimpleFragment{

    private int page;

    @Override
    public void setViewData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so page keeps the value 0.
            page = bundle.getInt("page");
        }
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.select_tally_layout);
    }

    @OnClick({R.id.action_bar_back, R.id.to_bank_deposit, R.id.to_tally, R.id.to_stock, R.id.to_fund})
    public void click(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.to_bank_deposit:
                // Bank deposit always opens at 0; the tally page opens at the stored page.
                TallyPageAct.start(BankDepositPageAct.class, 0);
                break;
            case R.id.to_tally: TallyPageAct.start(TallyPageAct.class, page);
                break;
            case R.id.action_bar_back: finish();
                break;
            case R.id.to_stock:
                openFragmentLeft(new AddStockFragment());
                break;
            case R.id.to_fund:
                openFragmentLeft(new BuyFundFragment());
                break;
        }
    }

    /**
     * A page of 0 or less leaves the arguments null, so setViewData keeps page at its default of
     * 0, the same as passing 0.
     */
    public static SelectTallyFrgment getInstance(int page) {
        Bundle bundle = null;
        if (page > 0) {
            bundle = new Bundle();
            bundle.putInt("page", page);
        }

        SelectTallyFrgment f = new SelectTallyFrgment();
        f.setArguments(bundle);
        return  f;
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    /**
     * Returning true marks this fragment for EventBus registration, which handlerTally depends on.
     */
    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void handlerTally(TallyEvent event) {
        finish();
    }
}
