/*
 * Holds the caller's Context only through a weak reference, so a held callback does not keep that
 * Context reachable, and getContext returns null once it has been collected.
 */
package com.zennolio.library.http;

import android.content.Context;

import java.lang.ref.WeakReference;

public class checkNet {
    protected final WeakReference<Context> mWeak;
    protected checkNet(Context context){
        mWeak = new WeakReference<>(context);
    }

    public boolean checkNetConnection(){
        return true;
    }
    public void noNetOperator(){

    }

    public Context getContext(){
        return mWeak.get();
    }


}
