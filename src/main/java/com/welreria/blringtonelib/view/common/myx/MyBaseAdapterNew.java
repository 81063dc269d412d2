package com.welreria.blringtonelib.view.common.myx;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lormevo.android.easyui.widget.MyBaseAdapter;

/**
 * The adapter MyExpandListView_new owns: a MyBaseAdapter that also appends single items, remembers
 * its list for the rows and refreshes on the UI thread.
 */
public class MyBaseAdapterNew extends MyBaseAdapter {

    public MyBaseAdapterNew(Context context) {
        super(context);
    }

    /**
     * Does not redraw; call refresh afterwards.
     */
    public void addData(Object data) {
        dataList.add(data);
    }

    /**
     * The list every row receives through setParentView before its position and data.
     */
    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    /**
     * Posts onto the UI thread, so the context must be an Activity or the cast throws.
     */
    public void refresh() {
        ((Activity) context).runOnUiThread(this::notifyDataSetChanged);
    }
}
