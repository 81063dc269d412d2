package com.lormevo.android.easyui.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.util.ViewUtil;

/**
 * TextView with an id and the makeLayout / show / hide helpers of MyView.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);

        ViewUtil.setViewID(this);
    }

    public MyLayout makeLayout(int w, int h) {
        MyLayout myLayout = new MyLayout(w, h);
        setLayoutParams(myLayout.get());

        return myLayout;
    }

    public MyLayout makeLayout() {
        return makeLayout(UIConf.WRAP_CONTENT, UIConf.WRAP_CONTENT);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // INVISIBLE keeps the text's space; a hidden row number still holds its slot.
        setVisibility(INVISIBLE);
    }
}
