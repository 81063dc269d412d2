package com.lormevo.android.easyui;

import android.view.ViewGroup;

/**
 * Layout size constants for makeLayout(w, h) and new MyLayout(w, h).
 */
public class UI {
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int FILL_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
}
