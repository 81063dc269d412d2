package com.lormevo.android.easyui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lormevo.android.util.ViewUtil;

/**
 * ImageView with an id and the makeLayout / show / hide helpers of MyView.
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);

        ViewUtil.setViewID(this);
    }

    public MyLayout makeLayout(int w, int h) {
        MyLayout myLayout = new MyLayout(w, h);
        setLayoutParams(myLayout.get());

        return myLayout;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // INVISIBLE keeps the image's space; isHide() is true right after.
        setVisibility(INVISIBLE);
    }

    public boolean isHide() {
        return getVisibility() == INVISIBLE;
    }
}
