/*
 * Supplies background resource names, either from the stored skip index through the data table or
 * from a product type string.
 */
package com.velsanor.app.helper;

import android.content.Context;

import com.velsanor.app.config.preferences.UserSettingPreference;

public class SkipHelper {
    public static String getHomeBg(Context context){
        int index = UserSettingPreference.getSkipIndex(context);
        // A negative index returns an empty string rather than a name.
        if(index>=0&&data.length>index+1)
          return  data[index];
        return "";
    }

    /**
     * Null or unrecognised types fall through to skip_bg4.
     */
    public static String getBgByType(String type){
        if("P2P".equals(type))
            return "skip_bg1";
        else if("STOCK".equals(type))
            return "skip_bg3";
        else if("FUND".equals(type))
            return "skip_bg2";
        else if("NATIONAL_DEBT".equals(type))
            return "skip_bg14";

        return "skip_bg4";
    }
    /**
     * A position in this array is the index stored by UserSettingPreference, so reordering entries
     * changes which background a saved index selects.
     */
    static public String data[] = {
            "skip_bg1",
            "skip_bg2",
            "skip_bg3",
            "skip_bg4",
            "skip_bg14",
            "skip_bg6",
            "skip_bg7",
            "skip_bg8",
            "skip_bg9",
            "skip_bg10",
            "skip_bg11",
            "skip_bg12",
            "skip_bg13",
            "skip_bg5",
            "skip_bg15",
            "skip_bg16",
            "skip_bg17",
            "skip_bg18",
            "skip_bg19",
            "custom_bg",
    };
}
