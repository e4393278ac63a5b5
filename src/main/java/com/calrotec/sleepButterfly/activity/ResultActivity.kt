/*
 * Shows the picture whose file path FakefunStore holds, loaded with Coil, and lets the user save
 * that same file to the gallery. The path is read once, when the content is set up, and the save
 * button reuses it.
 */
package com.calrotec.sleepButterfly.activity

import app.bgchange.FakefunStore
import app.picture.ImageSaver
import app.picture.ToastHelper
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.calrotec.common.ui.base.BaseActivity
import databinding.ActivityRealResultBinding
import java.io.File

/**
 * The result of the colourise and background features: the generated picture, which the user can
 * save to the gallery.
 */
class ResultActivity : BaseActivity() {
    private val binding by lazy { ActivityRealResultBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    override fun setupContent() {
        binding.titleBar.setTitle("生成结果")
        binding.titleBar.setStatusBarHeight(true)
        val path = FakefunStore.INSTANCE.bitmapString
        binding.ivPreView.load(File(path))
        binding.tvSave.setOnClickListener {
            // Whatever message the saver hands back is shown as a toast.
            ImageSaver.INSTANCE.insertIntoGallery(this, path) { ToastHelper.INSTANCE.show(it, null) }
        }
    }

    override fun initData() {
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(ResultActivity::class.java)
        }
    }
}
