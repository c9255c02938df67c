/*
 * Builds a daily-task screen with two header counters, a sign-in streak line, twelve task rows
 * with styled reward labels and an image banner. setViewData first fills the text with placeholder
 * values, then setUserVisibleHint(true) asks getNewApi() for today's tasks for the current user,
 * with this fragment as the callback. loadSuccess updates the totals through handlerUserInfo,
 * marks each vTasks row selected when its task is complete, and gives the banner list to a
 * ViewPagerAdapter. That adapter calls back into createItemView, createIndicatorView and
 * clickPager. Taps are handled in click, which in most cases logs an analytics event before it
 * opens a fragment or switches a MainActivity tab.
 */
package com.velsanor.app.ui.Fragment.APP2.Home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.TaskResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.BlackListActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.CurrentRankingFragment;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.ui.Fragment.Community.PublishDynamicActivity;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.SharedFriendFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.SigninFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Fragment.Store.IntegralHistoryFragment;
import com.velsanor.app.ui.Fragment.Store.IntegralRuleFragment;
import com.velsanor.app.ui.Fragment.Store.StoreFragment;
import com.velsanor.app.ui.Fragment.Store.WebViewFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.ViewPagerAdapter;
import com.zennolio.library.adapter.callback.PagerAdapterCallback;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.SwitchTextView;
import com.zennolio.library.view.view.callback.ScrollViewListener;

/**
 * Serves as its own scroll listener, as the load callback for getTodayTask, and as the page
 * factory for the banner adapter.
 */
public class TaskFragment extends SimpleFragment implements ScrollViewListener, NewBaseView, PagerAdapterCallback<TaskResult.TaskBanner> {
    /**
     * tv1, sp1 and sp11 are fields because handlerUserInfo rebuilds the sign-in text on every
     * successful load and must reuse the same view, builder and size span.
     */
    private TextView tv1;
    SpannableStringBuilder sp1;
    AbsoluteSizeSpan sp11;
    @Override
    public void setViewData() {
        // Called before the views below are styled, so it is the first trigger of the today-task
        // request. Later visibility changes repeat the request.
        setUserVisibleHint(true);
        // Converts 11.5sp to pixels for the smaller second line of each task label; one span
        // instance is reused across several strings.
        sp11 = new AbsoluteSizeSpan(ViewUtils.SP2PX(getActivity(), 11.5f));
        tv1 = findView(R.id.text1);
        // The 0-day streak is a placeholder until handlerUserInfo appends the real count.
        sp1 = new SpannableStringBuilder("签到 +5~30\n我已连续签到0天");
        // Offsets [3,9) cover "+5~30" and the newline, since 签 is 0, 到 is 1, the space is 2 and
        // the newline is 8. From 9 to the end the second line is drawn small and gray.
        // handlerUserInfo reapplies the same offsets, so the first line must keep its length.
        sp1.setSpan(yellowColor, 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp1.setSpan(bold, 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp1.setSpan(sp11, 9, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp1.setSpan(grayColor, 9, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(sp1);

        TextView tv2 = findView(R.id.text2);
        // Same pattern with shorter rewards. Here [3,6) covers "+5" and the newline, and 6 onward
        // is the gray subtitle. For 4-character task names such as 帖子评论 the reward starts at 5, so
        // the offsets shift by two.
        SpannableString sp = new SpannableString("记账 +5\n投资有变动,快来记一笔!");
        sp.setSpan(yellowColor, 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(bold, 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(sp11, 6, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(grayColor, 6, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv2.setText(sp);

        TextView tv3 = findView(R.id.text3);
        SpannableString sp1 = new SpannableString("发帖 +10\n大事小事,由你诉写");
        sp1.setSpan(yellowColor, 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp1.setSpan(bold, 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp1.setSpan(sp11, 6, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp1.setSpan(grayColor, 6, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv3.setText(sp1);

        TextView tv4 = findView(R.id.text4);
        SpannableString sp2 = new SpannableString("帖子评论 +5\n社区交流");
        sp2.setSpan(yellowColor, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp2.setSpan(bold, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp2.setSpan(sp11, 8, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp2.setSpan(grayColor, 8, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv4.setText(sp2);

        TextView tv5 = findView(R.id.text5);
        SpannableString sp3 = new SpannableString("新闻评论 +5\n关注最新资讯");
        sp3.setSpan(yellowColor, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp3.setSpan(bold, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp3.setSpan(sp11, 8, sp3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp3.setSpan(grayColor, 8, sp3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv5.setText(sp3);

        TextView tv6 = findView(R.id.text6);
        // Share rows have no subtitle, so the reward span runs from after the name and space to
        // the end. Examples are 5 for a 4-character name, 7 for 6 characters and 8 for 7
        // characters.
        SpannableString sp4 = new SpannableString("帖子分享 +10");
        sp4.setSpan(yellowColor, 5, sp4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp4.setSpan(bold, 5, sp4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv6.setText(sp4);
        TextView tv7 = findView(R.id.text7);
        SpannableString sp5 = new SpannableString("新闻分享 +10");
        sp5.setSpan(yellowColor, 5, sp5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp5.setSpan(bold, 5, sp5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv7.setText(sp5);
        TextView tv8 = findView(R.id.text8);
        SpannableString sp6 = new SpannableString("饼图分享 +10");
        sp6.setSpan(yellowColor, 5, sp6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp6.setSpan(bold, 5, sp6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv8.setText(sp6);
        TextView tv9 = findView(R.id.text9);
        SpannableString sp7 = new SpannableString("平台活动分享 +10");
        sp7.setSpan(yellowColor, 7, sp7.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp7.setSpan(bold, 7, sp7.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv9.setText(sp7);
        TextView tv10 = findView(R.id.text10);
        SpannableString sp8 = new SpannableString("活期排行榜分享 +10");
        sp8.setSpan(yellowColor, 8, sp8.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp8.setSpan(bold, 8, sp8.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv10.setText(sp8);
        TextView tv11 = findView(R.id.text11);
        SpannableString sp9 = new SpannableString("网贷评级分享 +10");
        sp9.setSpan(yellowColor, 7, sp9.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp9.setSpan(bold, 7, sp9.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv11.setText(sp9);
        TextView tv12 = findView(R.id.text12);
        SpannableString sp10 = new SpannableString("黑名单分享 +10");
        sp10.setSpan(yellowColor, 6, sp10.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp10.setSpan(bold, 6, sp10.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv12.setText(sp10);
        // The height is written into the existing LayoutParams object, so the pager keeps
        // width-proportional height before it is laid out.
        ViewGroup.LayoutParams params = vpBanner.getLayoutParams();
        // The banner height is 0.3894 of the screen width. For a 1080-pixel-wide screen that gives
        // (int) 420.55 = 420 pixels.
        params.height = (int) (Constant.Setting.mScreenWidth * 0.38940f);

        // Shows zero totals and streak until the server answers. It depends on sp1, sp11 and tv1,
        // which are set up above, so it must stay after them.
        handlerUserInfo("0","0","0");
        ((SwitchTextView)(findView(R.id.status1))).setTexts("已签到", "去签到");
        ((SwitchTextView)(findView(R.id.status2))).setTexts("已记账", "去记账");
        ((SwitchTextView)(findView(R.id.status3))).setTexts("已发帖", "去发帖");
        ((SwitchTextView)(findView(R.id.status4))).setTexts("已评论", "去评论");
        ((SwitchTextView)(findView(R.id.status5))).setTexts("已完成", "去评论");
        ((SwitchTextView)(findView(R.id.status6))).setTexts("已分享", "我要分享");
        ((SwitchTextView)(findView(R.id.status7))).setTexts("已分享", "我要分享");
        ((SwitchTextView)(findView(R.id.status8))).setTexts("已分享", "我要分享");
        ((SwitchTextView)(findView(R.id.status9))).setTexts("已分享", "我要分享");
        ((SwitchTextView)(findView(R.id.status10))).setTexts("已分享", "我要分享");
        ((SwitchTextView)(findView(R.id.status11))).setTexts("已分享", "我要分享");
        ((SwitchTextView)(findView(R.id.status12))).setTexts("已分享", "我要分享");
        // The adapter gets this fragment as its callback, and loadSuccess later feeds it banner
        // data.
        bannerAdapter = new ViewPagerAdapter(vpBanner, this);
    }


    /**
     * Created in setViewData; loadSuccess uses it to replace banner pages.
     */
    private ViewPagerAdapter bannerAdapter;

    @Override
    public View getContentView() {
        // The root layout holds every id that the binder and findView look up.
        return View.inflate(getActivity(), R.layout.task_layout, null);
    }

    /**
     * These span instances are shared across several strings. handlerUserInfo also reattaches
     * yellowColor, bold, grayColor and orangeColor to rebuilt builders.
     */
    final ForegroundColorSpan grayColor = new ForegroundColorSpan(0xFFcccccc);
    final ForegroundColorSpan yellowColor = new ForegroundColorSpan(0xFFfac129);
    final ForegroundColorSpan orangeColor = new ForegroundColorSpan(0xFFf65e2f);
    final StyleSpan bold = new StyleSpan(android.graphics.Typeface.BOLD);

    /**
     * Set by the generated binder and set to null on unbind. loadSuccess and loadFaile check
     * vActionBar to detect that the views are gone.
     */
    @Bind(R.id.action_bar_layout)   View vActionBar;
    @Bind(R.id.info1)   TextView tvInfo1;
    @Bind(R.id.info2)   TextView tvInfo2;
    @Bind(R.id.task_page)   ViewPager vpBanner;
    @Bind(R.id.task_page_layout)  LinearLayout vBannerPoint;
    @Bind(R.id.scroll_layout)    ScrollView vScroll;
    /**
     * The array order is status1 to status12, and loadSuccess indexes it 0 to 11 in the same
     * order.
     */
    @Bind({R.id.status1,R.id.status2,R.id.status3,R.id.status4,R.id.status5,R.id.status6,
            R.id.status7,R.id.status8,R.id.status9,R.id.status10,R.id.status11,R.id.status12})   View[] vTasks;


    /**
     * One handler for all clickable ids; the binder attaches it through debounced listeners.
     */
    @OnClick({R.id.action_bar_back, R.id.info2, R.id.info1,R.id.info3
    ,R.id.status1
     ,R.id.jump_store
            ,R.id.inviteFriends
    ,R.id.status2,R.id.status3,R.id.status4,R.id.status5,R.id.status6,R.id.status7,R.id.status8,R.id.status9,R.id.status10,R.id.status11,R.id.status12})
    public void click(View v) {
        // Two switches run in sequence, and the cases are disjoint, so each id triggers at most
        // one action. The first switch handles header navigation, and the second handles task rows
        // and inviteFriends.
        int id = v.getId();
        switch (id) {
            case R.id.action_bar_back:
                // The back button closes this screen without logging an event.
                finish();
                break;
            case R.id.info2:
            case R.id.info1:
                analyzeUtil.analyze(getActivity(), "49");
                openFragmentLeft(new IntegralHistoryFragment());
                break;
            case R.id.info3:
                analyzeUtil.analyze(getActivity(), "50");
                openFragmentLeft(new IntegralRuleFragment());
                break;
            case R.id.jump_store:
                analyzeUtil.analyze(getActivity(), "118");
                openFragmentLeft(new StoreFragment());
                break;
        }
        // Most task rows that switch a MainActivity tab or mode also call finish(), so that screen
        // is shown. Rows that open a fragment keep this one.
        switch (id){
            case R.id.status1:
                analyzeUtil.analyze(getActivity(), "119");
                openFragmentLeft(SigninFragment.getFragment());
                break;
            case R.id.status2:
                analyzeUtil.analyze(getActivity(), "117");
                ((MainActivity)getActivity()).jumpSharedPie();
                // Closes this screen after MainActivity switches to the target screen.
                finish();
                break;
            case R.id.inviteFriends:
                openFragmentLeft(new SharedFriendFragment());
                break;
            case R.id.status3:
                analyzeUtil.analyze(getActivity(), "124");
                openFragmentLeft(new PublishDynamicActivity());
                break;
            // Both status4 and status6 select tab index 3 and differ only in their analytics
            // event.
            case R.id.status4:analyzeUtil.analyze(getActivity(), "130");
                ((MainActivity)getActivity()).clickTabViewByIndex(3);
                finish();
                break;
            case R.id.status5:((MainActivity)getActivity()).switchNewsShared();
                analyzeUtil.analyze(getActivity(), "131");
                finish();
                break;
            case R.id.status6:
                ((MainActivity)getActivity()).clickTabViewByIndex(3);
                analyzeUtil.analyze(getActivity(), "129");
                finish();
                break;
            case R.id.status7:   analyzeUtil.analyze(getActivity(), "132");
                ((MainActivity)getActivity()).switchNewsShared();
                finish();
                break;
            case R.id.status8:analyzeUtil.analyze(getActivity(), "53");
                ((MainActivity) getActivity()).jumpSharedPie();
                finish();
                break;
            case R.id.status9:     analyzeUtil.analyze(getActivity(), "134");
                ((MainActivity)getActivity()).clickTabViewByIndex(2);
                finish();
                break;
            case R.id.status10:analyzeUtil.analyze(getActivity(), "135");
                openFragmentLeft(CurrentRankingFragment.getSharedInstance());
                break;
            case R.id.status11:analyzeUtil.analyze(getActivity(), "136");
                ((MainActivity)getActivity()).switchGredle();
                finish();
                break;
            case R.id.status12:analyzeUtil.analyze(getActivity(), "137");
                // This row hands off to a static method on BlackListActivity and does not finish
                // this screen.
                BlackListActivity.jumpShared();
                break;
        }
    }

    @Override
    public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
    }

    /**
     * The request runs only when the fragment becomes visible and is attached to an activity.
     * updateUser runs first so that getUser returns current data. With no user, no request is made
     * and the placeholders stay.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() == null) {
                return;
            }
            updateUser();
            User user = getUser();
            if (user != null) {
                // The answer arrives later in loadSuccess or loadFaile on this fragment.
                getNewApi().getTodayTask(user.getUuid(),this);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Skips stale responses. A null vActionBar means unbind has run, and invalidSelf guards
        // the fragment state.
        if (!invalidSelf() && vActionBar != null) {
            TaskResult result = TaskResult.parseObject(msg, TaskResult.class);
            if(result.bizSuccess){
                // The server values are passed as strings and shown as they are, with no number
                // formatting.
                handlerUserInfo(result.todayTotalCoin,result.totalUserCoin,result.signInCount);
                // A selected row means the task is done. Index i matches status(i+1), so
                // reordering the result fields and the layout ids must happen together.
                handlerFunStatus(vTasks[0],result.isComplete(result.signIn));
                handlerFunStatus(vTasks[1],result.isComplete(result.jiZhang));
                handlerFunStatus(vTasks[2],result.isComplete(result.dynamic));
                handlerFunStatus(vTasks[3],result.isComplete(result.dyComment));
                handlerFunStatus(vTasks[4],result.isComplete(result.newsComment));
                handlerFunStatus(vTasks[5],result.isComplete(result.dyShare));
                handlerFunStatus(vTasks[6],result.isComplete(result.newsShare));
                handlerFunStatus(vTasks[7],result.isComplete(result.bingTuShare));
                handlerFunStatus(vTasks[8],result.isComplete(result.platActivityShare));
                handlerFunStatus(vTasks[9],result.isComplete(result.currentRankingShare));
                handlerFunStatus(vTasks[10],result.isComplete(result.wdGradeShare));
                handlerFunStatus(vTasks[11],result.isComplete(result.problemPlatShare));
                // With fewer than two banners the indicator dots are hidden and auto-paging is
                // stopped. For example, one banner gives GONE and stopChangePage, while three
                // banners give VISIBLE and autoChangePage.
                boolean autoChange = result.appEverydayTaskBannerList.size() >= 2;
                vBannerPoint.setVisibility(autoChange ? View.VISIBLE : View.GONE);
                bannerAdapter.setData(result.appEverydayTaskBannerList, vBannerPoint);
                if (autoChange) {
                    bannerAdapter.autoChangePage();
                }else {
                    bannerAdapter.stopChangePage();
                }
                // Called after setData and the paging choice, so the pager redraws with the new
                // list.
                bannerAdapter.notifyDataSetChanged();
            } else {
                // A response that parses but reports no business success is treated as a failure
                // and shows its errorMsg.
                loadFaile(type, result.errorMsg);
            }
        }
    }

    /**
     * The selected state is the only per-row output; the row's own styling decides what selected
     * looks like.
     */
    private void handlerFunStatus(View v,boolean select){
        v.setSelected(select);
    }

    /**
     * Each prefix is 3 characters, two characters plus a space. handlerUserInfo trims back to
     * index 3 before appending, so repeated loads replace the value and do not accumulate.
     */
    SpannableStringBuilder spInfo1 = new SpannableStringBuilder("今日 ");
    SpannableStringBuilder spInfo2 = new SpannableStringBuilder("雷币 ");

    /**
     * Rebuilds all three server-driven texts. For price "12" and count "300", tvInfo1 reads 今日 +12
     * with [3,6) in orange, and tvInfo2 reads 雷币 300 with [3,6) in orange.
     */
    void handlerUserInfo(String price,String count,String signCount){
        spInfo1.delete(3,spInfo1.length());
        spInfo1.append("+").append(price);
        spInfo1.setSpan(orangeColor, 3, spInfo1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo1.setText(spInfo1);

        spInfo2.delete(3,spInfo2.length());
        spInfo2.append(count);
        spInfo2.setSpan(orangeColor, 3, spInfo2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo2.setText(spInfo2);
        // clear() drops both the text and its spans, so every span is reattached at the fixed
        // offsets. The offset 9 is where the second line starts, so the streak count can have any
        // length.
        sp1.clear();
        sp1.append("签到 +5~30\n我已连续签到").append(signCount).append("天");
        sp1.setSpan(yellowColor, 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp1.setSpan(bold, 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp1.setSpan(sp11, 9, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp1.setSpan(grayColor, 9, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(sp1);
    }

    /**
     * Shows the message as a popup anchored to the action bar, only while views are still bound.
     */
    @Override
    public void loadFaile(String type, String msg) {
        if(vActionBar !=null) {
            HintPopup.showHint(vActionBar, msg);
        }
    }

    /**
     * Each dot is a 6dp square with the banner point background. The adapter places one in
     * vBannerPoint per banner.
     */
    @Override
    public View createIndicatorView() {
        int point_width = ViewUtils.DIP2PX(getActivity(), 6);
        View point = new View(getActivity());
        point.setBackgroundResource(R.drawable.home_banner_point_bg);
        point.setLayoutParams(new LinearLayout.LayoutParams(point_width, point_width));
        return point;
    }

    @Override
    public View createItemView(TaskResult.TaskBanner taskBanner) {
        final ImageView image = new ImageView(getActivity());
        // Glide.with(this) ties the load to this fragment's lifecycle. The ImageView is returned
        // empty, and the image is set as its background when the download finishes.
        DrawableTypeRequest<String> drawableTypeRequest = Glide.with(this).load(taskBanner.imgUrl);
        drawableTypeRequest.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                image.setBackgroundDrawable(resource);
            }
        });
        return image;
    }

    /**
     * Banners with an empty gotoUrl do nothing. DYNAMIC treats gotoUrl as a post id, and BROWSER
     * opens it as a page. Any other openType is ignored.
     */
    @Override
    public void clickPager(TaskResult.TaskBanner taskBanner) {
        if(!TextUtils.isEmpty(taskBanner.gotoUrl)) {
            String openType = taskBanner.openType;
            if ("DYNAMIC".equals(openType)) {//圈子跳转
                Bundle b = new Bundle();
                // gotoUrl must be a decimal integer here, otherwise Integer.valueOf throws
                // NumberFormatException.
                b.putInt("DynamicID", Integer.valueOf(taskBanner.gotoUrl));
                ActivityManager.StartActivity(DynamicDetailActivity.class,b);
            } else if("BROWSER".equals(openType)){//打开浏览器
                // Uses the banner title as the page title; the third argument is passed as true.
                openFragmentLeft(WebViewFragment.newInstance(taskBanner.title, taskBanner.gotoUrl, true));
            }
        }
    }
    /**
     * No per-page action is needed, because the adapter moves the indicator itself.
     */
    @Override
    public void pageChange(int currentIndex) {
    }
    /**
     * Returned to the adapter; it always returns true.
     */
    @Override
    public boolean autoSwitch() {
        return true;
    }

    /**
     * Returned to the adapter; it always returns true.
     */
    @Override
    public boolean isDarkStyle() {
        return true;
    }
}
