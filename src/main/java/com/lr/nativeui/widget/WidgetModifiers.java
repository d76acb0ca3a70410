package com.lr.nativeui.widget;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.lr.nativeui.drawable.DrawableHelper;
import com.lr.nativeui.util.ColorUtil;
import com.lr.nativeui.util.DPUtil;
import com.lr.nativeui.util.LPHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Static bodies for NativeWidget operations. Every method casts $this to View, so a NativeWidget
 * that is not a View throws ClassCastException. Most methods return the view for chaining. Sizes,
 * margins and padding are given in dp and converted to px.
 */
public final class WidgetModifiers {

    /**
     * 根据tag获取View
     */
    public static View findByTag(NativeWidget $this, String id) {
        // Checks the view itself and then its descendants; returns null when no view has an equal
        // tag.
        return ((View) $this).findViewWithTag(id);
    }

    public static View findView(NativeWidget $this, String id) {
        return $this.findView(id);
    }

    public static Drawable getBackground2(NativeWidget $this) {
        return ((View) $this).getBackground();
    }

    public static View setGravity(NativeWidget $this, int gravity) {
        try {
            // Looked up by reflection so any widget with a public setGravity(int), declared or
            // inherited, can use it. Widgets without one are left unchanged without an error.
            Method method = $this.getClass().getMethod("setGravity", int.class);
            method.invoke($this, gravity);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        return (View) $this;
    }

    public static View setSize(NativeWidget $this, int widthDp, int heightDp) {
        View v = (View) $this;
        // Precondition: the view already has layout params. A view without them throws
        // NullPointerException here.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = DPUtil.dp2px(widthDp);
        lp.height = DPUtil.dp2px(heightDp);
        v.setLayoutParams(lp);
        return v;
    }

    public static View setWeight(NativeWidget $this, int weight) {
        View v = (View) $this;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // Weight only means something under a LinearLayout. Under any other parent the call does
        // nothing.
        if (lp instanceof LinearLayout.LayoutParams){
            ((LinearLayout.LayoutParams)lp).weight = weight;
            v.setLayoutParams(lp);
        }
        return v;
    }

    public static View setWidth(NativeWidget $this, int widthDp) {
        View v = (View) $this;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = DPUtil.dp2px(widthDp);
        v.setLayoutParams(lp);
        return v;
    }

    public static View setHeightDp(NativeWidget $this, int heightDp) {
        View v = (View) $this;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = DPUtil.dp2px(heightDp);
        v.setLayoutParams(lp);
        return v;
    }

    public static View setLinearGravity(NativeWidget $this, int gravity) {
        View v = (View) $this;
        // Throws ClassCastException unless the view's params are LinearLayout params.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
        lp.gravity = gravity;
        v.setLayoutParams(lp);
        return v;
    }

    public static View setGradient(NativeWidget $this, String colorsJson, int angle, int gradientType) {
        View v = (View) $this;
        Drawable background = v.getBackground();
        // Only a GradientDrawable background is changed. Any other background, or none, is left as
        // it is.
        if (background instanceof GradientDrawable) {
            // mutate() keeps the change from spreading to other views that share the same drawable
            // state.
            GradientDrawable drawable = (GradientDrawable) background.mutate();
            // 渐变颜色
            drawable.setColors(ColorUtil.parseColorArr(colorsJson));
            // 渐变角度
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            // Normalizes into 0..359. For example, -90 gives ((-90 % 360) + 360) % 360 = 270,
            // which maps to TOP_BOTTOM, and 450 gives 90. Angles that are not a multiple of 45,
            // and 0, keep LEFT_RIGHT.
            angle = ((angle % 360) + 360 ) % 360;
            switch (angle) {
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
            drawable.setOrientation(orientation);
            // 渐变类型
            int type;
            // 1 is radial and 2 is sweep. Any other value falls back to linear.
            switch (gradientType) {
                case 1:
                    type = GradientDrawable.RADIAL_GRADIENT;
                    break;
                case 2:
                    type = GradientDrawable.SWEEP_GRADIENT;
                    break;
                default:
                    type = GradientDrawable.LINEAR_GRADIENT;
                    break;
            }
            drawable.setGradientType(type);
        }
        return v;
    }

    public static View setMargins2(NativeWidget $this, int left, int top, int right, int bottom) {
        try {
            // The catch also covers params that are null. In either failure case the margins stay
            // as they were.
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) ((View) $this).getLayoutParams();
            lp.setMargins(DPUtil.dp2px(left), DPUtil.dp2px(top), DPUtil.dp2px(right), DPUtil.dp2px(bottom));
            ((View) $this).setLayoutParams(lp);
        } catch (Exception e) {
            // 布局参数不支持 margins 时忽略异常，margins 无效
        }
        return (View) $this;
    }

    public static View setCheckedListener(NativeWidget $this, @Nullable CompoundButton.OnCheckedChangeListener checkedListener) {
        // Widgets that are not a CompoundButton ignore the listener. Passing null removes an
        // existing one.
        if ($this instanceof CompoundButton) {
            ((CompoundButton) $this).setOnCheckedChangeListener(checkedListener);
        }
        return (View) $this;
    }

    public static View setClickListener(NativeWidget $this, @Nullable View.OnClickListener clickListener) {
        View v = (View) $this;
        // A non-null listener also makes the view clickable. null removes the listener.
        v.setOnClickListener(clickListener);
        return v;
    }

    public static View setPadding(NativeWidget $this, int left, int top, int right, int bottom) {
        View v = (View) $this;
        v.setPadding(DPUtil.dp2px(left), DPUtil.dp2px(top), DPUtil.dp2px(right), DPUtil.dp2px(bottom));
        return v;
    }

    /**
     * Limited to Q because StateListDrawable.getStateCount and getStateDrawable are only public
     * from API 29.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static View setCornerRadius2(NativeWidget $this, int radius) {
        View v = (View) $this;
        int cornerRadius = DPUtil.dp2px(radius);
        Drawable drawable;
        // Spinner 的背景比较特殊，使用 LayerDrawable 分层
        if (v instanceof NativeSpinner) {
            // Precondition: the spinner background is a LayerDrawable. Only its first layer gets
            // the radius.
            LayerDrawable layerDrawable = (LayerDrawable) v.getBackground();
            drawable = layerDrawable.getDrawable(0);
        }else {
            drawable = v.getBackground();
        }

        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            gradientDrawable.setCornerRadius(cornerRadius);
        } else if (drawable instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) drawable;
            // Every state gets the same radius. Each state drawable must be a GradientDrawable or
            // the cast throws.
            for (int i = 0; i < stateListDrawable.getStateCount(); i++) {
                Drawable stateDrawable = stateListDrawable.getStateDrawable(i);
                GradientDrawable gradientDrawable = (GradientDrawable) stateDrawable.mutate();
                gradientDrawable.setCornerRadius(cornerRadius);
            }
        } else if (drawable == null){
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(cornerRadius);
            v.setBackground(gradientDrawable);
        }
        return v;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static View setCornerRadii2(NativeWidget $this, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        View v = (View) $this;
        // GradientDrawable expects 8 values as x/y pairs in the order top-left, top-right,
        // bottom-right, bottom-left. Each pair is equal, so the corners are circular. For example,
        // a topLeft of 8 fills radii[0] and radii[1] with dp2px(8).
        float[] radii = new float[8];
        radii[0] = DPUtil.dp2px(topLeft);
        radii[1] = DPUtil.dp2px(topLeft);
        radii[2] = DPUtil.dp2px(topRight);
        radii[3] = DPUtil.dp2px(topRight);
        radii[4] = DPUtil.dp2px(bottomRight);
        radii[5] = DPUtil.dp2px(bottomRight);
        radii[6] = DPUtil.dp2px(bottomLeft);
        radii[7] = DPUtil.dp2px(bottomLeft);
        Drawable drawable;
        // Spinner 的背景比较特殊，使用 LayerDrawable 分层
        if (v instanceof NativeSpinner) {
            LayerDrawable layerDrawable = (LayerDrawable) v.getBackground();
            drawable = layerDrawable.getDrawable(0);
        }else {
            drawable = v.getBackground();
        }

        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            gradientDrawable.setCornerRadii(radii);
        } else if (drawable instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) drawable;
            for (int i = 0; i < stateListDrawable.getStateCount(); i++) {
                Drawable stateDrawable = stateListDrawable.getStateDrawable(i);
                GradientDrawable gradientDrawable = (GradientDrawable) stateDrawable.mutate();
                gradientDrawable.setCornerRadii(radii);
            }
        } else if (drawable == null){
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadii(radii);
            v.setBackground(gradientDrawable);
        }
        return v;
    }


    // value: 1 可见，2 不可见，3 隐藏
    public static View setVisibility(NativeWidget $this, int value) {
        View v = (View) $this;
        int visibility;
        // Any other value returns early and leaves visibility unchanged.
        switch (value) {
            case 1:
                visibility = View.VISIBLE;
                break;
            case 2:
                visibility = View.INVISIBLE;
                break;
            case 3:
                visibility = View.GONE;
                break;
            default:
                return v;
        }
        v.setVisibility(visibility);
        return v;
    }


    /**
     * Names are matched ignoring case and map to the 1/2/3 codes used by setVisibility before
     * being passed to show. Unknown names and null leave the view unchanged.
     */
    public static View setVisibilityByName(NativeWidget $this, String value) {
        int visibility;
        if ("VISIBLE".equalsIgnoreCase(value)) {
            visibility = 1;
        } else if ("INVISIBLE".equalsIgnoreCase(value)) {
            visibility = 2;
        } else if ("GONE".equalsIgnoreCase(value)) {
            visibility = 3;
        } else {
            return (View) $this;
        }
        return $this.show(visibility);
    }

    public static View setTag2(NativeWidget $this, String tag) {
        // A null or empty tag is ignored, so this cannot clear an existing tag.
        if (!TextUtils.isEmpty(tag)) {
            ((View) $this).setTag(tag);
        }
        return (View) $this;
    }

    public static Object getTag2(NativeWidget $this) {
        return ((View) $this).getTag();
    }

    public static View setText2(NativeWidget $this, String text) {
        if ($this instanceof TextView) {
            ((TextView) $this).setText(text);
        }
        return (View) $this;
    }

    public static String getText2(NativeWidget $this) {
        String text = null;
        // Returns null for widgets that are not a TextView.
        if ($this instanceof EditText) {
            text = ((EditText) $this).getText().toString();
        } else if ($this instanceof TextView) {
            text = ((TextView) $this).getText().toString();
        }
        return text;
    }

    public static View setTextAlignment2(NativeWidget $this, int textAlignment) {
        if ($this instanceof TextView) {
            ((TextView) $this).setTextAlignment(textAlignment);
        }
        return (View) $this;
    }

    public static View setBold(NativeWidget $this, boolean bold) {
        if ($this instanceof TextView) {
            ((TextView) $this).getPaint().setFakeBoldText(bold);
        }
        return (View) $this;
    }

    public static View setTextColor2(NativeWidget $this, String colorStr) {
        if ($this instanceof TextView) {
            ((TextView) $this).setTextColor(Color.parseColor(colorStr));
        }
        return (View) $this;
    }

    public static View setTextColorStates(NativeWidget $this, int[] states, String colorStr) {
        if ($this instanceof TextView) {
            // Each state becomes a one-state row, and row i pairs with color i from the parsed
            // array, so both lengths must line up. ColorStateList uses the first matching row, so
            // order matters.
            int[][] stateArr = new int[states.length][1];
            for (int i = 0; i < states.length; i++) {
                stateArr[i][0] = states[i];
            }
            ColorStateList csl = new ColorStateList(stateArr, ColorUtil.parseColorArr(colorStr));
            ((TextView) $this).setTextColor(csl);
        }
        return (View) $this;
    }

    public static View setTextSize2(NativeWidget $this, int textSize) {
        if ($this instanceof TextView) {
            ((TextView) $this).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        return (View) $this;
    }

    public static View addView2(NativeWidget $this, View view) {
        if ($this instanceof ViewGroup) {
            // A null child is skipped, and widgets that are not a ViewGroup ignore the call.
            if (view != null) {
                ((ViewGroup) $this).addView(view);
            }
        }
        return (View) $this;
    }

    public static void setRule(NativeWidget $this, int rule, boolean condition) {
        View v = (View) $this;
        RelativeLayout.LayoutParams lp = LPHelper.toRelativeLayoutParam(v.getLayoutParams());
        // false passes 0, which removes the rule. Params are set back because the converted params
        // may be a different object.
        lp.addRule(rule, condition ? RelativeLayout.TRUE : 0);
        v.setLayoutParams(lp);
    }

    public static View alignParentBottom(NativeWidget $this, boolean value) {
        $this.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, value);
        return (View) $this;
    }

    public static View alignParentEnd(NativeWidget $this, boolean value) {
        $this.addRule(RelativeLayout.ALIGN_PARENT_END, value);
        return (View) $this;
    }

    public static View alignParentLeft(NativeWidget $this, boolean value) {
        $this.addRule(RelativeLayout.ALIGN_PARENT_LEFT, value);
        return (View) $this;
    }

    public static View alignParentRight(NativeWidget $this, boolean value) {
        $this.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, value);
        return (View) $this;
    }

    public static View alignParentStart(NativeWidget $this, boolean value) {
        $this.addRule(RelativeLayout.ALIGN_PARENT_START, value);
        return (View) $this;
    }

    public static View alignParentTop(NativeWidget $this, boolean value) {
        $this.addRule(RelativeLayout.ALIGN_PARENT_TOP, value);
        return (View) $this;
    }


    public static View setAlpha(NativeWidget $this, float alpha) {
        ((View) $this).setAlpha(alpha);
        return (View) $this;
    }

    public static View setBackgroundImage(NativeWidget $this, String value) {
        View v = (View) $this;
        v.setBackground(DrawableHelper.getImageDrawable(value));
        return v;
    }

    public static View setBackgroundColor(NativeWidget $this, String value) {
        // Null or empty color strings leave the background unchanged.
        if (TextUtils.isEmpty(value)){
            return (View) $this;
        }
        View v = (View) $this;
        Drawable drawable = v.getBackground();
        // ProgressBar 需要特殊处理背景色，需要找到第一层，设置颜色
        if ($this instanceof NativeProgressBar){
            // Precondition: a ProgressBar's progress drawable is a LayerDrawable. Only its first
            // layer is recolored.
            LayerDrawable layerDrawable = (LayerDrawable) ((NativeProgressBar) $this).getProgressDrawable();
            drawable = layerDrawable.getDrawable(0).mutate();
        }

        // 如果背景是GradientDrawable，直接设置其背景色
        if (drawable instanceof GradientDrawable){
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            gradientDrawable.setColor(Color.parseColor(value));
        }else if (drawable instanceof ColorDrawable){
            ColorDrawable colorDrawable = (ColorDrawable) drawable.mutate();
            colorDrawable.setColor(Color.parseColor(value));
        }else {
            v.setBackgroundColor(Color.parseColor(value));
        }

        return v;
    }

    public static View setBackground(NativeWidget $this, Drawable drawable) {
        View v = (View) $this;
        v.setBackground(drawable);
        return v;
    }

    // 复合图片下标：0 左，1 上，2 右，3 下
    public static View setBottomDrawable(NativeWidget $this, Drawable drawable) {
        return $this.drawables(3, drawable);
    }

    public static View setLeftDrawable(NativeWidget $this, Drawable drawable) {
        return $this.drawables(0, drawable);
    }

    public static View setCompoundDrawablePadding2(NativeWidget $this, int padding) {
        if ($this instanceof TextView){
            ((TextView) $this).setCompoundDrawablePadding(DPUtil.dp2px(padding));
        }
        return (View) $this;
    }

    public static View setRightDrawable(NativeWidget $this, Drawable drawable) {
        return $this.drawables(2, drawable);
    }

    public static View setTopDrawable(NativeWidget $this, Drawable drawable) {
        return $this.drawables(1, drawable);
    }

    public static View setDrawableAt(NativeWidget $this,int index, Drawable drawable) {
        // Indices outside 0..3 are ignored.
        if (index < 0 || index > 3){
            return (View) $this;
        }

        if ($this instanceof TextView){
            TextView textView = (TextView) $this;
            // Replaces one slot and keeps the other three. Intrinsic bounds size each drawable by
            // its own dimensions.
            Drawable[] drawables = textView.getCompoundDrawables();
            drawables[index] = drawable;
            textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0],
                    drawables[1], drawables[2], drawables[3]);
        }

        return (View) $this;
    }

    public static View setEnabled(NativeWidget $this, boolean enabled) {
        View v = (View) $this;
        v.setEnabled(enabled);
        return v;
    }

    public static View setClipChildren2(NativeWidget $this, boolean clipChildren) {
        if ($this instanceof ViewGroup) {
            ((ViewGroup) $this).setClipChildren(clipChildren);
        }
        return (View) $this;
    }

    public static View setClipToPadding2(NativeWidget $this, boolean clipToPadding) {
        if ($this instanceof ViewGroup) {
            ((ViewGroup) $this).setClipToPadding(clipToPadding);
        }
        return (View) $this;
    }

    public static View getChildAt2(NativeWidget $this, int index) {
        if ($this instanceof ViewGroup) {
            // Returns null for an out-of-range index and for widgets that are not a ViewGroup.
            return ((ViewGroup) $this).getChildAt(index);
        }
        return null;
    }

    public static int getChildCount2(NativeWidget $this) {
        if ($this instanceof ViewGroup) {
           return ((ViewGroup) $this).getChildCount();
        }
        return 0;
    }

    public static View centerInParent(NativeWidget $this, boolean bool) {
        // Setting both rules centers the view in its parent. false clears both.
        $this.addRule(RelativeLayout.CENTER_VERTICAL, bool);
        $this.addRule(RelativeLayout.CENTER_HORIZONTAL, bool);
        return (View) $this;
    }

    public static View centerHorizontal(NativeWidget $this, boolean bool) {
        $this.addRule(RelativeLayout.CENTER_HORIZONTAL, bool);
        return (View) $this;
    }

    public static View centerVertical(NativeWidget $this, boolean bool) {
        $this.addRule(RelativeLayout.CENTER_VERTICAL, bool);
        return (View) $this;
    }
}
