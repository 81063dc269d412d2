package com.lormevo.applib;

import android.app.Application;
import android.content.Context;

import com.lormevo.android.MyAndroidLib;
import com.lormevo.applib.google.AdmobAd;
import com.lormevo.applib.google.Firebase;

/**
 * Application base: keeps the app context, initialises the toolkit, ads and Firebase, then the
 * app itself through initApp.
 */
public abstract class BaseApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // The toolkit first: DisplayUtil's sizes are read by every view.
        MyAndroidLib.init(this);
        AdmobAd.init(this);
        Firebase.init(this);
        initApp(this);
    }

    public abstract void initApp(Context context);
}
