package com.lormevo.android.easyui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.g2d.Graphics;
import com.lormevo.android.util.ViewUtil;

/**
 * Custom-drawn view: subclasses set up in init(), draw in paint(Graphics) on every onDraw and get
 * every touch through onTouch(action, x, y).
 */
public abstract class MyDrawView extends View {

    private boolean inited;

    public MyDrawView(Context context) {
        super(context);

        ViewUtil.setViewID(this);
    }

    /**
     * Runs once, when the view first gets a size: after the subclass's field initialisers, and
     * with getWidth()/getHeight() known.
     */
    protected abstract void init();

    protected abstract void paint(Graphics g);

    /**
     * action is a MotionEvent.ACTION_* value; x and y are in view coordinates.
     */
    protected abstract void onTouch(int action, float x, float y);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!inited) {
            inited = true;
            init();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint(new Graphics(canvas));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        onTouch(event.getActionMasked(), event.getX(), event.getY());
        return true;
    }

    public int width() {
        return getWidth();
    }

    public int height() {
        return getHeight();
    }

    /**
     * Safe from any thread.
     */
    public void repaint() {
        postInvalidate();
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
        // INVISIBLE keeps the view's space.
        setVisibility(INVISIBLE);
    }
}
