/*
 * Subclasses StateListDrawable without adding members, giving this package its own state-list
 * type.
 */
package com.lr.nativeui.drawable;

import android.graphics.drawable.StateListDrawable;

public class NativeStateListDrawable extends StateListDrawable {
}
