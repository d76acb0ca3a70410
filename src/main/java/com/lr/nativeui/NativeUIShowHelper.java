/*
 * bindShowListener has an empty body, so calling it does nothing.
 */
package com.lr.nativeui;

public final class NativeUIShowHelper {

    public static void bindShowListener(final NativeUI.onShowListener showListener, final NativeUI nativeUI) {
    }
}
