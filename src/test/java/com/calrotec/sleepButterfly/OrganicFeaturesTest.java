/*
 * Checks the four photo features of the organic home. Each is reached by clicking its tile and the
 * camera's photo button, then picking a gallery photo through AppDriver. Each result is read back
 * as a file path from FakefunStore. Pixels are sampled at fractional positions, so the checks hold
 * whatever size the output has. The filter test also goes back to an earlier filter and expects
 * the stored path to stay the same.
 */
package com.calrotec.sleepButterfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.calrotec.sleepButterfly.activity.ChangeLipsActivity;
import com.calrotec.sleepButterfly.activity.MainActivity;
import com.calrotec.sleepButterfly.activity.PhotoFilterActivity;
import com.calrotec.sleepButterfly.activity.ResultActivity;
import com.calrotec.sleepButterfly.activity.TemplateDetailsActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import app.bgchange.FakefunStore;

/** The organic home's four features, each on a photo picked from the gallery. */
public class OrganicFeaturesTest extends AppTest {
    /**
     * A fresh gallery photo for each test, made in setUp.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        photo = AppDriver.photo();
    }

    private static String result() {
        return FakefunStore.INSTANCE.getBitmapString();
    }

    /**
     * Fractions scale width-1 and height-1, so 1.0 lands on the last column; in a 300-pixel-wide
     * picture, x 0.5 gives 0.5 × 299 = 149.5, truncated to column 149.
     */
    private static int pixel(String path, float x, float y) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap.getPixel((int) (x * (bitmap.getWidth() - 1)), (int) (y * (bitmap.getHeight() - 1)));
    }

    /** Home, a feature, the camera, and the photo picked in its gallery. */
    private AppDriver pickedFor(String feature) {
        return AppDriver.start(MainActivity.class).click(feature).click("iv_photo").pick(photo);
    }

    @Test
    public void colourisingEndsOnTheResultWithANewPicture() {
        AppDriver app = pickedFor("photo_up_color");
        assertTrue(app.current() instanceof ResultActivity);
        assertTrue(new File(result()).exists());
        // A point high in the middle must differ from the source, so the result is a new picture
        // and not the picked one.
        assertNotEquals(pixel(photo.getPath(), 0.5f, 0.2f), pixel(result(), 0.5f, 0.2f));
    }

    @Test
    public void anotherFilterGivesAnotherPictureAndAPickedOneComesFromTheCache() {
        AppDriver app = pickedFor("photo_filter");
        assertTrue(app.current() instanceof PhotoFilterActivity);
        String first = result();

        // Item 2 starts a new generation; ten seconds of idling lets it finish before the path is
        // read.
        app.clickItem("rv_filter", 2).idleFor(10_000);
        assertTrue(app.current() instanceof PhotoFilterActivity);
        String second = result();
        assertNotEquals(first, second);
        assertNotEquals(pixel(first, 0.5f, 0.2f), pixel(second, 0.5f, 0.2f));

        // Moving to item 1 and back to item 2 must leave the second path in place, so the picture
        // already made is reused.
        app.clickItem("rv_filter", 1).clickItem("rv_filter", 2);
        assertEquals("nothing is generated again", second, result());
    }

    @Test
    public void anotherLipColourGivesAnotherPicture() {
        AppDriver app = pickedFor("change_lips");
        assertTrue(app.current() instanceof ChangeLipsActivity);
        String peach = result();
        app.clickItem("rv_filter", 5).idleFor(10_000);
        // The lower-middle point must change with item 5's colour while the top-left at 0.1 stays
        // equal.
        assertNotEquals(pixel(peach, 0.5f, 0.72f), pixel(result(), 0.5f, 0.72f));
        assertEquals("only the lips change", pixel(peach, 0.1f, 0.1f), pixel(result(), 0.1f, 0.1f));
    }

    @Test
    public void aPictureThroughTheBackLensKeepsItsLeftAndRight() throws Exception {
        // A 300x400 orange picture with its left half, x 0 to 150, painted blue and saved as JPEG
        // at quality 95 next to the gallery photo, so a mirrored result would show orange on the
        // left.
        Bitmap leftBlue = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        new Canvas(leftBlue).drawColor(Color.rgb(240, 150, 40));
        Paint blue = new Paint();
        blue.setColor(Color.rgb(40, 90, 200));
        new Canvas(leftBlue).drawRect(0, 0, 150, 400, blue);
        File picture = new File(photo.getParent(), "left_blue.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            leftBlue.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // iv_reversal_btn is clicked before the photo is taken, so the camera switches side first.
        AppDriver app = AppDriver.start(MainActivity.class).click("change_lips").click("iv_reversal_btn").click("iv_photo").pick(picture);
        assertTrue(app.current() instanceof ChangeLipsActivity);
        int left = pixel(result(), 0.1f, 0.1f);
        // Blue outweighs red only in the blue half (40, 90, 200), not in the orange (240, 150,
        // 40), so this proves the left side stayed left.
        assertTrue(Color.blue(left) > Color.red(left));
    }

    @Test
    public void theBackgroundIsTheTemplateChosen() {
        AppDriver app = AppDriver.start(MainActivity.class).click("replace_bg").clickItem("recycler_view", 3);
        assertTrue(app.current() instanceof TemplateDetailsActivity);
        app.click("tv_use").click("iv_photo").pick(photo);
        assertTrue(app.current() instanceof ResultActivity);
        // The point 2% in from the top-left must be background and match the template within 8 on
        // red and blue; green is not compared.
        int corner = pixel(result(), 0.02f, 0.02f);
        int template = Color.parseColor("#F48FB1");
        assertTrue(Math.abs(Color.red(corner) - Color.red(template)) < 8 && Math.abs(Color.blue(corner) - Color.blue(template)) < 8);
    }
}
