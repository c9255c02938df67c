/*
 * Offers five account book types in a list and creates a book of the tapped type through the API.
 * clickItem checks for a logged-in user, sets isCreating and sends the request with this fragment
 * as callback; loadSuccess and loadFaile clear the flag. On success, it sets flags on the
 * AccountBookHelper singleton and closes the screen.
 */
package com.velsanor.app.ui.Fragment.AccountBook;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.UIEntity.AddAccountType;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.ui.Adapter.New2.Home.AddAccountAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;

import java.util.ArrayList;

/**
 * 添加账本：选择一种账本类型，创建成功后首页直接显示新账本
 */
public class AddAccountBookFragment extends SimpleFragment implements ClickItemListener<AddAccountType>, NewBaseView {
    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;

    AddAccountAdapter mAdapter;
    /**
     * Set while a create request is out, so a second tap sends nothing.
     */
    boolean isCreating;

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.add_account_book_layout);
    }

    @Override
    public void setViewData() {
        Context ctx = getActivity();
        // The type strings must match the book types that NewHomeFragment builds pages for.
        ArrayList<AddAccountType> list = new ArrayList<>(5);
        list.add(new AddAccountType("P2P理财", "记录网贷投资与回款", "P2P"));
        list.add(new AddAccountType("银行理财", "记录银行存款与理财", "BANK_ACCOUNT"));
        list.add(new AddAccountType("基金", "记录基金申购与赎回", "FUND"));
        list.add(new AddAccountType("股票", "记录股票买入与卖出", "STOCK"));
        list.add(new AddAccountType("国债", "记录国债本金与利息", "NATIONAL_DEBT"));

        // The adapter gets a quarter of the screen width from Constant.Setting.mScreenWidth.
        mAdapter = new AddAccountAdapter(ctx, Constant.Setting.mScreenWidth / 4);
        mAdapter.setItemClickListener(this);
        mAdapter.append(list);
        vRecycler.setLayoutManager(new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        vRecycler.setAdapter(mAdapter);
    }

    @OnClick({R.id.action_bar_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void clickItem(AddAccountType type, int position) {
        // Later taps are ignored until the pending create request answers.
        if (isCreating) return;
        // When requestUserOrLogin returns null, nothing is sent and the flag stays clear.
        if (requestUserOrLogin() == null) return;
        // The flag is set only after the login check, so a tap with no user does not block later
        // taps.
        isCreating = true;
        getNewApi().createAccount(getUser().getUuid(), type.type, this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadSuccess(String type, String msg) {
        if (invalidSelf() || vRecycler == null) return;
        // The flag is cleared before parsing, so even a response that fails to parse lets the user
        // try again.
        isCreating = false;
        HttpResult result = HttpResult.parseObject(msg, HttpResult.class);
        if (result == null) return;
        if (result.bizSuccess) {
            // The home page reloads its books and shows the new one, which is the last in the list.
            AccountBookHelper.getInstance().needLoadPages = true;
            AccountBookHelper.getInstance().addOperator = true;
            finish();
        } else {
            loadFaile(type, result.errorMsg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (invalidSelf() || vRecycler == null) return;
        // The flag is cleared here too, because both a request failure and a business error passed
        // on from loadSuccess end the pending create.
        isCreating = false;
        HintPopup.showHint(vRecycler, msg);
    }
}
