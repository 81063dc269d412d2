package com.lormevo.android.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.lormevo.android.MyAndroidLib;

/**
 * View helpers: unique ids, rounded backgrounds, image state lists.
 */
public class ViewUtil {

    /**
     * Gives the view a unique id, so RelativeLayout rules can refer to it.
     */
    public static void setViewID(View view) {
        view.setId(View.generateViewId());
    }

    public static Drawable makeRoundDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Pressed and selected show the first bitmap, every other state the second.
     */
    public static Drawable getImageStateListDrawable(Bitmap pressedOrSelected, Bitmap normal) {
        Drawable down = new BitmapDrawable(MyAndroidLib.context.getResources(), pressedOrSelected);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, down);
        drawable.addState(new int[]{android.R.attr.state_selected}, down);
        drawable.addState(new int[]{}, new BitmapDrawable(MyAndroidLib.context.getResources(), normal));
        return drawable;
    }
}
