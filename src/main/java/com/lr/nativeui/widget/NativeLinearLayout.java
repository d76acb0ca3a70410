/*
 * A LinearLayout container in the NativeWidget builder API. Both constructors run init, which
 * gives the layout full-width, wrap-content LinearLayout params and the native_linearlayout
 * background. Every override passes this layout to the WidgetModifiers helper of matching name and
 * returns that helper's result. The class holds no fields, so a change to how a setter or finder
 * behaves is made in WidgetModifiers, not here.
 */
package com.lr.nativeui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lr.nativeui.R;

/**
 * Unlike the image and input widgets, this class adds no methods of its own beyond the
 * NativeWidget set.
 */
public class NativeLinearLayout extends LinearLayout implements NativeWidget{
    /**
     * The Context constructor serves layouts built in code; both constructors end in the same
     * init, so the defaults match whichever one is used.
     */
    public NativeLinearLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * init runs after super, so a background given in XML attributes is replaced by
     * native_linearlayout.
     */
    public NativeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        // MATCH_PARENT width makes the layout fill its parent's width, where the image and input
        // widgets wrap their content. No orientation is set in init, so LinearLayout's default,
        // horizontal, applies.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // native_linearlayout is applied as a resource; color, linerColor, drawable and bgImg
        // later go through their own helpers and may replace it.
        setBackgroundResource(R.drawable.native_linearlayout);
    }

    @Override
    public View add(View childView) {
        // Of the three widgets, this is the only ViewGroup, so add can place a real child;
        // children line up horizontally unless the orientation is changed.
        return WidgetModifiers.addView(this, childView);
    }

    @Override
    public void addRule(int r, boolean isEnable) {
        WidgetModifiers.setRule(this, r, isEnable);
    }

    @Override
    public View alignBottom(boolean isEnableBottom) {
        return WidgetModifiers.alignParentBottom(this, isEnableBottom);
    }

    @Override
    public View alignEnd(boolean isEnableEnd) {
        return WidgetModifiers.alignParentEnd(this, isEnableEnd);
    }

    @Override
    public View alignLeft(boolean isEnableLeft) {
        return WidgetModifiers.alignParentLeft(this, isEnableLeft);
    }

    @Override
    public View alignRight(boolean isEnableRight) {
        return WidgetModifiers.alignParentRight(this, isEnableRight);
    }

    @Override
    public View alignStart(boolean isEnableStart) {
        return WidgetModifiers.alignParentStart(this, isEnableStart);
    }

    @Override
    public View alignTop(boolean isEnableTop) {
        return WidgetModifiers.alignParentTop(this, isEnableTop);
    }

    @Override
    public View alpha(float alpha) {
        return WidgetModifiers.setAlpha(this, alpha);
    }

    @Override
    public View bgImg(String p) {
        return WidgetModifiers.setBackgroundImage(this, p);
    }

    @Override
    public View center(boolean isEnable) {
        return WidgetModifiers.centerInParent(this, isEnable);
    }

    @Override
    public View centerHor(boolean isEnableHorizontal) {
        return WidgetModifiers.centerHorizontal(this, isEnableHorizontal);
    }

    @Override
    public View centerVer(boolean isEnableVertical) {
        return WidgetModifiers.centerVertical(this, isEnableVertical);
    }

    @Override
    public View child(int index) {
        return WidgetModifiers.getChildAt(this, index);
    }

    @Override
    public int childCount() {
        return WidgetModifiers.getChildCount(this);
    }

    @Override
    public View clipChildren(boolean clip) {
        return WidgetModifiers.setClipChildren(this, clip);
    }

    @Override
    public View clipToPadding(boolean clip) {
        return WidgetModifiers.setClipToPadding(this, clip);
    }

    @Override
    public View color(String c) {
        return WidgetModifiers.setBackgroundColor(this, c);
    }

    @Override
    public View drawable(Drawable d) {
        return WidgetModifiers.setBackground(this, d);
    }

    @Override
    public View drawableBottom(Drawable d) {
        return WidgetModifiers.setBottomDrawable(this, d);
    }

    @Override
    public View drawableLeft(Drawable d) {
        return WidgetModifiers.setLeftDrawable(this, d);
    }

    @Override
    public View drawablePadding(int p) {
        return WidgetModifiers.setCompoundDrawablePadding(this, p);
    }

    @Override
    public View drawableRight(Drawable d) {
        return WidgetModifiers.setRightDrawable(this, d);
    }

    @Override
    public View drawableTop(Drawable d) {
        return WidgetModifiers.setTopDrawable(this, d);
    }

    @Override
    public View drawables(int index, Drawable d) {
        return WidgetModifiers.setDrawableAt(this, index, d);
    }

    @Override
    public View enabled(boolean enabled) {
        return WidgetModifiers.setEnabled(this, enabled);
    }

    @Override
    public View findView(String id) {
        // As in the other widgets, findView goes to the findByTag helper while ui goes to the
        // helper named findView.
        return WidgetModifiers.findByTag(this, id);
    }

    @Override
    public Drawable getDraw() {
        return WidgetModifiers.getBackground(this);
    }

    @Override
    public View gravity(int g) {
        return WidgetModifiers.setGravity(this, g);
    }

    @Override
    public View height(int h) {
        return WidgetModifiers.setHeight(this, h);
    }


    @Override
    public View layoutGravity(int g) {
        return WidgetModifiers.setLinearGravity(this, g);
    }

    @Override
    public View linerColor(String color, int angle, int type) {
        return WidgetModifiers.setGradient(this, color, angle, type);
    }

    @Override
    public View margin(int l, int t, int r, int b) {
        return WidgetModifiers.setMargins(this, l, t, r, b);
    }

    @Override
    public View onChecked(CompoundButton.OnCheckedChangeListener checkedListener) {
        return WidgetModifiers.setCheckedListener(this, checkedListener);
    }

    @Override
    public View onClick(View.OnClickListener clickListener) {
        return WidgetModifiers.setClickListener(this, clickListener);
    }

    @Override
    public View padding(int l, int t, int r, int b) {
        return WidgetModifiers.setPadding(this, l, t, r, b);
    }

    @Override
    public View radius(int radius) {
        return WidgetModifiers.setCornerRadius(this, radius);
    }

    @Override
    public View radius(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        return WidgetModifiers.setCornerRadii(this, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    @Override
    public View show(int v) {
        return WidgetModifiers.setVisibility(this, v);
    }

    @Override
    public View show(String v) {
        return WidgetModifiers.setVisibilityByName(this, v);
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
    public View text(String text) {
        return WidgetModifiers.setText(this, text);
    }

    @Override
    public String text() {
        return WidgetModifiers.getText(this);
    }

    @Override
    public View textAlign(int textAlign) {
        return WidgetModifiers.setTextAlignment(this, textAlign);
    }

    @Override
    public View textBold(boolean bold) {
        return WidgetModifiers.setBold(this, bold);
    }

    @Override
    public View textColor(String gradientColor) {
        return WidgetModifiers.setTextColor(this, gradientColor);
    }

    @Override
    public View textColor(int[] states, String colors) {
        return WidgetModifiers.setTextColorStates(this, states, colors);
    }

    @Override
    public View textSize(int textSize) {
        return WidgetModifiers.setTextSize(this, textSize);
    }

    @Override
    public View ui(String id) {
        return WidgetModifiers.findView(this, id);
    }

    @Override
    public View weight(int weight) {
        return WidgetModifiers.setWeight(this, weight);
    }

    @Override
    public View wh(int ww, int hh) {
        // wh sets both sizes through one setSize call rather than calling width and height in
        // turn.
        return WidgetModifiers.setSize(this, ww, hh);
    }

    @Override
    public View width(int ww) {
        return WidgetModifiers.setWidth(this, ww);
    }
}
