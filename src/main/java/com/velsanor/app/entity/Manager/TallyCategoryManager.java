/*
 * Keeps per-key lists of tally categories in a sparse array owned by a lazily created singleton. A
 * lookup checks that cache first, then user-setting preferences, and finally builds the default
 * eight-entry list, which is cached and saved. A list found in preferences is returned without
 * being cached, so later lookups for that key read preferences again. Updates replace the cached
 * list and write it through to preferences under the same integer key.
 */
package com.velsanor.app.entity.Manager;

import android.util.SparseArray;

import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.TallyCategory;
import com.velsanor.app.ui.myApplication;

import java.util.ArrayList;
import java.util.List;

public class TallyCategoryManager {

    /**
     * Raw ArrayList values; lookups read them back as TallyCategory lists without a check.
     */
    SparseArray<ArrayList> tallyCategorys = new SparseArray<>();

    private static TallyCategoryManager instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static TallyCategoryManager getInstance() {
        if (instance == null) {
            instance = new TallyCategoryManager();
        }
        return instance;
    }

    public static List<TallyCategory> getTallyCategorysByID(int pos) {
        int index = TallyCategoryManager.getInstance().tallyCategorys.indexOfKey(pos);
        List<TallyCategory> tallyCategorys;
        // indexOfKey returns a negative value when pos has no cached entry.
        if (index < 0) {
            //从首选项加载出来
            tallyCategorys = UserSettingPreference.getTallyCategory(myApplication.Instance, pos);
            // Null means nothing was saved for this key, so the defaults are built, cached and
            // persisted before returning.
            if (tallyCategorys == null) {
                List<TallyCategory> tempTallyCategorys = TallyCategoryManager.getInstance()
                        .getAllCategory();
                // The cast holds because getAllCategory builds an ArrayList.
                TallyCategoryManager.getInstance().tallyCategorys.put(pos, (ArrayList) tempTallyCategorys);
                TallyCategoryManager.getInstance().save(pos, tempTallyCategorys);
                tallyCategorys = tempTallyCategorys;
            }
        } else {
            //直接从本地获取
            tallyCategorys = TallyCategoryManager.getInstance().tallyCategorys.valueAt(index);
        }
        return tallyCategorys;
    }

    //带选一个背景图
    public List<TallyCategory> getAllCategory() {
        String[] bgs = {
                "new_today_icon",
                "refund_calendar_category",
                "new_invest_record_icon",
                "new_wait_refund_detail_icon",
                "new_month_stati",
                "new_bank_history_icon",
                "new_my_platfrom_icon",
                "add_note_cion"
        };

        String[] funs = {
                "今日待收",
                "回款日历",
                "投资记录",
                "待收明细",
                "分析报表",
                "银行流水",
                "我的平台",
                "记事本"
        };

        // Both arrays hold eight entries and entry i pairs funs[i] with bgs[i], so index 0 pairs
        // the first label with new_today_icon.
        int size = bgs.length;
        ArrayList<TallyCategory> all = new ArrayList<TallyCategory>(size);
        for (int i = 0; size > i; i++) {
            all.add(new TallyCategory(funs[i], bgs[i]));
        }
        return all;
    }

    public void save(int pos, List<TallyCategory> list) {
        UserSettingPreference.saveTallyCategory(myApplication.Instance, pos, list);
    }

    public void updateCategorys(int pos, List<TallyCategory> select) {
        // The cast requires select to be an ArrayList; any other List type throws
        // ClassCastException here.
        tallyCategorys.put(pos, (ArrayList) select);
        this.save(pos, select);
    }
}
