/*
 * Provides a vertically scrolling container that NativeWidget callers fill from code. The
 * one-argument constructor puts a vertical LinearLayout with id R.id.content inside the scroll
 * view. add later looks that layout up by id and appends each new view to it, so added views stack
 * top to bottom in the scrolling area. Every other NativeWidget call hands the scroll view itself
 * to a static WidgetModifiers helper and returns the helper's result. Both constructors run init,
 * which sets full parent width and content height as LinearLayout params.
 */
package com.lr.nativeui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lr.nativeui.R;

public class NativeScrollView extends ScrollView implements NativeWidget {

    /**
     * Built in code there is no layout XML, so the content layout that add fills is made here.
     */
    public NativeScrollView(Context context) {
        super(context);
        init();
        // A ScrollView may hold only one direct child, so views are added into this single inner
        // layout rather than to the scroll view.
        LinearLayout content = new LinearLayout(context);
        // The id is the only link between this layout and add, which finds it again with
        // findViewById.
        content.setId(R.id.content);
        // Vertical orientation matches the scroll direction, so each added view goes below the one
        // before it.
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
    }

    public NativeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor runs init but makes no content layout, so add only finds a target if a
        // child carrying R.id.content is supplied some other way.
        init();
    }

    private void init() {
        // Only the params are set here. The content layout belongs to the one-argument
        // constructor, after init.
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
    }


    // ******************** 内容管理接口 ********************
    @Override
    public <T extends View> T add(View view) {

        // findViewById searches this view and its descendants on each call, because the content
        // layout is not kept in a field.
        LinearLayout linear = (LinearLayout) findViewById(R.id.content);
        // When no view with R.id.content exists, the given view is not added, no error is raised,
        // and this is still returned.
        if (linear != null) {
            linear.addView(view);
        }

        // The returned object is the scroll view, not the content layout. The cast is unchecked: T
        // is inferred at the call site, and if T names a type this view is not, the
        // ClassCastException arises there.
        return (T) this;
    }

    @Override
    public View ui(String name) {
        // WidgetModifiers.findView calls findView(String) below, which looks up by tag.
        return WidgetModifiers.findView(this, name);
    }

    // ******************** 背景接口 ********************
    @Override
    public View drawable(Drawable drawable) {
        // Background helpers target the scroll view itself, so they do not reach the content
        // layout that holds the added views.
        return WidgetModifiers.setBackground(this, drawable);
    }

    @Override
    public View bgImg(String res) {
        return WidgetModifiers.setBackgroundImage(this, res);
    }

    @Override
    public View color(String color) {
        return WidgetModifiers.setBackgroundColor(this, color);
    }

    @Override
    public View linerColor(String color, int angle, int type) {
        return WidgetModifiers.setGradient(this, color, angle, type);
    }

    @Override
    public View radius(int radius) {
        return WidgetModifiers.setCornerRadius(this, radius);
    }

    @Override
    public View radius(int topL, int topR, int bottomR, int bottomL) {
        // Corner radii follow the clockwise order top-left, top-right, bottom-right, bottom-left,
        // and the helper receives them in the same order.
        return WidgetModifiers.setCornerRadii(this, topL, topR, bottomR, bottomL);
    }

    // ******************** 通用属性接口 ********************
    @Override
    public View onClick(View.OnClickListener listener) {
        // The listener is set through the helper on the scroll view, not on any added view.
        return WidgetModifiers.setClickListener(this, listener);
    }

    @Override
    public View onChecked(CompoundButton.OnCheckedChangeListener listener) {
        return WidgetModifiers.setCheckedListener(this, listener);
    }

    @Override
    public View padding(int left, int top, int right, int bottom) {
        return WidgetModifiers.setPadding(this, left, top, right, bottom);
    }

    @Override
    public View margin(int left, int top, int right, int bottom) {
        // Margins take left, top, right, bottom in that order, like padding above. They are a
        // layout-params setting, which affects placement within the parent.
        return WidgetModifiers.setMargins(this, left, top, right, bottom);
    }

    @Override
    public View wh(int w, int h) {
        // wh passes both sizes at once, while width and height pass one each.
        return WidgetModifiers.setSize(this, w, h);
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
    public View alpha(float a) {
        return WidgetModifiers.setAlpha(this, a);
    }

    @Override
    public View enabled(boolean e) {
        return WidgetModifiers.setEnabled(this, e);
    }

    @Override
    public View show(String visibility) {
        // The String overload passes the visibility as text, and the int overload passes a number.
        return WidgetModifiers.setVisibilityByName(this, visibility);
    }

    @Override
    public View show(int visibility) {
        return WidgetModifiers.setVisibility(this, visibility);
    }

    @Override
    public View tag(String tag) {
        return WidgetModifiers.setTag(this, tag);
    }

    @Override
    public Object tag() {
        // The getter tag() returns Object, while the setter tag(String) returns View.
        return WidgetModifiers.getTag(this);
    }

    // ******************** TextView 接口 ********************
    @Override
    public View text(String text) {
        // The text group is handed this ScrollView, which is not a TextView, as its target.
        return WidgetModifiers.setText(this, text);
    }

    @Override
    public View gravity(int gravity) {
        return WidgetModifiers.setGravity(this, gravity);
    }

    @Override
    public View textColor(String color) {
        return WidgetModifiers.setTextColor(this, color);
    }

    @Override
    public View textColor(int[] states, String colors) {
        // The state array and the colour string travel together, and their pairing is not checked
        // here.
        return WidgetModifiers.setTextColorStates(this, states, colors);
    }

    @Override
    public String text() {
        return WidgetModifiers.getText(this);
    }

    @Override
    public View textSize(int size) {
        return WidgetModifiers.setTextSize(this, size);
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
    public View drawableLeft(Drawable drawable) {
        return WidgetModifiers.setLeftDrawable(this, drawable);
    }

    @Override
    public View drawableTop(Drawable drawable) {
        return WidgetModifiers.setTopDrawable(this, drawable);
    }

    @Override
    public View drawableRight(Drawable drawable) {
        return WidgetModifiers.setRightDrawable(this, drawable);
    }

    @Override
    public View drawableBottom(Drawable drawable) {
        return WidgetModifiers.setBottomDrawable(this, drawable);
    }

    @Override
    public View drawablePadding(int i) {
        return WidgetModifiers.setCompoundDrawablePadding(this, i);
    }

    @Override
    public View drawables(int i, Drawable drawable) {
        // drawables takes an index with the Drawable, where the four side-named methods above fix
        // the side.
        return WidgetModifiers.setDrawableAt(this, i, drawable);
    }

    // ******************** ViewGroup 接口 ********************
    @Override
    public View child(int index) {
        // child and childCount receive the scroll view, not the content layout that add fills.
        // After the one-argument constructor, that content layout is the scroll view's own child.
        return WidgetModifiers.getChildAt(this, index);
    }

    @Override
    public int childCount() {
        return WidgetModifiers.getChildCount(this);
    }

    @Override
    public void addRule(int rule, boolean add) {
        // addRule returns void, unlike every other method here, so it cannot be chained.
        WidgetModifiers.setRule(this, rule, add);
    }

    @Override
    public View alignLeft(boolean align) {
        return WidgetModifiers.alignParentLeft(this, align);
    }

    @Override
    public View alignTop(boolean align) {
        return WidgetModifiers.alignParentTop(this, align);
    }

    @Override
    public View alignRight(boolean align) {
        return WidgetModifiers.alignParentRight(this, align);
    }

    @Override
    public View alignBottom(boolean align) {
        return WidgetModifiers.alignParentBottom(this, align);
    }

    @Override
    public View center(boolean center) {
        // center, centerHor and centerVer each pass a flag to their own helper.
        return WidgetModifiers.centerInParent(this, center);
    }

    @Override
    public View alignStart(boolean b) {
        return WidgetModifiers.alignParentStart(this, b);
    }

    @Override
    public View alignEnd(boolean b) {
        return WidgetModifiers.alignParentEnd(this, b);
    }

    @Override
    public View centerHor(boolean center) {
        return WidgetModifiers.centerHorizontal(this, center);
    }

    @Override
    public View centerVer(boolean center) {
        return WidgetModifiers.centerVertical(this, center);
    }

    @Override
    public View layoutGravity(int gravity) {
        // layoutGravity uses the helper named setLinearGravity, and weight is an int.
        return WidgetModifiers.setLinearGravity(this, gravity);
    }

    @Override
    public View weight(int weight) {
        return WidgetModifiers.setWeight(this, weight);
    }

    @Override
    public View clipToPadding(boolean clip) {
        return WidgetModifiers.setClipToPadding(this, clip);
    }

    @Override
    public View clipChildren(boolean clip) {
        // clipToPadding and clipChildren each pass their flag with the scroll view as the target.
        return WidgetModifiers.setClipChildren(this, clip);
    }

    @Override
    public View findView(String tag) {
        // The tag is given to findByTag with the scroll view as the starting view.
        return WidgetModifiers.findByTag(this, tag);
    }

    @Override
    public Drawable getDraw() {
        // The background is read through the helper. No background is set in this class.
        return WidgetModifiers.getBackground(this);
    }
}
