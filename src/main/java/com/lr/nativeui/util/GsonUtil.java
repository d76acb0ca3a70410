/*
 * Shares one Gson instance across static helpers that parse JSON into a class or a generic Type
 * and serialize any object back to JSON text.
 */
package com.lr.nativeui.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {
    private static final Gson gson = new Gson();


    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }


    public static <T> T fromJson(String json, Type typeToken) {
        return gson.fromJson(json, typeToken);
    }


    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
