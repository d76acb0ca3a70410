/*
 * Checks that the chained setters of the gradient, layer and state-list drawable wrappers turn dp
 * arguments into px and colour strings into ints. At xhdpi every dp value doubles. App.init runs
 * before each test. The last test attaches a state list to a button, so a radius set on the button
 * must reach the gradient behind every state.
 */
package com.lr.nativeui.drawable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import com.lr.nativeui.App;
import com.lr.nativeui.widget.NativeButton;
import com.lr.nativeui.widget.NativeWidgetHelper;
import com.nx.assist.lua.ApkLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * At xhdpi one dp is two px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DrawableTest {

    @Before
    public void setUp() {
        App.init(new ApkLoader(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void gradientDrawableTakesColoursRadiiAndShapeSettings() {
        NativeGradientDrawable d = new NativeGradientDrawable().color("#FF0000").radius(4)
                .stroke(1, "#000000").type(GradientDrawable.RADIAL_GRADIENT).gradientRadius(30)
                .innerRadiusRatio(3).size(40, 20).alpha(128).padding(1, 2, 3, 4);
        assertEquals(Color.RED, d.getColor().getDefaultColor());
        // radius 4 dp gives 8 px; later, padding 1, 2, 3, 4 comes back as 2, 4, 6, 8 px in left,
        // top, right, bottom order.
        assertEquals(8f, d.getCornerRadius(), 0f);
        assertEquals(GradientDrawable.RADIAL_GRADIENT, d.getGradientType());
        assertEquals(3f, d.getInnerRadiusRatio(), 0f);
        assertEquals(40, d.getIntrinsicWidth());
        assertEquals(128, d.getAlpha());
        Rect padding = new Rect();
        d.getPadding(padding);
        assertEquals(new Rect(2, 4, 6, 8), padding);

        // color("") after the two-colour array leaves RED and GREEN in place. radii takes one
        // value per corner and stores each twice, as x and y, so 1, 2, 3, 4 dp gives
        // 2,2,4,4,6,6,8,8. gradientRadius keeps 30, unscaled.
        d.color("[\"#FF0000\",\"#00FF00\"]").color("").radii(1, 2, 3, 4).stroke(2, "#FFFFFF", 4, 2).tint("#0000FF");
        assertArrayEquals(new int[]{Color.RED, Color.GREEN}, d.getColors());
        assertEquals(30f, d.getGradientRadius(), 0f);
        assertArrayEquals(new float[]{2, 2, 4, 4, 6, 6, 8, 8}, d.getCornerRadii(), 0f);

        // Angles are taken mod 360: -45 maps like 315 to TL_BR and 405 like 45 to BL_TR. 10, off
        // the 45-degree steps, gives LEFT_RIGHT, the same as 0.
        assertEquals(GradientDrawable.Orientation.TL_BR, d.angle(-45).getOrientation());
        assertEquals(GradientDrawable.Orientation.BL_TR, d.angle(405).getOrientation());
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, d.angle(270).getOrientation());
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, d.angle(10).getOrientation());
    }

    @Test
    public void layerDrawableInsetsGravityAndPadding() {
        NativeLayerDrawable d = new NativeLayerDrawable(new Drawable[]{
                new ColorDrawable(Color.RED), new ColorDrawable(Color.BLUE)})
                .insets(1, -2, 3, 4, 5).layerGravity(1, Gravity.END).padding(1, 2, 3, 4);
        // insets(1, -2, 3, 4, 5) sets layer 1's left, top, right and bottom. The negative left is
        // scaled to -4 px like any other value, rather than kept as dp2px would keep -2. Layer 0
        // keeps 0.
        assertEquals(-4, d.getLayerInsetLeft(1));
        assertEquals(6, d.getLayerInsetTop(1));
        assertEquals(10, d.getLayerInsetBottom(1));
        assertEquals(0, d.getLayerInsetLeft(0));
        assertEquals(Gravity.END, d.getLayerGravity(1));
        assertEquals(2, d.getLeftPadding());
        assertEquals(8, d.getBottomPadding());
    }

    @Test
    public void stateListDrawableAsAButtonBackgroundTakesARadiusOnEachState() {
        NativeStateListDrawable states = new NativeStateListDrawable();
        GradientDrawable pressed = new NativeGradientDrawable().color("#FF0000");
        GradientDrawable normal = new NativeGradientDrawable().color("#00FF00");
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[0], normal);
        NativeButton button = NativeWidgetHelper.button("b", -2, -2);
        button.drawable(states);
        button.radius(3);
        // radius 3 dp on the button sets 6 px on both the pressed and the default drawable.
        // Pressing then selects the pressed one, so the state list remains the background after
        // radius.
        assertEquals(6f, pressed.getCornerRadius(), 0f);
        assertEquals(6f, normal.getCornerRadius(), 0f);
        button.setPressed(true);
        assertSame(pressed, states.getCurrent());
    }
}
