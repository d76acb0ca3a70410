/*
 * Builds the library's widgets for callers: each factory either inflates a widget's layout
 * resource with no parent, or constructs it directly with the context from App. It then applies
 * the requested size through wh and any initial text or data before returning it. The returned
 * widget is not attached to any parent, so the caller must add it to a container. Inflated
 * factories cast the layout's root view to the expected Native type, so that root must be that
 * type.
 */
package com.lr.nativeui.widget;

import android.annotation.SuppressLint;

import com.lr.nativeui.App;
import com.lr.nativeui.R;

/**
 * Silences the lint warning about inflating with a null root, which every inflating factory below
 * does on purpose to get a detached view.
 */
@SuppressLint("InflateParams")
public class NativeWidgetHelper {

    //---------------------- Layout Widget -----------------------

    public static NativeLinearLayout linearLayout(int orientation, int width, int height) {
        // The cast throws ClassCastException unless the root element of native_linearlayout is a
        // NativeLinearLayout. The same holds for each inflated layout below.
        NativeLinearLayout l = (NativeLinearLayout) App.getInflater().inflate(
                R.layout.native_linearlayout, null);
        // Orientation is passed through unchanged before sizing, so it takes the same constants
        // setOrientation accepts.
        l.setOrientation(orientation);
        l.wh(width, height);
        return l;
    }

    public static NativeRelativeLayout relativeLayout(int width, int height) {
        // Built in code rather than inflated, so it carries only the defaults of its constructor.
        NativeRelativeLayout l = new NativeRelativeLayout(App.getContext());
        l.wh(width, height);
        return l;
    }

    public static NativeView view(int width, int height) {
        NativeView view = new NativeView(App.getContext());
        view.wh(width, height);
        return view;
    }


    //---------------------- Other Layout Widget -----------------------

    public static NativeScrollView scrollView(int width, int height) {
        NativeScrollView view = (NativeScrollView) App.getInflater().inflate(
                R.layout.native_scrollview, null);
        view.wh(width, height);
        return view;
    }

    public static NativeViewPage viewPage(int width, int height) {
        NativeViewPage view = new NativeViewPage(App.getContext());
        view.wh(width, height);
        return view;
    }

    //---------------------- Basic Widget -----------------------

    public static NativeTextView textview(String text, int width, int height) {
        NativeTextView tv = (NativeTextView) App.getInflater().inflate(
                R.layout.native_textview, null);
        tv.setText(text);
        tv.wh(width, height);
        return tv;
    }


    public static NativeButton button(String text, int width, int height) {
        NativeButton btn = (NativeButton) App.getInflater().inflate(
                R.layout.native_button, null);
        btn.setText(text);
        btn.wh(width, height);
        return btn;
    }

    public static NativeInput input(String text, int width, int height) {
        NativeInput input = (NativeInput) App.getInflater().inflate(
                R.layout.native_input, null);
        // Size is applied before the text here, the reverse of textview and button.
        input.wh(width, height);
        input.setText(text);
        return input;
    }

    public static NativeProgressBar progressBar(int width, int height) {
        NativeProgressBar pb = (NativeProgressBar) App.getInflater().inflate(
                R.layout.native_progressbar, null);
        pb.wh(width, height);
        return pb;
    }

    /**
     * 显示图片
     */
    public static NativeImageView image(String imageUrl, int width, int height) {
        NativeImageView iv = new NativeImageView(App.getContext());
        // image returns the view itself, so the size call chains onto the same instance.
        iv.image(imageUrl).wh(width, height);
        return iv;
    }
    
    //---------------------- Control Widget -----------------------

    public static NativeRadioButton radioButton(String text, int width, int height) {
        NativeRadioButton rb = new NativeRadioButton(App.getContext());
        rb.text(text);
        rb.wh(width, height);
        return rb;
    }

    public static NativeRadioGroup radioGroup(String[] group, int width, int height) {
        NativeRadioGroup rg = (NativeRadioGroup) App.getInflater().inflate(
                R.layout.native_radiogroup, null);
        // The option strings are handed to data first, then the size is chained onto its result.
        rg.data(group).wh(width, height);
        return rg;
    }

    public static NativeCheckBox checkBox(String text, int width, int height) {
        NativeCheckBox cb = new NativeCheckBox(App.getContext());
        cb.text(text);
        cb.wh(width, height);
        return cb;
    }


    public static NativeSpinner spinner(String[] data, int width, int height) {
        NativeSpinner spinner = (NativeSpinner) App.getInflater().inflate(
                R.layout.native_spinner, null);
        spinner.wh(width, height);
        // Items are added after sizing; the array is passed as-is to addAll.
        spinner.addAll(data);
        return spinner;
    }

}
