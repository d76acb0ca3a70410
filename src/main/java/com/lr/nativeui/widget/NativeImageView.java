/*
 * Wraps the platform ImageView in the chainable NativeWidget API shared by the other native
 * widgets. The constructor runs init, which gives the view wrap-content LinearLayout params and
 * the FIT_XY scale type before any caller setter can run. Each overridden method passes this view
 * to the WidgetModifiers helper of matching name and returns that helper's result, so the view
 * holds no state of its own. Only image and scale are handled here: they change the content
 * drawable and the scale type directly and return this, typed as NativeImageView.
 */
package com.lr.nativeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lr.nativeui.drawable.DrawableHelper;

/**
 * The class extends the platform ImageView instead of the AppCompat one, which is what the
 * AppCompatCustomView lint check would flag.
 */
@SuppressLint("AppCompatCustomView")
public class NativeImageView extends ImageView implements NativeWidget{
    /**
     * Only a Context constructor is declared, so the view cannot be inflated from XML, which needs
     * a (Context, AttributeSet) constructor.
     */
    public NativeImageView(Context context) {
        super(context);
        init();
    }


    private void init(){
        // Wrap content in both directions means that until a size is set, the view measures to its
        // drawable's intrinsic size, for example 120 by 80 for a 120 by 80 bitmap with no padding.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // FIT_XY stretches the drawable to the full view bounds without keeping its aspect ratio,
        // so a 100 by 50 image in a 200 by 200 view is drawn 200 by 200; scale() can replace it.
        setScaleType(ScaleType.FIT_XY);
    }




    /**
     * From here down to width, every override is a one-line hand-off to WidgetModifiers with this
     * view as the first argument; the helper decides what each one returns, and whether members
     * such as add, child or text do anything on an ImageView.
     */
    @Override
    public View add(View childView) {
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
        // drawable() goes to the helper named setBackground, which is separate from the content
        // drawable set by image(), so both can be set on the same view.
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
        // findView is routed to the helper findByTag, while ui further down is routed to the
        // helper named findView; choose the public method by the helper wanted, not by its name.
        return WidgetModifiers.findByTag(this, id);
    }

    @Override
    public Drawable getDraw() {
        // getDraw goes to the getBackground helper, so it does not return the drawable set by
        // image(); ImageView.getDrawable() gives that one.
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

    /**
     * A null or empty path returns at once and leaves the current image in place. Otherwise
     * DrawableHelper builds a BitmapDrawable from the path, and when it returns null the old image
     * also stays, so a path that cannot be loaded fails silently. The return type is
     * NativeImageView rather than View, so image can be chained straight into scale.
     */
    public NativeImageView image(String path) {
        if(TextUtils.isEmpty(path)){
            return this;
        }
        BitmapDrawable bitmapDrawable = DrawableHelper.getImageDrawable(path);
        if(bitmapDrawable!=null){
            setImageDrawable(bitmapDrawable);
        }

        return this;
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


    /**
     * name must match a ScaleType constant exactly, such as CENTER_CROP. A lowercase or unknown
     * name makes valueOf throw IllegalArgumentException and null throws NullPointerException, and
     * in both cases the scale type stays as it was.
     */
    public NativeImageView scale(String name) {
        setScaleType(ScaleType.valueOf(name));
        return this;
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
        return WidgetModifiers.setSize(this, ww, hh);
    }

    @Override
    public View width(int ww) {
        return WidgetModifiers.setWidth(this, ww);
    }
}
