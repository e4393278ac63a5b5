/*
 * Tests the VIP purchase of an attributed user who has agreed to the privacy terms, starting from
 * the pay page the launch opens. Before each test, the tracking.result property is set to toutiao,
 * and it is cleared afterwards. The tests reach the page's android JavaScript bridge and call
 * goBuyVip or onClose on it as the page would. They then check the orders and pay errors the
 * server holds and the stored is_vip flag. WeChat's replies are delivered by creating
 * WXPayEntryActivity and calling onResp with a chosen errCode.
 */
package com.calrotec.sleepButterfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.calrotec.app_real.activity.PayWebViewActivity;
import com.calrotec.app_real.activity.RealMainActivity;
import com.calrotec.app_real.activity.RealProcessActivity;
import com.calrotec.common.webView.RobustWebView;
import com.calrotec.sleepButterfly.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.picture.PreferenceStore;

/** The VIP purchase of a new attributed user, from the pay page the splash opens. */
public class PayTest extends AppTest {
    private final PreferenceStore store = PreferenceStore.getInstance();

    @Before
    public void attributed() throws Exception {
        store.putBoolean("agreePrivacy", true);
        System.setProperty("tracking.result", "toutiao");
    }

    @After
    public void organicAgain() {
        System.clearProperty("tracking.result");
    }

    private AppDriver payPage() {
        // Ten seconds of idling lets the launch reach the pay page before it is checked.
        AppDriver app = AppDriver.launch().idleFor(10_000);
        assertTrue(app.current() instanceof PayWebViewActivity);
        return app;
    }

    /**
     * Returns the object the WebView exposes to scripts under the name android, so tests can call
     * it as the page would.
     */
    private static RobustWebView.JsBridge page(AppDriver app) {
        WebView web = (WebView) ((FrameLayout) app.current().findViewById(R.id.web_container)).getChildAt(0);
        return (RobustWebView.JsBridge) shadowOf(web).getJavascriptInterface("android");
    }

    /** WeChat's answer to a pay, as its SDK hands it to the app's pay entry. */
    private static void wechatAnswers(AppDriver app, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // A separate WXPayEntryActivity receives the reply, as the SDK would deliver it; the
        // following three seconds of idling let the app react.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        app.idleFor(3000);
    }

    @Test
    public void theConfiguredPageLoadsAndAnUnpaidAlipayOrderIsReportedAndChangesNothing() {
        AppDriver app = payPage();
        WebView web = (WebView) ((FrameLayout) app.current().findViewById(R.id.web_container)).getChildAt(0);
        // The URL depends on which plan is stored under isStrategyA: a.html for true, b.html for
        // false.
        String plan = store.getBoolean("isStrategyA") ? "a" : "b";
        assertEquals(server.url() + "pay/" + plan + ".html", shadowOf(web).getLastLoadedUrl());

        page(app).goBuyVip(1, "alipay", 1);
        // A long wait lets the order be created and the Alipay attempt fail; one order stays
        // unpaid and one error whose text starts with the given prefix is reported.
        app.idleFor(30_000);
        assertEquals(1, server.orders().size());
        assertFalse(server.orders().get(0).paid);
        assertEquals(1, server.payErrors.size());
        assertTrue(server.payErrors.get(0), server.payErrors.get(0).startsWith("支付宝订阅失败!--支付宝Code:"));
        assertFalse(store.getBoolean("is_vip"));
        assertTrue(app.current() instanceof PayWebViewActivity);
    }

    @Test
    public void weChatsAnswerReachesThePageAndOnlyAPaidOrderMakesTheUserAMember() {
        AppDriver app = payPage();
        page(app).goBuyVip(2, "weixin", 1);
        app.idleFor(3000);
        assertEquals("weixin", server.orders().get(0).payChannel);

        // errCode -2 must report nothing, -1 must report one error, and neither makes the user a
        // member.
        wechatAnswers(app, -2);
        assertTrue("a cancelled pay is not reported", server.payErrors.isEmpty());
        wechatAnswers(app, -1);
        assertEquals(1, server.payErrors.size());
        assertFalse(store.getBoolean("is_vip"));

        // Only after the server marks the order paid does errCode 0 set is_vip and move to
        // RealMainActivity.
        server.markPaid(server.orders().get(0).orderId);
        wechatAnswers(app, 0);
        assertTrue(store.getBoolean("is_vip"));
        assertTrue(app.current() instanceof RealMainActivity);
    }

    @Test
    public void closingThePageGoesToItsDestination() {
        AppDriver app = payPage();
        page(app).onClose();
        app.idle();
        assertTrue(app.current() instanceof RealMainActivity);
    }

    @Test
    public void theGuidesNextAndSkipReachThePayPage() {
        // Sets the B pay URL so the guide has a page to open.
        store.putString("isPayUrlB", "http://127.0.0.1/pay/b.html");
        // Two nexts move through the guide's steps; the third next on the last step opens the pay
        // page and records the guide as the entrance.
        AppDriver guide = AppDriver.start(RealProcessActivity.class).click("btn_next").click("btn_next");
        assertTrue(guide.texts().contains("立即体验"));
        guide.click("btn_next");
        assertTrue(guide.current() instanceof PayWebViewActivity);
        assertEquals("新人流程", store.getString("tracker_order_entrance"));

        AppDriver skipped = AppDriver.start(RealProcessActivity.class).click("btn_skip");
        assertTrue(skipped.current() instanceof PayWebViewActivity);
    }
}
