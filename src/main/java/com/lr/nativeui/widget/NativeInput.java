/*
 * An EditText in the NativeWidget builder API that can show a clear button as its right compound
 * drawable. clear(true) turns the feature on. A text watcher and a focus listener then call
 * setClearImg, which shows the icon while the field is focused and non-empty and removes it
 * otherwise. onTouchEvent empties the text when an up event lands in the icon's horizontal band.
 * The single clearDrawable instance doubles as the marker for whether the right slot holds the
 * icon, so all three paths compare against it by reference, and every other override passes this
 * view to a WidgetModifiers helper.
 */
package com.lr.nativeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lr.nativeui.R;

@SuppressLint("AppCompatCustomView")
public class NativeInput extends EditText implements NativeWidget {
    /**
     * Loaded once per view in init and put into the right slot as this same instance. setClearImg
     * and onTouchEvent test the slot with != rather than equals, so a copy placed in the slot
     * would not be recognised as the icon.
     */
    private BitmapDrawable clearDrawable;
    /**
     * Defaults to false, so no icon appears until clear(true) is called.
     */
    private boolean showClear;

    public NativeInput(Context context) {
        super(context);
        init(context);
    }

    /**
     * With this constructor the view can be inflated from XML, but init runs after super, so a
     * background set in XML is replaced by native_input.
     */
    public NativeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void init(Context context){
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.native_input);
        // The mipmap is loaded through the theme-less Resources.getDrawable, which is what the
        // UseCompatLoadingForDrawables suppression covers; the cast throws ClassCastException if
        // the resource does not load as a BitmapDrawable.
        clearDrawable = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.clear);

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text changes made while unfocused, such as text("abc") before the user taps the
                // field, leave the slot alone. When the user deletes the last character while
                // focused, setClearImg(true) runs with length 0 and the icon is removed.
                if(isFocused()){
                    setClearImg(true);
                }
            }
        });

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus passes false, which removes the icon; gaining focus shows it at
                // once if the field already holds text and showClear is set.
                setClearImg(hasFocus);
            }
        });
    }
    /**
     * The icon needs all three conditions: showClear, focus and non-empty text. In every other
     * case null is passed to drawableRight, the same slot that a caller's drawableRight() writes
     * to, but only while the slot holds the clear icon, so a caller's own drawable stays.
     */
    private void setClearImg(boolean isFocus){
        Drawable d = null;
        if(showClear&&isFocus&&length()>0){
            // Showing the icon overwrites whatever the right slot held without saving it, so a
            // caller's right drawable is gone once the icon has appeared, and hiding the icon
            // leaves the slot empty.
            d = clearDrawable;
        }else if(getCompoundDrawables()[2] != clearDrawable){
            return;
        }
        // This is the class's own drawableRight override, so the change goes through
        // WidgetModifiers.setRightDrawable just as a caller's call would.
        drawableRight(d);
    }

    /**
     * From here on, apart from clear, hint, inputType and onTouchEvent, each method hands this
     * view to the WidgetModifiers helper of the same role and returns its result.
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

    /**
     * Only stores the flag and does not refresh the slot, so the icon appears at the next text or
     * focus change.
     */
    public NativeInput clear(boolean isClear) {
        this.showClear = isClear;
        return this;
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
        // setClearImg also writes through this method, so when clear(true) is set, a drawable
        // passed here can be replaced by the clear icon at the next focus or text change.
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

    public NativeInput hint(String hint) {
        setHint(hint);
        return this;
    }



    /**
     * Codes 1 to 4 map to plain text, masked password text, phone and number. Any other value
     * falls through the switch and leaves the current input type as it is. Each case replaces the
     * whole input type rather than adding flags to it.
     */
    public NativeInput inputType(int type) {
        switch (type){
            case 1:
                setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 2:
                setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 3:
                setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 4:
                setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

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

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable, in the order left, top, right,
        // bottom. Only the clear icon counts here, not a caller's right drawable.
        Drawable drawable = getCompoundDrawables()[2];
        //如果右边不是清除图标，不再处理
        if (drawable != clearDrawable)
            return super.onTouchEvent(event);
        //如果不是抬起事件，不再处理
        if (event.getAction() != MotionEvent.ACTION_UP)
            return super.onTouchEvent(event);
        // Only the x coordinate is checked, against a band as wide as the icon plus the right
        // padding. For example, with width 600, right padding 20 and a 48-pixel icon, an up event
        // at x 532 or more empties the field, at any height.
        if (event.getX() >= (getWidth() - getPaddingRight() - drawable.getIntrinsicWidth())) {
            // setText fires afterTextChanged. The field is still focused while the icon shows, so
            // setClearImg(true) sees length 0 and removes the icon.
            this.setText("");
        }

        // super still receives the up event, so the normal EditText handling of focus, cursor and
        // clicks runs even after the text was cleared.
        return super.onTouchEvent(event);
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
        return WidgetModifiers.setSize(this, ww, hh);
    }

    @Override
    public View width(int ww) {
        return WidgetModifiers.setWidth(this, ww);
    }

}
