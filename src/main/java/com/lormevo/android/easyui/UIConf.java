package com.lormevo.android.easyui;

import android.view.ViewGroup;

/**
 * Layout size constants, equal to the ones in UI.
 */
public class UIConf {
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
}
