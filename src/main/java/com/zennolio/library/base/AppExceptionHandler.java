/*
 * Replaces the process-wide default uncaught-exception handler as soon as an instance is built,
 * keeping the previous handler. On a crash it schedules the subclass's restart activity through
 * AlarmManager about 100 ms ahead, with the extra "NoVerfityUpdate" set to true, then passes the
 * crash to the previous handler and finally calls the subclass's closeApp.
 */
package com.zennolio.library.base;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 自定义异常处理
 */
public abstract class AppExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
     Application mApplication;

    public AppExceptionHandler(Application app) {
        mApplication = app;
        // The earlier handler is captured before this one replaces it, so it can still be chained.
        // Building a second instance would chain it to the first.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //在此处重启app
        Intent restartIntent = new Intent(mApplication.getApplicationContext(), getReStartActvityClass());
        restartIntent.putExtra("NoVerfityUpdate", true);
        restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ONE_SHOT lets this pending intent fire only once, and FLAG_ACTIVITY_NEW_TASK is set
        // because it starts from outside any activity.
        PendingIntent intent = PendingIntent.getActivity(mApplication.getApplicationContext(), 0, restartIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) mApplication.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, intent);
        if (defaultExceptionHandler != null) {
            // Exceptions thrown by the chained handler are printed and dropped, so closeApp is
            // still reached.
            try {
                defaultExceptionHandler.uncaughtException(t, e);
            } catch (Exception ig) {
                ig.printStackTrace();
            }
        }
        closeApp();
    }


    protected abstract void closeApp();

    protected abstract Class<? extends BaseAppCompatActivity> getReStartActvityClass();

}
