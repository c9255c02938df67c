/*
 * Shows the review summary of an invest record and lets the user save it, or modify it when the
 * fragment has arguments. setViewData sends the getReviewInvestInfo request and builds the header
 * and list. The API reports back through loadSuccess and loadFaile, keyed by a type string. The
 * info response is parsed on an io thread and applied on the main thread. The requestSave flag
 * blocks a second commit while one is pending, and a successful commit ends in onDismiss, which
 * closes the activity and posts ModifyInvestEvent.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.ModifyInvestEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.ReviewTallyResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Adapter.New2.Home.ReviewTallyAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.NewView.ReviewTopView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReviewTallyFragment extends SimpleFragment implements NewBaseView,
        PopupWindow.OnDismissListener {

    @Bind(R.id.review_tally)
    ReviewTopView vReviewTally;

    @Bind(R.id.review_tally_parent)
    View vReviewTallyParent;
    @Bind(R.id.save_parent)
    View vSaveParent;

    @Bind(R.id.recycler_id)
    RecyclerView recycler;

    /**
     * One span object colours the value part of both label lines; each label prefix is five
     * characters long, which is where the span starts.
     */
    ForegroundColorSpan black = new ForegroundColorSpan(0xFF3A3A3A);
    SpannableStringBuilder limitSp = new SpannableStringBuilder("期　　限　");
    SpannableStringBuilder statusSp = new SpannableStringBuilder("状　　态　");
    @Bind(R.id.limit)
    TextView tvLimit;
    @Bind(R.id.refund_status)
    TextView tvStatus;


    User mUser;
    /**
     * True from a save tap until the commit answer or a failure arrives; while it is set, further
     * save taps do nothing.
     */
    boolean requestSave;
    ReviewTallyAdapter mAdapter;


    /**
     * Read from the arguments only in modify mode; otherwise it stays 0 and is still sent with the
     * commit.
     */
    private int mModifyID;
    private boolean isModify;

    @Override
    public void setViewData() {

        mUser = getUser();

        getNewApi().getReviewInvestInfo(mUser.getUuid(), this);

        Bundle bundle = getArguments();
        // Any arguments at all switch to modify mode, and a missing modifyID key gives 0.
        isModify = bundle != null;
        if (isModify) {
            mModifyID = bundle.getInt("modifyID");
        }

        vReviewTally.setTableSize(14);

        float textSize = ViewUtils.SP2PX(getActivity(), 19);
        float textSize2 = ViewUtils.SP2PX(getActivity(), 14);

        // These are the initial header values, shown until a successful response. loadSuccess
        // overwrites them by position, so this order (income, interest, prize, rate) must match
        // indices 0 to 3 there. Only the first item uses the larger 19sp text.
        ReviewTopView.Item item3 = new ReviewTopView.Item("总收益", "60,532.00", 0.28f, textSize);
        ReviewTopView.Item item4 = new ReviewTopView.Item("利息", "788.5", 0.2f, textSize2);
        ReviewTopView.Item item5 = new ReviewTopView.Item("奖励", "16.50", 0.3f, textSize2);
        ReviewTopView.Item item6 = new ReviewTopView.Item("综合年化", "27.00%", 0.22f, textSize2);

        vReviewTally.setItems(Arrays.asList(item3, item4, item5, item6));

        // Both views are detached before they are handed to ReviewTallyAdapter, since an Android
        // view can have only one parent.
        ViewUtils.removeSelfFromParent(vReviewTallyParent);
        ViewUtils.removeSelfFromParent(vSaveParent);


        final int marginTop = ViewUtils.DIP2PX(getActivity(), 14);

        // Every row is full width (MATCH_PARENT) and wraps its height (WRAP_CONTENT),
        // with a 14dp top margin.
        LinearLayoutManager mgr = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                params.topMargin = marginTop;
                return params;
            }
        };
        recycler.setLayoutManager(mgr);

        mAdapter = new ReviewTallyAdapter(getActivity(), vReviewTallyParent, vSaveParent);
        recycler.setAdapter(mAdapter);
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.review_tally_layout, null);
    }

    @Override
    public boolean autoFindView() {
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadSuccess(final String type, final String msg) {

        // Ignores the response when the fragment is no longer usable or the binder has already
        // nulled its views.
        if (invalidSelf() || vReviewTally == null) return;
        if ("getReviewInvestInfo".equals(type)) {

            Observable.create(new Observable.OnSubscribe<ReviewTallyResult>() {
                @Override
                public void call(Subscriber<? super ReviewTallyResult> subscriber) {

                    ReviewTallyResult result = ReviewTallyResult.parseObject(msg, ReviewTallyResult.class);

                    // A business failure is passed on as well; the UI block below shows its hint.
                    subscriber.onNext(result);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ReviewTallyResult>() {
                        @Override
                        public void call(ReviewTallyResult refundTop) {

                            // This is checked again because the fragment may have gone away while
                            // parsing ran on the io thread.
                            if (invalidSelf() || vReviewTally == null) return;
                            if (refundTop.bizSuccess == false) {
                                loadFaile(type, refundTop.errorMsg);
                                return;
                            }
                            // Records are appended to what the adapter already holds, not swapped
                            // in.
                            mAdapter.append(refundTop.refundRecordList);
                            mAdapter.notifyDataSetChanged();

                            List<ReviewTopView.Item> items = vReviewTally.getItems();
                            items.get(0).setValue(refundTop.totalIncome);
                            items.get(1).setValue(refundTop.totalInterest);
                            items.get(2).setValue(refundTop.totalPrize);
                            items.get(3).setValue(refundTop.yearRate);
                            // For example, a totalPrize of "0.00" picks p2p_review_bg and "16.50"
                            // picks current_review_bg; the test is an exact string match, so "0"
                            // takes the second branch.
                            vReviewTally.setBackgroundResource("0.00".equals(refundTop.totalPrize) ?
                                    R.mipmap.p2p_review_bg : R.mipmap.current_review_bg);

                            vReviewTally.valueChange();

                            limitSp.append(refundTop.limitTimeView);
                            // The span runs from index 5, just past the label, to the end, so only
                            // the appended text is coloured; a 9-character value such as "12
                            // months" gives a span from 5 to 14.
                            limitSp.setSpan(black, 5, limitSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvLimit.setText(limitSp);

                            statusSp.append(refundTop.statusView);
                            statusSp.setSpan(black, 5, statusSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvStatus.setText(statusSp);

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A response that cannot be read shows nothing.
                        }
                    });
        } else if ("commitReviewInvest".equals(type)) {

            // The commit response is parsed on the calling thread, unlike the info response above.
            HttpResult result = HttpResult.parseObject(msg, HttpResult.class);
            // Cleared before the outcome is checked, so another save can be tried after success or
            // failure.
            requestSave = false;
            if (result.bizSuccess) {
                HintPopup.showHint(recycler, isModify ? "修改成功" : "保存成功");
                // On success the activity is not closed here; closing waits until the hint is
                // dismissed and onDismiss runs.
                HintPopup.setDimissListener(this);
            } else loadFaile(type, result.errorMsg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        // recycler anchors the popup, so the method returns early once the views are unbound, and
        // requestSave then keeps its value.
        if (invalidSelf() || recycler == null) return;
        HintPopup.showHint(recycler, msg);
        requestSave = false;

    }

    @OnClick({R.id.action_bar_back, R.id.save, R.id.save_tally_menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.save_tally_menu:
            case R.id.save:
                // A tap while a commit is pending is dropped, which keeps save and the menu item
                // from sending two requests.
                if (requestSave == false) {

                    requestSave = true;

                    // The mode argument is "MODIFY" in modify mode and an empty string otherwise.
                    getNewApi().commitReviewInvest(mUser.getUuid(), isModify ? "MODIFY" : "", mModifyID, this);
                }
                break;
        }
    }

    @Override
    public void onDismiss() {
        FragmentActivity ac = getActivity();
        // getActivity returns null once the fragment is detached; then neither the finish nor the
        // event happens.
        if (ac != null) {
            ac.finish();
            EventBus.getDefault().post(new ModifyInvestEvent());
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
