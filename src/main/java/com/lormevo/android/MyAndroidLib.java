/*
 * Stores the given Context in a static field, then calls DisplayUtil.init once that field is set.
 */
package com.lormevo.android;

import android.content.Context;

import com.lormevo.android.util.DisplayUtil;

/**
 * Description: 工具类库初始化
 */
public class MyAndroidLib {

    /**
     * Null until init runs; each later call replaces it.
     */
    public static Context context;

    public static void init(Context context) {
        MyAndroidLib.context = context;
        DisplayUtil.init();
    }
}
