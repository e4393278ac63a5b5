package com.calrotec.common

import android.content.Context
import androidx.camera.core.AspectRatio
import kotlin.math.abs

/**
 * The camera aspect ratio, 4:3 or 16:9, that is nearer to the screen's.
 */
object AspectRatioHelper {
    fun getAspectRatio(context: Context): Int {
        val metrics = context.resources.displayMetrics
        // Dividing the long side by the short one makes orientation irrelevant. For example,
        // 2400×1080 gives 2.22, which is nearer 16:9 (1.78) than 4:3 (1.33). An exact tie goes to
        // 4:3.
        val ratio = maxOf(metrics.widthPixels, metrics.heightPixels).toDouble() / minOf(metrics.widthPixels, metrics.heightPixels)
        return if (abs(ratio - 4.0 / 3.0) <= abs(ratio - 16.0 / 9.0)) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
    }
}
