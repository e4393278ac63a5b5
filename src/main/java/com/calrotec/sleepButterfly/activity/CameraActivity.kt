package com.calrotec.sleepButterfly.activity

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.calrotec.app_real.activity.RealCameraActivity

/**
 * The organic features' camera: the same camera and gallery as the attributed one, but the
 * picture goes to the feature picked on the home (FakefunStore) through PhotoGeneratingActivity.
 */
class CameraActivity : RealCameraActivity() {
    override fun navigateToResultPage(imagePath: String) {
        // An empty path means no picture was taken or picked, so nothing opens.
        if (imagePath.isNotEmpty()) {
            // The back-lens flag is the opposite of frontCamera at the moment the picture was
            // taken.
            PhotoGeneratingActivity.startWithBackLens(imagePath, 0, !frontCamera)
        }
    }

    companion object {
        fun start() {
            // enterType 0 is none of the attributed features, so none of their rules apply here.
            ActivityUtils.startActivity(Intent(Utils.getApp(), CameraActivity::class.java).putExtra("enterType", 0))
        }
    }
}
