package com.lormevo.android.easyui.widget;

import android.content.Context;
import android.view.View;

/**
 * Row of a MyListView / MyGridView / RecyclerView list: a MyView that the adapter builds by
 * reflection through the public (Context) constructor and binds with setParentView, setPosition,
 * setData and setAdapter.
 */
public abstract class MyBaseAdapterItemView extends MyView {
    private int position;
    private View parentView;
    /**
     * MyBaseAdapter, MyBaseAdapterNew or MyBaseRecycleAdapter, hence Object.
     */
    private Object adapter;

    public MyBaseAdapterItemView(Context context) {
        super(context);
    }

    public abstract void setData(Object data);

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void setAdapter(Object adapter) {
        this.adapter = adapter;
    }
}
