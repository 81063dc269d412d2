/*
 * TabLayout with the same helper set as the other views here. It stores a MyLayout for its layout
 * parameters, offers visibility shortcuts and queries, and routes visibility changes to the empty
 * onShow and onHide hooks for subclasses.
 */
package com.welreria.blringtonelib.view.common.myx;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyLayout;
import com.lormevo.android.util.ViewUtil;

public class MyTablelayout extends TabLayout {


    public MyTablelayout(Context context) {
        super(context);

        ViewUtil.setViewID(this);
    }

    /**
     * The int goes to TabLayout as its default style attribute, with no attribute set.
     */
    public MyTablelayout(Context context,int id) {
        super(context,null,id);

        ViewUtil.setViewID(this);
    }

    private MyLayout myLayout;

    public MyLayout makeLayout(int w, int h) {

        myLayout = new MyLayout(w, h);
        setLayoutParams(myLayout.get());

        return myLayout;
    }

    public MyLayout getMyLayout() {

        return myLayout;
    }

    public MyLayout makeLayout() {
        myLayout = new MyLayout(UIConf.WRAP_CONTENT, UIConf.WRAP_CONTENT);
        setLayoutParams(myLayout.get());

        return myLayout;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void gone() {
        setVisibility(GONE);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public boolean isHide() {
        return getVisibility() == INVISIBLE;
    }

    public boolean isGone() {
        return getVisibility() == GONE;
    }

    /**
     * Throws ClassCastException if the context is not an Activity.
     */
    public Activity getActivity() {
        return (Activity) getContext();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {

        // INVISIBLE and GONE both count as hidden, and visibility changes of an ancestor arrive
        // here too.
        if (visibility == VISIBLE) {
            onShow();
        } else {
            onHide();
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }
}
