package com.lr.nativeui.util;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtil {
    /**
     * A JSON array of colour strings such as ["#FF0000","#0000FF"] gives one int per entry, a bare
     * colour such as #FF0000 a one-element array, null or empty an empty array.
     */
    public static int[] parseColorArr(String colors) {
        if (TextUtils.isEmpty(colors)) {
            return new int[0];
        }
        String[] arr = colors.trim().startsWith("[")
                ? GsonUtil.fromJson(colors, String[].class) : new String[]{colors};
        int[] result = new int[arr.length];
        for (int i = 0; i < arr.length; i++) {
            result[i] = Color.parseColor(arr[i]);
        }
        return result;
    }
}
