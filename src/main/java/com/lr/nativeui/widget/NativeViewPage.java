/*
 * A ViewPager that implements NativeWidget and owns the adapter that supplies its pages. init
 * creates a NativePagerAdapter and installs it. After that, add(view) appends pages to the
 * adapter's list instead of adding children to the pager directly, and the pager attaches and
 * detaches those views as pages move on and off screen. Every other NativeWidget method forwards
 * to WidgetModifiers with this as the target, as in the sibling widgets. onPageChange registers a
 * forwarding listener for scroll and selection callbacks and returns the pager for chaining.
 */
package com.lr.nativeui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class NativeViewPage extends ViewPager implements NativeWidget {

    /**
     * Assigned only in init, which both constructors call, so add always finds it non-null. If
     * outside code calls setAdapter with another adapter, add still appends to this one, and those
     * pages no longer reach the screen.
     */
    private NativePagerAdapter pagerAdapter;

    public NativeViewPage(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NativeViewPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {

        // Full width and content height as ConstraintLayout params. ViewPager sizes itself from
        // the parent's measure spec rather than from its pages, so WRAP_CONTENT height takes
        // whatever height the parent offers.
        this.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT));
        // The adapter starts with an empty list, so getCount is zero and nothing shows until add
        // is called.
        pagerAdapter = new NativePagerAdapter();
        setAdapter(pagerAdapter);

    }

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
     * Pages go to the adapter, not through WidgetModifiers.addView. The cast of this to T is
     * unchecked, so a caller that infers an unrelated type gets a ClassCastException at the call
     * site.
     */
    @Override
    public <T extends View> T add(View view) {
        // Each call appends at the end, so page index follows call order: the first add becomes
        // page 0 and the third becomes page 2.
        pagerAdapter.addView(view);
        return (T) this;
    }

    @Override
    public View child(int i) {
        // The pager itself is passed, not the adapter's list. Which views count as children is
        // decided by getChildAt and getChildCount in WidgetModifiers.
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

    @Override
    public void addRule(int i, boolean b) {
        WidgetModifiers.setRule(this, i, b);
    }

    @Override
    public View layoutGravity(int g) {
        return WidgetModifiers.setLinearGravity(this, g);
    }

    /**
     * Keeps page views in insertion order and hands each one to the pager as its own key object.
     * Being static, it holds no reference to an enclosing pager.
     */
    public static class NativePagerAdapter extends PagerAdapter {
        /**
         * Only addView writes to this list and nothing here removes entries, so getCount never
         * decreases.
         */
        private final List<View> views = new ArrayList<>();

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            // Keys come from instantiateItem, which returns the View itself, so this check matches
            // this adapter's own items. Removing the view frees its parent so the page can be
            // instantiated again later.
            if (object instanceof View)
                container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // After three addView calls this returns 3, so positions 0 to 2 are valid for
            // instantiateItem.
            return views.size();
        }
        //添加位置
        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view must have no parent at this point, or container.addView throws
            // IllegalStateException. Adding the same view twice creates two entries, and the
            // second one fails this way once both pages are live.
            View view = views.get(position);
            container.addView(view);
            // The view itself is the key the pager keeps for this position; isViewFromObject
            // depends on that.
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison, consistent with instantiateItem returning the page view as its
            // own key.
            return view == object;
        }

        //添加页
        public void addView(View view) {
            views.add(view);
            // getItemPosition is not overridden, so the default POSITION_UNCHANGED keeps existing
            // pages in place and the pager only picks up the new count.
            notifyDataSetChanged();
        }
    }

    /**
     * A null listener is ignored and the pager is returned as is. Otherwise l is wrapped in a new
     * listener that is added, not swapped in, so calling this twice with the same l delivers every
     * event twice. The wrapper is not stored, so it cannot later be passed to
     * removeOnPageChangeListener.
     */
    public NativeViewPage onPageChange(final OnPageChangeListener l) {
        if (l == null) {
            return this;
        }
        // The anonymous class captures l, which is why the parameter is final, and forwards each
        // callback's arguments unchanged.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                l.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                l.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                l.onPageSelected(position);
            }
        });
        return this;
    }
}
