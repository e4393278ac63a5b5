/*
 * Covers the attributed home screen, RealMainActivity. It checks which screen and enterType each
 * tile opens, and the reward video a non-member must watch first. It also checks that the order
 * entrance opens the right pay page. Ad shows and requests are counted by prefix from the events
 * EventTracker records. Setting the ads.fill property to false makes videos fail, so tests can
 * check that the wait dialog closes after 16 seconds of idling and that retries stop once the home
 * is finished. The property is cleared after each test so that later tests get videos again.
 */
package com.calrotec.sleepButterfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calrotec.app_real.activity.PayWebViewActivity;
import com.calrotec.app_real.activity.RealAiPaintingActivity;
import com.calrotec.app_real.activity.RealCameraActivity;
import com.calrotec.app_real.activity.RealMainActivity;
import com.calrotec.app_real.activity.RealTempleListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.analytics.EventTracker;
import app.picture.PreferenceStore;

/** The attributed home: its tiles, the reward video a non-member watches first, the order entrance. */
public class RealHomeTest extends AppTest {
    private final PreferenceStore store = PreferenceStore.getInstance();

    @Before
    public void attributed() throws Exception {
        // Each test starts as a non-member with no recorded events; tests that need a member call
        // attributedUser(true) again.
        attributedUser(false);
        EventTracker.events.clear();
    }

    @After
    public void adsFillAgain() {
        System.clearProperty("ads.fill");
    }

    /**
     * Counts shown reward videos; rewardRequests counts requests for the same unit, so retries
     * show up as a growing count.
     */
    private static long rewardVideos() {
        return EventTracker.events.stream().filter(e -> e.startsWith("ad_show|YOUR_AD_APP_ID|YOUR_REWARD_AD_UNIT_ID")).count();
    }

    private static long rewardRequests() {
        return EventTracker.events.stream().filter(e -> e.startsWith("ad_request|YOUR_AD_APP_ID|YOUR_REWARD_AD_UNIT_ID")).count();
    }

    /**
     * Clicks a tile, checks the opened screen, and checks enterType only when it is positive,
     * since 0 marks screens that take none. Finishing the screen and idling returns to the home
     * for the next tile.
     */
    private static void opens(AppDriver app, String tile, Class<? extends Activity> screen, int enterType) {
        app.click(tile).idleFor(1000);
        assertTrue(tile, screen.isInstance(app.current()));
        if (enterType > 0) {
            assertEquals(enterType, app.current().getIntent().getIntExtra("enterType", 0));
        }
        app.current().finish();
        app.idle();
    }

    @Test
    public void aMemberOpensEachFeatureAtOnce() {
        attributedUser(true);
        AppDriver app = AppDriver.start(RealMainActivity.class);
        opens(app, "time_camera_card", RealCameraActivity.class, 1);
        opens(app, "time_camera_entry", RealCameraActivity.class, 1);
        opens(app, "face_swap_entry", RealCameraActivity.class, 2);
        opens(app, "cartoon_face_entry", RealCameraActivity.class, 4);
        opens(app, "hairstyle_entry", RealCameraActivity.class, 5);
        opens(app, "background_entry", RealTempleListActivity.class, 0);
        opens(app, "ai_painting_entry", RealAiPaintingActivity.class, 0);
        // A member's seven tiles open at once and show no reward video.
        assertEquals(0, rewardVideos());
    }

    @Test
    public void anyoneElseWatchesTheRewardVideoThenTheFeatureOpens() {
        // The home is idled two seconds before the click; the video then plays once and the camera
        // opens with enterType 2.
        AppDriver app = AppDriver.start(RealMainActivity.class).idleFor(2000);
        app.click("face_swap_entry");
        assertEquals(1, rewardVideos());
        assertTrue(app.current() instanceof RealCameraActivity);
        assertEquals(2, app.current().getIntent().getIntExtra("enterType", 0));
    }

    @Test
    public void aFailedVideoOpensNothingAndEndsTheWait() {
        System.setProperty("ads.fill", "false");
        AppDriver app = AppDriver.start(RealMainActivity.class);
        app.click("hairstyle_entry");
        // While the failing video is awaited a dialog shows; 16 seconds later it must be gone and
        // the home still current.
        assertTrue("waiting for the video", ShadowDialog.getLatestDialog().isShowing());
        app.idleFor(16_000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(app.current() instanceof RealMainActivity);
    }

    @Test
    public void aVideoThatFailsAfterAShownOneAlsoEndsTheWait() {
        AppDriver app = AppDriver.start(RealMainActivity.class).idleFor(2000);
        app.click("face_swap_entry");
        assertEquals(1, rewardVideos());
        app.current().finish();
        app.idle();
        // Ads stop filling only after one video has played, so this checks that a failure after a
        // success also ends the wait.
        System.setProperty("ads.fill", "false");
        app.click("hairstyle_entry");
        assertTrue("waiting for the video", ShadowDialog.getLatestDialog().isShowing());
        app.idleFor(16_000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingTheHomeStopsTheVideosRetries() {
        System.setProperty("ads.fill", "false");
        AppDriver app = AppDriver.start(RealMainActivity.class);
        app.click("hairstyle_entry");
        app.current().finish();
        app.idle();
        // After the home is finished, 16 more seconds must add no request.
        long requests = rewardRequests();
        app.idleFor(16_000);
        assertEquals(requests, rewardRequests());
    }

    @Test
    public void theOrderEntranceOpensThePayPageOfTheUsersPlan() {
        // With isStrategyA false the entrance must pass the B URL as extra_url and record the home
        // as the entrance.
        store.putBoolean("isStrategyA", false);
        store.putString("isPayUrlA", "http://127.0.0.1/pay/a.html");
        store.putString("isPayUrlB", "http://127.0.0.1/pay/b.html");
        AppDriver app = AppDriver.start(RealMainActivity.class).click("order_entrance");
        assertTrue(app.current() instanceof PayWebViewActivity);
        assertEquals("http://127.0.0.1/pay/b.html", app.current().getIntent().getStringExtra("extra_url"));
        assertEquals("首页", store.getString("tracker_order_entrance"));
    }

    @Test
    public void theOrderEntranceShownAgainOnResumeStillOpensThePayPage() {
        attributedUser(true);
        AppDriver app = AppDriver.start(RealMainActivity.class);
        // A member does not see the entrance; after is_vip is cleared, coming back from a tile
        // must show it again, and clicking it must work.
        assertEquals(android.view.View.GONE, app.current().findViewById(R.id.order_entrance).getVisibility());
        store.putBoolean("is_vip", false);
        opens(app, "time_camera_card", RealCameraActivity.class, 1);
        app.idleFor(2000).click("order_entrance");
        assertTrue(app.current() instanceof PayWebViewActivity);
    }
}
