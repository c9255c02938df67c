/*
 * Holds app-wide account book state in a singleton created on first use: the current and selected
 * book ids, a cached book list, and a cover list loaded from UserSettingPreference when the
 * instance is built. Static methods read and change covers by book id and save the whole list
 * after each change. Per-book flags (P2P pass mode, current pass mode, calendar visibility) are
 * read and written straight through UserSettingPreference by book id, not cached here.
 * filterAccBook keeps only books of five listed types.
 */
package com.velsanor.app.helper;

import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.AccountCoverBean;
import com.velsanor.app.entity.HomeAccBookResult;
import com.velsanor.app.ui.myApplication;

import java.util.ArrayList;
import java.util.List;

public class AccountBookHelper {
    /**
     * Stays -1 until a book is selected; addTallySuccess treats 0 as a special selection.
     */
    public int selectAccountId = -1;
    private static AccountBookHelper mInstance;
    public boolean addOperator;
    int mCurrAccBookID;
    /**
     * Loaded through myApplication.Instance when the singleton is first created, so the
     * application instance must exist before the first getInstance call.
     */
    ArrayList<AccountCoverBean> mAccountBgs = UserSettingPreference.getAccountCovers(myApplication.Instance);
    public ArrayList<HomeAccBookResult.AppAccBookListBean> mAccBookList;
    public boolean needLoadPages;

    private AccountBookHelper() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static AccountBookHelper getInstance() {
        if (mInstance == null) mInstance = new AccountBookHelper();
        return mInstance;
    }

    /**
     * With selected id 0, only addOperator is set and the current book is unchanged; any other
     * selection, including -1, becomes the current book id. Example: selectAccountId 5 makes
     * getCurrAccBookID return 5.
     */
    public static void addTallySuccess() {
        if (AccountBookHelper.getInstance().selectAccountId == 0) {
            getInstance().addOperator = true;
        } else {
            getInstance().mCurrAccBookID = getInstance().selectAccountId;
        }
    }

    public static void setCurrAccBookID(int id) {
        getInstance().mCurrAccBookID = id;
    }

    public static int getCurrAccBookID() {
        return getInstance().mCurrAccBookID;
    }

    /**
     * Linear scan for the first cover whose id matches; returns null when none does.
     */
    public static String getAccountBgByID(int id) {
        String bg = null;

        ArrayList<AccountCoverBean> list = getInstance().mAccountBgs;
        int length = list.size();
        for (int i = 0; length > i; i++) {
            AccountCoverBean item = list.get(i);
            if (item.id == id) {
                bg = item.bg;
                break;
            }
        }
        return bg;
    }

    /**
     * Updates the first matching cover in place, or appends a new cover for an unknown id; either
     * way the whole list is then saved. Example: setting id 3 when only ids 1 and 2 exist appends
     * a third entry.
     */
    public static void setAccountBgByID(int id, String bg) {
        ArrayList<AccountCoverBean> list = getInstance().mAccountBgs;
        boolean hasAccount = false;
        int length = list.size();
        for (int i = 0; length > i; i++) {
            AccountCoverBean item = list.get(i);
            if (item.id == id) {
                hasAccount = true;
                item.bg = bg;
                break;
            }
        }
        if (hasAccount) {
            UserSettingPreference.saveAccountCover(myApplication.Instance, list);
        } else {
            AccountCoverBean account = new AccountCoverBean();
            account.id = id;
            account.bg = bg;
            list.add(account);

            UserSettingPreference.saveAccountCover(myApplication.Instance, list);
        }
    }

    public boolean p2pPassMode(int mAccID) {
        return UserSettingPreference.getP2PPassMode(myApplication.Instance, mAccID);
    }

    public void setP2pPassMode(int mAccID, boolean b) {
        UserSettingPreference.setP2PPassMode(myApplication.Instance, mAccID, b);
    }

    public boolean p2pCurrPassMode(int mAccID) {
        return UserSettingPreference.getP2PCurrPassMode(myApplication.Instance, mAccID);
    }

    public void setP2pCurrPassMode(int mAccID, boolean b) {
        UserSettingPreference.setP2PCurrPassMode(myApplication.Instance, mAccID, b);
    }

    public boolean showCalendar(int mAccID) {
        return UserSettingPreference.showCalendar(myApplication.Instance, mAccID);
    }

    public void setShowCalendar(int mAccID, boolean b) {
        UserSettingPreference.setShowCalendar(myApplication.Instance, mAccID, b);
    }

    /**
     * Builds a new list of books whose type exactly matches one of five case-sensitive strings;
     * books with other or null types are dropped, and data must be non-null.
     */
    public static List<HomeAccBookResult.AppAccBookListBean> filterAccBook(List<HomeAccBookResult.AppAccBookListBean> data) {
        final List<HomeAccBookResult.AppAccBookListBean> filtered = new ArrayList<>();
        final int length = data.size();
        for (int i = 0; length > i; i++) {
            HomeAccBookResult.AppAccBookListBean bean = data.get(i);
            if ("P2P".equals(bean.type) ||
                    "STOCK".equals(bean.type) ||
                    "FUND".equals(bean.type) || "BANK_ACCOUNT".equals(bean.type) || "NATIONAL_DEBT".equals(bean.type)
                    )
                filtered.add(bean);
        }
        return filtered;
    }

}
