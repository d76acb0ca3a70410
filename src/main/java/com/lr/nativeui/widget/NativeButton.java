package com.lr.nativeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lr.nativeui.R;

@SuppressLint("AppCompatCustomView")
public class NativeButton extends Button implements NativeWidget {
    public NativeButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NativeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }



    /**
     * Runs after the super constructor, so this background replaces any set from XML attributes.
     * The params are LinearLayout type with wrap_content in both directions.
     */
    public void init(Context c){
        Button button = this;

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(p);
        button.setBackgroundResource(R.drawable.native_button);
    }
}
