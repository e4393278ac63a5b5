/*
 * Tests the attributed background templates and AI painting for a member. The template test
 * chooses item 5, expects that template's name from list 0 of TemplateCatalog and picks a photo.
 * It then reads the result bitmap from the intent and compares a corner with the template colour.
 * The painting test types prompts, generates pictures and compares the bitmaps across prompts and
 * styles.
 */
package com.calrotec.sleepButterfly;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.calrotec.app_real.activity.RealAiPaintingActivity;
import com.calrotec.app_real.activity.RealMainActivity;
import com.calrotec.app_real.activity.RealResultActivity;
import com.calrotec.app_real.activity.RealSingleTempleActivity;
import com.calrotec.app_real.activity.RealTempleListActivity;

import org.junit.Before;
import org.junit.Test;

import app.image.TemplateCatalog;
import utils.RealBitmapBinder;

/** The attributed background templates and AI painting, for a member. */
public class RealTemplatesAndPaintingTest extends AppTest {
    @Before
    public void member() {
        attributedUser(true);
    }

    @Test
    public void aTemplateAndAPhotoEndOnTheResultWithThatTemplateBehindThePerson() throws Exception {
        AppDriver app = AppDriver.start(RealMainActivity.class).click("background_entry");
        assertTrue(app.current() instanceof RealTempleListActivity);
        app.clickItem("recycler_view", 5);
        assertTrue(app.current() instanceof RealSingleTempleActivity);
        assertTrue(app.texts().contains(TemplateCatalog.INSTANCE.getTemplates(0).get(5).getName()));

        app.click("tv_use").click("iv_photo").pick(AppDriver.photo()).idleFor(5000);
        assertTrue(app.current() instanceof RealResultActivity);
        // The result arrives as a RealBitmapBinder under imgBitmap in the extras, so the bitmap is
        // taken from it directly.
        Bitmap result = ((RealBitmapBinder) app.current().getIntent().getExtras().getBinder("imgBitmap")).getBitmap();
        int corner = result.getPixel(2, 2);
        int template = Color.parseColor("#303F9F");
        // Pixel (2, 2) must be background, matching the template within 8 on red and blue.
        assertTrue(Math.abs(Color.red(corner) - Color.red(template)) < 8 && Math.abs(Color.blue(corner) - Color.blue(template)) < 8);

        // Choosing a template from the result screen reopens the single-template screen.
        app.clickItem("recycler_view", 1);
        assertTrue(app.current() instanceof RealSingleTempleActivity);
    }

    /**
     * Types the prompt, generates, idles five seconds and returns the bitmap then shown.
     */
    private static Bitmap paint(AppDriver app, String prompt) {
        ((EditText) app.current().findViewById(R.id.et_prompt)).setText(prompt);
        app.click("tv_generate").idleFor(5000);
        return ((BitmapDrawable) ((ImageView) app.current().findViewById(R.id.iv_painting)).getDrawable()).getBitmap();
    }

    @Test
    public void aStyleAndAPromptGiveAPictureAndAnotherPromptAnother() {
        AppDriver app = AppDriver.start(RealMainActivity.class).click("ai_painting_entry");
        assertTrue(app.current() instanceof RealAiPaintingActivity);
        Bitmap sunset = paint(app, "海边的日落");
        Bitmap forest = paint(app, "雨后的森林");
        assertFalse(sunset.sameAs(forest));
        app.clickItem("rv_style", 2);
        // Only the style changed from the previous call, so a different picture shows the style is
        // used.
        assertFalse("another style, another picture", forest.sameAs(paint(app, "雨后的森林")));
    }
}
