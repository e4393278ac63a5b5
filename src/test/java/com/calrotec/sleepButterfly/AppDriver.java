package com.calrotec.sleepButterfly;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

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
    /**
     * One server for the JVM: the app keeps the address it first sees, so a second server would go
     * unheard.
     */
    private static StubServer server;

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        /**
         * -1 when the start asked for no result; nothing is sent back when it finishes.
         */
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    /**
     * Static so closeAll can reach every driver made since the last closeAll.
     */
    private static final List<AppDriver> open = new ArrayList<>();
    private final List<Screen> stack = new ArrayList<>();

    private AppDriver() {
        open.add(this);
    }

    /**
     * Closes every screen still open, as leaving the app would; the app's process-wide parts (the
     * event bus) must not keep a finished test's screens.
     */
    public static void closeAll() {
        for (AppDriver driver : open) {
            // Top first, as leaving the app would close them; screens already destroyed are
            // skipped.
            for (int i = driver.stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = driver.stack.get(i).controller;
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
            driver.stack.clear();
        }
        open.clear();
    }

    /** The stand-in backend, emptied: one per JVM, since the app keeps its address. */
    public static StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        // Emptied on every call, so nothing from an earlier test carries over.
        server.reset();
        return server;
    }

    /** Posts JSON to the stand-in backend, as the app would; its answer. */
    public static String post(String path, String json) throws IOException {
        // server() must have run first; until then server is null.
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + path)
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * The device's front and back cameras, as Robolectric's camera stand-in reports them: enough
     * for CameraX to bind a preview and a capture.
     */
    private static void cameras() {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        try {
            // Cameras are added once per JVM; a later launch finds them and keeps them.
            if (manager.getCameraIdList().length > 0) {
                return;
            }
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        for (int format : new int[] {0x21, 0x22, 0x23}) {
            // Four sizes from 320 x 240 up to 1920 x 1080 for each format, so CameraX finds a
            // preview and a capture size.
            for (Size size : new Size[] {new Size(320, 240), new Size(640, 480), new Size(1280, 720), new Size(1920, 1080)}) {
                sizes.addOutputSize(format, size);
            }
        }
        for (int facing : new int[] {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facing);
            shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
            shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
            shadowOf(manager).addCamera(String.valueOf(facing), camera);
        }
        // Granted up front, so no permission request interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The selector's double-tap guard is static; a test's clock starts again at zero.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -10_000L);
    }

    /** Starts the manifest's launcher activity. */
    public static AppDriver launch() {
        cameras();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        AppDriver driver = new AppDriver();
        // getLaunchIntentForPackage gives null without a launcher activity, and open then throws.
        driver.open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg), null, -1);
        driver.idle();
        return driver;
    }

    /** Starts one screen of the app. */
    public static AppDriver start(Class<? extends Activity> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static AppDriver start(Intent screen) {
        cameras();
        AppDriver driver = new AppDriver();
        driver.open(screen, null, -1);
        driver.idle();
        return driver;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, Screen caller, int requestCode) {
        if (!stack.isEmpty()) {
            // The screen below pauses and stops before the new one is created, as on a device.
            top().controller.pause().stop();
        }
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type;
        try {
            // Only explicit intents get here; follow drops the rest first.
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
            // E.g. idleFor(250) runs steps of 100, 100 and 50 ms with two 20 ms sleeps; idleFor(0)
            // makes a single pass with no sleep.
            long step = Math.min(left, 100);
            left -= step;
            boolean changed;
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                // Only the first pass of a step moves the clock; repeat passes just let started
                // and finished screens settle.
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
        // Without content providers the process lifecycle was never driven; bringing it to RESUMED
        // first makes ON_STOP below reach observers as a pause and a stop.
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        top().controller.pause().stop();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        // Moves the recorded stop time millis earlier; e.g. 60_000 puts it a minute back.
        application.setLastStopTime(application.getLastStopTime() - millis);
        // The screen resumes first and the process's ON_RESUME follows, since the process owner
        // follows its activities.
        top().controller.restart().start().resume();
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return idle();
    }

    private boolean follow() {
        boolean changed = false;
        ShadowActivity.IntentForResult started;
        // Drains every start the top screen asked for; once a new screen is on top, its own starts
        // are read next.
        while (!stack.isEmpty() && (started = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started.intent.getComponent() == null) {
                continue;
            }
            open(started.intent, stack.isEmpty() ? null : top(), started.requestCode);
            changed = true;
        }
        // Top down, so remove(i) leaves the indexes still to visit intact.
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
            // A result goes back only if one was asked for and the caller is still open.
            if (screen.caller != null && screen.requestCode >= 0 && stack.contains(screen.caller)) {
                shadowOf(screen.caller.controller.get()).receiveResult(screen.controller.getIntent(),
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            // Only the top's closing brings the next screen back to resumed.
            if (wasTop && !stack.isEmpty()) {
                top().controller.restart().start().resume();
            }
        }
        return changed;
    }

    /** The screen's dialog showing, if there is one. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog of an earlier screen, or one already dismissed, counts as none.
        return dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == current() ? dialog : null;
    }

    private View window() {
        return dialog() != null ? dialog().getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** Taps the view with the id, in a dialog on top if there is one, else on the screen, a second after the last step, as a user would. */
    public AppDriver click(int id) {
        // A second's wait first, as between a user's taps, so time-based tap guards let this one
        // through.
        idleFor(1000);
        View view = window().findViewById(id);
        if (view == null) {
            // Views on the screen beneath a dialog are found too.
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
        // An unknown name gives id 0, and click then throws while naming it.
        return click(RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Taps the item at the position of the list with the id. */
    public AppDriver clickItem(String listId, int position) {
        idleFor(1000);
        RecyclerView list = current().findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(listId, "id", RuntimeEnvironment.getApplication().getPackageName()));
        list.scrollToPosition(position);
        // The 100 ms lets layout bind the item; a position still unbound gives a null holder
        // below.
        idleFor(100);
        tappable(list.findViewHolderForAdapterPosition(position).itemView).performClick();
        return idle();
    }

    /** The view itself if it takes taps, else the first of its children that does. */
    private static View tappable(View view) {
        if (view.hasOnClickListeners() || !(view instanceof ViewGroup)) {
            return view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = tappable(((ViewGroup) view).getChildAt(i));
            // Depth first: the first descendant with a click listener wins, in child order.
            if (child.hasOnClickListeners()) {
                return child;
            }
        }
        return view;
    }

    /** Picks the picture in the picture selector that is showing, as its user would, and closes it. */
    public AppDriver pick(File picture) {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(current(), picture.getAbsolutePath()));
        // Hands the result straight to the selector's listener instead of tapping through its
        // grid.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        current().finish();
        // 10 seconds of looper time in 100 steps; the 99 sleeps between them take about 2 seconds
        // of real time.
        return idleFor(10_000);
    }

    /** A photo to give the app: a blue top and an orange bottom, as a JPEG. */
    public static File photo() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        // 300 x 400: rows 0 to 199 blue, 200 to 399 orange.
        new Canvas(bitmap).drawColor(Color.rgb(40, 90, 200));
        Paint orange = new Paint();
        orange.setColor(Color.rgb(240, 150, 40));
        new Canvas(bitmap).drawRect(0, 200, 300, 400, orange);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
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
        // GONE and INVISIBLE views hide their whole subtree, so texts the user can't see are not
        // listed.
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
        // At least 1 x 1, since createBitmap throws on a zero size, as before the first layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Dialog dialog = dialog();
        if (dialog != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            // Centred over the screen: e.g. a 900-wide dialog over a 1080-wide screen is shifted
            // 90 px right.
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
