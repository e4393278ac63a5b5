/*
 * Fits images within a limit of 1900 pixels in height and a width derived from that limit and the
 * top activity's screen ratio. decodeSampled shrinks a file while decoding it, scaleBitmap resizes
 * a bitmap that is already decoded, and isOversized tells whether a file reaches the limit in
 * either dimension. The two static bridges call the first two methods with null limits when their
 * mask bits are set, so getMaxWidth and getLimit supply the defaults.
 */
package app.picture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;

import display.ScreenUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class BitmapScaler {
    public static final BitmapScaler INSTANCE = new BitmapScaler();

    // default-argument bridge: bits 2 and 4 of the mask reset the width and height to null
    public static Bitmap scaleBitmapDefault(BitmapScaler scaler, Bitmap bitmap, Integer maxWidth, Integer maxHeight, int mask, Object marker) {
        return scaler.scaleBitmap(bitmap, (mask & 2) != 0 ? null : maxWidth, (mask & 4) != 0 ? null : maxHeight);
    }

    // default-argument bridge: bits 2 and 4 of the mask reset the width and height to null
    public static Bitmap decodeSampledDefault(BitmapScaler scaler, String filePath, Integer maxWidth, Integer maxHeight, int mask, Object marker) {
        return scaler.decodeSampled(filePath, (mask & 2) != 0 ? null : maxWidth, (mask & 4) != 0 ? null : maxHeight);
    }

    public final boolean isOversized(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        int[] size = ImageUtils.getSize(filePath);
        // Both dimensions are compared inclusively, so a 1900x10 image already counts as
        // oversized.
        return size[0] >= 1900 || size[1] >= 1900;
    }

    public final int getLimit() {
        return 1900;
    }

    public final int getMaxWidth() {
        Activity activity = ActivityUtils.getTopActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "getTopActivity()");
        double ratio = ScreenUtils.getScreenRatio(activity);
        // Divides the height limit by the screen ratio and truncates, so a ratio of 2.0 gives 950;
        // throws when there is no top activity.
        return (int) (getLimit() / ratio);
    }

    public final Bitmap decodeSampled(String filePath, Integer maxWidth, Integer maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds into options and allocates no pixels; the
        // second pass decodes with the chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        // Null limits fall back to getMaxWidth and getLimit, the same defaults scaleBitmap uses.
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, maxWidth != null ? maxWidth.intValue() : getMaxWidth(), maxHeight != null ? maxHeight.intValue() : getLimit());
        // Returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(filePath, options);
    }

    public final Bitmap scaleBitmap(Bitmap bitmap, Integer maxWidth, Integer maxHeight) {
        Intrinsics.checkNotNullParameter(bitmap, "bm");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int targetWidth = maxWidth != null ? maxWidth.intValue() : getMaxWidth();
        float widthScale = (float) targetWidth / width;
        int targetHeight = maxHeight != null ? maxHeight.intValue() : getLimit();
        // Taking the smaller factor keeps the whole image inside both limits and keeps its aspect
        // ratio: 2000x1000 against 950x1900 gives factors 0.475 and 1.9, so 0.475 and a 950x475
        // result. A factor above 1 enlarges the bitmap.
        float scale = RangesKt.coerceAtMost(widthScale, (float) targetHeight / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The last argument turns filtering off for the resize.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }
}
