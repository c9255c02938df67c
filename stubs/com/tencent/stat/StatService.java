package com.tencent.stat;

import android.content.Context;

/**
 * Stand-in for Tencent MTA's StatService. Analytics is not rebuilt: nothing is recorded
 * or sent.
 */
public class StatService {

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }
}
