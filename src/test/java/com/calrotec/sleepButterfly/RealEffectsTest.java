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
import com.calrotec.common.model.UserInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.analytics.EventTracker;
import app.picture.ImageSaver;
import app.picture.PreferenceStore;

/** The attributed camera tiles, each on a photo picked from the gallery, for a member. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealEffectsTest {
    @Before
    public void member() throws Exception {
        AppDriver.server();
        PreferenceStore store = PreferenceStore.getInstance();
        store.putBoolean("isGenuine", true);
        store.putBoolean("is_not_new_people", true);
        store.putBoolean("is_vip", true);
        store.putObject("user_info", new UserInfoModel("10001", "用户10001", "1", null));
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

    private static long requests(String event) {
        return EventTracker.events.stream().filter(event::equals).count();
    }

    private static int savedPictures() {
        String[] saved = new File(ImageSaver.savePath).list();
        return saved == null ? 0 : saved.length;
    }

    @Test
    public void theTimeCameraShowsTheFaceAtEachAgeAndSavesIt() throws Exception {
        AppDriver app = picked(1);
        assertTrue(app.current() instanceof RealTimeAgeActivityBasePhotoFilterActivity);
        Bitmap tenYears = shown(app);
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
        Bitmap first = shown(app);
        app.clickItem("rv_filter", 2).idleFor(5000);
        assertFalse(first.sameAs(shown(app)));
        assertEquals(2, requests("ai_change_face|AI换脸照片生成页"));

        app.clickItem("rv_filter", 0).idleFor(5000);
        assertTrue(first.sameAs(shown(app)));
        assertEquals("no request for a filter already made", 2, requests("ai_change_face|AI换脸照片生成页"));
    }

    @Test
    public void theGenderSwitchGivesTheOtherGendersHairstylesEachCachedApart() throws Exception {
        AppDriver app = picked(5);
        assertTrue(app.current() instanceof RealDesignHairActivity);
        Bitmap woman = shown(app);
        app.click("tv_man").idleFor(5000);
        Bitmap man = shown(app);
        assertFalse(woman.sameAs(man));
        assertEquals(2, requests("design_hair|替换发型照片生成页"));

        app.click("tv_woman").idleFor(5000);
        assertTrue(woman.sameAs(shown(app)));
        assertEquals("the woman's first hairstyle was made already", 2, requests("design_hair|替换发型照片生成页"));
    }

    @Test
    public void theCartoonFaceEndsOnTheResultWhichSavesAndShowsTheBigPicture() throws Exception {
        AppDriver app = picked(4).idleFor(5000);
        assertTrue(app.current() instanceof RealResultActivity);
        assertTrue(app.texts().contains("漫画脸"));
        int before = savedPictures();
        app.click("tv_save");
        assertEquals(before + 1, savedPictures());
        app.click(R.id.title_right);
        assertTrue(app.current() instanceof RealBigImageActivity);
        ViewGroup content = app.current().findViewById(android.R.id.content);
        assertNotNull(((ImageView) content.getChildAt(0)).getDrawable());
    }
}
