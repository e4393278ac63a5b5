package com.calrotec.common

import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * Where the camera writes the photos it takes.
 */
object PhotoPathHelper {
    fun createPhotoPath(): String {
        // getExternalFilesDir gives null when external storage is unavailable, and the app's
        // internal files directory is used instead. Two calls within the same millisecond give the
        // same path.
        val dir = File(Utils.getApp().getExternalFilesDir(null) ?: Utils.getApp().filesDir, "camera").apply { mkdirs() }
        return File(dir, "photo_${System.currentTimeMillis()}.jpg").absolutePath
    }
}
