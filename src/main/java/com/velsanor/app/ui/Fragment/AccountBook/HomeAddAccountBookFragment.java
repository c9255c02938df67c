/*
 * Shows a four-column grid of investment book types. Tapping a type filters AccountBookHelper's
 * cached book list to that type and, when any books match, shows them in a three-column grid on an
 * overlay. Both adapters report taps to clickItem, which tells them apart by the bean's class. The
 * header buttons open the settings fragment or the add-book flow, and a tap on the overlay closes
 * it.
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
import com.velsanor.app.entity.AccountBean;
import com.velsanor.app.entity.HomeAccBookResult;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.ui.Adapter.New2.Home.HomeSelectAccountAdapter;
import com.velsanor.app.ui.Adapter.New2.Home.TallyAccountAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.base.Control.ActivityManager;

import java.util.ArrayList;

public class HomeAddAccountBookFragment extends SimpleFragment  implements ClickItemListener {
    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;
    @Bind(R.id.recycler_id1)
    RecyclerView vRecycler1;
    @Bind(R.id.select_account_layout)
    View vSelectAccountLayout;
    @Override
    public boolean isDarkStyle() {
        return false;
    }

    HomeSelectAccountAdapter mAdapter;
    TallyAccountAdapter mAdapter1;
    @Override
    public void setViewData() {
        Context ctx=getActivity();
        // Four fixed entries, each with a label, an icon and a type string that clickItem compares
        // against each cached book's type.
        ArrayList<AccountBean> mDatas=new ArrayList<>(5);

        AccountBean bean=new AccountBean();
        bean.text="P2P理财";
        bean.img= R.mipmap.home_add_p2p;
        bean.type="P2P";
        mDatas.add(bean);

        bean=new AccountBean();
        bean.text="银行理财";
        bean.img= R.mipmap.home_add_licai;
        bean.type="BANK_ACCOUNT";
        mDatas.add(bean);

        bean=new AccountBean();
        bean.text="基金";
        bean.img= R.mipmap.home_add_fund;
        bean.type="FUND";
        mDatas.add(bean);

        bean=new AccountBean();
        bean.text="股票";
        bean.img= R.mipmap.home_add_stock;
        bean.type="STOCK";
        mDatas.add(bean);


          // Each cell is a square a quarter of the screen wide. For example, a 1080 px screen
          // gives cells of 270 by 270 px. The default layout params hand this size to every item.
          final int itemW= Constant.Setting.mScreenWidth/4;
        vRecycler.setLayoutManager(new GridLayoutManager(ctx, 4) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new LayoutParams(itemW,itemW);
            }
        });

        mAdapter=new HomeSelectAccountAdapter(ctx);
        mAdapter.setItemClickListener(this);
        mAdapter.append(mDatas);
        vRecycler.setAdapter(mAdapter);


        mAdapter1=new TallyAccountAdapter(ctx);
        vRecycler1.setLayoutManager(new GridLayoutManager(ctx, 3) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {

                return super.generateDefaultLayoutParams();
            }
        });
        mAdapter1.setItemClickListener(this);
        vRecycler1.setAdapter(mAdapter1);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_home_accountbook);
    }

    @OnClick({R.id.setting_menu,R.id.add_account,R.id.select_account_layout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.setting_menu:
                ActivityManager.OpenFragmentUp(getActivity(),new myAccountFragment());
                break;
            case R.id.add_account:
                // Sets needLoadPages on the shared helper before it opens the add flow.
                AccountBookHelper.getInstance().needLoadPages=true;
                openFragmentLeft(new AddAccountBookFragment());
                break;
            case R.id.select_account_layout:
                 vSelectAccountLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void clickItem(Object bean, int position) {
        if (bean instanceof AccountBean){
            AccountBean account= (AccountBean) bean;
            //1.确定类型
            ArrayList<HomeAccBookResult.AppAccBookListBean> list=AccountBookHelper.getInstance().mAccBookList;
            ArrayList<HomeAccBookResult.AppAccBookListBean> list1=new ArrayList<>();
            // A null cache leaves list1 empty, so the overlay stays hidden.
            if (list!=null) {
                for (int i = 0, z = list.size(); z > i; i++) {
                    if (list.get(i).type.equals(account.type))
                        list1.add(list.get(i));
                }
            }

            // With no book of that type the overlay stays hidden and the tap has no visible
            // effect.
            if (list1.size()>0){
                vSelectAccountLayout.setVisibility(View.VISIBLE);
                // The list is cleared and refilled on each tap, so it holds only books of the last
                // tapped type.
                mAdapter1.clearData();
                mAdapter1.append(list1);
                mAdapter1.notifyDataSetChanged();
            }
        }else
        if (bean instanceof HomeAccBookResult.AppAccBookListBean){
            // Picking a book closes the overlay and prints its entityID, and nothing else is done
            // with the choice here.
            vSelectAccountLayout.setVisibility(View.GONE);
            HomeAccBookResult.AppAccBookListBean account= (HomeAccBookResult.AppAccBookListBean) bean;
            System.out.println("选择ID"+account.entityID);
        }


    }
}
