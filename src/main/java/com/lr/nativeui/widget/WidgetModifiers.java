/*
 * Performs the operations a NativeWidget exposes as static functions, each working on the widget
 * as an Android View: layout params (size, weight, margins, RelativeLayout rules), backgrounds
 * (color, image, gradient, corners), text styling, visibility, listeners and child access.
 * Type-specific operations test instanceof first; on a widget of the wrong type they change
 * nothing and still return it, so chained calls never break. Some operations call back into the
 * widget's own show, addRule, drawables and findView methods instead of touching the view
 * directly. Background edits call mutate() first, so a drawable whose state is shared with other
 * views from the same resource is not changed for them.
 */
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
 * Static bodies for NativeWidget operations. Every method casts the widget to View, so a
 * NativeWidget that is not a View throws ClassCastException. Most methods return the view for
 * chaining. Sizes, margins and padding are given in dp and converted to px.
 */
public final class WidgetModifiers {

    /**
     * 根据tag获取View
     */
    public static View findByTag(NativeWidget widget, String id) {
        // Searches this view and its descendants for a tag equal to id and returns null if none
        // matches. Tags are set by setTag below.
        return ((View) widget).findViewWithTag(id);
    }

    public static View findView(NativeWidget widget, String id) {
        return widget.findView(id);
    }

    public static Drawable getBackground(NativeWidget widget) {
        return ((View) widget).getBackground();
    }

    public static View setGravity(NativeWidget widget, int gravity) {
        try {
            // getMethod finds any public setGravity(int), including inherited ones such as
            // TextView's or LinearLayout's. A widget without one, or a call that fails, is left
            // unchanged with no error.
            Method method = widget.getClass().getMethod("setGravity", int.class);
            method.invoke(widget, gravity);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        return (View) widget;
    }

    public static View setSize(NativeWidget widget, int widthDp, int heightDp) {
        View v = (View) widget;
        // Requires the view to already have LayoutParams, either set explicitly or given by a
        // parent. A null value here throws NullPointerException.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = DPUtil.dp2px(widthDp);
        lp.height = DPUtil.dp2px(heightDp);
        // Reassigning the params is what requests a new layout; changing the fields alone would
        // not be picked up.
        v.setLayoutParams(lp);
        return v;
    }

    public static View setWeight(NativeWidget widget, int weight) {
        View v = (View) widget;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // Weight only means something to a LinearLayout parent, so any other params are left
        // untouched. The int is stored in the float weight field.
        if (lp instanceof LinearLayout.LayoutParams){
            ((LinearLayout.LayoutParams)lp).weight = weight;
            v.setLayoutParams(lp);
        }
        return v;
    }

    public static View setWidth(NativeWidget widget, int widthDp) {
        View v = (View) widget;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = DPUtil.dp2px(widthDp);
        v.setLayoutParams(lp);
        return v;
    }

    public static View setHeight(NativeWidget widget, int heightDp) {
        View v = (View) widget;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = DPUtil.dp2px(heightDp);
        v.setLayoutParams(lp);
        return v;
    }

    public static View setLinearGravity(NativeWidget widget, int gravity) {
        View v = (View) widget;
        // Unlike setWeight, this casts without checking, so a view whose params are not
        // LinearLayout params throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
        lp.gravity = gravity;
        v.setLayoutParams(lp);
        return v;
    }

    public static View setGradient(NativeWidget widget, String colorsJson, int angle, int gradientType) {
        View v = (View) widget;
        Drawable background = v.getBackground();
        // Only an existing GradientDrawable background is edited. Any other background, or none,
        // makes the call a no-op.
        if (background instanceof GradientDrawable) {
            GradientDrawable drawable = (GradientDrawable) background.mutate();
            // 渐变颜色
            drawable.setColors(ColorUtil.parseColorArr(colorsJson));
            // 渐变角度
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            // Folds any angle, including a negative one, into 0..359. For example, -90 gives (-90
            // % 360) = -90, then 270, then 270 % 360 = 270, which is TOP_BOTTOM. 405 gives 45,
            // which is BL_TR. The value 0, and any angle that is not a multiple of 45 (such as
            // 30), keeps the LEFT_RIGHT default.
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
            // 1 selects radial and 2 sweep; every other value, including 0 and negatives, selects
            // linear.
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

    public static View setMargins(NativeWidget widget, int left, int top, int right, int bottom) {
        try {
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) ((View) widget).getLayoutParams();
            // Each of the four values is converted from dp. A null params object or non-margin
            // params throws inside the try and ends in the catch below.
            lp.setMargins(DPUtil.dp2px(left), DPUtil.dp2px(top), DPUtil.dp2px(right), DPUtil.dp2px(bottom));
            ((View) widget).setLayoutParams(lp);
        } catch (Exception e) {
            // 布局参数不支持 margins 时忽略异常，margins 无效
        }
        return (View) widget;
    }

    public static View setCheckedListener(NativeWidget widget, @Nullable CompoundButton.OnCheckedChangeListener checkedListener) {
        // Only compound buttons such as check boxes and radio buttons get the listener; passing
        // null removes an existing one.
        if (widget instanceof CompoundButton) {
            ((CompoundButton) widget).setOnCheckedChangeListener(checkedListener);
        }
        return (View) widget;
    }

    public static View setClickListener(NativeWidget widget, @Nullable View.OnClickListener clickListener) {
        View v = (View) widget;
        // Setting a non-null listener also makes the view clickable; null removes the listener.
        v.setOnClickListener(clickListener);
        return v;
    }

    public static View setPadding(NativeWidget widget, int left, int top, int right, int bottom) {
        View v = (View) widget;
        // Replaces all four padding sides at once, so a side not meant to change must be passed
        // again with its current dp value.
        v.setPadding(DPUtil.dp2px(left), DPUtil.dp2px(top), DPUtil.dp2px(right), DPUtil.dp2px(bottom));
        return v;
    }

    /**
     * getStateCount and getStateDrawable on StateListDrawable are public only from API 29, hence
     * the Q requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static View setCornerRadius(NativeWidget widget, int radius) {
        View v = (View) widget;
        int cornerRadius = DPUtil.dp2px(radius);
        Drawable drawable;
        // Spinner 的背景比较特殊，使用 LayerDrawable 分层
        if (v instanceof NativeSpinner) {
            // Assumes a spinner's background is a LayerDrawable and rounds only its first layer;
            // any other background type throws ClassCastException.
            LayerDrawable layerDrawable = (LayerDrawable) v.getBackground();
            drawable = layerDrawable.getDrawable(0);
        }else {
            drawable = v.getBackground();
        }

        // A GradientDrawable is rounded in place. A StateListDrawable has every state's drawable
        // rounded, and each of those must be a GradientDrawable or the cast throws. A missing
        // background is replaced by a new GradientDrawable carrying only the radius. Any other
        // drawable type, such as a bitmap or a ColorDrawable, is left unchanged.
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            gradientDrawable.setCornerRadius(cornerRadius);
        } else if (drawable instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) drawable;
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
    public static View setCornerRadii(NativeWidget widget, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        View v = (View) widget;
        // setCornerRadii takes an x and y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left. Each corner gets equal x and y, making it circular; for
        // example, topLeft 8 fills radii[0] and radii[1] with dp2px(8).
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
    public static View setVisibility(NativeWidget widget, int value) {
        View v = (View) widget;
        int visibility;
        // Only codes 1, 2 and 3 are recognised; any other value returns early and leaves
        // visibility unchanged.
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


    public static View setVisibilityByName(NativeWidget widget, String value) {
        int visibility;
        // Matching ignores case. A null or unknown name falls to the else branch and changes
        // nothing; a known name is turned into the numeric code and passed to show.
        if ("VISIBLE".equalsIgnoreCase(value)) {
            visibility = 1;
        } else if ("INVISIBLE".equalsIgnoreCase(value)) {
            visibility = 2;
        } else if ("GONE".equalsIgnoreCase(value)) {
            visibility = 3;
        } else {
            return (View) widget;
        }
        return widget.show(visibility);
    }

    public static View setTag(NativeWidget widget, String tag) {
        // A null or empty tag does not overwrite an existing one.
        if (!TextUtils.isEmpty(tag)) {
            ((View) widget).setTag(tag);
        }
        return (View) widget;
    }

    public static Object getTag(NativeWidget widget) {
        return ((View) widget).getTag();
    }

    public static View setText(NativeWidget widget, String text) {
        if (widget instanceof TextView) {
            ((TextView) widget).setText(text);
        }
        return (View) widget;
    }

    public static String getText(NativeWidget widget) {
        String text = null;
        // Returns null for widgets that are not text views, so callers must handle null.
        if (widget instanceof EditText) {
            text = ((EditText) widget).getText().toString();
        } else if (widget instanceof TextView) {
            text = ((TextView) widget).getText().toString();
        }
        return text;
    }

    public static View setTextAlignment(NativeWidget widget, int textAlignment) {
        // Expects one of View's TEXT_ALIGNMENT_* constants.
        if (widget instanceof TextView) {
            ((TextView) widget).setTextAlignment(textAlignment);
        }
        return (View) widget;
    }

    public static View setBold(NativeWidget widget, boolean bold) {
        if (widget instanceof TextView) {
            ((TextView) widget).getPaint().setFakeBoldText(bold);
        }
        return (View) widget;
    }

    public static View setTextColor(NativeWidget widget, String colorStr) {
        if (widget instanceof TextView) {
            ((TextView) widget).setTextColor(Color.parseColor(colorStr));
        }
        return (View) widget;
    }

    public static View setTextColorStates(NativeWidget widget, int[] states, String colorStr) {
        if (widget instanceof TextView) {
            // Each entry in states becomes its own single-state row, paired by index with the
            // colors parsed from colorStr. ColorStateList uses the first row that matches; for
            // example, with states {state_pressed, -state_pressed} and two colors, the first
            // applies while pressed and the second otherwise.
            int[][] stateArr = new int[states.length][1];
            for (int i = 0; i < states.length; i++) {
                stateArr[i][0] = states[i];
            }
            ColorStateList csl = new ColorStateList(stateArr, ColorUtil.parseColorArr(colorStr));
            ((TextView) widget).setTextColor(csl);
        }
        return (View) widget;
    }

    public static View setTextSize(NativeWidget widget, int textSize) {
        if (widget instanceof TextView) {
            ((TextView) widget).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        return (View) widget;
    }

    public static View addView(NativeWidget widget, View view) {
        if (widget instanceof ViewGroup) {
            // A null child is skipped; a child that already has a parent makes addView throw
            // IllegalStateException.
            if (view != null) {
                ((ViewGroup) widget).addView(view);
            }
        }
        return (View) widget;
    }

    public static void setRule(NativeWidget widget, int rule, boolean condition) {
        View v = (View) widget;
        // The current params are converted to RelativeLayout params so the rule can be stored
        // whatever params the view had before.
        RelativeLayout.LayoutParams lp = LPHelper.toRelativeLayoutParam(v.getLayoutParams());
        // false stores 0, which RelativeLayout reads as the rule being off, so the same call both
        // sets and clears a rule.
        lp.addRule(rule, condition ? RelativeLayout.TRUE : 0);
        v.setLayoutParams(lp);
    }

    public static View alignParentBottom(NativeWidget widget, boolean value) {
        // Each alignParent method goes through the widget's addRule with the matching
        // RelativeLayout verb rather than calling setRule directly.
        widget.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, value);
        return (View) widget;
    }

    public static View alignParentEnd(NativeWidget widget, boolean value) {
        widget.addRule(RelativeLayout.ALIGN_PARENT_END, value);
        return (View) widget;
    }

    public static View alignParentLeft(NativeWidget widget, boolean value) {
        widget.addRule(RelativeLayout.ALIGN_PARENT_LEFT, value);
        return (View) widget;
    }

    public static View alignParentRight(NativeWidget widget, boolean value) {
        widget.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, value);
        return (View) widget;
    }

    public static View alignParentStart(NativeWidget widget, boolean value) {
        widget.addRule(RelativeLayout.ALIGN_PARENT_START, value);
        return (View) widget;
    }

    public static View alignParentTop(NativeWidget widget, boolean value) {
        widget.addRule(RelativeLayout.ALIGN_PARENT_TOP, value);
        return (View) widget;
    }


    /**
     * Alpha runs from 0 (fully transparent) to 1 (opaque).
     */
    public static View setAlpha(NativeWidget widget, float alpha) {
        ((View) widget).setAlpha(alpha);
        return (View) widget;
    }

    public static View setBackgroundImage(NativeWidget widget, String value) {
        View v = (View) widget;
        // Replaces the whole background, so corners or gradient set earlier are lost.
        v.setBackground(DrawableHelper.getImageDrawable(value));
        return v;
    }

    public static View setBackgroundColor(NativeWidget widget, String value) {
        // A null or empty color string leaves the background unchanged.
        if (TextUtils.isEmpty(value)){
            return (View) widget;
        }
        View v = (View) widget;
        Drawable drawable = v.getBackground();
        // ProgressBar 需要特殊处理背景色，需要找到第一层，设置颜色
        if (widget instanceof NativeProgressBar){
            // Precondition: a ProgressBar's progress drawable is a LayerDrawable. Only its first
            // layer is recolored.
            LayerDrawable layerDrawable = (LayerDrawable) ((NativeProgressBar) widget).getProgressDrawable();
            // For a progress bar, the first layer of its progress drawable is recoloured instead
            // of the view background. That layer must be a LayerDrawable's layer 0, or the cast
            // above throws.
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

    public static View setBackground(NativeWidget widget, Drawable drawable) {
        View v = (View) widget;
        v.setBackground(drawable);
        return v;
    }

    // 复合图片下标：0 左，1 上，2 右，3 下
    public static View setBottomDrawable(NativeWidget widget, Drawable drawable) {
        return widget.drawables(3, drawable);
    }

    public static View setLeftDrawable(NativeWidget widget, Drawable drawable) {
        return widget.drawables(0, drawable);
    }

    /**
     * The dp gap between the text and its compound drawables.
     */
    public static View setCompoundDrawablePadding(NativeWidget widget, int padding) {
        if (widget instanceof TextView){
            ((TextView) widget).setCompoundDrawablePadding(DPUtil.dp2px(padding));
        }
        return (View) widget;
    }

    public static View setRightDrawable(NativeWidget widget, Drawable drawable) {
        return widget.drawables(2, drawable);
    }

    public static View setTopDrawable(NativeWidget widget, Drawable drawable) {
        return widget.drawables(1, drawable);
    }

    public static View setDrawableAt(NativeWidget widget,int index, Drawable drawable) {
        // Indexes outside 0..3 are ignored, matching the left, top, right, bottom order noted
        // above.
        if (index < 0 || index > 3){
            return (View) widget;
        }

        if (widget instanceof TextView){
            TextView textView = (TextView) widget;
            // getCompoundDrawables returns left, top, right, bottom, so replacing one slot keeps
            // the other three. WithIntrinsicBounds sizes each drawable from its intrinsic size,
            // and a null entry removes that side.
            Drawable[] drawables = textView.getCompoundDrawables();
            drawables[index] = drawable;
            textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0],
                    drawables[1], drawables[2], drawables[3]);
        }

        return (View) widget;
    }

    public static View setEnabled(NativeWidget widget, boolean enabled) {
        View v = (View) widget;
        v.setEnabled(enabled);
        return v;
    }

    public static View setClipChildren(NativeWidget widget, boolean clipChildren) {
        // Passing false lets children draw outside this group's bounds; non-ViewGroups are
        // unaffected.
        if (widget instanceof ViewGroup) {
            ((ViewGroup) widget).setClipChildren(clipChildren);
        }
        return (View) widget;
    }

    public static View setClipToPadding(NativeWidget widget, boolean clipToPadding) {
        if (widget instanceof ViewGroup) {
            ((ViewGroup) widget).setClipToPadding(clipToPadding);
        }
        return (View) widget;
    }

    public static View getChildAt(NativeWidget widget, int index) {
        if (widget instanceof ViewGroup) {
            // Also returns null when the index is outside the current child range.
            return ((ViewGroup) widget).getChildAt(index);
        }
        return null;
    }

    public static int getChildCount(NativeWidget widget) {
        if (widget instanceof ViewGroup) {
           // Non-ViewGroups report zero children, so loops over children simply do not run for
           // them.
           return ((ViewGroup) widget).getChildCount();
        }
        return 0;
    }

    public static View centerInParent(NativeWidget widget, boolean bool) {
        // Centring on both axes is done with two separate rules, so passing false clears both.
        widget.addRule(RelativeLayout.CENTER_VERTICAL, bool);
        widget.addRule(RelativeLayout.CENTER_HORIZONTAL, bool);
        return (View) widget;
    }

    public static View centerHorizontal(NativeWidget widget, boolean bool) {
        widget.addRule(RelativeLayout.CENTER_HORIZONTAL, bool);
        return (View) widget;
    }

    public static View centerVertical(NativeWidget widget, boolean bool) {
        widget.addRule(RelativeLayout.CENTER_VERTICAL, bool);
        return (View) widget;
    }
}
