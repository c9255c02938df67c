/*
 * Hosts two calculator pages as fragments and switches between them with a tab layout. The first
 * page is added during setup, and the second is added on the first switch to it; after that, each
 * switch hides one page and shows the other. Clicks and keyboard callbacks go to whichever page
 * currPosition selects, with a cast chosen by its index. The keyboard is treated as closed when
 * the bottom menu returns to the screen y it had before the first draw; at that point the current
 * page recalculates.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Calculator;

import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.KeyBoardHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.helper.callback.KeyBoardListener;
import com.velsanor.app.ui.Activity.App2.SimpleActivity;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.view.SimpleTabLayout;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;

/**
 * 计算器
 */
public class CalculatorActivity extends SimpleActivity implements SimpleTabLayout.TabChangeListener,View.OnClickListener,KeyBoardListener{
    SimpleTabLayout vTab;
    /**
     * Index 0 must stay CalculPage1Fragment and index 1 CalculPage2Fragment, because every cast
     * below picks its type from currPosition alone.
     */
    SimpleFragment[]fragments = new SimpleFragment[2];
    TextView tvBottomMenu;
    /**
     * This starts at 0, which matches the only page added in setViewData, and it changes only in
     * tabChange.
     */
    int currPosition;
    private KeyBoardHelper mKeyBoardHelper;
    /**
     * This is set by a layout pass in which the menu has moved and cleared when it returns, so
     * each keyboard close causes exactly one recalculation.
     */
    boolean showKeyBoard;
    /**
     * This holds the baseline screen y taken in the first pre-draw. It stays 0 until then, and the
     * layout listener skips its check while it is 0.
     */
    int bottomMenuOnScreen;
    /**
     * Both listeners reuse this buffer, so a layout pass allocates no array.
     */
    private int[]tempLocation = new int[2];
    @Override
    public void setViewData() {
        super.setViewData();
        vTab = findViewById(R.id.pageTabLayout);
        vTab.textPressColor = vTab.IndicatorColor;
        vTab.textNormalColor = 0xFF3A3A3A;
        fragments[0] = new CalculPage1Fragment();
        fragments[1] = new CalculPage2Fragment();

        // Only the first page is attached here; tabChange adds the second lazily.
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout,fragments[0]).commitAllowingStateLoss();

        tvBottomMenu = findViewById(R.id.bottom_menu);
        findViewById(R.id.action_bar_back).setOnClickListener(this);
        findViewById(R.id.bottom_layout).setOnClickListener(this);
        findViewById(R.id.clearParams).setOnClickListener(this);
        vTab.setTabChangeListener(this);
        String[]mTabs = new String[]{"P2P网贷","信用卡分期"};
        vTab.setTables(mTabs);
        vTab.setTableSize(14);
        // The layout check depends on resize mode. In that mode an open keyboard shrinks the
        // content view and moves the bottom menu up, which changes its screen y. The mode is
        // applied 800 ms after setup.
        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        },800);

        // when the bottom menu is back at its original position the keyboard has closed, so recalculate
        ViewGroup contentView = findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout()
            {
                if(bottomMenuOnScreen > 0)
                {
                    tvBottomMenu.getLocationOnScreen(tempLocation);
                    // The menu back at its recorded y while the flag is set is read as "keyboard
                    // closed", so the current page recalculates. A pass with the menu away from that
                    // y sets the flag.
                    if(bottomMenuOnScreen == tempLocation[1] && showKeyBoard){
                          showKeyBoard = false;
                        if(currPosition == 0){
                            ((CalculPage1Fragment)fragments[currPosition]).exeCalculTask();
                        }else{
                            ((CalculPage2Fragment)fragments[currPosition]).exeCalculTask();
                        }
                    }else if(bottomMenuOnScreen != tempLocation[1]){
                        showKeyBoard = true;
                    }
                }
            }
        });

        tvBottomMenu.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so the baseline is recorded only from the first
                // draw.
                tvBottomMenu.getViewTreeObserver().removeOnPreDrawListener(this);
                tvBottomMenu.getLocationOnScreen(tempLocation);
                bottomMenuOnScreen = tempLocation[1];
                // Returning false cancels this frame; the next pass draws with the recorded
                // baseline in place.
                return false;
            }
        });
        vTab.minChangePageDistance = ViewUtils.DIP2PX(this,80);
        // The helper reports keyboard changes through show() and hide() below, and finish()
        // detaches it.
        mKeyBoardHelper = new KeyBoardHelper(this,this);
    }



    @Override
    public View getContentView() {
        return View.inflate(this,R.layout.calculator_layout,null);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is dismissed before any action runs, including finish().
        ViewUtils.hideInputMethod(this);
        switch (v.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.clearParams:
                if(currPosition == 0){
                    ((CalculPage1Fragment)fragments[currPosition]).clearParams();
                }else{
                    ((CalculPage2Fragment)fragments[currPosition]).clearParams();
                }
                break;
            case R.id.bottom_layout:
                // A null user means the user is not logged in, so the login screen opens instead
                // of the page's list.
                User user = EntityFactory.getEntity(User.class);
                if(user == null){
                    UserHelper.openLogin(this);
                }else{
                    if(currPosition == 0){
                        ((CalculPage1Fragment)fragments[currPosition]).jumpList();
                    }else{
                        ((CalculPage2Fragment)fragments[currPosition]).jumpList();
                    }
                }
                break;
        }
    }

    @Override
    public void tabChange(SimpleTabLayout view, int oldPosition, int newPosition) {
        // The bottom label follows the tab index: index 0 gets the first label and any other index
        // gets the second.
        tvBottomMenu.setText(newPosition == 0 ? "回款计划" : "还款计划");
        ViewUtils.hideInputMethod(this);
        currPosition = newPosition;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Pages are hidden rather than replaced, so each fragment and the values entered in it
        // survive tab switches.
        transaction.hide(fragments[oldPosition]);
        if(!fragments[newPosition].isAdded()){
            transaction.add(R.id.content_layout,fragments[newPosition]);
        }else{
            transaction.show(fragments[newPosition]);
        }
        // The transaction can commit even after state has been saved; in that case the change may
        // not be restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean canChangePage(int position) {
        return true;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The tab layout sees each touch first, and only touches it does not consume reach normal
        // dispatch.
        boolean handled = vTab.handlerHostDispatchTouchEvent(ev);
        if(!handled){
            handled =  super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    @Override
    public void finish() {
        // This is null if finish() runs before setViewData has created the helper.
        if(mKeyBoardHelper != null){
            mKeyBoardHelper.removeListener();
        }
        super.finish();
    }

    @Override
    public void show() {
        // show() and hide() pass the keyboard state to the visible page only.
        if(currPosition == 0){
            ((CalculPage1Fragment)fragments[currPosition]).keyBoardChange(true);
        }else{
            ((CalculPage2Fragment)fragments[currPosition]).keyBoardChange(true);
        }
    }

    @Override
    public void hide() {
        if(currPosition == 0){
            ((CalculPage1Fragment)fragments[currPosition]).keyBoardChange(false);
        }else{
            ((CalculPage2Fragment)fragments[currPosition]).keyBoardChange(false);
        }
    }
}
