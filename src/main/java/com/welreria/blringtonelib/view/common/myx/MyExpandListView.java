/*
 * List that sizes itself to all its items, swallows move events and reports that it cannot scroll
 * vertically, so it can sit inside a scrolling parent.
 */
package com.welreria.blringtonelib.view.common.myx;

import android.content.Context;
import android.view.MotionEvent;

import com.lormevo.android.easyui.widget.MyListView;

public class MyExpandListView extends MyListView {

    /**
     * True from onMeasure until the next onLayout, so other code can tell a measure pass from a
     * real layout.
     */
    public boolean isOnMeasure = false;
    int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST);

    public MyExpandListView(Context context) {
        super(context);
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
        // Move events are consumed here and never reach the list.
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
