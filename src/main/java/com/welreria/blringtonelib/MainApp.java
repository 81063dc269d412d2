/*
 * Application subclass that turns debug logging off and initialises theme, user and configuration
 * state at start-up, in that order. It also holds one static activity reference that other classes
 * read through getActivity.
 */
package com.welreria.blringtonelib;

import android.app.Activity;
import android.content.Context;

import com.lormevo.applib.BaseApplication;
import com.lormevo.util.MyLog;
import com.welreria.blringtonelib.conf.Conf;
import com.welreria.blringtonelib.conf.ThemeConf;
import com.welreria.blringtonelib.logic.UserLogic;

public class MainApp extends BaseApplication {
    /**
     * Null until some caller invokes setActivity.
     */
    private static Activity activity;

    @Override
    public void initApp(Context context) {
        MyLog.DEBUG = false;
        ThemeConf.init(context);
        UserLogic.init(context);
        Conf.init(context);
    }

    public static void setActivity(android.app.Activity activity) {
        MainApp.activity = activity;
    }

    public static android.app.Activity getActivity() {
        return activity;
    }
}
