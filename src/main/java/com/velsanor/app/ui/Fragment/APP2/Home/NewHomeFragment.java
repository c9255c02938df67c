/*
 * Shows the logged-in user's account books as pager pages, one per book, followed by a trailing
 * add-account page. Pages are first built from the locally cached list and are rebuilt when a
 * getAccBookList response reaches loadSuccess. createByType reuses a page from mPageCache by
 * entity ID. Failing that, it recycles a same-type page from mInvalidPageCache, and otherwise it
 * constructs a new one. Visibility changes and requestRefreshAccounts send list requests and track
 * the user's UUID to detect a user switch. A gesture-password overlay is added on attach unless a
 * confirmation arrived less than ten minutes earlier.
 */
package com.velsanor.app.ui.Fragment.APP2.Home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.View;

import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.HomeAccBookResult;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.MemoryWarningEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.UserLogout;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.GesturePassFragment;
import com.velsanor.app.ui.Fragment.HomePagerFragment;
import com.velsanor.app.ui.HomePage.AddAccountPage;
import com.velsanor.app.ui.HomePage.BankDepositPage;
import com.velsanor.app.ui.HomePage.FundPage;
import com.velsanor.app.ui.HomePage.HomePage;
import com.velsanor.app.ui.HomePage.NationalDebtPage;
import com.velsanor.app.ui.HomePage.P2PPage;
import com.velsanor.app.ui.HomePage.StockPage;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.ReLoginView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NewHomeFragment extends HomePagerFragment implements UserLogout,SwipeRefreshLayout.OnRefreshListener,ReLoginView,NewBaseView{
	/**
	 * Pages keyed by account book entity ID. Key -2 holds the add-account page from getPages,
	 * which loadSuccess and showNoLogin append as the last page.
	 */
	SparseArray<HomePage> mPageCache = new SparseArray<>();
	/**
	 * Pages dropped from the pager, kept so getPageByInvalidCache can reuse one for a new book of
	 * the same type. They stay keyed in mPageCache until reused, and this list is emptied on a
	 * memory warning.
	 */
	ArrayList<HomePage> mInvalidPageCache = new ArrayList<>();
	/**
	 * UUID of the user the list was last requested for. setUserVisibleHint compares it with the
	 * current user to set switchUser.
	 */
	String currUUID;
	/**
	 * Set by getPages when the cached list produced pages, so the next successful list load
	 * selects index 0 once.
	 */
	private boolean toONEPage;
	/**
	 * Passed to notifyDataChange after a successful load, then reset to false.
	 */
	private boolean switchUser;

	@Override
	public View getContentView() {
		return inflateView(R.layout.new_page_layout);
	}
	@Override
	public ArrayList<HomePage> getPages() {
		// Cached account books are appended to the inherited pages list. The returned list holds
		// only the add-account page, which is also registered under key -2.
		if (getUser() != null) {
			List<HomeAccBookResult.AppAccBookListBean> list = UserSettingPreference.getAccountCache(getActivity());
			if (list!=null) {
				createPagesByData(list);
			}
		}
		final ArrayList<HomePage> pages = new ArrayList<>(1);
		final AddAccountPage view = new AddAccountPage(getContext());
		view.setAttent(this);
		view.setArgs("添加新账本", -1, null);
		view.init();
		if (this.pages.size() > 0) {
			toONEPage = true;
		}
		pages.add(view);
		mPageCache.put(-2, view);
		return pages;
	}
	@Override
	protected int getViewPagerID() {
		return R.id.root_home_pager;
	}
	@Override
	protected int getDefaultIndex() {
		return 1;
	}

	@Override
	public void setViewData() {
		super.setViewData();
		User user = getUser();
		if (user != null) {
			// currUUID is updated in the same expression that starts the request.
			getNewApi().getAccBookList(currUUID = user.getUuid(), 1, this);
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// notifyShow is skipped while an add operation is pending. If currUUID is still null,
		// equals returns false and switchUser becomes true.
		if (isVisibleToUser){
			if (!AccountBookHelper.getInstance().addOperator){
				notifyShow();
			}
			User user = EntityFactory.getEntity(User.class);
			if (user != null) {
				final String newUUID = user.getUuid();
				switchUser = !newUUID.equals(currUUID);
				currUUID = newUUID;
				getNewApi().needLogin(user.getUuid(), this);
				// The flag is cleared before requesting, so one set of the flag causes a single
				// list request.
				if (AccountBookHelper.getInstance().needLoadPages){
					AccountBookHelper.getInstance().needLoadPages = false;
					getNewApi().getAccBookList(user.getUuid(), 1, this);
				}
			}
		}
	}
	public void requestRefreshAccounts(){
		// Ignored when the pager is missing or the fragment is no longer valid. Unlike
		// setUserVisibleHint, this path leaves switchUser unchanged.
		if (myVP ==null||invalidSelf()){
			return;
		}
		User user = EntityFactory.getEntity(User.class);
		if (user != null) {
			final String newUUID = user.getUuid();
			currUUID = newUUID;
			AccountBookHelper.getInstance().needLoadPages = false;
			getNewApi().getAccBookList(user.getUuid(), 1, this);
		} else {//无法请求,打开登录页面
			UserHelper.openLogin(((BaseAppCompatActivity) getActivity()));
		}
	}
	@Override
	public void Entey() {
		setUserVisibleHint(true);
	}

	@Override
	public boolean HandlerBackKey() {
		HomePage page = getShowPage();
		return page.handlerBackKey();
	}


	@Override
	public void logout() {
		// Resets the pager to the add page only and removes any gesture overlay. Any exception,
		// such as a missing fragment manager, is swallowed.
		try {
			showNoLogin();
			Fragment fragment=getFragmentManager().findFragmentByTag("GesturePassFragment");
			if (fragment != null) {
				getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
			}
			isFirst = true;
		}catch (Exception ignore){}
	}

	@Override
	public void onRefresh() {
	}



	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		showGesturePassFragment();
	}


	public void showGesturePassFragment() {
		// 0 means no confirmation yet. A positive value is a deadline in elapsedRealtime
		// milliseconds, which counts since boot and ignores wall-clock changes.
		if (reconfirmGesturePassTime == 0||reconfirmGesturePassTime>0&&reconfirmGesturePassTime<SystemClock.elapsedRealtime()){
			//开启手势密码
			User user = EntityFactory.getEntity(User.class);
			if (user != null) {
				String gesturePass = UserSettingPreference.getGesturePass(getActivity(), user.getUuid());
				// The overlay is only needed when a gesture password is stored for this user.
				if (!gesturePass.isEmpty()) {
					Fragment fragment=getFragmentManager().findFragmentByTag("GesturePassFragment");
					// Looking up the tag first keeps a second overlay from being stacked on an
					// existing one.
					if (fragment == null) {
						Bundle bundle = new Bundle();
						GesturePassFragment argFragment = new GesturePassFragment();
						bundle.putString("BGestureCode", gesturePass);
						bundle.putBoolean("BconfirmPass", true);
						argFragment.setArguments(bundle);
						getFragmentManager().beginTransaction().add(R.id.all_screen_fragment_content, argFragment, "GesturePassFragment").commitAllowingStateLoss();
					}
				}
			}
		}
	}
	@Override
	public boolean isBindEventBusHere() {
		return true;
	}
	/**
	 * Deadline set by confirmPass, in elapsedRealtime milliseconds.
	 */
	long reconfirmGesturePassTime;

	//  确认手势密码后,保护时间为10分钟
	@Subscribe
	public void confirmPass(GesturePassFragment.GesturePassResult result){
		// Example: a confirmation at 1,000,000 ms suppresses the overlay until 1,600,000 ms.
		reconfirmGesturePassTime=SystemClock.elapsedRealtime()+10*60*1000;
	}
	@Override
	public void reLogin() {
		UserHelper.exitLogin((MainActivity) getActivity());
	}

	@Override
	public void loadSuccess(String type,String msg) {
		if (myVP ==null||invalidSelf()){
			return;
		}
		// Only list responses are handled. A bizSuccess result empties the pager and rebuilds
		// pages from the filtered list plus the add page.
		if ("getAccBookList".equals(type)){
			final HomeAccBookResult homeAccBookResult = HttpResult.parseObject(msg,HomeAccBookResult.class);
			if (homeAccBookResult != null) {
				if (homeAccBookResult.bizSuccess) {
					myVP.removeAllViews();
					myVP.removeAllViewsInLayout();
					pages.clear();
					List<HomeAccBookResult.AppAccBookListBean> list= AccountBookHelper.filterAccBook(homeAccBookResult.appAccBookList);
					final int listSize = list.size();
					AccountBookHelper.getInstance().mAccBookList = (ArrayList<HomeAccBookResult.AppAccBookListBean>) list;
					createPagesByData(list);
					pages.add(mPageCache.get(-2));
					int size = pages.size();
					// By default the last page, the add page, is selected. Example with 3 books:
					// size is 4, the default index is 3, after an add it is 2 (the newest book),
					// toONEPage gives 0, and a stored current book ID picks its position in the
					// list.
					int index = size-1;
					if (toONEPage){
						toONEPage = false;
						index = 0;
					}else if (AccountBookHelper.getInstance().addOperator) {//从新增过来,直接到达
						AccountBookHelper.getInstance().addOperator = false;
						index = size - 2;
                    }
					else if (AccountBookHelper.getCurrAccBookID() != -1){
						int id = AccountBookHelper.getCurrAccBookID();
						// The stored ID is cleared so the jump to that book happens only once.
						AccountBookHelper.setCurrAccBookID(-1);
						for (int i=0; listSize>i;i++){
							HomeAccBookResult.AppAccBookListBean item = list.get(i);
							if (item.entityID == id) {
								index = i;
								break;
							}
						}
					}


					int cacheSize = mPageCache.size();
					// Every cached page absent from the new pages list is queued for reuse. The
					// indexOf check keeps each page in the queue once.
					for (int i=0;cacheSize>i;i++){
						HomePage page = mPageCache.valueAt(i);
						if (!pages.contains(page)&&mInvalidPageCache.indexOf(page)==-1){
							mInvalidPageCache.add(page);
						}
					}
					notifyDataChange(index,switchUser);
					switchUser = false;
					// The saved list seeds getPages on the next start.
					UserSettingPreference.setAccountCache(getActivity(),list);
				}else{
					loadFaile(homeAccBookResult.errorMsg);
				}
			}
		}
	}

	/**
	 * Appends a page for each book to pages and skips books whose type yields no page. When an add
	 * is pending, the last item's entityID is stored as selectAccountId.
	 */
	void createPagesByData(List<HomeAccBookResult.AppAccBookListBean> list) {
		final int size = list.size();
		final int maxPosition = size-1;
		boolean add = AccountBookHelper.getInstance().addOperator;
		for (int i = 0;size >i;i++){
			HomeAccBookResult.AppAccBookListBean item = list.get(i);
			if (add&&i==maxPosition){
				AccountBookHelper.getInstance().selectAccountId = item.entityID;
			}
			HomePage page = createByType(item);
			if (page != null) {
				pages.add(page);
			}
		}
	}
	public HomePage createByType(HomeAccBookResult.AppAccBookListBean bean){
		// Lookup order is the live cache by ID, then a recycled page of the same type, then a new
		// page.
		HomePage page = mPageCache.get(bean.entityID);
		if (page ==null){
			page = getPageByInvalidCache(bean);
			if (page==null){
				page = createAccountFragmentByType(bean);
			}else{
				// A recycled page's old key is dropped so the page is not cached under two IDs.
				int oldIndex = mPageCache.indexOfValue(page);
				if (oldIndex>=0){
					mPageCache.removeAt(oldIndex);
				}
			}
			if (page!=null){
				mPageCache.put(bean.entityID,page);
			}
		}else{//存在,就更新名字
			page.updateName(bean.accBookName);
		}
		return page;
	}

	/**
	 * Linear scan that returns the first recycled page matching the book's type, re-targeted
	 * through setArgs. Unknown types return null.
	 */
	private HomePage getPageByInvalidCache(HomeAccBookResult.AppAccBookListBean bean) {
		int size = mInvalidPageCache.size();
		for (int i= 0; size>i; i++){
			HomePage page = mInvalidPageCache.get(i);
			if ("P2P".equals(bean.type)) {
				if (page instanceof P2PPage){
					// Returning right after remove(i) keeps the shifted indices from mattering.
					mInvalidPageCache.remove(i);
					page.setArgs(bean.accBookName,bean.entityID,bean.type);
					return page;
				}
			}else if ("STOCK".equals(bean.type)) {
				if (page instanceof StockPage){
					mInvalidPageCache.remove(i);
					page.setArgs(bean.accBookName,bean.entityID,bean.type);
					return page;
				}
			}else if ("FUND".equals(bean.type)){
				if (page instanceof FundPage){
					mInvalidPageCache.remove(i);
					page.setArgs(bean.accBookName,bean.entityID,bean.type);
					return page;
				}
			}else if ("BANK_ACCOUNT".equals(bean.type)){
				if (page instanceof BankDepositPage){
					mInvalidPageCache.remove(i);
					page.setArgs(bean.accBookName,bean.entityID,bean.type);
					return page;
				}
			}else if ("NATIONAL_DEBT".equals(bean.type)){
				if (page instanceof NationalDebtPage){
					mInvalidPageCache.remove(i);
					page.setArgs(bean.accBookName,bean.entityID,bean.type);
					return page;
				}
			}
		}
		return null;
	}

	HomePage createAccountFragmentByType(HomeAccBookResult.AppAccBookListBean bean){
		HomePage view;
		// Unknown types, and any exception from construction or init, yield null, so createByType
		// adds nothing for that book.
		try {
			view = null;
			final Context ctx = getContext();
			if ("P2P".equals(bean.type)){
				view = new P2PPage(ctx);
			}else if ("STOCK".equals(bean.type)) {
					view = new StockPage(ctx);
			} else if ("FUND".equals(bean.type)) {
				view = new FundPage(ctx);
			} else if ("BANK_ACCOUNT".equals(bean.type)) {
				view = new BankDepositPage(ctx);
			} else if ("NATIONAL_DEBT".equals(bean.type)) {
				view = new NationalDebtPage(ctx);
			}

			if (view==null){
				return null;
			}
			view.setArgs(bean.accBookName, bean.entityID, bean.type);
			view.init();
		} catch (Exception e) {
			view = null;
		}
		return view;
	}


	@Override
	public void loadFaile(String type, String msg) {

	}

	@Override
	public void showLoading() {}

	@Override
	public void loadFaile(String msg) {
		if (myVP ==null||invalidSelf()){
			return;
		}
		HintPopup.showHint(myVP,msg);
	}
	public void jumpSharedPie(){
		showPageByIndex(0);
	}
	public void showGuideAnim(){

	}

	@Override
	public boolean isDarkStyle() {
		return false;
	}

	/**
	 * Used on logout. It leaves only the add page and shows it without a user switch.
	 */
	protected void showNoLogin() {
		pages.clear();
		pages.add(mPageCache.get(-2));
		notifyDataChange(0,false);
    }
	@Subscribe
	public void handlerMemoryWarning(MemoryWarningEvent event){
		mInvalidPageCache.clear();
	}
}
