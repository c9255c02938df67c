package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng push's PushAgent. Push is not rebuilt: enabling registers nothing
 * and no message ever arrives.
 */
public class PushAgent {

    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void enable() {
    }
}
