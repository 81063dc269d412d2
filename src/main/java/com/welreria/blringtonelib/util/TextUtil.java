package com.welreria.blringtonelib.util;

import com.lormevo.util.StringUtil;

public class TextUtil {
    //向下取近似数，带‘+’
    public static String getNearNum(int percent, int cell) {
        String res = StringUtil.STRING;
        int a = percent / cell;
        int b;
        if (a == 0) {
            res = String.valueOf(percent % cell);
        } else {
            b = a * cell;
            res = String.valueOf(b) + "+";
        }
        return res;
    }

}
