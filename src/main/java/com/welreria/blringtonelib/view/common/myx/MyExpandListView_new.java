/*
 * ListView that owns a MyBaseAdapterNew and forwards item class, data and refresh calls to it, so
 * callers never set an adapter themselves. Like MyExpandListView, it measures to its full content
 * height, consumes move events and reports no vertical scroll. It also adds MyLayout helpers,
 * visibility shortcuts, and onShow and onHide hooks driven by onVisibilityChanged.
 */
package com.welreria.blringtonelib.view.common.myx;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyLayout;
import com.lormevo.android.util.ViewUtil;

public  class MyExpandListView_new extends ListView {

    public boolean isOnMeasure = false;
    int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST);

    public void onShow() {
    }

    public void onHide() {
    }
    /**
     * Created in the constructor; every data call below delegates to it.
     */
    MyBaseAdapterNew adapter;
    public MyExpandListView_new(Context context) {
        super(context);

        ViewUtil.setViewID(this);

        setAdapter(adapter = new MyBaseAdapterNew(context));

    }

    public void setItemViewClass(Class clazz){
        adapter.setItemViewClass(clazz);
    }

    /**
     * Narrows the return type, so callers get the MyBaseAdapterNew without a cast.
     */
    @Override
    public MyBaseAdapterNew getAdapter() {
        return adapter;
    }

    public void addData(Object data) {
        adapter.addData(data);
    }

    public void refresh() {
        adapter.refresh();
    }

    private MyLayout myLayout;

    /**
     * The MyLayout is kept so getMyLayout can return it; getMyLayout returns null until one
     * makeLayout call has run.
     */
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
     * Throws ClassCastException when the view was built with a context that is not an Activity.
     */
    public Activity getActivity() {
        return (Activity) getContext();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {

        // Any other state, INVISIBLE or GONE, counts as hidden; the changed view may be an
        // ancestor, so hiding a parent also calls onHide.
        if (visibility == VISIBLE) {
            onShow();
        } else {
            onHide();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_MOVE){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
