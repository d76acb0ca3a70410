/*
 * Covers the static helpers at xhdpi, where one dp is two px: dp conversion, colour parsing, the
 * Gson wrapper, layout-param conversion and reflective field reads.
 */
package com.lr.nativeui.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * At xhdpi one dp is two px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class UtilTest {

    @Test
    public void dp2pxKeepsMatchAndWrapWhileDp2pxExConvertsNegativeInsets() {
        // 10 dp becomes 20 px; -1 and -2 pass through dp2px unchanged, while dp2pxEx scales -3 to
        // -6.
        assertEquals(20, DPUtil.dp2px(10));
        assertEquals(-1, DPUtil.dp2px(-1));
        assertEquals(-2, DPUtil.dp2px(-2));
        assertEquals(-6, DPUtil.dp2pxEx(-3));
    }

    @Test
    public void parseColorArrTakesOneColourAJsonArrayOrNothing() {
        assertArrayEquals(new int[]{Color.RED}, ColorUtil.parseColorArr("#FF0000"));
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, ColorUtil.parseColorArr("[\"#FF0000\",\"#0000FF\"]"));
        assertArrayEquals(new int[0], ColorUtil.parseColorArr(""));
        assertArrayEquals(new int[0], ColorUtil.parseColorArr(null));
    }

    @Test
    public void gsonUtilReadsClassesAndGenericTypes() {
        // The anonymous TypeToken subclass captures List<String> so Gson can build a typed list;
        // toJson writes it back with no spaces.
        List<String> list = GsonUtil.fromJson("[\"a\",\"b\"]", new TypeToken<List<String>>() { }.getType());
        assertEquals(Arrays.asList("a", "b"), list);
        assertEquals("[\"a\",\"b\"]", GsonUtil.toJson(list));
        assertArrayEquals(new int[]{1, 2}, GsonUtil.fromJson("[1,2]", int[].class));
    }

    @Test
    public void lpHelperKeepsRelativeParamsAndCopiesOthers() {
        RelativeLayout.LayoutParams relative = new RelativeLayout.LayoutParams(10, 20);
        // RelativeLayout params come back as the same object; any other kind becomes a new
        // RelativeLayout.LayoutParams that keeps width and height.
        assertSame(relative, LPHelper.toRelativeLayoutParam(relative));
        ViewGroup.LayoutParams linear = new LinearLayout.LayoutParams(30, 40);
        RelativeLayout.LayoutParams copy = LPHelper.toRelativeLayoutParam(linear);
        assertNotSame(linear, copy);
        assertEquals(30, copy.width);
        assertEquals(40, copy.height);
    }

    /**
     * Base and Child each hold a private field, so getField must search the superclass as well as
     * the class itself.
     */
    static class Base {
        private final String inherited = "base";
    }

    static class Child extends Base {
        private final int own = 7;
    }

    @Test
    public void reflectUtilReadsOwnAndSuperclassFields() {
        assertEquals(7, ReflectUtil.getField(new Child(), "own"));
        assertEquals("base", ReflectUtil.getField(new Child(), "inherited"));
        // An unknown field name gives null instead of throwing.
        assertNull(ReflectUtil.getField(new Child(), "missing"));
    }
}
