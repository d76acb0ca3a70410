package com.nx.assist.lua;

import android.app.ActivityThread;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the host app's Lua engine, which is not rebuilt here: the running application's
 * context, the main thread and image files read from disk.
 */
public class LuaEngine {

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }

    public static void runOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The image file at that path, or null when there is none.
     */
    public static Drawable getImageDrawable(String path) {
        return Drawable.createFromPath(path);
    }
}
