/*
 * Exercises self-contained helpers one at a time: date and time parsing, protobuf and WebSocket
 * framing, a log encoder, canvas drawing helpers, thread helpers, payment helpers, a
 * storage-permission prompt and three list adapters. Each test builds its input in place and
 * checks the values that come back. Because it extends AppTest, the stub server is reset before
 * every test and screens are closed after; the picture-loading check fetches a page from that
 * server. The xxhdpi qualifier fixes density at 3, which the pixel sizes expected from text
 * appearances and decoded drawables rely on.
 */
package com.calrotec.sleepButterfly;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrotec.app_real.model.AiPaintingStyleModel;
import com.calrotec.app_real.model.BaiduChangeBgModel;
import com.sun.msv.datatype.xsd.datetime.BigDateTimeValueType;
import com.squareup.wire.FieldEncoding;
import com.tortazo.thread.Handler;
import com.tortazo.thread.HandlerScheduledExecutor;
import com.tortazo.thread.HandlerThreadUtil;
import com.tortazo.thread.IdleExecutor;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.adapter.ImageAdapter;
import app.adapter.PaintingStyleAdapter;
import app.adapter.VideoAdapter;
import app.bgchange.ForegroundComposer;
import app.datetime.CalendarParser;
import app.datetime.DateMath;
import app.datetime.TimeBuilder;
import app.image2.AgeFaceInfo;
import app.image2.ImageAnalysisConfig;
import app.pay.BitmapUtils;
import app.pay.ClickThrottle;
import app.pay.GatewayUrls;
import app.pay.JsonMerger;
import app.pay.ResultParser;
import app.picture.PermissionHelper;
import app.runtime.CallbackRegistry;
import app.runtime.SandboxConfig;
import app.theme.TextAppearanceUtils;
import app.view.shape.RoundRectCutout;
import app.view.shape.RoundRectStroke;
import app.websocket.WebSocketWriter;
import ch.qos.logback.core.CoreConstants;
import ch.qos.logback.core.LayoutBase;
import encoder.LayoutEncoder;
import graphics.CanvasLayers;
import layout.ImageScaleMatrix;
import okio.Buffer;
import okio.ByteString;
import wire.ProtoWriter;

/** The self-contained library parts, each through its own calls on input made here. */
@Config(qualifiers = "xxhdpi")
public class LibraryPartsTest extends AppTest {
    /**
     * Covers two pattern parsers, one giving a GregorianCalendar and one a big-number time value,
     * plus the calendar arithmetic they share.
     */
    @Test
    public void dateTimeValuesParseByPatternAndFollowTheCalendarRules() {
        // Each %-code reads one field in the order given, and the literal '-', 'T' and ':' must
        // match exactly.
        GregorianCalendar calendar = CalendarParser.parseCalendar("%Y-%M-%DT%h:%m:%s%z", "2024-03-05T10:20:30.1259-05:30");
        assertEquals(2024, calendar.get(GregorianCalendar.YEAR));
        assertEquals(GregorianCalendar.MARCH, calendar.get(GregorianCalendar.MONTH));
        assertEquals(5, calendar.get(GregorianCalendar.DAY_OF_MONTH));
        // The fraction .1259 s becomes 125 ms, so digits past milliseconds are dropped rather than
        // rounded up to 126.
        assertEquals(125, calendar.get(GregorianCalendar.MILLISECOND));
        // A single fraction digit is scaled, so .5 s gives 500 ms, not 5.
        assertEquals(500, CalendarParser.parseCalendar("%s", "30.5").get(GregorianCalendar.MILLISECOND));
        // The offset -05:30 becomes a raw offset of -(5 × 60 + 30) × 60 000 = -19 800 000 ms.
        assertEquals(-(5 * 60 + 30) * 60_000, calendar.getTimeZone().getRawOffset());

        // The year may be negative and is kept as a BigInteger, so -0044 reads as -44.
        BigDateTimeValueType time = TimeBuilder.parseTime("%Y-%M-%D %h:%m:%s%z", "-0044-03-15 12:00:07.05Z");
        assertEquals(BigInteger.valueOf(-44), time.getYear());
        // Month and day come back zero-based: March 15 gives month 2 and day 14.
        assertEquals(Integer.valueOf(2), time.getMonth());
        assertEquals(Integer.valueOf(14), time.getDay());
        // Seconds keep their decimal fraction exactly, so 07.05 reads as 7.05 with no binary
        // rounding.
        assertEquals("7.05", time.getSecond().toPlainString());
        // The trailing Z gives a zone with zero offset.
        assertEquals(0, time.getTimeZone().getRawOffset());
        // Without a zone in the text, the result carries no zone at all, not UTC.
        assertNull(TimeBuilder.parseTime("%h:%m%z", "08:30").getTimeZone());

        // Characters left over after the pattern make parsing fail instead of being ignored.
        assertThrows(IllegalArgumentException.class, () -> CalendarParser.parseCalendar("%Y", "2024x"));
        // A one-digit month is rejected by %M.
        assertThrows(IllegalArgumentException.class, () -> CalendarParser.parseCalendar("%M", "3"));
        // Months are zero-based here too, so 1 is February: 2000 is a leap year because it divides
        // by 400, and 1900 is not.
        assertEquals(29, DateMath.daysInMonth(BigInteger.valueOf(2000), 1));
        assertEquals(28, DateMath.daysInMonth(BigInteger.valueOf(1900), 1));
        // Negative years follow the same rule, so -4 divides by 4 and gets 29 days.
        assertEquals(29, DateMath.daysInMonth(BigInteger.valueOf(-4), 1));
        // A null operand yields 999 instead of a negative, zero or positive comparison.
        assertEquals(999, DateMath.compareNullable(null, 1));
    }

    /**
     * Compares the writer's bytes with the standard protobuf wire format.
     */
    @Test
    public void protobufFieldsEncodeAsWireDoes() throws Exception {
        Buffer sink = new Buffer();
        ProtoWriter writer = new ProtoWriter(sink);
        // 300 as a varint is 0xAC 0x02: the low seven bits with the continuation bit set, then 300
        // >> 7 = 2.
        writer.writeVarint32(300);
        // The tag byte is (2 << 3) | 2 = 0x12 for field 2, length-delimited.
        writer.writeTag(2, FieldEncoding.LENGTH_DELIMITED);
        writer.writeFixed32Le(1);
        // readByteString drains the buffer, so the later size checks count only what comes after.
        assertEquals("ac021201000000", sink.readByteString().hex());
        // A negative int32 is sign-extended to 64 bits, so -1 takes the full 10 varint bytes.
        writer.writeInt32(-1);
        assertEquals(10, sink.size());
        assertEquals(ProtoWriter.int32Size(-1), sink.size());
        // Field 16 gives 16 << 3 = 128, which needs a second varint byte.
        assertEquals(2, ProtoWriter.tagSize(16));
        // Zigzag maps -1 to 1 so that small negatives stay short.
        assertEquals(1, ProtoWriter.zigzagEncode32(-1));
        assertEquals(-2L, ProtoWriter.zigzagDecode64(ProtoWriter.zigzagEncode64(-2L)));
        assertEquals(10, ProtoWriter.varint64Size(-1L));
        String text = "aé€\uD83D\uDE00";
        // The code points take 1, 2, 3 and 4 UTF-8 bytes, the surrogate pair counting as one code
        // point, so the computed size must be 10.
        assertEquals(ByteString.encodeUtf8(text).size(), ProtoWriter.utf8Size(text));
    }

    /**
     * Reads the written frames byte by byte: header flags, mask, payload length and close
     * handling.
     */
    @Test
    public void webSocketFramesAreMaskedByTheClientAndCloseEndsTheWriter() throws Exception {
        Buffer sink = new Buffer();
        WebSocketWriter client = new WebSocketWriter(true, sink, new Random(7), false, false, 1024);
        client.writePing(ByteString.encodeUtf8("Hello"));
        // 0x89 is FIN plus opcode 9 (ping).
        assertEquals(0x89, sink.readByte() & 0xff);
        // A client sets the mask bit 0x80 on top of the 5-byte length.
        assertEquals(0x80 | 5, sink.readByte() & 0xff);
        // The four bytes after the length are the mask key, chosen by the seeded Random.
        byte[] key = sink.readByteArray(4);
        byte[] payload = sink.readByteArray();
        // Unmasking XORs each payload byte with key[i % 4], which restores the original text.
        for (int i = 0; i < payload.length; i++) {
            payload[i] ^= key[i % 4];
        }
        assertEquals("Hello", new String(payload, "UTF-8"));

        // A server frame is unmasked. The fourth argument turns on compression and the last sets
        // the size threshold, 10 bytes here.
        WebSocketWriter server = new WebSocketWriter(false, sink, new Random(), true, false, 10);
        byte[] text = new byte[300];
        Arrays.fill(text, (byte) 'a');
        server.writeMessageFrame(1, ByteString.of(text));
        int b0 = sink.readByte() & 0xff;
        // 300 bytes is over the threshold, so RSV1 (0x40) marks the text frame (opcode 1) as
        // compressed.
        assertEquals(0x80 | 0x40 | 1, b0);
        // sink.size() - 1 is evaluated before readByte, so this checks that the length byte equals
        // the bytes left after it. The compressed run of 300 'a' fits in a one-byte length.
        assertEquals(sink.size() - 1, sink.readByte());
        sink.clear();
        server.writeMessageFrame(1, ByteString.encodeUtf8("hi"));
        // Two bytes is under the threshold, so the frame is plain: 0x81, length 2, then "hi".
        assertEquals("81026869", sink.readByteString().hex());

        server.writeClose(1000, ByteString.encodeUtf8("bye"));
        // A close frame (0x88) holds the code 1000 as 0x03E8 followed by "bye", 5 bytes in all.
        assertEquals("880503e8627965", sink.readByteString().hex());
        // Once a close has been written, every further write fails with IOException.
        assertThrows(java.io.IOException.class, () -> server.writePong(ByteString.EMPTY));
        server.close();
    }

    /**
     * Shows what the encoder writes on start, on each event and on close, and in what order.
     */
    @Test
    public void theEncoderWritesHeaderEventsAndFooterThroughTheLayout() throws Exception {
        LayoutEncoder<String> encoder = new LayoutEncoder<>();
        LayoutBase<String> layout = new LayoutBase<String>() {
            @Override
            public String doLayout(String event) {
                return "[" + event + "]";
            }
        };
        layout.setFileHeader("head");
        layout.setPresentationFooter("foot");
        // The layout is assigned straight to the field before start, which is what the encoder
        // reads when it starts.
        encoder.layout = layout;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.setOutputStream(out);
        encoder.start();
        assertTrue(encoder.isStarted());
        encoder.encode("one");
        encoder.close();
        // A line separator follows the file header, but neither the event text nor the footer gets
        // one.
        assertEquals("head" + CoreConstants.LINE_SEPARATOR + "[one]foot", out.toString());
    }

    /**
     * Draws on a 40×40 bitmap and reads pixels back to check where each helper paints.
     */
    @Test
    public void drawingHelpersCutCornersStrokeEdgesScaleImagesAndReadTextSizes() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RoundRectCutout cutout = new RoundRectCutout();
        // The attributes carry px values, so the radii come through without density scaling.
        cutout.loadAttributes(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ev_top_radius, "16px").addAttribute(R.attr.ev_left_radius, "4px").build());
        assertEquals(16f, cutout.topLeftRadius, 0f);
        // The top radius sets the top-left corner, and the left radius sets the bottom-left one.
        assertEquals(4f, cutout.bottomLeftRadius, 0f);
        // Bounds must be set before draw, since the corner path is built from them.
        cutout.updateBounds(40, 40);
        // the caller saves a layer, draws, and the cutout erases the corners and restores it
        int saved = CanvasLayers.saveLayerAlpha(canvas, 0, 0, 40, 40, 255);
        canvas.drawColor(Color.RED);
        cutout.draw(canvas);
        // The save count is back to its value before the layer, so the cutout restored the layer
        // it was handed.
        assertEquals(saved, canvas.getSaveCount());
        // Pixel (1,1) lies inside the 16px top-left curve and is cleared to transparent, while the
        // centre keeps the red fill.
        assertEquals(0, Color.alpha(bitmap.getPixel(1, 1)));
        assertEquals(Color.RED, bitmap.getPixel(20, 20));

        RoundRectStroke stroke = new RoundRectStroke();
        stroke.setStrokeWidth(4);
        stroke.setStrokeColor(Color.BLUE);
        stroke.updateBounds(40, 40);
        stroke.draw(canvas);
        // A 4px stroke covers row 1 along the top edge and leaves the interior untouched.
        assertEquals(Color.BLUE, bitmap.getPixel(20, 1));
        assertEquals(Color.RED, bitmap.getPixel(20, 20));

        ImageScaleMatrix matrix = new ImageScaleMatrix();
        // With the first pair as the view (100×200) and the second as the image (200×100),
        // centre-crop scales by max(100/200, 200/100) = 2, and dx = (100 - 200 × 2) / 2 = -150.
        matrix.computeMatrix(100, 200, 200, 100, ImageView.ScaleType.CENTER_CROP);
        assertEquals(2f, matrix.getScaleX(), 0f);
        assertEquals(-150f, matrix.getTranslateX(), 0f);
        matrix.computeMatrix(0, 200, 50, 50, ImageView.ScaleType.CENTER);
        // With a zero first dimension the previous -150 translation is still in place.
        assertEquals(-150f, matrix.getTranslateX(), 0f);

        // Body1 text is 16sp, which is 16 × 3 = 48px at xxhdpi.
        assertEquals(48, TextAppearanceUtils.getTextSizeFromStyle(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.TextAppearance_MaterialComponents_Body1, 1));
        // Style 0 resolves nothing, so the supplied default of 1 comes back.
        assertEquals(1, TextAppearanceUtils.getTextSizeFromStyle(RuntimeEnvironment.getApplication(), 0, 1));
    }

    /**
     * Runs everything on the paused main looper, except for one real background thread.
     */
    @Test
    public void threadHelpersSwallowFailuresShareNamedThreadsAndRepeatOnSchedule() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        Handler main = new Handler();
        // The first task throws, and the second one still running shows that this Handler catches
        // the failure instead of stopping the queue.
        main.post(() -> {
            throw new IllegalStateException("swallowed");
        });
        main.post(runs::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());

        android.os.Handler worker = HandlerThreadUtil.getHandler("worker");
        // Handlers are cached by name, so the same name returns the same instance.
        assertTrue(worker == HandlerThreadUtil.getHandler("worker"));
        CountDownLatch ran = new CountDownLatch(1);
        HandlerThreadUtil.createHandler("worker").post(() -> {
            if ("worker".equals(Thread.currentThread().getName())) {
                ran.countDown();
            }
        });
        // The task runs on a real thread named after the key, so the test blocks on a latch
        // instead of idling the looper.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        HandlerThreadUtil.quit("worker");

        IdleExecutor idle = new IdleExecutor();
        idle.execute(runs::incrementAndGet);
        idle.execute(runs::incrementAndGet);
        // The empty post and the idle give the main looper an idle moment in which the queued
        // tasks run.
        main.post(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(runs.get() >= 2);

        HandlerScheduledExecutor executor = new HandlerScheduledExecutor(new android.os.Handler(Looper.getMainLooper()));
        AtomicInteger ticks = new AtomicInteger();
        executor.scheduleAtFixedRate(() -> {
            ticks.incrementAndGet();
            throw new IllegalStateException("a failing run keeps its repeats");
        }, 100, 100, TimeUnit.MILLISECONDS, 3);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(3, ticks.get());
        executor.scheduleWithFixedDelay(ticks::incrementAndGet, 100, 100, TimeUnit.MILLISECONDS);
        // Fixed delay over 250 ms runs at 100 and 200 ms, adding 2 to reach 5.
        shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
        executor.shutdown();
        // After shutdown, another second passes without a tick, so pending repeats are cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(5, ticks.get());
    }

    /**
     * Covers small payment-flow helpers plus a callback registry and a request flattener.
     */
    @Test
    public void payHelpersMergeParseThrottleAndPickTheGateway() throws Exception {
        JSONObject merged = JsonMerger.mergeJson(new JSONObject("{\"a\":1,\"b\":1}"), new JSONObject("{\"b\":2}"));
        assertEquals(1, merged.getInt("a"));
        // On a shared key the second object's value replaces the first's.
        assertEquals(2, merged.getInt("b"));
        // Two null inputs merge to an empty object, not null.
        assertEquals(0, JsonMerger.mergeJson(null, null).length());

        // Fields are key={value} pairs split on ';', and a value keeps any braces nested inside
        // it.
        Map<String, String> result = ResultParser.parseResultMap("resultStatus={9000};memo={ok};result={x={y}}");
        assertEquals("9000", result.get("resultStatus"));
        assertEquals("x={y}", result.get("result"));
        // Text that cannot be parsed falls back to resultStatus 6001.
        assertEquals("6001", ResultParser.parseResultSafe(null, "garbage").get("resultStatus"));

        // Moving the clock 10 s ahead clears any throttle window left by earlier calls in the same
        // process.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertFalse(ClickThrottle.isThrottled());
        // A second call made at once falls inside the window and is throttled, and 3 s later the
        // window has passed.
        assertTrue(ClickThrottle.isThrottled());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertFalse(ClickThrottle.isThrottled());

        assertEquals("https://mobilegw.alipay.com/mgw.htm", GatewayUrls.getGatewayUrl(null));
        // The mode is static and shared, so the finally block puts it back to ONLINE for the tests
        // that follow.
        SandboxConfig.mode = SandboxConfig.EnvMode.SANDBOX;
        try {
            assertEquals("https://mobilegw.alipaydev.com/mgw.htm", GatewayUrls.getGatewayUrl(null));
        } finally {
            SandboxConfig.mode = SandboxConfig.EnvMode.ONLINE;
        }

        Bitmap square = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.PNG, 100, png);
        // 48px at 480dpi shown at xxhdpi (480dpi) stays 48px
        Drawable drawable = BitmapUtils.decodeDrawable(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT), RuntimeEnvironment.getApplication());
        assertEquals(48, drawable.getIntrinsicWidth());
        // Taking the picture as 960dpi gives 48 × 480 / 960 = 24px.
        assertEquals(24, BitmapUtils.decodeDrawableScaled(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT), RuntimeEnvironment.getApplication(), 960).getIntrinsicWidth());

        AtomicInteger calls = new AtomicInteger();
        CallbackRegistry.callbacks.put("pay", (code, message, bundle) -> {
            assertEquals("req-1", message);
            calls.incrementAndGet();
        });
        CallbackRegistry.dispatch("pay", 0, "req-1", new Bundle());
        CallbackRegistry.dispatch("pay", 0, "req-1", new Bundle());
        // The callback fires only on the first dispatch; the second with the same key reaches
        // nothing.
        assertEquals(1, calls.get());

        AgeFaceInfo age = new AgeFaceInfo();
        age.setAge(60L);
        ImageAnalysisConfig request = new ImageAnalysisConfig();
        request.setAgeInfos(new AgeFaceInfo[]{age});
        request.setImage("b64");
        HashMap<String, String> params = new HashMap<>();
        request.toMap(params, "");
        // Nested arrays flatten to dotted keys with a zero-based index, and the empty prefix
        // leaves top-level keys bare.
        assertEquals("60", params.get("AgeInfos.0.Age"));
        assertEquals("b64", params.get("Image"));
    }

    /**
     * Covers the permission prompt across re-creation and the three adapters' row binding and
     * clicks.
     */
    @Test
    public void storagePermissionIsAskedForOnceAndTheListsBindTheirRows() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = screen.get();
        AtomicInteger granted = new AtomicInteger();
        PermissionHelper.INSTANCE.requestStoragePermission(activity, () -> {
            granted.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Without the permission, the callback waits and a dialog tagged PermissionDialog is
        // shown.
        assertEquals(0, granted.get());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PermissionDialog") != null);
        activity = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a re-created dialog has no listener, so it closes", activity.getSupportFragmentManager().findFragmentByTag("PermissionDialog"));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionHelper.INSTANCE.requestStoragePermission(activity, () -> {
            granted.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        // Once the permission is granted, the callback runs at once, with no looper idle and no
        // dialog.
        assertEquals(1, granted.get());

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // An exact 1080×1920 measure and layout makes the list create and bind holders for the
        // visible rows.
        Runnable layout = () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        };
        ImageAdapter images = new ImageAdapter();
        images.setData(Arrays.asList(android.R.drawable.star_on, android.R.drawable.star_off));
        int[] clicked = {-1};
        images.setItemClickListener((view, position) -> {
            clicked[0] = position;
            return kotlin.Unit.INSTANCE;
        });
        list.setAdapter(images);
        activity.setContentView(list);
        layout.run();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).performClick();
        assertEquals(1, clicked[0]);
        // The adapter records the clicked position as well as reporting it to the listener.
        assertEquals(1, images.clickedPosition);

        PaintingStyleAdapter styles = new PaintingStyleAdapter();
        list.setAdapter(styles);
        styles.setData(Arrays.asList(new AiPaintingStyleModel(android.R.drawable.star_on, "a", false), new AiPaintingStyleModel(android.R.drawable.star_on, "b", false), new AiPaintingStyleModel(android.R.drawable.star_on, "c", false)));
        layout.run();
        // The click at position 2 falls beyond the two-item list that replaces the data; the later
        // click on row 1 must still mark that item.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_layout).performClick();
        styles.setData(Arrays.asList(new AiPaintingStyleModel(android.R.drawable.star_on, "d", false), new AiPaintingStyleModel(android.R.drawable.star_on, "e", false)));
        layout.run();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_layout).performClick();
        assertTrue(styles.items.get(1).getSelectedFlag());

        // Text that is not an address yields null instead of throwing.
        assertNull(ForegroundComposer.INSTANCE.loadAndCompose("no address", new BaiduChangeBgModel(null, null)));
        // The stub server answers with an HTML page, which does not decode as a bitmap, so the
        // result is null.
        assertNull("a page is no picture", ForegroundComposer.INSTANCE.loadAndCompose(server.url() + "pay/a.html", new BaiduChangeBgModel(null, null)));

        // A null list counts as empty.
        assertEquals(0, new VideoAdapter(activity, null).getItemCount());
        list.setAdapter(new VideoAdapter(activity, Collections.singletonList(R.drawable.cover_default)));
        layout.run();
        VideoView video = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_view);
        // Each row's video view is given an android.resource URI built from the package name and
        // the resource id.
        assertEquals("android.resource://" + activity.getPackageName() + "/" + R.drawable.cover_default, shadowOf(video).getVideoURIString());
    }
}
