/*
 * Custom ProgressBar that installs a bundled progress drawable and offers chainable setters for
 * range, value and fill colour, plus the NativeWidget methods. Both constructors run init after
 * the superclass has read any XML attributes, so the drawable and WRAP_CONTENT LinearLayout params
 * set there take the place of those values. progressColor depends on the layer layout of that
 * bundled drawable, so a progress drawable swapped in later must keep the same shape. Each
 * NativeWidget override hands this to a static WidgetModifiers helper and returns that helper's
 * result, so shared styling logic lives in one class.
 */
package com.lr.nativeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;

import com.lr.nativeui.R;

/**
 * 进度条
 */
public class NativeProgressBar extends ProgressBar implements NativeWidget {

    public NativeProgressBar(Context context) {
        super(context);
        // Runs after super(context), so the defaults applied in init win over whatever the
        // ProgressBar base set up from its default style.
        init(context);
    }

    public NativeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs );
        // Same init as the one-argument constructor; because it runs after super(context, attrs),
        // a progress drawable given in XML is overwritten by the bundled one.
        init(context);
    }

    /**
     * Holds the defaults shared by both constructors; the suppressed lint check is about loading
     * the drawable through Context rather than a compat helper.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void init(Context context) {
        // Given as LinearLayout params, so when a LinearLayout parent adds the bar without params
        // of its own, the bar wraps its content in both directions.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // progressColor casts into the structure of this resource, so the resource and that method
        // must be changed together.
        setProgressDrawable( context.getDrawable( R.drawable.native_progressbar ) );

    }

    /**
     * 设置进度条最大刻度值；
     *
     * @param max max
     * @return NativeProgressBar
     */
    public NativeProgressBar max(int max) {
        // ProgressBar keeps progress inside the range, so lowering the max also lowers the current
        // value: with progress 80, max(50) leaves progress at 50.
        setMax(max);
        return this;
    }

    /**
     * 获取进度条的当前进度值；
     *
     * @return int
     */
    public int progress() {
        // Returns the stored value, which is already clamped to the range set through max.
        return getProgress();
    }

    /**
     * 设置当前进度值；
     *
     * @param progress progress
     * @return NativeProgressBar
     */
    public NativeProgressBar progress(int progress) {
        // Out-of-range values are clamped by ProgressBar: with max 100 and the default minimum 0,
        // progress(150) stores 100 and progress(-5) stores 0.
        setProgress(progress);
        return this;
    }

    /**
     * 设置当前进度值；
     *
     * @param progress progress
     * @param animate  是否有动画
     * @return NativeProgressBar
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public NativeProgressBar progress(int progress, boolean animate) {
        // The two-argument setProgress exists only from API 24, hence the annotation; older
        // devices must use progress(int). With animate true the bar moves toward the new value
        // instead of jumping.
        setProgress(progress, animate);
        return this;
    }

    /**
     * 设置进度颜色；
     *
     * @param color color
     * @return NativeProgressBar
     */
    public NativeProgressBar progressColor(String color) {
        // Requires the progress drawable to be a LayerDrawable with a GradientDrawable at index 1,
        // as the one set in init is. A different type throws ClassCastException, and fewer than
        // two layers throws an index exception. mutate() keeps the colour to this bar.
        LayerDrawable layerDrawable = (LayerDrawable) getProgressDrawable().mutate();
        GradientDrawable progressDrawable = (GradientDrawable) layerDrawable.getDrawable( 1 );
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot read; a null string throws as well, and
        // in both cases the fill keeps its old colour.
        progressDrawable.setColor( Color.parseColor( color ) );
        // No new setProgressDrawable call is needed, since the mutated LayerDrawable is the
        // instance the bar already draws.
        return this;
    }


    /**
     * Like every NativeWidget override below, this passes this to the matching WidgetModifiers
     * helper and returns whatever that helper returns; none of them keeps state in this class.
     */
    @Override
    public View add(View view) {
        return WidgetModifiers.addView(this, view);
    }

    @Override
    public void addRule(int rule, boolean enable) {
        // Unlike the other overrides this returns nothing, so it cannot sit in the middle of a
        // call chain.
        WidgetModifiers.setRule(this, rule, enable);
    }


    @Override
    public View alignBottom(boolean enable) {
        return WidgetModifiers.alignParentBottom(this, enable);
    }

    @Override
    public View alignEnd(boolean enable) {
        return WidgetModifiers.alignParentEnd(this, enable);
    }

    @Override
    public View alignLeft(boolean enable) {
        return WidgetModifiers.alignParentLeft(this, enable);
    }

    @Override
    public View alignRight(boolean enable) {
        return WidgetModifiers.alignParentRight(this, enable);
    }

    @Override
    public View alignStart(boolean enable) {
        return WidgetModifiers.alignParentStart(this, enable);
    }

    @Override
    public View alignTop(boolean enable) {
        return WidgetModifiers.alignParentTop(this, enable);
    }


    @Override
    public View alpha(float alpha) {
        return WidgetModifiers.setAlpha(this, alpha);
    }


    @Override
    public View bgImg(String base64) {
        // The base64 string goes to WidgetModifiers unchanged; any decoding and error handling
        // happen there.
        return WidgetModifiers.setBackgroundImage(this, base64);
    }


    @Override
    public View center(boolean enable) {
        return WidgetModifiers.centerInParent(this, enable);
    }

    @Override
    public View centerHor(boolean vertical) {
        return WidgetModifiers.centerHorizontal(this, vertical);
    }

    @Override
    public View centerVer(boolean vertical) {
        return WidgetModifiers.centerVertical(this, vertical);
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
    public View clipChildren(boolean clip) {
        return WidgetModifiers.setClipChildren(this, clip);
    }

    @Override
    public View clipToPadding(boolean clip) {
        return WidgetModifiers.setClipToPadding(this, clip);
    }

    @Override
    public View color(String color) {
        // Works on the view background, apart from progressColor, which tints only layer 1 of the
        // progress drawable.
        return WidgetModifiers.setBackgroundColor(this, color);
    }


    @Override
    public View drawable(Drawable drawable) {
        // Takes a ready Drawable, whereas color and bgImg take strings.
        return WidgetModifiers.setBackground(this, drawable);
    }

    /**
     * @param drawable drawable
     * @return this
     */
    @Override
    public View drawableBottom(Drawable drawable) {
        return WidgetModifiers.setBottomDrawable(this, drawable);
    }

    @Override
    public View drawableLeft(Drawable drawable) {
        return WidgetModifiers.setLeftDrawable(this, drawable);
    }

    @Override
    public View drawablePadding(int padding) {
        return WidgetModifiers.setCompoundDrawablePadding(this, padding);
    }

    @Override
    public View drawableRight(Drawable drawable) {
        return WidgetModifiers.setRightDrawable(this, drawable);
    }

    @Override
    public View drawableTop(Drawable drawable) {
        return WidgetModifiers.setTopDrawable(this, drawable);
    }

    @Override
    public View drawables(int index, Drawable drawable) {
        return WidgetModifiers.setDrawableAt(this, index, drawable);
    }

    @Override
    public View enabled(boolean enabled) {
        return WidgetModifiers.setEnabled(this, enabled);
    }

    @Override
    public View findView(String tag) {
        // Calls the helper named findByTag, while ui(tag) further down calls the helper named
        // findView; keep that in mind before treating the two as the same.
        return WidgetModifiers.findByTag(this, tag);
    }

    @Override
    public Drawable getDraw() {
        return WidgetModifiers.getBackground(this);
    }


    @Override
    public View gravity(int gravity) {
        return WidgetModifiers.setGravity(this, gravity);
    }

    @Override
    public View height(int heightDp) {
        return WidgetModifiers.setHeight(this, heightDp);
    }

    @Override
    public View layoutGravity(int gravity) {
        return WidgetModifiers.setLinearGravity(this, gravity);
    }

    /**
     * 线性渐变色；
     *
     * @param color      渐变颜色
     * @param angle      渐变角度，按 45 度取 GradientDrawable.Orientation 线性渐变色方向；
     *                   TOP_BOTTOM  顶部到底部渐变；
     *                   TR_BL 右上角到左下角渐变；
     *                   RIGHT_LEFT 右到左边渐变；
     *                   BR_TL 右下角到左上角渐变；
     *                   BOTTOM_TOP 底部到顶部渐变；
     *                   BL_TR 左下角到右上角渐变；
     *                   LEFT_RIGHT 左到右边渐变；
     *                   TL_BR 左上角到右下角渐变
     * @param type       渐变类型：1 径向，2 扫描，其他为线性
     * @return view
     */
    @Override
    public View linerColor(String color, int angle, int type) {
        return WidgetModifiers.setGradient(this, color, angle, type);
    }

    @Override
    public View margin(int left, int top, int right, int bottom) {
        return WidgetModifiers.setMargins(this, left, top, right, bottom);
    }

    @Override
    public View onChecked(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        return WidgetModifiers.setCheckedListener(this, onCheckedChangeListener);
    }

    @Override
    public View onClick(OnClickListener clickListener) {
        return WidgetModifiers.setClickListener(this, clickListener);
    }

    @Override
    public View padding(int left, int top, int right, int bottom) {
        return WidgetModifiers.setPadding(this, left, top, right, bottom);
    }

    /**
     * 设置统一圆角
     */
    @Override
    public View radius(int radius) {
        return WidgetModifiers.setCornerRadius(this, radius);
    }

    /**
     * 圆角设置，顺序：leftTop，rightTop，rightBottom，leftBottom;
     *
     * @return this;
     */
    @Override
    public View radius(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        return WidgetModifiers.setCornerRadii(this, leftTop, rightTop, rightBottom, leftBottom);
    }

    /**
     * 设置显示效果,visible、invisible、gone 属性，默认是visible;
     *
     * @param show 显示内容
     * @return this
     */
    @Override
    public View show(String show) {
        return WidgetModifiers.setVisibilityByName(this, show);
    }

    @Override
    public View show(int show) {
        // Integer form of show(String); the value is passed to WidgetModifiers.setVisibility as
        // given.
        return WidgetModifiers.setVisibility(this, show);
    }

    /**
     * 设置标识tag
     */
    @Override
    public View tag(String tag) {
        return WidgetModifiers.setTag(this, tag);
    }

    @Override
    public Object tag() {
        // Returns Object rather than View, so it ends a call chain.
        return WidgetModifiers.getTag(this);
    }

    @Override
    public View text(String text) {
        return WidgetModifiers.setText(this, text);
    }

    @Override
    public String text() {
        // Returns a String, so it also ends a call chain.
        return WidgetModifiers.getText(this);
    }

    @Override
    public View textAlign(int align) {
        return WidgetModifiers.setTextAlignment(this, align);
    }

    @Override
    public View textBold(boolean bold) {
        return WidgetModifiers.setBold(this, bold);
    }

    @Override
    public View textColor(String color) {
        return WidgetModifiers.setTextColor(this, color);
    }

    @Override
    public View textColor(int[] states, String colors) {
        return WidgetModifiers.setTextColorStates(this, states, colors);
    }

    @Override
    public View textSize(int size) {
        return WidgetModifiers.setTextSize(this, size);
    }

    @Override
    public View ui(String tag) {
        return WidgetModifiers.findView(this, tag);
    }


    @Override
    public View weight(int weight) {
        return WidgetModifiers.setWeight(this, weight);
    }

    /**
     * 设置宽高；
     *
     * @param width  width
     * @param height height
     * @return this
     */
    @Override
    public View wh(int width, int height) {
        // Sets both sizes through one helper call instead of separate width and height calls.
        return WidgetModifiers.setSize(this, width, height);
    }

    @Override
    public View width(int widthDp) {
        return WidgetModifiers.setWidth(this, widthDp);
    }
}
