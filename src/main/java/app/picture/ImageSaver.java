/*
 * Writes bitmaps out and prepares captured photos. saveInBackground and savePng put a PNG into the
 * system album, saveJpeg writes a full-quality JPEG under savePath with a timestamped name from
 * getSaveFilePath and createFileName, and insertIntoGallery registers an existing file with
 * MediaStore. decodeAndCrop decodes a photo, crops it to the screen's aspect ratio, then rotates
 * or mirrors it with buildExifMatrix. Outcomes go back through string callbacks, except for
 * decodeAndCrop, which returns its bitmap.
 */
package app.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSaver {
    public static final ImageSaver INSTANCE;
    /**
     * Output directory for saveJpeg, set once when the class loads from the top activity's
     * external files directory plus "/pic".
     */
    public static String savePath;

    static {
        INSTANCE = new ImageSaver();
        StringBuilder builder = new StringBuilder();
        Context context = ActivityUtils.getTopActivity();
        savePath = builder.append(context != null ? context.getExternalFilesDir(null) : null).append(
                "/pic").toString();
    }

    /**
     * Saves to the album as PNG and reports the outcome as a message to exactly one of the two
     * callbacks; a null result from save2Album counts as failure.
     */
    public static final void savePng(final Bitmap bitmap, final Function1 success,
                                     final Function1 error) {
        Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
        Intrinsics.checkNotNullParameter(success, "$success");
        Intrinsics.checkNotNullParameter(error, "$error");
        if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null) {
            success.invoke("保存成功");
        } else {
            error.invoke("保存失败");
        }
    }

    public final void saveInBackground(final Bitmap bitmap, final Function1<? super String, Unit> success,
                                       final Function1<? super String, Unit> error) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(error, "error");
        try {
            // never taken; keeps the IOException handler below reachable
            if (false) {
                throw (IOException) null;
            }
            // The save runs on a new thread, so this method returns before saving finishes, and
            // both callbacks run on that thread rather than the caller's.
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    savePng(bitmap, success, error);
                }
            }).start();
        } catch (IOException e) {
            e.printStackTrace();
            String message = e.getMessage();
            error.invoke(message == null ? "" : message);
        }
    }

    public final Bitmap decodeAndCrop(Context mContext, String imgPath, boolean mirror) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(imgPath, "imgPath");
        // decodeFile returns null for an unreadable path, and so does this.
        Bitmap decodeFile = BitmapFactory.decodeFile(imgPath);
        if (decodeFile == null) {
            return null;
        }
        Logger.INSTANCE.error("width:" + decodeFile.getWidth() + "--->height:" + decodeFile.getHeight());
        Matrix buildExifMatrix = buildExifMatrix(imgPath, mirror);
        // Both ratios are height over width, so a larger value means a taller shape.
        double bitmapRatio = (double) decodeFile.getHeight() / decodeFile.getWidth();
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        double screenRatio = (double) mContext.getResources().getDisplayMetrics().heightPixels / widthPixels;
        int cropHeight;
        int top;
        int width;
        // Only an image taller than the screen is cropped, to a centred band. A 1000x3000 image on
        // a 1080x2160 screen compares 3 against 2, giving cropHeight 2000 and top (3000-2000)/2 =
        // 500. An image that is not taller keeps every pixel.
        if (bitmapRatio > screenRatio) {
            cropHeight = (int) (decodeFile.getWidth() * screenRatio);
            top = (decodeFile.getHeight() - cropHeight) >> 1;
            width = decodeFile.getWidth();
        } else {
            top = 0;
            width = decodeFile.getWidth();
            cropHeight = decodeFile.getHeight();
        }
        // The crop rectangle is measured in the decoded pixel layout; the EXIF rotation and
        // mirroring in the matrix are applied to the cropped region, and true enables filtering.
        return Bitmap.createBitmap(decodeFile, 0, top, width, cropHeight, buildExifMatrix, true);
    }

    public final void saveJpeg(Bitmap bitmap, Function1<? super String, Unit> success, Function1<? super String, Unit> error) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(error, "error");
        String saveFilePath = getSaveFilePath();
        // createOrExistsFile also succeeds when the file already exists, and the stream below then
        // overwrites it.
        if (!FileUtils.createOrExistsFile(saveFilePath)) {
            ToastUtils.showShort("图片生成失败");
            return;
        }
        // The stream is closed whether or not the write and flush succeed.
        try (FileOutputStream fileOutputStream = new FileOutputStream(saveFilePath)) {
            // Quality 100 is the highest JPEG quality; success receives the saved path, and error
            // receives the exception message or an empty string.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            success.invoke(saveFilePath);
        } catch (IOException e) {
            e.printStackTrace();
            String message = e.getMessage();
            error.invoke(message == null ? "" : message);
        }
    }

    public final String getSaveFilePath() {
        File file = new File(savePath);
        // Creates the directory chain on demand so that saveJpeg can open the file; the file
        // itself is not created here.
        if (!file.exists()) {
            file.mkdirs();
        }
        return savePath + '/' + createFileName();
    }

    public final Matrix buildExifMatrix(String imgPath, boolean mirror) {
        Intrinsics.checkNotNullParameter(imgPath, "imgPath");
        Matrix matrix = new Matrix();
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(imgPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When the EXIF data cannot be read, an identity matrix is returned, so there is no
        // rotation and no mirroring even when mirror is true.
        if (exifInterface == null) {
            return matrix;
        }
        int degrees = 0;
        // A missing tag reads as -1 and, like any orientation other than the three rotations,
        // leaves degrees at 0.
        switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
        }
        matrix.postRotate(degrees);
        if (mirror) {
            // Applied after the rotation, so the horizontal flip happens in the rotated frame.
            matrix.postScale(-1.0f, 1.0f);
        }
        return matrix;
    }

    public final String createFileName() {
        // Captures within the same second get the same name and overwrite each other.
        String format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        Intrinsics.checkNotNullExpressionValue(format, "dateFormat.format(Date())");
        // The result is "img_", a 14-digit timestamp running from year to second, and ".jpg".
        return "img_" + format + ".jpg";
    }

    public final void insertIntoGallery(Context context, String filePath, Function1<? super String, Unit> success) {
        String result;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(success, "success");
        File file = new File(filePath);
        // A missing file is reported through success with a not-found message, and MediaStore is
        // not called.
        if (file.exists()) {
            try {
                // Any failure, including the null return of insertImage, is reported through
                // success, with its own message.
                if (MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), (String) null) != null) {
                    success.invoke("保存成功");
                    return;
                }
                result = "保存失败";
            } catch (Exception e) {
                e.printStackTrace();
                // String.valueOf turns a null exception message into the text "null" instead of
                // failing.
                result = String.valueOf(e.getMessage());
            }
        } else {
            result = "照片文件不存在";
        }
        success.invoke(result);
    }
}
