package com.lormevo.android.easyui.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lormevo.android.util.ViewUtil;

/**
 * ScrollView whose single child is a vertical container; addItem stacks views in it.
 */
public class MyScrollView extends ScrollView {

    private final LinearLayout container;

    public MyScrollView(Context context) {
        super(context);

        ViewUtil.setViewID(this);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public MyLayout makeLayout(int w, int h) {
        MyLayout myLayout = new MyLayout(w, h);
        setLayoutParams(myLayout.get());

        return myLayout;
    }

    /**
     * Appends below the previous item. An item's RelativeLayout params from makeLayout are
     * converted by the LinearLayout, sizes and margins kept.
     */
    public void addItem(View item) {
        container.addView(item);
    }
}
