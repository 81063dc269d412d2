/*
 * Collects ARGB color ints shared by the views, with alpha in the top byte.
 */
package com.welreria.blringtonelib.conf;

import android.content.Context;

public class ThemeConf {


    /**
     * Most names repeat the hex digits of their value, alpha first when it is not ff, as in
     * C_4dffffff; C_7E6BFF and C_7F7E8D instead both hold 0xff03dac5.
     */
    public static final int C_0085FF=0xff0085ff;
    public static final int C_7E6BFF=0xff03dac5;
    public static final int C_4dffffff =0x4dffffff;
    public static final int C_80FFFFFF =0x80ffffff;
    public static final int C_0F0F13 = 0xFF0F0F13;
    public static final int C_992D2D37 = 0x992D2D37;
    public static final int C_2D2D37 = 0xFF2D2D37;
    public static final int C_cc2C2B37 = 0xcc2c2B37;
    public static final int C_4d000000 = 0x4d000000;
    public static final int MAIN_BG_COLOR = 0xFF0F0F0F;

    public static final int C_7F7E8D=  0xff03dac5;


    public static final int C_807F7E8D=  0x807f7e8d;
    public static final int C_4D7F7E8D=  0x4d7f7e8d;
    /**
     * 首页歌单 线的颜色
     */
    public static final int SONGHOME_LINECOLOR=0x4d7f7e8d;
    /**
     * 驱动bar 线的颜色
     */
    public static final int driverLineColor =0x557f7e8d;

    public static void init(Context context) {



    }

}
