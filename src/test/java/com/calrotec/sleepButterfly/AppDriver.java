package com.calrotec.sleepButterfly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Drives the app as Android would: starts the activities it asks for, passes results back, and
 * closes the ones that finish. The stand-in backend runs for the whole JVM.
 */
public final class AppDriver {
    private static StubServer server;

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();

    /** The stand-in backend, emptied: one per JVM, since the app keeps its address. */
    public static StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        server.reset();
        return server;
    }

    /** Posts JSON to the stand-in backend, as the app would; its answer. */
    public static String post(String path, String json) throws IOException {
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + path)
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Starts the manifest's launcher activity. */
    public static AppDriver launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        AppDriver driver = new AppDriver();
        driver.open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg), null, -1);
        driver.idle();
        return driver;
    }

    /** Starts one screen of the app. */
    public static AppDriver start(Class<? extends Activity> screen) {
        AppDriver driver = new AppDriver();
        driver.open(new Intent(RuntimeEnvironment.getApplication(), screen), null, -1);
        driver.idle();
        return driver;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, Screen caller, int requestCode) {
        if (!stack.isEmpty()) {
            top().controller.pause().stop();
        }
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.add(new Screen(Robolectric.buildActivity(type, intent).setup(), caller, requestCode));
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    /** True once every screen has closed. */
    public boolean closed() {
        return stack.isEmpty();
    }

    public Activity current() {
        return top().controller.get();
    }

    /** Runs the main looper, then starts and closes screens as the app asked, until all is still. */
    public AppDriver idle() {
        return idleFor(0);
    }

    /**
     * Lets millis pass on the main looper's clock, in steps of 100 ms; each step also waits 20 ms of
     * real time, so the backend's answers arrive as they would while the clock runs.
     */
    public AppDriver idleFor(long millis) {
        long left = millis;
        do {
            long step = Math.min(left, 100);
            left -= step;
            boolean changed;
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                step = 0;
                changed = follow();
            } while (changed);
            if (left > 0) {
                sleep(20);
            }
        } while (left > 0);
        return this;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Puts the app in the background for millis (of the wall clock the app reads), then brings it
     * back. Robolectric starts no content providers, so the process lifecycle that lifecycle-process
     * would report is reported here.
     */
    public AppDriver background(long millis) {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        top().controller.pause().stop();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        application.setLastStopTime(application.getLastStopTime() - millis);
        top().controller.restart().start().resume();
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return idle();
    }

    private boolean follow() {
        boolean changed = false;
        ShadowActivity.IntentForResult started;
        while (!stack.isEmpty() && (started = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started.intent.getComponent() == null) {
                continue;
            }
            open(started.intent, stack.isEmpty() ? null : top(), started.requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            Activity activity = screen.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            screen.controller.pause().stop().destroy();
            stack.remove(i);
            changed = true;
            if (screen.caller != null && screen.requestCode >= 0 && stack.contains(screen.caller)) {
                shadowOf(screen.caller.controller.get()).receiveResult(screen.controller.getIntent(),
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                top().controller.restart().start().resume();
            }
        }
        return changed;
    }

    private View window() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /** Taps the view with the id, in a dialog on top if there is one, else on the screen. */
    public AppDriver click(int id) {
        View view = window().findViewById(id);
        if (view == null) {
            view = current().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)
                    + " on " + current().getClass().getSimpleName());
        }
        view.performClick();
        return idle();
    }

    public AppDriver click(String idName) {
        return click(RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName()));
    }

    public AppDriver back() {
        current().onBackPressed();
        return idle();
    }

    /** The texts shown on top: the dialog's if one is up, else the screen's. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(window(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen into a PNG under target/. */
    public File screenshot(String name) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        File out = new File("target/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
