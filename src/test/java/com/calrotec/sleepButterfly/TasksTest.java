/*
 * Every test starts with privacy agreed and a channel set, so launches land on PayWebViewActivity
 * as they do for a new non-member. The first test checks how the task SDK's Manager is wired after
 * launch, and how AppInit.checkAll sets the sign flag from server config and from membership. The
 * second drives TaskMainFragment actions against the test server and checks gold, params and
 * dialogs. The last two call TaskManager and TTAdLoader directly. ads.fill is cleared afterwards
 * so later tests get filled ads again.
 */
package com.calrotec.sleepButterfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calrotec.app_real.activity.PayWebViewActivity;
import com.jxzy.task.Manager;
import com.jxzy.task.api.models.Login;
import com.jxzy.task.ui.activities.DialogActivity;
import com.jxzy.task.ui.activities.FistActivity;
import com.jxzy.task.ui.fragments.TaskMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import adapi.AdCallback;
import adapi.AdDisplay;
import ads.TTAdLoader;
import app.AppInit;
import app.picture.PreferenceStore;
import app.status.LoginListener2;
import app.task.TaskManager;

/** Gold for tasks: init2's set-up and checks, and the app's parts run by the task SDK's page. */
public class TasksTest extends AppTest {
    @Before
    public void attributed() {
        PreferenceStore.getInstance().putBoolean("agreePrivacy", true);
        System.setProperty("tracking.result", "toutiao");
    }

    @After
    public void defaults() {
        System.clearProperty("tracking.result");
        System.clearProperty("ads.fill");
    }

    private AppDriver started() {
        AppDriver app = AppDriver.launch().idleFor(10_000);
        assertTrue(app.current() instanceof PayWebViewActivity);
        return app;
    }

    private static long count(List<String> requests, String path) {
        return requests.stream().filter(path::equals).count();
    }

    @Test
    public void init2RunsOnceForTheNewUserAndItsChecksFollowTheServer() throws Exception {
        started();
        assertTrue(Manager.getInstance().getLoadAd() instanceof TTAdLoader);
        assertNotNull(Manager.getInstance().getListener());
        assertEquals(server.users().get(0).userId, String.valueOf(Manager.getInstance().getUuid()));
        // Polls up to 50 × 100 ms, five seconds in all, for the first queryConfig. It then waits
        // 300 ms more so a late duplicate would still be counted by the asserts that expect
        // exactly one.
        for (int i = 0; i < 50 && count(server.requests, "task/queryConfig") == 0; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        assertEquals(1, count(server.requests, "task/queryUserSign"));
        assertEquals(1, count(server.requests, "task/queryConfig"));
        assertTrue(AppInit.isSignVerified());

        // Maps this version to 0 in the config. Setting the flag true first means a false
        // afterwards can only come from checkAll.
        server.putConfig("task_config", "{\"V1.0.5\":\"0\"}");
        AppInit.setSignVerified(true);
        AppInit.checkAll();
        assertFalse("the version is not open", AppInit.isSignVerified());

        // Starts from an empty server, creates one user and pays its order. Manager is then
        // re-inited with that member's id, keeping the loader, listener, device id and app code,
        // so only the user changes before checkAll.
        server.reset();
        AppDriver.post("user/createUserOrQuery", "{\"androidId\":\"a\",\"oaId\":\"b\"}");
        String member = server.users().get(0).userId;
        AppDriver.post("order/createOrder", "{\"userId\":\"" + member + "\",\"goodsId\":\"1\",\"payChannel\":\"alipay\"}");
        server.markPaid(server.orders().get(0).orderId);
        Manager sdk = Manager.getInstance();
        sdk.init(null, sdk.getLoadAd(), Long.parseLong(member), sdk.getListener(), sdk.getDeviceId(), sdk.getAppCode());
        AppInit.setSignVerified(true);
        AppInit.checkAll();
        assertFalse("a member's contract is signed", AppInit.isSignVerified());
    }

    @Test
    public void theTaskPageRunsTheAppsActions() throws Exception {
        AppDriver app = started();
        AppDriver page = AppDriver.start(FistActivity.class);
        FistActivity fist = (FistActivity) page.current();
        TaskMainFragment tasks = (TaskMainFragment) fist.getSupportFragmentManager().findFragmentByTag("task");

        // Taken before the reward so the server time reported afterwards can be checked to be no
        // older.
        long before = System.currentTimeMillis();
        assertTrue(tasks.run("GlobReward", "签到"));
        page.idleFor(5000);
        assertEquals("one video, its gold once", 50, server.users().get(0).gold);
        assertTrue("the server's time", TaskManager.getServerTime() >= before);
        assertEquals(Arrays.asList("allQuery", "签到"), tasks.params.get());
        assertTrue(page.current() instanceof DialogActivity);
        assertTrue(page.texts().contains("恭喜获得 50 金币"));
        page.current().finish();

        // Adds one gold to the fifty from the video, which gives 51.
        tasks.run("DirectGold");
        page.idleFor(3000);
        assertEquals(51, server.users().get(0).gold);

        tasks.run("InterstitialAd", "插屏");
        page.idleFor(3000);
        assertEquals(Arrays.asList("AdReward", "插屏"), tasks.params.get());
        assertEquals(50f, tasks.ecpm, 0);

        assertEquals("052", tasks.get("AppCode"));
        assertEquals(server.users().get(0).userId, tasks.get("Uuid"));
        // A one-element array lets the anonymous listener hand the code back, and page.idle below
        // runs the callback before the code is read.
        String[] code = new String[1];
        tasks.login(new LoginListener2() {
            @Override
            public void onLoginError(String message) {
            }

            @Override
            public void onLoginSuccess(Login login) {
                code[0] = login.code;
            }
        });
        page.idle();
        assertTrue(code[0], code[0].startsWith("wx_"));

        // Waits up to five seconds for this run's gold to land, then removes the fragment and
        // checks that the raised total is kept.
        long gold = server.users().get(0).gold;
        tasks.run("DirectGold");
        for (int i = 0; i < 50 && server.users().get(0).gold == gold; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        fist.getSupportFragmentManager().beginTransaction().remove(tasks).commitNowAllowingStateLoss();
        page.idle();
        assertTrue("the gold counts after the page has gone", server.users().get(0).gold > gold);
    }

    @Test
    public void theMarqueeGivesFortyNineNamesNewestFirstSharingTheAmount() {
        // For 100, the test expects 49 entries with distinct names, amounts summing to 100 within
        // 0.5, and times that never increase down the list.
        List<TaskManager.MarqueeItem> items = TaskManager.generateMarquee(100f);
        assertEquals(49, items.size());
        HashSet<String> names = new HashSet<>();
        float total = 0;
        for (int i = 0; i < items.size(); i++) {
            names.add(items.get(i).text);
            total += items.get(i).amount;
            // The i == 0 check short-circuits, so the first item is never compared with index -1.
            assertTrue(i == 0 || items.get(i - 1).time >= items.get(i).time);
        }
        assertEquals(49, names.size());
        assertEquals(100f, total, 0.5f);
    }

    @Test
    public void aFailingAdIsRetriedForFifteenSecondsThenReported() throws Exception {
        // With fills false, every stub load posts a "no fill" failure.
        System.setProperty("ads.fill", "false");
        AppDriver app = AppDriver.start(FistActivity.class);
        int[] attempts = new int[1];
        String[] error = new String[1];
        // Counts calls to rewardCodeId, which the assert below treats as load attempts.
        TTAdLoader loader = new TTAdLoader() {
            @Override
            public String rewardCodeId(int type) {
                attempts[0]++;
                return "reward";
            }
        };
        long start = System.currentTimeMillis();
        loader.load(new AdCallback() {
            @Override
            public void onSuccess(AdDisplay ad) {
            }

            @Override
            public void onError(String message) {
                error[0] = message;
            }
        }, 0, null, app.current());
        // Idles in 100 ms steps for up to 30 s, then expects the error no sooner than 15 s and
        // after at least five attempts.
        while (error[0] == null && System.currentTimeMillis() - start < 30_000) {
            app.idleFor(100);
        }
        assertEquals("no fill", error[0]);
        assertTrue(System.currentTimeMillis() - start >= 15_000);
        assertTrue("tried again every two seconds", attempts[0] >= 5);
    }
}
