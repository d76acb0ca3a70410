/*
 * Declares the fluent styling, layout and lookup API that the native widget views implement. Most
 * methods are generic in a return type T extends View, so a call can be chained or assigned to a
 * specific view type without the caller writing a cast. T is inferred at the call site and not
 * checked, so choosing the wrong type fails there with ClassCastException. The methods returning
 * String, Object, Drawable, View, int or void are reads or one-off actions and end a chain.
 */
package com.lr.nativeui.widget;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public interface NativeWidget {
    <T extends View> T ui(String id);

     <T extends View> T width(int width);

     <T extends View> T height(int height);

     <T extends View> T wh(int width, int height);

     <T extends View> T onClick(@Nullable View.OnClickListener listener);

     <T extends View> T color(String color);

    /**
     * Q is API level 29. Lint flags calls to either radius overload from code that may run on
     * older releases unless the call is guarded.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
     <T extends View> T radius(int r);

    @RequiresApi(api = Build.VERSION_CODES.Q)
     <T extends View> T radius(int tl, int tr, int br, int bl);

     <T extends View> T linerColor(String color, int angle, int type);

     <T extends View> T textColor(String color);
     <T extends View> T textColor(int[] state,String color);

     <T extends View> T text(String text);

     /**
      * Read counterpart of text(String). It returns plain text, not a view, so it cannot continue
      * a chain.
      */
     String text();

     <T extends View> T textSize(int sp);

     <T extends View> T margin(int start, int top, int end, int bottom);

     <T extends View> T tag(String tag);

     /**
      * Untyped read of the tag; the caller casts.
      */
     Object tag();

     <T extends View> T findView(String tag);

     <T extends View> T center(boolean center);

     <T extends View> T drawableRight(Drawable right);
     <T extends View> T drawableLeft(Drawable left);
     <T extends View> T drawableBottom(Drawable bottom);
     <T extends View> T drawableTop(Drawable top);
     <T extends View> T drawables(int index,Drawable drawable);
     <T extends View> T drawable(Drawable drawable);

    Drawable getDraw();

     <T extends View> T drawablePadding(int padding);
     <T extends View> T alpha(float alpha);
     <T extends View> T show(int show);
     <T extends View> T bgImg(String img);
     <T extends View> T enabled(boolean enable);
     <T extends View> T show(String func);

    //ViewGroup

    <T extends View> T add(View view);
    /**
     * Not generic, unlike add, so the caller casts the returned child itself.
     */
    View child(int index);
    int childCount();
    <T extends View> T clipChildren(boolean clip);
    <T extends View> T onChecked(@Nullable CompoundButton.OnCheckedChangeListener l);
    <T extends View> T padding(int left,int top,int right,int bottom);
    <T extends View> T clipToPadding(boolean c);

    <T extends View> T textBold(boolean bold);

    <T extends View> T textAlign(int align);

    <T extends View> T gravity(int g);
    <T extends View> T layoutGravity(int g);

    <T extends View> T centerHor(boolean b);
    <T extends View> T alignBottom(boolean b);
    <T extends View> T weight(int weight);
    <T extends View> T alignEnd(boolean b);
    <T extends View> T alignStart(boolean b);
    <T extends View> T centerVer(boolean b);
    <T extends View> T alignTop(boolean b);
    <T extends View> T alignRight(boolean b);
    <T extends View> T alignLeft(boolean b);
    /**
     * The only void method in the interface, so a rule set through it cannot be chained.
     */
    void addRule(int i,boolean b);
}
