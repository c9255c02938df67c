/*
 * A right-aligned search panel collects a search type, a start and end date, a platform and an
 * account, then hands them to a SearchListener. CreateViewBankHistory must run before ShowView,
 * because it inflates mView and binds every click handler. A date click records in
 * isRequestStartTime which end is being edited and asks the listener for a picker; the answer
 * comes back through selectDate. The first platform click asks the presenter for the list, and
 * loadPlatfromListSuccess then builds the PlatfromControlView. The chosen type comes in through
 * setSearchType as an EventParams event, and the panel is on the EventBus only between ShowView
 * and RemoveView.
 */
package com.velsanor.app.ui.widget.PopupSimpleView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.EventParams;
import com.velsanor.app.entity.Event.UpdateAdapterEvent;
import com.velsanor.app.entity.PlatfromCategory;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.simplePlatfromAdapter;
import com.velsanor.app.ui.Listener.requestHideSelectPlatfrom;
import com.velsanor.app.ui.Listener.responseDateListener;
import com.velsanor.app.view.PlatfromView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Calendar;
import java.util.List;

public class SearchViewCopy extends SimpleView implements View.OnClickListener,PlatfromView,responseDateListener,requestHideSelectPlatfrom,CompoundButton.OnCheckedChangeListener {
    private View mView;
    private TextView vStartTimeText;
    private TextView vEndTimeText;
    private TextView tvType;
    private TextView vSearchPlatfromName;
    private TextView vSearchPlatfromAccound;
    TextView vStatusTableView;
    private View vReceiveTimeTableView;
    private View vCancelView;
    /**
     * Platform picked in the list; it stays null until a row is clicked or after clearing, and it
     * is passed to search as it is.
     */
    private PlatfromCategory.PlatfromEntity mSelectPlatfrom;
    TallyPresenterImpl mPresenter = TallyPresenterImpl.getInstance();
    /**
     * Built lazily by the first loadPlatfromListSuccess, so null here means the platform list has
     * not loaded yet.
     */
    PlatfromControlView mPlatfromView;
    /**
     * Both ends default to the current time and are passed to the listener as the picker's
     * starting value.
     */
    Calendar startTime = Calendar.getInstance();
    Calendar endTime = Calendar.getInstance();
    /**
     * True while the pending date request is for the start field; selectDate reads it to choose
     * which field to fill.
     */
    boolean isRequestStartTime;
    /**
     * Filled by EntityFactory.Inject in the constructor; its uuid keys every platform list
     * request.
     */
    @injectEntity
    User mUser;
    private SearchListener mListener;
    private BankSearchTypeView mTypeView;
    /**
     * Last type event received; its key and value become the search type and value on submit.
     */
    private EventParams mSearchType;

    public SearchViewCopy(Context context, RelativeLayout root) {
        super(context, root);
        EntityFactory.Inject(this);
    }

    public void CreateViewBankHistory() {
        mView = View.inflate(mContext, R.layout.copy_no_receive_search_layout, null);
        // A listener on the panel root makes it clickable, so taps on its background hit onClick,
        // which has no case for it, and do not reach views behind it.
        mView.setOnClickListener(this);
        mView.findViewById(R.id.clear_search_option).setOnClickListener(this);
        vReceiveTimeTableView = mView.findViewById(R.id.receive_time_table);
        vCancelView = mView.findViewById(R.id.search_cancel_table);
        vCancelView.setOnClickListener(this);
        mView.findViewById(R.id.submit_search).setOnClickListener(this);
        vStartTimeText = mView.findViewById(R.id.search_start_time);
        vStartTimeText.setOnClickListener(this);
        vEndTimeText = mView.findViewById(R.id.search_end_time);
        vEndTimeText.setOnClickListener(this);
        tvType = mView.findViewById(R.id.search_type);
        tvType.setOnClickListener(this);
        mView.findViewById(R.id.search_select_platfrom).setOnClickListener(this);
        vSearchPlatfromAccound = mView.findViewById(R.id.search_platfrom_accound);
        vSearchPlatfromName = mView.findViewById(R.id.search_platfrom_name);
        vStatusTableView = mView.findViewById(R.id.status_table);
        vStatusTableView.setText("类型选择");
        ViewUtils.setSameWidth(vReceiveTimeTableView, vCancelView, vStatusTableView);
        // The panel takes 80% of the recorded screen width (1080 px gives 864) and full height,
        // pinned to the right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(0.8f),
                                                                             ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mView.setLayoutParams(params);
    }

    /**
     * Left empty: this panel's views come from CreateViewBankHistory instead.
     */
    @Override
    public void CreateView() {

    }

    @Override
    public void onClick(View v) {
        // Empty strings are what search receives when no type has been chosen.
        String searchType = "";
        String searchValue = "";
        switch (v.getId()) {
            case R.id.clear_search_option:
                // Clearing resets both Calendar fields, the selection, the type and all visible
                // text, so a later submit sends empty strings and a null platform.
                startTime = endTime = null;
                mSelectPlatfrom = null;
                vStartTimeText.setText("");
                vEndTimeText.setText("");
                vSearchPlatfromName.setText("");
                vSearchPlatfromAccound.setText("");
                mSearchType = null;
                tvType.setText("");
                break;
            case R.id.search_cancel_table:
                // mListener must have been set through setSearchListener before any click, since
                // every listener case calls it without a null check.
                mListener.cancelSearch();
                break;
            case R.id.search_type:
                // The type view is created once and reused on later clicks.
                if (mTypeView == null) {
                    mTypeView = new BankSearchTypeView(mContext, mRootView);
                }
                mTypeView.ShowView();
                break;
            case R.id.search_start_time:
                isRequestStartTime = true;
                mListener.requestSelectDate(startTime);
                break;
            case R.id.search_end_time:
                isRequestStartTime = false;
                mListener.requestSelectDate(endTime);
                break;
            case R.id.search_select_platfrom:
                // The first click only starts loading; the panel appears when
                // loadPlatfromListSuccess runs. Later clicks reshow the existing panel without
                // reloading.
                if (mPlatfromView == null) {
                    mPresenter.loadPlatfromList(mUser.getUuid(), this);
                } else {
                    mPlatfromView.ShowView();
                }
                break;
            case R.id.submit_search:
                if (mSearchType != null) {
                    searchType = mSearchType.key;
                    searchValue = mSearchType.value;
                }
                // Dates are sent as the displayed text trimmed by selectDate, not as the Calendar
                // objects, and the account as shown in its field.
                mListener.search(searchType,
                                 searchValue,
                                 vStartTimeText.getText().toString(),
                                 vEndTimeText.getText().toString(),
                                 mSelectPlatfrom,
                                 vSearchPlatfromAccound.getText().toString());
                // After a submit, the listener is also asked to close the panel.
                mListener.cancelSearch();
                break;
        }
    }

    @Override
    public void ShowView() {
        super.ShowView();
        mRootView.setVisibility(View.VISIBLE);
        ViewUtils.safeAddView(mRootView, mView);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void addPlatfromSuccess(UpdateAdapterEvent event) {
        // 7: a platform was added, reload the list
        if (event.mType == UpdateAdapterEvent.addPlatfromType && mPlatfromView != null) {
            // A reloaded list refreshes the platform panel whether or not it is showing; see
            // loadPlatfromListSuccess.
            mPresenter.loadPlatfromList(mUser.getUuid(), this);
        }
    }

    @Subscribe
    public void setSearchType(EventParams event) {
        // The event's value is what the type field shows; the whole event is kept for submit.
        tvType.setText(event.value);
        mSearchType = event;

    }

    public void setSearchListener(SearchListener listener) {
        mListener = listener;
    }

    @Override
    public void RemoveView() {
        super.RemoveView();
        // The platform panel shares mRootView, so it is closed first while it is showing.
        if (mPlatfromView != null && mPlatfromView.isShow()) {
            mPlatfromView.RemoveView();
        }
        mRootView.removeView(mView);
        mRootView.setVisibility(View.GONE);
        // The isRegistered guard lets RemoveView run even when this object is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void loadPlatfromListSuccess(List<PlatfromCategory.PlatfromEntity> list) {
        // The first result creates and shows the panel. Later results refresh it, visible or not.
        if (mPlatfromView == null) {
            // Row clicks in the new panel go to PlatfromListViewListener, which fills the platform
            // name and selection.
            mPlatfromView = new PlatfromControlView(mContext, list, mRootView, new PlatfromListViewListener());
            mPlatfromView.CreateView();
            mPlatfromView.ShowView();
        } else {
            mPlatfromView.setViewData(list);
        }
    }

    @Override
    public void loadPlatfromInvestRecord() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public void selectDate(Calendar time) {
        // The formatted time loses its first two characters; for a formatted value of length 10,
        // the field shows the last 8.
        String text = TimeUtils.formatCalendar(time);
        text = text.substring(2, text.length());
        // The Calendar is stored along with the text, so the next picker for that end opens on the
        // chosen value.
        if (isRequestStartTime) {
            startTime = time;
            vStartTimeText.setText(text);
        } else {
            vEndTimeText.setText(text);
            endTime = time;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public boolean hideSelectPlatfrom() {
        // Returns true only when a visible platform panel was closed, so the caller can tell
        // whether anything was dismissed.
        if (mPlatfromView != null && mPlatfromView.isShow()) {
            mPlatfromView.RemoveView();
            return true;
        }
        return false;
    }

    /**
     * Handles a row click in the platform list: it shows that platform's name, stores it as the
     * selection and closes the list, leaving the account field as it was.
     */
    class PlatfromListViewListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ListView listView = (ListView) parent;
            // The cast requires the list's adapter to be a simplePlatfromAdapter; any other
            // adapter throws ClassCastException here.
            simplePlatfromAdapter adapter = (simplePlatfromAdapter) listView.getAdapter();
            PlatfromCategory.PlatfromEntity entity = adapter.getItem(position);
            vSearchPlatfromName.setText(entity.getPlatName());
            mSelectPlatfrom = entity;
            mPlatfromView.RemoveView();
        }
    }

    /**
     * Callbacks the host implements to supply dates, run the search and close the panel.
     */
    public interface SearchListener {
        void requestSelectDate(Calendar calendar);

        void search(String type, String searchValue, String startTime, String endTime,
                    PlatfromCategory.PlatfromEntity platfrom, String account);

        void cancelSearch();
    }
}
