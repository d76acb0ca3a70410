/*
 * Wraps GradientDrawable in chainable setters that each apply one property and return this, so a
 * shape can be built in one expression. Corner radii, stroke width and padding are taken in dp and
 * converted with DPUtil.dp2px, while gradient radius, size and dash lengths pass through
 * unconverted. Padding uses the public setter from Android Q on and reflection into framework
 * fields before that.
 */
package com.lr.nativeui.drawable;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.lr.nativeui.util.ColorUtil;
import com.lr.nativeui.util.DPUtil;

import java.lang.reflect.Field;

public class NativeGradientDrawable extends GradientDrawable {
    //color, radius, stroke
    public NativeGradientDrawable color(String color){
        // One parsed color gives a solid fill and two or more give a gradient, whose direction
        // comes from angle and type; an empty array leaves the fill as it was.
        int[] c = ColorUtil.parseColorArr(color);
        if(c.length == 1){
            setColor(c[0]);
        }else if(c.length > 1){
            setColors(c);
        }

        return this;
    }

    public NativeGradientDrawable radius(int radius){
        setCornerRadius(DPUtil.dp2px(radius));
        return this;
    }

    public NativeGradientDrawable radii(int tl, int tr, int br, int bl){
        // setCornerRadii takes an x and a y radius per corner, ordered top-left, top-right,
        // bottom-right, bottom-left, so each corner repeats its value to stay circular.
        float[] radii = new float[]{
                DPUtil.dp2px(tl), DPUtil.dp2px(tl),
                DPUtil.dp2px(tr), DPUtil.dp2px(tr),
                DPUtil.dp2px(br), DPUtil.dp2px(br),
                DPUtil.dp2px(bl), DPUtil.dp2px(bl)
        };
        setCornerRadii(radii);
        return this;
    }

    public NativeGradientDrawable stroke(int width, String color){
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it.
        setStroke(DPUtil.dp2px(width), Color.parseColor(color));
        return this;
    }

    public NativeGradientDrawable stroke(int width, String color, float dashWidth, float dashGap){
        // Only the width is converted from dp; dashWidth and dashGap reach setStroke as pixels.
        setStroke(DPUtil.dp2px(width), Color.parseColor(color), dashWidth, dashGap);
        return this;
    }


    // 渐变类型（如线性、径向）
    //GradientDrawable.LINEAR_GRADIENT
    //GradientDrawable.RADIAL_GRADIENT
    public NativeGradientDrawable type(int type){
        setGradientType(type);
        return this;
    }

    public NativeGradientDrawable angle(int firstColorAngle){
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        // Normalizes to 0..359 so negative angles wrap, e.g. -90 gives ((-90 % 360) + 360) % 360 =
        // 270, which maps to TOP_BOTTOM; a value that is not a multiple of 45 matches no case and
        // keeps LEFT_RIGHT.
        int s = ((firstColorAngle % 360) + 360) % 360;
        switch (s){
            case 0:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 45:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 90:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 135:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 180:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 225:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 270:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 315:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
        }

        setOrientation(orientation);
        return this;
    }


    // 渐变半径
    public NativeGradientDrawable gradientRadius(int gradientRadius){
        setGradientRadius(gradientRadius);
        return this;
    }

    /**
     * The int ratio is widened to float, so only whole-number ratios can be set through this
     * method.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public NativeGradientDrawable innerRadiusRatio(int innerRadiusRatio){
        //用于配置环形（RING）的内半径比率。
        setInnerRadiusRatio(innerRadiusRatio);
        return this;
    }

    //size
    public NativeGradientDrawable size(int width, int height){
        setSize(width, height);
        return this;
    }
    //alpha, tint, padding

    public NativeGradientDrawable alpha(int alpha){
        setAlpha(alpha);
        return this;
    }

    public NativeGradientDrawable tint(String color){
        setTint(Color.parseColor(color));
        return this;
    }

    public NativeGradientDrawable padding(int l, int t, int r, int b){
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            setPadding(DPUtil.dp2px(l), DPUtil.dp2px(t), DPUtil.dp2px(r), DPUtil.dp2px(b));
        }else{
            //旧版本 api 使用反射
            try{
                //mGradientState 参数
                Field f = GradientDrawable.class.getDeclaredField("mGradientState");
                f.setAccessible(true);
                Object g = f.get(this);

                Field field = g.getClass().getDeclaredField("mPadding");
                field.setAccessible(true);
                Rect rc = (Rect)field.get(g);
                if(rc == null){
                    rc = new Rect();
                }
                rc.set(DPUtil.dp2px(l), DPUtil.dp2px(t), DPUtil.dp2px(r), DPUtil.dp2px(b));

                Field field1 = GradientDrawable.class.getDeclaredField("mPadding");
                field1.setAccessible(true);
                field1.set(this, rc);
                invalidateSelf();
            }catch (Exception e){
                Log.e("native", "padding", e);
            }
        }

        return this;
    }

}
