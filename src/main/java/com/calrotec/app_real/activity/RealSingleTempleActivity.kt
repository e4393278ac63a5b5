/*
 * Shows one entry of background template list 0, picked by the index extra, with its name and
 * large picture; the use button opens the camera with type 3 and the template's URL.
 */
package com.calrotec.app_real.activity

import android.content.Intent
import app.image.TemplateCatalog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.calrotec.common.ui.base.BaseActivity
import databinding.ActivityTemplateDetailBinding

/**
 * One background template; using it goes on to the camera with the template's picture.
 */
class RealSingleTempleActivity : BaseActivity() {
    private val binding by lazy { ActivityTemplateDetailBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    override fun setupContent() {
        // With no index extra the first template is shown; an index past the end of the list
        // throws.
        val template = TemplateCatalog.getTemplates(0)[intent.getIntExtra("index", 0)]
        binding.titleBar.setTitle(template.name)
        binding.titleBar.setStatusBarHeight(true)
        binding.ivTemplate.setImageResource(template.enlargeImageResource)
        // Type 3 is the background type named in RealPhotoGeneratingActivity.
        binding.tvUse.setOnClickListener { RealCameraActivity.start(3, template.httpUrl) }
    }

    override fun initData() {
    }

    companion object {
        /** index is the template's place in TemplateCatalog.getTemplates(0). */
        fun start(index: Int) {
            ActivityUtils.startActivity(Intent(Utils.getApp(), RealSingleTempleActivity::class.java).putExtra("index", index))
        }
    }
}
