/*
 * Shortens a count into a display label.
 */
package com.welreria.blringtonelib.util;

import com.lormevo.util.StringUtil;

public class TextUtil {
    //向下取近似数，带‘+’
    public static String getNearNum(int num, int cell) {
        String res = StringUtil.EMPTY;
        int times = num / cell;
        int rounded;
        // Below one cell the exact value is kept: with cell 1000, 999 gives "999" and 2500 gives
        // "2000+".
        if (times == 0) {
            res = String.valueOf(num % cell);
        } else {
            rounded = times * cell;
            res = String.valueOf(rounded) + "+";
        }
        return res;
    }

}
