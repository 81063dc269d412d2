package com.lormevo.android.easyui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;

import com.lormevo.android.util.ViewUtil;

/**
 * Button with an id, the makeLayout / show / gone helpers of MyView and a rounded, bordered
 * background.
 */
public class MyButton extends Button {

    public MyButton(Context context) {
        super(context);

        ViewUtil.setViewID(this);
    }

    public MyLayout makeLayout(int w, int h) {
        MyLayout myLayout = new MyLayout(w, h);
        setLayoutParams(myLayout.get());

        return myLayout;
    }

    /**
     * Replaces the background with a rounded rectangle: corner radius and border width in px,
     * colours as ARGB.
     */
    public void setRoundDrawableBord(int radius, int borderWidth, int borderColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(borderWidth, borderColor);
        drawable.setColor(fillColor);
        setBackground(drawable);
    }

    /**
     * Same padding in px on all four sides of the text.
     */
    public void setTextMargin(int px) {
        setPadding(px, px, px, px);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void gone() {
        setVisibility(GONE);
    }
}
