/*
 * Collects search filters for refund records and hands them back to whichever screen listens on
 * the default EventBus. The refund type comes from an action sheet, the start and end dates from a
 * shared date dialog, the platform from an event, and the account from a text field. The popup
 * callbacks (submit, clickOtherBtn) write the chosen values into fields and text views. The submit
 * button then packs them into a SearchBankHistoryParam, posts it and closes the fragment.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.Event.SearchBankHistoryParam;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.SelectPlatfromFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;

public class PlatSearchRefundParamsFragment extends SimpleFragment implements PopupListener, ActionSheetPopup.clickItemListener {
    @Override
    public void setViewData() {

    }

    @Override
    public boolean autoFindView() {
        return true;
    }

    /**
     * Every clickable view wired by the view binder ends up here, so the view id alone decides the
     * action.
     */
    @OnClick({R.id.action_bar_back, R.id.submit, R.id.search_start_time
            , R.id.search_end_time, R.id.select_refund_type,R.id.select_platfrom,})
    public void click(View btn) {
        switch (btn.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.submit:
               // Values that were never chosen fall back to their field defaults: empty strings
               // for type and description, and null for mPlat. The dates are whatever text the
               // date views hold.
               SearchBankHistoryParam param =  new SearchBankHistoryParam(mSelectType,mTypeDesrc
               ,tvStartTime.getText().toString(),tvEndTime.getText().toString(),mPlat
               ,tvAccount.getText().toString());
                EventBus.getDefault().post(param);
                finish();
                break;
            case R.id.search_start_time:
            case R.id.search_end_time:
                ViewUtils.hideInputMethod(getActivity());
                // One date dialog is created lazily and shared by both date fields. The flag set
                // just below tells submit() which field should receive the picked date.
                if (mSelectDate == null)
                    mSelectDate = new SelectDateDialog(getActivity(), this);
                mSelectDate.showPopup(btn);
                // This is a reference comparison, so it relies on the binder having stored this
                // exact view in tvStartTime.
                isSelectStartDate = btn == tvStartTime;
                break;
            case R.id.select_platfrom:
                ViewUtils.hideInputMethod(getActivity());
                openFragmentLeft(new SelectPlatfromFragment());
                break;
            case R.id.select_refund_type:
                ViewUtils.hideInputMethod(getActivity());
                // The item list is built only on the first open. The resource arrays chosen then
                // are kept for the rest of the fragment's life.
                if (mPopup == null) {
                    mPopup = new ActionSheetPopup(getActivity());
                    String[] keys;
                    String[] values;
                    // The arrays come in pairs, chosen by comparing the user id with a fixed
                    // threshold. Each key becomes an item's tag, sent as the search type, and each
                    // value becomes its displayed title.
                    if (getUser().getUserID() >= 22457) {
                        keys = getResources().getStringArray(R.array.BankSearchTypeKey);
                        values = getResources().getStringArray(R.array.BankSearchTypeValue);
                    } else {
                        keys = getResources().getStringArray(R.array.OldBankSearchTypeKey);
                        values = getResources().getStringArray(R.array.OldBankSearchTypeValue);
                    }

                    // The loop length comes from keys, so a values array shorter than its keys
                    // array would throw an index error.
                    int length = keys.length;
                    ActionSheetPopup.ActionItem[] actionItems = new ActionSheetPopup.ActionItem[length];
                    ActionSheetPopup.ActionItem actionItem;
                    for (int i = 0; length > i; i++) {
                        actionItem = new ActionSheetPopup.ActionItem(values[i], keys[i]);
                        actionItems[i] = actionItem;
                    }
                    mPopup.HandlerItem(actionItems);
                }
               // Passing this makes clickOtherBtn or clickCancenBtn below receive the user's
               // choice.
               mPopup.ShowPopup(btn,this);
                break;
        }
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Receives any AppPlatForm posted on the event bus, keeps it for the submit event and shows
     * its name.
     */
    @Subscribe
    public void selectPlatfromSuccess(NewSelectPlatfromResult.AppPlatForm plat){
        mPlat=plat;tvSelectPlat.setText(plat.platName);
    }
    @Override
    public boolean isDarkStyle() {
        return false;
    }

    /**
     * Date dialog callback: it formats the dialog's calendar as yyyy-MM-dd and writes it to
     * whichever field last opened the dialog.
     */
    @Override
    public void submit() {
        String dueTime = format.format(mSelectDate.getCalendarData().getTime());
        if (isSelectStartDate) {
            tvStartTime.setText(dueTime);
        } else {
            tvEndTime.setText(dueTime);
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.plat_search_refund_layout, null);
    }

    @Bind(R.id.select_refund_type)
    TextView tvSelectRefundType;
    @Bind(R.id.search_start_time)
    TextView tvStartTime;
    @Bind(R.id.search_end_time)
    TextView tvEndTime;
    @Bind(R.id.select_platfrom)
    TextView tvSelectPlat;
    @Bind(R.id.search_account)
    TextView tvAccount;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    private SelectDateDialog mSelectDate;
    private boolean isSelectStartDate;
    private ActionSheetPopup mPopup;
    /**
     * Empty defaults mean an unchosen type is posted as empty strings rather than null.
     */
    private String mSelectType="";
    private String mTypeDesrc="";
    private NewSelectPlatfromResult.AppPlatForm mPlat;

    public static void jumpSearch(BaseAppCompatActivity activity) {
        PlatSearchRefundParamsFragment param = new PlatSearchRefundParamsFragment();
        ActivityManager.OpenFragmentUp(activity, param);
    }

    /**
     * This is also called from clickOtherBtn, so the sheet closes both after a choice and after a
     * cancel.
     */
    @Override
    public void clickCancenBtn() {
    mPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem actionItem) {
// The title is shown and kept as the description, while the tag becomes the type value that is
// posted.
tvSelectRefundType.setText(actionItem.mTitle);
        mSelectType = actionItem.mTag;
        mTypeDesrc=actionItem.mTitle;
        clickCancenBtn();
    }
}
