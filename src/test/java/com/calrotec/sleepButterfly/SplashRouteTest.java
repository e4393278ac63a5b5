/*
 * Drives the splash route end to end: each launch idles ten seconds, and the test then reads which
 * activity is current and what the app stored. Privacy is agreed before every test so no dialog
 * stops the route. The system property tracking.result decides attribution, and it is cleared
 * after each test so the next one starts unattributed. The first test follows one device from
 * unattributed to attributed to paid member; the others check that a cached answer avoids repeat
 * requests, that a stored strategy draw survives a launch, and that a long stay in the background
 * brings the splash back.
 */
package com.calrotec.sleepButterfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrotec.app_real.activity.PayWebViewActivity;
import com.calrotec.app_real.activity.RealMainActivity;
import com.calrotec.sleepButterfly.activity.MainActivity;
import com.calrotec.sleepButterfly.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.analytics.EventTracker;
import app.picture.PreferenceStore;

public class SplashRouteTest extends AppTest {
    /**
     * The same store the app reads, so values put here before a launch steer that launch.
     */
    private final PreferenceStore store = PreferenceStore.getInstance();

    @Before
    public void agreed() throws Exception {
        store.putBoolean("agreePrivacy", true);
    }

    @After
    public void organicAgain() {
        System.clearProperty("tracking.result");
    }

    private AppDriver splash() {
        return AppDriver.launch().idleFor(10_000);
    }

    @Test
    public void eachUserReachesTheirFirstScreen() throws Exception {
        assertTrue(splash().current() instanceof MainActivity);
        assertFalse(store.getBoolean("isGenuine"));
        assertEquals("organic", store.getString("re_yun_info_result"));
        assertEquals(1, server.users().size());

        // an attributed device: a new user, not a member, is offered membership first
        store.putString("attribution", "");
        // The channel set here is the one expected back in re_yun_info_result, and having a
        // channel is what makes the device count as genuine.
        System.setProperty("tracking.result", "toutiao");
        AppDriver app = splash();
        assertTrue(store.getBoolean("isGenuine"));
        assertEquals("toutiao", store.getString("re_yun_info_result"));
        assertTrue(app.current() instanceof PayWebViewActivity);
        // The expected page follows the stored draw: isStrategyA true expects pay/a.html, false
        // expects pay/b.html.
        String plan = store.getBoolean("isStrategyA") ? "a" : "b";
        assertEquals(server.url() + "pay/" + plan + ".html", app.current().getIntent().getStringExtra("extra_url"));

        // once the server has the user's payment, the user is a member and goes to the main screen
        AppDriver.post("order/createOrder", "{\"userId\":\"" + server.users().get(0).userId + "\",\"goodsId\":\"1\",\"payChannel\":\"alipay\"}");
        // Only after the server marks the order paid does the next launch reach RealMainActivity
        // with is_vip stored.
        server.markPaid(server.orders().get(0).orderId);
        assertTrue(splash().current() instanceof RealMainActivity);
        assertTrue(store.getBoolean("is_vip"));
    }

    @Test
    public void aCachedAttributionCreatesTheUserAndTheSplashAdOnce() {
        splash();
        // Cleared after a first launch so the counts below cover only the second one, which should
        // reuse the cached attribution.
        server.requests.clear();
        EventTracker.events.clear();
        assertTrue(splash().current() instanceof MainActivity);
        assertEquals(1, server.requests.stream().filter("user/createUserOrQuery"::equals).count());
        assertEquals(1, EventTracker.events.stream().filter(e -> e.startsWith("ad_request|") && e.contains("|YOUR_SPLASH_AD_UNIT_ID|")).count());

        store.putString("attribution", "{}");
        assertTrue("a stored answer without info", splash().current() instanceof MainActivity);
    }

    @Test
    public void theStrategyDrawIsKeptAcrossStarts() {
        // Seeds both stored values; the test passes only if the launch leaves the pair exactly as
        // written.
        store.putInt("strategyNum", 30);
        store.putBoolean("isStrategyA", false);
        splash();
        assertEquals(30, store.getInt("strategyNum", 0));
        assertFalse("30 would be A at 50%, had it been drawn again", store.getBoolean("isStrategyA"));
    }

    @Test
    public void comingBackAfterFifteenSecondsShowsTheSplashThenReturns() {
        AppDriver app = splash();
        // Sixteen seconds, just past the fifteen-second limit in the test's name.
        app.background(16_000);
        assertTrue(app.current() instanceof SplashActivity);
        app.idleFor(10_000);
        assertTrue(app.current() instanceof MainActivity);
    }
}
