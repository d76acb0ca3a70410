/*
 * Turns an image reference string into a BitmapDrawable, choosing the source by prefix: a file
 * path, a Base64 data URI, or LuaEngine for anything else. Any non-null result is scaled to the
 * system display density.
 */
package com.lr.nativeui.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import com.lr.nativeui.App;
import com.nx.assist.lua.LuaEngine;

public class DrawableHelper {
    public static BitmapDrawable getImageDrawable(String path){
        BitmapDrawable drawable;
        if(path.startsWith("file://")){
            drawable = (BitmapDrawable) BitmapDrawable.createFromPath(path.substring("file://".length()));
        }else if(path.startsWith("data:image/")){
            // Only the text after the first comma is decoded; the media type before it is never
            // checked.
            String codes = path.split(",")[1];
            byte[] imgs = Base64.decode(codes, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgs, 0, imgs.length);
            drawable = new BitmapDrawable(App.getContext().getResources(), bitmap);
        }else{
            drawable = (BitmapDrawable) LuaEngine.getImageDrawable(path);
        }
        if(drawable != null){
            drawable.setTargetDensity(Resources.getSystem().getDisplayMetrics());
        }

        return drawable;
    }
}
