package com.lormevo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * String constants and helpers: split on one char, duration formatting, empty check.
 */
public class StringUtil {
    public static final String EMPTY = "";
    public static final String UTF_8 = "UTF-8";

    /**
     * Splits on every occurrence of separator, e.g. "03:54.859" on ':' gives ["03", "54.859"].
     */
    public static String[] splitString(String text, char separator) {
        return text.split(Pattern.quote(String.valueOf(separator)), -1);
    }

    /**
     * Formats a duration in milliseconds with a date pattern, e.g. 234859 with "mm:ss" gives
     * "03:54". GMT keeps the time zone offset out of the result.
     */
    public static String getFormatDuration(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    public static boolean isNull(String s) {
        return s == null || s.length() == 0;
    }
}
