package com.welreria.blringtonelib.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.lormevo.android.easyui.widget.MyLayout;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.ViewUtil;

/**
 * NestedScrollView whose single child is a vertical container; addItem stacks views in it and
 * onShow / onHide are passed on to the MyView items.
 */
public class MyNestedScrollView extends NestedScrollView {

    private final LinearLayout container;

    public MyNestedScrollView(Context context) {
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

    public void onShow() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View item = container.getChildAt(i);
            if (item instanceof MyView) {
                ((MyView) item).onShow();
            }
        }
    }

    public void onHide() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View item = container.getChildAt(i);
            if (item instanceof MyView) {
                ((MyView) item).onHide();
            }
        }
    }
}
