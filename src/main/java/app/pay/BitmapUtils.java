/*
 * Turns Base64-encoded image data into a Drawable scaled for the current screen, with a helper
 * that closes streams and ignores any error.
 */
package app.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

import android.util.Base64;

public class BitmapUtils {

    // 默认的Drawable解码
    public static Drawable decodeDrawable(String b64Data, Context context) {
        // Treats the data as drawn for 480 dpi, so on a 240 dpi screen it comes out at half its
        // pixel size.
        return decodeDrawableScaled(b64Data, context, 480);
    }

    // 将Base64数据缩放后解码为Drawable
    public static Drawable decodeDrawableScaled(String b64Data, Context context, int targetDensity) {
        BitmapDrawable drawable = null;
        ByteArrayInputStream byteArrayInputStream = null;

        try {
            byteArrayInputStream = new ByteArrayInputStream(Base64.decode(b64Data, Base64.DEFAULT));

            BitmapFactory.Options options = new BitmapFactory.Options();

            // BitmapFactory scales by inTargetDensity divided by inDensity. For example, a 240
            // source on a 480 screen doubles the width and height. A zero or negative
            // targetDensity falls back to 240.
            options.inDensity = targetDensity > 0 ? targetDensity : 240;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;

            Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream, null, options);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable e) {
        } finally {
            closeQuietly(byteArrayInputStream);
        }

        // Null when Base64 decoding or any later step throws; the stream is closed in both cases.
        return drawable;
    }

    // 安静关闭Closeable流
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (Throwable e) {
        }
    }
}
