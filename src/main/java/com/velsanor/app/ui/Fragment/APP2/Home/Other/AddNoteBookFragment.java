/*
 * Screen for creating or editing a notebook entry made of a platform name, a date, a time and free
 * text. modifyRecord hands an existing bean over through EntityFactory, and setViewData reads it
 * back to fill the form. addPlatNoteBook passes a fixed platform in the arguments, and without a
 * bean the date and time start at the current moment. The platform comes back from the picker as
 * an event-bus event, and the date and time come from popup dialogs. Submit sends all four values
 * plus an entity id to addAndModifyNoteBook, and on success closing the hint finishes the
 * fragment.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.NoteBookResult;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.SelectPlatfromFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.ui.widget.Popup.SelectTimeDialog;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;

/**
 * 添加记事
 */
public class AddNoteBookFragment extends SimpleFragment
        implements NewBaseView, PopupListener, PopupWindow.OnDismissListener {
    @Bind(R.id.platfrom)
    TextView tvPlat;
    @Bind(R.id.date)
    TextView tvDate;
    @Bind(R.id.time)
    TextView tvTime;
    @Bind(R.id.content)
    TextView tvContent;
    /**
     * These patterns give the date part and the HH:mm time part that submit joins with a space
     * into the operate time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private SelectDateDialog mSelectDate;
    private SelectTimeDialog mSelectTime;

    /**
     * Non-null only when editing; it decides the hint text, the id sent and whether the bean is
     * handed back on close.
     */
    private NoteBookResult.Bean modify;

    @Override
    public void setViewData() {
        modify = EntityFactory.RemoveEntity(NoteBookResult.Bean.class);
        if (modify != null) {
            // Splits the stored operate time at the space into its date and time parts, the same
            // layout that submit produces.
            String[] calendar = modify.operateTime.split(" ");
            tvPlat.setText(modify.platName);
            tvDate.setText(calendar[0]);
            tvTime.setText(calendar[1]);
            tvContent.setText(modify.content);
        } else {
            Calendar calendar = Calendar.getInstance();
            tvDate.setText(dateFormat.format(calendar.getTime()));
            tvTime.setText(timeFormat.format(calendar.getTime()));
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A non-empty platform here also disables the platform picker in click.
                plat = bundle.getString("plat");
                if (!TextUtils.isEmpty(plat)) {
                    tvPlat.setText(plat);
                }
            }
        }
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.add_note_book_layout, null);
    }

    public static AddNoteBookFragment modifyRecord(NoteBookResult.Bean bean) {
        AddNoteBookFragment fragment = new AddNoteBookFragment();
        // The bean travels through EntityFactory rather than the arguments, and setViewData
        // removes it from there.
        EntityFactory.AddEntity(bean);
        return fragment;
    }

    String plat;

    public static AddNoteBookFragment addPlatNoteBook(String plat1) {
        AddNoteBookFragment fragment = new AddNoteBookFragment();
        if (!TextUtils.isEmpty(plat1)) {
            Bundle bundle = new Bundle();
            bundle.putString("plat", plat1);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    private NewSelectPlatfromResult.AppPlatForm mPlat;

    /**
     * Receives the platform picked in SelectPlatfromFragment; delivery relies on
     * isBindEventBusHere returning true.
     */
    @Subscribe
    public void selectPlatfromSuccess(NewSelectPlatfromResult.AppPlatForm plat) {
        mPlat = plat;
        tvPlat.setText(plat.platName);
    }


    @OnClick({R.id.action_bar_back, R.id.platfrom, R.id.date, R.id.time, R.id.submit})
    public void click(View view) {
        ViewUtils.hideInputMethod(getActivity());
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.platfrom:
                // The picker opens only when no platform was fixed through addPlatNoteBook.
                if (TextUtils.isEmpty(plat)) {
                    ViewUtils.hideInputMethod(getActivity());
                    openFragmentLeft(SelectPlatfromFragment.showHistory(false,false));
                }
                break;
            case R.id.date:
                // Each dialog is built on first use and then reused, so it keeps its last
                // selection.
                if (mSelectDate == null) {
                    mSelectDate = new SelectDateDialog(getActivity(), this);
                }
                mSelectDate.showPopup(view);
                break;
            case R.id.time:
                if (mSelectTime == null) {
                    mSelectTime = new SelectTimeDialog(getActivity(), new PopupListener() {
                        @Override
                        public void submit() {
                            int[] time = mSelectTime.getHourMinute();
                            // Pads both parts to two digits, e.g. hour 7 and minute 5 become
                            // "07:05".
                            tvTime.setText(String.format("%02d:%02d", time[0], time[1]));
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    // The initial time is set only when the dialog is created. A new entry uses
                    // the current time; an edit parses a five-character field, e.g. "09:30" gives
                    // hour 9 and minute 30, and a non-numeric part falls back to the current time.
                    if (modify == null) {
                        mSelectTime.initToCurr();
                    } else if (tvTime.length() == 5) {
                        String time = tvTime.getText().toString();
                        if (time.contains(":")) {
                            try {
                                String[] times = time.split(":");
                                int hour = Integer.valueOf(times[0]);
                                int minute = Integer.valueOf(times[1]);
                                mSelectTime.initTo(hour, minute);
                            } catch (NumberFormatException e) {
                                mSelectTime.initToCurr();
                            }
                        }
                    }
                }
                mSelectTime.showPopup(view);
                break;
            case R.id.submit:
                String platName = tvPlat.getText().toString();
                // -1 marks a new entry for the request; an edit sends the existing entity id.
                int entityID = modify == null ? -1 : modify.entityID;
                String content = tvContent.getText().toString();
                String time = tvDate.getText().toString() + " " + tvTime.getText().toString();
                // The bean takes the edited values now so that the copy handed back on dismiss
                // matches what was sent.
                if (modify != null) {
                    modify.content = content;
                    modify.operateTime = time;
                    modify.platName = platName;
                }
                Call call = getNewApi().addAndModifyNoteBook(getUser().getUuid(),
                        content, time, platName, entityID, this);
                // Registered under the same tag that loadSuccess removes and checks.
                addTask("addAndModifyNoteBook", call);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadSuccess(String Tag, String msg) {
        removeTask(Tag);
        if ("addAndModifyNoteBook".equals(Tag)) {
            HttpResult result = HttpResult.parseObject(msg, HttpResult.class);
            // A response with bizSuccess false is shown through loadFaile with the server's
            // errorMsg.
            if (result.bizSuccess) {
                HintPopup.showHint(tvContent, modify == null ? "记录成功" : "修改成功");
                // The fragment closes only after this hint is dismissed, via onDismiss.
                HintPopup.setDimissListener(this);
            } else {
                loadFaile(Tag, result.errorMsg);
            }
        }
    }

    @Override
    public void loadFaile(String Tag, String msg) {
        HintPopup.showHint(tvContent, msg);
    }

    @Override
    public void submit() {
        // Called by the date dialog, which takes this fragment as its listener; the time dialog
        // has its own listener.
        tvDate.setText(dateFormat.format(mSelectDate.getCalendarData().getTime()));
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onDismiss() {
        // Clears the listener so later hints do not call back into this fragment.
        HintPopup.setDimissListener(null);
        if (modify !=null){
            // Hands the edited bean back to EntityFactory before finishing.
            EntityFactory.AddEntity(modify);
        }
        finish();
    }
}
