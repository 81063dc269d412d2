package com.welreria.blringtonelib.widget;

import android.content.Context;
import android.widget.ProgressBar;

import com.lormevo.android.easyui.widget.MyLayout;
import com.lormevo.android.util.ViewUtil;

/**
 * Indeterminate spinner with an id and makeLayout, so it can be placed and used as an anchor.
 */
public class MyProgressBar extends ProgressBar {

    public MyProgressBar(Context context) {
        super(context);

        ViewUtil.setViewID(this);
    }

    public MyLayout makeLayout(int w, int h) {
        MyLayout myLayout = new MyLayout(w, h);
        setLayoutParams(myLayout.get());

        return myLayout;
    }
}
