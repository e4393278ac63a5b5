/*
 * Checks the first-launch privacy dialog: closing it finishes the splash without storing consent,
 * and continuing needs the agree box ticked, after which agreePrivacy is stored and a fresh launch
 * shows no dialog.
 */
package com.calrotec.sleepButterfly;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.picture.PreferenceStore;

public class SplashTest extends AppTest {
    @Test
    public void refusingThePrivacyPolicyClosesTheSplash() {
        AppDriver app = AppDriver.launch();
        assertTrue(app.texts().contains("用户协议与隐私政策"));
        app.click(R.id.tvClose);
        assertTrue(app.closed());
        assertFalse(PreferenceStore.getInstance().getBoolean("agreePrivacy"));
    }

    @Test
    public void agreeingIsKeptSoTheNextStartSkipsTheDialog() {
        AppDriver app = AppDriver.launch();
        app.click(R.id.tvContinue);
        assertTrue("continue needs the box ticked", app.texts().contains("用户协议与隐私政策"));
        // Ticks the box, then continues; the earlier plain continue was ignored.
        app.click(R.id.cbAgree).click(R.id.tvContinue);
        assertTrue(PreferenceStore.getInstance().getBoolean("agreePrivacy"));

        AppDriver again = AppDriver.launch();
        assertFalse(again.texts().contains("用户协议与隐私政策"));
    }
}
