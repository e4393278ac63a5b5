/*
 * Shows the template held in the shared store, titled by its name and displaying its enlarged
 * image, and opens the camera screen from the use button.
 */
package com.calrotec.sleepButterfly.activity

import app.bgchange.FakefunStore
import com.blankj.utilcode.util.ActivityUtils
import com.calrotec.common.ui.base.BaseActivity
import databinding.ActivityTemplateDetailBinding

/**
 * The template picked in the list; using it goes on to the camera.
 */
class TemplateDetailsActivity : BaseActivity() {
    /**
     * The first access inflates the layout and sets it as the content view, so the first touch of
     * binding in setupContent also builds the screen.
     */
    private val binding by lazy { ActivityTemplateDetailBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    override fun setupContent() {
        val template = FakefunStore.INSTANCE.templeModel
        binding.titleBar.setTitle(template.name)
        binding.titleBar.setStatusBarHeight(true)
        binding.ivTemplate.setImageResource(template.enlargeImageResource)
        binding.tvUse.setOnClickListener { CameraActivity.start() }
    }

    override fun initData() {
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(TemplateDetailsActivity::class.java)
        }
    }
}
