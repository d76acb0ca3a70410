/*
 * Reads a named field reflectively, searching the object's own class first and then only its
 * direct superclass; it returns null when neither declares the field, which cannot be told apart
 * from a field whose value is null.
 */
package com.lr.nativeui.util;

import java.lang.reflect.Field;

public class ReflectUtil {
    public static Object getField(Object o, String name){
        try {
            Field f0 = o.getClass().getDeclaredField(name);
            f0.setAccessible(true);
            return f0.get(o);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // fall back to the superclass
        }

        try {
            Field f0 = o.getClass().getSuperclass().getDeclaredField(name);
            f0.setAccessible(true);
            return f0.get(o);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // not found
        }

        return null;
    }
}
