/*
 * Hosts three bank record pages, BankPage1 to BankPage3, in a view pager under a tab indicator.
 * setViewData binds the views and removes the layout's history view. It then installs the pages
 * and starts an asynchronous load of the indicator background. requestAddSuccess records the
 * addition, posts an AddBankRecordEvent, shows a hint, and sets this activity as the hint's
 * dismiss listener. onDismiss closes the activity and posts a TallyEvent 100 ms later. Page
 * changes to the second or third tab report an analytics event.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.AddBankRecordEvent;
import com.velsanor.app.entity.Event.TallyEvent;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.ui.Activity.BasePageActivity;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.util.analyzeUtil;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BankDepositPageAct extends BasePageActivity
        implements PopupWindow.OnDismissListener {

    @Bind(R.id.action_bar_back)
    TextView vBack;
    @Bind(R.id.action_bar_layout)
    FrameLayout vActionBar;

    @Override
    public View getContentView() {

        return View.inflate(this, R.layout.tally_page_layout, null);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        // Binding has to come before setIndication, which reads vActionBar.
        bindViews();
        // The shared tally layout includes a history view; it is detached here so it never appears
        // on this screen.
        ViewUtils.removeSelfFromParent(findViewById(R.id.tally_history));
        ArrayList<Fragment> list = new ArrayList<>(3);
        list.add(new BankPage1());
        list.add(new BankPage2());
        list.add(new BankPage3());
        setPager(R.id.view_pager, list);
        hideEditFocus();

        String[] texts = {"银行理财", "定期", "活期"};
        final View indication = findViewById(R.id.page_indication);
        DrawableTypeRequest<Integer> dtr = Glide.with(indication.getContext())
                .load(Integer.valueOf(R.mipmap.tally_green_indication));
        // The indicator background is set once Glide finishes loading. Until then the indicator
        // has no image.
        dtr.into(new SimpleTarget<GlideDrawable>() {

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                if (indication != null)
                    DrawableUtils.setBackground(indication, resource);
            }
        });
        // Each tab is 80 dp wide with 14-size text, and the two colors are passed for the selected
        // and unselected states.
        setIndication(vActionBar, indication, texts,
                ViewUtils.DIP2PX(this, 80), 14,
                0xff0cca9c, 0xff999999);
    }

    @OnClick(R.id.action_bar_back)
    public void click(View v) {
        // The keyboard is hidden before any click is handled, so it does not stay open when the
        // activity finishes.
        ViewUtils.hideInputMethod(this);
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }

    /**
     * Stores the bank name, ID and card number under fixed keys and starts the given
     * BasePageActivity subclass with them.
     */
    public static void start(Class<? extends BasePageActivity> cls, String name, String bankID, String number) {
        Bundle args = new Bundle();
        args.putString("bankName", name);
        args.putString("bankID", bankID);
        args.putString("bankCardNumber", number);
        ActivityManager.StartActivity(cls, args);
    }

    public void requestAddSuccess() {

        AccountBookHelper.addTallySuccess();
        EventBus.getDefault().post(new AddBankRecordEvent());
        HintPopup.showHint(mRootView, "添加成功");
        // Dismissing the success hint leads to onDismiss, which closes this screen.
        HintPopup.setDimissListener(this);
    }

    @Override
    public void onDismiss() {
        finish();
        // The TallyEvent is posted 100 ms after finish is called, not immediately.
        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new TallyEvent());
            }
        }, 100);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // Only positions 1 and 2, the second and third tabs, report an event. Position 0 reports
        // nothing.
        if (position == 1) {
            analyzeUtil.analyze(this, "26");
        } else if (position == 2) {
            analyzeUtil.analyze(this, "27");
        }
    }
}
