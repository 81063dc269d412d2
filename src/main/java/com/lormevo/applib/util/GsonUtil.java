/*
 * Converts JSON to objects of a given class and back, using a new default Gson per call; byte
 * arrays are decoded as UTF-8 first.
 */
package com.lormevo.applib.util;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public class GsonUtil {

    public static <T> T toObject(String jsonstr,Class<T> clazz)
    {
        Gson g = new Gson();
        return g.fromJson(jsonstr,clazz);
    }
    public static <T> T toObject(byte[] bs,Class<T> clazz)
    {

        return toObject(new String(bs, StandardCharsets.UTF_8),clazz);
    }
    public static String toString(Object obj)
    {
        Gson g = new Gson();
        return g.toJson(obj);
    }

}
