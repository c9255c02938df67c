package com.zennolio.library.base;

import android.app.Application;

public abstract class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Each subclass must supply the HTTP address string returned here: the API's base URL.
     */
    public abstract String getHttpUrl();

}
