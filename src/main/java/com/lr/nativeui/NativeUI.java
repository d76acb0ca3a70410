/*
 * Shows a content view as a floating, optionally draggable window and saves or restores its
 * widgets' values as JSON. Callers call setContent, may call setConfigFile and setTouch, and then
 * call show. show builds the layout parameters on the calling thread and adds or updates the
 * window on the UI thread. A blocking show waits on the shared lock until close or stop wakes it.
 * Widgets are matched to JSON keys by their String tag: getConfig walks the whole view tree and
 * loadConfig looks up each key with findViewWithTag.
 */
package com.lr.nativeui;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lr.nativeui.util.DPUtil;
import com.lr.nativeui.util.GsonUtil;
import com.lr.nativeui.widget.NativeCheckBox;
import com.lr.nativeui.widget.NativeInput;
import com.lr.nativeui.widget.NativeRadioGroup;
import com.lr.nativeui.widget.NativeSpinner;
import com.nx.assist.AssistNative;
import com.nx.assist.lua.LuaEngine;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.io.FileUtils;

public class NativeUI {

    /**
     * Read only inside show, so it must be set before show to take effect.
     */
    private boolean touch;
    /**
     * Last raw screen position seen in a drag, in px; each move shifts the window by the distance
     * from it.
     */
    private float lastX;
    private float lastY;
    private String configFile;
    // 宽高
    private final int width;
    private final int height;
    /**
     * Monitor shared by a blocking show, which waits on it, and close, which wakes the waiter.
     */
    private final Object lock;
    private WindowManager.LayoutParams windowParams;
    /**
     * Starts true, so a UI that was never shown reports itself closed.
     */
    private boolean close = true;

    private View content;

    public NativeUI(int width, int height) {
        this.width = width;
        this.height = height;
        lock = new Object();
    }

    /**
     * Depth-first pre-order: each child is added before its own descendants and the root itself is
     * left out. A view that is not a ViewGroup, including null, gives an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allChild = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                allChild.add(childView);
                allChild.addAll(getAllChildViews(childView));
            }
        }
        return allChild;
    }

    private void initListener() {
        // Down, move, up and cancel are consumed so the window handles its own drag; other actions
        // return false and are passed on.
        content.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Example: a down at raw (100, 200) and then a move to (130, 190) give dx
                        // 30 and dy -10. The window moves 30 px right and 10 px up, and (130, 190)
                        // becomes the new reference point.
                        float dx = event.getRawX() - lastX;
                        float dy = event.getRawY() - lastY;
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        // The compound assignment narrows the float sum back to int, dropping the
                        // fraction.
                        windowParams.x += dx;
                        windowParams.y += dy;
                        App.getWindowMgr().updateViewLayout(content, windowParams);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Wakes a thread blocked in show before marking the UI closed and removing the window.
     * Failures from removeView are swallowed, so close can be called more than once.
     */
    public void close() {
        synchronized (lock) {
            // notify wakes a single waiting thread and is not remembered, so it only affects a
            // thread that is already waiting.
            lock.notify();
        }
        close = true;
        if (content != null) {
            try {
                App.getWindowMgr().removeView(content);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns null when there is no content or the id is null or empty. Otherwise it returns the
     * first view whose tag equals id, cast unchecked to the caller's type.
     */
    public <T extends View> T findView(String id) {
        if (content == null || TextUtils.isEmpty(id)) {
            return null;
        }
        return content.findViewWithTag(id);
    }

    /**
     * Each tagged widget of the four native types becomes one property keyed by its tag: text for
     * inputs, a boolean for checkboxes, and the selected value for spinners and radio groups.
     * Views of other types are skipped, and a later view with the same tag overwrites an earlier
     * one. With no content the result is {}.
     */
    public String getConfig() {
        JsonObject config = new JsonObject();
        List<View> children = getAllChildViews(content);
        for (View view : children) {
            if (view.getTag() == null) continue;
            if (view instanceof NativeInput) {
                config.addProperty((String) view.getTag(), ((NativeInput) view).getText().toString());
            } else if (view instanceof NativeCheckBox) {
                config.addProperty((String) view.getTag(), ((NativeCheckBox) view).isChecked());
            } else if (view instanceof NativeSpinner) {
                config.addProperty((String) view.getTag(), (String) ((NativeSpinner) view).select());
            } else if (view instanceof NativeRadioGroup) {
                config.addProperty((String) view.getTag(), ((NativeRadioGroup) view).getSelect());
            }
        }
        return config.toString();
    }

    public boolean isClose() {
        return close;
    }

    /**
     * Does nothing until setConfigFile has supplied a path.
     */
    public void loadConfig() {
        if (configFile != null) {
            loadConfig(configFile);
        }
    }

    /**
     * A missing or empty file is skipped. Keys without a matching view, or with a JSON null value,
     * are ignored. Any exception is logged and stops the loop, and keys already applied stay in
     * place.
     */
    public void loadConfig(String configFile) {
        try {
            File config = new File(configFile);
            if (!config.exists()) return;
            // This local shadows the content field, but findView below still searches the view
            // field.
            String content = FileUtils.readFileToString(config, "utf-8");
            if (TextUtils.isEmpty(content)) return;
            JsonObject jsonObject = GsonUtil.fromJson(content, JsonObject.class);
            Set<String> keys = jsonObject.keySet();
            for (String key : keys) {
                View view = findView(key);
                if (view == null) continue;
                JsonElement element = jsonObject.get(key);
                if (element == null || element.isJsonNull()) continue;
                if (view instanceof NativeInput) {
                    ((NativeInput) view).setText(element.getAsString());
                } else if (view instanceof NativeCheckBox) {
                    ((NativeCheckBox) view).setChecked(element.getAsBoolean());
                } else if (view instanceof NativeSpinner) {
                    ((NativeSpinner) view).select(element.getAsString());
                } else if (view instanceof NativeRadioGroup) {
                    ((NativeRadioGroup) view).select(element.getAsString());
                }
            }
        } catch (Exception e) {
            Log.e(App.TAG, "loadConfig", e);
        }
    }

    /**
     * Returns false when no path was set or the file could not be deleted, which includes a file
     * that does not exist.
     */
    public boolean removeConfig() {
        if (configFile == null) {
            return false;
        }
        File config = new File(configFile);
        return config.delete();
    }

    public void saveConfig() {
        if (configFile != null) {
            saveConfig(configFile);
        }
    }

    /**
     * Writes the getConfig JSON as UTF-8, replacing the file's contents. Write errors are ignored.
     */
    public void saveConfig(String configFile) {
        String config = getConfig();
        if (TextUtils.isEmpty(config)) return;
        try {
            FileUtils.writeStringToFile(new File(configFile), config, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    /**
     * This path is used by the no-argument loadConfig, saveConfig and removeConfig.
     */
    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }

    /**
     * show rejects a null content. findView and getConfig search this view.
     */
    public void setContent(View view) {
        content = view;
    }

    /**
     * 设置是否接收触摸事件
     *
     * @param touch
     */
    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    /**
     * Width and height are in dp and converted to px here. With block true the caller waits on
     * lock until close() is called; an interrupt ends the wait early and leaves the thread's
     * interrupt status set.
     */
    public void show(boolean block, final onShowListener showListener) {
        Objects.requireNonNull(content, "content is null");
        // A new LayoutParams is built on every show, so drag offsets from an earlier showing are
        // reset.
        windowParams = new WindowManager.LayoutParams();
        // Android O and later require TYPE_APPLICATION_OVERLAY for overlay windows, and older
        // versions use TYPE_PHONE.
        windowParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_PHONE;
        windowParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        windowParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window go to the windows behind it.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowParams.width = DPUtil.dp2px(width);
        windowParams.height = DPUtil.dp2px(height);
        LuaEngine.runOnUIThread(() -> {
            // A content view that still has a parent is re-laid out instead of being added a
            // second time.
            if (content.getParent() == null) {
                App.getWindowMgr().addView(content, windowParams);
            } else {
                App.getWindowMgr().updateViewLayout(content, windowParams);
            }
            if (showListener != null) {
                // Posting to the content view's queue runs the listener after this block instead
                // of inside it.
                content.post(new Runnable() {
                    @Override
                    public void run() {
                        showListener.show(NativeUI.this);
                    }
                });
            }

            // Nothing here removes the drag listener, so it stays installed for later shows even
            // if touch is turned off.
            if (touch) {
                initListener();
            }
        });

        // Cleared before any wait, so isClose reports false while the caller is blocked.
        close = false;
        if (block) {
            synchronized (lock) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Sends notifyCall with "NativeUI", "exitScript()" and 2, ignores any failure, and always
     * closes afterwards.
     */
    public void stop() {
        try {
            AssistNative.notifyCall("NativeUI", "exitScript()", 2);
        } catch (Throwable ignored) {
        }
        close();
    }

    /**
     * Same result as findView.
     */
    public <T extends View> T ui(String id) {
        return findView(id);
    }

    /**
     * Invoked through content.post after show adds or updates the window.
     */
    public interface onShowListener {
        void show(NativeUI nativeUI);
    }

}
