/*
 * RadioButton subclass that applies bundled background and button drawables, a 12 sp text size and
 * WRAP_CONTENT LinearLayout params, and is the option type that NativeRadioGroup.data creates.
 * Both constructors call init after the superclass has read XML attributes, so these defaults take
 * the place of any text size, background or button given in XML. button and check are chainable
 * setters typed to this class. Each NativeWidget override passes this to a static WidgetModifiers
 * helper and returns that helper's result as a plain View, so chains that need button or check
 * must call them first.
 */
package com.lr.nativeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lr.nativeui.R;

/**
 * The suppressed lint check asks for an AppCompat base class; this one extends the framework
 * RadioButton directly, so AppCompat's automatic tinting is not applied to it.
 */
@SuppressLint("AppCompatCustomView")
public class NativeRadioButton extends RadioButton implements NativeWidget {
    public NativeRadioButton(Context context) {
        super(context);
        // init runs after super(context), so its defaults apply on top of the base RadioButton
        // style.
        init(context);
    }

    public NativeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because init follows super(context, attrs), text size, background and button from XML
        // are replaced by the values set in init.
        init(context);
    }

    /**
     * @param context context
     */
    private void init(Context context) {
        // NativeRadioGroup.data casts these params to LinearLayout.LayoutParams to add a left
        // margin, so they must stay that type.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // setTextSize with a bare number uses scaled pixels, so this is 12 sp and follows the
        // user's font scale.
        setTextSize( 12 );
        setBackgroundResource( R.drawable.native_radio  );
        // Replaces the default radio circle; button(Drawable) can later change it for a single
        // instance.
        setButtonDrawable( R.drawable.native_radiobutton );
    }


    /**
     * 设置按钮图片
     *
     * @param image 图片
     * @return NativeRadioButton
     */
    public NativeRadioButton button(Drawable image) {
        // setButtonDrawable accepts null, which removes the button graphic and leaves only text
        // and background.
        setButtonDrawable( image );
        return this;
    }

    /**
     * 设置radioButton是否选中；
     *
     * @param checked 是否
     * @return NativeRadioButton
     */
    public NativeRadioButton check(boolean checked) {
        // setChecked triggers the checked-change listener only when the state really changes;
        // check(false) on the only checked button leaves a NativeRadioGroup with no selection,
        // which its getSelectIndex reports as -1.
        setChecked( checked );
        return this;
    }

    /*********************************************公共方法区域********************************************************************/
    @Override
    public View add(View view) {
        // A RadioButton is not a ViewGroup, so the outcome of adding a child here is decided
        // entirely by WidgetModifiers.addView.
        return WidgetModifiers.addView( this, view );
    }

    @Override
    public void addRule(int rule, boolean enable) {
        // Returns void, unlike the other overrides, so it cannot be chained.
        WidgetModifiers.setRule( this, rule, enable );
    }


    @Override
    public View alignBottom(boolean enable) {
        return WidgetModifiers.alignParentBottom( this, enable );
    }


    @Override
    public View alignEnd(boolean enable) {
        return WidgetModifiers.alignParentEnd( this, enable );
    }

    @Override
    public View alignLeft(boolean enable) {
        return WidgetModifiers.alignParentLeft( this, enable );
    }

    @Override
    public View alignRight(boolean enable) {
        return WidgetModifiers.alignParentRight( this, enable );
    }

    @Override
    public View alignStart(boolean enable) {
        return WidgetModifiers.alignParentStart( this, enable );
    }

    @Override
    public View alignTop(boolean enable) {
        return WidgetModifiers.alignParentTop( this, enable );
    }

    /**
     * 透明度设置；
     *
     * @param alpha alpha
     * @return this
     */
    @Override
    public View alpha(float alpha) {
        return WidgetModifiers.setAlpha( this, alpha );
    }

    /**
     * 图片背景；
     *
     * @param base64 图片base64格式
     * @return this
     */
    @Override
    public View bgImg(String base64) {
        return WidgetModifiers.setBackgroundImage( this, base64 );
    }


    /**
     * 相对布局居中在父布局；
     *
     * @param enable boolean
     * @return View
     */
    @Override
    public View center(boolean enable) {
        return WidgetModifiers.centerInParent( this, enable );
    }

    /**
     * 居中水平居中；
     *
     * @param vertical boolean
     * @return View
     */
    @Override
    public View centerHor(boolean vertical) {
        return WidgetModifiers.centerHorizontal( this, vertical );
    }

    /**
     * 居中垂直居中；
     *
     * @param vertical boolean
     * @return View
     */
    @Override
    public View centerVer(boolean vertical) {
        return WidgetModifiers.centerVertical( this, vertical );
    }

    @Override
    public View child(int i) {
        // Passes the index straight to WidgetModifiers.getChildAt; range handling is that helper's
        // concern.
        return WidgetModifiers.getChildAt( this, i );
    }

    @Override
    public int childCount() {
        return WidgetModifiers.getChildCount( this );
    }

    @Override
    public View clipChildren(boolean clip) {
        return WidgetModifiers.setClipChildren( this, clip );
    }

    @Override
    public View clipToPadding(boolean clip) {
        return WidgetModifiers.setClipToPadding( this, clip );
    }

    /**
     * 背景色
     *
     * @param color 色值
     * @return View
     */
    @Override
    public View color(String color) {
        // Hands a colour string to WidgetModifiers; the native_radio background set in init is
        // only changed as far as that helper changes it.
        return WidgetModifiers.setBackgroundColor( this, color );
    }


    /**
     * @param drawable drawable
     * @return this
     */
    @Override
    public View drawable(Drawable drawable) {
        return WidgetModifiers.setBackground( this, drawable );
    }

    @Override
    public View drawableBottom(Drawable drawable) {
        return WidgetModifiers.setBottomDrawable( this, drawable );
    }

    @Override
    public View drawableLeft(Drawable drawable) {
        return WidgetModifiers.setLeftDrawable( this, drawable );
    }

    @Override
    public View drawablePadding(int padding) {
        return WidgetModifiers.setCompoundDrawablePadding( this, padding );
    }

    @Override
    public View drawableRight(Drawable drawable) {
        return WidgetModifiers.setRightDrawable( this, drawable );
    }

    @Override
    public View drawableTop(Drawable drawable) {
        return WidgetModifiers.setTopDrawable( this, drawable );
    }

    @Override
    public View drawables(int index, Drawable drawable) {
        return WidgetModifiers.setDrawableAt( this, index, drawable );
    }

    @Override
    public View enabled(boolean enabled) {
        return WidgetModifiers.setEnabled( this, enabled );
    }

    @Override
    public View findView(String tag) {
        // Calls the helper named findByTag, while ui(tag) calls the helper named findView.
        return WidgetModifiers.findByTag( this, tag );
    }

    @Override
    public Drawable getDraw() {
        return WidgetModifiers.getBackground( this );
    }


    @Override
    public View gravity(int gravity) {
        return WidgetModifiers.setGravity( this, gravity );
    }

    /**
     * 设置布局高度值，单位dp；
     */
    @Override
    public View height(int heightDp) {
        return WidgetModifiers.setHeight( this, heightDp );
    }

    /**
     * 在linearLayout中控件的对齐方向；
     *
     * @param gravity int
     * @return View
     */
    @Override
    public View layoutGravity(int gravity) {
        return WidgetModifiers.setLinearGravity( this, gravity );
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
        return WidgetModifiers.setGradient( this, color, angle, type );
    }

    @Override
    public View margin(int left, int top, int right, int bottom) {
        return WidgetModifiers.setMargins( this, left, top, right, bottom );
    }

    /**
     * 是否选中事件
     *
     * @param onCheckedChangeListener 回调
     * @return this
     */
    @Override
    public View onChecked(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // Listener for this single button; NativeRadioGroup.onChange is the group-level listener
        // that receives the checked id instead.
        return WidgetModifiers.setCheckedListener( this, onCheckedChangeListener );
    }

    @Override
    public View onClick(OnClickListener clickListener) {
        return WidgetModifiers.setClickListener( this, clickListener );
    }

    @Override
    public View padding(int left, int top, int right, int bottom) {
        return WidgetModifiers.setPadding( this, left, top, right, bottom );
    }

    /**
     * 设置统一圆角
     */
    @Override
    public View radius(int radius) {
        return WidgetModifiers.setCornerRadius( this, radius );
    }

    /**
     * 圆角设置，顺序：leftTop，rightTop，rightBottom，leftBottom;
     *
     * @return this;
     */
    @Override
    public View radius(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        return WidgetModifiers.setCornerRadii( this, leftTop, rightTop, rightBottom, leftBottom );
    }

    /**
     * 设置显示效果,visible、invisible、gone 属性，默认是visible;
     *
     * @param show 显示内容
     * @return this
     */
    @Override
    public View show(String show) {
        return WidgetModifiers.setVisibilityByName( this, show );
    }

    @Override
    public View show(int show) {
        // Integer form of show(String); the value goes to WidgetModifiers.setVisibility as given.
        return WidgetModifiers.setVisibility( this, show );
    }

    /**
     * 设置标识tag
     */
    @Override
    public View tag(String tag) {
        return WidgetModifiers.setTag( this, tag );
    }

    @Override
    public Object tag() {
        // Returns Object, so it ends a call chain.
        return WidgetModifiers.getTag( this );
    }

    /**
     * 设置文字
     *
     * @param text 文字内容
     * @return this;
     */
    @Override
    public View text(String text) {
        // NativeRadioGroup.data sets option labels with setText directly; this helper path is for
        // callers that chain through NativeWidget.
        return WidgetModifiers.setText( this, text );
    }

    @Override
    public String text() {
        // NativeRadioGroup matches options by this same visible text, so changing it alters what
        // select(String) finds.
        return WidgetModifiers.getText( this );
    }

    @Override
    public View textAlign(int align) {
        return WidgetModifiers.setTextAlignment( this, align );
    }

    /**
     * 设置字体加粗；
     *
     * @param bold boolean
     * @return View
     */
    @Override
    public View textBold(boolean bold) {
        return WidgetModifiers.setBold( this, bold );
    }

    /**
     * 字体颜色
     *
     * @param color 色值
     * @return this
     */
    @Override
    public View textColor(String color) {
        return WidgetModifiers.setTextColor( this, color );
    }

    /**
     * 字体颜色
     *
     * @param states 状态
     * @param colors 色值
     * @return this
     */
    @Override
    public View textColor(int[] states, String colors) {
        return WidgetModifiers.setTextColorStates( this, states, colors );
    }

    /**
     * 字体大小
     *
     * @param size dp
     * @return this
     */
    @Override
    public View textSize(int size) {
        // How the size unit is read is left to WidgetModifiers.setTextSize; the direct
        // setTextSize(12) in init uses sp.
        return WidgetModifiers.setTextSize( this, size );
    }

    /**
     * 查找子控件
     *
     * @param tag 根据标识tag查找
     * @return View
     */
    @Override
    public View ui(String tag) {
        return WidgetModifiers.findView( this, tag );
    }


    /**
     * @param weight 权重
     * @return this
     */
    @Override
    public View weight(int weight) {
        return WidgetModifiers.setWeight( this, weight );
    }

    @Override
    public View wh(int width, int height) {
        // Sets both sizes through one helper call instead of separate width and height calls.
        return WidgetModifiers.setSize( this, width, height );
    }

    @Override
    public View width(int widthDp) {
        return WidgetModifiers.setWidth( this, widthDp );
    }
}
