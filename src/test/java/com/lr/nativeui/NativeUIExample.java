/*
 * Builds a sign-up form with one widget of each kind, shows it as a window under Robolectric, and
 * round-trips the tagged widgets' values through a JSON config file. App.init runs first because
 * the widget factories and NativeUI depend on the context it sets up. setContent must come before
 * loadConfig so the tagged widgets exist to be filled. The main looper is idled after show so the
 * queued window work runs before the config is printed, saved and the window closed.
 */
package com.lr.nativeui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import com.lr.nativeui.widget.NativeLinearLayout;
import com.lr.nativeui.widget.NativeWidgetHelper;
import com.nx.assist.lua.ApkLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part under Robolectric, then what a script does. Run with
 * {@code mvn -q test -Dtest=NativeUIExample [-Dconfig=FILE]}.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeUIExample {

    @Test
    public void run() {
        App.init(new ApkLoader(RuntimeEnvironment.getApplication()));

        NativeLinearLayout form = NativeWidgetHelper.linearLayout(LinearLayout.VERTICAL, 300, -2);
        form.add(NativeWidgetHelper.textview("Sign up", -2, -2));
        form.add(NativeWidgetHelper.input("", -1, 40).tag("name"));
        form.add(NativeWidgetHelper.checkBox("I agree", -2, -2).tag("agree"));
        form.add(NativeWidgetHelper.spinner(new String[]{"Paris", "Rome", "Oslo"}, -1, 40).tag("city"));
        form.add(NativeWidgetHelper.radioGroup(new String[]{"fast", "safe"}, -2, -2).tag("mode"));
        form.add(NativeWidgetHelper.button("OK", -2, -2));

        NativeUI ui = new NativeUI(320, 400);
        ui.setContent(form);
        // The config path comes from the config system property and defaults to a file under
        // target, so a run can point at its own JSON.
        ui.setConfigFile(System.getProperty("config", "target/example-config.json"));
        ui.loadConfig();
        ui.show(false, null);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(ui.getConfig());
        ui.saveConfig();
        ui.close();
    }
}
