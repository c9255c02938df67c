/*
 * A base activity that pairs a ViewPager of fragments with a row of fixed-width tab titles and a
 * sliding indicator bar beneath them. Subclasses call setPager first, because setIndication and
 * hideEditFocus both use vPager. They then call setIndication, which reads an optional "page"
 * extra, lays the titles out centred across the screen width and places the indicator under the
 * chosen title. Tapping a title selects it, moves the pager and animates the indicator. A swipe
 * arrives in onPageSelected, which replays that title's click, so both paths share selectView and
 * indicationParams.
 */
package com.velsanor.app.ui.Activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.ui.Fragment.Helper.myFragmentAdapter;
import com.velsanor.app.ui.widget.KeyBoard.AndroidBug;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;

public abstract class BasePageActivity extends BaseAppCompatActivity implements ViewPager.OnPageChangeListener {


    private myFragmentAdapter mAdapter;
    /**
     * Kept so the animator can change the indicator's leftMargin in place and then request a new
     * layout.
     */
    private FrameLayout.LayoutParams indicationParams;
    private ArrayList<TextView> tvTitles;

    protected ArrayList<Fragment> mFragments;

    /**
     * The title currently marked selected, shared by the click listener and the title-building
     * loop.
     */
    View selectView;
    protected  View vIndication;
    protected  ViewPager vPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug.assistActivity(this);
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public boolean isShowStatusView() {
        return false;
    }

    /**
     * Binds ButterKnife-annotated fields against the inherited mRootView.
     */
    protected  void bindViews(){
        ButterKnife.bind(this, mRootView);
    }

    /**
     * Registers this activity as the page listener so swipes reach onPageSelected; mFragments
     * keeps the same list the adapter shows.
     */
    protected void setPager(int id, ArrayList<Fragment> fragments){
        mFragments = fragments;
        vPager = (ViewPager) findViewById(id);
        vPager.setOnPageChangeListener(this);
        mAdapter = new myFragmentAdapter(getSupportFragmentManager(), fragments, null);
        vPager.setAdapter(mAdapter);
    }

    /**
     * On the pager's next pre-draw this hides it and shows it again 100 ms later. The listener
     * removes itself so this happens once, and returning false cancels that one draw pass.
     */
    protected  void hideEditFocus(){
        vPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                vPager.getViewTreeObserver().removeOnPreDrawListener(this);
                vPager.setVisibility(View.GONE);
                AndroidUtil.runDelayOperator(new Runnable() {
                    @Override
                    public void run() {
                        if(vPager != null) {
                            vPager.setVisibility(View.VISIBLE);
                        }
                    }
                },100);
                return false;
            }
        });
    }

    /**
     * A title's index equals its page index. The indicator takes the title width and sits at the
     * bottom of indicationLayout, starting under the page given in the intent, or page 0.
     */
    protected void setIndication(FrameLayout indicationLayout,View indication,String[] titles,int titleWidth,int titleTextSize,int selectColor,int normalColor){
        int page = 0;
        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                if(bundle.containsKey("page")){
                    page = bundle.getInt("page");
                }
            }
        }
        int count = titles.length;
        // Centres the title row. For example, with a screen 1080 wide, titleWidth 300 and 3
        // titles, the margin is (1080 - 900) / 2 = 90, so the titles start at 90, 390 and 690, and
        // page 1 puts the indicator at 300 * 1 + 90 = 390.
        int leftMargin = (Constant.Setting.mScreenWidth - titleWidth * count)/2;
        vIndication = indication;
        indicationParams = (FrameLayout.LayoutParams)indication.getLayoutParams();
        indicationParams.gravity = Gravity.BOTTOM;
        indicationParams.width = titleWidth;
        indicationParams.leftMargin = titleWidth * page + leftMargin;

        // Pressed-and-enabled or selected titles get selectColor; the empty state set matches
        // everything else and gives normalColor.
        int[] colors = new int[] {selectColor,selectColor,normalColor};
        int[][] states = new int[3][];
        states[0] = new int[] {android.R.attr.state_pressed,android.R.attr.state_enabled};
        states[1] = new int[] {android.R.attr.state_selected,android.R.attr.state_selected};
        states[2] = new int[] {};
        ColorStateList csl = new ColorStateList(states,colors);

        tvTitles = new ArrayList<>(count);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring the already selected view stops a loop: setCurrentItem fires
                // onPageSelected, which clicks the same title again, and that call ends here.
                if(v != selectView){
                    if(selectView != null){
                        selectView.setSelected(false);
                    }
                    selectView = v;
                    selectView.setSelected(true);
                    Object cur = v.getTag(R.id.viewIndex);
                    // Only titles built below carry the index tag; their viewLeft tag holds the x
                    // position the indicator should slide to.
                    if(cur != null) {
                        vPager.setCurrentItem((int) cur, true);
                        startIndicationAnim((Integer) v.getTag(R.id.viewLeft));
                    }
                }
            }
        };

        // Each title's viewLeft tag stores leftMargin before it grows by titleWidth, so every tag
        // holds that title's own left edge.
        for (int i = 0; count > i; i++) {
            TextView textView = new TextView(this);
            textView.setText(titles[i]);
            textView.setTag(R.id.viewIndex,i);
            textView.setTag(R.id.viewLeft,leftMargin);
            textView.setOnClickListener(click);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            textView.setTextColor(csl);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(titleWidth,ViewGroup.LayoutParams.MATCH_PARENT);;
            params.leftMargin = leftMargin;
            textView.setLayoutParams(params);
            leftMargin += titleWidth;
            tvTitles.add(textView);
            indicationLayout.addView(textView);

            if(i == page){
                selectView = textView;
                selectView.setSelected(true);
            }
        }

        // Page 0 is already the pager's first item, so only another page needs a jump, made
        // without animation.
        if(page != 0){
            vPager.setCurrentItem(page,false);
        }
    }

    /**
     * A page of 0 or less passes a null bundle, and setIndication then falls back to page 0.
     */
    public static void start(Class<? extends BasePageActivity> tClass,int page){
        Bundle bundle = null;
        if(page> 0){
            bundle = new Bundle();
            bundle.putInt("page",page);
        }

        ActivityManager.StartActivity(tClass,bundle);
    }

    private ValueAnimator indicationAnim;
    /**
     * The animator is built once with a 300 ms duration and reused for later moves.
     */
    private void startIndicationAnim(int left){
        if(indicationAnim == null){
            indicationAnim = ValueAnimator.ofInt().setDuration(300);
            indicationAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if(vIndication != null) {
                        indicationParams.leftMargin = (int) animation.getAnimatedValue();
                        vIndication.requestLayout();
                    }
                }
            });
        }

        // Starting from the current margin lets a tap during a running slide continue from where
        // the bar is now.
        indicationAnim.setIntValues(indicationParams.leftMargin,left);
        indicationAnim.start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Replays the matching title's click so that the title highlight and indicator follow a
        // swipe, and hides the soft keyboard.
        tvTitles.get(position).callOnClick();
        ViewUtils.hideInputMethod(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
