package com.lr.nativeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lr.nativeui.R;

@SuppressLint("AppCompatCustomView")
public class NativeCheckBox extends CheckBox implements NativeWidget {
    public NativeCheckBox(Context context) {
        super(context);
        init();
    }

    public NativeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        CheckBox checkBox = this;
        float textSize = 12.0f;
        // setTextSize with a bare float uses sp units, so this is 12sp.
        checkBox.setTextSize(textSize);

        checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        checkBox.setButtonDrawable(R.drawable.native_checkbox_button);
        // Set after the super constructor, so the button drawable and background replace any from
        // XML attributes.
        checkBox.setBackgroundResource(R.drawable.native_checkbox);
    }

    /**
     * Chainable setter; isCheck below mirrors isChecked.
     */
    public NativeCheckBox check(boolean check){
        setChecked(check);
        return this;
    }
    public boolean isCheck(){
        return isChecked();
    }

    //button
    public NativeCheckBox button(Drawable child){
        // A null drawable removes the check mark.
        setButtonDrawable(child);
        return this;
    }
}
