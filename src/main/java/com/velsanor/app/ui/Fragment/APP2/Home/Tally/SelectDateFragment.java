/*
 * Lets the user pick a start month, an end month and a platform, then hands them back through
 * EntityFactory as an EventParams. setViewData fills the fields from an EventParams taken from
 * EntityFactory, if one is there. On submit, the current texts and platform are written into that
 * object, which is added back before the page closes. Month taps open one reused SelectDateDialog
 * with its day picker hidden, and vRequestDate remembers which field the chosen month goes to.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.Event.EventParams;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.SelectPlatfromFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;

public class SelectDateFragment extends SimpleFragment implements PopupListener {


    @Bind(R.id.start_date)
    TextView tvStartDate;
    @Bind(R.id.end_date)
    TextView tvEndDate;
    @Bind(R.id.plat_name)
    TextView tvPlatName;

    private SelectDateDialog     mSelectDate;
    private TextView             vRequestDate;
    /**
     * The pattern keeps only the year and month, matching the dialog once its day picker is
     * hidden.
     */
    private SimpleDateFormat     format       = new SimpleDateFormat("yyyy年MM月");
    private NewSelectPlatfromResult.AppPlatForm mSearchPlat;
    /**
     * key carries the start text, value the end text and plat the chosen platform.
     */
    private EventParams params;


    @Override
    public void setViewData() {

        // When this returns null, the fields keep their layout text and submit creates a new
        // EventParams.
        params =  EntityFactory.RemoveEntity(EventParams.class);
        if (params!=null){
            tvStartDate.setText(params.key);
            tvEndDate.setText(params.value);
            mSearchPlat = params.plat;
            if (mSearchPlat != null) {
                tvPlatName.setText(mSearchPlat.platName);
            }
        }

    }


    @Override
    public View getContentView() {
        return inflateView(R.layout.select_month_analyze_date_layout);
    }


    @OnClick({R.id.action_bar_back, R.id.start_date, R.id.end_date, R.id.plat_name, R.id.submit})
    public void click(View v) {
        // The keyboard is hidden for every button, before the switch.
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.plat_name:
                openFragmentLeft(new SelectPlatfromFragment());
                break;
            case R.id.submit:
                // plat is always overwritten. It becomes null if no platform was stored before or
                // received while this page was open.
                if (params==null){
                    params = new EventParams();
                }
                params.key = tvStartDate.getText().toString();
                params.value = tvEndDate.getText().toString();
                params.plat = mSearchPlat;
                EntityFactory.AddEntity(params);
                finish();
                break;
            case R.id.end_date:
            case R.id.start_date:
                // The day picker is hidden once, at creation, and stays hidden because the same
                // dialog is reused.
                if (mSelectDate == null) {
                    mSelectDate = new SelectDateDialog(getActivity(), this);
                    mSelectDate.hideDayPickerView();
                }
                // Remembered so that submit writes the chosen month into whichever field was
                // tapped.
                vRequestDate = (TextView) v;
                mSelectDate.showPopup(v);
                break;
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void receivePlat(NewSelectPlatfromResult.AppPlatForm plat) {
        // Also replaces any platform that came from the stored EventParams.
        tvPlatName.setText(plat.platName);
        mSearchPlat = plat;
    }

    @Override
    public void submit() {

        // Called by the dialog on confirm. vRequestDate and mSelectDate were both set by the click
        // that opened the dialog.
        String time = format.format(mSelectDate.getCalendarData().getTime());
        vRequestDate.setText(time);
    }

    @Override
    public void cancel() {

    }


}
