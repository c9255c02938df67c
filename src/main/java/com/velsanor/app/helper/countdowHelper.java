/*
 * Runs a one-second tick on the main thread. On each tick it asks the listener whether the
 * countdown has ended; if not, it calls Countdown and schedules the next tick, and once it has, it
 * calls Over. setVerfityListener must be called before the first tick fires.
 */
package com.velsanor.app.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velsanor.app.view.VerfityCodeView;

public class countdowHelper {
    private VerfityCodeView mListener;
    final Handler mHandler;

    public countdowHelper(Context context){
        mHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (!mListener.endCountdow()) {
                    mListener.Countdown();
                    startCountdown();
                } else {
                    mListener.Over();
                }
            }
        };
    }
    public void setVerfityListener(VerfityCodeView view){
        mListener = view;
    }

    public void startCountdown() {
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
