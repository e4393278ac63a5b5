/*
 * Collects analytics events as strings in a process-wide synchronized list, in the order the calls
 * arrive. record joins a name and its values, and each track method is a fixed event name over
 * record. The user type, set through setUserType, is both recorded as an event and kept as the
 * flag isInitialized reads.
 */
package app.analytics;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app's analytics events. They are recorded here, in order, and sent nowhere.
 */
public final class EventTracker {
    /**
     * The instance exists for trackEvent, the only instance method; every other entry point is
     * static.
     */
    public static final EventTracker INSTANCE = new EventTracker();

    /** Each event as its name and values joined by "|", e.g. "page_show|首页". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /**
     * Null until setUserType runs; isInitialized tests only this, not the events list.
     */
    private static String userType;

    /**
     * Values are appended by their string form, so null shows as "null": trackPageClick("首页",
     * null) records "page_click|首页|null".
     */
    private static void record(String name, Object... values) {
        StringBuilder event = new StringBuilder(name);
        for (Object value : values) {
            event.append('|').append(value);
        }
        // The synchronized list lets adds come from any thread.
        events.add(event.toString());
    }

    /** Analytics starts once the user type is known. */
    public static boolean isInitialized() {
        return userType != null;
    }

    /**
     * A second call records a second user_type event and overwrites the kept type.
     */
    public static void setUserType(Application application, String type) {
        userType = type;
        record("user_type", type);
    }

    /** Events the task SDK reports. */
    public void trackEvent(String name, Map<String, String> params) {
        // The whole map goes in as one value by its toString, e.g. "name|{k=v}".
        record(name, params);
    }

    public static void trackPopShow(String pop) { record("pop_show", pop); }
    public static void trackPageShow(String page) { record("page_show", page); }
    public static void trackPageView(String page) { record("page_view", page); }
    public static void trackPageClick(String page, String button) { record("page_click", page, button); }
    public static void trackOrder(String event, String code, String message) { record("order", event, code, message); }
    public static void trackAdRequest(String adUnitId, String placementId, long time) { record("ad_request", adUnitId, placementId, time); }
    public static void trackAdFill(String adUnitId, String placementId, int duration) { record("ad_fill", adUnitId, placementId, duration); }
    public static void trackAdShow(String adUnitId, String placementId, double ecpm) { record("ad_show", adUnitId, placementId, ecpm); }
    public static void trackTimeCamera(String step) { record("time_camera", step); }
    public static void trackAiChangeFace(String step) { record("ai_change_face", step); }
    public static void trackDesignHair(String step) { record("design_hair", step); }
    public static void trackCartoonFace(String step) { record("cartoon_face", step); }
    public static void trackAiPainting(String step) { record("ai_painting", step); }
    public static void trackBackgroundChange(String step) { record("background_change", step); }
    /**
     * Records under the same event name as the one-argument form, with the template as an extra
     * value.
     */
    public static void trackBackgroundChange(String step, String template) { record("background_change", step, template); }
    public static void trackApplyColor(String step) { record("apply_color", step); }
    public static void trackHuePhoto(String step) { record("hue_photo", step); }
    public static void trackPhotoFilter(String step) { record("photo_filter", step); }
    public static void trackLispStick(String step) { record("lipstick", step); }
}
