/*
 * Grid that measures to the full height of its content and leaves scrolling to its parent.
 */
package com.welreria.blringtonelib.view.common.myx;

import android.content.Context;
import android.view.MotionEvent;

import com.lormevo.android.easyui.widget.MyGridView;

public class MyExpandGridView extends MyGridView {

    /**
     * AT_MOST with a very large size lets the grid grow to hold all its rows; the quarter keeps
     * the size inside the bits MeasureSpec reserves for it.
     */
    int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST);

    public MyExpandGridView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_MOVE){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
