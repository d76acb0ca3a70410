/*
 * Exercises NativeUI end to end on a form whose tagged widgets sit at two depths: name and city
 * are direct children, while agree and mode sit inside a nested row. That layout makes tag lookup
 * and config save and load walk the whole tree. setUp rebuilds App and the form before every test.
 * show queues its work on the main looper, so tests call idle() before checking the listener or
 * the window params, and close follows show to take the window away.
 */
package com.lr.nativeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lr.nativeui.widget.NativeCheckBox;
import com.lr.nativeui.widget.NativeInput;
import com.lr.nativeui.widget.NativeLinearLayout;
import com.lr.nativeui.widget.NativeRadioGroup;
import com.lr.nativeui.widget.NativeSpinner;
import com.lr.nativeui.widget.NativeWidgetHelper;
import com.nx.assist.lua.ApkLoader;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NativeUITest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private NativeLinearLayout form;
    private NativeInput name;
    private NativeCheckBox agree;
    private NativeSpinner city;
    private NativeRadioGroup mode;
    private NativeUI ui;

    @Before
    public void setUp() {
        App.init(new ApkLoader(RuntimeEnvironment.getApplication()));
        form = NativeWidgetHelper.linearLayout(LinearLayout.VERTICAL, 300, -2);
        NativeLinearLayout row = NativeWidgetHelper.linearLayout(LinearLayout.HORIZONTAL, -1, -2);
        name = NativeWidgetHelper.input("Ann", -1, 40);
        name.tag("name");
        agree = NativeWidgetHelper.checkBox("agree", -2, -2);
        agree.tag("agree");
        city = NativeWidgetHelper.spinner(new String[]{"Paris", "Rome"}, -1, 40);
        city.tag("city");
        mode = NativeWidgetHelper.radioGroup(new String[]{"fast", "safe"}, -2, -2);
        mode.tag("mode");
        row.add(agree);
        row.add(mode);
        form.add(name);
        form.add(row);
        form.add(city);
        // This untagged text view must be left out of getConfig's JSON, which holds only the four
        // tagged widgets.
        form.add(NativeWidgetHelper.textview("untagged", -2, -2));
        ui = new NativeUI(320, 400);
        ui.setContent(form);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initGivesPluginContextInflaterAndWindowManager() {
        assertTrue(App.getContext() instanceof PluginContext);
        assertSame(App.getContext(), App.getInflater().getContext());
        assertNotNull(App.getWindowMgr());
        // App.init wraps the application in a PluginContext that returns the very same Resources
        // object and also backs the layout inflater.
        assertSame(RuntimeEnvironment.getApplication().getResources(), App.getContext().getResources());
    }

    @Test
    public void showAddsTheWindowAndCallsTheListenerThenCloseRemovesIt() {
        AtomicReference<NativeUI> shown = new AtomicReference<>();
        // show(false, ...) returns at once; the listener receives the NativeUI only after the main
        // looper runs, so shown is still empty before idle().
        ui.show(false, shown::set);
        assertFalse(ui.isClose());
        idle();
        assertSame(ui, shown.get());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) form.getLayoutParams();
        // The window is expected as an overlay whose width equals the first constructor argument,
        // at the default density used here.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(320, params.width);
        assertNotNull(form.getParent());

        ui.close();
        assertTrue(ui.isClose());
        assertNull(form.getParent());
    }

    @Test
    public void blockingShowWaitsUntilCloseFromAnotherThread() throws Exception {
        // show(true, ...) blocks its calling thread until close, so it runs on a separate thread;
        // the 300 ms join must time out with that thread still alive.
        Thread script = new Thread(() -> ui.show(true, null));
        script.start();
        script.join(300);
        assertTrue(script.isAlive());
        // idle lets the queued show work run, then close on the test thread must release the
        // blocked thread within 5 s.
        idle();
        ui.close();
        script.join(5000);
        assertFalse(script.isAlive());
    }

    @Test
    public void setTouchTrueDragsTheWindow() {
        ui.setTouch(true);
        ui.show(false, null);
        idle();
        long t = SystemClock.uptimeMillis();
        // Below the last widget, where no child takes the touch.
        form.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 350, 0));
        // Moving from (300, 350) to (320, 390) is a drag of 20 by 40, so the window's x and y
        // become 20 and 40; setTouch(true) before show is what lets the form move the window.
        form.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 320, 390, 0));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) form.getLayoutParams();
        assertEquals(20, params.x);
        assertEquals(40, params.y);
        ui.close();
    }

    @Test
    public void stopAsksTheEngineToExitThenCloses() {
        ui.show(false, null);
        idle();
        // stop must leave the UI closed and detached and log, under the AssistNative tag, a line
        // naming NativeUI.exitScript(), the request for the script engine to exit.
        ui.stop();
        assertTrue(ui.isClose());
        assertNull(form.getParent());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AssistNative")) {
            logged |= item.msg.contains("NativeUI.exitScript()");
        }
        assertTrue(logged);
    }

    @Test
    public void findViewAndUiLookUpByTag() {
        assertSame(city, ui.findView("city"));
        assertSame(mode, ui.ui("mode"));
        assertNull(ui.findView("nothing"));
        // An empty tag, and a NativeUI that has no content, both give null instead of throwing.
        assertNull(ui.findView(""));
        assertNull(new NativeUI(1, 1).findView("city"));
    }

    @Test
    public void configIsSavedLoadedAndRemoved() throws Exception {
        agree.check(true);
        mode.select("safe");
        city.select("Rome");
        // Keys come in tree order: name, then the row's agree and mode, then city. Each value
        // keeps its type: the input's text, a boolean for the check box, and the selected text for
        // the radio group and spinner.
        assertEquals("{\"name\":\"Ann\",\"agree\":true,\"mode\":\"safe\",\"city\":\"Rome\"}", ui.getConfig());

        File file = new File(tmp.getRoot(), "form.json");
        ui.setConfigFile(file.getPath());
        ui.saveConfig();
        // The file is overwritten by hand after saveConfig, so loadConfig has to restore values
        // that differ from the current ones.
        FileUtils.writeStringToFile(file,
                "{\"name\":\"Bob\",\"agree\":false,\"mode\":\"fast\",\"city\":\"Paris\"}", StandardCharsets.UTF_8);
        ui.loadConfig();
        assertEquals("Bob", name.text());
        assertFalse(agree.isCheck());
        assertEquals("fast", mode.select());
        assertEquals("Paris", city.select());

        File other = new File(tmp.getRoot(), "other.json");
        FileUtils.writeStringToFile(other, "{\"name\":\"Cy\"}", StandardCharsets.UTF_8);
        // loadConfig(path) reads that file without replacing the one set by setConfigFile, which
        // removeConfig later deletes; keys absent from it keep their values.
        ui.loadConfig(other.getPath());
        assertEquals("Cy", name.text());

        assertTrue(ui.removeConfig());
        assertFalse(file.exists());
    }

    @Test
    public void loadConfigSkipsMissingFilesUnknownKeysAndNullsAndStopsAtAWrongType() throws Exception {
        // A missing file leaves every widget as it was.
        ui.loadConfig(new File(tmp.getRoot(), "missing.json").getPath());
        assertEquals("Ann", name.text());

        File file = tmp.newFile("bad.json");
        FileUtils.writeStringToFile(file,
                "{\"unknown\":1,\"name\":null,\"mode\":\"safe\",\"agree\":{\"x\":1},\"city\":\"Rome\"}",
                StandardCharsets.UTF_8);
        // Clearing the log first makes the count below cover only this load.
        ShadowLog.clear();
        // Trace: unknown is skipped and a null name keeps Ann, then mode becomes safe. agree then
        // receives an object where a boolean is expected, which stops the load with one log line
        // under App.TAG. city comes after it, so it is never set and stays unselected.
        ui.loadConfig(file.getPath());
        assertEquals("Ann", name.text());
        assertEquals("safe", mode.select());
        assertFalse(agree.isCheck());
        assertNull(city.select());
        assertEquals(1, ShadowLog.getLogsForTag(App.TAG).size());
    }
}
