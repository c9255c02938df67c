/*
 * Shows the user's account books in a three-column, drag-sortable grid under a profile header that
 * shrinks and fades as the page scrolls. setViewData requests the book list, builds the grid and
 * adapter, loads the avatar, level and name, and records the scroll thresholds. onScrollChanged
 * then maps each scroll offset to the header's scale, translation and alpha and to the action
 * bar's background alpha. Network replies return through loadSuccess and loadFaile, keyed by
 * request type. Tapping a book either opens its editor or makes it the current book and closes the
 * screen, and finishing a drag sends the new order to the server.
 */
package com.velsanor.app.ui.Fragment.AccountBook;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.AddAccountEvent;
import com.velsanor.app.entity.HomeAccBookResult;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.ui.Adapter.New.myAccountAdapter;
import com.velsanor.app.ui.Adapter.TallySetting.helper.ItemTouchHelperViewHolder;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.UserDetailManagerFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ObservableScrollView;
import com.zennolio.library.view.view.callback.ScrollViewListener;

import de.greenrobot.event.Subscribe;

import java.util.List;

public class myAccountFragment extends SimpleFragment implements ScrollViewListener,ClickItemListener<HomeAccBookResult.AppAccBookListBean>,NewBaseView,ItemTouchHelperViewHolder {

    @Bind(R.id.root_scroll)
    ObservableScrollView vScroll;
    @Bind(R.id.user_img)
    ImageView vImg;
    @Bind(R.id.action_bar_layout)
    View vActionBar;
    @Bind(R.id.user_level)
    ImageView vLevel;
    @Bind(R.id.user_img_layout)
    View vUserImgLayout;
    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;
    @Bind(R.id.user_name)
    TextView tvName;
    @Bind(R.id.hide_count)
    TextView tvHideCount;
    @Bind(R.id.to_edit)
    TextView tvEdit;
    @Bind(R.id.user_name_layout)
    View vAlphaLayout;

    /**
     * Created in setViewData; click, clickItem, loadSuccess and onItemClear all read it, so they
     * depend on setViewData having run first.
     */
    myAccountAdapter mAdapter;
    /**
     * Solid-color drawable whose alpha onScrollChanged sets between 0 and 255.
     */
    private ColorDrawable actionBarColor;

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setViewData() {
        User user = getUser();
        if (user != null) {
            // Requests list type 1, whereas the hidden-books screen requests type 0; the reply
            // arrives in loadSuccess as "getAccBookList".
            getNewApi().getAccBookList(user.getUuid(), 1, this);
        }
        Context ctx = getActivity();
        vScroll.setScrollViewListener(this);
        // maxTranY is the header's farthest upward shift (negative 70 dp); maxAlphaY is the scroll
        // distance over which the name block fades out.
        maxTranY = -ViewUtils.DIP2PX(ctx, 70);
        maxAlphaY = ViewUtils.DIP2PX(ctx, 100);
        // scrollHegith stays 0 until this runs 800 ms later, so until then any positive scroll
        // takes the fully shrunk branch of onScrollChanged.
        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                if (vAlphaLayout != null)
                scrollHegith = vAlphaLayout.getMeasuredHeight();
            }
        }, 800);

        final int margin = ViewUtils.DIP2PX(ctx, 12);
        // Nested scrolling is turned off so the outer ObservableScrollView does the scrolling, and
        // its offsets drive the header effects.
        vRecycler.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(ctx, 3) {
            // Every grid cell gets a 12 dp margin on its left, right and top.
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
        // Three columns with a left and a right margin each use six margins per row, and the rest
        // is split into three. For example, (1080 - 6*36) / 3 = 288 px when 12 dp is 36 px.
        mAdapter = new myAccountAdapter(ctx, (Constant.Setting.mScreenWidth - margin * 6) / 3);
        mAdapter.mItemClickListener = this;
        // Registers this fragment as the ItemTouchHelperViewHolder, and its onItemClear sends the
        // reordered list to the server.
        mAdapter.mTouchHelper = this;
        mAdapter.initDrag(vRecycler);
        vRecycler.setAdapter(mAdapter);

        // action bar 数据加载
        Glide.with(ctx).load(getUser().userHeader).into(vImg);
        Glide.with(ctx).load(getUser().level).into(vLevel);
        tvName.setText(getUser().username);

        actionBarColor = new ColorDrawable(0xff337eee);
        // Starts fully transparent, so the action bar gains color only as the page scrolls.
        actionBarColor.setAlpha(0);
        vActionBar.setBackgroundDrawable(actionBarColor);
        // Waits until layout has run so screen positions are real; the listener removes itself so
        // the measurement is taken only once.
        tvName.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvName.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] location = new int[2];
                ((View) findView(R.id.to_edit).getParent()).getLocationOnScreen(location);
                // Screen y of the edit row's container minus the action bar height, which is the
                // scroll distance where onScrollChanged reaches full action bar color. Returning
                // false cancels this one draw pass.
                mActionBarOperatorHeight = location[1] - getResources().getDimensionPixelOffset(R.dimen.action_bar_height);
                return false;
            }
        });
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_my_account);
    }

    @OnClick({R.id.to_edit, R.id.to_hide_account, R.id.to_setting, R.id.user_img, R.id.action_bar_back})
    public void click(View v) {
        // Hides the soft keyboard before every action, including leaving the screen.
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.to_edit:
                // Toggles the adapter's edit mode and relabels the button to match the new state.
                mAdapter.switchEditMode();
                tvEdit.setText(mAdapter.isEditMode ? "完成" : "编辑");
                break;
            case R.id.to_hide_account:
                openFragmentLeft(new myHideAccountFragment());
                break;
            case R.id.to_setting:
                openFragmentLeft(new AccountSettingFragment());
                break;
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.user_img:
                openFragmentLeft(new UserDetailManagerFragment());
                break;
        }
    }

    float scrollHegith;
    float maxAlphaY;
    private float maxTranY;

    @Override
    public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {

        // All three effects come from the one offset y, which is negative when over-scrolled. For
        // example, with scrollHegith 200 and y 100 the header scale is 0.56 + 0.44 * 0.5 = 0.78
        // and the header moves up by half of maxTranY.
        float alphaScale;
        if (y < 0) {
            // A negative y moves the header down by the same amount and keeps it at full size.
            vUserImgLayout.setTranslationY(-y);
            alphaScale = 1;
        } else {
            if (y > scrollHegith) {
                vUserImgLayout.setTranslationY(maxTranY);
                alphaScale = 0.56f;
            } else {
                alphaScale = 0.56f + 0.44f * (1 - y / scrollHegith);
                vUserImgLayout.setTranslationY(y / scrollHegith * maxTranY);
            }
        }
        vUserImgLayout.setScaleX(alphaScale);
        vUserImgLayout.setScaleY(alphaScale);
        // Name-block alpha falls linearly from 1 at y 0 to 0 at maxAlphaY; at half of maxAlphaY it
        // is 0.5.
        if (y <= 0) {
            alphaScale = 1;
        } else {
            if (y > maxAlphaY) {
                alphaScale = 0;
            } else {
                alphaScale = 1 - y / maxAlphaY;
            }
        }
        vAlphaLayout.setAlpha(alphaScale);

        // Action bar alpha rises linearly to 1 at mActionBarOperatorHeight. y is an int and the
        // divisor a float, so the ratio is not truncated. While the pre-draw listener has not yet
        // set the height it is 0, so any positive y gives full color.
        if (y > mActionBarOperatorHeight) {
            alphaScale = 1;
        } else {
            if (y <= 0) {
                alphaScale = 0;
            } else {
                alphaScale = y/ mActionBarOperatorHeight;
            }
        }

        // ColorDrawable alpha runs from 0 to 255, so a ratio of 0.5 gives (int) 127.5 = 127.
        actionBarColor.setAlpha((int) (255 * alphaScale));
    }

    private float mActionBarOperatorHeight;
    @Override
    public void clickItem(HomeAccBookResult.AppAccBookListBean bean, int position) {
        // A null bean opens the add-book screen. In edit mode a book opens its editor; otherwise
        // it becomes the current book, pages are flagged for reload, and this screen closes.
        if (bean == null)
            openFragmentLeft(new AddAccountBookFragment());
        else {
            if (mAdapter.isEditMode) {
                openFragmentLeft(EditAccountFragment.toEdit(bean.entityID, bean.type, bean.accBookName, bean.status));
            } else {
                AccountBookHelper.setCurrAccBookID(bean.entityID);
                AccountBookHelper.getInstance().needLoadPages = true;
                finish();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadSuccess(String type, String result) {
        if (vRecycler == null || invalidSelf()) return;
        if ("getAccBookList".equals(type)) {
            HomeAccBookResult re = HttpResult.parseObject(result, HomeAccBookResult.class);
            if (re != null) {
                if (re.bizSuccess) {
                    // The adapter contents are replaced wholesale: cleared, filled with the
                    // filtered books, then appenEmpty is called after them.
                    List<HomeAccBookResult.AppAccBookListBean> list = AccountBookHelper.filterAccBook(re.appAccBookList);
                    mAdapter.clearData();
                    mAdapter.append(list);
                    mAdapter.appenEmpty();
                    mAdapter.notifyDataSetChanged();
                    // Only an exact "0" hides the hidden-books row; any other value, null
                    // included, shows the row with that text.
                    if ("0".equals(re.hideCount)) {
                        ((View)tvHideCount.getParent()).setVisibility(View.GONE);
                    } else {
                        ((View)tvHideCount.getParent()).setVisibility(View.VISIBLE);
                        tvHideCount.setText(re.hideCount);
                    }
                } else {
                    loadFaile(type, re.errorMsg);
                }
            }
        } else if ("AccBookOrder".equals(type)) {
            HttpResult http = HttpResult.parseObject(result, HttpResult.class);
            // Order saves report only failures; a successful save leaves the screen unchanged.
            if (http != null && !http.bizSuccess) {
                loadFaile(type, http.errorMsg);
            }
        }
    }

    @Override
    public void loadFaile(String type, String result) {
        if (vRecycler == null || invalidSelf()) return;
        HintPopup.showHint(vRecycler, result);
    }

    /*排序监听类重载回调方法*/
    @Override
    public void onItemSelected(Context context) {

    }

    /*排序监听类重载回调方法*/
    @Override
    public void onItemClear(Context context) {
        // Sends the current adapter order as comma-joined entityIDs. The loop stops one before the
        // end, so the last adapter entry is left out; entries with ids 4, 7 and 2 give "4,7".
        List<HomeAccBookResult.AppAccBookListBean> list = mAdapter.getList();
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = list.size() - 1; size > i; i++) {
            sb.append(list.get(i).entityID).append(",");
        }
        // Drops the trailing comma. With one entry or none the string stays empty and is still
        // sent.
        if (sb.toString().endsWith(",")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        getNewApi().AccBookOrder(getUser().uuid, sb.toString(), this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the list and header whenever the page becomes visible, but only while attached
        // to an activity; updateUser runs first so the reload uses the latest user.
        if (isVisibleToUser) {
            Context ctx = getActivity();
            if (ctx != null) {
                updateUser();
                User user = getUser();
                if (user != null) {
                    getNewApi().getAccBookList(user.getUuid(), 1, this);

                    // action bar 数据加载
                    Glide.with(ctx).load(getUser().userHeader).into(vImg);
                    Glide.with(ctx).load(getUser().level).into(vLevel);
                    tvName.setText(getUser().username);
                }
            }

        }
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void handlerAddAccount(AddAccountEvent event) {
        // Any AddAccountEvent closes this screen.
        finish();
    }

}
