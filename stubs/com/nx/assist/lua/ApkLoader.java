package com.nx.assist.lua;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Stand-in for the host's loader of the plug-in APK: the plug-in's assets, resources and classes
 * are those of the given context.
 */
public class ApkLoader {

    private final Context context;

    public ApkLoader(Context context) {
        this.context = context;
    }

    public AssetManager getAssets() {
        return context.getAssets();
    }

    public Resources getResources() {
        return context.getResources();
    }

    public ClassLoader getPluginLoader() {
        return context.getClassLoader();
    }
}
