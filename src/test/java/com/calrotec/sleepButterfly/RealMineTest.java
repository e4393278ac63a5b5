/*
 * Tests the attributed Mine tab and the bought-orders list. memberStarts registers this device's
 * user on the server through AppDriver.post and creates the given number of orders. It then marks
 * every server order paid and launches the app as an attributed user, so the app reaches
 * RealMainActivity as a member before the Mine tab is clicked. The other tests set up the user
 * with attributedUser and start RealMainActivity directly. The tracking.result property is cleared
 * after each test.
 */
package com.calrotec.sleepButterfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.calrotec.app_real.activity.PayWebViewActivity;
import com.calrotec.app_real.activity.RealCommonWebActivity;
import com.calrotec.app_real.activity.RealMainActivity;
import com.calrotec.app_real.mine.RealMineFragment;
import com.calrotec.app_real.order.activity.RealBoughtOrderActivity;
import com.calrotec.common.activity.AboutActivity;
import com.calrotec.common.activity.PrivacyActivity;
import com.calrotec.common.api.base.BaseResponse;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.picture.PreferenceStore;
import stubserver.StubServer;

/** The attributed Mine tab and the bought-orders list. */
public class RealMineTest extends AppTest {
    private final PreferenceStore store = PreferenceStore.getInstance();

    @After
    public void organicAgain() {
        System.clearProperty("tracking.result");
    }

    /** This device's user on the server, with paid orders, who then starts the app. */
    private AppDriver memberStarts(int orders) throws Exception {
        // The Android ID is sent as both androidId and oaId, so the server holds this device's
        // user before the app starts.
        String device = DeviceUtils.getAndroidID();
        String user = JsonParser.parseString(AppDriver.post("user/createUserOrQuery",
                "{\"androidId\":\"" + device + "\",\"oaId\":\"" + device + "\"}")).getAsJsonObject()
                .getAsJsonObject("data").get("userId").getAsString();
        for (int i = 0; i < orders; i++) {
            // Orders alternate by index: even i uses goods 1 and alipay, odd i goods 2 and weixin;
            // two orders give one of each.
            AppDriver.post("order/createOrder", "{\"userId\":\"" + user + "\",\"goodsId\":\"" + (i % 2 + 1) + "\",\"payChannel\":\"" + (i % 2 == 0 ? "alipay" : "weixin") + "\"}");
        }
        // Every order on the server is marked paid, not only those created in this loop.
        for (StubServer.Order order : server.orders()) {
            server.markPaid(order.orderId);
        }
        store.putBoolean("agreePrivacy", true);
        System.setProperty("tracking.result", "toutiao");
        // Ten seconds of idling lets the launch finish before the main screen is checked.
        AppDriver app = AppDriver.launch().idleFor(10_000);
        assertTrue(app.current() instanceof RealMainActivity);
        return app.click(R.id.tab_mine);
    }

    @Test
    public void aMemberUnbindsWeChatOnTheServer() throws Exception {
        AppDriver app = memberStarts(1);
        // The user gets a WeChat code after launch; agreeing to the unbind must clear it to an
        // empty string and show the success toast.
        server.users().get(0).wechatCode = "wx_code";
        assertEquals("解除签约", ((TextView) app.current().findViewById(R.id.tv_open_vip)).getText().toString());
        app.click("tv_open_vip").click("tv_agree").idleFor(3000);
        assertEquals("", server.users().get(0).wechatCode);
        assertEquals("解除成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString());

        // Calls the unbind handler directly with a response whose data is null, which must show
        // the failure toast.
        RealMineFragment.UnbindResponseHandler.INSTANCE.invoke(new BaseResponse<Boolean>(true, null));
        assertEquals("an answer without data", "解除失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void theOrdersListShowsTheUsersOrdersAndCopiesAnId() throws Exception {
        AppDriver app = memberStarts(2).click("tv_real_order").idleFor(3000);
        assertTrue(app.current() instanceof RealBoughtOrderActivity);
        RecyclerView list = app.current().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        // Idling lets the list lay out its rows, so a view holder exists for position 0.
        app.idleFor(500);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The first row's copy button must put the first server order's id on the clipboard.
        assertEquals(server.orders().get(0).orderId, clipboard.getText().toString());
    }

    @Test
    public void theTabShowsBeforeTheUserIsStored() {
        attributedUser(false);
        // An empty stored user_info must still let the tab open, with an empty name shown.
        store.putString("user_info", "");
        AppDriver app = AppDriver.start(RealMainActivity.class).click(R.id.tab_mine);
        assertEquals("", ((TextView) app.current().findViewById(R.id.tv_real_name)).getText().toString());
    }

    @Test
    public void eachEntryOpensItsPage() {
        attributedUser(false);
        store.putString("isPayUrlA", "http://127.0.0.1/pay/a.html");
        store.putBoolean("isStrategyA", true);
        store.putString("refund_url", "http://127.0.0.1/refund.html");
        AppDriver app = AppDriver.start(RealMainActivity.class).click(R.id.tab_mine);
        app.click("tv_open_vip");
        assertTrue(app.current() instanceof PayWebViewActivity);
        assertEquals("http://127.0.0.1/pay/a.html", app.current().getIntent().getStringExtra("extra_url"));
        // Opening the pay page from Mine records this page as the order entrance.
        assertEquals("我的页面", store.getString("tracker_order_entrance"));
        app.current().finish();

        app.idle().click("tv_real_refund");
        assertTrue(app.current() instanceof RealCommonWebActivity);
        assertEquals("http://127.0.0.1/refund.html", app.current().getIntent().getStringExtra("url"));
        app.current().finish();
        String[] entries = {"tv_real_service_terms", "tv_real_policy", "tv_real_contact_us"};
        // Each entry opens PrivacyActivity with a type equal to its index: service terms 0, policy
        // 1, contact us 2.
        for (int type = 0; type < entries.length; type++) {
            app.idle().click(entries[type]);
            assertTrue(app.current() instanceof PrivacyActivity);
            assertEquals(type, app.current().getIntent().getIntExtra("type", -1));
            app.current().finish();
        }
        app.idle().click("tv_real_about");
        assertTrue(app.current() instanceof AboutActivity);
    }
}
