/*
 * A right-aligned list panel, 60% of the screen wide, shows a list of strings through
 * simpleRefundPayAdapter, with a title bar that the show*Type methods restyle. CreateView must run
 * before the style methods, notifyAdaper and ShowView, because they use the views and adapter it
 * creates. A list given before CreateView is kept in mListDate and applied on ShowView, which
 * resets the adapter each time it shows. A row tap reports the position to ItemClickListener and
 * then asks it to hide.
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
import com.velsanor.app.ui.Adapter.simpleRefundPayAdapter;
import com.zennolio.library.adapter.AbsBaseAdapter;
import com.zennolio.library.utils.ViewUtils;

import java.util.List;

public class SimpleListView extends SimpleView {

    private View mView;
    private ListView mListView;
    private AbsBaseAdapter mAdapter;
    /**
     * Last list given to setData; ShowView reloads the adapter from it.
     */
    private List<String> mListDate;
    /**
     * May be null; row taps then do nothing.
     */
    private final ItemClickListener mListener;
    private TextView vTitleView;
    private TextView vRightMenu;
    private View.OnClickListener mRightMenuClickListener;
    private View vMenuTilteLayout;

    public SimpleListView(Context context, RelativeLayout rootView, ItemClickListener listener) {
        super(context, rootView);
        mListener = listener;
    }

    public void CreateViewBankHistoryOperaotType() {

    }

    /**
     * The right-menu listener is set directly from the argument, and the menu is made visible with
     * a dark title on a white bar.
     */
    public void showBankHistoryType(View.OnClickListener listener) {
        vTitleView.setText("选择银行卡");
        vRightMenu.setText("添加银行卡");
        vRightMenu.setOnClickListener(listener);
        vRightMenu.setVisibility(View.VISIBLE);
        vTitleView.setTextColor(0xff3a3a3a);
        vMenuTilteLayout.setBackgroundColor(Color.WHITE);
    }

    public void showPlatfromType() {
        vTitleView.setText("选择银行卡");
        vTitleView.setTextColor(0xff3a3a3a);
        // titleView and vTitleView come from the same findViewById(R.id.title) on mView, so this
        // setText replaces the one above and the second title is the one shown.
        TextView titleView = mView.findViewById(R.id.title);
        titleView.setText("选择平台");
        vMenuTilteLayout.setBackgroundColor(0xfffd4657);
    }

    /**
     * Only the title and bar color change; right-menu visibility and title color stay as the last
     * style left them.
     */
    public void shwoDefaultType() {
        TextView titleView = mView.findViewById(R.id.title);
        titleView.setText("选择平台");
        vMenuTilteLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Hides the right menu and shows a white title on the colored bar.
     */
    public void showOperatorType() {
        TextView titleView = mView.findViewById(R.id.title);
        titleView.setText("操作类型");
        vRightMenu.setVisibility(View.GONE);
        vMenuTilteLayout.setBackgroundColor(0xfffd4657);
        vTitleView.setTextColor(Color.WHITE);
    }

    @Override
    public void CreateView() {
        mView = View.inflate(mContext, R.layout.refund_pay_layout, null);
        vTitleView = mView.findViewById(R.id.title);
        vMenuTilteLayout = mView.findViewById(R.id.menu_title_layout);
        vRightMenu = mView.findViewById(R.id.menu_right);
        // 60% of the recorded screen width, so 1080 px gives 648, at full height and pinned right.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(0.6f),
                                                                             ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mView.setLayoutParams(params);
        mListView = (ListView) mView.findViewById(R.id.refund_pay_listview);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // clickItem runs before hide, so the position is reported before the listener
                    // is asked to close.
                    mListener.clickItem(position);
                    mListener.hide();
                }
            }
        });
        mAdapter = new simpleRefundPayAdapter(mContext, mListView, null);
    }

    /**
     * Before CreateView this only stores the list; afterwards it also resets the adapter at once.
     */
    public void setData(List<String> list) {
        if (mAdapter != null) {
            mAdapter.ResetData(list);
        }
        mListDate = list;
    }

    public void notifyAdaper() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void ShowView() {
        super.ShowView();
        // Reapplying the stored list on every show means the last list given to setData is what
        // appears.
        mAdapter.ResetData(mListDate);
        mRootView.setVisibility(View.VISIBLE);
        ViewUtils.safeAddView(mRootView, mView);
    }

    @Override
    public void RemoveView() {
        super.RemoveView();
        mRootView.removeView(mView);
        mRootView.setVisibility(View.GONE);
    }

    public void setRightMenuClickListener(View.OnClickListener listener) {
        mRightMenuClickListener = listener;
    }

    public interface ItemClickListener {
        void clickItem(int position);

        void hide();
    }
}
