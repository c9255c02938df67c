/*
 * Shows a shell-level reward page: the user's current level on a four-step track, level
 * descriptions with highlighted keywords, a table of invited friends' investments, and a share
 * menu. setViewData starts the info request and draws the track into vShellLevelLayout, filling
 * bigs with one hidden highlight icon per level. loadSuccess parses the response, stores it in
 * mResult, shows highlights up to levelIndex, and then calls handlerFrientInvest to build the
 * table. Sharing goes through a popup whose chosen position reaches clickPosition, and this same
 * object receives the share callbacks that hide the progress popup. setViewData must run before
 * the response arrives, or bigs is still empty and no highlight appears.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.FetchShellPlan;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.FetchShellResult;
import com.velsanor.app.helper.ColorHelper;
import com.velsanor.app.helper.NoticeHelper;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.ProgressPopup;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.velsanor.app.ui.widget.view.MessageView;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives request results through loadSuccess and loadFaile, the share popup's chosen position
 * through clickPosition, and share progress through the onStart, onResult, onError and onCancel
 * callbacks.
 */
public class FetchShellPlanFragment extends SimpleFragment implements NewBaseView , SharedPopup.clickPosition, UMShareListener {
    @Bind(R.id.activity_rule)
    TextView tvRule;
    @Bind(R.id.level_hint)
    TextView tvLevelHint;

    @Bind(R.id.user_name)
    ImageTextView tvName;

    @Bind(R.id.frient_invest_layout)
    FrameLayout vFrientInvestLayout;

    @Bind(R.id.shell_level_layout)
    FrameLayout vShellLevelLayout;

    @Bind(R.id.invent_frient_empty_layout)
    ImageTextView vEmpty;

    /**
     * loadSuccess makes exactly one of these visible, the one at levelIndex.
     */
    @Bind({R.id.user_shell_level1, R.id.user_shell_level2, R.id.user_shell_level3, R.id.user_shell_level4})
    View[] vUserLevelFlags;

    /**
     * loadSuccess writes list entry i into slot i, so the level list must have at most four
     * entries.
     */
    @Bind({R.id.level1_desrc, R.id.level2_desrc, R.id.level3_desrc, R.id.level4_desrc})
    TextView[] tvLevelDesrcs;

    @Bind(R.id.message_view)
    MessageView vMsg;

    NoticeHelper mNoticeHelper;
    ForegroundColorSpan yellowColor = new ForegroundColorSpan(0xFFFF9400);
    ForegroundColorSpan redColor = new ForegroundColorSpan(0xFFF2372B);
    /**
     * Large selected icons, one per level in track order, added in setViewData; loadSuccess shows
     * indices 0 through levelIndex.
     */
    ArrayList<View> bigs = new ArrayList<>(4);

    /**
     * Position of the list entry whose shellType equals shellGrade; if no entry matches, it keeps
     * its earlier value, which is 0 on first load.
     */
    private int levelIndex;
    /**
     * Set only when the response reports bizSuccess; clickPosition does nothing while it is null.
     */
    private FetchShellResult mResult;
    @Override
    public void setViewData() {

        // The reply comes back through loadSuccess or loadFaile with the path
        // "loadFetchShellInfo".
        getNewApi().loadFetchShellInfo(getUser().getUuid(), this);

        final int[] shellLevelBgs = {
                R.mipmap.shell_level1_selected,
                R.mipmap.shell_level2_selected,
                R.mipmap.shell_level3_selected,
                R.mipmap.shell_level4_selected
        };

        final String[] shellNames = {
            "白贝壳","彩贝壳","银贝壳","金贝壳"
        };
        Context ctx = getActivity();
        // DIP1 is one dp in pixels, and the other sizes are whole multiples of it; at 3 px per dp,
        // DIP48 = 144 and DIP36 = 108.
        int DIP1 = ViewUtils.DIP2PX(ctx , 1);
        int DIP48 = DIP1 * 48;
        int DIP36 = DIP1 * 36;
        // The screen is split into fifths, and each big icon's right edge sits on a fifth line;
        // with width 1080 and DIP48 = 144, space = 216 and left = 72, so icons start at 72, 288,
        // 504 and 720.
        int space = Constant.Setting.mScreenWidth / 5;
        int left = space - DIP48;
        // Labels start 6dp below the bottom of the 48dp icon.
        int top = DIP1*6 + DIP48;
        // Used as both the top and left offset, this centres the 36dp normal background inside the
        // 48dp square: (48 - 36) / 2 = 6.
        int smallTop = DIP1 * 6;
        int textSize = 12;
        int textColor = 0xFFFFFFFF;

        FrameLayout layout = vShellLevelLayout;

        // Thin connector line, vertically centred on the big icons by (DIP48 - 1) / 2, starting at
        // the first icon's centre and running to the right edge; it is added first so later icons
        // draw over it.
        View h = new View(ctx);
        h.setBackgroundColor(0x88FFFFFF);
        FrameLayout.LayoutParams hLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT , 1
        );
        hLp.leftMargin = left + DIP48 / 2;
        hLp.topMargin = (DIP48 - 1) / 2;
        layout.addView(h , hLp);

        int oleft = left;
        for(int i = 0 , z = shellLevelBgs.length;i<z;i++){
            ImageView v1 = new ImageView(ctx);
            v1.setBackgroundResource(R.mipmap.shell_normal_bg);
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(DIP36 , DIP36);
            lp1.topMargin = smallTop;
            lp1.leftMargin = smallTop + oleft;
            // The normal background always shows; the highlight icon added next covers it when
            // loadSuccess makes it visible.
            layout.addView(v1 , lp1);

            ImageView v2 = new ImageView(ctx);
            v2.setVisibility(View.GONE);
            v2.setBackgroundResource(shellLevelBgs[i]);

            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(DIP48 , DIP48);
            lp2.leftMargin = oleft;
            layout.addView(v2 , lp2);
            bigs.add(v2);

            TextView textView = new TextView(ctx);
            textView.setText(shellNames[i]);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP , textSize);

            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(DIP48 , ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            lp3.topMargin = top;
            lp3.leftMargin = oleft;
            layout.addView(textView , lp3);
            oleft += space;
        }
        // Built here, so setUserVisibleHint skips its notice request until setViewData has run.
        mNoticeHelper = new NoticeHelper(getActivity() , vMsg , mRootView);
        mNoticeHelper.requestFetchShellNotice();
    }

     /**
      * Builds a grid into vFrientInvestLayout: a header row, one row per friend, a totals row, and
      * an image row. Each column is a quarter of the screen; cells are 1px narrower and shorter
      * than their slot, so a 1px gap separates them. The last column's width is screenWidth minus
      * its left edge, which absorbs rounding; with width 1080, columns start at 0, 270, 540 and
      * 810. An empty friend list returns before anything changes, leaving vEmpty visible. Views
      * are appended to the layout without removing earlier ones.
      */
     void handlerFrientInvest(FetchShellResult rs) {
        FetchShellResult.InvestTotalInfo info = rs.investTotalInfo;
        FrameLayout layout = vFrientInvestLayout;
        List<FetchShellResult.FriendsInvest> friendsInvestList = info.friendsInvestList;
        if(friendsInvestList.size() == 0) return;
        vEmpty.setVisibility(View.GONE);

        Context ctx= getActivity();
        int DIP1 = ViewUtils.DIP2PX(ctx , 1);
        int DIP40 = DIP1 * 40;
        int space = Constant.Setting.mScreenWidth / 4;

        int textSize = 12;
        int bgColor = 0xFFFAFAFA;
        int textColor = 0xFFFF9400;
        int textColor2 = 0xFFF2372B;
        int splitH = 1;
        int spaceT = space  - splitH;
        int DIP40T = DIP40 - splitH;
        int totalTop = 0;

        TextView v = new TextView(ctx);
        v.setBackgroundColor(bgColor);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP , textSize);
        v.setTextColor(textColor);
        v.setText("邀请好友");
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(spaceT , DIP40);
        lp.rightMargin = splitH;
        layout.addView(v , lp);


        int left = space;
        v = new TextView(ctx);
        v.setBackgroundColor(bgColor);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP , textSize);
        v.setTextColor(textColor);
        v.setText("上月投资额");
        lp = new FrameLayout.LayoutParams(spaceT , DIP40);
        lp.rightMargin = splitH;
        lp.leftMargin = left;
        layout.addView(v , lp);

        left += space;
        v = new TextView(ctx);
        v.setBackgroundColor(bgColor);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP , textSize);
        v.setTextColor(textColor);
        v.setText("本月投资额");
        lp = new FrameLayout.LayoutParams(spaceT , DIP40);
        lp.rightMargin = splitH;
        lp.leftMargin = left;
        layout.addView(v , lp);

        left += space;
        v = new TextView(ctx);
        v.setBackgroundColor(bgColor);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP , textSize);
        v.setTextColor(textColor);
        v.setText("本月拾贝奖励");
        lp = new FrameLayout.LayoutParams(Constant.Setting.mScreenWidth - left , DIP40);
        lp.leftMargin = left;
        layout.addView(v , lp);
        // totalTop grows by 40dp before each row, so friend row i has its top at 1px + (i + 1) ×
        // 40dp, directly below the header.
        for(int i = 0 , z = friendsInvestList.size();i<z;i++){
            FetchShellResult.FriendsInvest t = friendsInvestList.get(i);
            left = 0;
            totalTop += DIP40;

            v = new TextView(ctx);
            v.setBackgroundColor(bgColor);
            v.setGravity(Gravity.CENTER);
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP , textSize);
            v.setTextColor(textColor);
            v.setText(t.nickName);
            lp = new FrameLayout.LayoutParams(spaceT , DIP40T);
            lp.topMargin = splitH + totalTop;
            lp.rightMargin = splitH;
            layout.addView(v , lp);

            left += space;
            v = new TextView(ctx);
            v.setBackgroundColor(bgColor);
            v.setGravity(Gravity.CENTER);
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP , textSize);
            v.setTextColor(textColor);
            v.setText(t.lastMonthInvest);
            lp = new FrameLayout.LayoutParams(spaceT , DIP40T);
            lp.topMargin = splitH + totalTop;
            lp.rightMargin = splitH;
            lp.leftMargin = left;
            layout.addView(v , lp);

            left += space;
            v = new TextView(ctx);
            v.setBackgroundColor(bgColor);
            v.setGravity(Gravity.CENTER);
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP , textSize);
            v.setTextColor(textColor);
            v.setText(t.monthInvest);
            lp = new FrameLayout.LayoutParams(spaceT , DIP40T);
            lp.topMargin = splitH + totalTop;
            lp.rightMargin = splitH;
            lp.leftMargin = left;
            layout.addView(v , lp);

            left += space;
            v = new TextView(ctx);
            v.setBackgroundColor(bgColor);
            v.setGravity(Gravity.CENTER);
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP , textSize);
            v.setTextColor(textColor);
            v.setText(t.monthInvestPrizeMoney);
            lp = new FrameLayout.LayoutParams(Constant.Setting.mScreenWidth - left , DIP40T);
            lp.topMargin = splitH + totalTop;
            lp.leftMargin = left;
            layout.addView(v , lp);
        }

        // Totals row: the label cell is tall enough to cover this row and the image row, 2 × (40dp
        // − 1) + 1, while the three amounts use textColor2.
        left = 0;
        totalTop += DIP40;
        v = new TextView(ctx);
        v.setBackgroundColor(bgColor);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP , textSize);
        v.setTextColor(textColor);
        v.setText("总计");
        lp = new FrameLayout.LayoutParams(spaceT , DIP40T*2 + splitH);
        lp.topMargin = splitH + totalTop;
        lp.rightMargin = splitH;
        layout.addView(v , lp);

        left += space;
        v = new TextView(ctx);
        v.setBackgroundColor(bgColor);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP , textSize);
        v.setTextColor(textColor2);
        v.setText(info.lastMonthTotalMoney);
        lp = new FrameLayout.LayoutParams(spaceT , DIP40T);
        lp.topMargin = splitH + totalTop;
        lp.rightMargin = splitH;
        lp.leftMargin = left;
        layout.addView(v , lp);

        left += space;
        v = new TextView(ctx);
        v.setBackgroundColor(bgColor);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP , textSize);
        v.setTextColor(textColor2);
        v.setText(info.monthTotalMoney);
        lp = new FrameLayout.LayoutParams(spaceT , DIP40T);
        lp.topMargin = splitH + totalTop;
        lp.rightMargin = splitH;
        lp.leftMargin = left;
        layout.addView(v , lp);

        left += space;
        v = new TextView(ctx);
        v.setBackgroundColor(bgColor);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP , textSize);
        v.setTextColor(textColor2);
        v.setText(info.monthTotalPrizeMoney);
        lp = new FrameLayout.LayoutParams(Constant.Setting.mScreenWidth - left , DIP40T);
        lp.topMargin = splitH + totalTop;
        lp.leftMargin = left;
        layout.addView(v , lp);

        totalTop += DIP40;
        ImageView img = new ImageView(ctx);
        img.setBackgroundColor(bgColor);

        // The image row spans columns two to four, from space to the right edge less 1px, beside
        // the tall totals label.
        lp = new FrameLayout.LayoutParams(Constant.Setting.mScreenWidth - space - splitH , DIP40T);
        lp.topMargin = splitH + totalTop;
        lp.leftMargin = space;
        lp.bottomMargin = splitH;
        layout.addView(img , lp);
        // Glide loads the image from the response URL into this cell.
        Glide.with(ctx).load(info.fetchTreasurePrizeMoneyUrl).into(img);
    }
    @Override
    public View getContentView() {
        return inflateView(R.layout.fetchshell_plan_layout);
    }

    @OnClick({R.id.action_bar_back , R.id.other_invest , R.id.shared_menu ,R.id.shared_menu_btn})
    public void click(View v) {
        switch (v.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.shared_menu_btn:
            case R.id.shared_menu:
                ((myApplication)getActivity().getApplication()).showSharedPopup(getActivity(), v , this);
                break;
            case R.id.other_invest:
                // Opens ShellInvestsFragment.
                openFragmentLeft(new ShellInvestsFragment());
                break;
        }
    }
    @Override
    public void loadSuccess(String path, String data) {
        // Drops the reply when the views are already unbound (unbind nulls vEmpty) or when
        // invalidSelf returns true.
        if (vEmpty == null || invalidSelf()) return;

        if ("loadFetchShellInfo".equals(path)) {
            FetchShellResult rs = FetchShellResult.parseObject(data, FetchShellResult.class);
            if (rs.bizSuccess) {
                mResult = rs;
                // The rule text carries backslash-n pairs; replace turns each pair into a real
                // line break before display.
                tvRule.setText(rs.activityRule.replace("\\n" , "\n"));
                tvLevelHint.setText(rs.goalTS);

                tvName.setText(rs.username);
                BitmapTypeRequest<String> req = Glide.with(getActivity())
                        .load(rs.userHeader)
                        .asBitmap();
                req.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap can arrive after unbind, so the null check avoids touching a
                        // cleared field.
                        if (tvName != null) {
                            tvName.setLeftImage(resource);
                        }
                    }
                });

                List<FetchShellResult.ShellDetailInfo> shellInfos = rs.shellDetailInfoList;
                TextView tv;
                for (int i = 0, z = shellInfos.size(); i < z; i++) {
                    FetchShellResult.ShellDetailInfo t = shellInfos.get(i);
                        // Picks the current level by matching shellType against shellGrade; a
                        // later match overrides an earlier one.
                        if(t.shellType.equals(rs.shellGrade))
                            levelIndex = i;
                        tv = tvLevelDesrcs[i];
                        final String content = t.detail.replace("\\n" , "\n");
                        SpannableString sp = new SpannableString(content);

                        int key1Color = ColorHelper.getColorByString(t.keysOneColor);

                            if (!TextUtils.isEmpty(t.keysOne)) {
                                // '#' separates several keys, and the first occurrence of each
                                // non-empty key gets key1Color; "a#b" colours the first "a" and
                                // the first "b".
                                if(t.keysOne.contains("#")){
                                  String[] k1 =  t.keysOne.split("#");
                                    int tx;
                                    for(int u = 0 , uz = k1.length;u<uz;u++){
                                        String k = k1[u];
                                        if(!TextUtils.isEmpty(k)){
                                            tx = content.indexOf(k);
                                            if(tx != -1){
                                                sp.setSpan(new ForegroundColorSpan(key1Color), tx, tx + k.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }
                                        }
                                    }
                                } else {
                                    // A single key colours only its first occurrence; a key not
                                    // found in the text is ignored.
                                    int start = content.indexOf(t.keysOne);
                                    if (start != -1)
                                        sp.setSpan(new ForegroundColorSpan(key1Color), start, start + t.keysOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                            // The second key is handled apart from the first and uses its own
                            // colour; only its first occurrence is coloured.
                            if (!TextUtils.isEmpty(t.keysTwo)) {
                                int start = content.indexOf(t.keysTwo);
                                if (start != -1) {
                                    int key2Color = ColorHelper.getColorByString(t.keysTwoColor);
                                    sp.setSpan(new ForegroundColorSpan(key2Color), start, start + t.keysTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                            tv.setText(sp);
                }
                TextView tvDesrc = findView(R.id.totalPrizeMoney);
                tvDesrc.setText(rs.totalPrizeMoney);

                tvDesrc = findView(R.id.monthDecPrizeMoney);
                tvDesrc.setText(rs.monthDecPrizeMoney);

                // Highlights are cumulative: with levelIndex 2, icons 0, 1 and 2 show and icon 3
                // is hidden.
                for(int i = 0 , z = bigs.size() ; i<z ; i ++){
                    bigs.get(i).setVisibility(levelIndex >= i ? View.VISIBLE: View.GONE);
                }
            } else {
                // A business failure shows the server message through loadFaile, and the return
                // skips the level flags and the friends table.
                loadFaile(path , rs.errorMsg);
                return;
            }
            for(int i = 0 , z = vUserLevelFlags.length ; i<z ;i++){
                View v = vUserLevelFlags[i];
                v.setVisibility(levelIndex == i ? View.VISIBLE : View.GONE);
            }

            // Runs only after a successful parse, once the level views are updated.
            handlerFrientInvest(rs);
        } else if ("loadInventFrients".equals(path)) {

        }
    }

    @Override
    public void loadFaile(String path, String msg) {
        if (vEmpty == null || invalidSelf()) return;

        // Shows the failure message as a hint over the root view.
        HintPopup.showHint(mRootView, msg);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void clickPosition(int pos) {
        // Before a successful load there is nothing to share, so the tap is ignored.
        if(mResult!=null) {
            String title = mResult.title;
            String content = mResult.summary;
            String userHeader = mResult.imgPath;
            String url = mResult.shareUrl;
            ((myApplication) getActivity().getApplication()).handlerSelectAndSharedContent(pos, getActivity(), this, userHeader, title, content, url);
            // Records an analytics event for positions 0 to 3; other positions share without an
            // event.
            switch (pos){
                case 0:
                    analyzeUtil.analyze(getActivity(),"80");
                    break;
                case 1:
                    analyzeUtil.analyze(getActivity(),"81");
                    break;
                case 2:
                    analyzeUtil.analyze(getActivity(),"82");
                    break;
                case 3:
                    analyzeUtil.analyze(getActivity(),"83");
                    break;
            }
            ProgressPopup.show(mRootView);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ProgressPopup.show(mRootView);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ProgressPopup.hide();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Lets the helper check the failed platform before the progress popup is hidden.
        UmengHelper.checkSharedRequestError(getActivity() ,share_media);
        ProgressPopup.hide();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ProgressPopup.hide();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requests the notice again each time the page becomes visible, once the activity exists
        // and setViewData has created the helper.
        if(getActivity() != null && isVisibleToUser) {
            if(mNoticeHelper != null){
                mNoticeHelper.requestFetchShellNotice();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mNoticeHelper != null){
            mNoticeHelper.requestFetchShellNotice();
        }
    }
}
