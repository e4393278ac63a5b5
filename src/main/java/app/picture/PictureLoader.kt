package app.picture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/**
 * Pictures the image services send back as base64 text.
 */
object PictureLoader {
    /** Null when the text is not a picture. */
    @JvmStatic
    fun loadBitmap(base64: String): Bitmap? = try {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        // decodeByteArray returns null for bytes that are not an image. Bad base64 throws
        // IllegalArgumentException, which is caught below.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }
}
