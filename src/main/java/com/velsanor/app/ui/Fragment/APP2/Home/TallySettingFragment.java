/*
 * Runs the bookkeeping settings screen: a grid of background tiles, a drag-sortable category list
 * and four on/off switches. setViewData loads the user and asks the presenter for the server-side
 * flags that drive switches 1–3, then builds the views. Switch 4 instead reflects a gesture
 * passcode kept in local preferences, and it is resolved through a GesturePassFragment whose
 * result arrives over EventBus. The back button, hardware back and picking a preset tile all save
 * the category order, and finish posts any pending background change. Clear-cache asks for
 * confirmation in a popup and then empties Glide's disk cache on an IO thread.
 */
package com.velsanor.app.ui.Fragment.APP2.Home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.Manager.TallyCategoryManager;
import com.velsanor.app.entity.TallyCategory;
import com.velsanor.app.entity.UIEntity.EventBgChange;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.getTallyStatusResult;
import com.velsanor.app.helper.FileHelper;
import com.velsanor.app.helper.SkipHelper;
import com.velsanor.app.helper.imageHelper;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Adapter.TallySetting.SelectModuleAdapter;
import com.velsanor.app.ui.Fragment.GesturePassFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.TallyStatusView;
import com.velsanor.app.view.setTallyStatusView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.BitmapUtils;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.FileUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;
import com.zennolio.library.view.selectImage.CustomSquareImageView;
import com.zennolio.library.view.view.FixedRecycler.FixedRecycler;
import com.zennolio.library.view.view.SelectLayout;
import com.zennolio.library.view.view.SwitchTextView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TallySettingFragment extends SimpleFragment implements View.OnClickListener, TallyStatusView, SubmitCancelListener, setTallyStatusView {
    /**
     * This is the server copy of the three switch flags. It is null until getTallyStatusSuccess
     * runs, and while it is null switches 1–3 toggle on screen but send nothing.
     */
    private getTallyStatusResult mTallyStatusEntity;
    @Bind(R.id.selectLayout)SelectLayout selectLayout;
    @Bind(R.id.select_recycler) FixedRecycler selectRecycler;
    private SelectModuleAdapter mSelectAdapter;
    @Bind(R.id.item4_switch)SwitchTextView switch4;
    @Bind(R.id.item3_switch)SwitchTextView switch3;
    @Bind(R.id.item2_switch)SwitchTextView switch2;
    @Bind(R.id.item1_switch)SwitchTextView switch1;
    /**
     * This is a timestamp. Tile selections made before it only draw the selection mark; they
     * neither save the index nor close the screen.
     */
    private long canFinishTime;
    UserPresenterImpl mPresenter;
    User mUser;
    /**
     * An empty string means no passcode is set for this user.
     */
    private String mGesturePass;
    imageHelper helper;
    /**
     * This is the pending background change. It is overwritten by each new choice and posted only
     * in finish.
     */
    EventBgChange mChange;

    @Override
    public void setViewData() {
        mUser = EntityFactory.getEntity(User.class);
        mPresenter = UserPresenterImpl.getInstance();
        // The reply is handled in getTallyStatusSuccess, which sets switches 1–3 from the server
        // flags.
        mPresenter.getTallyStatus(mUser.getUuid(), this);
        // This opens a 600 ms window that SelectAdapter.select checks before it treats a selection
        // as the user's choice.
        canFinishTime = System.currentTimeMillis()+600;
        selectLayout.setAdapter(new SelectAdapter(getActivity()));
        initView();
    }



    private void initView(){
        initRecycler();
        SwitchTextClick click = new SwitchTextClick();
        switch1.setTexts("已开启", "未开启");
        switch1.setSelected(false);
        switch1.setOnClickListener(click);
        switch2.setTexts("已开启", "未开启");
        switch2.setSelected(false);
        switch2.setOnClickListener(click);
        switch3.setTexts("已开启", "未开启");
        switch3.setSelected(false);
        switch3.setOnClickListener(click);
        // Switch 4 is not reset to off like the others, because its state comes from the stored
        // passcode: a non-empty code turns it on.
        switch4.setTexts("已开启", "未开启");
        switch4.setOnClickListener(click);
        mGesturePass = com.velsanor.app.config.preferences.UserSettingPreference.getGesturePass(getActivity(), mUser.getUuid());
        switch4.setSelected(mGesturePass.length() > 0);
    }

    private void initRecycler(){
        Context ctx = getActivity();
        mSelectAdapter = new SelectModuleAdapter(ctx);
        // Category list 0 fills the adapter. saveData later writes the adapter's possibly
        // reordered list back under the same id 0.
        mSelectAdapter.append(TallyCategoryManager.getInstance().getTallyCategorysByID(0));
        // The overridden default layout params make each row fill the recycler's width and wrap
        // its height.
        selectRecycler.setLayoutManager(new LinearLayoutManager(ctx){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        mSelectAdapter.initDrag(selectRecycler);
        selectRecycler.setAdapter(mSelectAdapter);
        selectRecycler.addItemDecoration(new RecyclerDivider(getActivity(),1).setBgColor(0xaacccccc).filterBottom());
        ScrollView  scroll = findView(R.id.scrollview);
        selectRecycler.setSuperScrollView(scroll);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.new_tally_setting_layout);
    }

    @Override
    @OnClick({R.id.action_bar_back, R.id.clear_cache})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.action_bar_back:
                // The category order is saved before closing, and finish then posts any pending
                // background change.
                saveData();
                finish();
                break;
            case R.id.clear_cache:
                // If the size lookup throws, msg stays empty and the popup still opens with a
                // blank message.
                String msg = "";
                try {
                    long l = FileUtils.FileSize.getDirectorySize(Glide.getPhotoCacheDir(myApplication.Instance));
                    msg ="缓存大小"+ FileUtils.FileSize.formetFileSize(l)+",是否清除?";
                }catch (Exception e){
                    e.printStackTrace();
                }
                // This fragment is passed as the SubmitCancelListener, so the popup's choice
                // reaches submitListener or cancelListener.
                HintPopup.showHint(switch1,"清除缓存", msg, "确定", "取消",TallySettingFragment.this);
                break;
        }
    }

    @Override
    public void getTallyStatusSuccess(getTallyStatusResult result) {
        // The binder's unbind nulls switch1, so the null check skips a reply that arrives after
        // the views are released.
        if(!invalidSelf()) {
            if(switch1 !=null) {
                mTallyStatusEntity = result;
                // Each flag counts as on only when it is 1; any other value shows the switch as
                // off.
                switch1.setSelected(mTallyStatusEntity.getOpen_sms_remind() == 1);
                switch2.setSelected(mTallyStatusEntity.getCount_this_year() == 1);
                switch3.setSelected(mTallyStatusEntity.getOpen_send_excel() == 1);
            }
        }
    }

    @Override public void showLoading() {}


    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(switch1,msg);
    }

    @Override
    public void setTallyStatusSuccess() {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Subscribe
    public void handlerGestureResult(GesturePassFragment.GesturePassResult result){
        // Confirm-only checks are ignored here. By the time this runs, the click handler has
        // already toggled switch 4, so its current state shows whether the user was setting or
        // removing a passcode.
        if(!result.isConfirmPass) {
            // When turning the switch on, success stores the new passcode and failure turns the
            // switch back off.
            if (switch4.isSelected()) {
                if (result.isSuccess) {
                    mGesturePass = result.settingGesturePass;
                    com.velsanor.app.config.preferences.UserSettingPreference.saveGesturePass(getActivity(), mGesturePass, mUser.getUuid());
                } else switch4.setSelected(false);
            } else {
                // When turning the switch off, success clears the stored passcode and failure
                // turns the switch back on.
                if (result.isSuccess) {
                    if (mUser != null) com.velsanor.app.config.preferences.UserSettingPreference.clearGesturePass(getActivity(),mUser.getUuid());
                } else switch4.setSelected(true);
            }
        }
    }

    @Override
    public void submitListener() {
        // Glide's clearDiskCache must not run on the main thread, so the work is subscribed on the
        // IO scheduler. The empty Action1 only starts the subscription.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                Glide.get(myApplication.Instance).clearDiskCache();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

            }
        });
    }

    @Override
    public void cancelListener() {

    }

    void showImageHelper(){
        // The image picker opens only when the permissions are already granted. The helper is
        // created once and kept so that onActivityResult can pass the picker's result back to it.
        if(imageHelper.hasPermissions(getActivity())){
            if(helper == null) helper = new imageHelper(this);
            helper.showSelectImagePopup(selectLayout);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the helper before the base class, and the helper is where a picked image
        // is handled.
        if(helper != null) helper.onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean HandlerBackKey() {
        // Hardware back also saves the category order before the base class handles the key.
        saveData();
        return super.HandlerBackKey();
    }


    void saveData(){
        List<TallyCategory> select = mSelectAdapter.getList();
        TallyCategoryManager.getInstance().updateCategorys(0,select);
    }


    /**
     * Receives a cropped image over EventBus and writes it to the fixed name tallybg.jpg, so each
     * new crop replaces the last one. Unlike a preset tile, this does not close the screen; the
     * change is posted when the user leaves.
     */
    @Subscribe
    public void handlerCropBg(final Bitmap bitmap){
        // The bitmap is written first. Then the path is stored and the custom tile selected.
        final Uri path = FileHelper.createDataUri(getActivity(), "tallybg.jpg");
        BitmapUtils.saveBitmap(bitmap,path);
        mChange = new EventBgChange(path.getPath());
        // The last entry of SkipHelper.data is the custom-image tile, which SelectAdapter also
        // treats specially.
        int index = SkipHelper.data.length-1;
        selectLayout.selectIndex(index);
        com.velsanor.app.config.preferences.UserSettingPreference.saveTallyFragmentTopBg(getActivity(),path.getPath());
    }

    @Override
    public void finish() {
        // Because the event is posted here and not when the tile is chosen, subscribers get only
        // the latest change from this visit.
        if(mChange != null) EventBus.getDefault().post(mChange);
        super.finish();
    }

    /**
     * The switch flips before anything else, so every check below sees its new state.
     */
    public class SwitchTextClick implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            ((SwitchTextView)view).switchSelected();
            if(view == switch4){
                GesturePassFragment fragment =new GesturePassFragment();
                // When switch 4 is now off, the current passcode goes to the fragment as
                // BGestureCode. When it is now on, the fragment gets no arguments.
                if(!switch4.isSelected()){
                    Bundle bundle = new Bundle();
                    bundle.putString("BGestureCode",mGesturePass);
                    fragment.setArguments(bundle);
                }
                ActivityManager.OpenFragmentUp((BaseAppCompatActivity) getActivity(),fragment);
            }else {
                // Without the server copy, the switch stays flipped on screen but no request is
                // sent.
                if(mTallyStatusEntity == null) return;
                if(view == switch1){
                    int status = mTallyStatusEntity.getOpen_sms_remind();
                    // A stored 0 becomes 1 and any other value becomes 0, and the new value is
                    // then sent. For example, 1 becomes 0, and 0 is what goes to the server.
                    mTallyStatusEntity.setOpen_sms_remind(status == 0? 1: 0);
                    mPresenter.setTallySMSRemind(mUser.getUuid(),mTallyStatusEntity.getOpen_sms_remind(),TallySettingFragment.this);
                }else if(view == switch2){
                    int status = mTallyStatusEntity.getCount_this_year();
                    mTallyStatusEntity.setCount_this_year(status == 0? 1: 0);
                    mPresenter.setTallyStatisticsYear(mUser.getUuid(),mTallyStatusEntity.getCount_this_year(),TallySettingFragment.this);
                }else if(view == switch3){
                    int status = mTallyStatusEntity.getOpen_send_excel();
                    mTallyStatusEntity.setOpen_send_excel(status == 0? 1: 0);
                    mPresenter.setTallySendBackup(mUser.getUuid(),mTallyStatusEntity.getOpen_send_excel(),TallySettingFragment.this);
                }
            }
        }
    }

                /**
                 * Fills the background grid with one tile per SkipHelper.data entry, four per row.
                 * The last entry is the custom-image tile and the rest are preset images.
                 */
                public class SelectAdapter extends SelectLayout.SelectLayoutAdapter<CustomSquareImageView> {
        String[] data = SkipHelper.data;
        Rect rect ;
        /**
         * The first call to canSelect is always let through, so the initial selection of the
         * stored index works even when that index is the custom tile.
         */
        boolean isDefaultSelect = true;
        int bgWidth,bgHeight;

        public SelectAdapter(Context ctx) {
            super(ctx);
            // rect bounds the 20 dp square selection mark drawn over the chosen tile.
            int markSize = ViewUtils.DIP2PX(ctx,20);
            rect = new Rect(0,0,markSize,markSize);
            int dp1 = ViewUtils.DIP2PX(getActivity(),1);
            // The result is in dp. For example, a 1080 px wide screen with 3 px per dp gives (1080
            // − 120) / 4 / 3 = 80.
            bgWidth = (Constant.Setting.mScreenWidth - ViewUtils.DIP2PX(getActivity(),40))/getColumn()/dp1;
            // This is 70% of the thumbnail width in dp. For example, a width of 80 gives 56.
            bgHeight = bgWidth * 7 / 10;

        }

        @Override
        public CustomSquareImageView createView(int index) {
            CustomSquareImageView view = new CustomSquareImageView(mCtx);
            view.setWidthHeightDifferent();
            // The custom tile loads its asset whole, while presets load as thumbnails of bgWidth
            // by bgHeight.
            if(index == data.length-1){
                DrawableUtils.loadAssertImg(view,data[index]);
            }else
            DrawableUtils.loadAssertThumbnail(view,data[index],bgWidth,bgHeight,false);
            return view;
        }

        @Override
        public int getMode() {
            return 1;
        }

        @Override
        public float getWidthHeightRate() {
            // The 0.7 tile ratio matches the 7/10 used for bgHeight.
            return 0.7f;
        }

        @Override
        public int getItemWidth() {
            return 0;
        }

        @Override
        public int getItemHeight() {
            return 0;
        }

        @Override
        public int getColumn() {
            return 4;
        }

        @Override
        public void select(CustomSquareImageView view, int index) {
            view.setForeground(R.mipmap.select_bg,rect);
            // After the startup window, every selection saves its index. A preset tile also
            // records the background change, saves the categories and closes the screen, while the
            // custom tile leaves the screen open.
            if(System.currentTimeMillis() > canFinishTime){
                com.velsanor.app.config.preferences.UserSettingPreference.setSkipIndex(mCtx,index);
                if(index != data.length-1){
                    mChange = new EventBgChange(SkipHelper.getHomeBg(mCtx));
                    saveData();
                    finish();
                }
            }
        }

        @Override
        public boolean canSelect(int position) {
            // After the first call, tapping the custom tile opens the image picker and returns
            // false, so the current selection stays.
            if(!isDefaultSelect && position == data.length-1){
                showImageHelper();
                return false;
            }else{
                isDefaultSelect = false;
                return true;
            }

        }

        @Override
        public int getItemMargin() {
            return ViewUtils.DIP2PX(mCtx,8);
        }

        @Override
        public void unSelect(CustomSquareImageView view, int index) {
            view.removeForeground();
        }

        @Override
        public void reSelect(CustomSquareImageView view, int index) {
            super.reSelect(view, index);
        }

        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        protected int getDefaultIndex() {
            // The stored index decides which tile starts out selected.
            return com.velsanor.app.config.preferences.UserSettingPreference.getSkipIndex(mCtx);
        }
    }
}
