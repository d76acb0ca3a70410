/*
 * Covers the styling shared by the NativeWidgetHelper widgets: factory sizes, layout params,
 * backgrounds and corner radii, gradients, text, visibility, tags and relative-layout rules. At
 * xhdpi one dp is two px, so sizes, margins, paddings, radii and text sizes are passed in dp and
 * checked in px. -1 and -2 pass through unchanged as match and wrap. Background checks read
 * getDraw, which gives back the drawable that styling calls have set or replaced. App.init runs
 * before every test.
 */
package com.lr.nativeui.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lr.nativeui.App;
import com.nx.assist.lua.ApkLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * At xhdpi one dp is two px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {

    @Before
    public void setUp() {
        App.init(new ApkLoader(RuntimeEnvironment.getApplication()));
    }

    /**
     * Reads the layout params rather than a measured size, because most views here are never laid
     * out.
     */
    private static void assertSize(View v, int width, int height) {
        assertEquals(width, v.getLayoutParams().width);
        assertEquals(height, v.getLayoutParams().height);
    }

    @Test
    public void factoriesBuildEachKindSizedInDp() {
        String[] items = {"a", "b"};
        // Each factory takes width and height in dp: 100 by 50 becomes 200 by 100 px, while -1 and
        // -2 stay as they are.
        assertSize(NativeWidgetHelper.linearLayout(LinearLayout.VERTICAL, 100, 50), 200, 100);
        assertSize(NativeWidgetHelper.relativeLayout(-1, -2), -1, -2);
        assertSize(NativeWidgetHelper.view(10, 20), 20, 40);
        assertSize(NativeWidgetHelper.scrollView(-1, 30), -1, 60);
        assertSize(NativeWidgetHelper.viewPage(-1, 100), -1, 200);
        assertSize(NativeWidgetHelper.textview("t", -2, -2), -2, -2);
        assertSize(NativeWidgetHelper.button("b", 80, 40), 160, 80);
        assertSize(NativeWidgetHelper.input("i", -1, 40), -1, 80);
        assertSize(NativeWidgetHelper.progressBar(-1, 10), -1, 20);
        assertSize(NativeWidgetHelper.image("", 32, 32), 64, 64);
        assertSize(NativeWidgetHelper.radioButton("r", -2, -2), -2, -2);
        assertSize(NativeWidgetHelper.checkBox("c", -2, 30), -2, 60);
        // The radio group makes one button per item and the spinner one row per item.
        assertEquals(2, NativeWidgetHelper.radioGroup(items, -2, -2).childCount());
        assertEquals(2, NativeWidgetHelper.spinner(items, -1, 40).count());
        assertEquals(LinearLayout.VERTICAL,
                NativeWidgetHelper.linearLayout(LinearLayout.VERTICAL, -1, -2).getOrientation());
        assertEquals("b", NativeWidgetHelper.button("b", 80, 40).text());
        assertEquals("c", NativeWidgetHelper.checkBox("c", -2, -2).text());
    }

    @Test
    public void layoutStyling() {
        NativeLinearLayout parent = NativeWidgetHelper.linearLayout(LinearLayout.HORIZONTAL, -1, -2);
        NativeTextView tv = NativeWidgetHelper.textview("t", -2, -2);
        parent.add(tv);
        // add(null) is skipped, so one child remains, and child(5), beyond the range, gives null.
        parent.add(null);
        assertEquals(1, parent.childCount());
        assertSame(tv, parent.child(0));
        assertNull(parent.child(5));

        // 30 by 20 dp becomes 60 by 40 px. margin and padding take left, top, right, bottom:
        // margin 1..4 gives left 2 and bottom 8, and padding 5..8 gives left 10 and bottom 16.
        // Weight and both gravities are not scaled. layoutGravity goes to the params, gravity to
        // the text inside.
        tv.width(30);
        tv.height(20);
        tv.weight(2);
        tv.margin(1, 2, 3, 4);
        tv.padding(5, 6, 7, 8);
        tv.layoutGravity(Gravity.BOTTOM);
        tv.gravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
        assertSize(tv, 60, 40);
        assertEquals(2f, lp.weight, 0f);
        assertEquals(2, lp.leftMargin);
        assertEquals(8, lp.bottomMargin);
        assertEquals(10, tv.getPaddingLeft());
        assertEquals(16, tv.getPaddingBottom());
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(Gravity.CENTER, tv.getGravity());
    }

    @Test
    public void backgroundStyling() {
        NativeTextView tv = NativeWidgetHelper.textview("t", -2, -2);
        // A text view's background is a GradientDrawable: color sets its fill and radius 8 dp
        // gives 16 px. radius(1, 2, 3, 4) sets one value per corner, stored as x and y pairs.
        tv.color("#FF0000");
        tv.radius(8);
        GradientDrawable bg = (GradientDrawable) tv.getDraw();
        assertEquals(Color.RED, bg.getColor().getDefaultColor());
        assertEquals(16f, bg.getCornerRadius(), 0f);
        tv.radius(1, 2, 3, 4);
        assertArrayEquals(new float[]{2, 2, 4, 4, 6, 6, 8, 8}, bg.getCornerRadii(), 0f);
        // linerColor takes a JSON colour array, an angle and a type code. Angle 90 gives
        // BOTTOM_TOP and type 1 gives a radial gradient, both on the same drawable.
        tv.linerColor("[\"#FF0000\",\"#0000FF\"]", 90, 1);
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, bg.getColors());
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, bg.getOrientation());
        assertEquals(GradientDrawable.RADIAL_GRADIENT, bg.getGradientType());

        NativeView view = NativeWidgetHelper.view(10, 10);
        // After color, a plain view's background is a ColorDrawable. A second colour recolours it,
        // an empty string keeps blue, and radius leaves it a ColorDrawable.
        view.color("#00FF00");
        assertEquals(Color.GREEN, ((ColorDrawable) view.getDraw()).getColor());
        view.color("#0000FF");
        assertEquals(Color.BLUE, ((ColorDrawable) view.getDraw()).getColor());
        view.color("");
        assertEquals(Color.BLUE, ((ColorDrawable) view.getDraw()).getColor());
        view.radius(4);
        assertTrue(view.getDraw() instanceof ColorDrawable);

        NativeRelativeLayout box = NativeWidgetHelper.relativeLayout(-1, -2);
        Drawable d = new ColorDrawable(Color.BLACK);
        // drawable installs the given object itself as the background; alpha sets the view's
        // alpha.
        box.drawable(d);
        assertSame(d, box.getDraw());
        box.alpha(0.5f);
        assertEquals(0.5f, box.getAlpha(), 0f);
    }

    @Test
    public void radiusReachesEveryStateOfASelectorAndTheFirstLayerOfASpinner() {
        // A button's background is a StateListDrawable of gradients, and radius 5 dp sets 10 px on
        // every state. color then replaces the whole selector with one ColorDrawable.
        NativeButton button = NativeWidgetHelper.button("b", -2, -2);
        button.radius(5);
        StateListDrawable states = (StateListDrawable) button.getDraw();
        for (int i = 0; i < states.getStateCount(); i++) {
            assertEquals(10f, ((GradientDrawable) states.getStateDrawable(i)).getCornerRadius(), 0f);
        }
        button.color("#123456");
        assertEquals(Color.parseColor("#123456"), ((ColorDrawable) button.getDraw()).getColor());

        // A spinner's background is a LayerDrawable whose first layer takes the radius: 6 dp gives
        // 12 px, and 1 dp per corner gives 2 px everywhere.
        NativeSpinner spinner = NativeWidgetHelper.spinner(new String[]{"a"}, -1, 40);
        spinner.radius(6);
        GradientDrawable first = (GradientDrawable) ((LayerDrawable) spinner.getDraw()).getDrawable(0);
        assertEquals(12f, first.getCornerRadius(), 0f);
        spinner.radius(1, 1, 1, 1);
        assertArrayEquals(new float[]{2, 2, 2, 2, 2, 2, 2, 2}, first.getCornerRadii(), 0f);
    }

    @Test
    public void linerColorNormalisesTheAngleAndFallsBackToLinear() {
        NativeTextView tv = NativeWidgetHelper.textview("t", -2, -2);
        GradientDrawable bg = (GradientDrawable) tv.getDraw();
        // -90 normalises to 270 and gives TOP_BOTTOM, with type 2 a sweep gradient. 405 becomes 45
        // and gives BL_TR, while the unknown type 7 falls back to linear. 30, off the 45-degree
        // steps, gives LEFT_RIGHT.
        tv.linerColor("[\"#FF0000\",\"#0000FF\"]", -90, 2);
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, bg.getOrientation());
        assertEquals(GradientDrawable.SWEEP_GRADIENT, bg.getGradientType());
        tv.linerColor("[\"#FF0000\",\"#0000FF\"]", 405, 7);
        assertEquals(GradientDrawable.Orientation.BL_TR, bg.getOrientation());
        assertEquals(GradientDrawable.LINEAR_GRADIENT, bg.getGradientType());
        tv.linerColor("[\"#FF0000\",\"#0000FF\"]", 30, 0);
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, bg.getOrientation());

        NativeView view = NativeWidgetHelper.view(10, 10);
        // A plain view with no background set gets none from linerColor, so getDraw stays null.
        view.linerColor("[\"#FF0000\",\"#0000FF\"]", 90, 1);
        assertNull(view.getDraw());
    }

    @Test
    public void textStyling() {
        NativeTextView tv = NativeWidgetHelper.textview("t", -2, -2);
        // textSize 10 gives 20 px here. textBold turns on the paint's fake bold, and textAlign
        // sets the raw text alignment.
        tv.text("hello");
        tv.textColor("#FF0000");
        tv.textSize(10);
        tv.textBold(true);
        tv.textAlign(View.TEXT_ALIGNMENT_CENTER);
        assertEquals("hello", tv.text());
        assertEquals(Color.RED, tv.getCurrentTextColor());
        assertEquals(20f, tv.getTextSize(), 0f);
        assertTrue(tv.getPaint().isFakeBoldText());
        assertEquals(View.TEXT_ALIGNMENT_CENTER, tv.getRawTextAlignment());

        // States and JSON colours pair by position: pressed gives green. The negated pressed state
        // gives blue, which is also what an empty state set resolves to.
        tv.textColor(new int[]{android.R.attr.state_pressed, -android.R.attr.state_pressed}, "[\"#00FF00\",\"#0000FF\"]");
        assertEquals(Color.GREEN, tv.getTextColors().getColorForState(new int[]{android.R.attr.state_pressed}, 0));
        assertEquals(Color.BLUE, tv.getTextColors().getColorForState(new int[0], 0));

        Drawable left = new ColorDrawable(Color.RED);
        Drawable top = new ColorDrawable(Color.GREEN);
        Drawable right = new ColorDrawable(Color.BLUE);
        Drawable bottom = new ColorDrawable(Color.BLACK);
        // Slots are 0-based in left, top, right, bottom order. drawables(4, left) leaves the four
        // as they were, while drawables(1, null) clears the top one.
        tv.drawableLeft(left);
        tv.drawableTop(top);
        tv.drawableRight(right);
        tv.drawableBottom(bottom);
        tv.drawables(4, left);
        assertArrayEquals(new Drawable[]{left, top, right, bottom}, tv.getCompoundDrawables());
        tv.drawables(1, null);
        assertNull(tv.getCompoundDrawables()[1]);
        // drawablePadding 3 dp gives 6 px.
        tv.drawablePadding(3);
        assertEquals(6, tv.getCompoundDrawablePadding());

        NativeLinearLayout layout = NativeWidgetHelper.linearLayout(LinearLayout.VERTICAL, -1, -2);
        // A layout accepts text, but it has none to show, so text() gives null.
        layout.text("x");
        assertNull(layout.text());
    }

    @Test
    public void visibilityByCodeAndByNameIgnoresUnknownOnes() {
        NativeTextView tv = NativeWidgetHelper.textview("t", -2, -2);
        // show(int) maps 2 to INVISIBLE, and an unknown code such as 9 keeps the current state.
        // show(String) accepts "gone" and "VISIBLE" in either case, while unknown names and null
        // change nothing.
        tv.show(2);
        assertEquals(View.INVISIBLE, tv.getVisibility());
        tv.show(9);
        assertEquals(View.INVISIBLE, tv.getVisibility());
        tv.show("gone");
        assertEquals(View.GONE, tv.getVisibility());
        tv.show("hidden");
        tv.show((String) null);
        assertEquals(View.GONE, tv.getVisibility());
        tv.show("VISIBLE");
        assertEquals(View.VISIBLE, tv.getVisibility());
    }

    @Test
    public void stateTagAndLookups() {
        NativeLinearLayout layout = NativeWidgetHelper.linearLayout(LinearLayout.VERTICAL, -1, -2);
        NativeInput input = NativeWidgetHelper.input("", -1, 40);
        layout.add(input);
        // An empty tag leaves "name" in place; findView and ui search the layout's children by
        // tag, and an unknown tag gives null.
        input.tag("name");
        input.tag("");
        assertEquals("name", input.tag());
        assertSame(input, layout.findView("name"));
        assertSame(input, layout.ui("name"));
        assertNull(layout.findView("other"));

        // enabled, onClick, clipChildren and clipToPadding pass straight through to the matching
        // view settings.
        input.enabled(false);
        assertFalse(input.isEnabled());
        View.OnClickListener click = v -> { };
        input.onClick(click);
        assertTrue(input.hasOnClickListeners());

        layout.clipChildren(false);
        layout.clipToPadding(false);
        assertFalse(layout.getClipChildren());
        assertFalse(layout.getClipToPadding());
    }

    @Test
    public void relativeLayoutRulesPlaceTheChild() {
        // The 150 dp box is forced to 300 px, and each 25 dp child is 50 px. alignEnd plus
        // alignBottom puts end at 250, 250, that is 300 minus 50. alignStart, after
        // alignEnd(false) removes the end rule, leaves start at 0. alignRight plus alignTop gives
        // 250, 0, and center gives (300 - 50) / 2 = 125 on both axes.
        NativeRelativeLayout box = NativeWidgetHelper.relativeLayout(150, 150);
        NativeView end = NativeWidgetHelper.view(25, 25);
        NativeView start = NativeWidgetHelper.view(25, 25);
        NativeView right = NativeWidgetHelper.view(25, 25);
        NativeView center = NativeWidgetHelper.view(25, 25);
        box.add(end);
        box.add(start);
        box.add(right);
        box.add(center);
        end.alignEnd(true);
        end.alignBottom(true);
        start.alignEnd(true);
        start.alignStart(true);
        start.alignEnd(false);
        right.alignRight(true);
        right.alignTop(true);
        center.center(true);
        box.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        box.layout(0, 0, 300, 300);

        assertEquals(250, end.getLeft());
        assertEquals(250, end.getTop());
        assertEquals(0, start.getLeft());
        assertEquals(250, right.getLeft());
        assertEquals(0, right.getTop());
        assertEquals(125, center.getLeft());
        assertEquals(125, center.getTop());

        // center(false) clears both centring rules, so centerHor sets only the horizontal one. The
        // rules array fetched once still shows the later alignLeft and centerVer, so these calls
        // edit the same params object.
        center.center(false);
        center.centerHor(true);
        int[] rules = ((RelativeLayout.LayoutParams) center.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(0, rules[RelativeLayout.CENTER_VERTICAL]);
        center.alignLeft(true);
        center.centerVer(true);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_VERTICAL]);
        assertTrue(center.getLayoutParams() instanceof ViewGroup.MarginLayoutParams);
    }
}
