/*
 * Converts between millisecond counts and clock-style text. makeDuration peels off hours, minutes
 * and seconds in turn, subtracting each from the remainder, then zero-pads the fields.
 * parseDuration reads either minutes:seconds.fraction text or a plain seconds value back into an
 * int of milliseconds.
 */
package com.welreria.blringtonelib.util;

import com.lormevo.util.MyLog;
import com.lormevo.util.StringUtil;

public class DurationUtil {

    /**
     * Formats milliseconds as [hh:]mm:ss.mmm; the hour field appears only from one hour up.
     * Example: 234859 is 3 min, 54 s, 859 ms, giving "03:54.859".
     */
    public static String makeDuration(long milliSecond) {
        // Example with an hour field: 3723004 leaves 123004 after one hour, 3004 after two minutes
        // and 4 after three seconds, giving "01:02:03.004".
        long hour = 0;
        if (milliSecond >= 1000 * 60 * 60) {
            hour = milliSecond / (1000 * 60 * 60);
        }
        if (hour > 0) {
            milliSecond = milliSecond - (hour * 1000 * 60 * 60);
        }
        int minute = 0;
        if (milliSecond >= 1000 * 60) {
            minute = (int) (milliSecond / (1000 * 60));
        }
        if (minute > 0) {
            milliSecond = milliSecond - (minute * 1000 * 60);
        }
        int second = 0;
        if (milliSecond >= 1000) {
            second = (int) (milliSecond / 1000);
        }
        if (second > 0) {
            milliSecond = milliSecond - (second * 1000);
        }

        StringBuffer sb = new StringBuffer();
        // Only hours under 10 get a leading zero, so 125 hours prints as "125:".
        if (hour > 0) {
            if (hour < 10) {
                sb.append("0");
            }
            sb.append(hour);
            sb.append(":");
        }
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        sb.append(":");
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);
        sb.append(".");
        // The two checks pad the remainder to three digits: 4 becomes "004" and 59 becomes "059".
        if (milliSecond < 100) {
            sb.append("0");
        }
        if (milliSecond < 10) {
            sb.append("0");
        }
        sb.append(milliSecond);
        return sb.toString();
    }

    public static void main(String[] args) {
        MyLog.log(makeDuration(234859));
    }

    public static int parseDuration(String timeStr) {
        int milliSecond = 0;

        if (timeStr.contains(":")) {
            String[] time = StringUtil.splitString(timeStr, ':');

            int minute = Integer.parseInt(time[0]);
            String[] ss = StringUtil.splitString(time[1], '.');

            int second = Integer.parseInt(ss[0]);
            int ms = Integer.parseInt(ss[1]);
            // Fractions longer than three digits lose precision to integer division: ".12345" adds
            // 12345*1000/100000 = 123.
            int digits = ss[1].length();
            // The fraction is scaled by its length: "03:54.859" gives 234859, "00:12.34" gives 12340.
            milliSecond = minute * 60 * 1000 + second * 1000 + ms * 1000 / (int) Math.pow(10, digits);
        } else {
            // Without a colon the text is decimal seconds, e.g. "12.5" gives 12500; the int cast
            // truncates the float product.
            milliSecond = (int) (Float.parseFloat(timeStr) * 1000);
        }
        return milliSecond;
    }
}
