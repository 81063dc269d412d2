package com.lormevo.android.easyui.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.lormevo.android.util.ViewUtil;

/**
 * LinearLayout with an id and makeLayout, for use inside a MyView. Children carrying
 * RelativeLayout params from makeLayout are converted on addView, sizes and margins kept.
 */
public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);

        ViewUtil.setViewID(this);
    }

    public MyLayout makeLayout(int w, int h) {
        MyLayout myLayout = new MyLayout(w, h);
        setLayoutParams(myLayout.get());

        return myLayout;
    }
}
