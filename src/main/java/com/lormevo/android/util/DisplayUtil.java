package com.lormevo.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.lormevo.android.MyAndroidLib;

/**
 * Screen metrics in px: dp sizes (DIP_x, filled by init), screen size, status and navigation bar
 * heights.
 */
public class DisplayUtil {
    public static int DIP_5;
    public static int DIP_10;
    public static int DIP_15;
    public static int DIP_20;
    public static int DIP_25;
    public static int DIP_30;
    public static int DIP_40;
    public static int DIP_50;
    public static int DIP_70;
    public static int DIP_80;
    public static int DIP_90;
    public static int DIP_100;

    private static float density;
    private static int screenWidth;
    private static int screenHeight;

    /**
     * Reads the display metrics of MyAndroidLib.context, which must be set first.
     */
    public static void init() {
        DisplayMetrics dm = MyAndroidLib.context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        DIP_5 = dip(5);
        DIP_10 = dip(10);
        DIP_15 = dip(15);
        DIP_20 = dip(20);
        DIP_25 = dip(25);
        DIP_30 = dip(30);
        DIP_40 = dip(40);
        DIP_50 = dip(50);
        DIP_70 = dip(70);
        DIP_80 = dip(80);
        DIP_90 = dip(90);
        DIP_100 = dip(100);
    }

    /**
     * dp to px, rounded, e.g. 20 dp at density 3 gives 60.
     */
    public static int dip(int dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int screenW() {
        return screenWidth;
    }

    public static int screenW(float rate) {
        return (int) (screenWidth * rate);
    }

    public static int screenH(float rate) {
        return (int) (screenHeight * rate);
    }

    public static int getRateScreenWidth(Context context, float rate) {
        return screenW(rate);
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /**
     * The status bar height, as getStatusBarHeight.
     */
    public static int topH() {
        return getStatusBarHeight(MyAndroidLib.context);
    }

    /**
     * The navigation bar height, or 0 when no navigation bar is shown.
     */
    public static int bottomH() {
        if (!checkNavigationBar(MyAndroidLib.context)) {
            return 0;
        }
        return getSystemDimen(MyAndroidLib.context, "navigation_bar_height");
    }

    /**
     * True when the system is configured to show a navigation bar.
     */
    public static boolean checkNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    private static int getSystemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
