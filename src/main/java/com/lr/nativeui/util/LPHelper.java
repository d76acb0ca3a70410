/*
 * Returns RelativeLayout params for a view: existing ones are cast and reused, others are copied
 * into new params that carry only width and height.
 */
package com.lr.nativeui.util;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class LPHelper {
    public static RelativeLayout.LayoutParams toRelativeLayoutParam(ViewGroup.LayoutParams p){
        if(p instanceof RelativeLayout.LayoutParams){
            return (RelativeLayout.LayoutParams) p;
        }else{
            return new RelativeLayout.LayoutParams(p);
        }
    }
}
