/*
 * Tests the interactive widgets built by NativeWidgetHelper: the input's clear icon and types,
 * check and radio controls, radio-group and spinner selection, the progress bar, image loading,
 * and the scroll view and pager. Native graphics mode is on so bitmaps can be encoded, decoded and
 * read pixel by pixel. No density qualifier is set, so sizes here are at the default density.
 * App.init runs before each test. Spinner and pager callbacks are checked only after the main
 * looper runs or the item changes.
 */
package com.lr.nativeui.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lr.nativeui.App;
import com.nx.assist.lua.ApkLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        App.init(new ApkLoader(RuntimeEnvironment.getApplication()));
    }

    /**
     * Builds an ACTION_UP at x and y 5, the event on which the input checks for a tap on its
     * right-hand icon.
     */
    private static MotionEvent up(float x) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0);
    }

    @Test
    public void inputClearIconShowsWhenFocusedWithTextAndATapOnItEmptiesTheField() {
        NativeInput input = NativeWidgetHelper.input("abc", 200, 40).clear(true);
        // Laying out gives the view its 200 px width, from which the icon's tap area is measured.
        input.layout(0, 0, 200, 40);
        // Before focus there is no right drawable even with text present; the clear icon needs
        // focus and non-empty text.
        assertNull(input.getCompoundDrawables()[2]);
        input.requestFocus();
        Drawable icon = input.getCompoundDrawables()[2];
        assertTrue(icon instanceof BitmapDrawable);

        // The tap area starts at width minus right padding minus icon width. A tap one pixel left
        // of it keeps the text, a tap exactly at it empties the field, and the icon then goes away
        // because the field is empty.
        int stripStart = 200 - input.getPaddingRight() - icon.getIntrinsicWidth();
        input.onTouchEvent(up(stripStart - 1));
        assertEquals("abc", input.text());
        input.onTouchEvent(up(stripStart));
        assertEquals("", input.text());
        assertNull(input.getCompoundDrawables()[2]);

        // Setting text again while focused brings back the same icon object, and losing focus
        // hides it.
        input.setText("x");
        assertSame(icon, input.getCompoundDrawables()[2]);
        input.clearFocus();
        assertNull(input.getCompoundDrawables()[2]);

        // Without clear(true), focus shows no icon. A tap at the right edge, even over a drawable
        // set with drawableRight, keeps the text, and that drawable survives clearFocus.
        NativeInput plain = NativeWidgetHelper.input("abc", 200, 40);
        plain.layout(0, 0, 200, 40);
        plain.requestFocus();
        assertNull(plain.getCompoundDrawables()[2]);
        Drawable own = new ColorDrawable(Color.BLUE);
        plain.drawableRight(own);
        plain.onTouchEvent(up(199));
        assertEquals("abc", plain.text());
        plain.clearFocus();
        assertSame(own, plain.getCompoundDrawables()[2]);
    }

    @Test
    public void inputHintAndType() {
        // inputType takes its own codes: 2 must give the text-password type.
        NativeInput input = NativeWidgetHelper.input("", -1, 40).hint("your name").inputType(2);
        assertEquals("your name", input.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, input.getInputType());
        input.inputType(4);
        input.inputType(9);
        assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType());
    }

    @Test
    public void checkBoxAndRadioButtonCheckAndButton() {
        NativeCheckBox box = NativeWidgetHelper.checkBox("c", -2, -2);
        assertFalse(box.isCheck());
        // check returns the widget, so isCheck can follow in the same chain; button sets the
        // drawable used as the mark.
        assertTrue(box.check(true).isCheck());
        Drawable mark = new ColorDrawable(Color.RED);
        assertSame(mark, box.button(mark).getButtonDrawable());

        NativeRadioButton radio = NativeWidgetHelper.radioButton("r", -2, -2);
        assertTrue(radio.check(true).isChecked());
        assertSame(mark, radio.button(mark).getButtonDrawable());
    }

    @Test
    public void radioGroupSelectsByTextAndIndexAndReportsChanges() {
        // orient(VERTICAL) stacks the buttons. The first has no left margin, while the third has
        // 7.
        NativeRadioGroup group = NativeWidgetHelper.radioGroup(new String[]{"a", "b", "c"}, -2, -2)
                .orient(LinearLayout.VERTICAL);
        assertEquals(LinearLayout.VERTICAL, group.getOrientation());
        assertEquals(0, ((LinearLayout.LayoutParams) group.child(0).getLayoutParams()).leftMargin);
        assertEquals(7, ((LinearLayout.LayoutParams) group.child(2).getLayoutParams()).leftMargin);
        // Nothing is selected at first: select() gives null and selectIndex() gives -1.
        assertNull(group.select());
        assertEquals(-1, group.selectIndex());

        List<Integer> changes = new ArrayList<>();
        // The listener fires only on a real change. Selecting b again by text or index, an unknown
        // text, and index 7 beyond the three buttons add no call, so the count stays 1 and b stays
        // selected.
        group.onChange((g, id) -> changes.add(id));
        group.select("b");
        assertEquals("b", group.getSelect());
        assertEquals(1, group.getSelectIndex());
        assertEquals(1, changes.size());
        group.select("b");
        group.select(1);
        group.select("z");
        group.select(7);
        assertEquals(1, changes.size());
        assertEquals("b", group.select());

        group.select(2);
        assertEquals("c", group.select());
        assertEquals(2, group.selectIndex());
        // Choosing index 2 unchecks b, so only one button is checked at a time.
        assertFalse(((NativeRadioButton) group.child(1)).isChecked());

        // data(null) keeps the three buttons. New data replaces them all and clears the selection.
        group.data(null);
        assertEquals(3, group.childCount());
        group.data(new String[]{"x"});
        assertEquals(1, group.childCount());
        assertEquals(-1, group.selectIndex());
    }

    @Test
    public void spinnerEditsItsItemsAndSelects() {
        NativeSpinner spinner = NativeWidgetHelper.spinner(new String[]{"a", "b"}, -1, 40);
        List<Integer> selected = new ArrayList<>();
        spinner.onSelect(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected.add(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // add appends c and insert puts z at 0, giving z, a, b, c. b is then at index 2, index 3
        // is c, and an unknown text keeps index 3.
        spinner.add("c");
        spinner.insert("z", 0);
        assertEquals(4, spinner.count());
        spinner.select("b");
        assertEquals(2, spinner.selectIndex());
        assertEquals("b", spinner.select());
        spinner.select(3);
        assertEquals("c", spinner.select());
        spinner.select("nothing");
        assertEquals(3, spinner.selectIndex());
        // Measuring, laying out and idling let the spinner deliver its selection to onSelect,
        // whose last call must be position 3.
        spinner.measure(0, 0);
        spinner.layout(0, 0, 100, 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, (int) selected.get(selected.size() - 1));

        // remove("z") removes by value and remove(0) by index, leaving b and c. clear empties the
        // list, data replaces it with x and y, and addAll appends w for three rows.
        spinner.remove("z");
        spinner.remove(0);
        assertEquals(2, spinner.count());
        assertEquals("b", spinner.getItemAtPosition(0));
        spinner.clear();
        assertEquals(0, spinner.count());
        spinner.data(new String[]{"x", "y"});
        spinner.addAll(new String[]{"w"});
        assertEquals(3, spinner.count());

        // Closed and drop-down rows get separate sizes, both scaled like sp: 20 and 14 times
        // scaledDensity.
        spinner.textSize(20);
        spinner.dropTextSize(14);
        TextView row = (TextView) spinner.getAdapter().getView(0, null, spinner);
        TextView drop = (TextView) spinner.getAdapter().getDropDownView(0, null, spinner);
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity;
        assertEquals(20 * density, row.getTextSize(), 0.01f);
        assertEquals(14 * density, drop.getTextSize(), 0.01f);
    }

    @Test
    public void spinnerRemoveByIndexTakesThatRow() {
        // With a duplicated a, remove(2) must take the row at index 2 rather than the first a,
        // leaving a and b.
        NativeSpinner spinner = NativeWidgetHelper.spinner(new String[]{"a", "b", "a"}, -1, 40);
        spinner.remove(2);
        assertEquals(2, spinner.count());
        assertEquals("a", spinner.getItemAtPosition(0));
        assertEquals("b", spinner.getItemAtPosition(1));
    }

    @Test
    public void progressBarMaxProgressAndColours() {
        // Progress above the maximum is capped: max 50 with progress 80 reads 50. progress(20,
        // false) sets 20 and leaves the bar determinate.
        NativeProgressBar bar = NativeWidgetHelper.progressBar(-1, 10).max(50).progress(80);
        assertEquals(50, bar.getMax());
        assertEquals(50, bar.progress());
        bar.progress(20, false);
        assertEquals(20, bar.progress());
        assertFalse(bar.isIndeterminate());

        // On a constructor-built bar, progressColor colours layer 1 and color colours layer 0 of
        // the layered progress drawable. The factory-built bar's layer 1 holds its default colour.
        NativeProgressBar built = new NativeProgressBar(App.getContext());
        built.progressColor("#FF0000");
        built.color("#00FF00");
        LayerDrawable shown = (LayerDrawable) built.getProgressDrawable();
        assertEquals(Color.RED, ((GradientDrawable) shown.getDrawable(1)).getColor().getDefaultColor());
        assertEquals(Color.GREEN, ((GradientDrawable) shown.getDrawable(0)).getColor().getDefaultColor());
        LayerDrawable other = (LayerDrawable) bar.getProgressDrawable();
        assertEquals(0xFF4CAF50, ((GradientDrawable) other.getDrawable(1)).getColor().getDefaultColor());
    }

    @Test
    public void imageLoadsFileDataAndEnginePathsAndScales() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = tmp.newFile("a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        }
        String data = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        for (String path : new String[]{"file://" + file.getPath(), data, file.getPath()}) {
            NativeImageView image = NativeWidgetHelper.image(path, 10, 10);
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            assertEquals(3, shown.getWidth());
            assertEquals(Color.RED, shown.getPixel(1, 1));
        }

        NativeImageView image = NativeWidgetHelper.image(data, 10, 10);
        Drawable before = image.getDrawable();
        // A missing file and null both leave the previous drawable in place. The default scale
        // type is FIT_XY, and scale takes a ScaleType name.
        image.image(new File(tmp.getRoot(), "missing.png").getPath()).image(null);
        assertSame(before, image.getDrawable());
        assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.scale("CENTER_CROP").getScaleType());

        // bgImg loads the same kinds of source into the background, which getDraw returns.
        image.bgImg("file://" + file.getPath());
        assertTrue(image.getDraw() instanceof BitmapDrawable);
    }

    @Test
    public void scrollViewAddsIntoItsContentAndPagerAddsPages() {
        NativeScrollView scroll = NativeWidgetHelper.scrollView(-1, 100);
        NativeTextView a = NativeWidgetHelper.textview("a", -2, -2);
        NativeTextView b = NativeWidgetHelper.textview("b", -2, -2);
        // Children added to the scroll view go into one inner LinearLayout, so the scroll view
        // keeps a single direct child as ScrollView requires; a constructor-built one behaves the
        // same.
        scroll.add(a);
        scroll.add(b);
        LinearLayout content = (LinearLayout) scroll.getChildAt(0);
        assertEquals(1, scroll.getChildCount());
        assertArrayEquals(new View[]{a, b}, new View[]{content.getChildAt(0), content.getChildAt(1)});
        NativeScrollView built = new NativeScrollView(App.getContext());
        built.add(NativeWidgetHelper.textview("c", -2, -2));
        assertEquals(1, ((LinearLayout) built.getChildAt(0)).getChildCount());

        NativeViewPage pager = NativeWidgetHelper.viewPage(-1, 100);
        // Each add on the pager becomes one page in its adapter.
        pager.add(NativeWidgetHelper.textview("one", -1, -1));
        pager.add(NativeWidgetHelper.textview("two", -1, -1));
        assertEquals(2, pager.getAdapter().getCount());
        List<Integer> pages = new ArrayList<>();
        // A null listener is accepted. Then setCurrentItem(1, false) jumps without animation and
        // reports page 1 to onPageSelected.
        pager.onPageChange(null);
        pager.onPageChange(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pages.add(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pager.setCurrentItem(1, false);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, (int) pages.get(0));
    }
}
