/*
 * Wraps LayerDrawable in chainable setters that address one layer by index or the whole stack and
 * return this. Insets are converted with DPUtil.dp2pxEx and padding with DPUtil.dp2px. Layer
 * gravity and padding call the public setters from Android M onward and write the private layer
 * state by reflection on older releases, logging and skipping any failure.
 */
package com.lr.nativeui.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lr.nativeui.util.DPUtil;

import java.lang.reflect.Field;

public class NativeLayerDrawable extends LayerDrawable {
    public NativeLayerDrawable(@NonNull Drawable[] layers) {
        super(layers);
    }


    public NativeLayerDrawable insets(int i, int l, int t, int r, int b){
        // The first argument picks the layer by its index in the array given to the constructor;
        // the rest are left, top, right and bottom insets.
        setLayerInset(i, DPUtil.dp2pxEx(l), DPUtil.dp2pxEx(t), DPUtil.dp2pxEx(r), DPUtil.dp2pxEx(b));
        return this;
    }

    public NativeLayerDrawable layerGravity(int i, int gravity){
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
            setLayerGravity(i, gravity);
        }else{
            //旧版本 api 使用反射
            try{
                // Before M, follows mLayerState to its mChildren array and writes mGravity on the
                // child at index i; an index outside the array throws inside the try and is only
                // logged.
                Field f = LayerDrawable.class.getDeclaredField("mLayerState");
                f.setAccessible(true);
                Object g = f.get(this);

                Field f1 = g.getClass().getDeclaredField("mChildren");
                f1.setAccessible(true);
                Object gg = ((Object[]) f1.get(g))[i];

                Field f2 = gg.getClass().getDeclaredField("mGravity");
                f2.setAccessible(true);
                f2.set(gg, gravity);
            }catch (Exception e){
                Log.i("native", "layerGravity", e);
            }
        }
        return this;
    }

    public NativeLayerDrawable padding( int l, int t, int r, int b){
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
            setPadding(DPUtil.dp2px(l), DPUtil.dp2px(t), DPUtil.dp2px(r), DPUtil.dp2px(b));
        }else{
            //旧版本 api 使用反射
            try{
                Field f = LayerDrawable.class.getDeclaredField("mLayerState");
                f.setAccessible(true);
                Object g = f.get(this);

                //padding
                Field field = g.getClass().getDeclaredField("mPaddingLeft");
                field.setAccessible(true);
                field.set(g, DPUtil.dp2px(l));
                Field field1 = g.getClass().getDeclaredField("mPaddingTop");
                field1.setAccessible(true);
                field1.set(g, DPUtil.dp2px(t));
                Field field2 = g.getClass().getDeclaredField("mPaddingRight");
                field2.setAccessible(true);
                field2.set(g, DPUtil.dp2px(r));
                Field field3 = g.getClass().getDeclaredField("mPaddingBottom");
                field3.setAccessible(true);
                field3.set(g, DPUtil.dp2px(b));

                // Start and end are set to -1 so that only the left and right values just written
                // apply.
                Field field4 = g.getClass().getDeclaredField("mPaddingStart");
                field4.setAccessible(true);
                field4.set(g, -1);
                Field field5 = g.getClass().getDeclaredField("mPaddingEnd");
                field5.setAccessible(true);
                field5.set(g, -1);
            }catch (Exception e){
                Log.i("native", "layerGravity", e);
            }
        }
        return this;
    }
}
