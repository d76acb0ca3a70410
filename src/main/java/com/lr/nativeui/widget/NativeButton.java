/*
 * Button that implements the chainable NativeWidget API by forwarding each overridden method to a
 * static WidgetModifiers helper, with itself as the target. Construction from code or from XML
 * runs init, which gives it WRAP_CONTENT LinearLayout params and the native_button background.
 * NativeCheckBox forwards the same set of methods to the same helpers, so a change to a helper
 * reaches both widgets.
 */
package com.lr.nativeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lr.nativeui.R;

/**
 * Suppresses the lint warning that asks for the AppCompat version of Button, keeping this a plain
 * framework Button subclass.
 */
@SuppressLint("AppCompatCustomView")
public class NativeButton extends Button implements NativeWidget {
    public NativeButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * When inflated from XML, init runs after the attributes are applied, so its background
     * replaces any background set in the layout file.
     */
    public NativeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }



    public void init(Context c){
        // These params hold only until the view is attached: XML inflation replaces them with
        // params built from the layout attributes, and a parent that does not accept
        // LinearLayout.LayoutParams converts them when the view is added.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.native_button);
    }

    /**
     * From here on, behavior lives in the WidgetModifiers helpers: each override passes this view
     * plus its arguments and returns the helper's result, so chaining depends on what that helper
     * returns.
     */
    @Override
    public View ui(String name) {
        return WidgetModifiers.findView(this, name);
    }

    @Override
    public View width(int w) {
        return WidgetModifiers.setWidth(this, w);
    }

    @Override
    public View height(int h) {
        return WidgetModifiers.setHeight(this, h);
    }

    @Override
    public View wh(int w, int h) {
        return WidgetModifiers.setSize(this, w, h);
    }

    @Override
    public View onClick(View.OnClickListener l) {
        return WidgetModifiers.setClickListener(this, l);
    }

    @Override
    public View color(String s) {
        return WidgetModifiers.setBackgroundColor(this, s);
    }

    @Override
    public View radius(int r) {
        return WidgetModifiers.setCornerRadius(this, r);
    }

    @Override
    public View radius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        return WidgetModifiers.setCornerRadii(this, topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public View linerColor(String color, int angle, int type) {
        return WidgetModifiers.setGradient(this, color, angle, type);
    }

    @Override
    public View textColor(String s) {
        return WidgetModifiers.setTextColor(this, s);
    }

    @Override
    public View textColor(int[] states, String s) {
        return WidgetModifiers.setTextColorStates(this, states, s);
    }

    @Override
    public View text(String text) {
        return WidgetModifiers.setText(this, text);
    }

    @Override
    public String text() {
        return WidgetModifiers.getText(this);
    }

    @Override
    public View textSize(int s) {
        return WidgetModifiers.setTextSize(this, s);
    }

    /**
     * Margins go to the helper that works on layout params, while padding below goes to a separate
     * helper; keep the two apart when changing either.
     */
    @Override
    public View margin(int l, int t, int r, int b) {
        return WidgetModifiers.setMargins(this, l, t, r, b);
    }

    @Override
    public View tag(String tag) {
        return WidgetModifiers.setTag(this, tag);
    }

    @Override
    public Object tag() {
        return WidgetModifiers.getTag(this);
    }

    @Override
    public View findView(String id) {
        return WidgetModifiers.findByTag(this, id);
    }

    @Override
    public View center(boolean b) {
        return WidgetModifiers.centerInParent(this, b);
    }

    @Override
    public View drawableRight(Drawable drawable) {
        return WidgetModifiers.setRightDrawable(this, drawable);
    }

    @Override
    public View drawableLeft(Drawable drawable) {
        return WidgetModifiers.setLeftDrawable(this, drawable);
    }

    @Override
    public View drawableBottom(Drawable drawable) {
        return WidgetModifiers.setBottomDrawable(this, drawable);
    }

    @Override
    public View drawableTop(Drawable drawable) {
        return WidgetModifiers.setTopDrawable(this, drawable);
    }

    @Override
    public View drawables(int i, Drawable drawable) {
        return WidgetModifiers.setDrawableAt(this, i, drawable);
    }

    @Override
    public View drawable(Drawable drawable) {
        return WidgetModifiers.setBackground(this, drawable);
    }

    @Override
    public Drawable getDraw() {
        return WidgetModifiers.getBackground(this);
    }

    @Override
    public View drawablePadding(int i) {
        return WidgetModifiers.setCompoundDrawablePadding(this, i);
    }

    @Override
    public View alpha(float i) {
        return WidgetModifiers.setAlpha(this, i);
    }

    /**
     * show is overloaded on int and String and each form forwards to a different helper, so the
     * two may accept different inputs.
     */
    @Override
    public View show(int i) {
        return WidgetModifiers.setVisibility(this, i);
    }

    @Override
    public View bgImg(String bg) {
        return WidgetModifiers.setBackgroundImage(this, bg);
    }

    @Override
    public View enabled(boolean b) {
        return WidgetModifiers.setEnabled(this, b);
    }

    @Override
    public View show(String f) {
        return WidgetModifiers.setVisibilityByName(this, f);
    }

    /**
     * add, child and childCount forward the same way although a Button holds no child views, so
     * their effect here depends entirely on how the helpers treat a non-container view.
     */
    @Override
    public View add(View view) {
        return WidgetModifiers.addView(this, view);
    }

    @Override
    public View child(int i) {
        return WidgetModifiers.getChildAt(this, i);
    }

    @Override
    public int childCount() {
        return WidgetModifiers.getChildCount(this);
    }

    @Override
    public View clipChildren(boolean b) {
        return WidgetModifiers.setClipChildren(this, b);
    }

    @Override
    public View onChecked(CompoundButton.OnCheckedChangeListener l) {
        return WidgetModifiers.setCheckedListener(this, l);
    }

    @Override
    public View padding(int l, int t, int r, int b) {
        return WidgetModifiers.setPadding(this, l, t, r, b);
    }

    @Override
    public View clipToPadding(boolean b) {
        return WidgetModifiers.setClipToPadding(this, b);
    }

    @Override
    public View textBold(boolean b) {
        return WidgetModifiers.setBold(this, b);
    }

    @Override
    public View textAlign(int align) {
        return WidgetModifiers.setTextAlignment(this, align);
    }

    /**
     * gravity and layoutGravity forward to different helpers, setGravity and setLinearGravity, and
     * are not interchangeable.
     */
    @Override
    public View gravity(int g) {
        return WidgetModifiers.setGravity(this, g);
    }

    @Override
    public View centerHor(boolean b) {
        return WidgetModifiers.centerHorizontal(this, b);
    }

    @Override
    public View alignBottom(boolean b) {
        return WidgetModifiers.alignParentBottom(this, b);
    }

    @Override
    public View weight(int weight) {
        return WidgetModifiers.setWeight(this, weight);
    }

    @Override
    public View alignEnd(boolean b) {
        return WidgetModifiers.alignParentEnd(this, b);
    }

    @Override
    public View alignStart(boolean b) {
        return WidgetModifiers.alignParentStart(this, b);
    }

    @Override
    public View centerVer(boolean b) {
        return WidgetModifiers.centerVertical(this, b);
    }

    @Override
    public View alignTop(boolean b) {
        return WidgetModifiers.alignParentTop(this, b);
    }

    @Override
    public View alignRight(boolean b) {
        return WidgetModifiers.alignParentRight(this, b);
    }

    @Override
    public View alignLeft(boolean b) {
        return WidgetModifiers.alignParentLeft(this, b);
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot sit inside a chain.
     */
    @Override
    public void addRule(int i, boolean b) {
        WidgetModifiers.setRule(this, i, b);
    }

    @Override
    public View layoutGravity(int g) {
        return WidgetModifiers.setLinearGravity(this, g);
    }
}
