/*
 * Shows an ad layout whose root view takes taps; a tap hands RESULT_OK to the caller and finishes,
 * while the back key is handled separately.
 */
package com.calrotec.sleepButterfly.activity

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.calrotec.common.ui.base.BaseActivity
import databinding.ActivityAdBinding

/**
 * 广告Activity
 * 点击页面后返回 RESULT_OK 并关闭
 */
class AdActivity : BaseActivity() {

    // 通过反射创建视图绑定并设为内容视图
    private val binding: ActivityAdBinding by lazy {
        // Calls the binding's static inflate through reflection with a null receiver; the first
        // read of this lazy property also sets the content view.
        val binding = ActivityAdBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityAdBinding
        setContentView(binding.root)
        binding
    }

    override fun setupContent() {
        binding.root.setOnClickListener { onCloseClick(this, it) }
    }

    override fun initData() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
    }

    fun onCloseClick(activity: AdActivity, view: View) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    companion object
}
