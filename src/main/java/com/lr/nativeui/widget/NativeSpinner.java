/*
 * Wraps a platform Spinner around a list of strings that callers change through small methods such
 * as add, insert, remove, data and select. Every constructor runs init, which sets both
 * backgrounds, creates the list and an ArrayAdapter over it, and binds the adapter. The adapter's
 * two view methods apply the textSize and dropTextSize fields, in sp, each time a row is bound.
 * Most list changes go through the adapter, which edits the list and notifies the spinner, but
 * remove(int) edits the list itself and notifies by hand. The other NativeWidget calls pass the
 * spinner to WidgetModifiers helpers, except textSize, which only updates the two size fields.
 */
package com.lr.nativeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lr.nativeui.R;

import java.util.ArrayList;

/**
 * The class extends the platform Spinner rather than an AppCompat one, and the annotation silences
 * the lint check that flags this.
 */
@SuppressLint("AppCompatCustomView")
public class NativeSpinner extends Spinner implements NativeWidget {

    /**
     * Assigned only in init and bound with setAdapter. The add, insert, remove, clear and data
     * methods all work on this same object.
     */
    private ArrayAdapter<String> adapter;
    /**
     * The adapter's backing list, so that a row can be removed by its position.
     */
    private ArrayList<String> data;
    /**
     * Drop-down row size in sp. It stays 12 until dropTextSize or textSize changes it.
     */
    private int dropTextSize = 12;
    /**
     * Closed-view size in sp. Only textSize(int) changes it, and that call also overwrites
     * dropTextSize.
     */
    private int textSize = 12;

    public NativeSpinner(Context context) {
        super(context);
        // init runs after super, so even a spinner inflated from XML gets the default backgrounds
        // and an empty adapter. These replace any background that attributes or style gave it.
        init(context);
    }

    public NativeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NativeSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The list is created before the adapter because the adapter is given it as its backing store.
     * setAdapter comes last, once the adapter exists.
     */
    private void init(Context context) {
        // 设置默认布局参数
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // 默认背景
        setBackgroundResource(R.drawable.native_spinner);
        // 设置默认弹窗背景
        setPopupBackgroundResource(R.drawable.native_spinner_item);

        // 默认数据
        data = new ArrayList<>();

        // 创建默认原始适配器
        adapter = new ArrayAdapter<String>(context, R.layout.native_spinner_costom_item, data) {

            // Drop-down rows use the same item layout as the closed view, because this
            // ArrayAdapter constructor takes one resource id for both.
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The cast holds because ArrayAdapter, built without a text field id, needs the
                // item layout's root to be a TextView and throws IllegalStateException otherwise.
                TextView view = (TextView) super.getDropDownView(position, convertView, parent);
                // The size is read at bind time, so a dropTextSize change reaches only rows bound
                // after it.
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, dropTextSize);
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {


                TextView view = (TextView) super.getView(position, convertView, parent);
                // Nothing here triggers a rebind, so a changed textSize shows once getView runs
                // again, for instance after the data changes.
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                return view;
            }
        };

        // 应用适配器
        setAdapter(adapter);
    }

    // ******************** 自定义数据变更方法 ********************

    /**
     * 添加单个数据项
     */
    public void add(String item) {
        // ArrayAdapter appends to the shared list and notifies the spinner itself, so no manual
        // notify is needed here.
        adapter.add(item);
    }

    /**
     * 添加多个数据项
     */
    public void addAll(String[] items) {
        // The array's items are appended in order after the existing rows.
        adapter.addAll(items);
    }

    /**
     * 插入数据项到指定位置
     */
    public void insert(String item, int position) {
        // position may run from 0 to count(). A position equal to count() appends, and anything
        // else outside that range throws IndexOutOfBoundsException from the list.
        adapter.insert(item, position);
    }

    /**
     * 删除指定位置的数据项
     */
    public void remove(int position) {
        // The list throws IndexOutOfBoundsException outside 0..count()-1. Removal is by position,
        // so with duplicates the row at position goes, and a null entry is removed too.
        data.remove(position);
        // The list was edited without going through the adapter, so this call is what makes the
        // spinner refresh its rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除指定数据项
     */
    public void remove(String item) {
        // Removes only the first element equal to item, so with [a, b, a], remove("a") leaves [b,
        // a]. An absent item leaves the list as it was.
        adapter.remove(item);
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        // Empties the shared list and notifies the spinner, so count() returns 0 afterwards.
        adapter.clear();
    }

    /**
     * 设置新的数据集（替换所有现有数据）
     */
    public void data(String[] items) {
        // Replacing the data notifies twice: first with an empty list after clear, then with the
        // new items.
        adapter.clear();
        adapter.addAll(items);
    }

    /**
     * 获取当前数据集大小
     */
    public int count() {
        // This is the shared list's size, the same list that remove(int) edits directly.
        return adapter.getCount();
    }

    /**
     * 根据索引选中项目
     */
    public void select(int index) {
        setSelection(index);
    }

    /**
     * 选中数据
     */
    public void select(String item) {

        // The local adapter, and data inside the loop, shadow the fields of the same names.
        // getAdapter returns the adapter bound in init unless setAdapter has been called again.
        SpinnerAdapter adapter = getAdapter();

        for (int i = 0; i < adapter.getCount(); i++) {

            Object data = adapter.getItem(i);
            // equals is called on the argument, so a null item throws NullPointerException once
            // the list has a row. A null row in the list simply fails the match.
            if (item.equals(data)) {
                setSelection(i);
                // The first equal row wins, so with [a, b, a], select("a") picks index 0. If
                // nothing matches, the selection stays as it was.
                break;
            }
        }
    }

    /**
     * 获取选中项的索引
     */
    public int selectIndex() {
        // Returns AdapterView.INVALID_POSITION, which is -1, when nothing is selected, such as
        // when the list is empty.
        return getSelectedItemPosition();
    }

    /**
     * 选中项目
     */
    public Object select() {
        // Returns the selected row's string typed as Object, or null when nothing is selected.
        return getSelectedItem();
    }

    /**
     * 自定义监听器设置器
     */
    public NativeSpinner onSelect(AdapterView.OnItemSelectedListener listener) {
        // A later call replaces the previous listener, and returning this allows chaining.
        setOnItemSelectedListener(listener);
        return this;
    }

    /**
     * 更新下拉字体大小
     */
    public NativeSpinner dropTextSize(int textSize) {
        // Changes only the drop-down size, so call it after textSize. For example, textSize(16)
        // then dropTextSize(12) gives 16 sp closed and 12 sp drop-down rows, while the reverse
        // order leaves both at 16.
        this.dropTextSize = textSize;
        return this;
    }

    // ******************** 内容管理接口 ********************
    @Override
    public View add(View view) {
        // The overload is chosen by argument type: a View goes to the helper, and only a String
        // goes into the row list.
        return WidgetModifiers.addView(this, view);
    }

    // ******************** 背景接口 ********************
    @Override
    public View drawable(Drawable drawable) {
        // These background helpers receive the spinner view. The popup background set in init is a
        // separate setting.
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
        return WidgetModifiers.setCornerRadii(this, topL, topR, bottomR, bottomL);
    }

    // ******************** 通用属性接口 ********************
    @Override
    public View onClick(OnClickListener listener) {
        return WidgetModifiers.setClickListener(this, listener);
    }

    @Override
    public View onChecked(CompoundButton.OnCheckedChangeListener listener) {
        return WidgetModifiers.setCheckedListener(this, listener);
    }

    @Override
    public View padding(int left, int top, int right, int bottom) {
        // Padding and margin both take left, top, right, bottom in that order.
        return WidgetModifiers.setPadding(this, left, top, right, bottom);
    }

    @Override
    public View margin(int left, int top, int right, int bottom) {
        return WidgetModifiers.setMargins(this, left, top, right, bottom);
    }

    @Override
    public View wh(int w, int h) {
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
        return WidgetModifiers.setVisibilityByName(this, visibility);
    }

    @Override
    public View show(int visibility) {
        // The int overload passes a number, and the String overload above passes the visibility as
        // text.
        return WidgetModifiers.setVisibility(this, visibility);
    }

    @Override
    public View tag(String tag) {
        return WidgetModifiers.setTag(this, tag);
    }

    @Override
    public Object tag() {
        return WidgetModifiers.getTag(this);
    }

    // ******************** TextView 接口 ********************
    @Override
    public View text(String text) {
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
        return WidgetModifiers.setTextColorStates(this, states, colors);
    }

    @Override
    public String text() {
        return WidgetModifiers.getText(this);
    }

    /**
     * Unlike the other setters, this one bypasses WidgetModifiers and sets both size fields, so an
     * earlier dropTextSize value is lost.
     */
    @Override
    public <T extends View> T textSize(int size) {

        // 更新文字大小
        textSize = size;

        // 同步更新下拉大小
        this.dropTextSize = size;

        // The cast is unchecked, so the caller gets this spinner as whatever View subtype T is
        // inferred to be. A mismatched T fails with ClassCastException at the call site.
        return (T) this;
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
        return WidgetModifiers.setDrawableAt(this, i, drawable);
    }

    // ******************** ViewGroup 接口 ********************
    @Override
    public View child(int index) {
        // child and childCount pass the spinner to the helpers. The number of string rows comes
        // from count() instead.
        return WidgetModifiers.getChildAt(this, index);
    }

    @Override
    public int childCount() {
        return WidgetModifiers.getChildCount(this);
    }

    @Override
    public void addRule(int rule, boolean add) {
        // addRule returns void, so unlike the other setters it cannot be chained.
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
        // layoutGravity goes to the helper named setLinearGravity, and weight takes an int.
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
        return WidgetModifiers.setClipChildren(this, clip);
    }

    @Override
    public View findView(String tag) {
        // The tag is handed to findByTag with the spinner as the starting view.
        return WidgetModifiers.findByTag(this, tag);
    }

    @Override
    public View ui(String name) {
        return WidgetModifiers.findView(this, name);
    }

    @Override
    public Drawable getDraw() {
        // The background is read through the helper. Right after construction, the view's
        // background comes from R.drawable.native_spinner, set in init.
        return WidgetModifiers.getBackground(this);
    }
}
