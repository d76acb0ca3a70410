package com.lr.nativeui.util;

import android.content.res.Resources;

public class DPUtil {
    /**
     * dp to px at the display density, rounded. Values below 0 (-1 MATCH_PARENT, -2
     * WRAP_CONTENT) are returned unchanged.
     */
    public static int dp2px(int dp) {
        return dp < 0 ? dp : dp2pxEx(dp);
    }

    /**
     * Converts every value, negative ones included, e.g. a layer inset that is a real offset.
     */
    public static int dp2pxEx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
