/*
 * Shows a fixed about screen whose only setup in code is the title bar: initData sets its title,
 * and setupContent sets the status-bar height and background mode 3.
 */
package com.calrotec.common.activity

import com.calrotec.common.ui.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import commonbinding.ActivityAboutBinding

/**
 * <pre>
 *     desc   : 关于我们
 * </pre>
 */
class AboutActivity : BaseActivity() {

    companion object {
        fun start() {
            ActivityUtils.startActivity(AboutActivity::class.java)
        }
    }

    private val binding: ActivityAboutBinding by lazy {
        ActivityAboutBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun initData() {
        binding.titleBar.setTitle("关于我们")
    }

    override fun setupContent() {
        binding.titleBar.setStatusBarHeight(true)
        binding.titleBar.setHeadBackgroundMode(3)
    }
}
