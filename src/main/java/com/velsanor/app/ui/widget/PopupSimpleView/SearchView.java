/*
 * Builds and runs a full-height, right-aligned filter panel inside a RelativeLayout root. One of
 * three builders inflates the shared layout and four status tags, ShowView then adds the panel and
 * subscribes to EventBus, and RemoveView takes it out again. Taps on the panel do several things:
 * pick start and end dates through the SearchListener, open a platform picker loaded by the shared
 * presenter, toggle an extra ahead tag, or reset every option. On submit, the selected tags become
 * a status string, which is passed with the date texts, the chosen platform and the account text
 * to SearchListener.search, followed by cancelSearch. Tag selection lives in the TagViews behind
 * mCheckLists and is read only at submit time.
 */
package com.velsanor.app.ui.widget.PopupSimpleView;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.UpdateAdapterEvent;
import com.velsanor.app.entity.PlatfromCategory;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.simplePlatfromAdapter;
import com.velsanor.app.ui.Listener.requestHideSelectPlatfrom;
import com.velsanor.app.ui.Listener.responseDateListener;
import com.velsanor.app.view.PlatfromView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.TagView.TagContainerLayout;
import com.zennolio.library.view.view.TagView.TagModel;
import com.zennolio.library.view.view.TagView.TagView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//筛选view
public class SearchView extends SimpleView implements View.OnClickListener, PlatfromView, responseDateListener, requestHideSelectPlatfrom
        ,CompoundButton.OnCheckedChangeListener,TagView.selectStatusChange {
    /**
     * Filled by EntityFactory.Inject in the constructor; its uuid is sent with every platform list
     * request.
     */
    @injectEntity
    User mUser;

    /**
     * Callbacks to the host: search receives the built status string, the start and end texts as
     * shown, the picked platform (null if none) and the account text; requestSelectDate is
     * answered through selectDate.
     */
    public interface SearchListener {
        public void search(String status, String startTime, String endTime, PlatfromCategory.PlatfromEntity platfrom, String accound);
        public void cancelSearch();
        public void requestSelectDate(Calendar calendar);
    }
    /**
     * This view passes itself to the shared presenter as the PlatfromView that receives
     * loadPlatfromListSuccess.
     */
    TallyPresenterImpl mPresenter = TallyPresenterImpl.getInstance();

    /**
     * ARGB colors: the check color marks selected tags and a checked ahead tag, the default color
     * an unchecked ahead tag.
     */
    final int mCheckTagColor = 0xff3561f9;
    final int mDefauleTagColor = 0xff3a3a3a;

    private View mView;

    TagContainerLayout vTagLayout;

    private View vReceiveTimeTableView;
    private View vCancelView;

    private TextView vStartTimeText;
    private TextView vEndTimeText;
    private TextView vSearchPlatfromName;
    private TextView vSearchPlatfromAccound;
    TextView vStatusTableView;

    /**
     * Set by the start or end date tap so that selectDate knows which field the returned calendar
     * belongs to.
     */
    boolean isRequestStartTime;
    /**
     * These are the calendars handed to requestSelectDate; a clear sets both to null, and only
     * selectDate or the dated builder assigns them again.
     */
    Calendar startTime = Calendar.getInstance();
    Calendar endTime = Calendar.getInstance();

    /**
     * The four tag models of whichever builder ran, in display order; index 0 is the default
     * selection that a clear restores.
     */
    private List<TagModel> mCheckLists;

    private SearchListener mListener;

    public SearchView(Context pContext, RelativeLayout pRootView) {
        super(pContext, pRootView);
        EntityFactory.Inject(this);
    }

    @Override
    public void CreateView() {

    }

    /**
     * Set only by CreateViewBankHistory and never cleared; on submit it picks the single-status
     * bank search over the multi-status receive search.
     */
    private boolean isBankHistory;

    public void CreateViewBankHistory(){
        isBankHistory = true;
        // The panel itself gets this click listener, which makes it clickable, so taps on its
        // background are consumed and fall to the default case in onClick.
        mView = View.inflate(mContext, R.layout.no_receive_search_layout,null);
        mView.setOnClickListener(this);
        mView.findViewById(R.id.clear_search_option).setOnClickListener(this);
        vTagLayout = mView.findViewById(R.id.tag_container_layout);

        vReceiveTimeTableView = mView.findViewById(R.id.receive_time_table);
        vCancelView = mView.findViewById(R.id.search_cancel_table);
        vCancelView.setOnClickListener(this);
        mView.findViewById(R.id.submit_search).setOnClickListener(this);

        vStartTimeText = mView.findViewById(R.id.search_start_time);
        vStartTimeText.setOnClickListener(this);
        vEndTimeText = mView.findViewById(R.id.search_end_time);
        vEndTimeText.setOnClickListener(this);
        mView.findViewById(R.id.search_select_platfrom).setOnClickListener(this);

        // This panel hides the ahead tag and gives it no listener, so isCheckAheadTag stays false
        // here.
        mView.findViewById(R.id.ahead_tag).setVisibility(View.GONE);

        vSearchPlatfromAccound = mView.findViewById(R.id.search_platfrom_accound);

        vSearchPlatfromName = mView.findViewById(R.id.search_platfrom_name);
        vStatusTableView = mView.findViewById(R.id.status_table);

        vStatusTableView.setText("查询类型");

        vTagLayout.setSelectStatusChangeListener(this);

        int backgroundColor = 0xffffffff;
        mCheckLists = new ArrayList<>(4);

        int viewWidth = ViewUtils.DIP2PX(mContext,60);
        int viewHeight = ViewUtils.DIP2PX(mContext,26);


        // TagModel takes the label, background color, check color and value; the value, not the
        // label, is what handlerBankHistorySearch sends as status.
        TagModel allTag = new TagModel("全部", backgroundColor, mCheckTagColor, "ALL");
        allTag.viewWidth = viewWidth;
        allTag.viewHeight = viewHeight;
        mCheckLists.add(allTag);

        TagModel depositTag = new TagModel("充值", backgroundColor, mCheckTagColor, "DEPOSIT");
        depositTag.viewWidth = viewWidth;
        depositTag.viewHeight = viewHeight;
        mCheckLists.add(depositTag);

        TagModel withdrawTag = new TagModel("提现", backgroundColor, mCheckTagColor, "WITHDRAW");
        withdrawTag.viewWidth = viewWidth;
        withdrawTag.viewHeight = viewHeight;
        mCheckLists.add(withdrawTag);

        TagModel consumeTag = new TagModel("消费", backgroundColor, mCheckTagColor, "CONSUME");
        consumeTag.viewWidth = viewWidth;
        consumeTag.viewHeight =viewHeight;
        mCheckLists.add(consumeTag);

        vTagLayout.addTags(mCheckLists);

        // After 120 ms the first tag is selected unless it already is; if getTagView still returns
        // null then, no tag is preselected.
        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                TagView tagView = mCheckLists.get(0).getTagView();
                if (tagView != null) {
                    if (!tagView.isSelectStatus()) {
                        tagView.setIsSelectStatus(true);
                        tagView.invalidate();
                    }
                }
            }
        },120);

        ViewUtils.setSameWidth(vReceiveTimeTableView, vCancelView,vStatusTableView);
        // The panel fills the root's height and is pinned to its right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(0.8f), ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mView.setLayoutParams(params);
    }

    /**
     * Builds the receivable filter. A non-null date presets both start and end to that day and
     * selects all four tags; null leaves the date fields empty and selects only the first tag.
     */
    public void createNoReceiveSearchView(final Date date) {
        mView = View.inflate(mContext, R.layout.no_receive_search_layout, null);
        mView.setOnClickListener(this);
        mView.findViewById(R.id.clear_search_option).setOnClickListener(this);
        vTagLayout = mView.findViewById(R.id.tag_container_layout);

        vReceiveTimeTableView = mView.findViewById(R.id.receive_time_table);
        vCancelView = mView.findViewById(R.id.search_cancel_table);
        vCancelView.setOnClickListener(this);
        mView.findViewById(R.id.submit_search).setOnClickListener(this);

        vStartTimeText = mView.findViewById(R.id.search_start_time);
        vStartTimeText.setOnClickListener(this);
        vEndTimeText = mView.findViewById(R.id.search_end_time);
        vEndTimeText.setOnClickListener(this);
        mView.findViewById(R.id.search_select_platfrom).setOnClickListener(this);
        vAheadTag = mView.findViewById(R.id.ahead_tag);
        vAheadTag.setOnClickListener(this);
        vTagLayout.setSelectStatusChangeListener(this);

        int backgroundColor = 0xffffffff;
        int viewWidth = ViewUtils.DIP2PX(mContext,70);
        int viewHeight = ViewUtils.DIP2PX(mContext,28);

        mCheckLists = new ArrayList<>(4);

        TagModel unBackedTag = new TagModel("未回款", backgroundColor, mCheckTagColor, "UN_BACKED");
        unBackedTag.viewWidth = viewWidth;
        unBackedTag.viewHeight = viewHeight;
        mCheckLists.add(unBackedTag);

        TagModel backedTag = new TagModel("已回款", backgroundColor, mCheckTagColor, "BACKED2");
        backedTag.viewWidth = viewWidth;
        backedTag.viewHeight = viewHeight;
        mCheckLists.add(backedTag);

        TagModel badDebtsTag = new TagModel("坏　账", backgroundColor, mCheckTagColor, "BAD_DEBTS");
        badDebtsTag.viewWidth = viewWidth;
        badDebtsTag.viewHeight = viewHeight;
        mCheckLists.add(badDebtsTag);

        TagModel transferedTag = new TagModel("已转让", backgroundColor, mCheckTagColor, "TRANSFERED");
        transferedTag.viewWidth = viewWidth;
        transferedTag.viewHeight =viewHeight;
        mCheckLists.add(transferedTag);

        vTagLayout.addTags(mCheckLists);

        // The ahead tag copies the container's tag border width so its outline matches the tags;
        // the stroke starts in the default color because the tag starts unchecked.
        mTagBgBorderWidth = vTagLayout.getTagBorderWidth();

        mAheadTagBg = new GradientDrawable();
        mAheadTagBg.setCornerRadius(10);
        mAheadTagBg.setStroke(mTagBgBorderWidth, mDefauleTagColor);
        mAheadTagBg.setColor(0xffffffff);

        vAheadTag.setBackgroundDrawable(mAheadTagBg);
        // Base label; handlerAheadTagStatusChange puts a check mark in front of it when checked.
        mAheadTagText = "提前回款";

        // align the ahead tag with the bottom of the tag container, to its left
        vTagLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the alignment run only once, on the first draw
                // after layout, when both hit rects hold real positions.
                vTagLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                Rect containerRect = new Rect();
                vTagLayout.getHitRect(containerRect);
                Rect aheadTagRect = new Rect();
                vAheadTag.getHitRect(aheadTagRect);

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vAheadTag.getLayoutParams();
                // Both rects are in parent coordinates. Take a container with left 200 and bottom
                // 300, an ahead tag at top 0 with bottom 40 and width 90, and an interval of 10:
                // this gives topMargin 260 and leftMargin 100, so the bottoms meet and the tag
                // ends one interval left of the container.
                lp.topMargin = containerRect.bottom - aheadTagRect.bottom;
                lp.leftMargin = containerRect.left - aheadTagRect.width() - vTagLayout.getHorizontalInterval();
                vAheadTag.requestLayout();
                // Returning false cancels this drawing pass, so the tag is drawn at its new
                // margins and never at its old position.
                return false;
            }
        });

        vSearchPlatfromAccound = mView.findViewById(R.id.search_platfrom_accound);

        vSearchPlatfromName = mView.findViewById(R.id.search_platfrom_name);
        vStatusTableView = mView.findViewById(R.id.status_table);

        ViewUtils.setSameWidth(vReceiveTimeTableView, vCancelView,vStatusTableView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(0.8f), ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mView.setLayoutParams(params);

        if (date != null){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Start and end get separate Calendar objects, so a change made through one does not
            // show up in the other.
            startTime = calendar;

            calendar = Calendar.getInstance();
            calendar.setTime(date);
            endTime = calendar;

            String time = TimeUtils.formatCalendar(calendar);
            // The shown text is the formatted calendar without its first two characters;
            // selectDate trims the same way, so both paths show one format.
            time = time.substring(2, time.length());
            vStartTimeText.setText(time);
            vEndTimeText.setText(time);
        }

        // After 120 ms the preset selection is applied: the first tag alone when date is null, all
        // four otherwise; a tag whose TagView is still null is skipped.
        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                if (date==null){
                    TagView tagView = mCheckLists.get(0).getTagView();
                    if (tagView != null) {
                        if (!tagView.isSelectStatus()) {
                            tagView.setIsSelectStatus(true);
                            tagView.invalidate();
                        }
                    }
                }else {
                    TagView tagView = mCheckLists.get(0).getTagView();
                    if (tagView != null) {
                        if (!tagView.isSelectStatus()) {
                            tagView.setIsSelectStatus(true);
                            tagView.invalidate();
                        }
                    }

                    tagView = mCheckLists.get(1).getTagView();
                    if (tagView != null) {
                        if (!tagView.isSelectStatus()) {
                            tagView.setIsSelectStatus(true);
                            tagView.invalidate();
                        }
                    }

                    tagView = mCheckLists.get(2).getTagView();
                    if (tagView != null) {
                        if (!tagView.isSelectStatus()) {
                            tagView.setIsSelectStatus(true);
                            tagView.invalidate();
                        }
                    }

                    tagView = mCheckLists.get(3).getTagView();
                    if (tagView != null) {
                        if (!tagView.isSelectStatus()) {
                            tagView.setIsSelectStatus(true);
                            tagView.invalidate();
                        }
                    }
                }
            }
        },120);
    }

    /**
     * Builds the invest-record filter with the same layout, ahead tag and alignment as the
     * receivable filter and only the first tag preselected.
     */
    public void CreateInvestRecordSearchView(){
        mView = View.inflate(mContext, R.layout.no_receive_search_layout,null);
        mView.setOnClickListener(this);
        mView.findViewById(R.id.clear_search_option).setOnClickListener(this);
        vTagLayout = mView.findViewById(R.id.tag_container_layout);

        vReceiveTimeTableView = mView.findViewById(R.id.receive_time_table);
        vCancelView = mView.findViewById(R.id.search_cancel_table);
        vCancelView.setOnClickListener(this);
        mView.findViewById(R.id.submit_search).setOnClickListener(this);

        vStartTimeText = mView.findViewById(R.id.search_start_time);
        vStartTimeText.setOnClickListener(this);
        vEndTimeText = mView.findViewById(R.id.search_end_time);
        vEndTimeText.setOnClickListener(this);
        mView.findViewById(R.id.search_select_platfrom).setOnClickListener(this);
        vAheadTag = mView.findViewById(R.id.ahead_tag);
        vAheadTag.setOnClickListener(this);
        vTagLayout.setSelectStatusChangeListener(this);

        int backgroundColor = 0xffffffff;
        mCheckLists = new ArrayList<>(4);
        int viewWidth = ViewUtils.DIP2PX(mContext,70);
        int viewHeight = ViewUtils.DIP2PX(mContext,28);

        // The labels differ from the receivable filter but the values are the same, so
        // handlerReceiveSearch sends the same status codes.
        TagModel unBackedTag = new TagModel("未还完", backgroundColor, mCheckTagColor, "UN_BACKED");
        unBackedTag.viewWidth = viewWidth;
        unBackedTag.viewHeight = viewHeight;
        mCheckLists.add(unBackedTag);

        TagModel backedTag = new TagModel("已还完", backgroundColor, mCheckTagColor, "BACKED2");
        backedTag.viewWidth = viewWidth;
        backedTag.viewHeight = viewHeight;
        mCheckLists.add(backedTag);

        TagModel badDebtsTag = new TagModel("已坏账", backgroundColor, mCheckTagColor, "BAD_DEBTS");
        badDebtsTag.viewWidth = viewWidth;
        badDebtsTag.viewHeight = viewHeight;
        mCheckLists.add(badDebtsTag);

        TagModel transferedTag = new TagModel("已转让", backgroundColor, mCheckTagColor, "TRANSFERED");
        transferedTag.viewWidth = viewWidth;
        transferedTag.viewHeight =viewHeight;
        mCheckLists.add(transferedTag);

        vTagLayout.addTags(mCheckLists);

        mTagBgBorderWidth = vTagLayout.getTagBorderWidth();

        mAheadTagBg = new GradientDrawable();
        mAheadTagBg.setCornerRadius(10);
        mAheadTagBg.setStroke(mTagBgBorderWidth, mDefauleTagColor);
        mAheadTagBg.setColor(0xffffffff);

        vAheadTag.setBackgroundDrawable(mAheadTagBg);
        mAheadTagText = "提前回款";

        // align the ahead tag with the bottom of the tag container, to its left
        vTagLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                vTagLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                Rect containerRect = new Rect();
                vTagLayout.getHitRect(containerRect);
                Rect aheadTagRect = new Rect();
                vAheadTag.getHitRect(aheadTagRect);

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vAheadTag.getLayoutParams();
                lp.topMargin = containerRect.bottom - aheadTagRect.bottom;
                lp.leftMargin = containerRect.left - aheadTagRect.width() - vTagLayout.getHorizontalInterval();
                vAheadTag.requestLayout();
                return false;
            }
        });

        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                TagView tagView = mCheckLists.get(0).getTagView();
                if (tagView != null) {
                    if (!tagView.isSelectStatus()) {
                        tagView.setIsSelectStatus(true);
                        tagView.invalidate();
                    }
                }
            }
        },120);

        vSearchPlatfromAccound = mView.findViewById(R.id.search_platfrom_accound);

        vSearchPlatfromName = mView.findViewById(R.id.search_platfrom_name);
        vStatusTableView = mView.findViewById(R.id.status_table);

        ViewUtils.setSameWidth(vReceiveTimeTableView, vCancelView,vStatusTableView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(0.8f), ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mView.setLayoutParams(params);
    }

    private TextView vAheadTag;

    private int mTagBgBorderWidth;

    private GradientDrawable mAheadTagBg;
    private String mAheadTagText;

    private boolean isCheckAheadTag;

    /**
     * Redraws the ahead tag from isCheckAheadTag: label, text color and stroke switch to the
     * checked form or back; the stroke change lands on mAheadTagBg, which is the tag's background.
     */
    void handlerAheadTagStatusChange() {
        if (isCheckAheadTag) {
            vAheadTag.setText("√" + mAheadTagText);
            vAheadTag.setTextColor(mCheckTagColor);
            mAheadTagBg.setStroke(mTagBgBorderWidth, mCheckTagColor);
        } else {
            vAheadTag.setText(mAheadTagText);
            vAheadTag.setTextColor(mDefauleTagColor);
            mAheadTagBg.setStroke(mTagBgBorderWidth, mDefauleTagColor);
        }
        vAheadTag.invalidate();
    }

    @Override
    public void onClick(View v) {
        // The ahead tag is matched by reference before the id switch; a tap only flips and redraws
        // it, and submit reads the flag.
        if (v == vAheadTag) {
            isCheckAheadTag = !isCheckAheadTag;
            handlerAheadTagStatusChange();
            return;
        }

        int id = v.getId();

        switch (id) {
            case R.id.search_cancel_table:
                mListener.cancelSearch();
                break;

            case R.id.submit_search:
                // The builder that ran decides how the status string is formed.
                if (isBankHistory){
                    handlerBankHistorySearch();
                }else {
                    handlerReceiveSearch();
                }
                break;

            case R.id.search_start_time:
                // The flag is set before the request so that the host's selectDate answer fills
                // the matching field.
                isRequestStartTime = true;
                mListener.requestSelectDate(startTime);
                break;

            case R.id.search_end_time:
                isRequestStartTime = false;
                mListener.requestSelectDate(endTime);
                break;

            case R.id.search_select_platfrom:
                // The first tap loads the list through the presenter, and loadPlatfromListSuccess
                // then creates and shows the picker; later taps show the existing picker without
                // reloading it.
                if (mPlatfromView == null) {
                    mPresenter.loadPlatfromList(mUser.getUuid(), this);
                } else {
                    mPlatfromView.ShowView();
                }
                break;

            case R.id.clear_search_option:
                // Resetting empties the dates, platform and account, unchecks the ahead tag and
                // leaves only the first tag selected; tags whose TagView is null are skipped.
                startTime = null;
                endTime = null;
                mSelectPlatfrom = null;
                vStartTimeText.setText("");
                vEndTimeText.setText("");
                vSearchPlatfromName.setText("");
                vSearchPlatfromAccound.setText("");

                if (isCheckAheadTag){
                    isCheckAheadTag = false;
                    handlerAheadTagStatusChange();
                }

                for(int i = mCheckLists.size()-1;i>=0;i--){
                    TagView item = mCheckLists.get(i).getTagView();
                    if (item != null){
                        if (i == 0){
                            item.setIsSelectStatus(true);
                            item.invalidate();
                        }else {
                            item.setIsSelectStatus(false);
                            item.invalidate();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Joins the value of each selected tag with commas and adds AHEAD_REFUND when the ahead tag is
     * checked; for example, UN_BACKED and BAD_DEBTS selected with ahead checked give
     * "UN_BACKED,BAD_DEBTS,AHEAD_REFUND".
     */
    void handlerReceiveSearch(){
        StringBuilder status = new StringBuilder();

        for (int i = 0;i < mCheckLists.size();i++){
            TagModel item = mCheckLists.get(i);
            TagView tagView = item.getTagView();
            if (tagView != null){
                if (tagView.isSelectStatus()){//设置已还款/未还款
                    status.append(item.getTag()).append(",");
                }
            }
        }

        String platfromAccound = vSearchPlatfromAccound.getText().toString();

        if (isCheckAheadTag){
            status.append("AHEAD_REFUND,");
        }

        int length = status.length();
        // Any appended value makes the text longer than five characters and end in a comma, which
        // is then dropped; an empty builder gets UN_BACKED instead, so the status is never empty.
        if (length > 5 && status.charAt(length-1) == ','){
            status.deleteCharAt(status.length()-1);
        }else {
            status.append("UN_BACKED");//最少要选一个默认为未还款
        }

        // Dates go as the displayed text, which is empty after a clear; the platform may be null.
        mListener.search(status.toString(), vStartTimeText.getText().toString(), vEndTimeText.getText().toString(), mSelectPlatfrom, platfromAccound);

        // Every submit also closes the panel through cancelSearch.
        mListener.cancelSearch();
    }

    /**
     * Scans from the last tag down, so the selected tag with the highest index wins; for example,
     * ALL and CONSUME both selected give "CONSUME", and with none selected the status stays empty.
     */
    void handlerBankHistorySearch(){
        String status = "";

        for (int i = mCheckLists.size()-1;i >= 0;i--){
            TagView item = mCheckLists.get(i).getTagView();
            if (item.isSelectStatus()){
                status = mCheckLists.get(i).getTag();
                break;
            }
        }

        mListener.search(status, vStartTimeText.getText().toString(), vEndTimeText.getText().toString(), mSelectPlatfrom, vSearchPlatfromAccound.getText().toString());

        mListener.cancelSearch();
    }

    @Override
    public void ShowView() {
        // Shows the root, adds the panel and registers this object with EventBus; RemoveView
        // undoes all three, so keep the two calls paired.
        super.ShowView();
        mRootView.setVisibility(View.VISIBLE);

        ViewUtils.safeAddView(mRootView, mView);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void addPlatfromSuccess(UpdateAdapterEvent pEvent) {
        // Only a picker that was already opened is reloaded; loadPlatfromListSuccess refreshes it,
        // shown or hidden.
        if (pEvent.mType == UpdateAdapterEvent.addPlatfromType && mPlatfromView != null) {
            mPresenter.loadPlatfromList(mUser.getUuid(), this);
        }
    }

    public void setSearchListener(SearchListener pListener) {
        mListener = pListener;
    }

    @Override
    public void RemoveView() {
        super.RemoveView();
        // An open picker closes with the panel; a hidden one is kept so that later picker taps
        // reuse it.
        if (mPlatfromView != null && mPlatfromView.isShow()) {
            mPlatfromView.RemoveView();
        }

        mRootView.removeView(mView);
        mRootView.setVisibility(View.GONE);

        // The isRegistered check lets RemoveView run even when ShowView never registered this
        // object.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Created on the first successful list load and then kept; null means no list has loaded yet,
     * which onClick and addPlatfromSuccess test.
     */
    PlatfromControlView mPlatfromView;

    @Override
    public void loadPlatfromInvestRecord() {

    }

    @Override
    public void loadPlatfromListSuccess(List<PlatfromCategory.PlatfromEntity> pEntities) {
        // On the first load the picker is built with the item listener below and shown at once.
        if (mPlatfromView == null) {
            mPlatfromView = new PlatfromControlView(mContext, pEntities, mRootView,
                    new PlatfromListViewListener());
            mPlatfromView.CreateView();
            mPlatfromView.ShowView();
        } else {
            // After the first load, new data is applied whether or not the picker is showing.
            mPlatfromView.setViewData(pEntities);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String pMsg) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * The host calls this after requestSelectDate; isRequestStartTime picks the field, and the
     * calendar is stored as given.
     */
    @Override
    public void selectDate(Calendar pCalendar) {
        String time = TimeUtils.formatCalendar(pCalendar);
        time = time.substring(2, time.length());
        if (isRequestStartTime) {
            startTime = pCalendar;
            vStartTimeText.setText(time);
        } else {
            vEndTimeText.setText(time);
            endTime = pCalendar;
        }
    }

    private PlatfromCategory.PlatfromEntity mSelectPlatfrom;

    /**
     * Reads the tapped entity from the list's adapter, shows its name, keeps it for search and
     * closes the picker; the account text is left as it was.
     */
    class PlatfromListViewListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            simplePlatfromAdapter adapter = (simplePlatfromAdapter) ((ListView) adapterView).getAdapter();
            PlatfromCategory.PlatfromEntity entity = adapter.getItem(i);
            vSearchPlatfromName.setText(entity.getPlatName());
            mSelectPlatfrom = entity;
            mPlatfromView.RemoveView();
        }
    }

    private TagView currTagView;


    /**
     * An unselected clicked tag is set selected; an already selected one stays so, and every other
     * selected tag is cleared, leaving it the only selection.
     */
    @Override
    public void statusChange(TagView cliclItem) {
        if (!cliclItem.isSelectStatus()){
            cliclItem.setIsSelectStatus(true);
            cliclItem.invalidate();
        }else {
            for (int i = mCheckLists.size()-1;i >=0 ;i--){
                TagView item = mCheckLists.get(i).getTagView();
                if (cliclItem != item){
                    if (item.isSelectStatus()){
                        item.setIsSelectStatus(false);
                        item.invalidate();
                    }
                }
            }
        }
    }

    @Override
    public boolean hideSelectPlatfrom() {
        if (mPlatfromView != null && mPlatfromView.isShow()) {
            mPlatfromView.RemoveView();
            return true;
        }
        return false;
    }
}
