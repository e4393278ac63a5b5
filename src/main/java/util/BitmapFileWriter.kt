package util

import android.graphics.Bitmap
import com.blankj.utilcode.util.Utils
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Writes generated pictures to the app's cache, each to a file of its own.
 */
object BitmapFileWriter {
    private val count = AtomicInteger()

    /** The JPEG's path. */
    fun write(bitmap: Bitmap, quality: Int): String {
        val dir = File(Utils.getApp().cacheDir, "generated").apply { mkdirs() }
        // The counter keeps names apart within one millisecond: gen_<millis>_1.jpg,
        // gen_<millis>_2.jpg. Nothing here deletes them.
        val file = File(dir, "gen_${System.currentTimeMillis()}_${count.incrementAndGet()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return file.absolutePath
    }
}
