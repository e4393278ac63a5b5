/*
 * Starts the view model's image task for the given path, type and optional template, then waits
 * for one of three results: a ready bitmap, a cartoon-face model whose image still has to become a
 * bitmap, or an error message. A picture goes on to the result screen with the same type and
 * template. Every one of the three outcomes finishes this screen.
 */
package com.calrotec.app_real.activity

import android.content.Intent
import androidx.activity.viewModels
import app.picture.PictureLoader
import app.picture.ToastHelper
import app.transition.TransitionViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.calrotec.common.ui.base.BaseActivity
import databinding.LayoutGeneratePictureWaitingBinding

/**
 * Makes the picture of the background (type 3) and cartoon face (type 4) features, then shows it
 * on the result screen.
 */
class RealPhotoGeneratingActivity : BaseActivity() {
    private val binding by lazy { LayoutGeneratePictureWaitingBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val viewModel: TransitionViewModel by viewModels()
    /**
     * Falls back to 3 when the intent carries no enterType.
     */
    private var enterType = 3
    private var templateUrl: String? = null

    override fun setupContent() {
        enterType = intent.getIntExtra("enterType", 3)
        templateUrl = intent.getStringExtra("templateUrl")
        binding.tvProgress.text = "图片生成中…"
        viewModel.bitmapResult.observe(this) { bitmap ->
            RealResultActivity.start(bitmap, enterType, templateUrl)
            finish()
        }
        viewModel.cartoonFaceResult.observe(this) { model ->
            val bitmap = model.image?.let { PictureLoader.loadBitmap(it) }
            if (bitmap == null) {
                ToastHelper.INSTANCE.show("生成失败", null)
            } else {
                RealResultActivity.start(bitmap, enterType, templateUrl)
            }
            finish()
        }
        viewModel.errorLiveData.observe(this) { msg ->
            ToastHelper.INSTANCE.show(msg, null)
            finish()
        }
    }

    override fun initData() {
        // A missing imagePath is passed on as an empty string; templateUrl may be null, which is
        // start's default.
        viewModel.startImageTask(intent.getStringExtra("imagePath") ?: "", enterType, templateUrl)
    }

    companion object {
        fun start(imagePath: String, enterType: Int, templateUrl: String? = null) {
            val intent = Intent(Utils.getApp(), RealPhotoGeneratingActivity::class.java)
                .putExtra("imagePath", imagePath)
                .putExtra("enterType", enterType)
                .putExtra("templateUrl", templateUrl)
            ActivityUtils.startActivity(intent)
        }
    }
}
