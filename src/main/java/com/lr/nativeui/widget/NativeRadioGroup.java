/*
 * RadioGroup subclass that fills itself with NativeRadioButton options from a string array and
 * lets callers select or read the choice by visible text or by child index. Selection state is
 * never cached: getSelectIndex scans the children for the first checked RadioButton on each call,
 * and select, selectIndex, getSelect and both select setters build on that scan. data clears all
 * children before adding new ones, so it resets both options and selection. The NativeWidget
 * overrides forward to static WidgetModifiers helpers with this as target and return their result,
 * as in the widget classes.
 */
package com.lr.nativeui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lr.nativeui.util.DPUtil;

public class NativeRadioGroup extends RadioGroup implements NativeWidget {
    public NativeRadioGroup(Context context) {
        // Delegates to the two-argument constructor with null attrs, so init runs once on either
        // path.
        this(context, null);
    }

    public NativeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Unlike the widget classes' init, this needs no Context and sets only WRAP_CONTENT
        // LinearLayout params; orientation stays at RadioGroup's vertical default unless orient
        // changes it.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }


    public String select() {
        // Text of the first checked RadioButton child, or null when nothing is checked.
        return getSelect();
    }

    public int selectIndex() {
        // The index counts all children, not only RadioButtons: a non-RadioButton child at index 0
        // puts the first option at index 1.
        return getSelectIndex();
    }


    /**
     * 设置排列方向；
     *
     * @param orientation orientation
     * @return NativeRadioGroup
     */
    public NativeRadioGroup orient(int orientation) {
        // RadioGroup is a LinearLayout, so this takes LinearLayout.HORIZONTAL or
        // LinearLayout.VERTICAL.
        setOrientation(orientation);
        return this;
    }

    /**
     * 选中某个提示语；
     *
     * @param text text
     * @return NativeRadioGroup
     */
    public NativeRadioGroup select(String text) {
        // getSelectIndex returns -1 when nothing is checked and getChildAt(-1) yields null, which
        // the check below handles; a non-negative index always points at a RadioButton, so this
        // cast holds.
        RadioButton selectButton = (RadioButton) getChildAt(getSelectIndex());
        // String.equals makes the match exact and case-sensitive, and a null text never matches,
        // so select(null) does nothing; the early return skips setChecked when the wanted option
        // is already checked.
        if (selectButton != null && selectButton.getText().toString().equals(text)) {
            return this;
        }
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Unlike getSelectIndex, this loop casts every child, so each child must be a
            // RadioButton or the cast throws ClassCastException.
            final RadioButton childAt = (RadioButton) getChildAt(i);
            if (childAt.getText().toString().equals(text)) {
                childAt.setChecked(true);
                // The first match wins: with options A, B, A, select("A") checks index 0. When no
                // option matches, the current selection is left as it is.
                break;
            }
        }
        return this;
    }

    /**
     * 变换事件；
     *
     * @param changeListener 事件
     * @return NativeRadioGroup
     */
    public NativeRadioGroup onChange(OnCheckedChangeListener changeListener) {
        // The group listener receives the checked view id, not an index or text; selectIndex or
        // select inside the callback turn it into those.
        setOnCheckedChangeListener(changeListener);
        return this;
    }

    /**
     * 选中某个索引值；
     *
     * @param index index
     * @return NativeRadioGroup
     */
    public NativeRadioGroup select(int index) {
        // When nothing is selected, select(-1) returns here, so a negative index never clears a
        // selection.
        if (getSelectIndex() == index) return this;
        RadioButton firstButton = (RadioButton) getChildAt(index);
        // An out-of-range index makes getChildAt return null, so nothing changes; a child at the
        // index that is not a RadioButton fails the cast above.
        if (firstButton != null) firstButton.setChecked(true);
        return this;
    }

    /**
     * 构建数据；
     *
     * @param datas datas
     * @return NativeRadioGroup
     */
    public NativeRadioGroup data(String[] datas) {
        // A null array leaves the current options untouched, while an empty array removes every
        // option.
        if (datas != null) {
            // Removes every child, including views added through add, so the previous selection is
            // gone too.
            removeAllViews();
            for (int i = 0; i < datas.length; i++) {
                // NativeRadioButton gives each option the bundled look and the LinearLayout params
                // that the cast below relies on.
                RadioButton button = new NativeRadioButton(getContext());
                button.setText(datas[i]);
                // Only options after the first get a margin: for A, B, C, A has none while B and C
                // each get 7 dp on the left.
                if (i > 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
                    // DPUtil.dp2px turns the 7 dp into pixels; a left margin separates options
                    // side by side, and in vertical orientation it indents every option except the
                    // first.
                    params.leftMargin = DPUtil.dp2px(7);
                    // Setting the edited params again makes the button request a new layout with
                    // the new margin.
                    button.setLayoutParams(params);
                }
                addView(button);

            }
        }
        return this;
    }

    /**
     * 返回当前选中的文字；
     *
     * @return String
     */
    public String getSelect() {
        final int selectIndex = getSelectIndex();
        if (selectIndex > -1) {
            final View childAt = getChildAt(selectIndex);
            if (childAt instanceof RadioButton) {
                // RadioButton extends TextView, so this cast always holds after the instanceof
                // test.
                return ((TextView) childAt).getText().toString();
            }
        }
        // null, not an empty string, means no selection, so callers must check for it.
        return null;
    }

    /**
     * Linear scan that returns the index of the first checked RadioButton child, skipping other
     * view types while still counting them; children TextView, A, B with B checked give 2, and no
     * children or no checked option give -1.
     */
    public int getSelectIndex() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childAt = getChildAt(i);
            if (childAt instanceof RadioButton) {
                if (((RadioButton) childAt).isChecked()) {
                    return i;
                }
            }
        }
        return -1;

    }

    @Override
    public View add(View view) {
        // Adds through WidgetModifiers rather than data; a child that is not a RadioButton shifts
        // indexes and makes the cast in select(String) throw.
        return WidgetModifiers.addView( this, view );
    }

    @Override
    public void addRule(int rule, boolean enable) {
        // Returns void, so it cannot be chained.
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
        // Goes through WidgetModifiers.getChildAt, whereas the selection methods call
        // ViewGroup.getChildAt directly.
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
        // Takes a CompoundButton listener, unlike onChange, which takes the group's own listener
        // type; the group is not a CompoundButton, so the effect is up to the helper.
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
        // A RadioGroup has no text of its own; the chosen option's text comes from select() or
        // getSelect.
        return WidgetModifiers.setText( this, text );
    }

    @Override
    public String text() {
        // The selected option's label is read by select(), not by this helper call.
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
