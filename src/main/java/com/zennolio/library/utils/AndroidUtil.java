/*
 * Gives static access to a Handler on the main looper, for posting immediate or delayed work to
 * the UI thread and cancelling it, plus the application Context saved by Init.
 */
package com.zennolio.library.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：一些Android的处理 eg：
 * <br>主线程调用<br>
 * 全局上下文变量<br>
 * 等操作
 * <br>
 * 注意点：需要在Application中初始化
 */

public class AndroidUtil {
    //全局的handle 对于主线程
    private static final  Handler sHandeler = new Handler(Looper.getMainLooper());

    //ApplicationContext
    private static Context sApplicationContext = null;


    /**
     * @param context Application
     */
    public static void Init(Application context){
        // Init must run before getApplicationContext, which returns null until then.
        sApplicationContext = context.getApplicationContext();
    }

    //对主线程调用操作
    public static void runUIOperator(Runnable runnable){
        sHandeler.post(runnable);
    }
    //对主线程调用获得handler类
    public static final Handler getHandler(){
        return sHandeler;
    }
    //在UI线程执行定时任务
    public static void runDelayOperator(Runnable runnable, int delayMillis){
        // delayMillis is in milliseconds; the runnable runs on the main thread no sooner than
        // that.
        sHandeler.postDelayed(runnable, delayMillis);
    }
    //在UI线程取消定时任务
    public static void cancelTask(Runnable runnable){
        // Removes only pending posts of this same Runnable instance; a run already in progress is
        // not stopped.
        sHandeler.removeCallbacks(runnable);
    }

    public static Context getApplicationContext(){
        return sApplicationContext;
    }

    //清空数据
    public  void CloseData(){
        // Drops pending messages whose what code is 0 from the shared handler.
        sHandeler.removeMessages(0);
        sHandeler.removeCallbacks(null);
    }
}
