/*
 * Holds the process-wide plugin context, window manager and inflater that other classes read
 * through the getters. init wraps the Lua engine's context in a PluginContext for the given
 * ApkLoader and fetches both services from it. The getters return null until init has run.
 */
package com.lr.nativeui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.nx.assist.lua.ApkLoader;
import com.nx.assist.lua.LuaEngine;

public class App {

    public static final String TAG = "native";

    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static WindowManager windowMgr;
    private static LayoutInflater inflater;

    public static Context getContext() {
        return context;
    }

    public static LayoutInflater getInflater() {
        return inflater;
    }

    public static WindowManager getWindowMgr() {
        return windowMgr;
    }

    public static void init(ApkLoader apkLoader) {
        context = new PluginContext(LuaEngine.getContext(), apkLoader);
        // The window manager is kept from the first init, while context and inflater are replaced
        // on every call.
        if (windowMgr == null) windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
