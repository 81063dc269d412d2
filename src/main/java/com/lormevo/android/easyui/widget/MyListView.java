/*
 * Row views are created by the adapter from the class given to setItemViewClass, so set it before
 * the list lays out. Edit items through getAdapter() and then call refresh(), or the list keeps
 * its old rows.
 */
package com.lormevo.android.easyui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.lormevo.android.util.ViewUtil;

/**
 * A ListView with its own MyBaseAdapter, created in the constructor, and the makeLayout / show /
 * gone helpers of MyView.
 */
public class MyListView extends ListView {

    MyBaseAdapter adapter;

    public MyListView(Context context) {
        super(context);

        ViewUtil.setViewID(this);

        setAdapter(adapter = new MyBaseAdapter(context));
    }

    public void setItemViewClass(Class clazz) {
        adapter.setItemViewClass(clazz);
    }

    /**
     * Returns the concrete adapter so its data methods are reachable directly.
     */
    @Override
    public MyBaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Tells the ListView to rebind every visible row from the adapter's current data.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public MyLayout makeLayout(int w, int h) {
        MyLayout myLayout = new MyLayout(w, h);
        setLayoutParams(myLayout.get());

        return myLayout;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void gone() {
        setVisibility(GONE);
    }
}
