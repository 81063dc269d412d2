/*
 * Application subclass whose initApp override runs three setups with the given context: theme
 * configuration, then user login, then general configuration.
 */
package com.welreria.ringtone;

import android.content.Context;

import com.lormevo.applib.BaseApplication;
import com.welreria.blringtonelib.conf.Conf;
import com.welreria.blringtonelib.conf.ThemeConf;
import com.welreria.blringtonelib.logic.UserLogic;

/**
 * 初始化框架
 */

public class MainApp extends BaseApplication {
    @Override
    public void initApp(Context context) {

        ThemeConf.init(context);
        //初始化登录
        UserLogic.init(context);
        Conf.init(context);


    }
}
