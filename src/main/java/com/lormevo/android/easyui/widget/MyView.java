package com.lormevo.android.easyui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.android.util.ViewUtil;

/**
 * Base of every code-built page and widget: a RelativeLayout with an id, built by initPage from
 * the constructor, with layout and visibility helpers and the page lifecycle hooks.
 */
public abstract class MyView extends RelativeLayout {

    /**
     * initPage runs inside this constructor, before the subclass's field initialisers and
     * constructor body.
     */
    public MyView(Context context) {
        super(context);

        ViewUtil.setViewID(this);
        initPage(context);
    }

    public abstract void initPage(Context context);

    public void onShow() {
    }

    public void onHide() {
    }

    public void onResume() {
    }

    public void onDestroy() {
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
        // INVISIBLE keeps the view's space; gone() releases it.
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
     * Throws ClassCastException when the context is not an Activity.
     */
    public Activity getActivity() {
        return (Activity) getContext();
    }

    /**
     * Thickness of a divider line, in px.
     */
    public int defaultLine() {
        return DisplayUtil.dip(1);
    }

    /**
     * Also fires for ancestor visibility changes; INVISIBLE and GONE both map to onHide.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {

        if (visibility == VISIBLE) {
            onShow();
        } else {
            onHide();
        }
    }
}
