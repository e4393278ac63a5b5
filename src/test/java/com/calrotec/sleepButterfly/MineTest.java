/*
 * Drives the organic main screen's Mine tab and checks the pages its entries open and the
 * personalisation switch. The first test walks two web pages, then the about page. On each page it
 * checks the title, the loaded URL and the loading dialog. It also checks that the system back key
 * keeps the page open while the title bar's back button returns to MainActivity. The second test
 * compares the switch picture's centre colour before a click, after it, and on a freshly started
 * page.
 */
package com.calrotec.sleepButterfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotec.common.activity.AboutActivity;
import com.calrotec.common.activity.PrivacyActivity;
import com.calrotec.sleepButterfly.activity.IndividuationActivity;
import com.calrotec.sleepButterfly.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppUrls;
import app.picture.PreferenceStore;

/** The organic Mine tab and the pages it opens. */
public class MineTest extends AppTest {
    private static String title(AppDriver app) {
        return ((TextView) app.current().findViewById(R.id.title_text)).getText().toString();
    }

    private static AppDriver mineTab() {
        return AppDriver.start(MainActivity.class).click(R.id.mineFragment);
    }

    @Test
    public void eachEntryOpensItsPageAndTheTitleBarsBackReturns() {
        AppDriver app = mineTab();
        // Each row holds the entry to click, the title its page must show and the URL its WebView
        // must load; both rows open PrivacyActivity, so only these values tell them apart.
        String[][] pages = {{"privacy_policy", "隐私政策", AppUrls.INSTANCE.getPrivacyPolicyUrl()},
                {"user_agreement", "用户协议", AppUrls.INSTANCE.getUserAgreementUrl()}};
        for (String[] page : pages) {
            app.click(page[0]);
            assertTrue(app.current() instanceof PrivacyActivity);
            assertEquals(page[1], title(app));
            // The WebView is taken as the container's first child, so the page must have added it
            // there by now.
            WebView web = (WebView) ((FrameLayout) app.current().findViewById(R.id.container)).getChildAt(0);
            assertEquals(page[2], shadowOf(web).getLastLoadedUrl());
            // The latest dialog is the loading dialog; it must stay up until onPageFinished is
            // called with the same URL, as the next line does.
            assertTrue("loading until the page is there", ShadowDialog.getLatestDialog().isShowing());
            shadowOf(web).getWebViewClient().onPageFinished(web, page[2]);
            app.idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            app.back();
            assertTrue("the system back does nothing here", app.current() instanceof PrivacyActivity);
            app.click(R.id.title_back);
            assertTrue(app.current() instanceof MainActivity);
        }
        app.click("about");
        assertTrue(app.current() instanceof AboutActivity);
        assertEquals("关于我们", title(app));
        app.click(R.id.title_back);
        assertTrue(app.current() instanceof MainActivity);
    }

    /**
     * Idles two seconds so the picture settles, then samples the bitmap's centre pixel; the on and
     * off pictures are told apart only by this one colour.
     */
    private static int shown(AppDriver app) {
        app.idleFor(2000);
        Bitmap picture = ((BitmapDrawable) ((ImageView) app.current().findViewById(R.id.iv_individuation)).getDrawable()).getBitmap();
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    @Test
    public void thePersonalisationSwitchFlipsShowsItsStateAndIsKept() {
        AppDriver app = mineTab().click("individuation");
        assertTrue(app.current() instanceof IndividuationActivity);
        int off = shown(app);
        app.click("iv_individuation");
        // The click must both store true under individuation and swap the picture, so each test
        // starts with the switch off.
        assertTrue(PreferenceStore.getInstance().getBoolean("individuation"));
        int on = shown(app);
        assertTrue(off != on);

        assertEquals("kept when the page opens again", on, shown(AppDriver.start(IndividuationActivity.class)));
    }
}
