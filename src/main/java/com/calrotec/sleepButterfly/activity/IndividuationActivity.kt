/*
 * Shows one on/off switch for the "individuation" preference: setupContent draws the stored state,
 * and each tap flips the stored value and redraws the icon.
 */
package com.calrotec.sleepButterfly.activity

import android.view.LayoutInflater
import android.view.View
import coil.load
import com.calrotec.common.ui.base.BaseActivity
import com.calrotec.sleepButterfly.R
import com.blankj.utilcode.util.ActivityUtils
import databinding.ActivityIndividuationBinding
import app.picture.PreferenceStore

class IndividuationActivity : BaseActivity() {

    // 通过反射创建视图绑定并设为内容视图
    private val binding: ActivityIndividuationBinding by lazy {
        val binding = ActivityIndividuationBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityIndividuationBinding
        setContentView(binding.root)
        binding
    }

    override fun setupContent() {

        binding.topTitleBar.setTitle(resources.getString(R.string.individuation_title))
        binding.topTitleBar.setStatusBarHeight(true)
        binding.topTitleBar.setHeadBackgroundMode(3)

        // The icon mirrors the saved flag on entry, so the screen matches whatever the last toggle
        // wrote.
        if (PreferenceStore.getInstance().getBoolean("individuation")) {
            binding.ivIndividuation.load(R.drawable.ic_switch_open)
        } else {
            binding.ivIndividuation.load(R.drawable.ic_switch_close)
        }
        binding.ivIndividuation.setOnClickListener { onToggleClick(this, it) }
    }

    override fun initData() {

    }

    fun onToggleClick(activity: IndividuationActivity, view: View) {
        // Reads the old value first and picks the icon from it: an old true is saved as false and
        // shows ic_switch_close, and an old false is saved as true and shows ic_switch_open.
        val isActive = PreferenceStore.getInstance().getBoolean("individuation")
        PreferenceStore.getInstance().putBoolean("individuation", !isActive)
        if (isActive) {
            activity.binding.ivIndividuation.load(R.drawable.ic_switch_close)
        } else {
            activity.binding.ivIndividuation.load(R.drawable.ic_switch_open)
        }
    }

    companion object {
        /**
         * Starts the screen with no extras; it reads its state only from PreferenceStore.
         */
        fun start() {
            ActivityUtils.startActivity(IndividuationActivity::class.java)
        }
    }
}
