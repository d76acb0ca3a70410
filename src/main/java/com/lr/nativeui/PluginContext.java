/*
 * Wraps a host context so that views and classes resolved through it come from the plugin APK.
 * Assets, resources and the class loader come from the ApkLoader. The inflater service is cloned
 * onto this wrapper.
 */
package com.lr.nativeui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.nx.assist.lua.ApkLoader;

public class PluginContext extends ContextWrapper {

    private final ApkLoader apkLoader;

    public PluginContext(Context base, ApkLoader apkLoader) {
        super(base);
        this.apkLoader = apkLoader;
    }

    /**
     * Unwraps every ContextWrapper layer; a context that is not a wrapper is returned unchanged.
     */
    private Context getBaseContextInner(Context context) {
        while (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    @Override
    public AssetManager getAssets() {
        return apkLoader.getAssets();
    }

    @Override
    public Context getBaseContext() {
        return getBaseContextInner(super.getBaseContext());
    }

    @Override
    public ClassLoader getClassLoader() {
        return apkLoader.getPluginLoader();
    }

    @Override
    public Resources getResources() {
        return apkLoader.getResources();
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            // The clone makes inflation use this wrapper's resources and class loader. The base
            // context is fully unwrapped, so LayoutInflater.from does not call back into this
            // method.
            return LayoutInflater.from(getBaseContext()).cloneInContext(this);
        }
        return super.getSystemService(name);
    }

}
