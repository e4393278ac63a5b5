/*
 * Tests the attributed camera features for a member. Each test opens RealCameraActivity with an
 * enterType and picks the gallery photo; the enterType decides which screen follows. Results are
 * read from the displayed bitmap, generation requests are counted from the events EventTracker
 * records, and saves are counted as files in ImageSaver's folder. On the AI face and hairstyle
 * screens, returning to something already made must show the bitmap the screen cached and add no
 * request.
 */
package com.calrotec.sleepButterfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrotec.app_real.activity.RealAiFaceActivity;
import com.calrotec.app_real.activity.RealBigImageActivity;
import com.calrotec.app_real.activity.RealCameraActivity;
import com.calrotec.app_real.activity.RealDesignHairActivity;
import com.calrotec.app_real.activity.RealResultActivity;
import com.calrotec.app_real.activity.RealTimeAgeActivityBasePhotoFilterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.analytics.EventTracker;
import app.picture.ImageSaver;
import app.picture.PictureLoader;
import com.calrotec.sleepButterfly.base.TencentApiCacheActivity;

/** The attributed camera tiles, each on a photo picked from the gallery, for a member. */
public class RealEffectsTest extends AppTest {
    @Before
    public void member() {
        attributedUser(true);
        // Emptying the events makes every request count start at zero for each test.
        EventTracker.events.clear();
    }

    /** The camera of the tile, and the photo picked in its gallery. */
    private static AppDriver picked(int enterType) throws Exception {
        Intent camera = new Intent(RuntimeEnvironment.getApplication(), RealCameraActivity.class).putExtra("enterType", enterType);
        return AppDriver.start(camera).click("iv_photo").pick(AppDriver.photo());
    }

    private static Bitmap shown(AppDriver app) {
        return ((BitmapDrawable) ((ImageView) app.current().findViewById(R.id.iv_filter_content)).getDrawable()).getBitmap();
    }

    /**
     * Counts events equal to the full name and label joined by a bar, so a different label is not
     * counted.
     */
    private static long requests(String event) {
        return EventTracker.events.stream().filter(event::equals).count();
    }

    private static int savedPictures() {
        // File.list gives null when the folder does not exist yet; counting that as zero lets the
        // before + 1 check hold for a first save.
        String[] saved = new File(ImageSaver.savePath).list();
        return saved == null ? 0 : saved.length;
    }

    @Test
    public void theTimeCameraShowsTheFaceAtEachAgeAndSavesIt() throws Exception {
        AppDriver app = picked(1);
        assertTrue(app.current() instanceof RealTimeAgeActivityBasePhotoFilterActivity);
        Bitmap tenYears = shown(app);
        // tenYears still holds the first bitmap, so choosing item 4 must put a different one on
        // screen.
        app.clickItem("rv_filter", 4).idleFor(5000);
        assertFalse(tenYears.sameAs(shown(app)));
        int before = savedPictures();
        app.click("tv_save");
        assertEquals(before + 1, savedPictures());
    }

    @Test
    public void aiFacePutsTheFaceOnATemplateAndAFilterAlreadyMadeComesFromTheCache() throws Exception {
        AppDriver app = picked(2);
        assertTrue(app.current() instanceof RealAiFaceActivity);
        app.clickItem("rv_filter", 2).idleFor(5000);
        Bitmap second = shown(app);
        // Two generation events are expected after opening and choosing item 2; returning to item
        // 0 below must keep the count at two.
        assertEquals(2, requests("ai_change_face|AI换脸照片生成页"));

        app.clickItem("rv_filter", 0).idleFor(5000);
        assertFalse(second.sameAs(shown(app)));
        assertTrue(shown(app).sameAs(cached(app, 2, 0)));
        assertEquals("no request for a filter already made", 2, requests("ai_change_face|AI换脸照片生成页"));
    }

    /** The picture the screen keeps for the filter of the type, for the gender picked. */
    private static Bitmap cached(AppDriver app, int type, int filter) {
        // getResult(type, filter) gives what the screen keeps for that pair, loaded as a bitmap so
        // sameAs can compare it pixel by pixel.
        return PictureLoader.loadBitmap(((TencentApiCacheActivity) app.current()).getResult(type, filter));
    }

    @Test
    public void theGenderSwitchGivesTheOtherGendersHairstylesEachCachedApart() throws Exception {
        AppDriver app = picked(5);
        assertTrue(app.current() instanceof RealDesignHairActivity);
        // Switching to man costs a request; switching back to woman must show the cached woman's
        // picture for filter 0 without another request.
        app.click("tv_man").idleFor(5000);
        Bitmap man = shown(app);
        assertEquals(2, requests("design_hair|替换发型照片生成页"));

        app.click("tv_woman").idleFor(5000);
        assertFalse(man.sameAs(shown(app)));
        assertTrue(shown(app).sameAs(cached(app, 5, 0)));
        assertEquals("the woman's first hairstyle was made already", 2, requests("design_hair|替换发型照片生成页"));
    }

    @Test
    public void theCartoonFaceEndsOnTheResultWhichSavesAndShowsTheBigPicture() throws Exception {
        // enterType 4 goes straight to the result screen after idling rather than to a filter
        // screen.
        AppDriver app = picked(4).idleFor(5000);
        assertTrue(app.current() instanceof RealResultActivity);
        assertTrue(app.texts().contains("漫画脸"));
        int before = savedPictures();
        app.click("tv_save");
        assertEquals(before + 1, savedPictures());
        app.click(R.id.title_right);
        assertTrue(app.current() instanceof RealBigImageActivity);
        // The big-picture screen's first content child is an image view; a drawable on it shows
        // the picture was passed along.
        ViewGroup content = app.current().findViewById(android.R.id.content);
        assertNotNull(((ImageView) content.getChildAt(0)).getDrawable());
    }
}
