/*
 * Lets the user associate one of their platforms with a system platform. Arguments supply the
 * platform and any current association, and tapping the name opens SelectPlatfromFragment. The
 * choice returns on the event bus and is stored in relevancePlat; save then sends the association
 * request. On a business success a hint is shown, and dismissing it closes the screen through
 * onDismiss.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Platfrom;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.SelectPlatfromFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.Subscribe;

public class RelevancePlatFragment extends SimpleFragment implements NewBaseView, PopupWindow.OnDismissListener {
    @Override
    public void setViewData() {
        // The description text is fixed and set on every view setup.
        tvDesrc.setText(spDesrc);
        Bundle b = getArguments();
        if(b!=null&&b.containsKey("platID")){
            platID = b.getString("platID");
            tvPlatName.setText(b.getString("platName"));
            // An empty or missing connectPlatID leaves the default label in place.
            if(!TextUtils.isEmpty(b.getString("connectPlatID"))) {
                connectPlatID = b.getString("connectPlatID");
                tvRelevancePlatName.setText(b.getString("connectPlatName"));
            }
        }
    }
    @Bind(R.id.relevance_plat_desrc)
    TextView tvDesrc;
    @Bind(R.id.platfrom_name)
    TextView tvPlatName;
    @Bind(R.id.relevance_platfrom_name)
    TextView tvRelevancePlatName;
    private String platID;
    SpannableString spDesrc = new SpannableString("说明：关联平台后，可以显示平台logo");

    @Override
    public View getContentView() {
        return inflateView(R.layout.relevance_plat_layout);
    }
    /**
     * pID and pName may be null when no association exists; setViewData's emptiness check handles
     * that.
     */
    public static RelevancePlatFragment getInstance(String id ,String name,String pID,String pName){
        RelevancePlatFragment fragment = new RelevancePlatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("platID",id);
        bundle.putString("platName",name);
        bundle.putString("connectPlatID",pID);
        bundle.putString("connectPlatName",pName);
        fragment.setArguments(bundle);
        return fragment;
    }
    private String connectPlatID;

    @OnClick({R.id.action_bar_back, R.id.action_bar_save_menu, R.id.relevance_platfrom_name})
    public void click(View view){
        // The keyboard is hidden before any action runs.
        ViewUtils.hideInputMethod(getActivity());
        switch (view.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.action_bar_save_menu:
                // Save sends only a platform picked on this screen; the association passed in the
                // arguments is not resent.
                if(relevancePlat!=null){
                    getNewApi().relevancePlat(getUser().getUuid(),platID,relevancePlat.platID,this);
                }
                break;
            case R.id.relevance_platfrom_name:
                openFragmentLeft(SelectPlatfromFragment.showHistory(false,true));
                break;
        }
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void selectPlatfromSuccess(NewSelectPlatfromResult.AppPlatForm platfrom){
        // The chosen platform is kept so the save branch of click can send its id.
        tvRelevancePlatName.setText(platfrom.platName);
        relevancePlat = platfrom;
    }

    private NewSelectPlatfromResult.AppPlatForm relevancePlat;

    @Override
    public void loadSuccess(String type, String msg) {
        // Replies can arrive after unbinding; a null tvPlatName marks that state.
        if(invalidSelf()||tvPlatName==null)
            return;
        HttpResult res = HttpResult.parseObject(msg,HttpResult.class);
        // Only a parsed reply with bizSuccess shows a hint; otherwise nothing is shown.
        if(res!=null&&res.bizSuccess){
            HintPopup.showHint(tvPlatName,res.successMsg);
            // The listener is set after the hint is shown, so its dismissal calls onDismiss and
            // closes the screen.
            HintPopup.setDimissListener(this);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void onDismiss() {
        finish();
    }
}
