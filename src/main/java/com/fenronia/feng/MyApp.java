package com.fenronia.feng;

import android.app.Application;
import android.content.Context;

/**
 * Application class. It keeps the application context so code without a Context of its own,
 * such as CommonUtils or the network callbacks, can still reach resources and the caches.
 */
public class MyApp extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so holding it statically leaks
        // nothing.
        mContext = getApplicationContext();
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getmContext() {
        return mContext;
    }
}
