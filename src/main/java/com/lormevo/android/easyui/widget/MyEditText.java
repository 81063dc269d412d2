package com.lormevo.android.easyui.widget;

import android.content.Context;
import android.widget.EditText;

import com.lormevo.android.util.ViewUtil;

/**
 * EditText with an id and makeLayout, so it can take part in RelativeLayout rules.
 */
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);

        ViewUtil.setViewID(this);
    }

    public MyLayout makeLayout(int w, int h) {
        MyLayout myLayout = new MyLayout(w, h);
        setLayoutParams(myLayout.get());

        return myLayout;
    }
}
