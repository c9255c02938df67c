/*
 * Reports custom events to StatService. The two-argument form also reports them to MobclickAgent.
 */
package com.velsanor.app.util;

import android.content.Context;

import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

public class analyzeUtil {

    public static void analyze(Context ctx, String eventID) {
        StatService.trackCustomEvent(ctx, eventID, "");
        // MobclickAgent gets the id zero-padded to three characters, so "7" becomes "007" and "42"
        // becomes "042". StatService has already received the raw id.
        if(eventID.length()==1){
            eventID = "00" + eventID;
        }else if(eventID.length()==2) {
            eventID = "0" + eventID;
        }
        MobclickAgent.onEvent(ctx, eventID);
    }

    public static void analyze(Context ctx, String eventID, String params) {
        StatService.trackCustomEvent(ctx, eventID, params);
    }

}
